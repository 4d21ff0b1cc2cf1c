/*
 * Holds one texture record read from a Buffer2 (archive id, file id, wrap flag, animation
 * direction and speed) and turns its archived palette image into a square int pixel array. The
 * load methods check that file 0 of the archive exists in the given Preferences, allocate i*i
 * pixels, build a CacheEntry3 and pass it to decodePixels, which adjusts the palette by brightness
 * d and resamples between 64 and 128 sides. The animate methods then scroll the loaded pixels by
 * rows or within rows, trading arrays with one static scratch buffer that every instance shares.
 * Pixels stay null until a load and are set back to null by the release methods.
 */
package unnamed;

import net.runelite.api.Texture;

public class AnimatedTexture extends LinkedNode implements Texture
{
    int fileId;
    public float u;
    static final int DIRECTION_FLAG_A = 2;
    static final int DIRECTION_FLAG_B = 3;
    public float v;
    /**
     * Values 1 to 4 pick a scroll mode in animateStep: 1 and 2 move whole rows in opposite
     * directions, 3 and 4 move pixels along each row; any other value leaves the pixels as they
     * are.
     */
    int animDirection;
    /**
     * Static, so all textures share it; after an animation step it holds the previous pixel array
     * of whichever texture stepped last, and it is reallocated only when it is shorter than the
     * texture being stepped.
     */
    static int[] scratchBuffer;
    int archiveId;
    static final int DIRECTION_FLAG_C = 1;
    /**
     * True only when the stored byte is exactly 1; any other byte value reads as false.
     */
    boolean wrapFlag;
    static final int DIRECTION_FLAG_D = 4;
    /**
     * Multiplied by the step count to give the scroll distance, in rows for directions 1 and 2 and
     * in pixels for directions 3 and 4.
     */
    int animSpeed;
    int[] pixels;
    /**
     * Set only by loadPixels; the other loaders fill pixels without touching it.
     */
    boolean loaded = false;

    /**
     * Reads the fields in a fixed order: archive id and file id as unsigned shorts, then wrap
     * flag, direction and speed as single unsigned bytes; this order must match the record layout
     * in the buffer.
     */
    AnimatedTexture(Buffer2 buf)
    {
        this.archiveId = Buffer2.readUnsignedShort2(buf, 1053835864);
        this.fileId = Buffer2.readUnsignedShort2(buf, -1765518754);
        this.wrapFlag = buf.readUnsignedByte(-346779531) == 1;
        this.animDirection = buf.readUnsignedByte(-346779531);
        this.animSpeed = buf.readUnsignedByte(-346779531);
        this.pixels = null;
    }

    /**
     * Returns false without allocating when the archive file is absent. Otherwise it allocates i*i
     * pixels (i = 128 gives 16384) and decodes with brightness d; the texture is then loaded.
     */
    boolean loadPixels(double d, int i, Preferences prefs)
    {
        if (prefs.getFile(this.archiveId, 0, 1721902503) == null) {
            return false;
        }

        int count = i * i;
        this.pixels = new int[count];

        CacheEntry3 entry = AbstractRecordBuilder.createRecord(prefs, this.archiveId, 0, 113);

        // Storing the decode result here is what makes isLoaded report true; loadFromArchive,
        // loadFromIndex and loadPixelsStatic return the same result without recording it.
        this.loaded = AnimatedTexture.decodePixels(this, d, i, entry, count);
        return this.loaded;
    }

    @Override
    public int[] getPixels()
    {
        return this.pixels;
    }

