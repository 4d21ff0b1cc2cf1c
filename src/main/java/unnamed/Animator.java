/*
 * Holds one actor's animation playback state: a sequence id, its loaded SequenceDefinition, and
 * frame, subframe, delay and counter values, each stored multiplied by a per-field constant and
 * multiplied by a paired constant on every read. Setting a non-negative id loads the definition
 * through AnimationLoader and zeroes the counter, while a negative id clears the definition and
 * stores -1 for the id and the frame. applyAnimation is the one setter that also calls notifyActor
 * afterwards, which either flags the owning actor or posts an AnimationChanged event. Many other
 * methods are alternate entry points that run the same resets, copies or random frame placement.
 * The class also hosts resolveLoader, which routes a script opcode to a handler chosen by its
 * numeric range.
 */
package unnamed;

import net.runelite.api.events.AnimationChanged;

// Field values are stored multiplied by obfuscation keys and decoded on every read.
public class Animator {
   /**
    * Stored id; the setters store -554205349 × id, so this initial value is the stored form of -1
    * (-554205349 × -1), meaning no animation. getAnimationId reads it back by multiplying by
    * 1684838611.
    */
   int animationId = 554205349;
   /**
    * Loaded definition for animationId; null means no animation, which hasAnimation, isAnimated,
    * hasAnim and isModelLoaded all test for.
    */
   SequenceDefinition animation;
   /**
    * Stored frame index, starting as the stored form of -1 (-885908119 × -1). The id setters test
    * for a decoded -1 to spot a fresh start and then set the frame to 0.
    */
   int frame = 885908119;
   /**
    * Stored position inside the current frame, written with multiplier -1873132797 and read with
    * -1399668821.
    */
   int subframe;
   /**
    * Stored delay, written with multiplier 1538224107 and read with -1301724989.
    */
   int delay;
   /**
    * Stored counter, written with multiplier 796674957 and read with -1550586043; zeroed whenever
    * a different non-negative id is set and tested by isWithin and the other range checks.
    */
   int counter;
   public static final int DEFAULT_LIMIT = 30;
   /**
    * Shared instance built in the static initializer with every field at its default, so it
    * reports no animation.
    */
   public static final Animator EMPTY;
   /**
    * Owner notified by notifyActor; while it is null, notifications are skipped.
    */
   public Actor actor;

   /**
    * Returns the decoded counter; the byte argument is not read.
    */
   public int getCounter(byte var1) {
      try {
         return this.counter * -1550586043;
      } catch (RuntimeException var3) {
         // Runtime failures are rethrown through ErrorWrapper.wrap with a short tag naming this
         // method, a pattern repeated throughout the class.
         throw ErrorWrapper.wrap(var3, "qr.aj(" + ')');
      }
   }

   /**
    * Writes plain frame, subframe and delay values in encoded form; the id, definition and counter
    * are untouched.
    */
   void setFrame(int var1, int var2, int var3) {
      this.frame = var1 * -885908119;
      this.subframe = var2 * -1873132797;
      this.delay = var3 * 1538224107;
   }

   /**
    * Returns true only when a definition is loaded; in that case the caller must pass 374233424 or
    * an IllegalStateException is thrown. The range checks in this class pass exactly that value.
    */
   public boolean hasAnimation(int var1) {
      try {
         boolean var2;
         if(null != this.animation) {
            if(var1 != 374233424) {
               throw new IllegalStateException();
            }

            var2 = true;
         } else {
            var2 = false;
         }

         return var2;
      } catch (RuntimeException var4) {
         throw ErrorWrapper.wrap(var4, "qr.ab(" + ')');
      }
   }

   /**
    * Returns the model's stored height multiplied by 81639; it does not touch any Animator state.
    */
   public static int getModelHeight(ModelData var0) {
      return var0.height * 81639;
   }

   public SequenceDefinition getAnimation(byte var1) {
      try {
         return this.animation;
      } catch (RuntimeException var3) {
         throw ErrorWrapper.wrap(var3, "qr.ag(" + ')');
      }
   }

   /**
    * Hands the text to the client's message handler and returns true whatever the handler does.
    */
   public static boolean sendChat(Client var0, String var1) {
      var0.messageHandler.handleMessage(var1, 1424169415);
      return true;
   }

   /**
    * Goes through resetAnimation and applyAnimation with id -1, so the definition is cleared and
    * the actor is notified.
    */
   public void reset() {
      this.resetAnimation(571445264);
   }

   public int getAnimationId(int var1) {
      try {
         return this.animationId * 1684838611;
      } catch (RuntimeException var3) {
         throw ErrorWrapper.wrap(var3, "qr.as(" + ')');
      }
   }

   public int getFrame(int var1) {
      try {
         return this.frame * 292569817;
      } catch (RuntimeException var3) {
         throw ErrorWrapper.wrap(var3, "qr.ax(" + ')');
      }
   }

