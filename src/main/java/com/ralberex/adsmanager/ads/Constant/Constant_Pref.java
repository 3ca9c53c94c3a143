package com.ralberex.adsmanager.ads.Constant;

/**
 * Kunci SharedPreferences yang di baca oleh IklanClass lewat PrefsAdmob.
 */
public class Constant_Pref {

    //iklan admob
    public static final String BANNER_ADMOB = "banner_admob";
    public static final String INTER_ADMOB = "inter_admob";
    public static final String VIDEO_ADMOB = "video_admob";

    //iklan facebook
    public static final String IS_USE_FB = "is_use_fb";
    public static final String BANNER_FB = "banner_fb";
    public static final String INTER_FB = "inter_fb";
    public static final String VIDEO_FB = "video_fb";

    /**
     * DELAY_ADS is the gap in seconds between interstitials, TYPE_IKLAN the mediation type 0 to 7,
     * LAST_DATE_ADS the last show as "yyyy-MM-dd HH:mm:ss".
     */
    public static final String DELAY_ADS = "delay_ads";
    public static final String TYPE_IKLAN = "type_iklan";
    public static final String LAST_DATE_ADS = "last_date_ads";

    //lokasi untuk request admob, lat dan long di simpan sebagai string
    public static final String ISLOCATION_ADMOB = "islocation_admob";
    public static final String LAT_ADMOB = "lat_admob";
    public static final String LONG_ADMOB = "long_admob";

    /**
     * House ads list as a JSON array of {"title", "description", "link"} objects.
     */
    public static final String HOUSE_ADS = "house_ads";

    //counter iklan yang di simpan oleh InitServer
    public static final String DATA_TRACKER_ADS = "data_tracker_ads";
}
