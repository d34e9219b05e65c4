/*
 * Wraps the shared tags variable: setTags replaces it and getTags returns it.
 */
package com.ralvorio.redcolor.appUtilityAds.ExtraClasses

import com.ralvorio.redcolor.appUtilityAds.DatabaseUtility.TableTags

fun setTags(list: ArrayList<TableTags>) {
    tags = list
}

fun getTags(): List<TableTags> = tags
