/*
 * Picks a promotional ad from the catalogue cached in DatabaseRoyal and prepares its two images.
 * mAdsList parses the stored JSON into categories, and AdsRequest calls getApk to choose an index.
 * It then reports through AdsLoaded at once when both image files already sit in the custom_ads
 * files directory, after AdsLoadingSync downloads them when online, or as a failure when offline.
 * getApk rotates through the list with static counters shared by every instance, so successive
 * requests cycle through the ads.
 */
package com.velsator.kaykro.Common;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.caldabex.dravkjofate.FramesModel.AdData;
import com.caldabex.dravkjofate.FramesModel.Category;
import com.velsator.kaykro.async.AdsLoaded;
import com.velsator.kaykro.async.AdsLoadingSync;
import com.elsalor.nvibanvo.database.DatabaseRoyal;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AdsInit {

    /**
     * Returns null when nothing is cached, when the JSON lacks an Apps key or when parsing throws;
     * otherwise it returns the category list Gson maps from Apps.
     */
    public ArrayList<Category> mAdsList(final Context context) {
        DatabaseRoyal databaseRoyal = new DatabaseRoyal(context);
        String response = databaseRoyal.getResponse(CustomUtility.CustomAdID);
        ArrayList<Category> categoryArrayList = null;
        if (response != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has("Apps")) {
                    categoryArrayList = new ArrayList<>();
                    AdData adData = new Gson().fromJson(response, AdData.class);
                    categoryArrayList = adData.getApps().getCategory();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return categoryArrayList;
    }

    /**
     * Static round-robin state: mAdsMax is the next index to try, mAdsAnswer the last one tried,
     * getApkCount how many entries in a row were skipped.
     */
    public static int mAdsMax = 0, getApkCount = 0, mAdsAnswer = 0;

    public int getApk(final Context context,final ArrayList<Category> categoryArrayList) {



        if (categoryArrayList.size() == 0) {
            return -1;
        } else {
            int pos;
            // Wraps the cursor, which also covers a list that shrank since the last call; with
            // size 3, calls yield 0, 1, 2, 0.
            if (mAdsMax >= categoryArrayList.size()) mAdsMax = 0;
            pos = mAdsMax++;
            mAdsAnswer = pos;

            // GameZop and Qureka entries are accepted without any installed-app check.
            if (categoryArrayList.get(mAdsAnswer).getApp_package().equals(CustomUtility.GameZop) || categoryArrayList.get(mAdsAnswer).getApp_package().equals(CustomUtility.Qureka)) {
                getApkCount = 0;
                return pos;
            } else {

                String url = CustomUtility.PlayStoreUrl + categoryArrayList.get(mAdsAnswer).getApp_package();
                // Takes the text after the first '=' of the store URL, which is the app_package
                // itself: "...details?id=com.example.app" gives "com.example.app".
                String packageName = url.substring(url.indexOf("=") + 1);
                // Only an ad for an app that is not installed is chosen
                if (!packageName.equals("packageName") && getLaunchIntent(context, packageName) == null) {
                    getApkCount = 0;
                    return pos;
                } else {
                    // Each skip recurses to the next index; once the skips equal the list size,
                    // every entry was rejected and -1 comes back, e.g. 3 ads all installed give
                    // counts 1, 2, 3, then -1.
                    getApkCount++;
                    if (getApkCount == categoryArrayList.size()) {
                        getApkCount = 0;
                        return -1;
                    } else {
                        return getApk(context,categoryArrayList);
                    }
                }
            }
        }
    }

    public void AdsRequest(final Context context, final ArrayList<Category> categoryArrayList, final AdsLoaded adsInit) {
        try {
            int pos = getApk(context,categoryArrayList);                        // GET ADS INDEX FOR ARRAYLIST
            Log.e("========","XXXXXXXXXXX==pos===> "+pos);
            for(int i=0 ;i<categoryArrayList.size();i++){
                Log.e("========","XXXXXXXXXXX==getApp_package===> "+categoryArrayList.get(i).getApp_package());
            }

            final ArrayList<String> ads_img = new ArrayList<>();
            // A -1 from getApk makes get throw IndexOutOfBoundsException, which the catch turns
            // into onFailed.
            final String app_image = CustomUtility.SS_Primary + categoryArrayList.get(pos).getApp_image();
            final String app_banner = CustomUtility.SS_Primary + categoryArrayList.get(pos).getApp_banner();
            ads_img.add(app_image);
            ads_img.add(app_banner);

            String dirPath = context.getFilesDir().toString();
            File assert_location = new File(dirPath, CustomUtility.ASSERT_LOCATION);
            if (assert_location.exists()) {
                // Cached files are named by the last path segment of each URL, and both must exist
                // to skip the download.
                File img_ads_path = new File(assert_location, app_image.substring(app_image.lastIndexOf('/') + 1));
                File banner_ads_path = new File(assert_location, app_banner.substring(app_banner.lastIndexOf('/') + 1));
                if (img_ads_path.exists() && banner_ads_path.exists()) {
                    adsInit.onLoaded(ads_img, pos);
                } else if (CustomUtility.isNetworkConnected(context)) new AdsLoadingSync(context, ads_img, adsInit, pos).execute();
                else adsInit.onFailed();

            } else if (CustomUtility.isNetworkConnected(context)) new AdsLoadingSync(context, ads_img, adsInit, pos).execute();
            else adsInit.onFailed();

        } catch (IndexOutOfBoundsException | NullPointerException e) {
            e.printStackTrace();
            adsInit.onFailed();
        } catch (Exception e) {
            e.printStackTrace();
            adsInit.onFailed();
        }
    }

    public static Intent getLaunchIntent(Context context, String packageName) {
        return context.getPackageManager().getLaunchIntentForPackage(packageName);
    }


}