   /**
    * Static form of setAnimationId that posts no actor notification. Example: with the id at -1
    * and var1 = 5, it stores -554205349 × 5, loads definition 5, zeroes the counter and moves the
    * frame from -1 to 0. Calling it again with 5 changes nothing, so playback keeps its position.
    */
   public static void setAnimation(Animator var0, int var1) {
      if(var0 == null) {
         var0.getAnimationId(var1);
      }

      if(var1 >= 0) {
         if(var1 != var0.animationId * 1684838611) {
            var0.animationId = -554205349 * var1;
            var0.animation = AnimationLoader.getAnimation(var1, -2069588109);
            var0.counter = 0;
            // The frame is reset only when it was -1, so switching straight from one animation to
            // another keeps the current frame index.
            if(var0.frame * 292569817 == -1) {
               var0.frame = 0;
            }
         }
      } else {
         // A negative id stores -1 for the id and the frame and drops the definition; subframe,
         // delay and counter keep their values.
         var0.animationId = 554205349;
         var0.animation = null;
         var0.frame = 885908119;
      }

   }

   public int getSubframe(int var1) {
      try {
         return this.subframe * -1399668821;
      } catch (RuntimeException var3) {
         throw ErrorWrapper.wrap(var3, "qr.ac(" + ')');
      }
   }

   /**
    * Writes frame and delay only, leaving subframe and counter as they were.
    */
   public static void setFrameAndDelay(Animator var0, int var1, int var2) {
      if(var0 == null) {
         var0.clear();
         return;
      }

      var0.frame = var1 * -885908119;
      var0.delay = var2 * 1538224107;
   }

   /**
    * Returns the decoded delay; the int argument is not read.
    */
   int getDelay(int var1) {
      try {
         return this.delay * -1301724989;
      } catch (RuntimeException var3) {
         throw ErrorWrapper.wrap(var3, "qr.aa(" + ')');
      }
   }

   /**
    * Stored zero decodes to zero, since 0 times any multiplier is 0, so no encoding step is needed
    * here.
    */
   public void clearDelay(int var1) {
      try {
         this.delay = 0;
      } catch (RuntimeException var3) {
         throw ErrorWrapper.wrap(var3, "qr.al(" + ')');
      }
   }

   /**
    * Places playback at a random point. Without keyframes it picks a frame in [0, frameIds.length)
    * and then a subframe in [0, frameLengths[frame]). For example, with 4 frames and Math.random()
    * returning 0.6, the frame is 2. With keyframes only the frame is drawn, from
    * getAlternateFrameCount, and the subframe is kept. It does nothing when no definition is
    * loaded.
    */
   public void randomizeFrame() {
      if(this.animation != null) {
         if(!this.animation.hasKeyframes((byte)0)) {
            this.frame = (int)(Math.random() * (double)this.animation.frameIds.length) * -885908119;
            // Reads back the frame just written so that the subframe bound is the length of that
            // chosen frame.
            this.subframe = (int)(Math.random() * (double)this.animation.frameLengths[this.frame * 292569817]) * -1873132797;
         } else {
            this.frame = (int)(Math.random() * (double)SequenceDefinition.getAlternateFrameCount(this.animation, 2092567576)) * -885908119;
         }
      }

   }

   /**
    * Writes frame and delay in encoded form; subframe and counter are untouched.
    */
   public static void setFrameDelay(Animator var0, int var1, int var2) {
      if(var0 == null) {
         var0.resetAnimation(var1);
      }

      var0.frame = var1 * -885908119;
      var0.delay = var2 * 1538224107;
   }

   /**
    * True when no definition is loaded or when the definition's isReady reports true. With a
    * definition present, var1 must be below 1 or an IllegalStateException is thrown.
    */
   public boolean isReady(byte var1) {
      try {
         if(this.animation != null) {
            if(var1 >= 1) {
               throw new IllegalStateException();
            }

            if(!this.animation.isReady((byte) -97)) {
               return false;
            }
         }

         return true;
      } catch (RuntimeException var3) {
         throw ErrorWrapper.wrap(var3, "qr.ad(" + ')');
      }
   }

   /**
    * Stores var1 as the counter; var2 is not read.
    */
   public static void setCounterStatic(Animator var0, int var1, int var2) {
      if(var0 == null) {
         var0.setCounterTo(var1, var1);
      }

      try {
         var0.counter = var1 * 796674957;
      } catch (RuntimeException var4) {
         throw ErrorWrapper.wrap(var4, "qr.ay(" + ')');
      }
   }

