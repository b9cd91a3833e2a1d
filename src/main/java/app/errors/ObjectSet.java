/*
 * Hash set kept in a power-of-two array with linear probing. add puts an item at its mixed-hash
 * slot, or at the first free slot after it, and doubles the table once size reaches three quarters
 * of its length. shiftBack closes the gap left by a removed entry so that probe chains stay
 * unbroken. Items are compared with hashCode and equals, so a null item cannot be added.
 */
package app.errors;

public final class ObjectSet<T> {
    public int size;
    public int mask;
    public int threshold;
    public T[] table;

    public ObjectSet() {
        int arraySizeFromElementCount = 15;
        // 15 gives numberOfLeadingZeros(14) = 28, so the array has 1 << 4 = 16 slots, mask 15 and
        // threshold 12.
        int arraySize = 1 << (32 - Integer.numberOfLeadingZeros(arraySizeFromElementCount - 1));
        mask = arraySize - 1;
        threshold = (int) (arraySize * 0.75F);
        table = (T[]) new Object[arraySize];
    }

    public final void add(Object item) {
        T[] arr = table;
        int mask = this.mask;
        // Multiplies by a fixed constant and folds the high half into the low bits before masking,
        // so hashes that differ only in their high bits still spread.
        int hash = item.hashCode() * -1640531527;
        int index = (hash ^ (hash >>> 16)) & mask;

        T current = arr[index];
        if (current != null) {
            // A duplicate leaves the set and size unchanged.
            if (current.equals(item)) return;
            do {
                index = (index + 1) & mask;
                current = arr[index];
                if (current == null) break;
                if (current.equals(item)) return;
            } while (true);
        }

        arr[index] = (T) item;
        int newSize = size + 1;
        size = newSize;

        // Example: the 12th distinct item in a 16-slot table grows it to 32 slots with threshold
        // 24.
        if (newSize >= threshold) {
            // Grow the table and reinsert every element.
            T[] oldTable = table;
            int oldLen = oldTable.length;
            int newLen = oldLen << 1;
            int newMask = newLen - 1;
            Object[] newTable = new Object[newLen];

            int remaining = newSize;
            // Old slots are scanned downward from the end, and the loop stops once exactly size
            // non-null entries have been moved.
            while (remaining-- != 0) {
                T itemToMove;
                do {
                    oldLen--;
                    itemToMove = oldTable[oldLen];
                } while (itemToMove == null);
                int h = itemToMove.hashCode() * -1640531527;
                int newIndex = (h ^ (h >>> 16)) & newMask;
                if (newTable[newIndex] != null) {
                    do {
                        newIndex = (newIndex + 1) & newMask;
                    } while (newTable[newIndex] != null);
                }
                newTable[newIndex] = oldTable[oldLen];
            }

            this.mask = newMask;
            threshold = (int) (newLen * 0.75F);
            table = (T[]) newTable;
        }
    }

    // Moves following entries back into the freed slot so that probing still finds them.
    public final void shiftBack(int hole, int mask, Object[] tab) {
        size--;
        while (true) {
            int slot = (hole + 1) & mask;
            Object item;
            while ((item = tab[slot]) != null) {
                int itemHash = item.hashCode() * -1640531527;
                int ideal = (itemHash ^ (itemHash >>> 16)) & mask;
                // The entry may fill the hole unless its ideal slot lies cyclically after the hole
                // and at or before its current slot; the second branch covers a probe that has
                // wrapped past the array end. E.g. mask 15, hole 3: an entry at slot 4 with ideal
                // slot 3 moves into slot 3, and slot 4 becomes the hole.
                boolean movable = hole <= slot
                        ? (hole >= ideal || ideal > slot)
                        : (hole >= ideal && ideal > slot);
                if (movable) {
                    tab[hole] = item;
                    hole = slot;
                    break;
                }
                slot = (slot + 1) & mask;
            }
            if (item == null) {
                tab[hole] = null;
                return;
            }
        }
    }
}
