/*
 * Reports whether the device has a network that claims internet access. A null context gives
 * false.
 */
package com.caldabex.dravkjofate.appUtilityAds.AdsManagment.AdsUtility

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

@Suppress("DEPRECATION")
fun connected(context: Context?): Boolean {
    if (context != null) {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // From API 23 on, the active network's capabilities are checked. NET_CAPABILITY_INTERNET
        // only means the network is meant to reach the internet, not that it was validated. Older
        // versions use the deprecated NetworkInfo instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = manager.activeNetwork
            val capabilities = manager.getNetworkCapabilities(network)
            return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        } else {
            val networkInfo = manager.activeNetworkInfo
            if (networkInfo != null && networkInfo.isConnectedOrConnecting) {
                return true
            }
        }
    }
    return false
}
