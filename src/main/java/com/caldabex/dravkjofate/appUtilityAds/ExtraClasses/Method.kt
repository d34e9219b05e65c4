/*
 * Small helpers for runtime permission checks and for formatting the current time as text.
 */
package com.caldabex.dravkjofate.appUtilityAds.ExtraClasses

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Returns true without checking below Android M, with a null context, or for an empty permission
 * list. Otherwise it returns false at the first permission not granted.
 */
fun hasPermissions(context: Context?, vararg permissions: String): Boolean {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null) {
        for (permission in permissions) {
            if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
    }
    return true
}


fun getCurrentDateTime(): String {
    val c = Calendar.getInstance()
    // Locale.ENGLISH keeps the digits Latin whatever the device language, and the time zone is the
    // device default.
    val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
    return df.format(c.time)
}

fun getCurrentDate(): String {
    val c = Calendar.getInstance()
    val df = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    return df.format(c.time)
}
