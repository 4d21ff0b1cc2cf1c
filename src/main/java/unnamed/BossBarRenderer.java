package unnamed;

/**
 * A disk cache request of the archives, queued for the disk Worker (flags 0: write buffer under
 * index; any other value: read the entry at index for entities), plus unrelated statics.
 */
public class BossBarRenderer extends LinkedNode {
    public EntityMap entities;

    /** The entry of atlas that the request reads or writes (a group id, or an archive id). */
    int index;

    public byte[] buffer;

    public TextureAtlas atlas;

    static final int SMALL_OFFSET = 11;
    /** 0 for a write, 1 for a read; written as v * 11068137, read as flags * -1312025255. */
    int flags;

    static final int LARGE_OFFSET = 12;

    public static String formatList(TextComponent text) {
        if (text == null) {
            text.fail();
        }
        return text.format(",", 1492919650);
    }

    public static void updateEntity(World world, long id) {
        WorldEntity entity = (WorldEntity) world.entities.get(id);
        if (entity != null) {
            entity.update();
            entity.unlinkFromList();
            // Counts only ids that were found and updated.
            world.updateCount++;
        }
    }

    public static void drawBossBar(BossEvent bossEvent, int x, int y, int width, int height, int progress) {
        if (bossEvent == null) {
            bossEvent.validate();
        }
    
        int gap = 20;
    
        int centerX = x + width / 2;
        // The bar's top sits 18 pixels above center, minus the 20-pixel gap. For example, y 0 and
        // height 200 give barY 62.
        int barY = y + height / 2 - 18 - gap;
    
    
        Gui.fill(x, y, width, height, -16777216);
        Gui.drawOutline(centerX - 152, barY, 304, 34, -65536);
        // Progress times 3 fills the 300-pixel interior inside the 304-wide outline, so progress
        // 100 spans it exactly; the fill starts 2 pixels in on both axes.
        Gui.fill(centerX - 150, 2 + barY, progress * 3, 30, -65536);
        FontRenderer.drawCenteredString(bossEvent.title, Strings.font, centerX, gap + barY, -1, -1);
    }

    BossBarRenderer() {}
}
