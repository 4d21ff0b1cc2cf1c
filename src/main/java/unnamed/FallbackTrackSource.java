package unnamed;

/** The track source of short values: two bytes, read as a signed short. */
public class FallbackTrackSource implements TrackSource {

    /**
     * One shared step: every value has the same two-byte size.
     */
    static final Step SHORT = new Step(2, 2);

    @Override
    public Step first() {
        return SHORT;
    }

    @Override
    public Step next(byte flag) {
        return SHORT;
    }
}
