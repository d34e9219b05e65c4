/*
 * Downloads the ad list JSON on a background thread and stores it under the key
 * CustomUtility.CustomAdID. The URL arrives as the first execute parameter. doInBackground returns
 * the body or null. onPostExecute, on the main thread, saves any response holding an "Apps" key
 * and reports onSuccess; every other outcome reports onFailed.
 */
package com.velsator.kaykro.async;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Process;
import android.util.Log;

import com.velsator.kaykro.Common.CustomUtility;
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
    private String isUpdate;
    private DatabaseRoyal databaseHelperCustomAds;
    /**
     * Reads the store once here to record whether a response already existed under the key; that
     * flag is passed unchanged to setResponse when saving.
     */
    public CustomAdsSync(Context context,CustomAdsInit customAdsInit){
        this.customAdsInit=customAdsInit;
        this.databaseHelperCustomAds = new DatabaseRoyal(context);
        String storeResponse = databaseHelperCustomAds.getResponse(CustomUtility.CustomAdID);
        if (storeResponse == null) {
            isUpdate="false";
        } else {
            isUpdate="true";
        }
    }
    @Override
    protected String doInBackground(String... params) {
        // Raises the worker thread's priority for the blocking network call.
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_DISPLAY);
        String sResponse = null;
        try {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(params[0]).get().build();
            Response response = client.newCall(request).execute();
            // Every failure path yields null: sResponse is assigned only after the body is read,
            // so the IOException and rejected-execution branches fall through and return it unset.
            sResponse = response.body().string();
            return sResponse;
        }
        catch (SocketTimeoutException ex) {
            ex.printStackTrace();
            return null;
        }
        catch (RejectedExecutionException | IllegalStateException ignored) {

        }
        catch (IOException ex){
            ex.printStackTrace();
        }
        catch (Exception ex){
            ex.printStackTrace();
            return null;
        }
        return sResponse;
    }

    @Override
    protected void onPostExecute(String response) {
        super.onPostExecute(response);
        // A null response from any download failure goes to the final else and reports onFailed.
        if (response != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // Valid JSON without an "Apps" key stores nothing and reports onFailed.
                if (jsonObject.has("Apps")){
                            Log.e("--------","EEEEEEEEEEEEEEEE---1-> ");
                    // Stores the trimmed body, so surrounding whitespace never reaches the
                    // database.
                    databaseHelperCustomAds.setResponse(CustomUtility.CustomAdID, response.trim(), isUpdate);
                    if (customAdsInit!=null){
                        customAdsInit.onSuccess();
                    }
                } else if (customAdsInit!=null){
                    customAdsInit.onFailed();
                }
            } catch (JSONException e) {
                Log.e("--------","EEEEEEEEEEEEEEEE---2-> ");
                e.printStackTrace();
                if (customAdsInit!=null){
                    customAdsInit.onFailed();
                }
            }catch (Exception ex){
                Log.e("--------","EEEEEEEEEEEEEEEE---3-> "+ex);
                ex.printStackTrace();
                if (customAdsInit!=null){
                    customAdsInit.onFailed();
                }
            }
        } else {
            Log.e("--------","EEEEEEEEEEEEEEEE---4-> ");
            if (customAdsInit!=null){
                customAdsInit.onFailed();
            }
        }
    }
}
