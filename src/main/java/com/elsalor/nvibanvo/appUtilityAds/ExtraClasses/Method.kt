/*
 * Small helpers that check runtime permissions and format the current local time with
 * English-locale digits.
 */
package com.elsalor.nvibanvo.appUtilityAds.ExtraClasses

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Returns true below API 23, when context is null, or when permissions is empty. Otherwise it
 * returns false at the first permission not granted, and a null entry throws at the !! operator.
 */
fun hasPermissions(context: Context?, vararg permissions: String?): Boolean {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null) {
        for (permission in permissions) {
            if (ActivityCompat.checkSelfPermission(
                    context,
                    permission!!
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
    }
    return true
}

fun getCurrentDateTime(): String {
    val c = Calendar.getInstance()

    val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)

    return df.format(c.time)
}

fun getCurrentDate(): String {
    val c = Calendar.getInstance()

    val df = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

    return df.format(c.time)
}
