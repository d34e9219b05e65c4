/*
 * Downloads the ad catalogue from a URL on a background thread. On the main thread it then stores
 * the body under CustomUtility.CustomAdID when the body is JSON with an "Apps" key, and reports
 * the outcome through CustomAdsInit. The constructor must run first, because it decides whether
 * the save updates an existing row.
 */
package com.caldabex.dravkjofate.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.caldabex.dravkjofate.Common.CustomUtility;
import com.elsalor.nvibanvo.database.DatabaseRoyal;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.RejectedExecutionException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomAdsSync extends AsyncTask<String, Integer, String> {

    private CustomAdsInit customAdsInit;
    /**
     * "true" when a response was already stored at construction time, "false" otherwise; it is
     * passed to setResponse unchanged.
     */
    private String isUpdate = "false";
    private DatabaseRoyal databaseHelperCustomAds;

    public CustomAdsSync(Context context, CustomAdsInit customAdsInit) {
        this.customAdsInit = customAdsInit;
        this.databaseHelperCustomAds = new DatabaseRoyal(context);
        isUpdate = databaseHelperCustomAds.getResponse(CustomUtility.CustomAdID) == null ? "false" : "true";
    }

    @Override
    protected String doInBackground(String... strings) {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_DISPLAY);
        try {
            OkHttpClient client = new OkHttpClient();
            // strings[0] is the catalogue URL passed to execute(); a call with no arguments
            // throws, and the final catch turns that into null.
            Response response = client.newCall(getRequest(strings[0])).execute();
            return response.body().string();
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            return null;

        } catch (RejectedExecutionException | IllegalStateException e) {

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    private Request getRequest(String houseUrl) {
        return new Request.Builder()
                .url(houseUrl)
                .get()
                .build();
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        if (s != null) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                // A body that parses but lacks "Apps" is not stored and counts as a failure.
                if (jsonObject.has("Apps")) {
                    Log.e("--------", "EEEEEEEEEEEEEEEE---1-> ");
                    // The trimmed body is stored whole; if the listener is null, the result is
                    // only saved and nobody is notified.
                    databaseHelperCustomAds.setResponse(CustomUtility.CustomAdID, s.trim(), isUpdate);
                    if (customAdsInit != null)
                        customAdsInit.onSuccess();
                } else if (customAdsInit != null) {
                    customAdsInit.onFailed();
                }
            } catch (JSONException e) {
                Log.e("--------", "EEEEEEEEEEEEEEEE---2-> ");
                e.printStackTrace();
                if (customAdsInit != null)
                    customAdsInit.onFailed();
            } catch (Exception e) {
                Log.e("--------", "EEEEEEEEEEEEEEEE---3-> " + e);
                e.printStackTrace();
                if (customAdsInit != null)
                    customAdsInit.onFailed();
            }
        } else {
            Log.e("--------", "EEEEEEEEEEEEEEEE---4-> ");
            if (customAdsInit != null)
                customAdsInit.onFailed();
        }
    }
}
