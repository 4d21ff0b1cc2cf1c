package unnamed;

/** A piece of text shown under a label; ConditionEvaluator.getLabel reads the label. */
public class TextHolder {

    /**
     * Null until assigned; this is the label the text is shown under.
     */
    String label;
}
