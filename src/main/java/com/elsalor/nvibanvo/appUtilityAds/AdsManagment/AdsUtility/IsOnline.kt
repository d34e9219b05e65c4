/*
 * Reports whether the device has usable network access; a null context gives false.
 */
package com.elsalor.nvibanvo.appUtilityAds.AdsManagment.AdsUtility

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

fun connected(context: Context?): Boolean
{
    if(context != null)
    {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // From API 23, the active network must carry VALIDATED, meaning the system confirmed
        // internet access through it; a network that is merely up does not count.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            val nc = cm.getNetworkCapabilities(cm.activeNetwork)
            if(nc != null && nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED))
            {
                return true
            }
        }
        else
        {
            // Older releases also accept a network that is still connecting.
            val activeNetworkInfo = cm.activeNetworkInfo
            if(activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting)
            {
                return true
            }
        }
    }
    return false
}
