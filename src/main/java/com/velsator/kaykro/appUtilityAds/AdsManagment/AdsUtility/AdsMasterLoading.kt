/*
 * Chooses the ad network and token for one named ad slot and returns them as a two-element array,
 * or as a sentinel pair. adsIds reads the live ads JSON from Realm, closing it before any
 * selection, then makes two passes over the entries. The first pass collects usable networks into
 * parallel name and token lists, or returns a Facebook pair at once. In the second pass the first
 * child switched on with 1 picks the mode. The ALTERNATIVE mode rotates through the collected
 * networks with a per-slot counter kept in the given SharedPreferences, so consecutive calls can
 * return different networks.
 */
package com.velsator.kaykro.appUtilityAds.AdsManagment.AdsUtility

import android.content.SharedPreferences
import android.util.Log
import com.velsator.kaykro.appUtilityAds.AdsManagment.AdsPojo.LiveVersionData
import com.velsator.kaykro.appUtilityAds.DBControllers.getTableSetUp
import com.velsator.kaykro.appUtilityAds.ExtraClasses.ROW_ID_LIVE_ADS_RESPONSE
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import io.realm.Realm

/**
 * Returns [network keyword, token], ["CUSTOM", "CUSTOM"], or a sentinel pair. With isFacebook set,
 * cont and isShow are not read; otherwise isShow skips the count threshold that cont is checked
 * against.
 */
