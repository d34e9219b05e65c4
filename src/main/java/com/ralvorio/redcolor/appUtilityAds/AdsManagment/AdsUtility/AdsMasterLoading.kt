/*
 * Picks which ad network and token to use for a placement and returns them as a two-element array
 * of [network name, token]. adsIds reads the JSON configuration from Realm, closes Realm, and then
 * makes two passes over the placements named AdsType. The first pass collects rotation candidates.
 * The second pass takes the first child with enable == 1, which decides the result: CUSTOM, one
 * fixed network, or ALTERNATIVE, which rotates through the candidates using a position stored in
 * preferences under the key AdsType. A missing or unparsable configuration gives DEFAULT; no
 * candidates or any exception after parsing gives NO_DATA_FOUND.
 */
package com.ralvorio.redcolor.appUtilityAds.AdsManagment.AdsUtility

import android.content.SharedPreferences
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.ralvorio.redcolor.appUtilityAds.AdsManagment.AdsPojo.LiveVersionData
import com.ralvorio.redcolor.appUtilityAds.DBControllers.getTableSetUp
import com.ralvorio.redcolor.appUtilityAds.ExtraClasses.ROW_ID_LIVE_ADS_RESPONSE
import io.realm.Realm
import java.util.ArrayList

/**
 * isFacebook takes precedence over isShow. When both are false, cont is compared with the
 * placement's count: a count of "3" with cont 2 returns NO_DATA_FOUND, and with cont 3 or more,
 * selection goes ahead.
 */
