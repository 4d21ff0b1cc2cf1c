/*
 * Clips a glyph bitmap against the clip rectangle held by FontRenderer, then hands the visible
 * part to a blit routine. All five draw overrides share the same clipping steps. Each one finds
 * the glyph's top-left pixel in a destination whose rows are stride apart. It then trims rows
 * above clipTop and below clipBottom, then columns left of clipLeft and right of clipRight, and
 * blits only when width and height stay positive. Three overrides pass the result to blitPixels,
 * and the two Flipped ones pass it to blitPixelsFlipped together with textAlpha.
 */
package unnamed;

public final class ClippedRasterizer extends FontRenderer {

   @Override
   final void drawClippedRegion(byte[] glyph, int xStart, int yStart, int glyphWidth, int glyphHeight, int textColor) {
      // Destination index of the glyph's top-left pixel, with rows stride apart.
      int screenOffset = xStart + yStart * stride;
      // Added after each row of glyphWidth pixels to reach the start of the next destination row.
      int destStep = stride - glyphWidth;
      // Zero while unclipped, because source rows are packed back to back, each exactly glyphWidth
      // long; column cuts add to it below.
      int sourceStep = 0;
      int startOffset = 0;
      // clippedHeight is reused further down as the number of cut columns.
      int clippedHeight;
      // The top trim runs before the column trims, so its row skip uses the full source width. For
      // example, yStart -3, clipTop 0 and height 10 leave 7 rows and advance the source by 3 *
      // glyphWidth and the destination by 3 * stride.
      if (yStart < clipTop) {
         clippedHeight = clipTop - yStart;
         glyphHeight -= clippedHeight;
         yStart = clipTop;
         startOffset += clippedHeight * glyphWidth;
         screenOffset += clippedHeight * stride;
      }

      // Uses yStart as possibly raised by the top trim: yStart 5, height 10 and clipBottom 12 cut
      // 3 rows, keeping 7.
      if (yStart + glyphHeight > clipBottom) {
         glyphHeight -= yStart + glyphHeight - clipBottom;
      }

      // Cut columns must be skipped at the start of every row, so both steps grow by the cut. For
      // example, xStart -2 and width 8 give width 6, start offsets +2, sourceStep 2 and destStep
      // stride - 6.
      if (xStart < clipLeft) {
         clippedHeight = clipLeft - xStart;
         glyphWidth -= clippedHeight;
         xStart = clipLeft;
         startOffset += clippedHeight;
         screenOffset += clippedHeight;
         sourceStep += clippedHeight;
         destStep += clippedHeight;
      }

      // A right cut only adds to the per-row skips, because the kept part still begins at the same
      // offsets.
      if (xStart + glyphWidth > clipRight) {
         clippedHeight = xStart + glyphWidth - clipRight;
         glyphWidth -= clippedHeight;
         sourceStep += clippedHeight;
         destStep += clippedHeight;
      }

      // A glyph wholly outside the clip rectangle ends up with zero or negative width or height,
      // and nothing is drawn.
      if (glyphWidth > 0 && glyphHeight > 0) {
         blitPixels(destination, glyph, textColor, startOffset, screenOffset, glyphWidth, glyphHeight, destStep, sourceStep);
      }

   }

   /**
    * Clips exactly as drawClippedRegion does, then passes textAlpha to blitPixelsFlipped
    * unchanged.
    */
   @Override
   final void drawClippedFlipped(byte[] alpha, int xStart, int yStart, int glyphWidth, int glyphHeight, int textColor, int textAlpha) {
      int screenOffset = xStart + yStart * stride;
      int destStep = stride - glyphWidth;
      int sourceStep = 0;
      int startOffset = 0;
      int clippedHeight;
      if (yStart < clipTop) {
         clippedHeight = clipTop - yStart;
         glyphHeight -= clippedHeight;
         yStart = clipTop;
         startOffset += clippedHeight * glyphWidth;
         screenOffset += clippedHeight * stride;
      }

      if (yStart + glyphHeight > clipBottom) {
         glyphHeight -= yStart + glyphHeight - clipBottom;
      }

      if (xStart < clipLeft) {
         clippedHeight = clipLeft - xStart;
         glyphWidth -= clippedHeight;
         xStart = clipLeft;
         startOffset += clippedHeight;
         screenOffset += clippedHeight;
         sourceStep += clippedHeight;
         destStep += clippedHeight;
      }

      if (xStart + glyphWidth > clipRight) {
         clippedHeight = xStart + glyphWidth - clipRight;
         glyphWidth -= clippedHeight;
         sourceStep += clippedHeight;
         destStep += clippedHeight;
      }

      if (glyphWidth > 0 && glyphHeight > 0) {
         blitPixelsFlipped(destination, alpha, textColor, startOffset, screenOffset, glyphWidth, glyphHeight, destStep, sourceStep, textAlpha);
      }

   }