@Suppress("SENSELESS_COMPARISON", "UNCHECKED_CAST")
fun adsIds(AdsType: String, preferences: SharedPreferences, cont: Int, isShow: Boolean, isFacebook: Boolean): Array<String> {
    val mRealm = Realm.getDefaultInstance()
    var mList: ArrayList<LiveVersionData>? = null
    try {
        val mAdsData = getTableSetUp(mRealm, ROW_ID_LIVE_ADS_RESPONSE)
        Log.e("====mAdsData=====", "XXXXXXXXXXXXX====> $mAdsData")
        // Nothing has been stored yet, so the caller gets the DEFAULT pair rather than
        // NO_DATA_FOUND.
        if (mAdsData == "null" || mAdsData == "NO_DATA_FOUND") {
            return setDefaultData()
        }
        // A null or empty list skips all selection and falls through to the DEFAULT pair at the
        // end of the method.
        mList = Gson().fromJson(mAdsData, object : TypeToken<ArrayList<LiveVersionData>>() {}.type)
    } catch (ex: JsonSyntaxException) {
        ex.printStackTrace()
        return setDefaultData()
    } catch (e: NullPointerException) {
        e.printStackTrace()
        return setDefaultData()
    } finally {
        // The setup row is read only here, so the Realm closes on every path out of this try.
        mRealm.close()
    }
    if (mList != null && mList.size > 0) {
        try {
            // Only the ALTERNATIVE rotation below writes through this editor.
            val mEditor = preferences.edit()
            // Holds [keyword, token]. Every branch fills both slots before the unchecked cast on
            // return.
            val ads_names = arrayOfNulls<String>(2)
            val names = ArrayList<String>()
            val tokens = ArrayList<String>()
            for (data in mList) {
                // Every entry with this name and an enable of exactly 1 contributes, so duplicate
                // entries for one slot add to the same lists.
                if (data.admName == AdsType && data.enable == 1) {
                    if (!isFacebook) {
                        if (isShow) {
                            for (data2 in data.ad_chield) {
                                val keyword: String? = data2.adKeyword
                                if (data2.enable != -1) {
                                    // ALTERNATIVE and CUSTOM are selection modes rather than
                                    // networks, so they stay out of names, as do nameless
                                    // children. names and tokens always
                                    // grow together, so their indexes stay aligned.
                                    if (keyword != null && keyword != "ALTERNATIVE" && keyword != "CUSTOM") {
                                        names.add(keyword)
                                        tokens.add(data2.adToken)
                                    }
                                }
                            }
                        } else if (data.count.toInt() <= cont) {
                            for (data2 in data.ad_chield) {
                                val keyword: String? = data2.adKeyword
                                if (data2.enable != -1) {
                                    if (keyword != null && keyword != "ALTERNATIVE" && keyword != "CUSTOM") {
                                        names.add(keyword)
                                        tokens.add(data2.adToken)
                                    }
                                }
                            }
                        } else {
                            // This returns at once, so later entries with the same name are never
                            // examined.
                            return setNoDataFound()
                        }
                    } else {
                        // Returns the first child that is not disabled with -1 and is named
                        // exactly "Facebook". If there is none, names stays empty and the call
                        // ends in NO_DATA_FOUND.
                        for (data2 in data.ad_chield) {
                            val keyword = data2.adKeyword
                            if (data2.enable == -1) {
                                continue
                            }
                            if (keyword == "Facebook") {
                                ads_names[0] = keyword
                                ads_names[1] = data2.adToken
                                return ads_names as Array<String>
                            }
                        }
                    }
                }
            }
            // Second pass over the same matching entries. The first child whose enable is exactly
            // 1 decides the result.
            if (names.size > 0) {
                for (data in mList) {
                    if (data.admName == AdsType && data.enable == 1) {
                        for (data1 in data.ad_chield) {
                            if (data1.enable == 1) {
                                // Gson leaves a JSON null name null whatever the field's type; such a child
                                // names no network.
                                ads_names[0] = data1.adKeyword as String? ?: return setNoDataFound()
                                // CUSTOM yields a fixed pair that carries no token.
                                if (ads_names[0] == "CUSTOM") {
                                    ads_names[0] = "CUSTOM"
                                    ads_names[1] = "CUSTOM"
                                    return ads_names as Array<String>
                                } else if (ads_names[0] == "ALTERNATIVE") {
                                    // Rotates through the collected networks, remembering the next position per ad type
                                    var counter = preferences.getInt(AdsType, 1)
                                    // Each branch returns names[counter - 1] and stores counter +
                                    // 1, or stores 1 when that was the last collected network.
                                    // With names [A, B, C] and nothing stored, calls give A
                                    // (stores 2), then B (stores 3), then C (stores 1). A stored
                                    // value outside 1..5 matches no branch, and the loop moves on
                                    // to the next child with enable 1.
                                    when (counter) {
                                        1 -> {
                                            if (names.size == 1) {
                                                counter = 1
                                                mEditor.putInt(AdsType, counter)
                                                mEditor.apply()
                                                ads_names[0] = names[0]
                                                ads_names[1] = tokens[0]
                                            } else {
                                                counter = 2
                                                mEditor.putInt(AdsType, counter)
                                                mEditor.apply()
                                                ads_names[0] = names[0]
                                                ads_names[1] = tokens[0]
                                            }
                                            return ads_names as Array<String>
                                        }
                                        2 -> {
                                            if (names.size == 2) {
                                                counter = 1
                                                mEditor.putInt(AdsType, counter)
                                                mEditor.apply()
                                                // If the stored position is past the end of names,
                                                // the counter is saved before this index throws
                                                // IndexOutOfBoundsException. The catch then returns
                                                // NO_DATA_FOUND, and the next call tries the
                                                // following position.
                                                ads_names[0] = names[1]
                                                ads_names[1] = tokens[1]
                                            } else {
                                                counter = 3
                                                mEditor.putInt(AdsType, counter)
                                                mEditor.apply()
                                                ads_names[0] = names[1]
                                                ads_names[1] = tokens[1]
                                            }
                                            return ads_names as Array<String>
                                        }
                                        3 -> {
                                            if (names.size == 3) {
                                                counter = 1
                                                mEditor.putInt(AdsType, counter)
                                                mEditor.apply()
                                                ads_names[0] = names[2]
                                                ads_names[1] = tokens[2]
                                            } else {
                                                counter = 4
                                                mEditor.putInt(AdsType, counter)
                                                mEditor.apply()
                                                ads_names[0] = names[2]
                                                ads_names[1] = tokens[2]
                                            }
                                            return ads_names as Array<String>
                                        }
                                        4 -> {
                                            if (names.size == 4) {
                                                counter = 1
                                                mEditor.putInt(AdsType, counter)
                                                mEditor.apply()
                                                ads_names[0] = names[3]
                                                ads_names[1] = tokens[3]
                                            } else {
                                                counter = 5
                                                mEditor.putInt(AdsType, counter)
                                                mEditor.apply()
                                                ads_names[0] = names[3]
                                                ads_names[1] = tokens[3]
                                            }
                                            return ads_names as Array<String>
                                        }
                                        // Position 5 always wraps to 1, so with more than five
                                        // collected networks only the first five are ever chosen.
                                        5 -> {
                                            mEditor.putInt(AdsType, 1)
                                            mEditor.apply()
                                            ads_names[0] = names[4]
                                            ads_names[1] = tokens[4]
                                            return ads_names as Array<String>
                                        }
                                    }
                                } else {
                                    // Any other keyword names a network directly, so that child's
                                    // own token is returned with it.
                                    ads_names[1] = data1.adToken
                                    return ads_names as Array<String>
                                }
                            }
                        }
                    }
                }
            } else {
                // Reached when no entry matched or was enabled, when every child was disabled or
                // was a mode marker, or on the Facebook path with no Facebook child.
                Log.e("TTTTTT", "----------No Data Found---->")
                return setNoDataFound()
            }
        } catch (i: IndexOutOfBoundsException) {
            // Every caught exception, including the catch-all, gives the same NO_DATA_FOUND pair.
            return setNoDataFound()
        } catch (ex: JsonSyntaxException) {
            return setNoDataFound()
        } catch (ex: NumberFormatException) {
            return setNoDataFound()
        } catch (e: NullPointerException) {
            return setNoDataFound()
        } catch (e: Exception) {
            return setNoDataFound()
        }
    }
    // Also reached when the second pass finds no child with enable exactly 1.
    return setDefaultData()
}

/**
 * Sentinel for a configuration that is missing, unreadable or empty, or that has no child switched
 * on.
 */
fun setDefaultData(): Array<String> {
    return arrayOf("DEFAULT", "DEFAULT")
}

/**
 * Sentinel for a configuration that offers nothing for this slot and call. Both slots hold the
 * marker, so callers can test either one.
 */
fun setNoDataFound(): Array<String> {
    return arrayOf("NO_DATA_FOUND", "NO_DATA_FOUND")
}
