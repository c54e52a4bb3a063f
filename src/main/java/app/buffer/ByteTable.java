package app.buffer;

import androidx.emoji2.text.flatbuffer.Utf8;

import java.nio.ByteBuffer;

/**
 * Fields are public and unset by the constructor, so buffer must be assigned before readShort.
 */
public class ByteTable {
    public int vtableOffset;
    public ByteBuffer buffer;
    public int position;
    public int length;

    public ByteTable() {
        // Installs the shared default instance once
        Utf8.getDefault();
    }

    // Reads a short at the given offset, or 0 when the offset lies past the end.
    public final int readShort(int offset) {
        if (offset < this.length) {
            // Reads relative to position; negative offsets are not range-checked.
            return this.buffer.getShort(this.position + offset);
        }
        return 0;
    }
}
