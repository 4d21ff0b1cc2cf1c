/*
 * Checks drawing helpers against a 100 by 100 pixel array that the constructor installs as the
 * draw target: depth sorting of scene entries, the progress bar's width, a cropped sprite expanded
 * to its full frame, a minimap marker that moves with the loop cycle, and a colour-shaded span.
 * JUnit builds a new instance for each test, so each test starts with a fresh zeroed array
 * installed.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The drawing rules the frame rests on: depth order, the progress bar, the turning marker, shaded spans. */
class RenderTest {

    final int[] pixels = new int[100 * 100];

    /**
     * Gui.drawBuffer installs this array as the draw target, so the drawing calls in the tests
     * write into pixels; a test that needs another size installs its own array.
     */
    RenderTest() {
        Gui.drawBuffer(pixels, 100, 100, null);
    }

    @Test
    void entriesAreDrawnFarthestFirstAndForegroundLast() {
        // The camera sits at the origin with pitch and yaw set to zero, so the third coordinate
        // alone separates near (200) from far (900).
        client.cameraX = 0;
        client.cameraY = 0;
        client.cameraZ = 0;
        Vars.assignMasked(client.cameraPitch, 0, 0);
        Vars.assignMasked(client.cameraYaw, 0, 0);
        LevelComparator.projector = new Projector();
        SceneEntry near = new SceneEntry(0, 0, 200, null);
        SceneEntry far = new SceneEntry(0, 0, 900, null);
        SceneEntry level = new SceneEntry(0, 0, 900, null);
        level.kind = EntryKind.FOREGROUND;
        List<SceneEntry> entries = new ArrayList<>(List.of(near, level, far));
        // far and level share depth 900, so only the FOREGROUND kind puts level after far; near,
        // at 200, goes last.
        entries.sort(new LevelComparator());
        assertEquals(List.of(far, level, near), entries);
    }

    @Test
    void theProgressBarFillsThreePixelsAPercent() {
        int[] wide = new int[400 * 100];
        Gui.drawBuffer(wide, 400, 100, null);
        BossBarRenderer.drawBossBar(new BossEvent("title"), 0, 0, 400, 100, 10);
        // The bar's row is half the 100-pixel height, less 18 and 20, plus 2, which gives y = 14.
        int barY = 100 / 2 - 18 - 20 + 2;
        // At 10 percent the bar fills 30 pixels from x = 50, so x = 79 is red and x = 80 is
        // untouched.
        assertEquals(0xff0000, wide[50 + 29 + barY * 400] & 0xffffff, "the last pixel of 30");
        assertEquals(0, wide[50 + 30 + barY * 400] & 0xffffff, "and no further");
    }

    @Test
    void aCroppedSpriteIsWidenedToItsFrame() {
        CacheEntry3 sprite = new CacheEntry3();
        sprite.width = 3;
        sprite.height = 2;
        // The inner box is 2 by 1 (size and altSize) and sits at offset (1, 1) in the 3 by 2
        // frame.
        sprite.levelOffsets = 1;
        sprite.altOffsets = 1;
        sprite.size = 2;
        sprite.altSize = 1;
        sprite.indices = new byte[] {5, 6};
        // compactPixels places the inner row in a full 3 by 2 array: row 1, columns 1 and 2, are
        // indices 4 and 5, and size becomes the frame width, 3.
        Viewport.compactPixels(sprite);
        assertArrayEquals(new byte[] {0, 0, 0, 0, 5, 6}, sprite.indices, "the inner box at (1, 1), the rest index 0");
        assertEquals(3, sprite.size);
    }

    @Test
    void theMarkerTurnsWithTheCycles() {
        unnamed.Canvas dot = new unnamed.Canvas(new int[] {0xffffff}, 1, 1);
        client.loopCycle = 0;
        EntryList.drawMinimapMarker(50, 50, 0, dot, (byte) 0);
        // The first drawing is kept and the array cleared, so the second drawing is compared on
        // its own.
        int[] before = pixels.clone();
        java.util.Arrays.fill(pixels, 0);
        // Only loopCycle changes between the two drawings, so any difference in pixels comes from
        // the marker's angle.
        client.loopCycle = 512 * 1172089597;
        EntryList.drawMinimapMarker(50, 50, 0, dot, (byte) 0);
        assertNotEquals(java.util.Arrays.toString(before), java.util.Arrays.toString(pixels), "a quarter turn later it stands elsewhere on its circle");
    }

    @Test
    void aSpanIsShadedFromOneColourToTheOther() {
        // The clip covers the whole 100 by 100 array, so the span on row 5 is not cut.
        ClipBounds.width = 100 * 912368649;
        ClipBounds.height = 100 * 1908192285;
        SpanBuffer span = new SpanBuffer(1);
        span.x1[0] = 10;
        span.x2[0] = 20;
        span.y1[0] = span.y2[0] = 5;
        span.color1[0] = 0x000000;
        span.color2[0] = 0x0000ff;
        ByteUtils.drawSpan(span, 0);
        assertEquals(0x000000, pixels[10 + 500]);
        // Row 5 starts at index 500; blue runs from 0 to 0xff across x 10 to 20, so half way, at x
        // 15, it reads 0x80.
        assertEquals(0x000080, pixels[15 + 500], "half way");
        assertEquals(0x0000ff, pixels[20 + 500]);
    }
}
