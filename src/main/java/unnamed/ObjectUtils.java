package unnamed;

import java.util.Objects;

/**
 * Compat class for {@link java.util.Objects}
 */
public final class ObjectUtils {

    /**
     * 检查指定的两个对象是否相等。
     *
     * @param a 一个对象
     * @param b 另一个对象
     * @return 如果参数相同，则返回true;否则返回false。
     */
    public static boolean equal(Object a, Object b) {
        // Null-safe: two nulls are equal, and a null a never calls equals.
        return (a == b) || (a != null && a.equals(b));
    }

    /**
     * Checks that the specified object reference is not {@code null}.
     *
     * @param obj 要检查的对象的引用
     * @param s   对象为空时异常中使用的消息
     * @param <T> 要检查的对象的类型
     * @return 如果参数不为空，则返回它
     * @throws NullPointerException 如果{@code obj}为空
     */
    public static <T> T requireNonNull(T obj, String s) {
        Objects.requireNonNull(obj, s);
        return obj;
    }

    /**
     * Requires that value being checked is a positive number.
     *
     * @param value The value being checked
     * @param s     要在因抛出异常而构造的IllegalArgumentException中使用的字符序列
     * @return value
     * @throws IllegalArgumentException 如果value小于等于0
     */
    public static int requirePositive(int value, String s) {
        if (value <= 0) {
            // For example, requirePositive(0, "count") throws "count > 0 required but it was 0".
            // Zero is rejected.
            throw new IllegalArgumentException(s + " > 0 required but it was " + value);
        }
        return value;
    }


    /**
     * 比较两个int
     *
     * @param x the first {@code int} to compare
     * @param y the second {@code int} to compare
     * @return 如果 {@code x == y}, 则返回0, 如果 {@code x < y}, 则返回负数, 如果 {@code x > y}, 则返回正数
     */
    public static int compareInts(int x, int y) {
        // Returns exactly -1, 0 or 1. Computing x - y instead would overflow, for example when x
        // is Integer.MIN_VALUE and y is 1.
        return x < y ? -1 : x > y ? 1 : 0;
    }

    /**
     * 比较两个long
     *
     * @param x the first {@code long} to compare
     * @param y the second {@code long} to compare
     * @return 如果 {@code x == y}, 则返回0, 如果 {@code x < y}, 则返回负数, 如果 {@code x > y}, 则返回正数
     */
    public static int compareLongs(long x, long y) {
        return x < y ? -1 : x > y ? 1 : 0;
    }
}
