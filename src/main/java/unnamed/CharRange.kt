package unnamed

/**
 * A range of values of type `Char`.
 */
public class CharRange(start: Char, endInclusive: Char) : ClosedRange<Char> {
    override val start: Char = start
    override val endInclusive: Char = endInclusive

    override fun isEmpty(): Boolean = start > endInclusive

    /**
     * All empty ranges are equal whatever their bounds, and hashCode gives them all -1 to agree.
     */
    override fun equals(other: Any?): Boolean =
        other is CharRange && (isEmpty() && other.isEmpty() ||
                start == other.start && endInclusive == other.endInclusive)

    override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * start.toInt() + endInclusive.toInt())

    override fun toString(): String = "${start}..${endInclusive}"

    companion object {
        init {
            // An empty range of values of type Char, built once when the class loads.
            CharRange(1.toChar(), 0.toChar())
        }
    }
}
