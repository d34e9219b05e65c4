/*
 * Reports whether the device has a usable network connection. On Android 6.0 (API 23) and later,
 * the active network must have the validated capability; on older versions,
 * isConnectedOrConnecting on the active network is enough. A null context gives false.
 */
package com.ralvorio.redcolor.appUtilityAds.AdsManagment.AdsUtility

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

fun connected(context: Context?): Boolean {
    var check = false
    if (context != null) {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val capabilities = cm!!.getNetworkCapabilities(cm.activeNetwork)
            // VALIDATED means the system has confirmed internet access on this network, so a
            // network that is connected but not validated counts as offline.
            if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                check = true
            }
        } else {
            // On older versions, a network that is only connecting already counts as connected.
            val networkInfo = cm!!.activeNetworkInfo
            if (networkInfo != null && networkInfo.isConnectedOrConnecting) {
                check = true
            }
        }
    }
    return check

}
