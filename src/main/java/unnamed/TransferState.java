/*
 * Holds the state of one transfer between widget components: a current and a pending component, a
 * scaled progress counter, start and end values, and a finished flag. A second group of fields
 * (next, dirty, lastX, lastY, active, delay and duration) is filled by the update calls and
 * cleared by the reset calls. The init and assign methods set current, pending, startIndex and
 * endIndex and restart progress. The increment methods then advance retryCount, and the checkRetry
 * methods clear current and pending while the decoded count is zero. Numeric fields are stored
 * multiplied by one constant and read through getters that multiply by another, so callers should
 * use the getters rather than the raw fields.
 */
package unnamed;

public class TransferState {
   /**
    * Matched by reference identity in updateCurrentIfMatch, updateCurrentDelay and
    * updateCurrentChecked, so an equal but distinct object does not match.
    */
   WidgetComponent current = null;
   /**
    * Matched by reference identity in the updatePending methods, and cleared together with current
    * by clearCurrent and the other clear methods.
    */
   WidgetComponent pending = null;
   /**
    * Kept in scaled form: each increment subtracts a fixed constant and every read multiplies by
    * 42513585. Int arithmetic wraps on overflow instead of failing, and a raw value of 0 reads as
    * 0.
    */
   int retryCount;
   /**
    * Scaled start value written by the init and assign methods, and read back by getDurationAlt
    * and getLastXScaled.
    */
   int startIndex = 0;
   /**
    * Scaled end value, read by getLastDuration, getDurationScaled and getDurationStatic.
    */
   int endIndex = 0;
   /**
    * Set by markFinished and markFinishedAlt and cleared by each init or assign call; no other
    * method here clears it.
    */
   boolean finished = false;
   /**
    * Left alone by the init and clear methods; only the setNext variants, assignNextPair and the
    * reset methods change it.
    */
   WidgetComponent next = null;
   /**
    * Set only when an updatePending call matches pending, and cleared by the reset methods.
    */
   boolean dirty = false;
   /**
    * These initial values are the reset values that resetNext, resetStatic and resetFields
    * restore.
    */
   int lastX = 680827073;
   int lastY = 1948998721;
   /**
    * Set by markActive or by an updateCurrent call whose entity matches current. Cleared by the
    * reset methods and by assignNextPair.
    */
   boolean active = false;
   int delay = 1238415985;
   int duration = 1575374693;
   static final int DEFAULT_LIMIT = 33;

   public boolean isDirtyAlt() {
      return this.dirty;
   }

   public boolean isDirty() {
      return this.dirty;
   }

   public void markFinishedAlt() {
      this.finished = true;
   }

   /**
    * Gives the same product as getDuration, without the exception handler.
    */
   public int getDurationAltTwo() {
      return 1430697363 * this.duration;
   }

   public void setNextAlt(WidgetComponent next) {
      this.next = next;
   }

   /**
    * Restores next, dirty, lastX, lastY, active, delay and duration to their initial values. It
    * leaves current, pending, both indices, retryCount and finished as they are.
    */
   public static void resetNext(TransferState state) {
      if(state == null) {
         state.getNext();
      }

      state.next = null;
      state.dirty = false;
      state.lastX = 680827073;
      state.lastY = 1948998721;
      state.active = false;
      state.delay = 1238415985;
      state.duration = 1575374693;
   }

