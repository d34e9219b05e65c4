/*
 * Background task that downloads the ad catalogue JSON from the URL passed to execute and caches
 * it in DatabaseRoyal. The constructor checks for an existing cached row so the later write
 * updates instead of inserting. doInBackground fetches the body off the main thread. onPostExecute
 * parses it and reports success or failure through CustomAdsInit when a listener is set.
 */
package com.elsalor.nvibanvo.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.elsalor.nvibanvo.Common.CustomUtility;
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

    private DatabaseRoyal databaseHelperCustomAds;
    private CustomAdsInit customAdsInit;
    /**
     * "true" when a row already exists under CustomAdID; fixed at construction and passed to
     * setResponse to choose update or insert.
     */
    private String isUpdate;

    public CustomAdsSync(final Context context, final CustomAdsInit customAdsInit) {
        this.customAdsInit = customAdsInit;
        databaseHelperCustomAds = new DatabaseRoyal(context);
        String strAdID = databaseHelperCustomAds.getResponse(CustomUtility.CustomAdID);
        isUpdate = strAdID == null ? "false" : "true";
    }

    protected String doInBackground(String... args) {
        // Raises the priority of the pool thread running this task to the display-urgent level.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_DISPLAY);
        try {
            OkHttpClient httpClient = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(args[0])
                    .get()
                    .build();
            Response response = httpClient.newCall(request).execute();
            // The body is returned whatever the HTTP status; args[0] must hold the URL.
            return response.body().string();
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
        } catch (RejectedExecutionException | IllegalStateException e) {
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every caught failure falls through to null, which onPostExecute reports as onFailed.
        return null;
    }

    protected void onPostExecute(String response) {
        // Runs on the main thread, so the JSON parse, the database write and the callbacks all
        // happen there.
        super.onPostExecute(response);
        if (response != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has("Apps")) {
                    Log.e("--------", "EEEEEEEEEEEEEEEE---1-> ");
                    // Only a response with an Apps key is stored, trimmed, under CustomAdID. Other
                    // valid JSON is dropped and reported through onFailed.
                    databaseHelperCustomAds.setResponse(CustomUtility.CustomAdID, response.trim(), isUpdate);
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
                // Also catches a SQLiteException from setResponse, or anything onSuccess throws,
                // so such a throw from onSuccess is followed by onFailed.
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