   /**
    * Clears the animation through applyAnimation with id -1, which also notifies the actor; var1
    * is not read.
    */
   public void resetAnimation(int var1) {
      try {
         applyAnimation(this, -1, -2102492830);
      } catch (RuntimeException var3) {
         throw ErrorWrapper.wrap(var3, "qr.af(" + ')');
      }
   }

   /**
    * Writes frame and delay from var1 and var2; var3 is not read and the subframe is kept.
    */
   void setFrameState(int var1, int var2, int var3) {
      try {
         this.frame = var1 * -885908119;
         this.delay = var2 * 1538224107;
      } catch (RuntimeException var5) {
         throw ErrorWrapper.wrap(var5, "qr.au(" + ')');
      }
   }

   /**
    * Performs the same random placement as randomizeFrame, but only when var1 is 0. Any other
    * value returns with no change.
    */
   public void nextFrame(byte var1) {
      try {
         if(this.animation != null) {
            if(var1 != 0) {
               return;
            }

            if(!this.animation.hasKeyframes((byte)0)) {
               if(var1 != 0) {
                  throw new IllegalStateException();
               }

               this.frame = (int)(Math.random() * (double)this.animation.frameIds.length) * -885908119;
               this.subframe = (int)(Math.random() * (double)this.animation.frameLengths[this.frame * 292569817]) * -1873132797;
            } else {
               this.frame = (int)(Math.random() * (double)SequenceDefinition.getAlternateFrameCount(this.animation, 2120971860)) * -885908119;
            }
         }

      } catch (RuntimeException var3) {
         throw ErrorWrapper.wrap(var3, "qr.ai(" + ')');
      }
   }

   /**
    * Copies the stored values directly. Both objects use the same keys, so no decode and re-encode
    * is needed. The SequenceDefinition reference is shared, not copied.
    */
   public void copyFrom2(Animator var1) {
      this.animation = var1.animation;
      this.animationId = 1 * var1.animationId;
      this.subframe = 1 * var1.subframe;
      this.frame = 1 * var1.frame;
      this.delay = 1 * var1.delay;
      this.counter = var1.counter * 1;
   }

   /**
    * Delegates to setFrameFull, so frame, subframe and delay are all replaced.
    */
   public void setState(int var1, int var2, int var3) {
      this.setFrameFull(var1, var2, var3, 1587600500);
   }

   /**
    * Leaves this object in exactly the source's playback state, counter included; the actor field
    * is not copied and no notification is posted.
    */
   public void copyFrom(Animator var1) {
      this.animation = var1.animation;
      this.animationId = 1 * var1.animationId;
      this.subframe = 1 * var1.subframe;
      this.frame = 1 * var1.frame;
      this.delay = 1 * var1.delay;
      this.counter = var1.counter * 1;
   }

   /**
    * Instance form of the id setter: it loads the definition for a new non-negative id, zeroes the
    * counter and starts a fresh frame at 0, and it clears everything on a negative id. It posts no
    * actor notification.
    */
   public void setAnimationId(int var1) {
      if(var1 >= 0) {
         if(var1 != this.animationId * 1684838611) {
            this.animationId = -554205349 * var1;
            this.animation = AnimationLoader.getAnimation(var1, 899173680);
            this.counter = 0;
            if(this.frame * 292569817 == -1) {
               this.frame = 0;
            }
         }
      } else {
         this.animationId = 554205349;
         this.animation = null;
         this.frame = 885908119;
      }

   }

   /**
    * Writes frame and delay in encoded form; subframe and counter are kept.
    */
   void setFrameCycle(int var1, int var2) {
      this.frame = var1 * -885908119;
      this.delay = var2 * 1538224107;
   }

   /**
    * True when var0 has no definition or its definition's isReady reports true; var0 must be
    * non-null.
    */
   public static boolean isFinished(Animator var0) {
      return var0.animation == null || var0.animation.isReady((byte) 45);
   }

   public boolean isAnimated() {
      return null != this.animation;
   }

   public void clear() {
      applyAnimation(this, -1, -2104827973);
   }

   public SequenceDefinition getAnimationRef() {
      return this.animation;
   }

   public SequenceDefinition getAnim() {
      return this.animation;
   }

   /**
    * True when a definition is loaded and the decoded counter lies strictly between 0 and var1.
    * For example, counter 3 and var1 5 give true, while counter 0 or counter 5 give false. With a
    * definition loaded, var2 must be below 371870280 or an IllegalStateException is thrown.
    */
   public boolean isInRange(int var1, int var2) {
      try {
         if(this.hasAnimation(374233424)) {
            if(var2 >= 371870280) {
               throw new IllegalStateException();
            }

            if(this.counter * -1550586043 > 0 && this.counter * -1550586043 < var1) {
               return true;
            }
         }

         return false;
      } catch (RuntimeException var4) {
         throw ErrorWrapper.wrap(var4, "qr.aq(" + ')');
      }
   }

