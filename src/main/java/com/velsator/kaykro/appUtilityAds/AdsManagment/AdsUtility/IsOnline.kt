/*
 * Reports whether the device has a network that offers internet access; a null context counts as
 * offline.
 */
package com.velsator.kaykro.appUtilityAds.AdsManagment.AdsUtility

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

fun connected(context: Context?): Boolean {
    if (context != null) {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // From API 23 the active network's capabilities are read. No active network gives null
        // capabilities, and so false.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val cap =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            if (cap?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
                return true
            }
        } else {
            // On earlier APIs a connection that is still being set up also counts as online.
            @Suppress("DEPRECATION") val activeNetwork =
                connectivityManager.activeNetworkInfo
            if (activeNetwork != null && activeNetwork.isConnectedOrConnecting) {
                return true
            }
        }
    }
    return false
}
