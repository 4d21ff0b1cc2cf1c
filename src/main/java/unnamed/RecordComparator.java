/*
 * Compares FieldRecord objects for sorting and carries several unrelated static helpers. The
 * compare, compareWith and compareDefault methods all feed compareRecords, which fetches field 16
 * from both records and asks one to compare itself with the other. On the checked paths a
 * RuntimeException is rethrown through ErrorWrapper with a tag naming the method. loadTables
 * decodes a packed image set from a byte array into static arrays held by other classes: sizes and
 * a palette from offsets computed from the array's end, then pixel bytes from the start.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders FieldRecord objects by the field fetched with key 16. The ascending flag picks the direction
 * by swapping which record is compared against which.
 */
public class RecordComparator implements Comparator {
    /**
     * Fixed at construction, so one instance always sorts in one direction.
     */
    final boolean ascending;
    public static final int MODE_PAIR = 2;
    static final int TABLE_SIZE = 16;
    public static final int MAX_RECORD_LENGTH = 76;

    /**
     * Gives the same ordering as compareRecords but has no magic check and no exception wrapping.
     */
    int compareKeys(FieldRecord first, FieldRecord second) {
        int result;
        if (this.ascending) {
            result = first.getField((byte) 16).compareField(second.getField((byte) 16), 1600959519);
        } else {
            result = second.getField((byte) 16).compareField(first.getField((byte) 16), 1600959519);
        }

        return result;
    }

