package unnamed;

public class Slot
{

    int index;
    /**
     * Volatile so other threads see updates without locking.
     */
    public volatile int state = 0;
    public static final int FLAG_LOCKED = 0x01;
    static final int FLAG_BOUND = 0x02;
    public int count;

    public volatile Object value;

    Slot next;

    Object attachment;

    Slot()
    {
    }

    /**
     * Throws when the slot is locked (FLAG_LOCKED in state). The guard is not read.
     */
    void validate(int guard)
    {
        if ((state & FLAG_LOCKED) != 0)
        {
            throw new IllegalStateException("slot " + index + " is locked");
        }
    }

}
