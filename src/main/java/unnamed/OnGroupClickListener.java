package unnamed;

/** A tap on a group row of an expandable list. */
public interface OnGroupClickListener {
    /**
     * @param flatPos the flat position of the group row
     * @return true when the group was open and is now closed
     */
    boolean onGroupClick(int flatPos);
}
