package unnamed;

public class BossBarRenderer extends BaseRenderer {
    public EntityMap entities;

    public byte[] buffer;

    public TextureAtlas atlas;

    static final int SMALL_OFFSET = 11;
    int flags;

    static final int LARGE_OFFSET = 12;

    public static String formatList(TextComponent text) {
        if (text == null) {
            text.fail();
        }
        return text.format(",", 1492919650);
    }

    public static void updateEntity(World world, long id) {
        Entity entity = (Entity) world.entities.get(id);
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
