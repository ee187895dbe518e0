package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Static helpers that configure a picker or camera builder with a max count and request code.
 */
public class PhotoPickerHelper {
    /**
     * 从 Fragment 打开图片选择器
     */
    public static void openFragmentPicker(Fragment fragment, int maxCount, int requestCode) {
        PickerBuilder builder = PickerFactory.fromFragment(fragment, false,false,ImageLoaderHelper.getEngine());
        builder.setMaxCount(maxCount);
        builder.setRequestCode(requestCode);
    }

    /**
     * 从 Activity 打开图片选择器
     */
    public static void openActivityPicker(FragmentActivity activity, int maxCount, int requestCode) {
        PickerBuilder builder = PickerFactory.fromActivity(activity, false, false, ImageLoaderHelper.getEngine());
        builder.setMaxCount(maxCount);
        builder.setRequestCode(requestCode);
    }
    /**
     * 从 Fragment 打开相机
     */
    public static void openFragmentCamera(Fragment fragment, int requestCode) {
        // Both camera helpers pass the same file provider authority string, so change them
        // together.
        PickerBuilder builder = PickerFactory.cameraFromFragment(fragment,false);
        builder.setAuthority("www.youcku.com.youcheku.fileprovider");
        builder.setRequestCode(requestCode);
    }

    /**
     * 从 Activity 打开相机
     */
    public static void openActivityCamera(FragmentActivity activity, int requestCode) {
        PickerBuilder builder = PickerFactory.cameraFromActivity(activity, false);
        builder.setAuthority("www.youcku.com.youcheku.fileprovider");
        builder.setRequestCode(requestCode);
    }

}