   public int getAnimationIdValue() {
      return this.animationId * 1684838611;
   }

   /**
    * For a non-null var0 this runs the same strict 0 < counter < var1 test as isWithin.
    */
   public static boolean isFrameBefore(Animator var0, int var1) {
      return var0 == null?var0.isWithin(var1):(!var0.hasAnimation(374233424)?false:(var0.counter * -1550586043 > 0 && var0.counter * -1550586043 < var1?true:false));
   }

   public boolean hasAnim() {
      return null != this.animation;
   }

   /**
    * Copies every playback field of var1 into var0, sharing the definition reference.
    */
   public static void copyState(Animator var0, Animator var1) {
      if(var0 == null) {
         var0.isAnimated();
      }

      var0.animation = var1.animation;
      var0.animationId = 1 * var1.animationId;
      var0.subframe = 1 * var1.subframe;
      var0.frame = 1 * var1.frame;
      var0.delay = 1 * var1.delay;
      var0.counter = var1.counter * 1;
   }

   public int getSubframeIndex() {
      return this.subframe * -1399668821;
   }

   /**
    * Zeroes frame, subframe and delay while keeping the id, definition and counter; var1 is not
    * read for a non-null var0.
    */
   public static void resetTimers(Animator var0, int var1) {
      if(var0 == null) {
         var0.clearTimers(var1);
      }

      try {
         var0.frame = 0;
         var0.subframe = 0;
         var0.delay = 0;
      } catch (RuntimeException var3) {
         throw ErrorWrapper.wrap(var3, "qr.ao(" + ')');
      }
   }

   /**
    * Zeroes frame, subframe and delay; the counter and definition survive, so the same animation
    * restarts from its first frame.
    */
   public void resetFrameState() {
      this.frame = 0;
      this.subframe = 0;
      this.delay = 0;
   }

   public void resetFrameIndex() {
      this.frame = 0;
      this.subframe = 0;
      this.delay = 0;
   }

   /**
    * The id setter that also notifies the actor. It stores the id, loads the definition, zeroes
    * the counter and sets a fresh frame to 0, or clears all of them on a negative id. For a
    * non-negative id, var2 must be below -1973812941; callers in this class pass values such as
    * -2102492830.
    */
   public static void applyAnimation(Animator var0, int var1, int var2) {
      if(var0 == null) {
         var0.setFrameDelayPair(var1, var1);
         return;
      }

      try {
         if(var1 >= 0) {
            // The var2 guard runs only on the non-negative path; clearing with a negative id never
            // checks it.
            if(var2 >= -1973812941) {
               throw new IllegalStateException();
            }

            if(var1 != var0.animationId * 1684838611) {
               if(var2 >= -1973812941) {
                  throw new IllegalStateException();
               }

               var0.animationId = -554205349 * var1;
               var0.animation = AnimationLoader.getAnimation(var1, 1223677060);
               var0.counter = 0;
               if(var0.frame * 292569817 == -1) {
                  if(var2 >= -1973812941) {
                     throw new IllegalStateException();
                  }

                  var0.frame = 0;
               }
            }
         } else {
            var0.animationId = 554205349;
            var0.animation = null;
            var0.frame = 885908119;
         }

         // The notification runs on every call that gets this far, including clears and calls that
         // repeat the current id.
         var0.notifyActor(var1);
      } catch (RuntimeException var4) {
         throw ErrorWrapper.wrap(var4, "qr.ae(" + ')');
      }
   }

   public void resetCycle() {
      this.frame = 0;
      this.subframe = 0;
      this.delay = 0;
   }

   public void resetCounters() {
      this.frame = 0;
      this.subframe = 0;
      this.delay = 0;
   }

   /**
    * Only the delay is zeroed; the frame position and the counter continue.
    */
   public void resetDelay() {
      this.delay = 0;
   }

   public void resetDelayValue() {
      this.delay = 0;
   }

   public void resetDelayState() {
      this.delay = 0;
   }

   /**
    * Sets an animation through applyAnimation, so the actor is notified as well.
    */
   public void setAnimationSafe(int var1) {
      applyAnimation(this, var1, -2102492830);
   }

   public void resetDelayTimer() {
      this.delay = 0;
   }

   /**
    * Writes all three frame fields; var4 is not read.
    */
   void setFrameFull(int var1, int var2, int var3, int var4) {
      try {
         this.frame = var1 * -885908119;
         this.subframe = var2 * -1873132797;
         this.delay = var3 * 1538224107;
      } catch (RuntimeException var6) {
         throw ErrorWrapper.wrap(var6, "qr.ap(" + ')');
      }
   }

   /**
    * Passes -1109955801, which is below the 371870280 limit that isInRange enforces.
    */
   public boolean isInRangeCheck(int var1) {
      return this.isInRange(var1, -1109955801);
   }

