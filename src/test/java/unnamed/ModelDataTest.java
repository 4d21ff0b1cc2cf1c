/*
 * Tests ModelData's merge constructor and its copies. The merge joins parts into one model, moves
 * face and texture indices past the parts before them, and fills in per-face attributes that only
 * some parts carry. The tests then check which arrays each copy shares by reference and which it
 * owns. Merging reads the static client.renderFlags, so each test starts with the flags at 0 and
 * puts them back afterwards. copyPrimary and copySecondary each reuse one target object across
 * calls, and their buffers grow when a model does not fit.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Arrays;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ModelDataTest {

    /**
     * Keeps the value of the static flags so that it can be restored after each test.
     */
    private int renderFlags;

    @BeforeEach
    void keepRenderFlags() {
        renderFlags = client.renderFlags;
        // With no flags set, merges compute no packed colours and no normals unless a test asks
        // for them.
        client.renderFlags = 0;
    }

    @AfterEach
    void restoreRenderFlags() {
        client.renderFlags = renderFlags;
    }

    /**
     * A 10 by 10 square in the z = 0 plane at (x, 0), as two triangles (0,1,2) and (0,2,3), built
     * the way ModelData.decode builds a model.
     */
    private static ModelData square(int x, int colour) {
        ModelData model = new ModelData();
        // Only allocates the arrays; the vertex and face counts are set separately.
        model.allocateArrays(4, 2, 0);
        model.vertexCount = 4;
        model.faceCount = 2;
        float[][] corners = {{x, 0}, {x + 10, 0}, {x + 10, 10}, {x, 10}};
        for (int v = 0; v < 4; ++v) {
            model.vertexX[v] = corners[v][0];
            model.vertexY[v] = corners[v][1];
            model.vertexZ[v] = 0;
        }
        model.faceVertexA[0] = 0;
        model.faceVertexB[0] = 1;
        model.faceVertexC[0] = 2;
        model.faceVertexA[1] = 0;
        model.faceVertexB[1] = 2;
        model.faceVertexC[1] = 3;
        for (int f = 0; f < 2; ++f) {
            // Faces get colour and colour + 1, so square(0, 10) has faces 10 and 11 and merged
            // faces can be told apart.
            model.faceColorA[f] = colour + f;
            model.faceColorB[f] = colour + f;
            model.faceColorC[f] = -1;
        }
        return model;
    }

    private static int[] ints(int[] array, int count) {
        // Only the first count entries are compared, because the arrays may be longer.
        return Arrays.copyOf(array, count);
    }

    // Merge two parts into one model, then take the per-frame copy and the shared copy.
    @Test
    void mergesTwoPartsAndCopiesTheResult() {
        ModelData merged = new ModelData(new ModelData[] {square(0, 10), square(100, 20)}, 2);
        assertEquals(8, merged.vertexCount);
        assertEquals(4, merged.faceCount);
        // The second part's faces move up by its 4 vertices, so (0, 1, 2) becomes (4, 5, 6).
        assertArrayEquals(new int[] {0, 0, 4, 4}, ints(merged.faceVertexA, 4), "the second part's faces point past the first part's vertices");
        assertArrayEquals(new int[] {1, 2, 5, 6}, ints(merged.faceVertexB, 4));
        assertArrayEquals(new int[] {2, 3, 6, 7}, ints(merged.faceVertexC, 4));
        assertArrayEquals(new int[] {10, 11, 20, 21}, ints(merged.faceColorA, 4));
        // Vertex 5 is the second square's vertex 1: 100 + 10 = 110.
        assertEquals(110.0F, merged.vertexX[5]);

        ModelData copy = merged.copyPrimary(true);
        assertEquals(8, copy.vertexCount);
        assertEquals(4, copy.faceCount);
        assertNotSame(merged.vertexX, copy.vertexX, "the per-frame copy moves its own vertices");
        assertEquals(110.0F, copy.vertexX[5]);
        // Writing to the copy must leave the merged model unchanged.
        copy.vertexX[5] = -1;
        assertEquals(110.0F, merged.vertexX[5]);
        assertSame(merged.faceVertexA, copy.faceVertexA, "faces are shared");
        assertSame(merged.faceColorA, copy.faceColorA);

        ModelData shared = new ModelData(merged);
        assertSame(merged.vertexX, shared.vertexX, "the copy constructor shares even the vertices");
        assertSame(merged.faceVertexC, shared.faceVertexC);
        assertEquals(4, shared.faceCount);
    }

    // Rules of the merge: parts with and without each per-face attribute, texture offsets, null parts.
    @Test
    void mergeFillsAttributesThatOnlySomePartsHave() {
        ModelData first = square(0, 10);
        first.defaultPriority = 3;
        first.textureFaceCount = 1;
        first.textureVertexA = new int[] {0};
        first.textureVertexB = new int[] {1};
        first.textureVertexC = new int[] {2};
        first.faceTypes = new byte[] {0, -1};
        ModelData second = square(100, 20);
        second.defaultPriority = 7;
        second.facePriorities = new byte[] {5, 6};
        second.faceAlpha2 = new byte[] {100, (byte) 200};
        second.faceTextures = new short[] {-1, 9};
        second.faceBias = new byte[] {1, 2};
        second.textureFaceCount = 1;
        second.textureVertexA = new int[] {1};
        second.textureVertexB = new int[] {2};
        second.textureVertexC = new int[] {3};
        second.faceTypes = new byte[] {-1, 0};

        // The null part is skipped; the count of 3 includes it.
        ModelData merged = new ModelData(new ModelData[] {null, first, second}, 3);
        assertEquals(8, merged.vertexCount);
        assertEquals(4, merged.faceCount);
        // The texture face counts add up: 1 + 1.
        assertEquals(2, merged.textureFaceCount);
        assertEquals(3, merged.defaultPriority, "the first part that is there gives the default");
        // The first part has no priority table, so both of its faces take its default of 3.
        assertArrayEquals(new byte[] {3, 3, 5, 6}, merged.facePriorities, "faces without a priority take their part's default");
        assertArrayEquals(new byte[] {0, 0, 100, (byte) 200}, merged.faceAlpha2, "no alpha reads as 0");
        assertArrayEquals(new short[] {-1, -1, -1, 9}, merged.faceTextures, "no texture is -1");
        assertArrayEquals(new byte[] {0, 0, 1, 2}, merged.faceBias);
        // The second part's 0 becomes 1 because the first part has one texture face; -1 stays -1.
        assertArrayEquals(new byte[] {0, -1, -1, 1}, merged.faceTypes, "texture references move past the first part's texture faces");
        // The second part's texture vertex 1 becomes 1 + 4 = 5.
        assertArrayEquals(new int[] {0, 5}, merged.textureVertexA, "texture vertices move past the first part's vertices");
        assertArrayEquals(new int[] {1, 6}, merged.textureVertexB);
        assertArrayEquals(new int[] {2, 7}, merged.textureVertexC);
    }

    @Test
    void partsWithOnlyDifferentDefaultsGetPerFacePriorities() {
        ModelData first = square(0, 10);
        first.defaultPriority = 3;
        ModelData second = square(100, 20);
        second.defaultPriority = 4;
        ModelData twin = square(50, 30);
        twin.defaultPriority = 3;
        ModelData same = new ModelData(new ModelData[] {first, twin}, 2);
        // Both parts default to 3, so no table is built.
        assertNull(same.facePriorities, "one default for every part needs no table");
        assertEquals(3, same.defaultPriority);

        ModelData merged = new ModelData(new ModelData[] {first, second}, 2);
        // Defaults 3 and 4 differ, so each face gets its part's default.
        assertArrayEquals(new byte[] {3, 3, 4, 4}, merged.facePriorities);
    }

    // Render flag 64 merges the packed face colours and flag 4 sums the vertex normals; the shared
    // copy (shareAttributes) and the per-frame copy take both over by reference.
    @Test
    void mergedColoursAndNormalsAreSharedByTheCopies() {
        client.renderFlags = 64 | 4;
        ModelData first = square(0, 10);
        first.faceColorsPacked = new short[] {1, 2};
        ModelData second = square(100, 20);
        second.faceColorsPacked = new short[] {3, 4};

        ModelData merged = new ModelData(new ModelData[] {first, second}, 2);
        assertArrayEquals(new short[] {1, 2, 3, 4}, merged.faceColorsPacked);
        assertNotNull(merged.vertexNormalsZ);
        // Both triangles face +z with normal length 256; vertices 0 and 2 of each square are in
        // both triangles, 1 and 3 in one.
        assertArrayEquals(new int[] {512, 256, 512, 256, 512, 256, 512, 256}, merged.vertexNormalsZ);
        // Every face lies in the z = 0 plane, so no normal has an x part.
        assertArrayEquals(new int[8], merged.vertexNormalsX);

        ModelData shared = new ModelData(merged);
        assertSame(merged.vertexNormalsX, shared.vertexNormalsX);
        assertSame(merged.vertexNormalsY, shared.vertexNormalsY);
        assertSame(merged.vertexNormalsZ, shared.vertexNormalsZ);
        assertSame(merged.faceColorsPacked, shared.faceColorsPacked);

        ModelData copy = merged.copyPrimary(true);
        assertSame(merged.vertexNormalsZ, copy.vertexNormalsZ);
        assertSame(merged.faceColorsPacked, copy.faceColorsPacked);
    }

    // The per-frame copies: one reused object each, vertex arrays and alpha buffer grown on demand.
    @Test
    void perFrameCopiesReuseTheirTargetAndGrowTheirBuffers() {
        // One face more than copyBufferA holds, so the reused alpha buffer is too short for this
        // model.
        int faces = ModelData.copyBufferA.length + 1;
        ModelData big = new ModelData();
        big.allocateArrays(3, faces, 0);
        big.vertexCount = 3;
        big.faceCount = faces;
        big.vertexX[2] = 42;
        big.faceAlpha2 = new byte[faces];
        big.faceAlpha2[faces - 1] = 77;
        ModelData copy = big.copyPrimary(false);
        assertNotSame(big.faceAlpha2, copy.faceAlpha2, "alpha is copied when not shared");
        // The new buffer holds faces + 100 entries, and the data is copied into it.
        assertEquals(faces + 100, copy.faceAlpha2.length, "a short alpha buffer is replaced with 100 spare");
        assertEquals(77, copy.faceAlpha2[faces - 1]);

        ModelData small = square(0, 10);
        small.vertexX[2] = 5;
        ModelData again = small.copyPrimary(false);
        // The same target object comes back, now filled with the small model.
        assertSame(copy, again, "each copyPrimary overwrites the previous copy");
        assertEquals(4, again.vertexCount);
        assertEquals(5.0F, again.vertexX[2]);
        assertEquals(0, again.faceAlpha2[0], "a model without alpha copies zeros");
        assertEquals(0, again.faceAlpha2[1]);

        // The secondary copy has a target of its own, separate from the primary one.
        ModelData other = small.copySecondary(true);
        assertNotSame(again, other, "the secondary copy is a second object");
        assertNull(other.faceAlpha2, "shared alpha is the source's, here none");

        ModelData grown = new ModelData();
        // One vertex more than the secondary target holds, so its vertex arrays must be replaced.
        grown.allocateArrays(other.vertexX.length + 1, 1, 0);
        grown.vertexCount = other.vertexX.length + 1;
        grown.faceCount = 1;
        grown.vertexY[grown.vertexCount - 1] = 9;
        ModelData third = grown.copySecondary(true);
        assertSame(other, third);
        assertEquals(grown.vertexCount + 100, third.vertexY.length, "short vertex arrays are replaced with 100 spare");
        assertEquals(9.0F, third.vertexY[grown.vertexCount - 1]);
    }
}
