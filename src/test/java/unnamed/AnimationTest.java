/*
 * Runs a client on a temporary cache and checks its animation in motion: a thrown object's skinned
 * model posed by a keyframed sequence, the curves baked for that sequence, a scrolling texture
 * drawn to the frame buffer, and the local player's model bent over sloping terrain. Each of these
 * tests gets a WorldTest from world(), starts a game, waits for cycles and stops it in a finally
 * block. The remaining tests check the same rules in isolation with hand-built inputs: curve
 * sampling, heightmap shading, texture scrolling, bone hierarchies, tweens and transforms.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Animation as the client runs it on data/ (the thrown object's skinned model and keyframed sequence,
 * the scrolling texture, the players on the hill), then the rules it rests on: curves, terrain,
 * textures, bones, tweens, transforms.
 */
class AnimationTest {

    /**
     * JUnit gives every test method its own empty folder, and world() hands that folder on as the
     * client's cache.
     */
    @TempDir
    Path cache;

    /** WorldTest's start, cycles and stop, on this test's cache folder. */
    WorldTest world() {
        WorldTest world = new WorldTest();
        world.cache = cache;
        return world;
    }

    @Test
    void theThrownObjectIsASkinnedModelPosedByItsKeyframedSequence() throws Exception {
        WorldTest world = world();
        client game = world.start(false);
        // The finally block stops the game even when an assertion fails.
        try {
            world.awaitCycles(game, () -> SpriteLists.active.first() != null);
            // The cast expects the first active sprite to be a WalkingEntity.
            WalkingEntity thrown = (WalkingEntity) SpriteLists.active.first();
            assertTrue(thrown.walkQueue.getAnimation((byte) 0).hasKeyframes((byte) 0), "graphic 1 plays sequence 2, keyframed");
            world.awaitCycles(game, () -> thrown.walkQueue.getCounter((byte) 0) >= 30);
            java.util.Set<Integer> frames = new java.util.TreeSet<>();
            java.util.Set<Integer> heights = new java.util.TreeSet<>();
            // Over five cycles it records the frame and the height of vertex 2. The sets drop
            // duplicates, so five distinct frames means the frame changed on every cycle.
            for (int cycle = 0; cycle < 5; ++cycle) {
                frames.add(thrown.walkQueue.getFrame(0));
                heights.add((int) thrown.getRotatedModel(0).vertexY[2]);
                game.cycle();
            }
            assertEquals(5, frames.size(), "a frame a cycle (KeyframeAnimator): " + frames);
            assertTrue(heights.size() > 1, "the model drawn moves with the frames: " + heights);
            // Frame 10 lifts bone 1 by 32, so vertex 2 goes from -64 to -96. Vertex 3 is split
            // between the bones by weights 128 and 127, so it ends near -80, and Math.round
            // absorbs the uneven split.
            ServerStateHolder graphic = VorbisDecoder.getServerState(1, -1718133593);
            ModelData rest = graphic.getModel(0, 0);
            ModelData up = graphic.getModel(10, 0);
            assertEquals(-64, (int) rest.vertexY[2], "frame 0: the bind pose");
            assertEquals(-96, (int) up.vertexY[2], "frame 10: bone 1 up 32, and its vertex with it");
            assertEquals(-80, Math.round(up.vertexY[3]), "weights 128 and 127: half way");
            assertEquals(0, (int) up.vertexY[0], "bone 0 stays");
            assertEquals(-32, (int) up.vertexX[2]);
            // Posing leaves the default model untouched.
            assertEquals(-64, (int) graphic.getDefaultModel(0).vertexY[2], "the stored model is left as it is");
        } finally {
            world.stop(game);
        }
    }

