package com.ralvorio.redcolor.appUtilityAds.AdsManagment

import android.content.Context
import android.content.Intent
import com.ralvorio.redcolor.appUtilityAds.DBControllers.mRetriveData
import com.ralvorio.redcolor.appUtilityAds.DBControllers.mRetriveDataTags
import com.ralvorio.redcolor.appUtilityAds.DatabaseUtility.TableAdvertisement
import com.ralvorio.redcolor.appUtilityAds.ExtraClasses.setTags
import io.realm.Realm

var getApkCount: Int=0

var mAdsMax:Int=0

const val NODE_API="Node_Api"

lateinit var indices: ArrayList<Int>

const val FILES=".json"

const val THIRD=".com"

const val SEPARATOR="/"

const val LinkCompact="_noheader/"

 fun import_s4() = "fan_seventeen"

 fun import_s2() = "cust_ads"

 private lateinit var customDataResult: ArrayList<TableAdvertisement>


//region mLoadingData
 fun mLoadingData(
    context: Context,realm: Realm) : TableAdvertisement? {
     if (!::customDataResult.isInitialized) {
         customDataResult=  mRetriveData(realm)
     }else if(customDataResult.size==0){
         customDataResult=  mRetriveData(realm)
     }
     setTags(mRetriveDataTags(realm))
     if(customDataResult.size!=0  ) {
         if (!::indices.isInitialized) {
             indices = ArrayList(customDataResult.size)


             for (i in 0 until customDataResult.size) {
                 indices.add(i)
             }

             indices.shuffle()
         }
     }
     val mCount= mGetApk(context)

     return if(mCount==-1){
         null
     }else {
         customDataResult[indices[mCount]]
     }
}


private fun mGetApk(mContext: Context): Int {
    if(::customDataResult.isInitialized && ::indices.isInitialized) {
        if (customDataResult.size == 0)
            return -1


        if (mAdsMax == customDataResult.size) {
            mAdsMax = 0
        }


       val mPackCurrent = customDataResult[indices[mAdsMax++]].INSTALL


        val packageName = mPackCurrent.subSequence(
            mPackCurrent.indexOf("=") + 1, mPackCurrent.length).toString()



        // Skip ads for this app itself or for apps that are already installed
        if (packageName == "com.ralvorio.redcolor" || getLaunchIntent(mContext, packageName) != null) {

            if(++getApkCount==customDataResult.size) {
                getApkCount=0
                return -1
            }

            return mGetApk(mContext)
        } else {

            getApkCount=0

            return (mAdsMax-1)
        }
}
    return -1
}



private fun getLaunchIntent(context: Context, packageName: String): Intent? {
    return context.packageManager.getLaunchIntentForPackage(packageName)
}




//endregion
