package unnamed;

/**
 * A fixed, ordered set of steps, each with an index and a final flag.
 */
public class Phase {

  public static final Phase STEP_0 = new Phase(0, false);
  public static final Phase STEP_1 = new Phase(1, true);
  public static final Phase STEP_2 = new Phase(2, false);
  public static final Phase STEP_3 = new Phase(3, true);
  public static final Phase STEP_4 = new Phase(4, false);
  public static final Phase STEP_5 = new Phase(5, true);
  public static final Phase STEP_6 = new Phase(6, false);
  public static final Phase STEP_7 = new Phase(7, true);
  public static final Phase STEP_8 = new Phase(8, false);
  public static final Phase STEP_9 = new Phase(9, true);
  public static final Phase STEP_10 = new Phase(10, false);
  /**
   * Shares index 10 with STEP_10 but is final, so it ends the sequence.
   */
  public static final Phase STEP_10_ALT = new Phase(10, true);

  /**
   * next() looks entries up by index + 1, so this order matters. STEP_10 at position 10 leads to
   * STEP_10_ALT at position 11.
   */
  public static final Phase[] VALUES = {STEP_0, STEP_1, STEP_2, STEP_3, STEP_4, STEP_5,
      STEP_6, STEP_7, STEP_8, STEP_9, STEP_10, STEP_10_ALT};

  public final int index;
  public final boolean isFinal;

  public Phase(int i, boolean isFinal) {
    this.index = i;
    this.isFinal = isFinal;
  }

  /**
   * @return true if this phase has a lower index than the given one, or the same index while
   * not being final (STEP_9 always counts as not final here).
   */
  public boolean isBefore(Phase futurePhase) {
    if (index < futurePhase.index) {
      return true;
    }

    // STEP_2.isBefore(STEP_2) is true, STEP_3.isBefore(STEP_3) is false, and
    // STEP_9.isBefore(STEP_9) is true.
    return isFinal && STEP_9 != this ? false : index == futurePhase.index;
  }

  /**
   * A final phase stays where it is; any other moves to the entry after its index.
   */
  public Phase next() {
    // Every non-final entry has index 10 or less, so index + 1 stays inside VALUES.
    return isFinal ? this : VALUES[index + 1];
  }
}
