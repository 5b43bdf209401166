/*
 * Finds a table's vtable through the table's leading offset and reads field offsets from it.
 */
package app.tables;

import java.nio.ByteBuffer;

// A flatbuffer table: position is the table start, whose first int points back to its vtable.
public class FlatTable {
    public final ByteBuffer buffer;
    public final int position;

    public FlatTable(ByteBuffer buffer, int position) {
        this.buffer = buffer;
        this.position = position;
    }

    // Offset from position of the field at vtable byte offset field, 0 when absent.
    public int offset(int field) {
        // Example: position 100 holding 12 puts the vtable at 88; a field offset at or past the
        // vtable's first short, its byte size, gives 0.
        int vtable = position - buffer.getInt(position);
        return field < buffer.getShort(vtable) ? buffer.getShort(vtable + field) : 0;
    }
}