   /**
    * Clips the same way as drawClippedRegion and passes indexData to the same blitPixels call.
    */
   @Override
   final void drawClippedTinted(byte[] indexData, int xStart, int yStart, int glyphWidth, int glyphHeight, int textColor) {
      int screenOffset = xStart + yStart * stride;
      int destStep = stride - glyphWidth;
      int sourceStep = 0;
      int startOffset = 0;
      int clippedHeight;
      if (yStart < clipTop) {
         clippedHeight = clipTop - yStart;
         glyphHeight -= clippedHeight;
         yStart = clipTop;
         startOffset += clippedHeight * glyphWidth;
         screenOffset += clippedHeight * stride;
      }

      if (yStart + glyphHeight > clipBottom) {
         glyphHeight -= yStart + glyphHeight - clipBottom;
      }

      if (xStart < clipLeft) {
         clippedHeight = clipLeft - xStart;
         glyphWidth -= clippedHeight;
         xStart = clipLeft;
         startOffset += clippedHeight;
         screenOffset += clippedHeight;
         sourceStep += clippedHeight;
         destStep += clippedHeight;
      }

      if (xStart + glyphWidth > clipRight) {
         clippedHeight = xStart + glyphWidth - clipRight;
         glyphWidth -= clippedHeight;
         sourceStep += clippedHeight;
         destStep += clippedHeight;
      }

      if (glyphWidth > 0 && glyphHeight > 0) {
         blitPixels(destination, indexData, textColor, startOffset, screenOffset, glyphWidth, glyphHeight, destStep, sourceStep);
      }

   }

   // the fifth int array is not passed on to the parent
   public ClippedRasterizer(byte[] metrics, int[] xOffsets, int[] yOffsets, int[] widths, int[] heights, int[] palette, byte[][] glyphPixels) {
      super(metrics, xOffsets, yOffsets, widths, heights, glyphPixels);
   }

   /**
    * Passes the single byte array straight to the matching FontRenderer constructor.
    */
   public ClippedRasterizer(byte[] target) {
      super(target);
   }

   /**
    * Same clipping and the same blitPixels call as drawClippedRegion.
    */
   @Override
   final void drawClippedAlpha(byte[] glyph, int xStart, int yStart, int glyphWidth, int glyphHeight, int textColor) {
      int screenOffset = xStart + yStart * stride;
      int destStep = stride - glyphWidth;
      int sourceStep = 0;
      int startOffset = 0;
      int clippedHeight;
      if (yStart < clipTop) {
         clippedHeight = clipTop - yStart;
         glyphHeight -= clippedHeight;
         yStart = clipTop;
         startOffset += clippedHeight * glyphWidth;
         screenOffset += clippedHeight * stride;
      }

      if (yStart + glyphHeight > clipBottom) {
         glyphHeight -= yStart + glyphHeight - clipBottom;
      }

      if (xStart < clipLeft) {
         clippedHeight = clipLeft - xStart;
         glyphWidth -= clippedHeight;
         xStart = clipLeft;
         startOffset += clippedHeight;
         screenOffset += clippedHeight;
         sourceStep += clippedHeight;
         destStep += clippedHeight;
      }

      if (xStart + glyphWidth > clipRight) {
         clippedHeight = xStart + glyphWidth - clipRight;
         glyphWidth -= clippedHeight;
         sourceStep += clippedHeight;
         destStep += clippedHeight;
      }

      if (glyphWidth > 0 && glyphHeight > 0) {
         blitPixels(destination, glyph, textColor, startOffset, screenOffset, glyphWidth, glyphHeight, destStep, sourceStep);
      }

   }

   /**
    * Same clipping as the other overrides, then blitPixelsFlipped with textAlpha, as in
    * drawClippedFlipped.
    */
   @Override
   final void drawClippedAlphaFlipped(byte[] alpha, int xStart, int yStart, int glyphWidth, int glyphHeight, int textColor, int textAlpha) {
      int screenOffset = xStart + yStart * stride;
      int destStep = stride - glyphWidth;
      int sourceStep = 0;
      int startOffset = 0;
      int clippedHeight;
      if (yStart < clipTop) {
         clippedHeight = clipTop - yStart;
         glyphHeight -= clippedHeight;
         yStart = clipTop;
         startOffset += clippedHeight * glyphWidth;
         screenOffset += clippedHeight * stride;
      }

      if (yStart + glyphHeight > clipBottom) {
         glyphHeight -= yStart + glyphHeight - clipBottom;
      }

      if (xStart < clipLeft) {
         clippedHeight = clipLeft - xStart;
         glyphWidth -= clippedHeight;
         xStart = clipLeft;
         startOffset += clippedHeight;
         screenOffset += clippedHeight;
         sourceStep += clippedHeight;
         destStep += clippedHeight;
      }

      if (xStart + glyphWidth > clipRight) {
         clippedHeight = xStart + glyphWidth - clipRight;
         glyphWidth -= clippedHeight;
         sourceStep += clippedHeight;
         destStep += clippedHeight;
      }

      if (glyphWidth > 0 && glyphHeight > 0) {
         blitPixelsFlipped(destination, alpha, textColor, startOffset, screenOffset, glyphWidth, glyphHeight, destStep, sourceStep, textAlpha);
      }

   }
}
