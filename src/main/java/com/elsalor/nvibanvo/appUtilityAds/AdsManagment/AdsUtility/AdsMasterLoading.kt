/*
 * Chooses which ad network and token to use for an ad type, using the live configuration JSON
 * stored in Realm, and returns a two-element array of keyword and token. adsIds parses the stored
 * list and then makes two passes over it. The first pass gathers the eligible networks of every
 * enabled entry with that name. The second pass picks from the first child whose enable is 1: a
 * fixed network, the CUSTOM marker, or, for ALTERNATIVE, the next gathered network in a rotation
 * whose slot persists in the passed SharedPreferences. setDefaultData and setNoDataFound build the
 * sentinel pairs that the fallback paths return.
 */
package com.elsalor.nvibanvo.appUtilityAds.AdsManagment.AdsUtility

import android.content.SharedPreferences
import android.util.Log
import com.elsalor.nvibanvo.appUtilityAds.AdsManagment.AdsPojo.LiveVersionData
import com.elsalor.nvibanvo.appUtilityAds.DBControllers.getTableSetUp
import com.elsalor.nvibanvo.appUtilityAds.ExtraClasses.ROW_ID_LIVE_ADS_RESPONSE
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import io.realm.Realm

/**
 * Returns DEFAULT when nothing is stored, the JSON cannot be parsed, the list is empty, or the
 * second pass acts on no child. Returns NO_DATA_FOUND when the first pass gathers no network, the
 * count gate fails, the picked child has no keyword, or an exception is raised after parsing.
 * isFacebook takes priority over isShow, and isShow over the count gate.
 */
