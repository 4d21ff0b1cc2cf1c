package unnamed;

/**
 * Orders ScriptArgument items by level only; items with equal level are passed on to
 * ChainedComparator.compareNodesStatic.
 */
public class ItemComparator extends ChainedComparator {

   public static final int DEFAULT_PADDING = 12;
   final boolean ascending;
   static String label = null;
   static String id = null;
   static final String DECIMAL_PREFIX = "decimal_";
   static int counter = 0;
   static final int SIZE_LIMIT = 46;
   static final int WIDTH_LIMIT = 150;
   static int index = 0;


   public static final void drawSegment(float x0, float y0, float x1, float y1, int offX, int offY, int divisor, byte mode) {
      try {
         // Computes the mouse-pick ray: the mouse point at depth 50 and at the far depth, turned by
         // the camera's pitch (x0, y0 = its sine and cosine) and yaw (x1, y1), stored in PickRay.
         // While the mouse is off the viewport nothing is computed, and a non-negative mode
         // throws IllegalStateException.
         if(MouseInput.inactive) {
            if(mode >= 0) {
               throw new IllegalStateException();
            }
         } else {
            float startX = x0;
            float startY = y0;
            float endX = x1;
            float endY = y1;
            float span = 50.0F;
            float frameStep = ViewSettings.getFarDepth();
            // Float division, so a zero divisor gives infinity or NaN rather than an exception.
            float dxA = span * (float)(1376644555 * MouseInput.x - offX) / (float)divisor;
            float dyA = (float)(1170217135 * MouseInput.y - offY) * span / (float)divisor;
            float dxB = (float)(1376644555 * MouseInput.x - offX) * frameStep / (float)divisor;
            float dyB = (float)(1170217135 * MouseInput.y - offY) * frameStep / (float)divisor;
            float tA = dyA * startY + startX * span;
            float sa = GameUtil.crossDifference(span, dyA, startY, startX, (byte)-3);
            float tStart = tA;
            float tB = startY * dyB + frameStep * startX;
            float sb = GameUtil.crossDifference(frameStep, dyB, startY, startX, (byte)-105);
            PickRay.set((int)GameUtil.crossDifference(dxA, sa, endY, endX, (byte)45), (int)tStart, (int)(dxA * endX + endY * sa), (int)GameUtil.crossDifference(dxB, sb, endY, endX, (byte)64), (int)tB, (int)(endY * sb + dxB * endX), -99698685);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ev.ad(" + ')');
      }
   }

   /**
    * When ascending is true the lower level sorts first, since the result is a minus b.
    */
   public ItemComparator(boolean ascending) {
      this.ascending = ascending;
   }

   @Override
   public int compare(Object a, Object b) {
      try {
         // A non-ScriptArgument argument raises ClassCastException, which is wrapped like any other
         // runtime failure.
         return this.compareWithOrder((ScriptArgument)a, (ScriptArgument)b, 1972356957);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ev.compare(" + ')');
      }
   }

   public int compareItems(Object a, Object b) {
      return this.compareWithOrder((ScriptArgument)a, (ScriptArgument)b, 1972356957);
   }

   int compareWithOrder(ScriptArgument a, ScriptArgument b, int order) {
      try {
         // Both levels get the same scale factor, so only a real difference in level skips
         // the chained tie-break.
         if(b.level * -760305529 != a.level * -760305529) {
            int result;
            if(this.ascending) {
               // Only the ascending branch checks the order argument; compare and compareItems
               // always pass the accepted value.
               if(order != 1972356957) {
                  throw new IllegalStateException();
               }

               result = -760305529 * a.level - b.level * -760305529;
            } else {
               result = -760305529 * b.level - a.level * -760305529;
            }

            return result;
         } else {
            return ChainedComparator.compareNodesStatic(this, a, b, 1604251939);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ev.az(" + ')');
      }
   }

   int compareDefault(ScriptArgument a, ScriptArgument b) {
      if(b.level * -760305529 != a.level * -760305529) {
         return this.ascending?-760305529 * a.level - b.level * -760305529:-760305529 * b.level - a.level * -760305529;
      } else {
         return ChainedComparator.compareNodesStatic(this, a, b, 1329000402);
      }
   }

   int compareFallback(ScriptArgument a, ScriptArgument b) {
      if(b.level * -760305529 != a.level * -760305529) {
         return this.ascending?-760305529 * a.level - b.level * -760305529:-760305529 * b.level - a.level * -760305529;
      } else {
         return ChainedComparator.compareNodesStatic(this, a, b, 1986026414);
      }
   }
}
