/*
 * Chooses which cross-promotion entry to show from the stored ad catalogue and makes sure its two
 * images are available. mAdsList parses the stored JSON into categories. getApk walks them
 * round-robin with static cursors shared by all instances, skipping apps that are already
 * installed. AdsRequest turns the chosen position into image and banner URLs, then answers from
 * the on-disk cache or starts a download.
 */
package com.elsalor.nvibanvo.Common;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.caldabex.dravkjofate.FramesModel.AdData;
import com.caldabex.dravkjofate.FramesModel.Category;
import com.elsalor.nvibanvo.async.AdsLoaded;
import com.elsalor.nvibanvo.async.AdsLoadingSync;
import com.elsalor.nvibanvo.database.DatabaseRoyal;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AdsInit {

    /**
     * Next index to try; it is static, so the rotation continues across calls and instances.
     */
    public static int mAdsMax = 0;
    public static int mAdsAnswer;
    /**
     * Count of consecutive skipped entries in the current search; reaching the list size means no
     * entry is eligible.
     */
    public static int getApkCount = 0;

    /**
     * Returns null when nothing is stored, when the JSON lacks "Apps", or when parsing throws.
     */
    public ArrayList<Category> mAdsList(Context context) {
        ArrayList<Category> mCategoryList = null;
        String ResponseData = new DatabaseRoyal(context).getResponse(CustomUtility.CustomAdID);
        if (ResponseData != null) {
            try {
                JSONObject jsonObject = new JSONObject(ResponseData);
                if (jsonObject.has("Apps")) {
                    mCategoryList = new ArrayList<>();
                    AdData mAdData = new Gson().fromJson(ResponseData, AdData.class);
                    mCategoryList = mAdData.getApps().getCategory();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mCategoryList;
    }

    public int getApk(Context context, ArrayList<Category> mAdsList) {
        if (mAdsList.size() == 0)
            return -1;

        if (mAdsMax >= mAdsList.size())
            mAdsMax = 0;

        // Example: with a list of size 3 and mAdsMax at 3, the cursor resets to 0, so mAdsAnswer
        // is 0, mAdsMax becomes 1, and mAdsMax - 1 returns 0.
        mAdsAnswer = mAdsMax++;

        // GameZop and Qureka entries are returned without the install check.
        if (mAdsList.get(mAdsAnswer).getApp_package().equals(CustomUtility.GameZop)) {
            getApkCount = 0;
            return mAdsMax - 1;
        } else if (mAdsList.get(mAdsAnswer).getApp_package().equals(CustomUtility.Qureka)) {
            getApkCount = 0;
            return mAdsMax - 1;
        }

        String packageName = CustomUtility.PlayStoreUrl + mAdsList.get(mAdsAnswer).getApp_package();
        // The prefix ends in "id=", so cutting after the first "=" gives back the app_package
        // value.
        packageName = packageName.substring(packageName.indexOf("=") + 1);

        // Only advertise apps that are not installed yet
        if (!packageName.equals("packageName") && getLaunchIntent(context, packageName) == null) {
            getApkCount = 0;
            return mAdsMax - 1;
        } else {
            // Example with [A installed, B not installed] and the cursor at 0: A is skipped and
            // the count becomes 1 of 2, then the recursive call picks B and returns 1. Recursion
            // depth is bounded by the list size.
            if ((++getApkCount) == mAdsList.size()) {
                getApkCount = 0;
                return -1;
            } else {
                return getApk(context, mAdsList);
            }
        }

    }

    public static Intent getLaunchIntent(Context context, String packageName) {
        return context.getPackageManager().getLaunchIntentForPackage(packageName);
    }


    public void AdsRequest(final Context mContext, final ArrayList<Category> mCategoryAdsList, final AdsLoaded adsLoaded) {
        try {

            // A result of -1 (nothing eligible) makes the get below throw
            // IndexOutOfBoundsException, which the catch reports as onFailed.
            int adsPosition = getApk(mContext, mCategoryAdsList);
            Log.e("========", "XXXXXXXXXXX==pos===> " + adsPosition);

            for (int i = 0; i < mCategoryAdsList.size(); i++) {
                Log.e("========", "XXXXXXXXXXX==getApp_package===> " + mCategoryAdsList.get(i).getApp_package());
            }

            // Order matters: index 0 holds the image URL and index 1 the banner URL.
            ArrayList<String> adsLink = new ArrayList<>();

            String image = CustomUtility.SS_Primary + mCategoryAdsList.get(adsPosition).getApp_image();
            String banner = CustomUtility.SS_Primary + mCategoryAdsList.get(adsPosition).getApp_banner();

            adsLink.add(image);
            adsLink.add(banner);

            File mainFolder = new File(mContext.getFilesDir().toString(), CustomUtility.ASSERT_LOCATION);
            if (!mainFolder.exists()) {
                if (CustomUtility.isNetworkConnected(mContext)) {
                    new AdsLoadingSync(mContext, adsLink, adsLoaded, adsPosition).execute();
                } else {
                    adsLoaded.onFailed();
                }
            } else {
                // Cached files are named by the last path segment of each URL, and both must exist
                // to skip downloading.
                File imgAds = new File(mainFolder, image.substring(image.lastIndexOf('/') + 1));
                File bannerAds = new File(mainFolder, banner.substring(banner.lastIndexOf('/') + 1));
                if (imgAds.exists() && bannerAds.exists()) {
                    // On a cache hit, the listener is called before this method returns.
                    adsLoaded.onLoaded(adsLink, adsPosition);
                } else {
                    if (CustomUtility.isNetworkConnected(mContext)) {
                        new AdsLoadingSync(mContext, adsLink, adsLoaded, adsPosition).execute();
                    } else {
                        adsLoaded.onFailed();
                    }
                }
            }
        } catch (IndexOutOfBoundsException | NullPointerException ex) {
            ex.printStackTrace();
            adsLoaded.onFailed();
        } catch (Exception exp) {
            exp.printStackTrace();
            adsLoaded.onFailed();
        }
    }

}
