package unnamed;

/**
 * The world map view, as far as the code uses it: while its data loads it shows title over a
 * progress bar (BossBarRenderer.drawBossBar), and it is drawn at a zoom.
 */
public class BossEvent {

    /** The text shown over the loading bar. */
    String title;
    /** The zoom: screen pixels per map tile. */
    float zoom = 4.0F;

    /**
     * A null title is accepted here; validate is where it throws.
     */
    BossEvent(String title) {
        this.title = title;
    }

    /** Checks that the view can be drawn: it must have a title. */
    void validate() {
        if (this.title == null) {
            throw new IllegalStateException("world map view without a title");
        }
    }

    /** The zoom in screen pixels per map tile. */
    float getWorldMapZoom() {
        return this.zoom;
    }
}
