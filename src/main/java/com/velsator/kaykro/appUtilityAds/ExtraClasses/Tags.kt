/*
 * Keeps the given tag list as the shared tags value.
 */
package com.velsator.kaykro.appUtilityAds.ExtraClasses

import com.velsator.kaykro.appUtilityAds.DatabaseUtility.TableTags

fun setTags(list: ArrayList<TableTags>) {
    tags = list
}
