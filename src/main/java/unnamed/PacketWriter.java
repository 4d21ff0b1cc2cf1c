package unnamed;

public interface PacketWriter {

    /**
     * Sets the field's selection from 0 to the measured length of its buffer.
     */
    static void writeHeader(TextField field) {
        // The start is always 0; only the end comes from the buffer's measured length.
        field.setSelection(0,
                TextBuffer.lengthOf(field.buffer,
                        -130672433),
                1122842785);
    }
}
