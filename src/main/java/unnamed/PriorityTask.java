package unnamed;

public abstract class PriorityTask implements Runnable, Comparable<PriorityTask> {
    public int priority;

    /**
     * Constructs a PriorityTask.
     *
     * @param priority priority
     */
    public PriorityTask(int priority) {
        // Negative priorities are rejected, so every task has a priority of 0 or more.
        if (priority < 0)
            throw new IllegalArgumentException();

        this.priority = priority;
    }

    @Override
    public void run() {
        execute();
    }

    // Higher priority sorts first.
    @Override
    public int compareTo(PriorityTask another) {
        int me = this.getPriority();
        int him = another.getPriority();
        // For example, a task with priority 5 sorts before one with priority 2.
        return me < him ? 1 : me > him ? -1 : 0;
    }

    /**
     * get task priority
     *
     * @return priority
     */
    public int getPriority() {
        return priority;
    }

    /**
     * The work this task performs.
     */
    public abstract void execute();
}