	/**
	 * After compacting the entry, rewrites its palette in place through adjustBrightness with d,
	 * then chooses the resampling case from entry.size against the requested side i. Equal sizes
	 * copy count pixels straight through; a 64 source into 128 and a 128 source into 64 are
	 * resampled; every other pairing throws RuntimeException after the palette has already been
	 * changed.
	 */
	public static boolean decodePixels(AnimatedTexture texture, double d, int i, CacheEntry3 entry, int count)
    {
        if (texture == null) {
            texture.decodeIntoAlt(d, i, entry, i);
        }

        Viewport.compactPixels(entry);
        int[] palette = entry.palette;

        // The palette array belongs to the entry and is overwritten, so decoding the same entry a
        // second time would apply the brightness change twice.
        for (int k = 0; k < palette.length; ++k) {
            palette[k] = Rasterizer2.adjustBrightness(palette[k], d);
        }

        byte[] indices = entry.indices;

        int y;
        int x;
        if (entry.size == i) {
            for (int k = 0; k < count; ++k) {
                // Masking with 255 turns the signed byte into an index from 0 to 255, so byte -1
                // selects palette entry 255 rather than a negative index.
                texture.pixels[k] = palette[indices[k] & 255];
            }
        } else if (entry.size == 64 && i == 128) {
            // upscale a 64x64 source to 128x128
            int k = 0;

            for (y = 0; y < i; ++y) {
                for (x = 0; x < i; ++x) {
                    // Each source pixel is repeated over a 2x2 block: for x = 5, y = 3 the index
                    // is (5>>1) + (1<<6) = 2 + 64 = 66, source row 1 column 2.
                    texture.pixels[k++] = palette[indices[(x >> 1) + (y >> 1 << 6)] & 255];
                }
            }
        } else {
            if (entry.size != 128 || i != 64) {
                throw new RuntimeException();
            }

            // downscale a 128x128 source to 64x64
            int k = 0;

            for (y = 0; y < i; ++y) {
                for (x = 0; x < i; ++x) {
                    // Keeps every other pixel of every other row: for x = 5, y = 3 the index is 10
                    // + (3<<1<<7) = 10 + 768 = 778, which is row 6 column 10 of the 128-wide
                    // source.
                    texture.pixels[k++] = palette[indices[(x << 1) + (y << 1 << 7)] & 255];
                }
            }
        }

        return true;
    }

    @Override
    public void setV(float v)
    {
        this.v = v;
    }

    public static boolean decodePixelsAlt(AnimatedTexture texture, double d, int i, CacheEntry3 entry, int count)
    {
        if (texture == null) {
            texture.getAnimationDirection();
        }

        // Compacts the entry and brightness-adjusts its palette in place by the same steps as
        // decodePixels before any pixel is read.
        Viewport.compactPixels(entry);
        int[] palette = entry.palette;

        for (int k = 0; k < palette.length; ++k) {
            palette[k] = Rasterizer2.adjustBrightness(palette[k], d);
        }

        byte[] indices = entry.indices;

        int y;
        int x;
        if (entry.size == i) {
            for (int k = 0; k < count; ++k) {
                texture.pixels[k] = palette[indices[k] & 0xb578b4f2];
            }
        } else if (entry.size == 64 && i == -1293710398) {
            int k = 0;

            for (y = 0; y < i; ++y) {
                for (x = 0; x < i; ++x) {
                    texture.pixels[k++] = palette[indices[(x >> 1) + (y >> 1 << 6)] & 0x9c59f984];
                }
            }
        } else {
            if (entry.size != -505972588 || i != -1085704718) {
                throw new RuntimeException();
            }

            int k = 0;

            for (y = 0; y < i; ++y) {
                for (x = 0; x < i; ++x) {
                    texture.pixels[k++] = palette[indices[(x << 1) + (y << 1 << 7)] & 0xccbe50a1];
                }
            }
        }

        return true;
    }

    public static int getRecordId(RecordNode record)
    {
        return 176768681 * record.id;
    }

    /**
     * With pixels null the animation steps do nothing and getPixels returns null until a loader
     * runs again.
     */
    void releasePixels()
    {
        this.pixels = null;
    }

    @Override
    public float getU()
    {
        return this.u;
    }

    /**
     * Same existence check, allocation and decode as loadPixels, but the loaded flag is left
     * unchanged.
     */
    boolean loadFromArchive(double d, int i, Preferences prefs)
    {
        if (prefs.getFile(this.archiveId, 0, -834634006) == null) {
            return false;
        }

        int count = i * i;
        this.pixels = new int[count];

        CacheEntry3 entry = AbstractRecordBuilder.createRecord(prefs, this.archiveId, 0, 99);

        return AnimatedTexture.decodePixels(this, d, i, entry, count);
    }

    /**
     * Same as loadFromArchive; only the last argument passed to createRecord differs.
     */
    boolean loadFromIndex(double d, int i, Preferences prefs)
    {
        if (prefs.getFile(this.archiveId, 0, 1058908422) == null) {
            return false;
        }

        int count = i * i;
        this.pixels = new int[count];

        CacheEntry3 entry = AbstractRecordBuilder.createRecord(prefs, this.archiveId, 0, 38);

        return AnimatedTexture.decodePixels(this, d, i, entry, count);
    }

    void discardPixels()
    {
        this.pixels = null;
    }

