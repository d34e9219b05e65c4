/*
 * Builds and installs the app's default Realm configuration: schema version 1, a fixed file name
 * and a migration. It must run before any default Realm instance is opened.
 */
package com.elsalor.nvibanvo.appUtilityAds.DatabaseUtility

import android.content.Context

import com.velsator.kaykro.appUtilityAds.DatabaseUtility.MyRealmMigration
import io.realm.Realm
import io.realm.RealmConfiguration
import com.elsalor.nvibanvo.appUtilityAds.ExtraClasses.REALM_DATABASE_NAME

const val FIRST = "video"


const val SECOND = "callapps"




fun initRealm(context : Context) {
    try{
        Realm.init(context)
        var builder = RealmConfiguration.Builder()
        builder.schemaVersion(1)
        builder.name(REALM_DATABASE_NAME)
        builder.migration(MyRealmMigration())
        // When the stored schema doesn't match, the file is deleted and its data is lost rather
        // than the open failing.
        builder.deleteRealmIfMigrationNeeded()
        Realm.setDefaultConfiguration(builder.build())

    }catch (e: Exception) {
        e.printStackTrace()
    }

}