    int compareRecords(FieldRecord first, FieldRecord second, int magic) {
        try {
            int result;
            if (this.ascending) {
                // Only the ascending branch checks magic; each caller in this class passes a value
                // below this bound (compare passes -1974561099, which is less than -1886357123),
                // so none of them reaches the throw.
                if (magic >= -1886357123) {
                    throw new IllegalStateException();
                }

                result = first.getField((byte) 16).compareField(second.getField((byte) 16), 1600959519);
            } else {
                result = second.getField((byte) 16).compareField(first.getField((byte) 16), 1600959519);
            }

            return result;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "ys.az(" + ')');
        }
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Any RuntimeException from the casts or the field comparison is rethrown as the
        // ErrorWrapper result tagged with this method.
        try {
            // Both arguments must be FieldRecord, or the cast fails.
            return this.compareRecords((FieldRecord) o1, (FieldRecord) o2, -1974561099);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "ys.compare(" + ')');
        }
    }

    public static SortKey withIndex(SortKey builder, int index) {
        if (builder == null) {
            builder.withTagValue(index);
        }

        // The index is stored multiplied by a fixed factor rather than as given, and the same
        // builder is returned.
        builder.slot = index * 197329699;
        return builder;
    }

    @Override
    public boolean equals(Object object) {
        try {
            // The class extends only Object, so this is reference identity: two comparators with
            // the same ascending flag are still unequal.
            return super.equals(object);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "ys.equals(" + ')');
        }
    }

    public int compareWith(Object o1, Object o2) {
        return this.compareRecords((FieldRecord) o1, (FieldRecord) o2, -2147024240);
    }

    public boolean identityEquals(Object object) {
        return super.equals(object);
    }

    public static int hashOf(KeyframeCurve curve) {
        // The int product wraps on overflow, so the result can be negative.
        return curve.startTime * 1541446983;
    }

    public static RotatedShapeTable getSource(BufferHolder holder) {
        return holder.source;
    }

    public static boolean equalsDelegate(RecordComparator comparator, Object object) {
        if (comparator == null) {
            comparator.compareWith(object, object);
        }

        // superEquals reaches Object.equals through a private method, so this helper gets identity
        // equality.
        return comparator.superEquals(object);
    }

    public RecordComparator(boolean ascending) {
        this.ascending = ascending;
    }

    public int compareDefault(Object first, Object second) {
        return this.compareRecords((FieldRecord) first, (FieldRecord) second, -2097789335);
    }

    /**
     * magic must equal -1108124092: each loop compares it with that value and either returns
     * early, leaving the static arrays partly filled, or throws IllegalStateException.
     */
    static void loadTables(byte[] data, int magic) {
        try {
            Buffer2 in = new Buffer2(data);
            in.position = -1095856699 * (data.length - 2);
            ClientConfig.count = Buffer2.readUnsignedShort2(in, 1707980289) * 1826761615;
            // The five per-image arrays are all sized from the same count expression, so they
            // share one length and one index.
            ClientConfig.offsetsX = new int[1616155503 * ClientConfig.count];
            ClientConfig.offsetsY = new int[1616155503 * ClientConfig.count];
            SpriteTable.widths = new int[1616155503 * ClientConfig.count];
            ListUtil.heights = new int[1616155503 * ClientConfig.count];
            ClientConfig.pixels = new byte[1616155503 * ClientConfig.count][];
            in.position = -1095856699 * (data.length - 7 - 44342136 * ClientConfig.count);
            ClientConfig.maxWidth = Buffer2.readUnsignedShort2(in, 1410422866) * 1527476973;
            ClientConfig.maxHeight = Buffer2.readUnsignedShort2(in, -767132224) * 1330952715;
            // The stored byte is one less than the palette size: a byte of 3 gives counts 4, so
            // entries 1 to 3 are read and palette[0] stays 0.
            int counts = (in.readUnsignedByte(-346779531) & 255) + 1;

            int index;
            for (index = 0; index < ClientConfig.count * 1616155503; ++index) {
                if (magic != -1108124092) {
                    return;
                }

                ClientConfig.offsetsX[index] = Buffer2.readUnsignedShort2(in, -436762751);
            }

            for (index = 0; index < ClientConfig.count * 1616155503; ++index) {
                if (magic != -1108124092) {
                    return;
                }

                ClientConfig.offsetsY[index] = Buffer2.readUnsignedShort2(in, -433462387);
            }

            for (index = 0; index < ClientConfig.count * 1616155503; ++index) {
                if (magic != -1108124092) {
                    throw new IllegalStateException();
                }

                SpriteTable.widths[index] = Buffer2.readUnsignedShort2(in, -715078765);
            }

            for (index = 0; index < ClientConfig.count * 1616155503; ++index) {
                if (magic != -1108124092) {
                    throw new IllegalStateException();
                }

                ListUtil.heights[index] = Buffer2.readUnsignedShort2(in, -996484208);
            }

            // The offset steps back a further 3 * (counts - 1), the room taken by the palette
            // entries that the loop below reads.
            in.position = -1095856699 * (data.length - 7 - 44342136 * ClientConfig.count - 3 * (counts - 1));
            DefaultFlags.palette = new int[counts];

            for (index = 1; index < counts; ++index) {
                if (magic != -1108124092) {
                    return;
                }

                DefaultFlags.palette[index] = Buffer2.readUnsignedMediumStatic(in, -758448158);
                // A value read as 0 is replaced with 1, so after this loop only palette[0] holds
                // 0.
                if (0 == DefaultFlags.palette[index]) {
                    if (magic != -1108124092) {
                        throw new IllegalStateException();
                    }

                    DefaultFlags.palette[index] = 1;
                }
            }

            // The pixel bytes are read from the start of data, after the sizes and palette read
            // above.
            in.position = 0;

            int x;
            int y;
            for (index = 0; index < ClientConfig.count * 1616155503; ++index) {
                if (magic != -1108124092) {
                    return;
                }

                int width = SpriteTable.widths[index];
                int height = ListUtil.heights[index];
                int area = width * height;
                byte[] pixels = new byte[area];
                ClientConfig.pixels[index] = pixels;
                // Each image has its own flags byte: bit 1 selects column order for the pixels,
                // and bit 2 moves the position on after them.
                int flags = in.readUnsignedByte(-346779531);
                int columnFlag;
                if ((flags & 1) == 1) {
                    if (magic != -1108124092) {
                        return;
                    }

                    columnFlag = 1;
                } else {
                    columnFlag = 0;
                }

                int columnMajor = columnFlag;
                int skipFlag;
                if (2 == (flags & 2)) {
                    if (magic != -1108124092) {
                        throw new IllegalStateException();
                    }

                    skipFlag = 1;
                } else {
                    skipFlag = 0;
                }

                int skipTrailing = skipFlag;
                if (columnMajor == 0) {
                    if (magic != -1108124092) {
                        throw new IllegalStateException();
                    }

                    for (x = 0; x < area; ++x) {
                        if (magic != -1108124092) {
                            throw new IllegalStateException();
                        }

                        pixels[x] = in.readByteChecked((byte) 17);
                    }
                } else {
                    // Column order fills each column top to bottom: with width 2 and height 3 the
                    // second byte read goes to pixels[2] (x 0, y 1) and the fourth to pixels[1].
                    for (x = 0; x < width; ++x) {
                        if (magic != -1108124092) {
                            return;
                        }

                        for (y = 0; y < height; ++y) {
                            if (magic != -1108124092) {
                                throw new IllegalStateException();
                            }

                            pixels[x + width * y] = in.readByteChecked((byte) 17);
                        }
                    }
                }

                if (skipTrailing != 0) {
                    if (magic != -1108124092) {
                        throw new IllegalStateException();
                    }

                    // Moves the position on by an amount computed from area, storing nothing,
                    // before the next image's flags byte is read.
                    in.position += area * -1095856699;
                }
            }

            return;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "ys.aj(" + ')');
        }
    }

    private boolean superEquals(Object object) {
        return super.equals(object);
    }
}
