package collection;

/**
 * The plain queue the copied single-producer and linked queues implement (queue.SpscArrayQueue,
 * queue.UnboundedQueue): offer, poll, isEmpty and clear, with poll throwing nothing.
 */
public interface BasicQueue<E> {
    /**
     * The result tells whether the element was added.
     */
    boolean offer(E e);

    E poll();

    boolean isEmpty();

    void clear();
}
