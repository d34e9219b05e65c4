/*
 * Sets up Realm for the app and must run before any Realm instance is opened. It makes the named
 * database, schema version 1, MyRealmMigration and delete-on-migration the default configuration,
 * and it prints any error instead of throwing it.
 */
package com.ralvorio.redcolor.appUtilityAds.DatabaseUtility

import android.content.Context

import com.velsator.kaykro.appUtilityAds.DatabaseUtility.MyRealmMigration
import io.realm.Realm
import io.realm.RealmConfiguration
import com.ralvorio.redcolor.appUtilityAds.ExtraClasses.REALM_DATABASE_NAME

const val FIRST: String = "video"
const val SECOND: String = "callapps"

fun initRealm(context: Context) {
    try {
        Realm.init(context)
        val realmBuilder = RealmConfiguration.Builder()
        realmBuilder.schemaVersion(1)
        realmBuilder.name(REALM_DATABASE_NAME)
        realmBuilder.migration(MyRealmMigration())
        realmBuilder.deleteRealmIfMigrationNeeded()
        Realm.setDefaultConfiguration(realmBuilder.build())
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
