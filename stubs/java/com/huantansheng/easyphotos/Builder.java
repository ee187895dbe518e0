// Stand-in for EasyPhotos (com.huantansheng.easyphotos, not served by a registry): the settings of
// one album or camera start.
package com.huantansheng.easyphotos;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

public class Builder {
    public static class AlbumBuilder {
        private final FragmentActivity activity;
        private final Fragment fragment;
        private final boolean onlyCamera;
        private final boolean showCamera;
        private int count = 1;
        private String authority;

        AlbumBuilder(FragmentActivity activity, Fragment fragment, boolean onlyCamera, boolean showCamera) {
            this.activity = activity;
            this.fragment = fragment;
            this.onlyCamera = onlyCamera;
            this.showCamera = showCamera;
        }

        /** how many photos may be picked */
        public AlbumBuilder setCount(int count) {
            this.count = Math.max(1, count);
            return this;
        }

        /** the FileProvider authority that the camera writes its photo through */
        public AlbumBuilder setFileProviderAuthority(String authority) {
            this.authority = authority;
            return this;
        }

        public void start(int requestCode) {
            Context context = activity != null ? activity : fragment.requireContext();
            // Only count, camera-only mode and authority go into the intent, and showCamera is
            // dropped, so unlike EasyPhotos the album never offers to take a photo.
            Intent intent = new Intent(context, EasyPhotosActivity.class)
                    .putExtra(EasyPhotosActivity.EXTRA_COUNT, count)
                    .putExtra(EasyPhotosActivity.EXTRA_CAMERA, onlyCamera)
                    .putExtra(EasyPhotosActivity.EXTRA_AUTHORITY, authority);
            if (activity != null) activity.startActivityForResult(intent, requestCode);
            else fragment.startActivityForResult(intent, requestCode);
        }
    }
}
