package unnamed;

/**
 * A record of two parallel int arrays, filled one line (index) at a time: line i holds
 * firstValues[i] and secondValues[i]. CollisionMap.fillLineArrays writes it (that file calls
 * it Entity).
 */
public class PairedValues {
   int[] firstValues;
   int[] secondValues;

   PairedValues(int lines) {
      // Both arrays have lines entries, all 0. A negative lines throws NegativeArraySizeException.
      this.firstValues = new int[lines];
      this.secondValues = new int[lines];
   }
}
