package unnamed;

/**
 * Orders SceneState items by priority only; items with equal priority are passed on to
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
         // While the camera is hidden nothing is drawn, and a non-negative mode throws
         // IllegalStateException.
         if(Camera.hidden) {
            if(mode >= 0) {
               throw new IllegalStateException();
            }
         } else {
            float startX = x0;
            float startY = y0;
            float endX = x1;
            float endY = y1;
            float span = 50.0F;
            float frameStep = Projection.farPlane();
            // Float division, so a zero divisor gives infinity or NaN rather than an exception.
            float dxA = span * (float)(1376644555 * Camera.x - offX) / (float)divisor;
            float dyA = (float)(1170217135 * Camera.y - offY) * span / (float)divisor;
            float dxB = (float)(1376644555 * Camera.x - offX) * frameStep / (float)divisor;
            float dyB = (float)(1170217135 * Camera.y - offY) * frameStep / (float)divisor;
            float tA = dyA * startY + startX * span;
            float sa = PlaneMath.crossSum(dyA, span, startY, startX, (byte)-3);
            float tStart = tA;
            float tB = startY * dyB + frameStep * startX;
            float sb = PlaneMath.crossSum(dyB, frameStep, startY, startX, (byte)-105);
            LineDrawer.drawLine3d((int)VectorMath.crossDifference(dxA, sa, endY, endX, (byte)45), (int)tStart, (int)(dxA * endX + endY * sa), (int)VectorMath.crossDifference(dxB, sb, endY, endX, (byte)64), (int)tB, (int)(endY * sb + dxB * endX), -99698685);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ev.ad(" + ')');
      }
   }

   /**
    * When ascending is true the lower priority sorts first, since the result is a minus b.
    */
   public ItemComparator(boolean ascending) {
      this.ascending = ascending;
   }

   @Override
   public int compare(Object a, Object b) {
      try {
         // A non-SceneState argument raises ClassCastException, which is wrapped like any other
         // runtime failure.
         return this.compareWithOrder((SceneState)a, (SceneState)b, 1972356957);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ev.compare(" + ')');
      }
   }

   public int compareItems(Object a, Object b) {
      return this.compareWithOrder((SceneState)a, (SceneState)b, 1972356957);
   }

   int compareWithOrder(SceneState a, SceneState b, int order) {
      try {
         // Both priorities get the same scale factor, so only a real difference in priority skips
         // the chained tie-break.
         if(b.priority * -760305529 != a.priority * -760305529) {
            int result;
            if(this.ascending) {
               // Only the ascending branch checks the order argument; compare and compareItems
               // always pass the accepted value.
               if(order != 1972356957) {
                  throw new IllegalStateException();
               }

               result = -760305529 * a.priority - b.priority * -760305529;
            } else {
               result = -760305529 * b.priority - a.priority * -760305529;
            }

            return result;
         } else {
            return ChainedComparator.compareNodesStatic(this, a, b, 1604251939);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ev.az(" + ')');
      }
   }

   int compareDefault(SceneState a, SceneState b) {
      if(b.priority * -760305529 != a.priority * -760305529) {
         return this.ascending?-760305529 * a.priority - b.priority * -760305529:-760305529 * b.priority - a.priority * -760305529;
      } else {
         return ChainedComparator.compareNodesStatic(this, a, b, 1329000402);
      }
   }

   int compareFallback(SceneState a, SceneState b) {
      if(b.priority * -760305529 != a.priority * -760305529) {
         return this.ascending?-760305529 * a.priority - b.priority * -760305529:-760305529 * b.priority - a.priority * -760305529;
      } else {
         return ChainedComparator.compareNodesStatic(this, a, b, 1986026414);
      }
   }
}
