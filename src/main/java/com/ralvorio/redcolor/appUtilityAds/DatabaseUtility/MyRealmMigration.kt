package com.ralvorio.redcolor.appUtilityAds.DatabaseUtility

import io.realm.DynamicRealm
import io.realm.RealmMigration

/**
 * Schema 1 is the only version; older files are deleted (deleteRealmIfMigrationNeeded).
 */
class MyRealmMigration : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {}
}
