package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Compat class for {@link Arrays}
 */
public class ArrayUtils {

    /**
     * Returns a fixed-size list backed by the specified array.  (Changes to
     * the returned list "write through" to the array.)
     *
     * @param <T>   the class of the objects in the array
     * @param array the array by which the list will be backed
     * @return a list view of the specified array
     * @throws NullPointerException if the specified array is null
     */
    public static <T> List<T> toList(T[] array) {
        // The list has a fixed size: add or remove throws UnsupportedOperationException, while set
        // writes into the array.
        return Arrays.asList(array);
    }
}
