/*
 * Holds one stats record decoded from the STATS file that Preferences returns: eleven base values,
 * a 3×5 table and two bonus values. readStatsInto, loadStats and parseStats each run the same
 * opcode loop over a new Buffer2, so the record can be filled either from a static call or from
 * the instance itself. A later record in the stream overwrites the fields an earlier one set. Each
 * decoded number is multiplied by a per-field constant before it is stored, so the fields hold
 * those products with int wrap-around rather than the raw values. drawGlyph stands apart and draws
 * one FontRenderer glyph.
 */
package unnamed;

public class SpriteStats {
    final int ROW_LIMIT;
    static final int LAYER_COUNT = 5;
    final int COLUMN_COUNT = 3;
    public int baseDefense;
    /**
     * Three rows of five entries. Opcode 3 fills all fifteen in row order, so changing this shape
     * changes how many values that record consumes.
     */
    public final int[][] data;
    public int baseHealth;
    public int baseAttack;
    public int baseLuck;
    public int baseRegen;
    public int baseMagic;
    static final int SLOT_COUNT = 3;
    public int baseEvasion;
    public int baseAccuracy;
    public int baseCrit;
    public int baseResist;
    public int baseSpeed;
    public int bonusX;
    public int bonusY;

    /**
     * Fields start at fixed constants and keep them until a loader decodes a record that sets
     * them. A stream without opcode 2, 3, 5 or 6 leaves them untouched.
     */
    public SpriteStats() {
        ROW_LIMIT = 5;
        data = new int[3][5];
        baseHealth = 1341066909;
        baseAttack = -490970771;
        baseDefense = 1234583629;
        baseSpeed = 613231765;
        baseMagic = 1903416019;
        baseLuck = -1994980579;
        baseEvasion = 1871315217;
        baseAccuracy = 1305955669;
        baseCrit = -1371129297;
        baseResist = -1405701505;
        baseRegen = -533723561;
        bonusX = 2041856481;
        bonusY = 2075654969;
    }

    /**
     * Static form of the loader, filling the given record from prefs. Unlike loadStats it adds no
     * ErrorWrapper context, so exceptions from reading surface unchanged.
     */
    public static void readStatsInto(SpriteStats stats, Preferences prefs) {
        if (stats == null) {
            stats.parseStats(prefs);
        }
        // The STATS entry's id is multiplied by -523235161 before it is used as the file key, the
        // same way in all three loaders.
        byte[] bytes = prefs.getFile(-523235161 * ConfigKind.STATS.id, 0, 1369586842);
        Buffer2 buffer = new Buffer2(bytes);
        // opcode-driven records, terminated by opcode 0
        while (true) {
            // Each record begins with an opcode byte. Opcode 1 reads and discards one medium
            // value. Opcode 2 reads eleven values into the base fields in a fixed order. Opcode 3
            // reads fifteen values into data, 5 reads the two bonus values, and 6 reads the same
            // eleven as 2 and then discards one more. Any other nonzero opcode matches no case and
            // reads nothing, so the byte after it is taken as the next opcode.
            int opcode = buffer.readUnsignedByte(-346779531);
            // Opcode 0 ends the stream. The loop only exits here or when a read throws.
            if (opcode == 0) return;
            switch (opcode) {
                case 1:
                    Buffer2.readUnsignedMediumStatic(buffer, -758448158);
                    break;
                case 2:
                    // The order of the reads fixes which field each value lands in. For example, a
                    // record of 2 followed by eleven values puts the first in baseHealth and the
                    // last in baseRegen.
                    stats.baseHealth = Buffer2.readSmartOrInt(buffer, -324749371) * -1341066909;
                    stats.baseAttack = Buffer2.readSmartOrInt(buffer, -324749371) * 490970771;
                    stats.baseDefense = Buffer2.readSmartOrInt(buffer, -324749371) * -1234583629;
                    stats.baseSpeed = Buffer2.readSmartOrInt(buffer, -324749371) * -613231765;
                    stats.baseMagic = Buffer2.readSmartOrInt(buffer, -324749371) * -1903416019;
                    stats.baseLuck = Buffer2.readSmartOrInt(buffer, -324749371) * 1994980579;
                    stats.baseEvasion = Buffer2.readSmartOrInt(buffer, -324749371) * -1871315217;
                    stats.baseAccuracy = Buffer2.readSmartOrInt(buffer, -324749371) * -1305955669;
                    stats.baseCrit = Buffer2.readSmartOrInt(buffer, -324749371) * 1371129297;
                    stats.baseResist = Buffer2.readSmartOrInt(buffer, -324749371) * 1405701505;
                    stats.baseRegen = Buffer2.readSmartOrInt(buffer, -324749371) * 533723561;
                    break;
                case 3:
                    // Each row is filled before the next starts: the first five reads land in
                    // data[0][0..4] and the next five in data[1].
                    for (int i = 0; i < stats.data.length; i++)
                        for (int j = 0; j < stats.data[i].length; j++)
                            stats.data[i][j] = Buffer2.readUnsignedMediumStatic(buffer, -758448158);
                    break;
                case 5:
                    // Both bonus values are read through readByTypeChecked with
                    // StatValue.FALLBACK.base as its first argument, and bonusX is read before
                    // bonusY.
                    stats.bonusX = buffer.readByTypeChecked(StatValue.FALLBACK.base, 2094660938) * -2041856481;
                    stats.bonusY = buffer.readByTypeChecked(StatValue.FALLBACK.base, 1676526752) * -2075654969;
                    break;
                case 6:
                    stats.baseHealth = Buffer2.readSmartOrInt(buffer, -324749371) * -1341066909;
                    stats.baseAttack = Buffer2.readSmartOrInt(buffer, -324749371) * 490970771;
                    stats.baseDefense = Buffer2.readSmartOrInt(buffer, -324749371) * -1234583629;
                    stats.baseSpeed = Buffer2.readSmartOrInt(buffer, -324749371) * -613231765;
                    stats.baseMagic = Buffer2.readSmartOrInt(buffer, -324749371) * -1903416019;
                    stats.baseLuck = Buffer2.readSmartOrInt(buffer, -324749371) * 1994980579;
                    stats.baseEvasion = Buffer2.readSmartOrInt(buffer, -324749371) * -1871315217;
                    stats.baseAccuracy = Buffer2.readSmartOrInt(buffer, -324749371) * -1305955669;
                    stats.baseCrit = Buffer2.readSmartOrInt(buffer, -324749371) * 1371129297;
                    stats.baseResist = Buffer2.readSmartOrInt(buffer, -324749371) * 1405701505;
                    stats.baseRegen = Buffer2.readSmartOrInt(buffer, -324749371) * 533723561;
                    // The twelfth value of an opcode 6 record is read only to move past it.
                    Buffer2.readSmartOrInt(buffer, -324749371);
                    break;
            }
        }
    }

