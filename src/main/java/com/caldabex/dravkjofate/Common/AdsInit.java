/*
 * Picks one promoted app from a stored JSON list and gets its two images ready. mAdsList parses
 * the saved response into Category entries. AdsRequest then calls getApk, which walks that list
 * round-robin using the static cursor mAdsMax. It passes the chosen index and image URLs to
 * AdsLoaded, either at once when both files are already in the custom_ads folder or after
 * AdsLoadingSync fetches them. The counters are static, so every instance shares them and the
 * rotation carries on from one call to the next.
 */
package com.caldabex.dravkjofate.Common;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.caldabex.dravkjofate.FramesModel.AdData;
import com.caldabex.dravkjofate.FramesModel.Category;
import com.caldabex.dravkjofate.async.AdsLoaded;
import com.caldabex.dravkjofate.async.AdsLoadingSync;
import com.elsalor.nvibanvo.database.DatabaseRoyal;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AdsInit {

    /**
     * Index of the entry chosen by the latest getApk call.
     */
    public static int mAdsAnswer = 0;
    /**
     * Index that getApk tries next; it wraps to 0 once it reaches the list size.
     */
    public static int mAdsMax = 0;
    /**
     * Number of entries skipped in a row; it is reset on a hit, and reaching the list size ends
     * the search.
     */
    public static int getApkCount = 0;

    /**
     * Returns null when no response is stored under CustomAdID, when the JSON has no top-level
     * "Apps" key, or when parsing throws; otherwise Gson maps the whole text onto AdData and the
     * Category list is taken from it.
     */
    public ArrayList<Category> mAdsList(Context mContext) {
        DatabaseRoyal database = new DatabaseRoyal(mContext);
        String readJson = database.getResponse(CustomUtility.CustomAdID);
        ArrayList<Category> mAdsList = null;

        try {
            if (readJson != null) {
                JSONObject mainjson = new JSONObject(readJson);
                if (mainjson.has("Apps")) {
                    mAdsList = new ArrayList<Category>();
                    Gson gson = new Gson();
                    mAdsList = gson.fromJson(readJson, AdData.class).getApps().getCategory();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mAdsList;
    }

    /**
     * Returns the index of the next entry to show, or -1 for an empty list or when every entry was
     * skipped; the list must not be null.
     */
    public int getApk(Context mContext, ArrayList<Category> mAdsList) {
        int repeat = -1;

        if (mAdsList.size() == 0) {
            return repeat;
        }

        // Wraps the cursor: with 3 entries and mAdsMax at 3, the pick restarts at index 0 and
        // mAdsMax becomes 1.
        if (mAdsMax >= mAdsList.size()) {
            mAdsMax = 0;
        }

        mAdsAnswer = mAdsMax;
        mAdsMax++;

        // Entries whose package equals the GameZop or Qureka marker are picked without the install
        // check.
        if (mAdsList.get(mAdsAnswer).getApp_package().equals(CustomUtility.GameZop) || mAdsList.get(mAdsAnswer).getApp_package().equals(CustomUtility.Qureka)) {
            getApkCount = 0;
            repeat = mAdsAnswer;
        } else {

            String game_id = CustomUtility.PlayStoreUrl + mAdsList.get(mAdsAnswer).getApp_package();
            // Cuts everything up to the first '=', which is the one in "?id=", so the package name
            // comes back as it was, e.g. "com.example.app".
            game_id = game_id.substring(game_id.indexOf("=") + 1);

            // Only advertise apps that are not installed yet; otherwise move on to the next one
            if (!game_id.equals("packageName") && getLaunchIntent(mContext, game_id) == null) {
                repeat = mAdsAnswer;
                getApkCount = 0;
            } else {
                getApkCount++;
                // Each skip recurses once; with 3 entries that are all installed, the third skip
                // makes getApkCount 3 and the search returns -1 instead of recursing without end.
                if (getApkCount == mAdsList.size()) {
                    getApkCount = 0;
                    repeat = -1;
                } else {
                    repeat = getApk(mContext, mAdsList);
                }
            }
       }
        return repeat;
    }



    public void AdsRequest(Context mContext, ArrayList<Category> mAdsList, AdsLoaded mAdsLoaded) {
        try {
            // A result of -1 makes the get calls below throw IndexOutOfBoundsException, which the
            // catch turns into onFailed.
            int adsPos = getApk(mContext, mAdsList);
            String adapp_image = "";
            String adapp_banner = "";

            Log.e("========", "XXXXXXXXXXX==pos===> " + adsPos);
            for(int q=0;q<mAdsList.size();q++){
                Log.e("========", "XXXXXXXXXXX==getApp_package===> " + mAdsList.get(q).getApp_package());
            }


            ArrayList<String> imglist = new ArrayList<>();
            // Both URLs are SS_Primary plus the entry's relative path; imglist holds the image
            // first and the banner second.
            adapp_image = CustomUtility.SS_Primary + mAdsList.get(adsPos).getApp_image();
            adapp_banner = CustomUtility.SS_Primary + mAdsList.get(adsPos).getApp_banner();

            imglist.add(adapp_image);
            imglist.add(adapp_banner);

            String dir = mContext.getFilesDir().toString();
            File folder = new File(dir, CustomUtility.ASSERT_LOCATION);


            if (folder.exists()) {

                // The cached file name is the URL's last path segment, so two entries with the
                // same file name map to one local file.
                File file_image = new File(folder, adapp_image.substring(adapp_image.lastIndexOf('/') + 1));
                File file_banner = new File(folder, adapp_banner.substring(adapp_banner.lastIndexOf('/') + 1));

                // onLoaded is called at once only when both files exist locally; if either one is
                // missing, both URLs go to AdsLoadingSync.
                if (file_image.exists() && file_banner.exists()) {
                    mAdsLoaded.onLoaded(imglist, adsPos);

                } else {
                    // Without a validated connection nothing can be fetched, so the caller gets
                    // onFailed.
                    if (CustomUtility.isNetworkConnected(mContext)) {
                        new AdsLoadingSync(mContext, imglist, mAdsLoaded, adsPos).execute();
                    } else {
                        mAdsLoaded.onFailed();
                    }
                }

            } else {
                if (CustomUtility.isNetworkConnected(mContext)) {
                    new AdsLoadingSync(mContext, imglist, mAdsLoaded, adsPos).execute();
                } else {
                    mAdsLoaded.onFailed();

                }

            }

        } catch (IndexOutOfBoundsException | NullPointerException e) {
            // Any exception in this method is reported once through onFailed, after its stack
            // trace is printed.
            e.printStackTrace();
            mAdsLoaded.onFailed();

        } catch (Exception e) {
            e.printStackTrace();
            mAdsLoaded.onFailed();

        }

    }

    /**
     * Returns null when the package is not installed or has no launcher activity, and getApk
     * treats null as not installed.
     */
    public static Intent getLaunchIntent(Context context, String game_id) {
        return context.getPackageManager().getLaunchIntentForPackage(game_id);
    }

}
