/*
 * Holds static settings that the ad code reads directly, such as the image URL prefix, the storage
 * folder name and the store link, plus a connectivity check. The non-final strings start empty and
 * are used as-is by other classes. For example, AdsInit puts SS_Primary in front of image paths
 * and looks up the stored response by CustomAdID.
 */
package com.caldabex.dravkjofate.Common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;

public class CustomUtility {

    public static Uri selectedImageUri ;

    public static String DOMAIN = "";
    /**
     * Key under which AdsInit reads the ad response from DatabaseRoyal.
     */
    public static String CustomAdID = "1";
    /**
     * Marker package values that AdsInit picks without checking whether they are installed.
     */
    public static String GameZop = "GameZop";
    public static String Qureka = "Qureka";

    public static String[] homeimagename;
    public static String[] homemarketlink;
    public static String[] sliderimagename;
    public static String[] slidermarketlink;
    public static String[] homeimageUrls;
    public static String[] sliderimageUrls;

    /**
     * Subfolder of the app's files directory where AdsInit looks for downloaded ad images.
     */
    public static final String ASSERT_LOCATION = "custom_ads";
    public static final String Start_App_Falge = "0";
    public static final String Ad_Mob_Falge = "1";
    public static final String Facebook_Falge = "2";

    public static String CUSTOMAD_URL = "";
    public static String SS_Primary = "";
    public static String SS_Secondary = "";
    public static String AdFlag = "";

    public static final String RATE_US_COM = "COMPLETE";
    public static boolean SHOW_FB = false;

    public static String applink = "";
    /**
     * Ends in "id=" so that adding a package name gives a store link, and AdsInit can cut the name
     * back out after the '='.
     */
    public static String PlayStoreUrl = "https://play.google.com/store/apps/details?id=";
    public static String CustomAdurl_ID = "3";


    /**
     * Returns false for a null context; on Android 6.0 and later a network counts only when its
     * capabilities include VALIDATED, while older versions accept any active network that is
     * connected or connecting.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean networkconnected = false;
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Code which runs on Android OS version 23 (Marshmallow) and above.
                Network net = connectivityManager.getActiveNetwork();
                NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(net);
                if (nc != null && nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                    networkconnected = true;
                }
            } else {
                // Code which runs on Android OS version less than 23 (Marshmallow).
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                    networkconnected = true;
                }
            }
        }
        return networkconnected;
    }


}
