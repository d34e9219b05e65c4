/* Stand-in for Glide 4.x (its AndroidX dependencies are not served): loads the file path or URL off the main thread, decodes it with BitmapFactory, sets it on the ImageView on the main thread and tells the RequestListener. No caching. */
package com.bumptech.glide.load.engine;

public enum DiskCacheStrategy { ALL, NONE, DATA, RESOURCE, AUTOMATIC }
