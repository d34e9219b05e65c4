/* Stand-in for Glide 4.x (its AndroidX dependencies are not served): loads the file path or URL off the main thread, decodes it with BitmapFactory, sets it on the ImageView on the main thread and tells the RequestListener. No caching. */
package com.bumptech.glide.load;

public enum DataSource { LOCAL, REMOTE, DATA_DISK_CACHE, RESOURCE_DISK_CACHE, MEMORY_CACHE }