    @Test
    void theKeyframedAnimationIsBakedFromItsCurves() throws Exception {
        WorldTest world = world();
        client game = world.start(false);
        try {
            world.awaitCycles(game, () -> SpriteLists.active.first() != null && ((WalkingEntity) SpriteLists.active.first()).walkQueue.getCounter((byte) 0) >= 30);
            game.draw();
            // Holds one float per frame for each channel of each bone.
            SkeletalAnimation animation = (SkeletalAnimation) SequenceDefinition.skinCache.get(2);
            assertEquals(20, animation.frameCount);
            assertEquals(2, animation.library.entryList.getCount(), "skeleton 2 (data/1/2): two bones");
            float[] lift = animation.boneChannels[1][SkeletalAnimation.TRANSLATE_X + 1];
            assertEquals(64.0F, lift[0], 1e-4F);
            // Frame 5 is t = 0.5, so 3t² - 2t³ = 0.5 and the value is 64 + 32 * 0.5 = 80.
            assertEquals(80.0F, lift[5], 1e-4F, "half way between keys of 64 and 96");
            // Frame 2 is t = 0.2, so 3 * 0.04 - 2 * 0.008 = 0.104 and the value is 64 + 32 * 0.104
            // = 67.328.
            assertEquals(64.0F + 32.0F * (3 * 0.04F - 2 * 0.008F), lift[2], 1e-3F, "flat keys: the curve eases out of 64");
            assertEquals(96.0F, lift[10], 1e-4F);
            // A null channel means the bone keeps its rest value on that channel.
            assertEquals(null, animation.boneChannels[1][SkeletalAnimation.TRANSLATE_X], "a channel not animated keeps its rest value");
            assertEquals(null, animation.boneChannels[0][SkeletalAnimation.ROTATE_X]);
        } finally {
            world.stop(game);
        }
    }

    @Test
    void theTextureScrollsEachCycleInTheWindowsCorner() throws Exception {
        WorldTest world = world();
        client game = world.start(false);
        try {
            world.awaitCycles(game, () -> TextureCache.get(client.TEXTURE) != null && TextureCache.get(client.TEXTURE).isLoaded());
            AnimatedTexture texture = TextureCache.get(client.TEXTURE);
            assertEquals(2, texture.getAnimationDirection());
            // The clone keeps the pixels from before the cycles, since the texture scrolls its own
            // array in place.
            int[] before = texture.getPixels().clone();
            for (int cycle = 0; cycle < 3; ++cycle) {
                game.cycle();
            }
            for (int pixel : new int[] {0, 100, 4095}) {
                // Since + binds before &, pixel 4095 maps to (4095 + 192) & 4095 = 191, which
                // wraps round to the top.
                assertEquals(before[pixel + 3 * 64 & 4095], texture.getPixels()[pixel], "three rows on, a row a cycle");
            }
            game.draw();
            // The texture's middle pixel, 32 * 64 + 32, should appear 24 pixels right of TEXTURE_X
            // on row 30 of a buffer FIXED_WIDTH wide.
            assertEquals(texture.getPixels()[32 * 64 + 32], game.frameBuffer.pixels[client.TEXTURE_X + 24 + (6 + 24) * client.FIXED_WIDTH], "its middle in the middle of the box");
        } finally {
            world.stop(game);
        }
    }

    @Test
    void thePlayersStandOnTheHill() throws Exception {
        WorldTest world = world();
        client game = world.start(false);
        try {
            // The actor at slot 1 is cast to Voice and followed as the local player.
            Voice local = (Voice) World.current.top.getActorAt(1, (byte) 0);
            game.walkTo(53, 50);
            // Shifting right by 7 turns a coordinate into a tile index, so this waits until the
            // player is on tile column 53.
            world.awaitCycles(game, () -> local.x >> 7 == 53);
            // The heights come from plane 0 and are indexed [x][y].
            int[][] heights = World.current.top.tileHeights[0];
            assertEquals(-32, heights[53][50], "(3213, 3210), on the hill's west slope (data/5/0/12850)");
            assertEquals(-64, heights[54][50]);
            assertEquals(0, heights[50][50], "the start tile is flat");
            SceneEntry entry = client.onGround(local, local.getModel());
            // The tile's corners are at -32 and -64, so its middle is at (-32 + -64) / 2 = -48.
            assertEquals(-48, entry.y * 1269801851, "the middle of the tile, half way up");
            assertEquals(0, (int) entry.model.vertexY[0], "vertex 0 at the middle, on its ground");
            // The ground half a tile east is at -64, which is -16 relative to the model's base of
            // -48.
            assertEquals(-16, (int) entry.model.vertexY[1], "vertex 1, half a tile east, 16 higher");
            assertEquals(0, (int) ModelData.load(Voice.MODEL).vertexY[1], "the stored model is left as it is");
        } finally {
            world.stop(game);
        }
    }

