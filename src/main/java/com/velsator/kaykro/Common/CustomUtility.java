/*
 * Shared static settings for the ad code plus a connectivity check. The strings include the row
 * key under which the ad catalogue is cached, the prefix for ad image URLs, the directory name for
 * downloaded ad files and the store URL that AdsInit cuts back to a package name. Several are
 * non-final and can be reassigned at run time.
 */
package com.velsator.kaykro.Common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;

public class CustomUtility {
    public static final String RATE_US_COM = "COMPLETE";
    public static String Qureka = "Qureka";
    public static String GameZop = "GameZop";
    public static String PlayStoreUrl = "https://play.google.com/store/apps/details?id=";

    public static final String ASSERT_LOCATION = "custom_ads";
    public static String DOMAIN = "";
    public static String CustomAdID = "1", CustomAdurl_ID = "3", CUSTOMAD_URL = "", SS_Primary = "", SS_Secondary = "";


    public static final String Ad_Mob_Falge = "1", Facebook_Falge = "2", Start_App_Falge = "0";
    public static String[] sliderimageUrls, sliderimagename, slidermarketlink, homeimageUrls
            , homeimagename, homemarketlink;
    public static Uri selectedImageUri;
    public static String AdFlag = "", applink = "";
    public static boolean SHOW_FB = false;

    /**
     * A null context gives false. From API 23 it needs the active network to report the INTERNET
     * capability, which is declared rather than verified access; older versions accept a connected
     * or connecting active network.
     */
    public static boolean isNetworkConnected(final Context context) {
        boolean isConnected = false;
        if (context != null) {
            final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                final NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                if (networkCapabilities == null || !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) return false;
                else return true;
            } else {
                final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
            }
        }
        return isConnected;
    }


}
