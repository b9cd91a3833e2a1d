package queue;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

import collection.BasicQueue;

/**
 * An array based single producer single consumer queue.
 * @param <E> the element type
 */

public final class SpscArrayQueue<E> extends AtomicReferenceArray<E> implements BasicQueue<E> {
    public static final Integer LOOKAHEAD_STEP = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);
    public long producerLookAhead;
    public final int mask = this.length() - 1;
    public final AtomicLong producerIndex = new AtomicLong();
    public final AtomicLong consumerIndex = new AtomicLong();
    public final int lookAheadStep;

    public SpscArrayQueue(int capacity) {
        super(1 << 32 - Integer.numberOfLeadingZeros(capacity - 1));
        this.lookAheadStep = Math.min(capacity / 4, LOOKAHEAD_STEP.intValue());
    }

    @Override
    public final void clear() {
        //noinspection StatementWithEmptyBody
        while (poll() != null || !isEmpty());
    }

    @Override
    public final boolean isEmpty() {
        return this.producerIndex.get() == this.consumerIndex.get();
    }

    @Override
    public final boolean offer(E e) {
        if (e == null) {
            throw new NullPointerException("Null is not a valid element");
        }
        AtomicLong pi = this.producerIndex;
        long currProducerIndex = pi.get();
        int offset = (int) currProducerIndex & mask;
        if (currProducerIndex >= producerLookAhead) {
            int lookAheadElementOffset = (int) (currProducerIndex + lookAheadStep) & mask;
            if (get(lookAheadElementOffset) == null) { // LoadLoad
                producerLookAhead = currProducerIndex + lookAheadStep;
            } else {
                if (get(offset) != null) {
                    return false;
                }
            }
        }
        lazySet(offset, e); // StoreStore
        pi.lazySet(currProducerIndex + 1L); // StoreStore
        return true;
    }

    @Override
    public final E poll() {
        AtomicLong ci = this.consumerIndex;
        long currConsumerIndex = ci.get(); // LoadLoad
        int offset = (int) currConsumerIndex & mask;
        E e = get(offset); // LoadLoad
        if (e == null) {
            return null;
        }
        ci.lazySet(currConsumerIndex + 1L); // StoreStore
        lazySet(offset, null); // StoreStore
        return e;
    }
}
