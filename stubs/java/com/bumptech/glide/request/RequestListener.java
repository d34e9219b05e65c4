/* Stand-in for Glide 4.x (its AndroidX dependencies are not served): loads the file path or URL off the main thread, decodes it with BitmapFactory, sets it on the ImageView on the main thread and tells the RequestListener. No caching. */
package com.bumptech.glide.request;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

public interface RequestListener<R> {
    boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource);

    boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource);
}
