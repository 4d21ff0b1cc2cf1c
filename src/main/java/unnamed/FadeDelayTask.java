/*
 * Runs a task that holds back until a stored delay is reached. Each check variant compares ticks
 * against delay and, while short, advances ticks and reports not done.
 */
package unnamed;

public class FadeDelayTask extends Task {

   /**
    * Returns the static active output; the byte argument is never read.
    */
   static AudioOutput getSharedSink(byte b) {
      try {
         return AudioOutput.active;
      } catch (RuntimeException runtimeexception) {
         throw ErrorWrapper.wrap(runtimeexception, "wu.ha(" + ')');
      }
   }

   long ticks;
   int delay;

   @Override
   public boolean checkDelay(byte b) {
      try {
         // When the delay is not yet met, a b of 1 or less throws IllegalStateException before
         // ticks advance, and the wrapper rethrows it.
         if (this.ticks * -5771031896953023857L >= this.delay * 283153243)
            return true;
         else if (b <= 1)
            throw new IllegalStateException();
         else {
            // Each unfinished check adds the same fixed step, so repeated calls eventually reach
            // the delay.
            this.ticks += 2912728134211619951L;
            return false;
         }
      } catch (RuntimeException runtimeexception) {
         throw ErrorWrapper.wrap(runtimeexception, "wu.az(" + ')');
      }
   }

   @Override
   public boolean checkDelayShort() {
      if (this.ticks * -5771031896953023857L < this.delay * 283153243) {
         this.ticks += 2912728134211619951L;
         return false;
      }
      return true;
   }

   @Override
   public boolean checkDelayMedium() {
      // The medium and long checks decode delay with the same multiplier as the short and
      // default checks.
      if (this.ticks * -5771031896953023857L < this.delay * 283153243) {
         this.ticks += 2912728134211619951L;
         return false;
      }
      return true;
   }

   @Override
   public boolean checkDelayLong() {
      if (this.ticks * -5771031896953023857L < this.delay * 283153243) {
         this.ticks += 2912728134211619951L;
         return false;
      }
      return true;
   }

   public FadeDelayTask(Task task, int i) {
      super(task);
      // The delay is stored multiplied by a constant, and the checks compare against delay times a
      // second constant.
      this.delay = i * -357210925;
      super.name = "DelayFadeTask";
   }

   @Override
   public boolean checkDelayDefault() {
      if (this.ticks * -5771031896953023857L < this.delay * 283153243) {
         this.ticks += 2912728134211619951L;
         return false;
      }
      return true;
   }
}
