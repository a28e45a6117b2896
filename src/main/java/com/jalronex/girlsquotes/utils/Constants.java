/*
 * Holds fixed strings shared across the app: three FILE_ names, a channel id and name, a font
 * asset path and a folder name.
 */
package com.jalronex.girlsquotes.utils;

public class Constants {

    public static final String FILE_STATUS = "STATUS_GA_GIRLS_QUOTES";
    public static final String FILE_APPS = "APPS_GA_GIRLS_QUOTES";
    public static final String FILE_CATEGORY = "CATEGORY_GA_GIRLS_QUOTES";
    public static final String CHANNEL_ID = "CH_ID_GA_GIRLS_QUOTES";
    public static final String CHANNEL_NAME = "CH_NM_GA_GIRLS_QUOTES";
    public static final String APP_FONT="fonts/Lato-Light.ttf";
    public static final String FOLDER_NAME = "GaGirlsAttitudeStatus";
}
