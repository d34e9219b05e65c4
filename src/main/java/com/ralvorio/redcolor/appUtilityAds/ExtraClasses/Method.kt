/*
 * Small helpers: a runtime permission check and two timestamp formatters.
 */
package com.ralvorio.redcolor.appUtilityAds.ExtraClasses

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Returns true when the API level is below M, when context is null, or when no permissions are
 * passed. Otherwise it returns true only if every listed permission is granted. A null entry
 * throws at the !! below.
 */
fun hasPermissions(
    context: Context?,
    vararg permissions: String?
): Boolean {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null) {
        var hasPermission = true
        for (permission in permissions) {
            if (ActivityCompat.checkSelfPermission(context, permission!!) != PackageManager.PERMISSION_GRANTED) {
                //If permission is not granted return false
                hasPermission = false
                // Stops at the first denied permission, since one denial already decides the
                // result.
                break
            }
        }
        return hasPermission
    }
    return true
}


fun getCurrentDateTime(): String {
    val c = Calendar.getInstance()
    // HH is the 24-hour hour, so 13:05:09 prints as 13:05:09.
    val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
    return df.format(c.time)
}

/**
 * Uses the device's default time zone, as getCurrentDateTime does; Locale.ENGLISH fixes the
 * formatting whatever the device locale.
 */
fun getCurrentDate(): String {
    val c = Calendar.getInstance()
    val df = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    return df.format(c.time)
}
