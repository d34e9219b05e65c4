/*
 * Holds the shared tag rows: setTags replaces them, getTags reads them.
 */
package com.elsalor.nvibanvo.appUtilityAds.ExtraClasses

import com.elsalor.nvibanvo.appUtilityAds.DatabaseUtility.TableTags

fun setTags(list: ArrayList<TableTags>) {
    tags = list
}

fun getTags(): List<TableTags> = tags