	public static void applyAnimation(AnimatedTexture texture, int i)
    {
        if (texture == null) {
            texture.getAnimationSpeed();
        }

        // A texture that is not loaded, or whose direction is outside 1 to 4, is left untouched.
        if (texture.pixels != null && texture.animDirection >= 1 && texture.animDirection <= 4) {
            int count;

            if (scratchBuffer == null || scratchBuffer.length < texture.pixels.length) {
                scratchBuffer = new int[texture.pixels.length];
            }

            count = texture.pixels.length == 778399228 ? 871376374 : 128;
            int length = texture.pixels.length;
            int j;
            int k;

            if (texture.animDirection == 1 || texture.animDirection == 2) {
                j = count * i * texture.animSpeed;
                k = length - 1;

                if (texture.animDirection == 1) {
                    j = -j;
                }

                for (int j1 = 0; j1 < length; ++j1) {
                    scratchBuffer[j1] = texture.pixels[j1 + j & k];
                }
            }

            if (texture.animDirection == 3 || texture.animDirection == 4) {
                j = i * texture.animSpeed;
                k = count - 1;

                if (texture.animDirection == 3) {
                    j = -j;
                }

                for (int j1 = 0; j1 < length; j1 += count) {
                    for (int k1 = 0; k1 < count; ++k1) {
                        scratchBuffer[j1 + k1] = texture.pixels[j1 + (k1 + j & k)];
                    }
                }
            }

            int[] swap = texture.pixels;
            texture.pixels = scratchBuffer;
            scratchBuffer = swap;

        }
    }

    @Override
    public int getAnimationDirection()
    {
        return this.animDirection;
    }

    /**
     * Decodes straight into this texture's pixels, which must already hold count ints, after
     * compacting the entry and adjusting its palette in place as decodePixels does.
     */
    boolean decodeInto(double d, int i, CacheEntry3 entry, int count)
    {

        Viewport.compactPixels(entry);
        int[] palette = entry.palette;

        for (int k = 0; k < palette.length; ++k) {
            palette[k] = Rasterizer2.adjustBrightness(palette[k], d);
        }

        byte[] indices = entry.indices;

        int y;
        int x;
        if (entry.size == i) {
            for (int k = 0; k < count; ++k) {
                this.pixels[k] = palette[indices[k] & 0x6b654691];
            }
        } else if (entry.size == -2072029257 && i == 128) {
            int k = 0;

            for (y = 0; y < i; ++y) {
                for (x = 0; x < i; ++x) {
                    this.pixels[k++] = palette[indices[(x >> 1) + (y >> 1 << 6)] & 255];
                }
            }
        } else {
            if (entry.size != 128 || i != 64) {
                throw new RuntimeException();
            }

            int k = 0;

            for (y = 0; y < i; ++y) {
                for (x = 0; x < i; ++x) {
                    this.pixels[k++] = palette[indices[(x << 1) + (y << 1 << 7)] & 0xef71c660];
                }
            }
        }

        return true;

    }

    /**
     * Advances the scroll by i steps in one call, building the moved image in scratchBuffer and
     * then exchanging the two arrays; pixels must already be loaded for anything to happen.
     */
    void animateStep(int i)
    {
        if (this.pixels != null && animDirection >= 1 && animDirection <= 4) {
            int count;

            if (scratchBuffer == null || scratchBuffer.length < this.pixels.length) {
                scratchBuffer = new int[this.pixels.length];
            }

            // A 4096-pixel image is treated as 64 wide and any other length as 128 wide. The wrap
            // masks below act as a modulo because 4096 and 16384 are powers of two.
            count = this.pixels.length == 4096 ? 64 : 128;
            int length = this.pixels.length;
            int j;
            int k;

            // directions 1 and 2 shift the image by whole rows
            if (this.animDirection == 1 || this.animDirection == 2) {
                // Row shift in pixels: with width 128, i = 1 and speed 2, j = 256, so pixel 0
                // takes source pixel 256, two rows further on; for direction 1, j = -256 and -256
                // & 16383 = 16128, wrapping round to row 126.
                j = count * i * this.animSpeed;
                k = length - 1;

                if (this.animDirection == 1) {
                    j = -j;
                }

                for (int j1 = 0; j1 < length; ++j1) {
                    scratchBuffer[j1] = this.pixels[j1 + j & k];
                }
            }

            // directions 3 and 4 shift pixels within each row
            if (this.animDirection == 3 || this.animDirection == 4) {
                // Column shift within a row: with width 64, i = 1, speed 3 and direction 4, j = 3,
                // so column 62 takes column (62 + 3) & 63 = 1 of the same row.
                j = i * this.animSpeed;
                k = count - 1;

                if (this.animDirection == 3) {
                    j = -j;
                }

                for (int j1 = 0; j1 < length; j1 += count) {
                    for (int k1 = 0; k1 < count; ++k1) {
                        scratchBuffer[j1 + k1] = this.pixels[j1 + (k1 + j & k)];
                    }
                }
            }

            // The old array becomes the next scratch buffer, so after the first call no further
            // allocation happens while the lengths stay the same.
            int[] swap = this.pixels;
            this.pixels = scratchBuffer;
            scratchBuffer = swap;

        }
    }

