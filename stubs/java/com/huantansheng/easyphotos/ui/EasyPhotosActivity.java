// Stand-in for EasyPhotos (com.huantansheng.easyphotos, not served by a registry): the album and
// camera screen. It hands on to the system's picker (ACTION_GET_CONTENT, several when the count
// allows) or camera (ACTION_IMAGE_CAPTURE into a FileProvider file), and returns the photos as a
// list of Photo under EasyPhotos.RESULT_PHOTOS.
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class EasyPhotosActivity extends Activity {
    public static final String EXTRA_COUNT = "keyOfEasyPhotosCount";
    public static final String EXTRA_CAMERA = "keyOfEasyPhotosOnlyCamera";
    public static final String EXTRA_AUTHORITY = "keyOfEasyPhotosAuthority";
    private static final int REQUEST_PICK = 1;
    private static final int REQUEST_CAMERA = 2;
    private static final String STATE_FILE = "cameraFile";

    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String saved = savedInstanceState.getString(STATE_FILE);
            cameraFile = saved == null ? null : new File(saved);
            return;
        }
        Intent intent = getIntent();
        try {
            if (intent.getBooleanExtra(EXTRA_CAMERA, false)) {
                File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
                cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
                String authority = intent.getStringExtra(EXTRA_AUTHORITY);
                Uri output = FileProvider.getUriForFile(this, authority, cameraFile);
                Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, output)
                        .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(capture, REQUEST_CAMERA);
            } else {
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
                        .setType("image/*")
                        .addCategory(Intent.CATEGORY_OPENABLE)
                        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, intent.getIntExtra(EXTRA_COUNT, 1) > 1);
                startActivityForResult(pick, REQUEST_PICK);
            }
        } catch (RuntimeException e) {
            // no picker or camera app, or no FileProvider for the authority
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) outState.putString(STATE_FILE, cameraFile.getAbsolutePath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<Photo> photos = new ArrayList<>();
        if (resultCode == RESULT_OK && requestCode == REQUEST_CAMERA && cameraFile != null && cameraFile.exists()) {
            photos.add(new Photo(cameraFile.getName(), Uri.fromFile(cameraFile), cameraFile.getAbsolutePath(), "image/jpeg"));
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_PICK && data != null) {
            int count = getIntent().getIntExtra(EXTRA_COUNT, 1);
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount() && photos.size() < count; i++) photos.add(photo(clip.getItemAt(i).getUri()));
            } else if (data.getData() != null) {
                photos.add(photo(data.getData()));
            }
        }
        if (photos.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos));
        }
        finish();
    }

    /** the photo, with a path to a copy in the cache when the picker gave a content uri */
    private Photo photo(Uri uri) {
        String path = uri.getPath();
        if (!"file".equals(uri.getScheme())) {
            File copy = new File(getCacheDir(), "IMG_" + System.nanoTime() + ".jpg");
            try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                for (int n; in != null && (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                // For a content uri the path names a private cache copy, not the file in shared
                // storage that the EasyPhotos album reports.
                path = copy.getAbsolutePath();
            } catch (IOException | SecurityException e) {
                path = uri.toString();
            }
        }
        return new Photo(uri.getLastPathSegment(), uri, path, getContentResolver().getType(uri));
    }
}
