/*
 * Glide Key that transforms a resource to a target size. equals and hashCode are redeclared
 * because Glide compares keys for caching.
 */
package unnamed;

import android.content.Context;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

public interface Transformation<T> extends Key {
    Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight);
    boolean equals(Object o);
    int hashCode();
}
