package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;
import org.junit.jupiter.api.Test;

/** The model and animation maths of part 8 that no archive file reaches yet: curves, terrain, tweens, transforms. */
class AnimationTest {

    @Test
    void aKeyframeCurveIsReadBakedAndSampledWithItsEndsHeld() {
        ByteBuffer bytes = ByteBuffer.allocate(6 + 2 * 6);
        bytes.putShort((short) 2).put((byte) 0).put((byte) 0).put((byte) 0).put((byte) 0);
        bytes.putShort((short) 0).putFloat(0.0F).putShort((short) 10).putFloat(10.0F);
        KeyframeCurve curve = new KeyframeCurve();
        KeyframeCurve.readInto(curve, new Buffer2(bytes.array()), 0);
        KeyframeCurve.build(curve, 0);
        assertEquals(5.0F, curve.sample(5), 1e-4F, "half way between the keys");
        assertEquals(0.0F, curve.sample(-5), 1e-4F, "before the first key");
        assertEquals(10.0F, curve.sample(20), 1e-4F, "after the last key");
    }

    @Test
    void aModelFollowsTheTerrainUnderEachVertex() {
        ModelData model = ModelData.decode(new Buffer2(new byte[] {0, 3, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 64, 0, 0, 0, 0, 0, 0, 0, 0, 0, 64, 0, 0, 0, 1, 0, 2, 62, 96}));
        int[][] heights = new int[4][4];
        heights[2][1] = 128;
        heights[2][2] = 128;
        heights[3][1] = 128;
        heights[3][2] = 128;
        ModelData shaded = model.shadeOverHeightmap(heights, 192, 0, 192, true, 0);
        assertEquals(64, (int) shaded.vertexY[0], "vertex 0 at x 192: half way up the slope to x 256");
        assertEquals(128, (int) shaded.vertexY[1], "vertex 1 at x 256: the top");
        assertEquals(0, (int) model.vertexY[0], "the copy leaves the model's heights alone");
        assertTrue(model == model.shadeOverHeightmap(new int[4][4], 192, 0, 192, true, 0), "flat ground: the model itself");
    }

    @Test
    void anAnimatedTextureScrollsItsRowsOrColumnsAndWraps() {
        AnimatedTexture rows = new AnimatedTexture(new Buffer2(new byte[] {0, 1, 0, 0, 1, 2, 3}));
        rows.pixels = new int[4096];
        for (int pixel = 0; pixel < 4096; ++pixel) {
            rows.pixels[pixel] = pixel;
        }
        rows.animateStep(1);
        assertEquals(3 * 64, rows.pixels[0], "direction 2, speed 3: three rows on");
        assertEquals(2 * 64, rows.pixels[4095 - 64 + 1], "the last row takes the third, wrapping round");
        AnimatedTexture columns = new AnimatedTexture(new Buffer2(new byte[] {0, 1, 0, 0, 1, 3, 1}));
        columns.pixels = new int[4096];
        for (int pixel = 0; pixel < 4096; ++pixel) {
            columns.pixels[pixel] = pixel;
        }
        columns.animateStep(2);
        assertEquals(62, columns.pixels[0], "direction 3: two columns back, wrapping within the row");
        assertEquals(64 + 62, columns.pixels[64]);
    }

    /** A bone pose as a file stores it: the three columns of four rows, translation in the last row. */
    static void putPose(ByteBuffer bytes, float x, float y, float z) {
        for (float value : new float[] {1, 0, 0, 0, 1, 0, 0, 0, 1, x, y, z, 0, 0, 0}) {
            bytes.putFloat(value);
        }
    }

    static Matrix translation(float x, float y, float z) {
        Matrix matrix = new Matrix();
        matrix.m30 = x;
        matrix.m31 = y;
        matrix.m32 = z;
        return matrix;
    }

    @Test
    void aChildBoneFollowsItsParentsPose() {
        ByteBuffer bytes = ByteBuffer.allocate(1 + 2 * (2 + 15 * 4));
        bytes.put((byte) 1);
        bytes.putShort((short) -1);
        putPose(bytes, 10, 0, 0);
        bytes.putShort((short) 0);
        putPose(bytes, 0, 5, 0);
        EntryList skeleton = new EntryList(new Buffer2(bytes.array()), 2);
        ModelBuilder.EMPTY.setEntry(translation(20, 0, 0), 0);
        ModelBuilder.EMPTY.setEntry(translation(0, 5, 0), 1);
        Matrix skin = skeleton.entries[1].getMergedMesh(0, 131168747);
        assertEquals(10.0F, skin.m30, 1e-4F, "the root moved 10 along x from its bind pose, and the child with it");
        assertEquals(0.0F, skin.m31, 1e-4F);
        assertEquals(1.0F, skin.m00, 1e-6F);
    }

    @Test
    void aTweenEasesFromZeroToOneOverItsSteps() {
        Animation tween = new Animation(4, 0) {
        };
        assertEquals(0.0, tween.getValue(), 1e-9);
        double last = 0.0;
        for (int step = 0; step < 4; ++step) {
            assertFalse(tween.isFinished());
            tween.advance();
            assertTrue(tween.getValue() > last);
            last = tween.getValue();
        }
        assertTrue(tween.isFinished());
        assertEquals(1.0, tween.getValue(), 1e-9);
        tween.advance();
        assertEquals(1.0, tween.getValue(), 1e-9, "held once finished");
    }

    @Test
    void transformsTurnAndTurnBack() {
        Transform3D transform = new Transform3D();
        transform.rotateY((float) (Math.PI / 2));
        assertEquals(0.0F, transform.m00, 1e-6F);
        assertEquals(1.0F, Math.abs(transform.m02) + Math.abs(transform.m20) - 1.0F, 1e-6F, "a quarter turn about y swaps x and z");
        transform.rotateY((float) (-Math.PI / 2));
        assertEquals(1.0F, transform.m00, 1e-6F);
        assertEquals(0.0F, transform.m02, 1e-6F);
        Vector3 side = Vector3.cross(Vector3.UP, new Vector3(0.0F, 0.0F, 1.0F));
        assertEquals(1.0F, Math.abs(side.x), 1e-6F, "up x forward lies across");
        assertEquals(0.0F, side.z, 1e-6F);
    }
}
