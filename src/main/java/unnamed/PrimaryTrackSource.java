package unnamed;

/** The track source of full ints: four bytes, read as an int. */
public class PrimaryTrackSource implements TrackSource {

    /**
     * This one shared step is returned whatever the flag, so every value takes the same four
     * bytes.
     */
    static final Step INT = new Step(6, 4);

    @Override
    public Step first() {
        return INT;
    }

    @Override
    public Step next(byte flag) {
        return INT;
    }
}
