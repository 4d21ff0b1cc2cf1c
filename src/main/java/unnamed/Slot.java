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

}
