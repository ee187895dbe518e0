/*
 * Holds a mutable closed range of doubles where NaN endpoints count as empty, since !(start <=
 * end) is then true; every empty range equals every other and hashes to -1.
 */
package unnamed

class DoubleRange {
    @JvmField
    var start: Double = 0.0
    @JvmField
    var endInclusive: Double = 0.0

    fun isEmpty(): Boolean = !(this.start <= this.endInclusive)

    override fun equals(other: Any?): Boolean =
        other is DoubleRange && (isEmpty() && other.isEmpty() ||
                start == other.start && endInclusive == other.endInclusive)

    override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * start.hashCode() + endInclusive.hashCode())

    override fun toString(): String = "$start..$endInclusive"
}
