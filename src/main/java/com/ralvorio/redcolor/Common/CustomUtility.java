/*
 * Holds app-wide static settings for the custom ad flow and a helper that reports whether the
 * device has a usable network connection.
 */
package com.ralvorio.redcolor.Common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;

public class CustomUtility {
    public static String CustomAdID = "1";
    public static String CustomAdurl_ID = "3";
    public static String AdFlag = "";
    /**
     * Ends in "id=", so AdsInit recovers a package by taking the text after the first "=".
     */
    public static String PlayStoreUrl = "https://play.google.com/store/apps/details?id=";
    /**
     * AdsInit serves package values equal to these two strings without checking whether an app is
     * installed.
     */
    public static String GameZop = "GameZop";
    public static String Qureka = "Qureka";
    public static String[] sliderimageUrls;
    public static String[] sliderimagename;
    public static String[] slidermarketlink;
    public static String[] homeimageUrls;
    public static String[] homeimagename;
    public static String[] homemarketlink;
    public static String SS_Primary = "";
    public static String SS_Secondary = "";
    public static Uri selectedImageUri;
    public static String DOMAIN = "";
    public static final String RATE_US_COM="COMPLETE";
    public static final String Ad_Mob_Falge="1";
    public static final String Facebook_Falge="2";
    public static final String Start_App_Falge="0";
    public static boolean SHOW_FB=false;
    public static String CUSTOMAD_URL="";
    public static String applink="";
    /**
     * Subdirectory of the app files directory where AdsInit looks for cached ad images.
     */
    public static final String ASSERT_LOCATION="custom_ads";

    /**
     * Returns false for a null context. On API 23 and later the active network must report a
     * validated capability; on older versions an active network that is connected or connecting is
     * enough.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean isConnected = false;
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                NetworkCapabilities networkCaps = cm.getNetworkCapabilities(cm.getActiveNetwork());
                isConnected = networkCaps != null && networkCaps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            } else {
                NetworkInfo info = cm.getActiveNetworkInfo();
                isConnected = (info != null && info.isConnectedOrConnecting());
            }
        }
        return isConnected;
    }
}