   /**
    * Stores the counter in encoded form; 0 stays 0.
    */
   void setCounterValue(int var1) {
      this.counter = var1 * 796674957;
   }

   public void resetAll() {
      applyAnimation(this, -1, -2027683095);
   }

   /**
    * Static copy of the random placement in randomizeFrame; var0 must be non-null.
    */
   public static void randomizeFrameStatic(Animator var0) {
      if(var0.animation != null) {
         if(!var0.animation.hasKeyframes((byte)0)) {
            var0.frame = (int)(Math.random() * (double)var0.animation.frameIds.length) * -885908119;
            var0.subframe = (int)(Math.random() * (double)var0.animation.frameLengths[var0.frame * 292569817]) * -1873132797;
         } else {
            var0.frame = (int)(Math.random() * (double)SequenceDefinition.getAlternateFrameCount(var0.animation, 2025682754)) * -885908119;
         }
      }

   }

   /**
    * True only when a definition is loaded and the decoded counter is strictly between 0 and var1.
    */
   public boolean isFrameInRange(int var1) {
      return this.hasAnimation(374233424) && this.counter * -1550586043 > 0 && this.counter * -1550586043 < var1;
   }

   public boolean isModelLoaded() {
      return null != this.animation;
   }

   /**
    * Stores var1 as the counter of var0 without touching any other field.
    */
   public static void setCounterFromStatic(Animator var0, int var1) {
      if(var0 == null) {
         var0.getAnimationRef();
      }

      var0.counter = var1 * 796674957;
   }

   public int getSubframeValue() {
      return this.subframe * -1399668821;
   }

   /**
    * Same random placement as randomizeFrame.
    */
   public void randomizeFrameIndex() {
      if(this.animation != null) {
         if(!this.animation.hasKeyframes((byte)0)) {
            this.frame = (int)(Math.random() * (double)this.animation.frameIds.length) * -885908119;
            this.subframe = (int)(Math.random() * (double)this.animation.frameLengths[this.frame * 292569817]) * -1873132797;
         } else {
            this.frame = (int)(Math.random() * (double)SequenceDefinition.getAlternateFrameCount(this.animation, 1826079243)) * -885908119;
         }
      }

   }

   // Either flags the actor for a deferred update or posts an AnimationChanged event right away.
   public void notifyActor(int i) {
      // The int argument is not read; with no actor attached there is no one to notify.
      if (this.actor == null) {
         return;
      }

      // While events are deferred, OR-ing in bit 2 keeps the other flag bits, and repeated changes
      // collapse into one pending flag. Otherwise an AnimationChanged event for this actor is
      // posted at once through the client callbacks.
      if (Actor.deferEvents) {
         this.actor.eventFlags |= 2;
      } else {
         AnimationChanged animationChanged = new AnimationChanged();
         animationChanged.setActor(this.actor);
         client.instance.getCallbacks().post(animationChanged);
      }
   }

   /**
    * Same random placement as randomizeFrame; despite the name, the frame is also replaced.
    */
   public void randomizeSubframe() {
      if(this.animation != null) {
         if(!this.animation.hasKeyframes((byte)0)) {
            this.frame = (int)(Math.random() * (double)this.animation.frameIds.length) * -885908119;
            this.subframe = (int)(Math.random() * (double)this.animation.frameLengths[this.frame * 292569817]) * -1873132797;
         } else {
            this.frame = (int)(Math.random() * (double)SequenceDefinition.getAlternateFrameCount(this.animation, 2135374796)) * -885908119;
         }
      }

   }

   /**
    * Decoded id, the same value that getAnimationId returns.
    */
   public int getAnimationIdRaw() {
      return this.animationId * 1684838611;
   }

