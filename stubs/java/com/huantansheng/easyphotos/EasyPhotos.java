// Stand-in for EasyPhotos (com.huantansheng.easyphotos, not served by a registry): starts the
// album (pick photos) or the camera (take one) for a result; the photos come back as a list of
// Photo under RESULT_PHOTOS.
package com.huantansheng.easyphotos;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.engine.ImageEngine;

public final class EasyPhotos {
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";

    private EasyPhotos() {
    }

    public static Builder.AlbumBuilder createAlbum(FragmentActivity activity, boolean isShowCamera, boolean useWidth, ImageEngine imageEngine) {
        return new Builder.AlbumBuilder(activity, null, false, isShowCamera);
    }

    public static Builder.AlbumBuilder createAlbum(Fragment fragment, boolean isShowCamera, boolean useWidth, ImageEngine imageEngine) {
        return new Builder.AlbumBuilder(null, fragment, false, isShowCamera);
    }

    public static Builder.AlbumBuilder createCamera(FragmentActivity activity, boolean useWidth) {
        return new Builder.AlbumBuilder(activity, null, true, true);
    }

    public static Builder.AlbumBuilder createCamera(Fragment fragment, boolean useWidth) {
        return new Builder.AlbumBuilder(null, fragment, true, true);
    }
}
