/*
 * Finds a table's vtable in a ByteBuffer and reads field offsets from it; init must run before
 * getFieldOffset.
 */
package app.buffer;

import androidx.activity.d0_2;

import java.nio.ByteBuffer;

public class FlatTable {
    public int tablePos;
    public ByteBuffer buffer;
    public int vtableStart;
    public int vtableSize;

    public FlatTable() {
        if (d0_2.n == null) {
            d0_2.n = new d0_2();
        }
    }

    public final int getFieldOffset(int vtableOffset) {
        return vtableOffset < this.vtableSize ? this.buffer.getShort(this.vtableStart + vtableOffset) : 0;
    }

    public final void init(int pos, ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
        if (byteBuffer != null) {
            this.tablePos = pos;
            // E.g. pos 100 holding 20 gives vtableStart 80; a size short of 8 there makes
            // getFieldOffset(8) return 0 and getFieldOffset(6) read the short at 86.
            this.vtableStart = pos - byteBuffer.getInt(pos);
            this.vtableSize = this.buffer.getShort(this.vtableStart);
            return;
        }
        this.tablePos = 0;
        this.vtableStart = 0;
        this.vtableSize = 0;
    }
}
