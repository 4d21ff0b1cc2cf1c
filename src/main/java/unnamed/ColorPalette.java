/*
 * Holds one colour definition read from group 1 of the shared loader. Its opcode stream may carry
 * a 24-bit RGB value, which is converted to hue, saturation, lightness and a hue range and stored
 * scaled in final fields. loadPalette and loadPaletteAlt check a 64-entry LruCache by id and only
 * on a miss read the file, build the palette and cache it, so setLoader must run before the first
 * miss. toRgb turns the stored values back into a drawable colour through the renderer's palette
 * table, and the file also carries static helpers for sorting an IntArrayHolder and posting a game
 * message.
 */
package unnamed;

public class ColorPalette extends LinkedNode {
    /**
     * Shared by both load methods and null until setLoader or setLoaderAlt runs; both setters
     * assign this same field.
     */
    static Preferences loader;
    public static final int MAX_LEVEL = 99;
    /**
     * Stored multiplied by 777733029 in the constructor; read it through getHue, which multiplies
     * by its own constant, rather than using the field directly.
     */
    public final int hue;
    public final int saturation;
    /**
     * Keyed by palette id and filled by both load methods, so a palette built by one is returned
     * by the other.
     */
    public static LruCache cache;
    /**
     * Read directly by toRgb, multiplied by -46903651, rather than through a getter.
     */
    public final int range;
    public final int lightness;

    public static void resetZoom(BossEvent event) {
        // A null event makes this call throw NullPointerException; a non-null event is not
        // touched.
        if (event == null) event.getWorldMapZoom();
        // Sets the game state to 5 through LayoutHelper.shutdown, which ignores its byte argument.
        LayoutHelper.shutdown((byte) 71);
    }

