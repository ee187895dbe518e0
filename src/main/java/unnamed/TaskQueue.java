/*
 * Declares a queue of tasks with offer, poll, an emptiness check and clear.
 */
package unnamed;

public interface TaskQueue<T> {

    void clear();

    boolean isEmpty();

    boolean offer(T taskToOffer);

    T poll();
}
