/* Stand-in for Glide 4.x (its AndroidX dependencies are not served): loads the file path or URL off the main thread, decodes it with BitmapFactory, sets it on the ImageView on the main thread and tells the RequestListener. No caching. */
package com.bumptech.glide.request;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class RequestOptions {
    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    public RequestOptions skipMemoryCache(boolean skip) {
        return this;
    }
}
