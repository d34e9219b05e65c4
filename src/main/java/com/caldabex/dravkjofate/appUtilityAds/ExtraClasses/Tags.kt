/*
 * Replaces the shared tags value with the given list of tag rows.
 */
package com.caldabex.dravkjofate.appUtilityAds.ExtraClasses

import com.caldabex.dravkjofate.appUtilityAds.DatabaseUtility.TableTags

fun setTags(list: ArrayList<TableTags>) {
    tags = list
}
