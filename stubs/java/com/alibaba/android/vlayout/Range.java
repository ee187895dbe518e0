// Stand-in for vlayout (com.alibaba.android.vlayout; the served AAR is built on android.support,
// this app on AndroidX): a closed range of adapter positions.
package com.alibaba.android.vlayout;

public final class Range<T extends Comparable<? super T>> {
    private final T lower;
    private final T upper;

    public Range(T lower, T upper) {
        this.lower = lower;
        this.upper = upper;
    }

    public static <T extends Comparable<? super T>> Range<T> create(T lower, T upper) {
        return new Range<>(lower, upper);
    }

    public T getLower() {
        return lower;
    }

    public T getUpper() {
        return upper;
    }

    public boolean contains(T value) {
        return value.compareTo(lower) >= 0 && value.compareTo(upper) <= 0;
    }
}
