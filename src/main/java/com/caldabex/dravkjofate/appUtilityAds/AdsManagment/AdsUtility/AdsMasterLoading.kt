/*
 * Chooses the ad network and placement token for one ad slot. adsIds reads the stored JSON
 * configuration from Realm, closes the Realm, and parses the JSON into LiveVersionData groups. It
 * then makes two passes over the enabled groups named AdsType. The first pass collects network
 * children into parallel name and token lists. The second pass takes the first child whose enable
 * is 1 and returns it directly, returns a CUSTOM pair, or, for ALTERNATIVE, rotates through the
 * collected lists using a slot stored in SharedPreferences under the key AdsType. Every result is
 * a two-element array. The DEFAULT pair means the configuration was missing or unreadable, and
 * NO_DATA_FOUND means it was read but gave nothing usable.
 */
package com.caldabex.dravkjofate.appUtilityAds.AdsManagment.AdsUtility

import android.content.SharedPreferences
import android.util.Log
import com.caldabex.dravkjofate.appUtilityAds.AdsManagment.AdsPojo.LiveVersionData
import com.caldabex.dravkjofate.appUtilityAds.DBControllers.getTableSetUp
import com.caldabex.dravkjofate.appUtilityAds.ExtraClasses.ROW_ID_LIVE_ADS_RESPONSE
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import io.realm.Realm
import java.lang.reflect.Type
import java.util.ArrayList

/**
 * cont must be at least a group's count before that group's children are collected. isShow skips
 * that check, and isFacebook looks only for an enabled child named Facebook.
 */