    @Test
    void aKeyframeCurveIsReadBakedAndSampledWithItsEndsHeld() {
        // The buffer holds a 6-byte header (a short key count of 2 and four zero bytes), then two
        // keys of a short frame and a float value: (0, 0.0) and (10, 10.0). ByteBuffer writes
        // these big-endian.
        ByteBuffer bytes = ByteBuffer.allocate(6 + 2 * 6);
        bytes.putShort((short) 2).put((byte) 0).put((byte) 0).put((byte) 0).put((byte) 0);
        bytes.putShort((short) 0).putFloat(0.0F).putShort((short) 10).putFloat(10.0F);
        KeyframeCurve curve = new KeyframeCurve();
        KeyframeCurve.readInto(curve, new Buffer2(bytes.array()), 0);
        KeyframeCurve.build(curve, 0);
        assertEquals(5.0F, curve.sample(5), 1e-4F, "half way between the keys");
        // Samples outside the key range are held at the first or last key's value.
        assertEquals(0.0F, curve.sample(-5), 1e-4F, "before the first key");
        assertEquals(10.0F, curve.sample(20), 1e-4F, "after the last key");
    }

    @Test
    void aModelFollowsTheTerrainUnderEachVertex() {
        ModelData model = ModelData.decode(new Buffer2(new byte[] {0, 3, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 64, 0, 0, 0, 0, 0, 0, 0, 0, 0, 64, 0, 0, 0, 1, 0, 2, 62, 96}));
        int[][] heights = new int[4][4];
        // Raises the 2x2 block of corners at x index 2..3 and y index 1..2 to 128, making a slope
        // from x 128 up to x 256.
        heights[2][1] = 128;
        heights[2][2] = 128;
        heights[3][1] = 128;
        heights[3][2] = 128;
        ModelData shaded = model.shadeOverHeightmap(heights, 192, 0, 192, true, 0);
        assertEquals(64, (int) shaded.vertexY[0], "vertex 0 at x 192: half way up the slope to x 256");
        assertEquals(128, (int) shaded.vertexY[1], "vertex 1 at x 256: the top");
        assertEquals(0, (int) model.vertexY[0], "the copy leaves the model's heights alone");
        // On flat ground no copy is made, and the very same instance comes back.
        assertTrue(model == model.shadeOverHeightmap(new int[4][4], 192, 0, 192, true, 0), "flat ground: the model itself");
    }

    @Test
    void anAnimatedTextureScrollsItsRowsOrColumnsAndWraps() {
        AnimatedTexture rows = new AnimatedTexture(new Buffer2(new byte[] {0, 1, 0, 0, 1, 2, 3}));
        // Each pixel holds its own index, so after a step a value shows which pixel it came from.
        rows.pixels = new int[4096];
        for (int pixel = 0; pixel < 4096; ++pixel) {
            rows.pixels[pixel] = pixel;
        }
        rows.animateStep(1);
        assertEquals(3 * 64, rows.pixels[0], "direction 2, speed 3: three rows on");
        // The last row starts at 4032, and (4032 + 192) & 4095 = 128 gives the third row.
        assertEquals(2 * 64, rows.pixels[4095 - 64 + 1], "the last row takes the third, wrapping round");
        AnimatedTexture columns = new AnimatedTexture(new Buffer2(new byte[] {0, 1, 0, 0, 1, 3, 1}));
        columns.pixels = new int[4096];
        for (int pixel = 0; pixel < 4096; ++pixel) {
            columns.pixels[pixel] = pixel;
        }
        columns.animateStep(2);
        // Column 0 takes column (0 - 2) mod 64 = 62 of the same row, so pixel 64 gets 64 + 62 =
        // 126.
        assertEquals(62, columns.pixels[0], "direction 3: two columns back, wrapping within the row");
        assertEquals(64 + 62, columns.pixels[64]);
    }

