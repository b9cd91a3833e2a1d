package queue;

import java.util.concurrent.atomic.AtomicReference;

import collection.BasicQueue;

/**
 * A lock-free unbounded linked queue: any thread may offer, a single consumer polls.
 * @param <T> the value type
 */

public final class UnboundedQueue<T> implements BasicQueue<T> {

    public static final class Node<E> extends AtomicReference<Node<E>> {

        public E value;

        public Node() {}

        public Node(E val) {
            this.value = val;
        }
    }

    public final AtomicReference<Node<T>> producerNode;

    public final AtomicReference<Node<T>> consumerNode;

    public UnboundedQueue() {
        producerNode = new AtomicReference<>();
        consumerNode = new AtomicReference<>();
        Node node = new Node();
        Node<T> _node = node;
        consumerNode.lazySet(_node);
        producerNode.getAndSet(_node);
    }

    @Override
    public final void clear() {
        while (poll() != null && !isEmpty()) {
            // no body
        }
    }

    @Override
    public final boolean isEmpty() {
        return consumerNode.get() == producerNode.get();
    }

    @Override
    public final boolean offer(T t) {
        if (t == null) {
            throw new NullPointerException("Null is not a valid element");
        }
        Node<T> nextNode = new Node<T>(t);
        Node<T> previousProducerNode = producerNode.getAndSet(nextNode);
        previousProducerNode.lazySet(nextNode);
        return true;
    }

    @Override
    public final T poll() {
        Node<T> consumerNodeVal = this.consumerNode.get();
        Node<T> nextNode = consumerNodeVal.get();
        if (nextNode != null) {
            T nextVal = nextNode.value;
            nextNode.value = null;
            this.consumerNode.lazySet(nextNode);
            return nextVal;
        } else if (consumerNodeVal != producerNode.get()) {
            while ((nextNode = consumerNodeVal.get()) == null) {
                // spin
            }
            T nextVal = nextNode.value;
            nextNode.value = null;
            this.consumerNode.lazySet(nextNode);
            return nextVal;
        } else {
            return null;
        }
    }
}