fun adsIds(adsType: String, preferences: SharedPreferences, cont: Int, isShow: Boolean, isFacebook: Boolean): Array<String>
{
    val realm = Realm.getDefaultInstance()
    val liveVersionData = try
    {
        val adsJsonDataBase = getTableSetUp(realm, ROW_ID_LIVE_ADS_RESPONSE)
        Log.e("====mAdsData=====", "XXXXXXXXXXXXX====> $adsJsonDataBase")
        if (adsJsonDataBase == "null" || adsJsonDataBase == "NO_DATA_FOUND") return setDefaultData()
        val type = object : TypeToken<ArrayList<LiveVersionData>>() {}.type
        Gson().fromJson<ArrayList<LiveVersionData>>(adsJsonDataBase, type)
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
    if (liveVersionData != null && liveVersionData.isNotEmpty())
    {
        try
        {
            val editor = preferences.edit()
            // Every return of this array first sets both slots, so its initial values never reach
            // the caller.
            val data = arrayOf("", "")
            // Parallel lists: index i of keywordList names the network whose token sits at index i
            // of dataList, and the rotation reads both with the same index.
            val keywordList = ArrayList<String>()
            val dataList = ArrayList<String>()
            for (datData in liveVersionData)
            {
                // Only entries whose enable is exactly 1 count; several entries with the same name
                // all add to the lists, in list order.
                if (datData.admName == adsType && datData.enable == 1)
                {
                    // A Facebook request returns at once and never fills keywordList. If no entry
                    // has a Facebook child whose enable is not -1, the later empty check therefore
                    // yields NO_DATA_FOUND.
                    if (isFacebook)
                    {
                        for (child in datData.ad_chield)
                        {
                            val keyword = child.adKeyword
                            if (child.enable != -1 && keyword == "Facebook")
                            {
                                data[0] = keyword
                                data[1] = child.adToken
                                return data
                            }
                        }
                    }
                    else if (isShow)
                    {
                        for (child in datData.ad_chield)
                        {
                            val keyword: String? = child.adKeyword
                            // Children with enable -1 and the ALTERNATIVE and CUSTOM markers are
                            // left out, so the lists hold only real networks; a child with enable
                            // 0 is still gathered here, though the second pass acts only on enable
                            // 1.
                            if (child.enable != -1 && keyword != null && keyword != "ALTERNATIVE" && keyword != "CUSTOM")
                            {
                                keywordList.add(keyword)
                                dataList.add(child.adToken)
                            }
                        }
                    }
                    else if (datData.count.toInt() <= cont)
                    {
                        for (child in datData.ad_chield)
                        {
                            val keyword: String? = child.adKeyword
                            if (child.enable != -1 && keyword != null && keyword != "ALTERNATIVE" && keyword != "CUSTOM")
                            {
                                keywordList.add(keyword)
                                dataList.add(child.adToken)
                            }
                        }
                    }
                    else
                        return setNoDataFound()
                }
            }
            // Second pass over the same entries: it acts on the first child whose enable is 1, and
            // every branch below returns. The exception is a stored slot outside 1 to 5; then the
            // loop moves on to the next such child, and if none remains the call ends in DEFAULT.
            if (keywordList.isNotEmpty())
            {
                for (datData in liveVersionData)
                {
                    if (datData.admName == adsType && datData.enable == 1)
                    {
                        for (child in datData.ad_chield)
                        {
                            if (child.enable == 1)
                            {
                                // Gson leaves a JSON null name null whatever the field's type; such a child
                                // names no network.
                                data[0] = child.adKeyword as String? ?: return setNoDataFound()
                                if (data[0] == "CUSTOM")
                                {
                                    data[0] = "CUSTOM"
                                    data[1] = "CUSTOM"
                                    return data
                                }
                                // Any named network other than ALTERNATIVE is returned with its
                                // own token and leaves the rotation slot untouched.
                                if (data[0] != "ALTERNATIVE")
                                {
                                    data[1] = child.adToken
                                    return data
                                }
                                // Rotates through the collected networks, storing the next slot per ad type
                                val preferenceIndex = preferences.getInt(adsType, 1)
                                // Slot n returns entry n-1 and stores n+1, or 1 when n equals the
                                // list size; with three networks, calls get entries 0, 1, 2 and
                                // then 0 again. apply updates the in-memory preferences at once,
                                // so the next call sees the new slot. The slot is written before
                                // the lists are read, so a slot beyond the current list size still
                                // advances while the read throws and the call returns
                                // NO_DATA_FOUND.
                                when (preferenceIndex)
                                {
                                    1 ->
                                    {
                                        if (keywordList.size == 1)
                                        {
                                            editor.putInt(adsType, 1)
                                            editor.apply()
                                            data[0] = keywordList[0]
                                            data[1] = dataList[0]
                                            return data
                                        }
                                        else
                                        {
                                            editor.putInt(adsType, 2)
                                            editor.apply()
                                            data[0] = keywordList[0]
                                            data[1] = dataList[0]
                                            return data
                                        }
                                    }
                                    2 ->
                                    {
                                        if (keywordList.size == 2)
                                        {
                                            editor.putInt(adsType, 1)
                                            editor.apply()
                                            data[0] = keywordList[1]
                                            data[1] = dataList[1]
                                            return data
                                        }
                                        else
                                        {
                                            editor.putInt(adsType, 3)
                                            editor.apply()
                                            data[0] = keywordList[1]
                                            data[1] = dataList[1]
                                            return data
                                        }
                                    }
                                    3 ->
                                    {
                                        if (keywordList.size == 3)
                                        {
                                            editor.putInt(adsType, 1)
                                            editor.apply()
                                            data[0] = keywordList[2]
                                            data[1] = dataList[2]
                                            return data
                                        }
                                        else
                                        {
                                            editor.putInt(adsType, 4)
                                            editor.apply()
                                            data[0] = keywordList[2]
                                            data[1] = dataList[2]
                                            return data
                                        }
                                    }
                                    4 ->
                                    {
                                        if (keywordList.size == 4)
                                        {
                                            editor.putInt(adsType, 1)
                                            editor.apply()
                                            data[0] = keywordList[3]
                                            data[1] = dataList[3]
                                            return data
                                        }
                                        else
                                        {
                                            editor.putInt(adsType, 5)
                                            editor.apply()
                                            data[0] = keywordList[3]
                                            data[1] = dataList[3]
                                            return data
                                        }
                                    }
                                    // Slot 5 always resets to 1 and reads entry 4; with fewer than
                                    // five networks the read throws and the call returns
                                    // NO_DATA_FOUND.
                                    5 ->
                                    {
                                        editor.putInt(adsType, 1)
                                        editor.apply()
                                        data[0] = keywordList[4]
                                        data[1] = dataList[4]
                                        return data
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else
            {
                Log.e("TTTTTT", "----------No Data Found---->")
                return setNoDataFound()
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
    }
    // Reached when the list is null or empty, or when the second pass acts on no child.
    return setDefaultData()
}
/**
 * Sentinel pair for a missing or unreadable configuration; both slots hold the marker, so callers
 * can test either one.
 */
fun setDefaultData(): Array<String>
{
    return arrayOf("DEFAULT", "DEFAULT")
}
/**
 * Sentinel pair for a configuration that was read but gave no network for this request, or whose
 * selection threw.
 */
fun setNoDataFound(): Array<String>
{
    return arrayOf("NO_DATA_FOUND", "NO_DATA_FOUND")
}