    /** A bone pose as a file stores it: the three columns of four rows, translation in the last row. */
    static void putPose(ByteBuffer bytes, float x, float y, float z) {
        // Fifteen floats (60 bytes) make up the 15 * 4 per bone counted in the allocation below.
        for (float value : new float[] {1, 0, 0, 0, 1, 0, 0, 0, 1, x, y, z, 0, 0, 0}) {
            bytes.putFloat(value);
        }
    }

    /**
     * Sets only m30..m32, the row where putPose stores translation.
     */
    static Matrix translation(float x, float y, float z) {
        Matrix matrix = new Matrix();
        matrix.m30 = x;
        matrix.m31 = y;
        matrix.m32 = z;
        return matrix;
    }

    @Test
    void aChildBoneFollowsItsParentsPose() {
        // One leading byte, then two bones, each a short parent index and a 60-byte pose.
        ByteBuffer bytes = ByteBuffer.allocate(1 + 2 * (2 + 15 * 4));
        bytes.put((byte) 1);
        // Parent -1 marks bone 0 as the root, and bone 1 below names bone 0 as its parent.
        bytes.putShort((short) -1);
        putPose(bytes, 10, 0, 0);
        bytes.putShort((short) 0);
        putPose(bytes, 0, 5, 0);
        EntryList skeleton = new EntryList(new Buffer2(bytes.array()), 2);
        // Sets the current poses in a shared static, ModelBuilder.EMPTY. The root is bound at x 10
        // and posed at x 20, while the child's local offset is the same in bind and pose, so the
        // child's skin matrix translates by 20 - 10 = 10.
        ModelBuilder.EMPTY.setEntry(translation(20, 0, 0), 0);
        ModelBuilder.EMPTY.setEntry(translation(0, 5, 0), 1);
        Matrix skin = skeleton.entries[1].getMergedMesh(0, 131168747);
        assertEquals(10.0F, skin.m30, 1e-4F, "the root moved 10 along x from its bind pose, and the child with it");
        assertEquals(0.0F, skin.m31, 1e-4F);
        assertEquals(1.0F, skin.m00, 1e-6F);
    }

    @Test
    void aTweenEasesFromZeroToOneOverItsSteps() {
        // Animation is instantiated through an empty anonymous subclass.
        Animation tween = new Animation(4, 0) {
        };
        assertEquals(0.0, tween.getValue(), 1e-9);
        double last = 0.0;
        // Four advances make four steps, and the value must rise strictly on each one.
        for (int step = 0; step < 4; ++step) {
            assertFalse(tween.isFinished());
            tween.advance();
            assertTrue(tween.getValue() > last);
            last = tween.getValue();
        }
        assertTrue(tween.isFinished());
        assertEquals(1.0, tween.getValue(), 1e-9);
        // Advancing past the end must not move the value beyond 1.
        tween.advance();
        assertEquals(1.0, tween.getValue(), 1e-9, "held once finished");
    }

    @Test
    void transformsTurnAndTurnBack() {
        Transform3D transform = new Transform3D();
        transform.rotateY((float) (Math.PI / 2));
        assertEquals(0.0F, transform.m00, 1e-6F);
        // The sum |m02| + |m20| = 2 can only hold when both sine entries have magnitude 1.
        assertEquals(1.0F, Math.abs(transform.m02) + Math.abs(transform.m20) - 1.0F, 1e-6F, "a quarter turn about y swaps x and z");
        // Turning back by the same angle restores the identity entries within float tolerance.
        transform.rotateY((float) (-Math.PI / 2));
        assertEquals(1.0F, transform.m00, 1e-6F);
        assertEquals(0.0F, transform.m02, 1e-6F);
        // Only magnitudes are checked, so the handedness of the cross product is left open.
        Vector3 side = Vector3.cross(Vector3.UP, new Vector3(0.0F, 0.0F, 1.0F));
        assertEquals(1.0F, Math.abs(side.x), 1e-6F, "up x forward lies across");
        assertEquals(0.0F, side.z, 1e-6F);
    }
}