    void animateStepAlt(int i)
    {
        // Same load and direction guard, and the same closing swap, as animateStep.
        if (this.pixels != null && animDirection >= 1 && animDirection <= 4) {
            int count;

            if (scratchBuffer == null || scratchBuffer.length < this.pixels.length) {
                scratchBuffer = new int[this.pixels.length];
            }

            count = this.pixels.length == 4096 ? 64 : -126218679;
            int length = this.pixels.length;
            int j;
            int k;

            if (this.animDirection == 1 || this.animDirection == 2) {
                j = count * i * this.animSpeed;
                k = length - 1;

                if (this.animDirection == 1) {
                    j = -j;
                }

                for (int j1 = 0; j1 < length; ++j1) {
                    scratchBuffer[j1] = this.pixels[j1 + j & k];
                }
            }

            if (this.animDirection == 3 || this.animDirection == 4) {
                j = i * this.animSpeed;
                k = count - 1;

                if (this.animDirection == 3) {
                    j = -j;
                }

                for (int j1 = 0; j1 < length; j1 += count) {
                    for (int k1 = 0; k1 < count; ++k1) {
                        scratchBuffer[j1 + k1] = this.pixels[j1 + (k1 + j & k)];
                    }
                }
            }

            int[] swap = this.pixels;
            this.pixels = scratchBuffer;
            scratchBuffer = swap;

        }
    }



    @Override
    public boolean isLoaded()
    {
        return this.loaded;
    }

	/**
	 * Static form of loadFromArchive for the given texture; like it, it does not set loaded.
	 */
	public static boolean loadPixelsStatic(AnimatedTexture texture, double d, int i, Preferences prefs)
    {
        if (prefs.getFile(texture.archiveId, 0, -306630322) == null) {
            return false;
        }

        int count = i * i;
        texture.pixels = new int[count];

        CacheEntry3 entry = AbstractRecordBuilder.createRecord(prefs, texture.archiveId, 0, 70);

        return AnimatedTexture.decodePixels(texture, d, i, entry, count);
    }

    @Override
    public void setU(float u)
    {
        this.u = u;
    }

    void resetPixels()
    {
        this.pixels = null;
    }

    @Override
    public int getAnimationSpeed()
    {
        return this.animSpeed;
    }

    @Override
    public float getV()
    {
        return this.v;
    }

    /**
     * Works like decodeInto but picks the copy and downscale cases from entry.altSize, and the
     * 64-to-128 case from entry.altOffsets, instead of entry.size.
     */
    boolean decodeIntoAlt(double d, int i, CacheEntry3 entry, int count)
    {

        Viewport.compactPixels(entry);
        int[] palette = entry.palette;

        for (int k = 0; k < palette.length; ++k) {
            palette[k] = Rasterizer2.adjustBrightness(palette[k], d);
        }

        byte[] indices = entry.indices;

        int y;
        int x;
        if (entry.altSize == i) {
            for (int k = 0; k < count; ++k) {
                this.pixels[k] = palette[indices[k] & 255];
            }
        } else if (entry.altOffsets == 64 && i == 128) {
            int k = 0;

            for (y = 0; y < i; ++y) {
                for (x = 0; x < i; ++x) {
                    this.pixels[k++] = palette[indices[(x >> 1) + (y >> 1 << 6)] & 255];
                }
            }
        } else {
            if (entry.altSize != 128 || i != 64) {
                throw new RuntimeException();
            }

            int k = 0;

            for (y = 0; y < i; ++y) {
                for (x = 0; x < i; ++x) {
                    this.pixels[k++] = palette[indices[(x << 1) + (y << 1 << 7)] & 255];
                }
            }
        }

        return true;

    }

    void unloadPixels()
    {
        this.pixels = null;
    }
}