   // Dispatches a script opcode to the handler responsible for its range. The 3300s, 3400s,
   // 6300-6599 and 8100-8599 go to the handlers that other classes hold (PixelBuffer, EntryList,
   // KeyframeCurve, FrameSet); each handler returns 1 for an opcode it handled and 2 otherwise.
   static int resolveLoader(int var0, ScriptContext var1, boolean var2, byte var3) {
      try {
         // Branches test upper bounds in ascending order, each exclusive, so the first bound above
         // the opcode wins. For example, 3450 fails < 3400 and passes < 3500, so it goes to
         // EntryList. Negative opcodes also land in this first branch.
         if(var0 < 1000) {
            // Most branches throw an IllegalStateException when var3 is 1. The branches for the
            // 1300s, 1500s, 2100s, 2300s, 3000 to 3299, the 3600s, 5700 to 6299 and the 7100s
            // dispatch without that check.
            if(var3 == 1) {
               throw new IllegalStateException();
            } else {
               return ScriptOps0.runScriptOp(var0, var1, var2, (byte) -100);
            }
         } else if(var0 < 1100) {
            if(var3 == 1) {
               throw new IllegalStateException();
            } else {
               return NamedStringBlock.runScriptOp(var0, var1, var2, -1306305670);
            }
         } else if(var0 < 1200) {
            if(var3 == 1) {
               throw new IllegalStateException();
            } else {
               return ScriptOps1100.runScriptOp(var0, var1, var2, (byte) 0);
            }
         } else if(var0 < 1300) {
            if(var3 == 1) {
               throw new IllegalStateException();
            } else {
               return ScriptOps1200.runScriptOp(var0, var1, var2, -2080612681);
            }
         } else if(var0 < 1400) {
            return ScriptOps1300.runScriptOp(var0, var1, var2, (byte) -93);
         } else if(var0 < 1500) {
            if(var3 == 1) {
               throw new IllegalStateException();
            } else {
               return TrigFunctions.runScriptOp(var0, var1, var2, 1839316601);
            }
         } else if(var0 < 1600) {
            return ScriptOps1500.runScriptOp(var0, var1, var2, (byte) 58);
         } else if(var0 < 1700) {
            if(var3 == 1) {
               throw new IllegalStateException();
            } else {
               return ScriptOps1600.runScriptOp(var0, var1, var2, -1079799996);
            }
         } else if(var0 < 1800) {
            if(var3 == 1) {
               throw new IllegalStateException();
            } else {
               return ScriptOps1700.runScriptOp(var0, var1, var2, 1009186202);
            }
         } else if(var0 < 1900) {
            if(var3 == 1) {
               throw new IllegalStateException();
            } else {
               return ScriptOps1800.runScriptOp(var0, var1, var2, 287165499);
            }
         } else if(var0 < 2000) {
            if(var3 == 1) {
               throw new IllegalStateException();
            } else {
               return ScriptOps1900.runScriptOp(var0, var1, var2, -935177099);
            }
         } else if(var0 < 2100) {
            // Each of the 2000s through the 2400s reuses the handler of the matching 1000s block:
            // 2050 goes to the same NamedStringBlock handler as 1050.
            if(var3 == 1) {
               throw new IllegalStateException();
            } else {
               return NamedStringBlock.runScriptOp(var0, var1, var2, -1306305670);
            }
         } else if(var0 < 2200) {
            return ScriptOps1100.runScriptOp(var0, var1, var2, (byte) 0);
         } else if(var0 < 2300) {
            if(var3 == 1) {
               throw new IllegalStateException();
            } else {
               return ScriptOps1200.runScriptOp(var0, var1, var2, 1223605913);
            }
         } else if(var0 < 2400) {
            return ScriptOps1300.runScriptOp(var0, var1, var2, (byte) -45);
         } else if(var0 < 2500) {
            if(var3 == 1) {
               throw new IllegalStateException();
            } else {
               return TrigFunctions.runScriptOp(var0, var1, var2, 1839316601);
            }
         } else if(var0 < 2600) {
            if(var3 == 1) {
               throw new IllegalStateException();
            } else {
               return ScriptOps2500.runScriptOp(var0, var1, var2, 1804259678);
            }
         } else if(var0 < 2700) {
            if(var3 == 1) {
               throw new IllegalStateException();
            } else {
               return ScriptOps2600.runScriptOp(var0, var1, var2, 544148111);
            }
         } else if(var0 < 2800) {
            if(var3 == 1) {
               throw new IllegalStateException();
            } else {
               return ScriptOps2700.runScriptOp(var0, var1, var2, -1545285505);
            }
         } else if(var0 < 2900) {
            if(var3 == 1) {
               throw new IllegalStateException();
            } else {
               return Actor.runScriptOp(var0, var1, var2, -1769439732);
            }
         } else if(var0 < 3000) {
            if(var3 == 1) {
               throw new IllegalStateException();
            } else {
               return ScriptOps1900.runScriptOp(var0, var1, var2, -217545795);
            }
         } else if(var0 < 3200) {
            return ScriptOps3100.runScriptOp(var0, var1, var2, 980584890);
         } else if(var0 < 3300) {
            return ScriptOps3200.runScriptOp(var0, var1, var2, (byte) -48);
         } else if(var0 < 3400) {
            if(var3 == 1) {
               throw new IllegalStateException();
            } else {
               return PixelBuffer.executeOpcode(var0, var1, var2, (short)31379);
            }
         } else if(var0 < 3500) {
            if(var3 == 1) {
               throw new IllegalStateException();
            } else {
               return EntryList.executeOpcode(var0, var1, var2, 285197325);
            }
         } else if(var0 < 3600) {
            if(var3 == 1) {
               throw new IllegalStateException();
            } else {
               return ScriptOps3500.runScriptOp(var0, var1, var2, (byte) 58);
            }
         } else if(var0 < 3700) {
            return ScriptOps3600.runScriptOp(var0, var1, var2, (byte) -51);
         } else if(var0 < 3800) {
            if(var3 == 1) {
               throw new IllegalStateException();
            } else {
               return ScriptOps3700.runScriptOp(var0, var1, var2, (byte) 3);
            }
         } else if(var0 < 3900) {
            if(var3 == 1) {
               throw new IllegalStateException();
            } else {
               return ScriptOps3800.runScriptOp(var0, var1, var2, -1691546308);
            }
         } else if(var0 < 4000) {
            if(var3 == 1) {
               throw new IllegalStateException();
            } else {
               return ScriptOps3900.runScriptOp(var0, var1, var2, 1310223740);
            }
         } else if(var0 < 4100) {
            if(var3 == 1) {
               throw new IllegalStateException();
            } else {
               return ScriptOps4000.runScriptOp(var0, var1, var2, (byte) -106);
            }
         } else if(var0 < 4200) {
            if(var3 == 1) {
               throw new IllegalStateException();
            } else {
               return ScriptOps4100.runScriptOp(var0, var1, var2, (byte) 4);
            }
         } else if(var0 < 4300) {
            if(var3 == 1) {
               throw new IllegalStateException();
            } else {
               return ScriptOps4200.runScriptOp(var0, var1, var2, 1252810249);
            }
         } else if(var0 < 5100) {
            if(var3 == 1) {
               throw new IllegalStateException();
            } else {
               return ScriptOps4300.runScriptOp(var0, var1, var2, -1694411180);
            }
         } else if(var0 < 5400) {
            if(var3 == 1) {
               throw new IllegalStateException();
            } else {
               return ScriptOps5100.runScriptOp(var0, var1, var2, 1507698443);
            }
         } else if(var0 < 5600) {
            if(var3 == 1) {
               throw new IllegalStateException();
            } else {
               return ScriptOps5400.runScriptOp(var0, var1, var2, -1165804573);
            }
         } else if(var0 < 5700) {
            if(var3 == 1) {
               throw new IllegalStateException();
            } else {
               return ScriptOps5600.runScriptOp(var0, var1, var2, 1780049984);
            }
         } else if(var0 < 6300) {
            return FixedMath.runScriptOp(var0, var1, var2, -1503643048);
         } else if(var0 < 6600) {
            if(var3 == 1) {
               throw new IllegalStateException();
            } else {
               return KeyframeCurve.runOpcode(var0, var1, var2, (byte) -125);
            }
         } else if(var0 < 6700) {
            if(var3 == 1) {
               throw new IllegalStateException();
            } else {
               return ScriptOps6600.runScriptOp(var0, var1, var2, (byte) 34);
            }
         } else if(var0 < 6800) {
            if(var3 == 1) {
               throw new IllegalStateException();
            } else {
               return ScriptOps6700.runScriptOp(var0, var1, var2, 709249675);
            }
         } else if(var0 < 6900) {
            if(var3 == 1) {
               throw new IllegalStateException();
            } else {
               return ScriptOps6800.runScriptOp(var0, var1, var2, (byte) -48);
            }
         } else if(var0 < 7000) {
            if(var3 == 1) {
               throw new IllegalStateException();
            } else {
               return ScriptOps6900.runScriptOp(var0, var1, var2, 1581164316);
            }
         } else if(var0 < 7100) {
            if(var3 == 1) {
               throw new IllegalStateException();
            } else {
               return ScriptOps7000.runScriptOp(var0, var1, var2, -2092023006);
            }
         } else if(var0 < 7200) {
            return ScriptOps7100.runScriptOp(var0, var1, var2, -1675433603);
         } else if(var0 < 7500) {
            if(var3 == 1) {
               throw new IllegalStateException();
            } else {
               return ScriptOps7200.runScriptOp(var0, var1, var2, (byte) 84);
            }
         } else if(var0 < 7600) {
            if(var3 == 1) {
               throw new IllegalStateException();
            } else {
               return ScriptOps7500.runScriptOp(var0, var1, var2, (byte) -26);
            }
         } else if(var0 < 7700) {
            if(var3 == 1) {
               throw new IllegalStateException();
            } else {
               return ScriptOps7600.runScriptOp(var0, var1, var2, -136438054);
            }
         } else if(var0 < 8000) {
            if(var3 == 1) {
               throw new IllegalStateException();
            } else {
               return ScriptOps7700.runScriptOp(var0, var1, var2, (byte) -128);
            }
         } else if(var0 < 8100) {
            if(var3 == 1) {
               throw new IllegalStateException();
            } else {
               return ScriptOps8000.runScriptOp(var0, var1, var2, 1848311264);
            }
         } else if(var0 < 8600) {
            if(var3 == 1) {
               throw new IllegalStateException();
            } else {
               return FrameSet.runScriptOp(var0, var1, var2, (byte) -59);
            }
         } else if(var0 < 13000) {
            return 2;
         } else if(var3 == 1) {
            throw new IllegalStateException();
         } else if(var0 < 14000) {
            if(var3 == 1) {
               throw new IllegalStateException();
            } else {
               return ScriptOps13000.runScriptOp(var0, var1, var2, 1949974820);
            }
         } else {
            return 2;
         }
      } catch (RuntimeException var5) {
         throw ErrorWrapper.wrap(var5, "qr.as(" + ')');
      }
   }

