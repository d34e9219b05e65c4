/*
 * Builds the default Realm configuration with schema version 1, a fixed database name and a
 * migration. It must run before any default Realm instance is opened.
 */
package com.velsator.kaykro.appUtilityAds.DatabaseUtility

import android.content.Context

import io.realm.Realm
import io.realm.RealmConfiguration
import com.velsator.kaykro.appUtilityAds.ExtraClasses.REALM_DATABASE_NAME

fun initRealm(context: Context) {
    try {
        Realm.init(context)
        val builder = RealmConfiguration.Builder()
                .schemaVersion(1)
        builder.name(REALM_DATABASE_NAME)
        builder.migration(MyRealmMigration())
        // When the stored schema does not match, Realm may delete and recreate the file, so saved
        // rows can be lost.
        builder.deleteRealmIfMigrationNeeded()
        Realm.setDefaultConfiguration(builder.build())
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

const val FIRST = "video"
const val SECOND = "callapps"
