// Stand-in for EasyPhotos (com.huantansheng.easyphotos, not served by a registry): how the album
// loads a photo into a view; the app gives its own.
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    void loadPhoto(Context context, Uri uri, ImageView imageView);
}
