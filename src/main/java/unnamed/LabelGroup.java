package unnamed;

/**
 * A colour override for a model's faces: the hue, saturation and luminance that the faces are
 * drawn toward, and by how much (amount, 0 = no change .. 255 = the override colour alone). A
 * field of -1 keeps the face's own component.
 */
public class LabelGroup {

    /**
     * The three components start at -1 and amount at 0, so a fresh group keeps every face's own
     * colour.
     */
    byte overrideHue = -1;
    byte saturation = -1;
    byte luminance = -1;
    byte amount;

    /**
     * Takes all four values of other.
     */
    public void copyFrom(LabelGroup other) {
        this.overrideHue = other.overrideHue;
        this.saturation = other.saturation;
        this.luminance = other.luminance;
        this.amount = other.amount;
    }
}