fun adsIds(
    AdsType: String,
    preferences: SharedPreferences,
    cont: Int,
    isShow: Boolean,
    isFacebook: Boolean
): Array<String> {
    val realm = Realm.getDefaultInstance()
    var liveVersionDataList: ArrayList<LiveVersionData>? = null
    try {
        val mAdsData: String = getTableSetUp(realm, ROW_ID_LIVE_ADS_RESPONSE)
        Log.e("====mAdsData=====", "XXXXXXXXXXXXX====> $mAdsData")
        if (mAdsData == "null" || mAdsData == "NO_DATA_FOUND") {
            return setDefaultData()
        }

        // Gson needs the full generic type here. With a plain ArrayList class, the elements would
        // not be built as LiveVersionData.
        val myType: Type = object : TypeToken<ArrayList<LiveVersionData?>?>() {}.type
        liveVersionDataList = Gson().fromJson<ArrayList<LiveVersionData>>(mAdsData, myType)
    } catch (e: JsonSyntaxException) {
        e.printStackTrace()
        return setDefaultData()
    } catch (e: NullPointerException) {
        e.printStackTrace()
        return setDefaultData()
    } finally {
        // The setup row is read only here, so the Realm closes on every path out of this try.
        realm.close()
    }

    // An empty JSON array gives size 0, so "[]" ends in the DEFAULT pair, the same as a missing
    // row.
    if (liveVersionDataList == null || liveVersionDataList.size == 0
    ) return setDefaultData()

    try {
        // The editor is written to only in the rotation branch below. Every other path returns
        // without touching the stored slot.
        val edit: SharedPreferences.Editor = preferences.edit()
        // Slot 0 holds the network name and slot 1 holds its token.
        val ads_id = arrayOf("", "")
        // Parallel lists in child order, where key i matches value i. ALTERNATIVE, CUSTOM and
        // nameless children are left out, so rotation only lands on real networks.
        val strings_key = ArrayList<String>()
        val strings_val = ArrayList<String>()


        // Every enabled group with a matching name adds to the same lists, so two such groups
        // merge their children in the order they are listed.
        for (data in liveVersionDataList) {
            if (data.admName == AdsType) {
                // Only an enable value of exactly 1 counts here. Groups at 0 or -1 are skipped in
                // both passes.
                if (data.enable == 1) {

                    // A child at enable 0 still qualifies, because only -1 is excluded. The first
                    // qualifying child wins.
                    if (isFacebook) {
                        for (chield in data.ad_chield) {
                            val adNames = chield.adKeyword
                            val enable = chield.enable

                            if (enable != -1) {
                                if (adNames == "Facebook") {

                                    ads_id[0] = adNames
                                    ads_id[1] = chield.adToken
                                    return ads_id
                                }
                            }

                        }
                        // no enabled Facebook entry in this group, move on to the next one
                        continue
                    }

                    if (isShow) {
                        for (chield in data.ad_chield) {
                            val adNames: String? = chield.adKeyword
                            val enable = chield.enable

                            if (enable != -1) {
                                if (adNames != null && adNames != "ALTERNATIVE") {
                                    if (adNames != "CUSTOM") {
                                        strings_key.add(adNames)
                                        strings_val.add(chield.adToken)
                                    }
                                }
                            }
                        }
                    } else {

                        // Example: with count 3, cont 2 gives 3 <= 2, which is false, so the
                        // result is NO_DATA_FOUND; cont 3 or more collects the children. A count
                        // that cannot be converted ends in the NumberFormatException catch below.
                        val lenghtLimit = data.count.toInt()
                        if (lenghtLimit <= cont) {
                            for (chield in data.ad_chield) {
                                val adNames: String? = chield.adKeyword
                                val enable = chield.enable

                                if (enable != -1) {
                                    if (adNames != null && adNames != "ALTERNATIVE") {
                                        if (adNames != "CUSTOM") {
                                            strings_key.add(adNames)
                                            strings_val.add(chield.adToken)
                                        }
                                    }
                                }
                            }
                        } else {
                            // This returns at the first group that fails the check, even if a
                            // later group with the same name would pass.
                            return setNoDataFound()
                        }
                    }
                }
            }
        }

        // This also covers the case where no group named AdsType exists, so an unknown ad name
        // returns NO_DATA_FOUND rather than DEFAULT.
        if (strings_key.size <= 0) {
            Log.e("TTTTTT", "----------No Data Found---->")
            return setNoDataFound()
        }

        // The second pass is stricter than the first: only a child with enable == 1 can decide the
        // result. A child at 0 can still be collected above, but it is never chosen here.
        for (datas in liveVersionDataList) {
            if (datas.admName == AdsType) {
                if (datas.enable == 1) {
                    for (chield in datas.ad_chield) {
                        val enable = chield.enable
                        if (enable == 1) {
                            // Gson leaves a JSON null name null whatever the field's type; such a child
                            // names no network.
                            ads_id[0] = chield.adKeyword as String? ?: return setNoDataFound()

                            if (ads_id[0] != "CUSTOM") {
                                if (ads_id[0] != "ALTERNATIVE") {
                                    ads_id[1] = chield.adToken
                                    return ads_id
                                } else {

                                    // rotate through the collected networks, remembering the next slot
                                    val preferenceIndex =
                                        preferences.getInt(
                                            AdsType,
                                            1
                                        )

                                    // Missing keys start at slot 1. Example with three collected
                                    // networks: a stored 1 returns entry 0 and saves 2, then 2
                                    // returns entry 1 and saves 3, then 3 matches size 3, returns
                                    // entry 2 and saves 1. At most five entries take part, and
                                    // slot 5 always resets to 1.
                                    when (preferenceIndex) {
                                        1 -> {
                                            if (strings_key.size == 1) {
                                                edit.putInt(AdsType, 1)
                                                // apply updates the in-memory preferences at once
                                                // and writes to disk later, so the next call already
                                                // sees the new slot.
                                                edit.apply()
                                                ads_id[0] = strings_key[0]
                                                ads_id[1] = strings_val[0]
                                                return ads_id
                                            } else {
                                                edit.putInt(AdsType, 2)
                                                edit.apply()
                                                ads_id[0] = strings_key[0]
                                                ads_id[1] = strings_val[0]
                                                return ads_id
                                            }
                                        }
                                        2 -> {
                                            if (strings_key.size == 2) {
                                                edit.putInt(AdsType, 1)
                                                edit.apply()
                                                ads_id[0] = strings_key[1]
                                                ads_id[1] = strings_val[1]
                                                return ads_id
                                            } else {
                                                edit.putInt(AdsType, 3)
                                                edit.apply()
                                                ads_id[0] = strings_key[1]
                                                ads_id[1] = strings_val[1]
                                                return ads_id
                                            }
                                        }
                                        3 -> {
                                            if (strings_key.size == 3) {
                                                edit.putInt(AdsType, 1)
                                                edit.apply()
                                                ads_id[0] = strings_key[2]
                                                ads_id[1] = strings_val[2]
                                                return ads_id
                                            } else {
                                                edit.putInt(AdsType, 4)
                                                edit.apply()
                                                ads_id[0] = strings_key[2]
                                                ads_id[1] = strings_val[2]
                                                return ads_id
                                            }
                                        }
                                        4 -> {
                                            if (strings_key.size == 4) {
                                                edit.putInt(AdsType, 1)
                                                edit.apply()
                                                ads_id[0] = strings_key[3]
                                                ads_id[1] = strings_val[3]
                                                return ads_id
                                            } else {
                                                edit.putInt(AdsType, 5)
                                                edit.apply()
                                                ads_id[0] = strings_key[3]
                                                ads_id[1] = strings_val[3]
                                                return ads_id
                                            }
                                        }
                                        // With more than five collected networks, entries after
                                        // the fifth are never returned by this rotation.
                                        5 -> {
                                            edit.putInt(AdsType, 1)
                                            edit.apply()
                                            ads_id[0] = strings_key[4]
                                            ads_id[1] = strings_val[4]
                                            return ads_id
                                        }
                                    }

                                }
                            } else {
                                // Both slots hold "CUSTOM", so the caller can test either one.
                                ads_id[0] = "CUSTOM"
                                ads_id[1] = "CUSTOM"
                                return ads_id
                            }
                        }
                    } // For-end
                }
            }
        }
    } catch (e: IndexOutOfBoundsException) {
        return setNoDataFound()
    } catch (e: JsonSyntaxException) {
        return setNoDataFound()
    } catch (e: NumberFormatException) {
        return setNoDataFound()
    } catch (e: NullPointerException) {
        return setNoDataFound()
    } catch (e: Exception) {
        return setNoDataFound()
    }

    // Reached when no matching child has enable == 1. A stored slot outside 1..5 also matches no
    // branch of the when, so the scan moves on to the next child and can end here.
    return setDefaultData()
}

/**
 * Both slots carry the same marker, so callers can check slot 0 alone.
 */
fun setDefaultData(): Array<String> {
    return arrayOf("DEFAULT", "DEFAULT")
}

fun setNoDataFound(): Array<String> {
    return arrayOf("NO_DATA_FOUND", "NO_DATA_FOUND")
}
