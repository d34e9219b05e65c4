/*
 * Holds app-wide static settings for the custom ads, plus a connectivity check. Most fields are
 * mutable statics, so any class can change them and every reader sees the new value.
 */
package com.elsalor.nvibanvo.Common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;

public class CustomUtility {

    public static boolean SHOW_FB = false;

    /**
     * Folder name under the app's files directory where AdsInit caches ad images.
     */
    public static final String ASSERT_LOCATION = "custom_ads";

    public static final String RATE_US_COM = "COMPLETE";
    public static String DOMAIN = "";

    //      Network add ID
    public static String CustomAdID = "1";
    public static Uri selectedImageUri;
    public static String AdFlag = "";
    public static String CUSTOMAD_URL = "";

    public static String applink = "";

    public static String[] sliderimageUrls;
    public static String[] slidermarketlink;
    public static String[] sliderimagename;
    public static String[] homeimageUrls;
    public static String[] homemarketlink;
    public static String[] homeimagename;


    /**
     * Prefix joined to each catalogue image and banner path to form its URL.
     */
    public static String SS_Primary = "";
    public static String SS_Secondary = "";
    public static String GameZop = "GameZop";
    public static String Qureka = "Qureka";
    /**
     * AdsInit appends a package name and then keeps the text after the first "=", so this prefix
     * has to stay the part that holds that first "=".
     */
    public static String PlayStoreUrl = "https://play.google.com/store/apps/details?id=";

    public static String CustomAdurl_ID = "3";

    public static final String Ad_Mob_Falge = "1";
    public static final String Facebook_Falge = "2";
    public static final String Start_App_Falge = "0";

    /**
     * Returns false for a null context. From API 23 it requires an active network marked
     * validated, so a connected network without working internet counts as offline. Older versions
     * accept any network that is connected or connecting.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean result = false;
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                NetworkCapabilities capabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
                if (capabilities != null) {
                    if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                        result = true;
                    }
                }

            } else {
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                if (activeNetwork != null) {
                    if (activeNetwork.isConnectedOrConnecting()) {
                        result = true;
                    }
                }
            }
        }
        return result;
    }


}
