/*
 * Contract for reading and writing values through a Buffer2, plus a static helper that adds a
 * fixed constant to a Target's counter.
 */
package unnamed;

public interface Serializer {
   static void bumpCounter(Target target) {
      if (target == null) {
         target.prepare();
      }

      target.counter += 638451616;
   }

   void writeValue(Object value, Buffer2 key, int check);

   Object readPlain(Buffer2 key);

   Object readAlt(Buffer2 key);

   Object readWithFlag(Buffer2 key, byte check);

   void writeSimple(Object value, Buffer2 key);
}
