package unnamed;

public interface Serializer {
   static void bumpCounter(Target target) {
      if (target == null) {
         target.prepare();
      }

      target.counter += 638451616;
   }

   /**
    * LongSerializer casts value to Long, so other types fail.
    */
   void writeValue(Object value, Key key, int check);

   Object readPlain(Key key);

   Object readAlt(Key key);

   Object readWithFlag(Key key, byte check);

   void writeSimple(Object value, Key key);
}
