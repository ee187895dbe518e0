// Stand-in for EasyPhotos (com.huantansheng.easyphotos, not served by a registry): a picked or
// taken photo, returned to the caller in a list under EasyPhotos.RESULT_PHOTOS.
package com.huantansheng.easyphotos.models.album.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries only name, uri, path and type; the EasyPhotos Photo also holds size, width, height, time
 * and duration.
 */
public class Photo implements Parcelable {
    public String name;
    public Uri uri;
    public String path;
    public String type;

    public Photo(String name, Uri uri, String path, String type) {
        this.name = name;
        this.uri = uri;
        this.path = path;
        this.type = type;
    }

    protected Photo(Parcel in) {
        name = in.readString();
        uri = in.readParcelable(Uri.class.getClassLoader());
        path = in.readString();
        type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeParcelable(uri, flags);
        dest.writeString(path);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}
