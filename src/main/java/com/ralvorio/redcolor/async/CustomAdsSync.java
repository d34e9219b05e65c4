/*
 * Downloads text from a URL on an AsyncTask worker thread with OkHttp and judges it on the main
 * thread. doInBackground returns the body, or null on any exception. onPostExecute parses it as a
 * JSON object. Only when it has an "Apps" key is the trimmed text saved in DatabaseRoyal under
 * CustomUtility.CustomAdID, followed by onSuccess. Every other outcome calls onFailed. The
 * constructor reads the database before the task runs, and that reading sets the flag passed along
 * when saving.
 */
package com.ralvorio.redcolor.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.ralvorio.redcolor.Common.CustomUtility;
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
     * Either "true" or "false", passed as the third argument to setResponse.
     */
    private String isUpdate;

    public CustomAdsSync(Context context, CustomAdsInit customAdsInit) {
        this.customAdsInit = customAdsInit;
        databaseHelperCustomAds = new DatabaseRoyal(context);
        // Evaluated once, before the request runs, so it records whether a response for this key
        // existed when the task was created.
        isUpdate = databaseHelperCustomAds.getResponse(CustomUtility.CustomAdID) == null ? "false" : "true";
    }

    @Override
    protected String doInBackground(String... params) {
        // Applies to the calling thread, which is the AsyncTask worker, not the UI thread.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_DISPLAY);
        String response = "";
        try {
            OkHttpClient client = new OkHttpClient();

            // params[0] is the URL. Calling execute() with no argument throws
            // ArrayIndexOutOfBoundsException, which the generic catch turns into null.
            Request request = new Request.Builder()
                    .url(params[0])
                    .get()
                    .build();

            // Synchronous call that blocks the worker until the response or an error arrives.
            Response responses = client.newCall(request).execute();

            // The HTTP status is not inspected. Any body text goes on to onPostExecute, which
            // decides by its JSON content.
            response = responses.body().string();
            return response;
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
        // Reached after the IOException catch and the RejectedExecution/IllegalState catch, so
        // each failure path ends in null.
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);

        // A null result means the fetch failed, and the else branch reports it as onFailed.
        if (s != null) {
            try {
                JSONObject jsonObject = new JSONObject(s);

                // Valid JSON without "Apps" stores nothing and reports onFailed.
                if (jsonObject.has("Apps")) {
                    Log.e("--------", "EEEEEEEEEEEEEEEE---1-> ");
                    // Stores the raw trimmed text rather than a re-serialized form of the parsed
                    // object.
                    databaseHelperCustomAds.setResponse(CustomUtility.CustomAdID, s.trim(), isUpdate);
                    if (customAdsInit != null) {
                        customAdsInit.onSuccess();
                    }
                } else if (customAdsInit != null) {
                    customAdsInit.onFailed();
                }
            } catch (JSONException e) {
                // Reached for text that is not a JSON object, such as an HTML page or a JSON array
                // like "[]".
                Log.e("--------", "EEEEEEEEEEEEEEEE---2-> ");

                e.printStackTrace();
                if (customAdsInit != null) {
                    customAdsInit.onFailed();
                }
            } catch (Exception e) {
                // Also catches exceptions thrown by setResponse. In that case onSuccess has not
                // run, so only onFailed is reported.
                Log.e("--------", "EEEEEEEEEEEEEEEE---3-> " + e);

                e.printStackTrace();
                if (customAdsInit != null) {
                    customAdsInit.onFailed();
                }
            }
        } else {
            Log.e("--------", "EEEEEEEEEEEEEEEE---4-> ");

            if (customAdsInit != null) {
                customAdsInit.onFailed();
            }
        }
    }
}
