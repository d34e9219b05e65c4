/*
 * Sets up Realm for the app: initRealm must run before any default Realm instance is opened,
 * because it registers the named configuration with schema version 1 and the migration.
 */
package com.caldabex.dravkjofate.appUtilityAds.DatabaseUtility

import android.content.Context

import com.velsator.kaykro.appUtilityAds.DatabaseUtility.MyRealmMigration
import io.realm.Realm
import io.realm.RealmConfiguration
import com.caldabex.dravkjofate.appUtilityAds.ExtraClasses.REALM_DATABASE_NAME

/*
 * Pre-Fetch Data Inter
* */
const val FIRST = "video"

const val SECOND = "callapps"

fun initRealm(context: Context) {
    try {
        //init realm
        Realm.init(context)
        //config realm to migrate
        val realmConfiguration =
            RealmConfiguration.Builder().schemaVersion(1)
        realmConfiguration.name(REALM_DATABASE_NAME)
        realmConfiguration.migration(MyRealmMigration())
        realmConfiguration.deleteRealmIfMigrationNeeded()
        // Any exception above is printed and skips this call, which leaves the default
        // configuration unset.
        Realm.setDefaultConfiguration(realmConfiguration.build())
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
