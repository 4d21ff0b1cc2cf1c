/*
 * Holds one object reference, set once and returned by getObject.
 */
package unnamed;

public class ObjectNode extends BaseRenderer {

   public final Object value;


   public Object getObject() {
      return this.value;
   }

   public ObjectNode(Object value) {
      this.value = value;
   }
}
