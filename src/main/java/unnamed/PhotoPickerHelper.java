/*
 * Static shortcuts that open the EasyPhotos album picker or camera from either a Fragment or a
 * FragmentActivity. Album pickers use the engine from ImageLoaderHelper and cap the selection at
 * maxCount. Camera launches set a fixed FileProvider authority, which has to match a provider
 * declared in the app manifest. In every case requestCode goes straight to the builder's start
 * call.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.Builder;
import com.huantansheng.easyphotos.EasyPhotos;

public class PhotoPickerHelper {
    /**
     * 从 Fragment 打开图片选择器
     */
    public static void openFragmentPicker(Fragment fragment, int maxCount, int requestCode) {
        Builder.AlbumBuilder builder = EasyPhotos.createAlbum(fragment, false,false,ImageLoaderHelper.getEngine());
        // maxCount is passed to setCount without any range check.
        builder.setCount(maxCount);
        builder.start(requestCode);
    }

    /**
     * 从 Activity 打开图片选择器
     */
    public static void openActivityPicker(FragmentActivity activity, int maxCount, int requestCode) {
        Builder.AlbumBuilder builder = EasyPhotos.createAlbum(activity, false, false, ImageLoaderHelper.getEngine());
        builder.setCount(maxCount);
        builder.start(requestCode);
    }
    /**
     * 从 Fragment 打开相机
     */
    public static void openFragmentCamera(Fragment fragment, int requestCode) {
        Builder.AlbumBuilder builder = EasyPhotos.createCamera(fragment,false);
        builder.setFileProviderAuthority("www.youcku.com.youcheku.fileprovider");
        builder.start(requestCode);
    }

    /**
     * 从 Activity 打开相机
     */
    public static void openActivityCamera(FragmentActivity activity, int requestCode) {
        Builder.AlbumBuilder builder = EasyPhotos.createCamera(activity, false);
        builder.setFileProviderAuthority("www.youcku.com.youcheku.fileprovider");
        builder.start(requestCode);
    }

}