fun adsIds(AdsType: String, preferences: SharedPreferences, cont: Int, isShow: Boolean, isFacebook: Boolean): Array<String?> {

    // Declared outside the try block so the parsed list is still available after the Realm block
    // and its finally have run.
    var mLiveData: ArrayList<LiveVersionData>? = null

    val realm = Realm.getDefaultInstance()
    try {
        val mGeneralAds = getTableSetUp(realm,ROW_ID_LIVE_ADS_RESPONSE)
        Log.e("====mAdsData=====", "XXXXXXXXXXXXX====> $mGeneralAds")
        if (mGeneralAds == "null" || mGeneralAds == NO_DATA_FOUND) {
            return setDefaultData()
        }
        mLiveData = Gson().fromJson(mGeneralAds, object : TypeToken<ArrayList<LiveVersionData?>?>() {}.type)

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

    // A null or empty list skips selection and falls through to setDefaultData at the end.
    if (mLiveData != null && mLiveData.size > 0) {
        try {
            val editor = preferences.edit()
            // Index 0 holds the network name and index 1 holds its token.
            val mIds = arrayOfNulls<String>(2)

            val adsId = ArrayList<String>()
            val adTokens = ArrayList<String>()

            // The first pass collects rotation candidates in JSON order. These are named children
            // with enable != -1 other than ALTERNATIVE and CUSTOM, under parents named AdsType
            // with enable == 1.
            for (liveVersionData in mLiveData) {
                if (liveVersionData.admName == AdsType) {
                    if (liveVersionData.enable == 1) {
                        // Returns at once on the first enabled child named exactly "Facebook". If
                        // there is none, adsId stays empty and the check after this loop returns
                        // NO_DATA_FOUND.
                        if (isFacebook) {
                            for (orderAdsId in liveVersionData.ad_chield) {
                                val name = orderAdsId.adKeyword
                                if (orderAdsId.enable != -1) {
                                    if (name == "Facebook") {
                                        mIds[0] = name
                                        mIds[1] = orderAdsId.adToken
                                        return mIds
                                    }
                                }
                            }
                        } else if (isShow) {
                            for (orderAdsId in liveVersionData.ad_chield) {
                                val name: String? = orderAdsId.adKeyword
                                if (orderAdsId.enable != -1) {
                                    if (name != null && name != ALTERNATIVE) {
                                        if (name != CUSTOM) {
                                            adsId.add(name)
                                            adTokens.add(orderAdsId.adToken)
                                        }
                                    }
                                }
                            }
                        } else {
                            // This returns NO_DATA_FOUND for the whole call on the first matching
                            // placement whose count exceeds cont, even if a later placement with
                            // the same name would pass.
                            if (liveVersionData.count.toInt() <= cont) {
                                for (orderAdsId in liveVersionData.ad_chield) {
                                    val name: String? = orderAdsId.adKeyword
                                    if (orderAdsId.enable != -1) {
                                        if (name != null && name != ALTERNATIVE) {
                                            if (name != CUSTOM) {
                                                adsId.add(name)
                                                adTokens.add(orderAdsId.adToken)
                                            }
                                        }
                                    }
                                }
                            } else {
                                return setNoDataFound()
                            }
                        }
                    }
                }
            }

            // Reached in Facebook mode when no Facebook child was found, and in the other modes
            // when every child was disabled, unnamed, ALTERNATIVE or CUSTOM.
            if (adsId.size <= 0) {
                Log.e("TTTTTT", "----------No Data Found---->")
                return setNoDataFound()
            }
            // Only enable == 1 counts here, which is stricter than the != -1 rule of the first
            // pass. If no child has enable 1, the loops end without returning and the call gets
            // DEFAULT.
            for (liveVersionData in mLiveData) {
                if (liveVersionData.admName == AdsType) {
                    if (liveVersionData.enable == 1) {
                        for (orderAdsId in liveVersionData.ad_chield) {
                            if (orderAdsId.enable == 1) {
                                // Gson leaves a JSON null name null whatever the field's type; such a child
                                // names no network.
                                mIds[0] = orderAdsId.adKeyword as String? ?: return setNoDataFound()

                                // CUSTOM carries no token; both slots are set to the marker so
                                // callers can recognise it.
                                if (mIds[0] == CUSTOM) {
                                    mIds[0] = CUSTOM
                                    mIds[1] = CUSTOM
                                    return mIds
                                } else if (mIds[0] != ALTERNATIVE) {
                                    mIds[1] = orderAdsId.adToken
                                    return mIds
                                }
                                // ALTERNATIVE: rotate through the collected networks, storing the next position
                                val preferenceIndex = preferences.getInt(AdsType, 1)
                                // The new position is written before the list is indexed. A stored
                                // 3 with only two candidates therefore saves 4 and then throws,
                                // giving NO_DATA_FOUND; later calls save 5, then 1, and serving
                                // resumes. A value outside 1 to 5 matches no branch, so the loop
                                // moves on to the next child.
                                when (preferenceIndex) {
                                    1 -> if (adsId.size == 1) {
                                        editor.putInt(AdsType, 1)
                                        editor.apply()
                                        mIds[0] = adsId[0]
                                        mIds[1] = adTokens[0]
                                        return mIds
                                    } else {
                                        editor.putInt(AdsType, 2)
                                        editor.apply()
                                        mIds[0] = adsId[0]
                                        mIds[1] = adTokens[0]
                                        return mIds
                                    }
                                    2 -> if (adsId.size == 2) {
                                        editor.putInt(AdsType, 1)
                                        editor.apply()
                                        mIds[0] = adsId[1]
                                        mIds[1] = adTokens[1]
                                        return mIds
                                    } else {
                                        editor.putInt(AdsType, 3)
                                        editor.apply()
                                        mIds[0] = adsId[1]
                                        mIds[1] = adTokens[1]
                                        return mIds
                                    }
                                    3 -> if (adsId.size == 3) {
                                        editor.putInt(AdsType, 1)
                                        editor.apply()
                                        mIds[0] = adsId[2]
                                        mIds[1] = adTokens[2]
                                        return mIds
                                    } else {
                                        editor.putInt(AdsType, 4)
                                        editor.apply()
                                        mIds[0] = adsId[2]
                                        mIds[1] = adTokens[2]
                                        return mIds
                                    }
                                    4 -> if (adsId.size == 4) {
                                        editor.putInt(AdsType, 1)
                                        editor.apply()
                                        mIds[0] = adsId[3]
                                        mIds[1] = adTokens[3]
                                        return mIds
                                    } else {
                                        editor.putInt(AdsType, 5)
                                        editor.apply()
                                        mIds[0] = adsId[3]
                                        mIds[1] = adTokens[3]
                                        return mIds
                                    }
                                    // Position 5 always wraps to 1, so with more than five
                                    // candidates only the first five are ever served.
                                    5 -> {
                                        editor.putInt(AdsType, 1)
                                        editor.apply()
                                        mIds[0] = adsId[4]
                                        mIds[1] = adTokens[4]
                                        return mIds
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (ex: IndexOutOfBoundsException) {
            return setNoDataFound()
        } catch (ex: JsonSyntaxException) {
            return setNoDataFound()
        } catch (ex: NumberFormatException) {
            return setNoDataFound()
        } catch (ex: NullPointerException) {
            return setNoDataFound()
        } catch (ex: Exception) {
            return setNoDataFound()
        }

    }

    // Reached when the list is empty or null, or when the second pass found no child with enable
    // == 1 that decided the result.
    return setDefaultData()
}

/**
 * Both slots hold DEFAULT, so callers can check either index.
 */
fun setDefaultData(): Array<String?> {

    return arrayOf(DEFAULT, DEFAULT)
}

/**
 * Both slots hold NO_DATA_FOUND.
 */
fun setNoDataFound(): Array<String?> {
    return arrayOf(NO_DATA_FOUND, NO_DATA_FOUND)
}