   public int getRetryRaw(byte guard) {
      // Any RuntimeException goes to ErrorWrapper.wrap with a fixed label, and the value it
      // returns is thrown; the other guarded methods use the same pattern.
      try {
         return this.retryCount * 42513585;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vw.aq(" + ')');
      }
   }

   public boolean isActiveChecked(int guard) {
      try {
         return this.active;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vw.at(" + ')');
      }
   }

   public void checkRetry(byte guard) {
      try {
         // Only a raw retryCount that decodes to 0 clears the pair. Right after an init call
         // retryCount is 0, and 0 times any factor is 0, so a check made before any increment
         // clears current and pending.
         if(this.retryCount * 42513585 == 0) {
            this.clearCurrent(2140549221);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vw.ar(" + ')');
      }
   }

   public void checkRetryZero() {
      if(this.retryCount * 42513585 == 0) {
         this.clearCurrent(2147319392);
      }

   }

   public WidgetComponent getNextChecked(int guard) {
      try {
         return this.next;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vw.al(" + ')');
      }
   }

   public int getLastXRaw(byte guard) {
      try {
         return this.lastX * -279181121;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vw.aj(" + ')');
      }
   }

   /**
    * Makes the same resets as resetNext and resetStatic, but on this instance; current, pending
    * and the progress fields survive.
    */
   public void resetFields() {
      this.next = null;
      this.dirty = false;
      this.lastX = 680827073;
      this.lastY = 1948998721;
      this.active = false;
      this.delay = 1238415985;
      this.duration = 1575374693;
   }

   /**
    * Example: with current set to component A, updateCurrentIfMatch(A, d, n) sets active, stores d
    * and n in scaled form and returns true. Passing any other object changes no field and returns
    * false.
    */
   public boolean updateCurrentIfMatch(WidgetComponent entity, int newDelay, int newDuration) {
      if(this.current == entity) {
         this.active = true;
         // delay and duration are kept scaled like the other numeric fields, so read them through
         // getDelayScaled and getDuration.
         this.delay = newDelay * -1238415985;
         this.duration = newDuration * -1575374693;
         return true;
      } else {
         return false;
      }
   }

   public void clearBothAlt() {
      this.current = null;
      this.pending = null;
   }

   public static boolean isDirtyStatic(TransferState state, int guard) {
      if(state == null) {
         return state.isActiveChecked(guard);
      } else {
         try {
            // Reads the flag that a matching updatePending call sets.
            return state.dirty;
         } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "vw.at(" + ')');
         }
      }
   }

   public int getDuration(int guard) {
      try {
         return this.duration * 1430697363;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vw.ad(" + ')');
      }
   }

   /**
    * Decodes startIndex rather than duration, giving the same value as getLastXScaled.
    */
   public int getDurationAlt(byte guard) {
      try {
         return -314698085 * this.startIndex;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vw.aj(" + ')');
      }
   }

   /**
    * Decodes endIndex, the end value stored by the init and assign methods.
    */
   public int getLastDuration() {
      return this.endIndex * -542846241;
   }

   public int getLastXNegative() {
      return this.lastX * -279181121;
   }

   public boolean hasCurrentAltTwo() {
      return null != this.current;
   }

   /**
    * Clearing both references means the update methods match nothing until a new init call
    * supplies components.
    */
   public void clearCurrent(int guard) {
      try {
         this.current = null;
         this.pending = null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vw.af(" + ')');
      }
   }

   public int getRetryAltTwo() {
      return this.retryCount * 42513585;
   }

   public int getRetryAlt() {
      return this.retryCount * 42513585;
   }

   public int getDelayScaled() {
      return 985413999 * this.delay;
   }

   /**
    * Stores newDuration as startIndex and newStart as endIndex, and restarts progress: retryCount
    * goes to 0 and finished is cleared.
    */
   void assignStateChecked(WidgetComponent newPending, WidgetComponent newCurrent, int newDuration, int newStart, byte guard) {
      try {
         // The argument order differs from assignState: the first component becomes pending and
         // the second becomes current.
         this.pending = newPending;
         this.current = newCurrent;
         this.startIndex = newDuration * 897114003;
         this.endIndex = newStart * -1777112801;
         // Progress restarts from zero.
         this.retryCount = 0;
         this.finished = false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vw.az(" + ')');
      }
   }

   public void checkRetryTwo() {
      if(this.retryCount * 42513585 == 0) {
         this.clearCurrent(2122234658);
      }

   }

   public void checkRetryAlt() {
      if(this.retryCount * 42513585 == 0) {
         this.clearCurrent(2142530390);
      }

   }

   public WidgetComponent getNextThird() {
      return this.next;
   }

   public static void retreatRetryCount(TransferState state) {
      if(state == null) {
         state.getLastXNegative();
      }

      // Takes the same step as incrementRetry, applied to the given state.
      state.retryCount -= 1963912111;
   }

   public int getLastYAlt(byte guard) {
      try {
         return -2119087041 * this.lastY;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vw.au(" + ')');
      }
   }

   public void incrementRetry() {
      // The stored value is scaled: this step adds one to the decoded count.
      this.retryCount -= 1963912111;
   }

   /**
    * Example: with pending set to component B, updatePendingPlain(B, 10, 20) sets dirty, stores 10
    * and 20 in scaled form and returns true. Any other object returns false and changes nothing.
    */
   public boolean updatePendingPlain(WidgetComponent entity, int x, int y) {
      if(entity == this.pending) {
         this.dirty = true;
         this.lastX = -680827073 * x;
         this.lastY = -1948998721 * y;
         return true;
      } else {
         return false;
      }
   }

   public void markActive(int guard) {
      try {
         this.active = true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vw.aw(" + ')');
      }
   }

   public boolean updatePendingDirty(WidgetComponent entity, int x, int y) {
      if(entity == this.pending) {
         this.dirty = true;
         this.lastX = -680827073 * x;
         this.lastY = -1948998721 * y;
         return true;
      } else {
         return false;
      }
   }

   public WidgetComponent getCurrentAlt() {
      return this.current;
   }

   public WidgetComponent getPendingAlt() {
      return this.pending;
   }

   public void clearCurrentAndPending() {
      this.current = null;
      this.pending = null;
   }

   public void clearBoth() {
      this.current = null;
      this.pending = null;
   }

   public boolean isActive(int guard) {
      try {
         return this.active;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vw.av(" + ')');
      }
   }

   public int getDelayAlt() {
      return this.delay * 985413999;
   }

   public WidgetComponent getNextAlt() {
      return this.next;
   }

   public WidgetComponent getPending(int guard) {
      try {
         return this.pending;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vw.ao(" + ')');
      }
   }

   public WidgetComponent getCurrent(int guard) {
      try {
         return this.current;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vw.aa(" + ')');
      }
   }

   public int getLastY() {
      return this.lastY * -2119087041;
   }

   public int getDelayAltTwo() {
      return this.delay * 985413999;
   }

   public boolean hasCurrent() {
      return null != this.current;
   }

   public boolean hasCurrentAlt() {
      return null != this.current;
   }

   /**
    * Example: with current non-null, a guard of 0 is at most 1375698635, so an
    * IllegalStateException is thrown, caught below and wrapped. A guard above that bound returns
    * true. With current null the guard is not checked and the result is false.
    */
   public boolean hasCurrentChecked(int guard) {
      try {
         boolean result;
         if(null != this.current) {
            if(guard <= 1375698635) {
               throw new IllegalStateException();
            }
            result = true;
         } else {
            result = false;
         }
         return result;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vw.ac(" + ')');
      }
   }

   public void incrementRetryPlain() {
      // Takes the same step as incrementRetry and incrementRetryChecked.
      this.retryCount -= 1963912111;
   }

   public boolean isFinished(short guard) {
      try {
         return this.finished;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vw.ak(" + ')');
      }
   }

   public void markFinished(int guard) {
      try {
         this.finished = true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vw.aw(" + ')');
      }
   }

   /**
    * Has the same effect as initState on this instance: sets both components, stores start and end
    * in scaled form and restarts progress.
    */
   void assignState(WidgetComponent newCurrent, WidgetComponent newPending, int start, int end) {
      this.current = newCurrent;
      this.pending = newPending;
      this.startIndex = start * 897114003;
      this.endIndex = end * -1777112801;
      this.retryCount = 0;
      this.finished = false;
   }

   public void setNext(WidgetComponent next) {
      this.next = next;
   }

   public static void initStateChecked(TransferState state, WidgetComponent newCurrent, WidgetComponent newPending, int start, int end, byte guard) {
      if(state == null) {
         state.assignStateChecked(newCurrent, newCurrent, start, start, guard);
      } else {
         try {
            // On this path it matches assignState: the first component goes to current and the
            // second to pending.
            state.current = newCurrent;
            state.pending = newPending;
            state.startIndex = start * 897114003;
            state.endIndex = end * -1777112801;
            state.retryCount = 0;
            state.finished = false;
         } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "vw.az(" + ')');
         }
      }
   }

   /**
    * Like updatePendingPlain, y is scaled by the same constant here, so lastY read through
    * getLastY round-trips the y passed in.
    */
   public boolean updatePendingScaled(WidgetComponent entity, int x, int y) {
      if(entity == this.pending) {
         this.dirty = true;
         this.lastX = -680827073 * x;
         this.lastY = y * -1948998721;
         return true;
      } else {
         return false;
      }
   }

   /**
    * Example: with entity equal to pending and guard 300, guard is at least 222, so an
    * IllegalStateException is thrown and wrapped before any field changes. With guard 5 the fields
    * update and true is returned. A non-matching entity returns false without checking guard.
    */
   public boolean updatePendingChecked(WidgetComponent entity, int x, int y, short guard) {
      try {
         if(entity == this.pending) {
            if(guard >= 222) {
               throw new IllegalStateException();
            }
            this.dirty = true;
            this.lastX = x * -680827073;
            this.lastY = y * -1948998721;
            return true;
         }
         return false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vw.ag(" + ')');
      }
   }

   /**
    * Returns the same value as getLastDuration.
    */
   public int getDurationScaled() {
      return -542846241 * this.endIndex;
   }

   /**
    * Makes the same resets as resetFields on the given state, inside the wrapping handler.
    */
   public static void resetStatic(TransferState state, int guard) {
      if(state == null) {
         state.markActive(guard);
      }

      try {
         state.next = null;
         state.dirty = false;
         state.lastX = 680827073;
         state.lastY = 1948998721;
         state.active = false;
         state.delay = 1238415985;
         state.duration = 1575374693;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vw.ae(" + ')');
      }
   }

   public static int getDelay(TransferState state, byte guard) {
      if(state == null) {
         state.getRetryRaw(guard);
      }

      try {
         // Decodes the given state's delay, the same value getDelayScaled returns.
         return 985413999 * state.delay;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vw.aq(" + ')');
      }
   }

   TransferState() {
   }

   void assignStateAlt(WidgetComponent newCurrent, WidgetComponent newPending, int start, int end) {
      this.current = newCurrent;
      this.pending = newPending;
      this.startIndex = start * 897114003;
      this.endIndex = end * -1777112801;
      this.retryCount = 0;
      this.finished = false;
   }

   /**
    * Both components are written to next, so only second is kept. duration is overwritten with 0
    * at the end, so newDuration does not last past the call, while x is stored in scaled form into
    * lastX. current, pending, retryCount and finished are not touched.
    */
   void assignNextPair(WidgetComponent first, WidgetComponent second, int newDuration, int x) {
      this.next = first;
      this.next = second;
      this.duration = newDuration * 897114003;
      this.lastX = x * -1777112801;
      this.duration = 0;
      this.active = false;
   }

   public void setNextSecond(WidgetComponent next) {
      this.next = next;
   }

   public int getRetryScaled() {
      return this.retryCount * 42513585;
   }

   public static void initStateAlt(TransferState state, WidgetComponent newCurrent, WidgetComponent newPending, int start, int end) {
      if(state == null) {
         state.assignNextPair(newCurrent, newCurrent, start, start);
      } else {
         // For a non-null state this does the same as initState.
         state.current = newCurrent;
         state.pending = newPending;
         state.startIndex = start * 897114003;
         state.endIndex = end * -1777112801;
         state.retryCount = 0;
         state.finished = false;
      }
   }

   public static void initStateSimple(TransferState state, WidgetComponent newCurrent, WidgetComponent newPending, int start, int end) {
      if(state == null) {
         state.incrementRetry();
      }

      state.current = newCurrent;
      state.pending = newPending;
      state.startIndex = start * 897114003;
      state.endIndex = end * -1777112801;
      state.retryCount = 0;
      state.finished = false;
   }

   public boolean isActiveAltTwo() {
      return this.active;
   }

   public boolean isActiveAlt() {
      return this.active;
   }

   public boolean updatePendingAlt(WidgetComponent entity, int x, int y) {
      if(entity == this.pending) {
         this.dirty = true;
         this.lastX = -680827073 * x;
         this.lastY = -1948998721 * y;
         return true;
      } else {
         return false;
      }
   }

   public void incrementRetryChecked(byte guard) {
      try {
         this.retryCount -= 1963912111;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vw.ax(" + ')');
      }
   }

   /**
    * endIndex is scaled by the same constant as in the other init methods, so reads through
    * getDurationScaled agree for the same end.
    */
   public static void initState(TransferState state, WidgetComponent newCurrent, WidgetComponent newPending, int start, int end) {
      if(state == null) {
         state.updateCurrentIfMatch(newCurrent, start, start);
      }

      state.current = newCurrent;
      state.pending = newPending;
      state.startIndex = start * 897114003;
      state.endIndex = end * -1777112801;
      state.retryCount = 0;
      state.finished = false;
   }

   /**
    * Example: with entity equal to current and guard -903373568, an IllegalStateException is
    * thrown and wrapped, and nothing changes. Any other guard updates active, delay and duration
    * and returns true.
    */
   public boolean updateCurrentChecked(WidgetComponent entity, int newDelay, int newDuration, int guard) {
      try {
         if(this.current == entity) {
            if(guard == -903373568) {
               throw new IllegalStateException();
            } else {
               this.active = true;
               this.delay = newDelay * -1238415985;
               this.duration = newDuration * -1575374693;
               return true;
            }
         } else {
            return false;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vw.ab(" + ')');
      }
   }

   /**
    * delay uses the same multiplier here as updateCurrentIfMatch, so getDelayAlt returns the same
    * value it returns after updateCurrentIfMatch.
    */
   public boolean updateCurrentDelay(WidgetComponent entity, int newDelay, int newDuration) {
      if(this.current == entity) {
         this.active = true;
         this.delay = newDelay * -1238415985;
         this.duration = newDuration * -1575374693;
         return true;
      } else {
         return false;
      }
   }

   public void setNextChecked(WidgetComponent next, byte guard) {
      try {
         this.next = next;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vw.as(" + ')');
      }
   }

   /**
    * Decodes startIndex rather than lastX, giving the same value as getDurationAlt.
    */
   public int getLastXScaled() {
      return this.startIndex * -314698085;
   }

   /**
    * Decodes lastX as written by the updatePending methods or restored by a reset.
    */
   public int getLastX(int guard) {
      try {
         return -279181121 * this.lastX;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vw.ap(" + ')');
      }
   }

   public int getLastYScaled() {
      return this.lastY * -2119087041;
   }

   public int getLastXAlt() {
      return -279181121 * this.lastX;
   }

   public WidgetComponent getNext() {
      return this.next;
   }

   public static int getDurationStatic(TransferState state, byte guard) {
      if(state == null) {
         return state.getLastXRaw(guard);
      } else {
         try {
            // Returns the same value as getLastDuration.
            return state.endIndex * -542846241;
         } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "vw.ay(" + ')');
         }
      }
   }

   /**
    * Returns the same decoded count as getRetryScaled, inside the wrapping handler.
    */
   public int getRetryAltOne(byte guard) {
      try {
         return this.retryCount * 42513585;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vw.ai(" + ')');
      }
   }
}