   /**
    * Same random placement as randomizeFrame, applied to var0.
    */
   public static void randomizeAll(Animator var0) {
      if(var0.animation != null) {
         if(!var0.animation.hasKeyframes((byte)0)) {
            var0.frame = (int)(Math.random() * (double)var0.animation.frameIds.length) * -885908119;
            var0.subframe = (int)(Math.random() * (double)var0.animation.frameLengths[var0.frame * 292569817]) * -1873132797;
         } else {
            var0.frame = (int)(Math.random() * (double)SequenceDefinition.getAlternateFrameCount(var0.animation, 1399513273)) * -885908119;
         }
      }

   }

   /**
    * For a non-null var0, copies var1's full playback state into it, sharing the definition
    * reference; var2 is not read.
    */
   public static void copyFromStatic(Animator var0, Animator var1, byte var2) {
      if(var0 == null) {
         var0.copyAnimation(var0, var2);
         return;
      }

      try {
         var0.animation = var1.animation;
         var0.animationId = 1 * var1.animationId;
         var0.subframe = 1 * var1.subframe;
         var0.frame = 1 * var1.frame;
         var0.delay = 1 * var1.delay;
         var0.counter = var1.counter * 1;
      } catch (RuntimeException var4) {
         throw ErrorWrapper.wrap(var4, "qr.az(" + ')');
      }
   }

