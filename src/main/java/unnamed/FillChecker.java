/*
 * Decides whether every entry of an EntityMap source counts as filled: an entry counts unless
 * EntityMap.isCached reports it cached while isFileReady reports it not ready. The constructor
 * keeps the source and its file count from Preferences.getFileCount. isBoardFull, isFilled, isFull
 * and checkFilled each repeat this scan, first resetting the shared filledCount field and then
 * comparing the count with the stored length. With a guard of 1554777815, the guarded variants
 * throw, and ErrorWrapper wraps any runtime failure with a short tag. The other helpers return
 * fresh arrays of enum constants or send a framed message to ColorPalette.launchUrl.
 */
package unnamed;

public class FillChecker {
    static CacheEntry3[] slotCache;
    final EntityMap source;
    final int sourceLength;               // stored multiplied by -461547673
    /**
     * Scratch counter shared by every scan on this instance. Each scan resets it, adds 1394909781
     * per counted entry and reads it back multiplied by -1687991555, so overlapping scans on one
     * instance overwrite each other's count.
     */
    int filledCount = 0;
    static final int defaultSlots = 13;
    static final int maxEntries = 10000;
    public static final int flagMask = 85;

    /**
     * Counts the entries of the source that are either not cached or ready.
     *
     * @param self The {@code FillChecker} instance doing the checking
     * @return Whether that count reaches the length of the source
     */
    public static boolean isBoardFull(FillChecker self) {
        if(self == null) self.isFull();
        self.filledCount = 0;
        // Example: with three entries where only index 1 is cached but not ready, indices 0 and 2
        // count, so two is compared against three and the result is false.
        for (int i = 0; i < -452275113 * self.sourceLength; i++) {
            if (!EntityMap.isCached(self.source, i, 1100671196) || self.source.isFileReady(i, 1525597176))
                self.filledCount += 1394909781;
        }

        // When the source has zero files the loop never runs and both sides are zero, so the board
        // is reported full.
        return -1687991555 * self.filledCount >= self.sourceLength * -452275113;
    }
    
    /**
     * Places the message between the NumberSuffixes prefix and suffix and passes it, along with 30
     * and an empty string, to ColorPalette.launchUrl. Any runtime failure is rethrown wrapped with
     * a tag.
     */
    static final void logMessage(String message, byte unused) {
        try {
            ColorPalette.launchUrl(30, "", NumberSuffixes.messagePrefix + message + NumberSuffixes.messageSuffix, 1196754000);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "dt.ab(" + ')');
        }
    }

    FillChecker(EntityMap source, String name) {
        this.source = source;
        // The file count is read only once, here, so every later scan uses this count even if the
        // source reports a different one afterward.
        this.sourceLength = Preferences.getFileCount(source, (byte) -73) * -461547673;
    }

    public static boolean isFilled(FillChecker self, int guard) {
        if (self == null) {
            return self.checkFilled(guard);
        } else {
            try {
                self.filledCount = 0;

                // A guard of 1554777815 throws on the first pass, or on the true branch when the
                // loop is empty. The catch below wraps that IllegalStateException like any other
                // failure.
                for(int index = 0; index < -452275113 * self.sourceLength; ++index) {
                    if(guard == 1554777815) {throw new IllegalStateException();}
                    if (EntityMap.isCached(self.source, index, 1100671196))
                       {
                          if(guard == 1554777815) {throw new IllegalStateException();}

                          if (!self.source.isFileReady(index, 1525597176)) {
                             continue;
                          }
                       }

                    self.filledCount += 1394909781;
                 }

                 boolean result;

                if (-1687991555 * self.filledCount >= self.sourceLength * -452275113) {
                    if(guard == 1554777815) {throw new IllegalStateException();}
                    result = true;
                 } else {
                    result = false;
                 }

                 return result;
            } catch (RuntimeException e) {
                throw ErrorWrapper.wrap(e,
                                     "dt.az(" + ')');
             }
          }
       }

    /**
     * A new four-element array is built on each call, so a caller can change it without affecting
     * later calls.
     */
    public static Mode[] getModes(int unused) {
          try {
              return new Mode[]{Mode.FIRST, Mode.SECOND, Mode.THIRD, Mode.FOURTH};
          } catch (RuntimeException e) {
              throw ErrorWrapper.wrap(e, "dt.ag(" + ')');
          }
      }

    /**
     * The unguarded instance form of the same scan, with no exception wrapping.
     */
    boolean isFull() {
        filledCount = 0;
        for(int index = 0; index < -452275113 * sourceLength; ++index)
        { if(EntityMap.isCached(source, index, 1100671196))
            { if(!source.isFileReady(index, 1525597176)) {continue;} }
            filledCount += 1394909781; }
        return -1687991555 * filledCount >= sourceLength * -452275113; }

      /**
       * A new six-element array is built on each call.
       */
      public static ServerConfig[] getOrientations(byte unused) {
          try {
              return new ServerConfig[]{ServerConfig.FIRST, ServerConfig.SECOND, ServerConfig.THIRD, ServerConfig.FOURTH, ServerConfig.FIFTH, ServerConfig.SIXTH};
          } catch (RuntimeException e) {
              throw ErrorWrapper.wrap(e, "dt.ag(" + ')');
          }
      }

       /**
        * The instance counterpart of isFilled, with the same guard checks and the same wrap tag.
        */
       boolean checkFilled(int guard) {

           try {
               filledCount = 0;



               for(int index = 0; index < -452275113 * sourceLength; ++index)
               {
                   if(guard == 1554777815) {throw new IllegalStateException();}

                   if (EntityMap.isCached(source, index, 1100671196))
                   {
                      if(guard == 1554777815) {throw new IllegalStateException();}
                      if (!source.isFileReady(index, 1525597176))
                      {continue;}
                   }

                      filledCount += 1394909781;
               }

               boolean result;

               if (-1687991555 * filledCount >= sourceLength * -452275113) {
                   if(guard == 1554777815) {throw new IllegalStateException();}
                   result = true;
               } else {
                   result = false;
               }

               return result;
           } catch (RuntimeException e) {
               throw ErrorWrapper.wrap(e, "dt.az(" + ')');
           }
       }
}