    // Converts a packed 24-bit RGB value to hue, saturation, lightness and range
    HslColor toHsl(int rgb, int check) {
        try {
            // Channels are divided by 256, not 255, so a full byte gives 0.99609375. For 0xFF8000:
            // red 0.996, green 0.5, blue 0.
            double red = (rgb >> 16 & 255) / 256.0D;
            double green = (rgb >> 8 & 255) / 256.0D;
            double blue = (rgb & 255) / 256.0D;
            double min = red;
            if (green < red) {
                // Each guard in this method fires only when check is at least -874893249; the
                // constructor passes -1314666387, so none fire on that path.
                if (check >= -874893249) throw new IllegalStateException();
                min = green;
            }

            if (blue < min) {
                if (check >= -874893249) throw new IllegalStateException();
                min = blue;
            }

            double max = red;
            if (green > red) {
                max = green;
            }

            if (blue > max) {
                if (check >= -874893249) throw new IllegalStateException();
                max = blue;
            }

            double h = 0.0D;
            double s = 0.0D;
            // When min equals max (any grey), the branch below is skipped and h and s stay 0.
            double l = (min + max) / 2.0D;
            if (min != max) {
                if (check >= -874893249) throw new IllegalStateException();
                if (l < 0.5D) {
                    if (check >= -874893249) throw new IllegalStateException();

                    s = (max - min) / (max + min);
                }

                if (l >= 0.5D) {
                    if (check >= -874893249) throw new IllegalStateException();

                    s = (max - min) / (2.0D - max - min);
                }

                // Hue sector: red as max gives -1 to 1, green 1 to 3, blue 3 to 5. For 0xFF8000:
                // (0.5 - 0) / 0.996 = 0.502, then 0.0837 after the division by 6. Red as max with
                // blue above green gives a negative h.
                if (max == red) {
                    if (check >= -874893249) throw new IllegalStateException();
                    h = (green - blue) / (max - min);
                } else if (green == max) {
                    if (check >= -874893249) throw new IllegalStateException();
                    h = 2.0D + (blue - red) / (max - min);
                } else if (max == blue) {
                    h = 4.0D + (red - green) / (max - min);
                }
            }

            h /= 6.0D;
            // For 0xFF8000, s is 1, so satByte is 256 and is clamped to 255; l is 0.498, so
            // lightByte is 127.
            int satByte = (int) (s * 256.0D);
            int lightByte = (int) (l * 256.0D);
            if (satByte < 0) {
                satByte = 0;
            } else if (satByte > 255) {
                if (check >= -874893249) throw new IllegalStateException();

                satByte = 255;
            }

            if (lightByte < 0) {
                lightByte = 0;
            } else if (lightByte > 255) {
                if (check >= -874893249) throw new IllegalStateException();

                lightByte = 255;
            }

            int span;
            // The span is the hue resolution: it grows with saturation and peaks at mid lightness.
            // For 0xFF8000: 0.498 * 1 * 512 = 255.
            if (l > 0.5D) {
                if (check >= -874893249) throw new IllegalStateException();

                span = (int) (s * (1.0D - l) * 512.0D);
            } else {
                span = (int) (l * s * 512.0D);
            }

            // Grey and near-grey colours give a span of 0; raising it to 1 keeps the range
            // positive.
            if (span < 1) {
                span = 1;
            }

            // Hue is returned in units of the span, not 0-255: 0.0837 * 255 gives 21 for 0xFF8000.
            return new HslColor(this, (int) (h * span), satByte, lightByte, span);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ph.ae(" + ')');
        }
    }

    ColorPalette(Buffer2 buffer) {
        // With a null buffer or null data no opcode is read, and rgb stays 0 (black), giving s 0,
        // l 0 and a span of 1.
        int rgb = 0;
        if (buffer != null && buffer.data != null) {
            readLoop:
            while (true) {
                while (true) {
                    // Opcode 0 ends reading. Opcode 1 reads a 3-byte RGB value and then falls into
                    // default, whose break leaves only the switch, so reading continues. Any other
                    // opcode reads no operands.
                    switch (buffer.readUnsignedByte(-346779531)) {
                        case 0:
                            break readLoop;
                        case 1:
                            rgb = Buffer2.readUnsignedMediumStatic(buffer, -758448158);

                        default:
                            break;
                    }
                }
            }
        }

        // The check value passed here is below the guard threshold, so the conversion never throws
        // IllegalStateException on this path.
        HslColor color = this.toHsl(rgb, -1314666387);
        // Each value is stored multiplied by a constant; the getters and toRgb multiply by
        // different constants when reading.
        this.hue = color.hue * 777733029;
        this.saturation = -1460575731 * color.saturation;
        this.lightness = color.lightness * -454581029;
        this.range = color.range * 1257023413;
    }

    public static void setLoader(Preferences archive) {
        ColorPalette.loader = archive;
    }

    public static void setLoaderAlt(Preferences archive) {
        ColorPalette.loader = archive;
    }

    public int getLightness() {
        return this.lightness * 1851728405;
    }

    public int getHue() {
        return this.hue * -1415575461;
    }

    /**
     * Same arithmetic as toHsl without the check guards or the exception wrapping, callable
     * statically; palette is only passed on to HslColor.
     */
    public static HslColor rgbToHsl(ColorPalette palette, int rgb) {
        // A null palette makes this call throw NullPointerException before any conversion.
        if (palette == null) palette.getLightness();
        double red = (rgb >> 16 & 255) / 256.0D;
        double green = (rgb >> 8 & 255) / 256.0D;
        double blue = (rgb & 255) / 256.0D;
        double min = red;
        if (green < red) {
            min = green;
        }

        if (blue < min) {
            min = blue;
        }

        double max = red;
        if (green > red) {
            max = green;
        }

        if (blue > max) {
            max = blue;
        }

        double h = 0.0D;
        double s = 0.0D;
        double l = (min + max) / 2.0D;
        if (min != max) {
            if (l < 0.5D) {
                s = (max - min) / (max + min);
            }

            if (l >= 0.5D) {
                s = (max - min) / (2.0D - max - min);
            }

            if (max == red) {
                h = (green - blue) / (max - min);
            } else if (green == max) {
                h = 2.0D + (blue - red) / (max - min);
            } else if (max == blue) {
                h = 4.0D + (red - green) / (max - min);
            }
        }

        h /= 6.0D;
        int satByte = (int) (s * 256.0D);
        int lightByte = (int) (l * 256.0D);
        if (satByte < 0) {
            satByte = 0;
        } else if (satByte > 255) {
            satByte = 255;
        }

        if (lightByte < 0) {
            lightByte = 0;
        } else if (lightByte > 255) {
            lightByte = 255;
        }

        int span;
        if (l > 0.5D) {
            span = (int) (s * (1.0D - l) * 512.0D);
        } else {
            span = (int) (l * s * 512.0D);
        }

        if (span < 1) {
            span = 1;
        }

        return new HslColor(palette, (int) (h * span), satByte, lightByte, span);
    }

    public static ColorPalette loadPalette(int id) {
        // A cache hit returns the shared instance and skips the loader entirely.
        ColorPalette palette = (ColorPalette) cache.get(id);
        if (null != palette) {
            return palette;
        } else {
            // Only a cache miss reads group 1 and builds a new palette, which is then cached under
            // the same id.
            byte[] data = loader.getFile(1, id, -580979074);
            palette = new ColorPalette(new Buffer2(data));
            cache.put(palette, id);
            return palette;
        }
    }

    public static ColorPalette loadPaletteAlt(int id) {
        ColorPalette palette = (ColorPalette) cache.get(id);
        if (null != palette) {
            return palette;
        } else {
            // Same as loadPalette apart from the check value passed to getFile.
            byte[] data = loader.getFile(1, id, -978465503);
            palette = new ColorPalette(new Buffer2(data));
            cache.put(palette, id);
            return palette;
        }
    }

    static void launchUrl(int kind, String text, String extra, int check) {
        try {
            // Posts a message with the given kind and both strings and a null fourth argument;
            // check is not used.
            GameMessage.post(kind, text, extra, null, (byte) 13);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ph.az(" + ')');
        }
    }

    /**
     * The colour as the renderer draws it: hue (scaled from its range to 0-255), saturation and
     * lightness packed into a 16-bit HSL colour (hue 6 bits, saturation 3, lightness 7), in RGB
     * through the renderer's palette (Rasterizer2.colorPalette). range is read as range * -46903651.
     */
    int toRgb() {
        // When getHue gives 21 and the range term gives 255, 21 * 256 / 255 = 21. The mask folds
        // negative hues into 0-255, and hue >> 2 keeps its top 6 bits for bits 10-15. With
        // saturation 255 (>> 5 gives 7) and lightness 127 (>> 1 gives 63), the index is 5 << 10 |
        // 7 << 7 | 63 = 6079.
        int hue = this.getHue() * 256 / (this.range * -46903651) & 255;
        return Rasterizer2.colorPalette[hue >> 2 << 10 | this.getSaturation() >> 5 << 7 | this.getLightness() >> 1];
    }

    public int getSaturation() {
        return this.saturation * 618687933;
    }

    public static void sortElements(IntArrayHolder array, int check) {
        try {
            // Validates the holder before its size is read.
            ArgumentChecks.validate(array, 1327640383);
            int size = array.size(171425888);
            // A size of 0 or 1 returns early without setting sorted; there, check 882186732 throws
            // instead.
            if (size <= 1) {
                if (check == 882186732) throw new IllegalStateException();

                return;
            }

            // Each sorter gets the inclusive bounds 0 and size - 1: INT and LONG arrays have their
            // own sorters, and every other kind is sorted as objects.
            if (array.kind == ArrayKind.INT) {
                IntArraySorter.sortInts(array.getInts(537434335), 0, size - 1, -576123160);
            } else if (array.kind == ArrayKind.LONG) {
                if (check == 882186732) throw new IllegalStateException();

                Frame.sortLongs(array.getLongs(-1286472391), 0, size - 1, 2080433096);
            } else {
                ObjectArraySorter.sortObjects(array.getObjects(1817269467), 0, size - 1, (byte) 105);
            }

            // Set only after a sort that ran without throwing.
            array.sorted = true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ph.aa(" + ')');
        }
    }

    static {
        cache = new LruCache(64);
    }
}