   /**
    * Static id setter with no actor notification; the same id twice leaves the state as it is.
    */
   public static void setAnimationStatic(Animator var0, int var1) {
      if(var0 == null) {
         var0.resetCycle();
         return;
      }

      if(var1 >= 0) {
         if(var1 != var0.animationId * 1684838611) {
            var0.animationId = -554205349 * var1;
            var0.animation = AnimationLoader.getAnimation(var1, -1054689050);
            var0.counter = 0;
            if(var0.frame * 292569817 == -1) {
               var0.frame = 0;
            }
         }
      } else {
         var0.animationId = 554205349;
         var0.animation = null;
         var0.frame = 885908119;
      }

   }

   /**
    * True when there is no definition or the definition's isReady reports true.
    */
   public static boolean isFinishedStatic(Animator var0) {
      return var0.animation == null || var0.animation.isReady((byte) 36);
   }

   /**
    * Writes frame and delay; subframe and counter are kept.
    */
   public void setFrameDelayPair(int var1, int var2) {
      this.frame = var1 * -885908119;
      this.delay = var2 * 1538224107;
   }

   /**
    * Zeroes subframe and counter while keeping frame, delay and the animation.
    */
   public void clearTimers(int var1) {
      try {
         this.subframe = 0;
         this.counter = 0;
         this.counter = 0;
      } catch (RuntimeException var3) {
         throw ErrorWrapper.wrap(var3, "qr.ao(" + ')');
      }
   }

   /**
    * Copies var1's full playback state, sharing the definition reference; var2 is not read and no
    * notification is posted.
    */
   public void copyAnimation(Animator var1, byte var2) {
      try {
         this.animation = var1.animation;
         this.animationId = 1 * var1.animationId;
         this.subframe = 1 * var1.subframe;
         this.frame = 1 * var1.frame;
         this.delay = 1 * var1.delay;
         this.counter = var1.counter * 1;
      } catch (RuntimeException var4) {
         throw ErrorWrapper.wrap(var4, "qr.az(" + ')');
      }
   }

   /**
    * Stores var1 as the counter; var2 is not read.
    */
   void setCounterTo(int var1, int var2) {
      try {
         this.counter = var1 * 796674957;
      } catch (RuntimeException var4) {
         throw ErrorWrapper.wrap(var4, "qr.ay(" + ')');
      }
   }

   /**
    * Same strict range test as isFrameInRange: for example, counter 2 with var1 2 gives false.
    */
   public boolean isWithin(int var1) {
      return this.hasAnimation(374233424) && this.counter * -1550586043 > 0 && this.counter * -1550586043 < var1;
   }

   int getAnimationIdDelay() {
      return this.subframe * -1483899724;
   }

   static {
      // EMPTY is built when the class loads.
      EMPTY = new Animator();
   }
}
