/*
 * Small helpers: a runtime permission check, and two getters that format the current local time
 * with fixed English-locale patterns.
 */
package com.velsator.kaykro.appUtilityAds.ExtraClasses

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

fun hasPermissions(context: Context?, vararg permissions: String?): Boolean {
    // Below API 23, or with a null context, the loop is skipped and the result is true. Otherwise
    // the first denied permission returns false.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null) {
        for (permission in permissions) {
            if (ActivityCompat.checkSelfPermission(context, permission!!) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
    }
    return true
}

/**
 * A new Calendar and formatter are made on each read, so every read gives the time at that moment.
 */
val CurrentDateTime: String
    get() {
        val calendar = Calendar.getInstance()
        // "HH" is the 24-hour clock, so 14:05 and 02:05 stay apart.
        val mdformat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        return mdformat.format(calendar.time)
    }

 /**
  * Same as CurrentDateTime without the time of day.
  */
 val CurrentDate: String
    get() {
        val calendar = Calendar.getInstance()
        val mdformat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        return mdformat.format(calendar.time)
    }