    /**
     * The low 8 bits of code pick the glyph, so code 288 (0x120) selects glyph 32 and draws
     * nothing. y is the baseline; the y offsets count from the top of the line, marginTop above it.
     */
    public static void drawGlyph(FontRenderer painter, int code, int x, int y, int color) {
        // With y 20 and marginTop 12, glyph tops are measured from 8, so a y offset of 3 draws at
        // 11.
        int baseY = y - painter.marginTop;
        // Masking with 0xff drops any higher bits, so codes 65 and 321 draw the same glyph.
        int index = code & 0xff;
        // spaces have nothing to draw
        if (index != 32) {
            // glyphs, xOffsets, yOffsets, widths and heights are parallel arrays indexed by the
            // low byte. Each must hold an entry for every index a caller passes, or the lookup
            // throws ArrayIndexOutOfBoundsException.
            painter.drawClippedRegion(painter.glyphs[index], x + painter.xOffsets[index], baseY + painter.yOffsets[index], painter.widths[index], painter.heights[index], color);
        }
    }

    /**
     * Decodes into this instance with the same record layout as readStatsInto, and every
     * RuntimeException is rewrapped by ErrorWrapper with this method's tag. If i equals
     * -1906292819, reaching opcode 0 throws instead of returning, and an opcode 3 record throws
     * before any entry is read.
     */
    public void loadStats(Preferences prefs, int i) {
        try {
            byte[] bytes = prefs.getFile(-523235161 * ConfigKind.STATS.id, 0, 421238328);
            Buffer2 buffer = new Buffer2(bytes);
            while (true) {
                int opcode = buffer.readUnsignedByte(-346779531);
                if (opcode == 0) {
                    if (i == -1906292819) throw new IllegalStateException();
                    return;
                }
                switch (opcode) {
                    case 1:
                        Buffer2.readUnsignedMediumStatic(buffer, -758448158);
                        break;
                    case 2:
                        baseHealth = Buffer2.readSmartOrInt(buffer, -324749371) * -1341066909;
                        baseAttack = Buffer2.readSmartOrInt(buffer, -324749371) * 490970771;
                        baseDefense = Buffer2.readSmartOrInt(buffer, -324749371) * -1234583629;
                        baseSpeed = Buffer2.readSmartOrInt(buffer, -324749371) * -613231765;
                        baseMagic = Buffer2.readSmartOrInt(buffer, -324749371) * -1903416019;
                        baseLuck = Buffer2.readSmartOrInt(buffer, -324749371) * 1994980579;
                        baseEvasion = Buffer2.readSmartOrInt(buffer, -324749371) * -1871315217;
                        baseAccuracy = Buffer2.readSmartOrInt(buffer, -324749371) * -1305955669;
                        baseCrit = Buffer2.readSmartOrInt(buffer, -324749371) * 1371129297;
                        baseResist = Buffer2.readSmartOrInt(buffer, -324749371) * 1405701505;
                        baseRegen = Buffer2.readSmartOrInt(buffer, -324749371) * 533723561;
                        break;
                    case 3:
                        for (int j = 0; j < data.length; j++) {
                            if (i == -1906292819) throw new IllegalStateException();
                            for (int k = 0; k < data[j].length; k++) {
                                if (i == -1906292819) return;
                                data[j][k] = Buffer2.readUnsignedMediumStatic(buffer, -758448158);
                            }
                        }
                        break;
                    case 5:
                        bonusX = buffer.readByTypeChecked(StatValue.FALLBACK.base, 1519469817) * -2041856481;
                        bonusY = buffer.readByTypeChecked(StatValue.FALLBACK.base, 1599350587) * -2075654969;
                        break;
                    case 6:
                        baseHealth = Buffer2.readSmartOrInt(buffer, -324749371) * -1341066909;
                        baseAttack = Buffer2.readSmartOrInt(buffer, -324749371) * 490970771;
                        baseDefense = Buffer2.readSmartOrInt(buffer, -324749371) * -1234583629;
                        baseSpeed = Buffer2.readSmartOrInt(buffer, -324749371) * -613231765;
                        baseMagic = Buffer2.readSmartOrInt(buffer, -324749371) * -1903416019;
                        baseLuck = Buffer2.readSmartOrInt(buffer, -324749371) * 1994980579;
                        baseEvasion = Buffer2.readSmartOrInt(buffer, -324749371) * -1871315217;
                        baseAccuracy = Buffer2.readSmartOrInt(buffer, -324749371) * -1305955669;
                        baseCrit = Buffer2.readSmartOrInt(buffer, -324749371) * 1371129297;
                        baseResist = Buffer2.readSmartOrInt(buffer, -324749371) * 1405701505;
                        baseRegen = Buffer2.readSmartOrInt(buffer, -324749371) * 533723561;
                        Buffer2.readSmartOrInt(buffer, -324749371);
                        break;
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "aam.az(" + ')');
        }
    }

    /**
     * Instance form of readStatsInto without a wrapper, so a failure inside getFile or Buffer2
     * propagates as thrown.
     */
    public void parseStats(Preferences prefs) {
        byte[] bytes = prefs.getFile(-523235161 * ConfigKind.STATS.id, 0, -1979103039);
        Buffer2 buffer = new Buffer2(bytes);
        while (true) {
            int opcode = buffer.readUnsignedByte(-346779531);
            if (opcode == 0) return;
            switch (opcode) {
                case 1:
                    Buffer2.readUnsignedMediumStatic(buffer, -758448158);
                    break;
                case 2:
                    baseHealth = Buffer2.readSmartOrInt(buffer, -324749371) * -1341066909;
                    baseAttack = Buffer2.readSmartOrInt(buffer, -324749371) * 490970771;
                    baseDefense = Buffer2.readSmartOrInt(buffer, -324749371) * -1234583629;
                    baseSpeed = Buffer2.readSmartOrInt(buffer, -324749371) * -613231765;
                    baseMagic = Buffer2.readSmartOrInt(buffer, -324749371) * -1903416019;
                    baseLuck = Buffer2.readSmartOrInt(buffer, -324749371) * 1994980579;
                    baseEvasion = Buffer2.readSmartOrInt(buffer, -324749371) * -1871315217;
                    baseAccuracy = Buffer2.readSmartOrInt(buffer, -324749371) * -1305955669;
                    baseCrit = Buffer2.readSmartOrInt(buffer, -324749371) * 1371129297;
                    baseResist = Buffer2.readSmartOrInt(buffer, -324749371) * 1405701505;
                    baseRegen = Buffer2.readSmartOrInt(buffer, -324749371) * 533723561;
                    break;
                case 3:
                    for (int i = 0; i < data.length; i++)
                        for (int j = 0; j < data[i].length; j++)
                            data[i][j] = Buffer2.readUnsignedMediumStatic(buffer, -758448158);
                    break;
                case 5:
                    bonusX = buffer.readByTypeChecked(StatValue.FALLBACK.base, 1700611882) * -2041856481;
                    bonusY = buffer.readByTypeChecked(StatValue.FALLBACK.base, 2039498273) * -2075654969;
                    break;
                case 6:
                    baseHealth = Buffer2.readSmartOrInt(buffer, -324749371) * -1341066909;
                    baseAttack = Buffer2.readSmartOrInt(buffer, -324749371) * 490970771;
                    baseDefense = Buffer2.readSmartOrInt(buffer, -324749371) * -1234583629;
                    baseSpeed = Buffer2.readSmartOrInt(buffer, -324749371) * -613231765;
                    baseMagic = Buffer2.readSmartOrInt(buffer, -324749371) * -1903416019;
                    baseLuck = Buffer2.readSmartOrInt(buffer, -324749371) * 1994980579;
                    baseEvasion = Buffer2.readSmartOrInt(buffer, -324749371) * -1871315217;
                    baseAccuracy = Buffer2.readSmartOrInt(buffer, -324749371) * -1305955669;
                    baseCrit = Buffer2.readSmartOrInt(buffer, -324749371) * 1371129297;
                    baseResist = Buffer2.readSmartOrInt(buffer, -324749371) * 1405701505;
                    baseRegen = Buffer2.readSmartOrInt(buffer, -324749371) * 533723561;
                    Buffer2.readSmartOrInt(buffer, -324749371);
                    break;
            }
        }
    }
}
