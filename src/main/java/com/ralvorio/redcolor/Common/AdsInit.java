/*
 * Picks one cross-promotion entry from a cached JSON ad list and hands its image and banner to a
 * callback. mAdsList parses the response stored under CustomUtility.CustomAdID into categories.
 * AdsRequest calls getApk, which walks the list round-robin through the static cursor mAdsMax and
 * skips entries whose package already has a launch intent on the device. If both images for the
 * chosen entry are cached, AdsRequest reports onLoaded at once; if not, it starts AdsLoadingSync
 * when online and reports onFailed otherwise.
 */
package com.ralvorio.redcolor.Common;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.caldabex.dravkjofate.FramesModel.AdData;
import com.caldabex.dravkjofate.FramesModel.Category;
import com.ralvorio.redcolor.async.AdsLoaded;
import com.ralvorio.redcolor.async.AdsLoadingSync;
import com.elsalor.nvibanvo.database.DatabaseRoyal;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AdsInit {
    /**
     * Round-robin cursor shared by every instance; it holds the index the next getApk call tries
     * and wraps to 0 once it reaches the list size.
     */
    public static int mAdsMax = 0;
    /**
     * Counts entries skipped in the current search so getApk stops after one full pass; it is
     * reset to 0 whenever a search ends.
     */
    public static int getApkCount = 0;
    public static int mAdsAnswer = 0;

    /**
     * Returns null when nothing is stored, when the text is not JSON or has no "Apps" key, or when
     * Gson mapping throws; exceptions are printed and swallowed.
     */
    public ArrayList<Category> mAdsList(Context context) {
        ArrayList<Category> mCategoryArrayList = null;
        DatabaseRoyal databaseHelperCustomAds = new DatabaseRoyal(context);
        String storeResponse = databaseHelperCustomAds.getResponse(CustomUtility.CustomAdID);
        if (storeResponse != null) {
            try {
                JSONObject jsonObject = new JSONObject(storeResponse);
                if (jsonObject.has("Apps")) {
                    mCategoryArrayList = new ArrayList<Category>();
                    Gson gson = new Gson();
                    AdData aApp = gson.fromJson(storeResponse, AdData.class);
                    mCategoryArrayList = aApp.getApps().getCategory();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return mCategoryArrayList;
    }

    /**
     * Returns -1 for an empty list or when a whole pass was skipped. Example with three entries
     * and mAdsMax at 2: position 2 is tried and the cursor becomes 3, so the next call wraps to 0.
     * GameZop and Qureka entries are returned without an install check.
     */
    public int getApk(Context context, ArrayList<Category> mlist) {
        int mPos = 0;
        if (mlist.size() == 0) {
            return -1;
        } else {
            if (mAdsMax >= mlist.size()) {
                mAdsMax = 0;
            }
            mPos = mAdsMax++;
            mAdsAnswer = mPos;
            if (mlist.get(mAdsAnswer).getApp_package().equals(CustomUtility.GameZop) || mlist.get(mAdsAnswer).getApp_package().equals(CustomUtility.Qureka)) {
                getApkCount = 0;
                return mPos;
            } else {
                String mPackageName = CustomUtility.PlayStoreUrl + mlist.get(mAdsAnswer).getApp_package();
                // The text after the first "=" of the built URL is the stored package value
                // itself.
                String package_name = mPackageName.substring(mPackageName.indexOf("=") + 1);
            if (!package_name.equals("packageName")) {
                Intent LaunchIntent = getLaunchIntent(context, package_name);
                if (LaunchIntent == null) {
                        getApkCount = 0;
                        return mPos;
                }
            }
                // Installed apps and the literal value "packageName" count as skipped; the
                // recursive call tries the next cursor position until the count equals the list
                // size.
                if (++getApkCount == mlist.size()) {
                    getApkCount = 0;
                    return -1;
                    } else {
                        return getApk(context, mlist);
                    }
            }
        }
    }

    public void AdsRequest(Context mContext, ArrayList<Category> categoryList, AdsLoaded adsLoaded) {
        try {
            // A -1 result makes the get calls below throw IndexOutOfBoundsException, which the
            // catch turns into onFailed.
            int AdPosition = getApk(mContext, categoryList);
            Log.e("========", "XXXXXXXXXXX==pos===> " + AdPosition);
            for (int i = 0; i < categoryList.size();i++){
                Log.e("========","XXXXXXXXXXX==getApp_package===> "+categoryList.get(i).getApp_package());
            }
            ArrayList<String> mTempImg = new ArrayList<String>();
            String mImagePath = CustomUtility.SS_Primary + categoryList.get(AdPosition).getApp_image();
            String mBannerPath = CustomUtility.SS_Primary + categoryList.get(AdPosition).getApp_banner();
            mTempImg.add(mImagePath);
            mTempImg.add(mBannerPath);
            String file_path = mContext.getFilesDir().toString();
            File customAds = new File(file_path, CustomUtility.ASSERT_LOCATION);
            if (customAds.exists()) {
                // Cached files are looked up by the last path segment of each remote URL, and both
                // must exist to skip downloading.
                File MainImage = new File(customAds, mImagePath.substring(mImagePath.lastIndexOf('/') + 1));
                File BannerImage = new File(customAds, mBannerPath.substring(mBannerPath.lastIndexOf('/') + 1));
                if (!MainImage.exists() || !BannerImage.exists()) {
                    if (CustomUtility.isNetworkConnected(mContext)) {
                        new AdsLoadingSync(mContext, mTempImg, adsLoaded, AdPosition).execute();
                    } else {
                        adsLoaded.onFailed();
                    }
                } else {
                    // The list passed on holds the remote URLs, image first and banner second, not
                    // local file paths.
                    adsLoaded.onLoaded(mTempImg, AdPosition);
                }
            } else {
                if (CustomUtility.isNetworkConnected(mContext)) {
                    new AdsLoadingSync(mContext, mTempImg, adsLoaded, AdPosition).execute();
                } else {
                    adsLoaded.onFailed();
                }
            }
        } catch (IndexOutOfBoundsException | NullPointerException e1) {
            e1.printStackTrace();
            adsLoaded.onFailed();
        } catch (Exception e) {
            e.printStackTrace();
            adsLoaded.onFailed();
        }
    }

    public static Intent getLaunchIntent(Context mContext, String packageName) {
        return mContext.getPackageManager().getLaunchIntentForPackage(packageName);
    }
}
