/*
 * Makes sure every URL in the list has a local file. doInBackground creates the folder, then walks
 * urls in order, skipping files that already exist and stopping at the first failed download. Each
 * download goes to a ".part" file that is renamed only after the whole stream is written, so a
 * file under the final name is complete and later runs skip it. onPostExecute hands the result to
 * adsLoaded on the main thread.
 */
package com.ralvorio.redcolor.async;

import android.content.Context;
import android.os.AsyncTask;

import com.ralvorio.redcolor.Common.CustomUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Downloads an in-house ad's images into filesDir/custom_ads, each under the last segment of its
 * URL, then reports onLoaded(urls, pos), or onFailed when any of them could not be saved.
 */
public class AdsLoadingSync extends AsyncTask<Void, Void, Boolean> {
    private final File folder;
    private final ArrayList<String> urls;
    private final AdsLoaded adsLoaded;
    private final int pos;

    public AdsLoadingSync(Context context, ArrayList<String> urls, AdsLoaded adsLoaded, int pos) {
        this.folder = new File(context.getFilesDir(), CustomUtility.ASSERT_LOCATION);
        this.urls = urls;
        this.adsLoaded = adsLoaded;
        this.pos = pos;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        // If the folder cannot be created, the task fails before any URL is tried.
        if (!folder.exists() && !folder.mkdirs()) return false;
        for (String url : urls) {
            File file = new File(folder, url.substring(url.lastIndexOf('/') + 1));
            if (!file.exists() && !download(url, file)) return false;
        }
        return true;
    }

    private boolean download(String address, File file) {
        File part = new File(file.getPath() + ".part");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            // Any status other than 200 fails without creating a part file.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return false;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            }
            // If the rename fails, the download counts as a failure.
            return part.renameTo(file);
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            // Removes the partial file so the next run downloads it again from the start.
            part.delete();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean loaded) {
        // doInBackground returns only true or false, so unboxing here never sees null.
        if (loaded) adsLoaded.onLoaded(urls, pos);
        else adsLoaded.onFailed();
    }
}
