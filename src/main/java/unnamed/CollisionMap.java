/*
 * Keeps a rectangular grid of int bit flags, one per tile, and lets callers set, clear and test
 * bits on single tiles, on clipped rectangles, and on wall patterns that touch a tile plus one or
 * two of its neighbours. Public entry points take absolute coordinates, subtract the decoded base
 * to get local indices, then go through orFlags, clearFlagsStatic or a direct array write. The
 * array is allocated once in the constructor, so later bound setters change only the origin and
 * limits used by checks, not its dimensions. Interior tests use the same margins, one tile on the
 * low side and five on the high side, that the reset methods use to pick each tile's starting
 * value.
 */
package unnamed;

import net.runelite.api.CollisionData;

/**
 * getFlags hands out the flags grid itself, so every method here and any holder of that array read
 * and write the same tile bits.
 */
public class CollisionMap implements CollisionData {
   // Bounds are stored scaled by a constant; every read multiplies by its inverse.
   int baseX;
   /**
    * Every loop bound and range check decodes the column count as sizeX * -148155585. The
    * constructor decodes it once to size the first dimension of flags.
    */
   int sizeX;
   /**
    * Subtract baseY * 1140151217 from an absolute y to get the second index into flags; each
    * absolute-coordinate method does this before touching the grid.
    */
   int baseY;
   /**
    * Indexed flags[localX][localY]. It is final and allocated only in the constructor, so its
    * dimensions stay those decoded there even if a bound setter later stores other sizes.
    */
   final int[][] flags;
   /**
    * Decoded as sizeY * 1473114359; that value is the exclusive upper limit for every local y in
    * the loops and range checks.
    */
   int sizeY;
   /**
    * Same value that resetAllFlags, initTiles and resetAllStatic write into every interior tile.
    */
   public static final int BORDER_FLAG = 1073741824;
   static final int OPEN_MASK = 1076101438;
   static final int LOWEST_FLAG = 1;
   static final int TILE_FLAG_32 = 32;
   public static final int MASK_15 = 15;
   static Connection cacheHolder;
   static final int NEG_TWO = -2;
   static final int EDGE_MARGIN = 50;
   static final int TILE_SIZE = 16;
   static final int chunkSize = 8;

   /**
    * var1 and var2 give the wanted width and height. With var3 true the origin moves to (-1, -1)
    * and each size grows by 6, so the interior band that resetAllFlags marks (local 1 up to size -
    * 6) covers absolute 0 to var1 - 1; e.g. var1 = 104 gives sizeX 110, interior local columns
    * 1..104, absolute columns 0..103. With var3 false the origin is (0, 0) and the sizes are taken
    * as given.
    */
   public CollisionMap(int var1, int var2, boolean var3) {
      if(var3) {
         this.initBoundsStatic(this, -1, -1, var1 + 6, 6 + var2, 476650753);
      } else {
         this.initBoundsStatic(this, 0, 0, var1, var2, -541912044);
      }

      // Allocation must follow the bound write, since both dimensions are read back from the
      // fields just set; a map of width 104 made with var3 true gets a 110 by 110 array.
      this.flags = new int[-148155585 * this.sizeX][this.sizeY * 1473114359];
      // Every cell gets its start value before the object is returned; -27 differs from the 26
      // that resetAllFlags rejects, so its guards never fire here.
      this.resetAllFlags((byte)-27);
   }

   /**
    * Flushes the client (client.instance). Any runtime exception is rethrown through
    * ErrorWrapper.wrap with a tag string.
    */
   public static void flushCache(int var0) {
      try {
         client.instance.flush();
      } catch (RuntimeException var21) {
         throw ErrorWrapper.wrap(var21, "gc.af(" + ')');
      }
   }

   /**
    * Writes origin (var1, var2) and size (var3, var4) in the scaled form the readers undo. It does
    * not reallocate flags, and the rectangle loops treat the decoded sizes as array limits, so
    * sizes passed here must not exceed the dimensions the constructor allocated.
    */
   final void initBounds(int var1, int var2, int var3, int var4) {
      this.baseX = var1 * 1954293863;
      this.baseY = var2 * -143452847;
      this.sizeX = var3 * 1273896127;
      this.sizeY = var4 * 380096711;
   }

   /**
    * Converts absolute (var1, var2) to local by subtracting the decoded base, then asks
    * isWalkableStatic whether the result lies in the interior band; -4 is passed because that
    * method requires a negative byte. Example: baseX -1, sizeX 110, var1 103 gives local 104,
    * below 105, so the x test passes; var1 104 gives local 105 and the result is false.
    */
   public boolean isValidTile(int var1, int var2, byte var3) {
      try {
         return isWalkableStatic(this, var1 - this.baseX * 370701143, var2 - this.baseY * 1140151217, (byte)-4);
      } catch (RuntimeException var5) {
         throw ErrorWrapper.wrap(var5, "gc.al(" + ')');
      }
   }

   /**
    * Static form of orRectFlagsOnY for a given map: ORs 256, plus 131072 when var6 is true, into
    * every in-grid cell of a var3 by var4 rectangle whose low corner is absolute (var1, var2).
    */
   public static void orRectFlagsStatic(CollisionMap var0, int var1, int var2, int var3, int var4, int var5, boolean var6) {
      if(var0 == null) {
         var0.orRectFlagsOnY(var1, var1, var1, var1, var1, var6);
         return;
      }

      int var7 = 256;
      if(var6) {
         var7 = 131072 + var7;
      }

      var1 -= var0.baseX * 370701143;
      var2 -= 1140151217 * var0.baseY;
      // Orientation 1 or 3 turns the footprint a quarter turn, so width and height trade places; 0
      // and 2 keep them. Example: a 2 by 3 footprint with var5 3 covers 3 columns and 2 rows.
      if(1 == var5 || 3 == var5) {
         int var8 = var3;
         var3 = var4;
         var4 = var8;
      }

      // Cells outside 0..size - 1 on either axis are skipped rather than failing, so a rectangle
      // hanging over an edge marks only its in-grid part; a zero or negative width or height marks
      // nothing.
      for(int var10 = var1; var10 < var1 + var3; ++var10) {
         if(var10 >= 0 && var10 < var0.sizeX * -148155585) {
            for(int var9 = var2; var9 < var4 + var2; ++var9) {
               if(var9 >= 0 && var9 < 1473114359 * var0.sizeY) {
                  var0.orFlags(var10, var9, var7, -1882426066);
               }
            }
         }
      }

   }

   /**
    * ORs var3 into one cell by local index with no range check of its own; an index outside the
    * array raises ArrayIndexOutOfBoundsException straight to the caller.
    */
   void addFlags(int var1, int var2, int var3) {
      this.flags[var1][var2] |= var3;
   }

   /**
    * Same interior test as isValidTile on absolute coordinates; the byte passed there is not read
    * by it.
    */
   public boolean isValidPos(int var1, int var2) {
      return this.isValidTile(var1, var2, (byte)-108);
   }

   /**
    * Marks a wall pattern at absolute (var1, var2). var3 picks the family: 0 marks the tile and
    * one side neighbour, 1 or 3 the tile and one diagonal neighbour, 2 the tile and two side
    * neighbours; var4 from 0 to 3 picks which. Other values of var3 or var4 change nothing. The
    * tile is written before its neighbour, so at the grid edge the tile bit is already set when
    * orFlags throws for the neighbour.
    */
   public void addWallFlagsAlt(int var1, int var2, int var3, int var4, boolean var5) {
      var1 -= this.baseX * 370701143;
      var2 -= this.baseY * 1140151217;
      // For family 0, var4 0, 1, 2, 3 pair the tile with x - 1, y + 1, x + 1, y - 1. The tile gets
      // 128, 2, 8 or 32 and the neighbour the bit four places away (8, 32, 128, 2), so the shared
      // side is recorded on both tiles.
      if(0 == var3) {
         if(0 == var4) {
            this.orFlags(var1, var2, 128, -1739465523);
            this.orFlags(var1 - 1, var2, 8, -1766394011);
         }

         if(var4 == 1) {
            this.orFlags(var1, var2, 2, -1671075051);
            this.orFlags(var1, 1 + var2, 32, -1961120060);
         }

         if(var4 == 2) {
            this.orFlags(var1, var2, 8, -1852111940);
            this.orFlags(1 + var1, var2, 128, -1962531790);
         }

         if(3 == var4) {
            this.orFlags(var1, var2, 32, -2116203888);
            this.orFlags(var1, var2 - 1, 2, -2027182466);
         }
      }

      // Diagonal family: var4 0..3 pair the tile with (x - 1, y + 1), (x + 1, y + 1), (x + 1, y -
      // 1), (x - 1, y - 1), putting 1, 4, 16 or 64 on the tile and 16, 64, 1 or 4 on the
      // neighbour.
      if(var3 == 1 || var3 == 3) {
         if(0 == var4) {
            this.orFlags(var1, var2, 1, -2099106197);
            this.orFlags(var1 - 1, var2 + 1, 16, -1691317177);
         }

         if(1 == var4) {
            this.orFlags(var1, var2, 4, -1812723593);
            this.orFlags(var1 + 1, var2 + 1, 64, -1773312899);
         }

         if(var4 == 2) {
            this.orFlags(var1, var2, 16, -1916116678);
            this.orFlags(1 + var1, var2 - 1, 1, -1669339564);
         }

         if(var4 == 3) {
            this.orFlags(var1, var2, 64, -1675656091);
            this.orFlags(var1 - 1, var2 - 1, 4, -2089683173);
         }
      }

      // Family 2 sets two side bits on the tile at once and mirrors each onto its own neighbour,
      // hence three writes per case; e.g. var4 0 puts 130 = 128 | 2 on the tile, 8 on x - 1 and 32
      // on y + 1.
      if(var3 == 2) {
         if(var4 == 0) {
            this.orFlags(var1, var2, 130, -1835666715);
            this.orFlags(var1 - 1, var2, 8, -2100593696);
            this.orFlags(var1, var2 + 1, 32, -1982362550);
         }

         if(var4 == 1) {
            this.orFlags(var1, var2, 10, -1980840480);
            this.orFlags(var1, var2 + 1, 32, -1820288991);
            this.orFlags(1 + var1, var2, 128, -1979491366);
         }

         if(2 == var4) {
            this.orFlags(var1, var2, 40, -2058875903);
            this.orFlags(1 + var1, var2, 128, -1781102535);
            this.orFlags(var1, var2 - 1, 2, -1870986839);
         }

         if(3 == var4) {
            this.orFlags(var1, var2, 160, -2010844568);
            this.orFlags(var1, var2 - 1, 2, -1859861257);
            this.orFlags(var1 - 1, var2, 8, -1887515603);
         }
      }

      // With var5 true the whole table runs again with every bit moved up nine places, i.e. times
      // 512: 128 becomes 65536, 8 becomes 4096, 130 becomes 66560. These bits are added on top of
      // the lower ones, not instead of them.
      if(var5) {
         if(0 == var3) {
            if(var4 == 0) {
               this.orFlags(var1, var2, 65536, -1756839726);
               this.orFlags(var1 - 1, var2, 4096, -1997113410);
            }

            if(1 == var4) {
               this.orFlags(var1, var2, 1024, -1841504791);
               this.orFlags(var1, 1 + var2, 16384, -1677339399);
            }

            if(var4 == 2) {
               this.orFlags(var1, var2, 4096, -1773001972);
               this.orFlags(var1 + 1, var2, 65536, -2019187060);
            }

            if(3 == var4) {
               this.orFlags(var1, var2, 16384, -1909128956);
               this.orFlags(var1, var2 - 1, 1024, -2096409580);
            }
         }

         if(var3 == 1 || 3 == var3) {
            if(var4 == 0) {
               this.orFlags(var1, var2, 512, -1831199650);
               this.orFlags(var1 - 1, var2 + 1, 8192, -1906166057);
            }

            if(1 == var4) {
               this.orFlags(var1, var2, 2048, -1840244182);
               this.orFlags(var1 + 1, var2 + 1, 32768, -2131439266);
            }

            if(var4 == 2) {
               this.orFlags(var1, var2, 8192, -1855272371);
               this.orFlags(var1 + 1, var2 - 1, 512, -2093365139);
            }

            if(var4 == 3) {
               this.orFlags(var1, var2, 32768, -1883161467);
               this.orFlags(var1 - 1, var2 - 1, 2048, -2064569875);
            }
         }

         if(var3 == 2) {
            if(var4 == 0) {
               this.orFlags(var1, var2, 66560, -1947009404);
               this.orFlags(var1 - 1, var2, 4096, -1644957908);
               this.orFlags(var1, 1 + var2, 16384, -1901317095);
            }

            if(var4 == 1) {
               this.orFlags(var1, var2, 5120, -1729418887);
               this.orFlags(var1, var2 + 1, 16384, -1951170033);
               this.orFlags(var1 + 1, var2, 65536, -1751155730);
            }

            if(var4 == 2) {
               this.orFlags(var1, var2, 20480, -2007651224);
               this.orFlags(1 + var1, var2, 65536, -1957460532);
               this.orFlags(var1, var2 - 1, 1024, -1771325033);
            }

            if(3 == var4) {
               this.orFlags(var1, var2, 81920, -1725326534);
               this.orFlags(var1, var2 - 1, 1024, -1776242052);
               this.orFlags(var1 - 1, var2, 4096, -1766064490);
            }
         }
      }

   }

   /**
    * Clears var3's bits in one cell by local index; bits outside var3 are kept, and var3 = 0
    * leaves the cell as it was.
    */
   public void clearFlagsMask(int var1, int var2, int var3) {
      this.flags[var1][var2] &= ~var3;
   }

   /**
    * Clears, rather than sets, 256 plus 131072 when var6 is true on each in-grid cell of the
    * rotated rectangle at absolute (var1, var2), through clearFlagsStatic. var7 must be above 1;
    * at or below 1 no cell is cleared: it throws IllegalStateException, rewrapped by the catch,
    * when var6 is true, and otherwise returns early.
    */
   public void addRectFlagsAlt(int var1, int var2, int var3, int var4, int var5, boolean var6, byte var7) {
      try {
         int var8 = 256;
         if(var6) {
            if(var7 <= 1) {
               throw new IllegalStateException();
            }

            var8 += 131072;
         }

         var1 -= this.baseX * 370701143;
         var2 -= 1140151217 * this.baseY;
         int var9;
         // Only orientations 1 and 3 swap width and height; every other orientation keeps them as
         // passed.
         if(var5 != 1) {
            if(var7 <= 1) {
               return;
            }

            if(3 == var5) {
               if(var7 <= 1) {
                  throw new IllegalStateException();
               }

               var9 = var3;
               var3 = var4;
               var4 = var9;
            }
         } else {
            var9 = var3;
            var3 = var4;
            var4 = var9;
         }

         // Same clipping as the setters: columns and rows outside 0..size - 1 are skipped, so an
         // edge-overlapping rectangle clears only its in-grid cells.
         for(var9 = var1; var9 < var1 + var3; ++var9) {
            if(var7 <= 1) {
               return;
            }

            if(var9 >= 0 && var9 < this.sizeX * -148155585) {
               if(var7 <= 1) {
                  return;
               }

               for(int var10 = var2; var10 < var4 + var2; ++var10) {
                  if(var7 <= 1) {
                     return;
                  }

                  if(var10 >= 0 && var10 < this.sizeY * 1473114359) {
                     if(var7 <= 1) {
                        throw new IllegalStateException();
                     }

                     clearFlagsStatic(this, var9, var10, var8, (byte)-124);
                  }
               }
            }
         }

      } catch (RuntimeException var11) {
         throw ErrorWrapper.wrap(var11, "gc.ar(" + ')');
      }
   }

   /**
    * Reverses orRectFlags over the same rotated, clipped rectangle, clearing 256 and, when var6 is
    * true, 131072. Other bits survive, but bits carry no count: if two overlapping rectangles both
    * set 256 on a cell, clearing one removes it for both.
    */
   public void clearRectWall(int var1, int var2, int var3, int var4, int var5, boolean var6) {
      int var7 = 256;
      if(var6) {
         var7 += 131072;
      }

      var1 -= this.baseX * 370701143;
      var2 -= 1140151217 * this.baseY;
      int var8;
      if(var5 == 1 || 3 == var5) {
         var8 = var3;
         var3 = var4;
         var4 = var8;
      }

      for(var8 = var1; var8 < var1 + var3; ++var8) {
         if(var8 >= 0 && var8 < this.sizeX * -148155585) {
            for(int var9 = var2; var9 < var4 + var2; ++var9) {
               if(var9 >= 0 && var9 < this.sizeY * 1473114359) {
                  clearFlagsStatic(this, var8, var9, var7, (byte)-104);
               }
            }
         }
      }

   }

   /**
    * Absolute-coordinate clear of var3's bits on one tile through clearFlagsAt, whose last
    * argument it does not read.
    */
   public void clearTileFlags(int var1, int var2, int var3) {
      this.clearFlagsAt(var1, var2, var3, -2134326968);
   }

   /**
    * Same wall table as addWallFlagsAlt, gated by var6. When var6 equals -844046823 every path
    * meets a guard that throws IllegalStateException, rewrapped by the catch, or returns before
    * any bit is written. Any other value, such as the -1761732661 passed by addWall, runs the full
    * table.
    */
   public void addWallFlags(int var1, int var2, int var3, int var4, boolean var5, int var6) {
      try {
         var1 -= this.baseX * 370701143;
         var2 -= this.baseY * 1140151217;
         if(0 == var3) {
            if(var6 == -844046823) {
               throw new IllegalStateException();
            }

            if(0 == var4) {
               this.orFlags(var1, var2, 128, -1944782814);
               this.orFlags(var1 - 1, var2, 8, -2017347689);
            }

            if(var4 == 1) {
               if(var6 == -844046823) {
                  throw new IllegalStateException();
               }

               this.orFlags(var1, var2, 2, -1832069893);
               this.orFlags(var1, 1 + var2, 32, -2113667690);
            }

            if(var4 == 2) {
               if(var6 == -844046823) {
                  throw new IllegalStateException();
               }

               this.orFlags(var1, var2, 8, -2084468035);
               this.orFlags(1 + var1, var2, 128, -1936094734);
            }

            if(3 == var4) {
               if(var6 == -844046823) {
                  throw new IllegalStateException();
               }

               this.orFlags(var1, var2, 32, -2127752639);
               this.orFlags(var1, var2 - 1, 2, -1858133694);
            }
         }

         // The labelled block runs the diagonal family for var3 1 or 3 and is left through break
         // l1 for other values; e.g. var4 1 puts 4 on the tile and 64 on (x + 1, y + 1).
         l1: {
            if(var3 != 1) {
               if(var6 == -844046823) {
                  return;
               }

               if(var3 != 3) {
                  break l1;
               }

               if(var6 == -844046823) {
                  throw new IllegalStateException();
               }
            }

            if(0 == var4) {
               if(var6 == -844046823) {
                  throw new IllegalStateException();
               }

               this.orFlags(var1, var2, 1, -1835486972);
               this.orFlags(var1 - 1, var2 + 1, 16, -1939959206);
            }

            if(1 == var4) {
               if(var6 == -844046823) {
                  throw new IllegalStateException();
               }

               this.orFlags(var1, var2, 4, -2067328367);
               this.orFlags(var1 + 1, var2 + 1, 64, -2127732276);
            }

            if(var4 == 2) {
               if(var6 == -844046823) {
                  throw new IllegalStateException();
               }

               this.orFlags(var1, var2, 16, -1949810605);
               this.orFlags(1 + var1, var2 - 1, 1, -1696090516);
            }

            if(var4 == 3) {
               if(var6 == -844046823) {
                  return;
               }

               this.orFlags(var1, var2, 64, -1727130978);
               this.orFlags(var1 - 1, var2 - 1, 4, -1972983877);
            }
         }

         // Family 2 writes three cells per case; e.g. var4 2 puts 40 = 8 | 32 on the tile, 128 on
         // x + 1 and 2 on y - 1.
         if(var3 == 2) {
            if(var6 == -844046823) {
               return;
            }

            if(var4 == 0) {
               if(var6 == -844046823) {
                  throw new IllegalStateException();
               }

               this.orFlags(var1, var2, 130, -2134603303);
               this.orFlags(var1 - 1, var2, 8, -1684198962);
               this.orFlags(var1, var2 + 1, 32, -1750815827);
            }

            if(var4 == 1) {
               if(var6 == -844046823) {
                  throw new IllegalStateException();
               }

               this.orFlags(var1, var2, 10, -1994608051);
               this.orFlags(var1, var2 + 1, 32, -1964716481);
               this.orFlags(1 + var1, var2, 128, -1792421191);
            }

            if(2 == var4) {
               this.orFlags(var1, var2, 40, -1945241599);
               this.orFlags(1 + var1, var2, 128, -1705295343);
               this.orFlags(var1, var2 - 1, 2, -2127317004);
            }

            if(3 == var4) {
               if(var6 == -844046823) {
                  throw new IllegalStateException();
               }

               this.orFlags(var1, var2, 160, -1727916046);
               this.orFlags(var1, var2 - 1, 2, -1874098790);
               this.orFlags(var1 - 1, var2, 8, -2025616037);
            }
         }

         // var5 adds the copy shifted up nine bits, in the same three families; e.g. var3 0 with
         // var4 1 sets 1024 on the tile and 16384 on y + 1.
         if(var5) {
            if(var6 == -844046823) {
               throw new IllegalStateException();
            }

            if(0 == var3) {
               if(var6 == -844046823) {
                  return;
               }

               if(var4 == 0) {
                  if(var6 == -844046823) {
                     throw new IllegalStateException();
                  }

                  this.orFlags(var1, var2, 65536, -1724402597);
                  this.orFlags(var1 - 1, var2, 4096, -2042904219);
               }

               if(1 == var4) {
                  if(var6 == -844046823) {
                     throw new IllegalStateException();
                  }

                  this.orFlags(var1, var2, 1024, -1733698039);
                  this.orFlags(var1, 1 + var2, 16384, -1651610283);
               }

               if(var4 == 2) {
                  if(var6 == -844046823) {
                     throw new IllegalStateException();
                  }

                  this.orFlags(var1, var2, 4096, -2040994205);
                  this.orFlags(var1 + 1, var2, 65536, -1651040437);
               }

               if(3 == var4) {
                  if(var6 == -844046823) {
                     return;
                  }

                  this.orFlags(var1, var2, 16384, -2060408324);
                  this.orFlags(var1, var2 - 1, 1024, -2075485411);
               }
            }

            // Labelled dispatch for the diagonal family in the shifted set: 512, 2048, 8192 or
            // 32768 on the tile and the matching shifted bit on the diagonal neighbour.
            l2: {
               if(var3 != 1) {
                  if(var6 == -844046823) {
                     throw new IllegalStateException();
                  }

                  if(3 != var3) {
                     break l2;
                  }

                  if(var6 == -844046823) {
                     throw new IllegalStateException();
                  }
               }

               if(var4 == 0) {
                  if(var6 == -844046823) {
                     throw new IllegalStateException();
                  }

                  this.orFlags(var1, var2, 512, -1661086008);
                  this.orFlags(var1 - 1, 1 + var2, 8192, -1700149170);
               }

               if(1 == var4) {
                  if(var6 == -844046823) {
                     throw new IllegalStateException();
                  }

                  this.orFlags(var1, var2, 2048, -2026804949);
                  this.orFlags(1 + var1, 1 + var2, 32768, -2068634649);
               }

               if(2 == var4) {
                  if(var6 == -844046823) {
                     return;
                  }

                  this.orFlags(var1, var2, 8192, -1760685271);
                  this.orFlags(var1 + 1, var2 - 1, 512, -1878868895);
               }

               if(3 == var4) {
                  if(var6 == -844046823) {
                     throw new IllegalStateException();
                  }

                  this.orFlags(var1, var2, 32768, -1811933477);
                  this.orFlags(var1 - 1, var2 - 1, 2048, -1866680525);
               }
            }

            // Family 2 in the shifted set; e.g. var4 3 ORs 81920 = 65536 | 16384 onto the tile,
            // 1024 onto y - 1 and 4096 onto x - 1.
            if(var3 == 2) {
               if(var6 == -844046823) {
                  throw new IllegalStateException();
               }

               if(0 == var4) {
                  if(var6 == -844046823) {
                     throw new IllegalStateException();
                  }

                  this.orFlags(var1, var2, 66560, -1942242079);
                  this.orFlags(var1 - 1, var2, 4096, -2101316973);
                  this.orFlags(var1, 1 + var2, 16384, -1776977110);
               }

               if(var4 == 1) {
                  if(var6 == -844046823) {
                     throw new IllegalStateException();
                  }

                  this.orFlags(var1, var2, 5120, -1886332349);
                  this.orFlags(var1, var2 + 1, 16384, -1784642342);
                  this.orFlags(var1 + 1, var2, 65536, -1888346968);
               }

               if(var4 == 2) {
                  if(var6 == -844046823) {
                     return;
                  }

                  this.orFlags(var1, var2, 20480, -1858047169);
                  this.orFlags(1 + var1, var2, 65536, -1927590555);
                  this.orFlags(var1, var2 - 1, 1024, -2038386445);
               }

               if(3 == var4) {
                  this.orFlags(var1, var2, 81920, -1902073585);
                  this.orFlags(var1, var2 - 1, 1024, -1897615855);
                  this.orFlags(var1 - 1, var2, 4096, -1660567675);
               }
            }
         }

      } catch (RuntimeException var7) {
         throw ErrorWrapper.wrap(var7, "gc.ay(" + ')');
      }
   }

   /**
    * Rewrites every cell of var0, so all earlier flags are lost. Tiles with 1 <= x < sizeX - 5 and
    * 1 <= y < sizeY - 5 get 1073741824; the first row and column and the last five of each get
    * 16777215, which has the low 24 bits set. Example: sizeX 110 leaves columns 0 and 105..109 at
    * 16777215.
    */
   public static void resetAllStatic(CollisionMap var0) {
      for(int var1 = 0; var1 < -148155585 * var0.sizeX; ++var1) {
         for(int var2 = 0; var2 < var0.sizeY * 1473114359; ++var2) {
            if(var1 >= 1 && var2 >= 1 && var1 < var0.sizeX * -148155585 - 5 && var2 < var0.sizeY * 1473114359 - 5) {
               var0.flags[var1][var2] = 1073741824;
            } else {
               var0.flags[var1][var2] = 16777215;
            }
         }
      }

   }

   /**
    * Absolute-coordinate OR of 2097152 onto one tile through markDecorStatic; removeGround clears
    * the same bit.
    */
   public void markObject(int var1, int var2) {
      markDecorStatic(this, var1, var2, -2018061884);
   }

   /**
    * Local-index OR with no range check, doing the same as addFlags.
    */
   void addFlagsDirect(int var1, int var2, int var3) {
      this.flags[var1][var2] |= var3;
   }

   /**
    * ORs 262144 onto the tile at absolute (var1, var2); a position outside the array raises an
    * exception that is rewrapped with this method's tag.
    */
   public void markBridgeTileSafe(int var1, int var2, byte var3) {
      try {
         var1 -= this.baseX * 370701143;
         var2 -= 1140151217 * this.baseY;
         this.flags[var1][var2] |= 262144;
      } catch (RuntimeException var5) {
         throw ErrorWrapper.wrap(var5, "gc.au(" + ')');
      }
   }

   /**
    * ORs 256, plus 131072 when var5 is true, over a var3 by var4 rectangle at absolute (var1,
    * var2) with orientation 0, so width and height are never swapped. The guard value passed is
    * below the limit addRectFlags checks, so no guard fires.
    */
   public void addRectFlagsWrap(int var1, int var2, int var3, int var4, boolean var5, byte var6) {
      try {
         this.addRectFlags(var1, var2, var3, var4, 0, var5, -1837603788);
      } catch (RuntimeException var8) {
         throw ErrorWrapper.wrap(var8, "gc.ad(" + ')');
      }
   }

   /**
    * Stores origin (var1, var2) and size (var3, var4) for var0 in scaled form; like initBounds it
    * keeps the array already allocated, so sizes must fit it.
    */
   public static void setBoundsOf(CollisionMap var0, int var1, int var2, int var3, int var4) {
      if(var0 == null) {
         var0.resetBoundsAlt(var1, var1, var1, var1);
         return;
      }

      var0.baseX = var1 * 1954293863;
      var0.baseY = var2 * -143452847;
      var0.sizeX = var3 * 1273896127;
      var0.sizeY = var4 * 380096711;
   }

   /**
    * Local-index OR with no range check, doing the same as addFlags.
    */
   void addFlagsIndexed(int var1, int var2, int var3) {
      this.flags[var1][var2] |= var3;
   }

   /**
    * Local-index OR with no range check; an out-of-array index throws directly, not through
    * ErrorWrapper.
    */
   void addFlagBits(int var1, int var2, int var3) {
      this.flags[var1][var2] |= var3;
   }

   /**
    * Arguments map in the order sizeY, sizeX, baseX, baseY, unlike initBounds, each with its own
    * multiplier; the array is not resized.
    */
   final void resetBoundsAlt(int var1, int var2, int var3, int var4) {
      this.sizeY = var1 * 1079891361;
      this.sizeX = var2 * -1287396833;
      this.baseX = var3 * 935631792;
      this.baseY = var4 * 1667417018;
   }

   /**
    * Decoded origin x: the absolute x of local column 0, which callers subtract to turn absolute
    * coordinates into indices.
    */
   public static int getBaseXStatic(CollisionMap var0) {
      return var0.baseX * 370701143;
   }

   /**
    * ORs 256, plus 131072 when var5 is true, over an unrotated var3 by var4 rectangle at absolute
    * (var1, var2); the guard value passed clears addRectFlags's limit.
    */
   public void addFloorFlagsA(int var1, int var2, int var3, int var4, boolean var5) {
      this.addRectFlags(var1, var2, var3, var4, 0, var5, -2066823809);
   }

   /**
    * Instance form of resetAllStatic: overwrites every cell with the interior or margin value, so
    * it must run before flags are added, not after.
    */
   public void initTiles() {
      for(int var1 = 0; var1 < this.sizeX * -148155585; ++var1) {
         for(int var2 = 0; var2 < this.sizeY * 1473114359; ++var2) {
            if(var1 >= 1 && var2 >= 1 && var1 < this.sizeX * -148155585 - 5 && var2 < this.sizeY * 1473114359 - 5) {
               this.flags[var1][var2] = 1073741824;
            } else {
               this.flags[var1][var2] = 16777215;
            }
         }
      }

   }

   /**
    * Same unrotated rectangle OR as addFloorFlagsA, through addRectFlags with a guard value below
    * its limit.
    */
   public void addFloorFlagsB(int var1, int var2, int var3, int var4, boolean var5) {
      this.addRectFlags(var1, var2, var3, var4, 0, var5, -1787137347);
   }

   /**
    * Same unrotated rectangle OR as addFloorFlagsA; a zero or negative var3 or var4 marks nothing.
    */
   public void addFloorFlags(int var1, int var2, int var3, int var4, boolean var5) {
      this.addRectFlags(var1, var2, var3, var4, 0, var5, -2069477590);
   }

   /**
    * ORs 262144 onto absolute (var1, var2); clearBridgeTile removes it. There is no range check
    * beyond the array's own.
    */
   public void markBridgeTile(int var1, int var2) {
      var1 -= this.baseX * 370701143;
      var2 -= 1140151217 * this.baseY;
      this.flags[var1][var2] |= 262144;
   }

   /**
    * Same single-tile OR of 262144 as markBridgeTile.
    */
   public void markBridgeFlag(int var1, int var2) {
      var1 -= this.baseX * 370701143;
      var2 -= this.baseY * 1140151217;
      this.flags[var1][var2] |= 262144;
   }

   /**
    * Decoded row count; var1 is not read, and the catch only rewraps with this method's tag.
    */
   public int getSizeY(int var1) {
      try {
         return 1473114359 * this.sizeY;
      } catch (RuntimeException var3) {
         throw ErrorWrapper.wrap(var3, "gc.ab(" + ')');
      }
   }

   /**
    * Absolute-coordinate interior test, passing -5 so that isWalkableStatic's negative-byte rule
    * holds.
    */
   public boolean isWalkableAt(int var1, int var2) {
      return isWalkableStatic(this, var1 - 370701143 * this.baseX, var2 - this.baseY * 1140151217, (byte)-5);
   }

   /**
    * Local-index clear of var3's bits; an index outside the array is rethrown through
    * ErrorWrapper.wrap with this method's tag.
    */
   void clearFlagsRaw(int var1, int var2, int var3, byte var4) {
      try {
         this.flags[var1][var2] &= ~var3;
      } catch (RuntimeException var6) {
         throw ErrorWrapper.wrap(var6, "gc.aa(" + ')');
      }
   }

   /**
    * Clears var3's bits on the tile at absolute (var1, var2) after converting to local; e.g. baseX
    * 3200 and var1 3210 clear in column 10.
    */
   public void clearFlagsRelative(int var1, int var2, int var3) {
      clearFlagsStatic(this, var1 - this.baseX * 370701143, var2 - this.baseY * 1140151217, var3, (byte)-31);
   }

   /**
    * Fills every cell with its start value, column by column. var1 equal to 26 is rejected: on a
    * non-empty grid it throws IllegalStateException at the first cell, rewrapped by the catch, so
    * no cell changes. Any other value runs the full fill.
    */
   public void resetAllFlags(byte var1) {
      try {
         for(int var2 = 0; var2 < -148155585 * this.sizeX; ++var2) {
            if(var1 == 26) {
               throw new IllegalStateException();
            }

            for(int var3 = 0; var3 < this.sizeY * 1473114359; ++var3) {
               if(var1 == 26) {
                  throw new IllegalStateException();
               }

               // Each failed interior condition falls through to the 16777215 write at the end of
               // the inner body; only when all four hold does the interior value go in, and
               // continue skips that margin write.
               if(var2 >= 1) {
                  if(var1 == 26) {
                     return;
                  }

                  if(var3 >= 1) {
                     if(var1 == 26) {
                        return;
                     }

                     if(var2 < this.sizeX * -148155585 - 5) {
                        if(var1 == 26) {
                           throw new IllegalStateException();
                        }

                        if(var3 < this.sizeY * 1473114359 - 5) {
                           this.flags[var2][var3] = 1073741824;
                           continue;
                        }

                        if(var1 == 26) {
                           throw new IllegalStateException();
                        }
                     }
                  }
               }

               this.flags[var2][var3] = 16777215;
            }
         }

      } catch (RuntimeException var4) {
         throw ErrorWrapper.wrap(var4, "gc.as(" + ')');
      }
   }

   /**
    * ORs 256, plus 131072 when var6 is true, over the rotated, clipped rectangle at absolute
    * (var1, var2), giving the same result as orRectFlags.
    */
   void orRectFlagsOnY(int var1, int var2, int var3, int var4, int var5, boolean var6) {
      int var7 = 256;
      if(var6) {
         var7 += 131072;
      }

      var1 -= this.baseX * 370701143;
      var2 -= this.baseY * 1140151217;
      if(1 == var5 || 3 == var5) {
         int var8 = var3;
         var3 = var4;
         var4 = var8;
      }

      // Out-of-grid cells are skipped; e.g. with baseX 0, var1 -1 and width 3, only local columns
      // 0 and 1 are marked.
      for(int var9 = var1; var9 < var1 + var3; ++var9) {
         if(var9 >= 0 && var9 < this.sizeX * -148155585) {
            for(int var10 = var2; var10 < var4 + var2; ++var10) {
               if(var10 >= 0 && var10 < 1473114359 * this.sizeY) {
                  this.orFlags(var9, var10, var7, -1882426066);
               }
            }
         }
      }

   }

   /**
    * Rectangle setter without guard arguments: subtracts the base, swaps width and height for
    * orientation 1 or 3, and ORs the bits into each in-grid cell.
    */
   void orRectFlags(int var1, int var2, int var3, int var4, int var5, boolean var6) {
      int var7 = 256;
      if(var6) {
         var7 += 131072;
      }

      var1 -= this.baseX * 370701143;
      var2 -= this.baseY * 1140151217;
      int var8;
      if(1 == var5 || 3 == var5) {
         var8 = var3;
         var3 = var4;
         var4 = var8;
      }

      for(var8 = var1; var8 < var1 + var3; ++var8) {
         if(var8 >= 0 && var8 < this.sizeX * -148155585) {
            for(int var9 = var2; var9 < var4 + var2; ++var9) {
               if(var9 >= 0 && var9 < this.sizeY * 1473114359) {
                  orFlags(var8, var9, var7, -2008721363);
               }
            }
         }
      }

   }

   /**
    * Another copy of the wall table used by addWallFlagsAlt; e.g. var3 1 with var4 2 puts 16 on
    * the tile and 1 on (x + 1, y - 1), plus 8192 and 512 when var5 is true.
    */
   public void addWallFlagsMask(int var1, int var2, int var3, int var4, boolean var5) {
      var1 -= this.baseX * 370701143;
      var2 -= this.baseY * 1140151217;
      if(0 == var3) {
         if(0 == var4) {
            this.orFlags(var1, var2, 128, -1802989674);
            this.orFlags(var1 - 1, var2, 8, -1966817926);
         }

         if(var4 == 1) {
            this.orFlags(var1, var2, 2, -2104683614);
            this.orFlags(var1, 1 + var2, 32, -1906403888);
         }

         if(var4 == 2) {
            this.orFlags(var1, var2, 8, -2114287223);
            this.orFlags(1 + var1, var2, 128, -2031640852);
         }

         if(3 == var4) {
            this.orFlags(var1, var2, 32, -1819231843);
            this.orFlags(var1, var2 - 1, 2, -1733812984);
         }
      }

      if(var3 == 1 || var3 == 3) {
         if(0 == var4) {
            this.orFlags(var1, var2, 1, -1686430853);
            this.orFlags(var1 - 1, var2 + 1, 16, -1754623693);
         }

         if(1 == var4) {
            this.orFlags(var1, var2, 4, -1859142076);
            this.orFlags(var1 + 1, var2 + 1, 64, -2136587224);
         }

         if(var4 == 2) {
            this.orFlags(var1, var2, 16, -1823491307);
            this.orFlags(1 + var1, var2 - 1, 1, -1737788961);
         }

         if(var4 == 3) {
            this.orFlags(var1, var2, 64, -1840868134);
            this.orFlags(var1 - 1, var2 - 1, 4, -1949907126);
         }
      }

      if(var3 == 2) {
         if(var4 == 0) {
            this.orFlags(var1, var2, 130, -2104113602);
            this.orFlags(var1 - 1, var2, 8, -2113252944);
            this.orFlags(var1, var2 + 1, 32, -1919802620);
         }

         if(var4 == 1) {
            this.orFlags(var1, var2, 10, -2125592882);
            this.orFlags(var1, var2 + 1, 32, -2118850670);
            this.orFlags(1 + var1, var2, 128, -2016974372);
         }

         if(2 == var4) {
            this.orFlags(var1, var2, 40, -2026354429);
            this.orFlags(1 + var1, var2, 128, -2119077449);
            this.orFlags(var1, var2 - 1, 2, -1941774932);
         }

         if(3 == var4) {
            this.orFlags(var1, var2, 160, -1766745503);
            this.orFlags(var1, var2 - 1, 2, -1759941127);
            this.orFlags(var1 - 1, var2, 8, -1884629921);
         }
      }

      if(var5) {
         if(0 == var3) {
            if(var4 == 0) {
               this.orFlags(var1, var2, 65536, -2105935122);
               this.orFlags(var1 - 1, var2, 4096, -1639852874);
            }

            if(1 == var4) {
               this.orFlags(var1, var2, 1024, -1679263386);
               this.orFlags(var1, 1 + var2, 16384, -2015178141);
            }

            if(var4 == 2) {
               this.orFlags(var1, var2, 4096, -2076562725);
               this.orFlags(var1 + 1, var2, 65536, -1762369433);
            }

            if(3 == var4) {
               this.orFlags(var1, var2, 16384, -1716734967);
               this.orFlags(var1, var2 - 1, 1024, -1880885542);
            }
         }

         if(var3 == 1 || 3 == var3) {
            if(var4 == 0) {
               this.orFlags(var1, var2, 512, -1644757515);
               this.orFlags(var1 - 1, var2 + 1, 8192, -1800841925);
            }

            if(1 == var4) {
               this.orFlags(var1, var2, 2048, -2051091554);
               this.orFlags(var1 + 1, var2 + 1, 32768, -2091796020);
            }

            if(var4 == 2) {
               this.orFlags(var1, var2, 8192, -1850368268);
               this.orFlags(var1 + 1, var2 - 1, 512, -1936180818);
            }

            if(var4 == 3) {
               this.orFlags(var1, var2, 32768, -1745723690);
               this.orFlags(var1 - 1, var2 - 1, 2048, -1764681714);
            }
         }

         if(var3 == 2) {
            if(var4 == 0) {
               this.orFlags(var1, var2, 66560, -1944442087);
               this.orFlags(var1 - 1, var2, 4096, -1640983734);
               this.orFlags(var1, 1 + var2, 16384, -1695824944);
            }

            if(var4 == 1) {
               this.orFlags(var1, var2, 5120, -1698770041);
               this.orFlags(var1, var2 + 1, 16384, -2141957397);
               this.orFlags(var1 + 1, var2, 65536, -2056202241);
            }

            if(var4 == 2) {
               this.orFlags(var1, var2, 20480, -1851434775);
               this.orFlags(1 + var1, var2, 65536, -1914722081);
               this.orFlags(var1, var2 - 1, 1024, -1976917867);
            }

            if(3 == var4) {
               this.orFlags(var1, var2, 81920, -1909895626);
               this.orFlags(var1, var2 - 1, 1024, -1682594941);
               this.orFlags(var1 - 1, var2, 4096, -1964847894);
            }
         }
      }

   }

   /**
    * Calls addWallStatic, which ORs the 256/131072 rectangle bits with orientation 0 at absolute
    * (var1, var2), not the directional wall table.
    */
   public void addWallBlocking(int var1, int var2, int var3, int var4, boolean var5) {
      addWallStatic(this, var1, var2, var3, var4, var5, (byte)-41);
   }

   /**
    * Unrotated rectangle OR of 256, plus 131072 when var5 is true, through addRectFlags with a
    * guard value below its limit.
    */
   public void addFloorCover(int var1, int var2, int var3, int var4, boolean var5) {
      this.addRectFlags(var1, var2, var3, var4, 0, var5, -1983712900);
   }

   /**
    * True when any bit of var3 is set in the local cell; var3 = 0 always gives false.
    */
   boolean hasFlags(int var1, int var2, int var3) {
      return 0 != (this.flags[var1][var2] & var3);
   }

   /**
    * Same test as hasFlags: any shared bit makes it true.
    */
   boolean hasFlagBits(int var1, int var2, int var3) {
      return 0 != (this.flags[var1][var2] & var3);
   }

   /**
    * Same test as hasFlags, by local index with no range check.
    */
   boolean checkFlags(int var1, int var2, int var3) {
      return 0 != (this.flags[var1][var2] & var3);
   }

   /**
    * Public entry to addWallFlags; -1761732661 is not the value that method rejects, so the whole
    * table runs.
    */
   public void addWall(int var1, int var2, int var3, int var4, boolean var5) {
      this.addWallFlags(var1, var2, var3, var4, var5, -1761732661);
   }

   /**
    * Decoded origin x; the int argument is not read.
    */
   int getBaseX(int var1) {
      try {
         return this.baseX * 370701143;
      } catch (RuntimeException var3) {
         throw ErrorWrapper.wrap(var3, "gc.az(" + ')');
      }
   }

   int getBaseX() {
      return this.baseX * -1942466721;
   }

   /**
    * Returns the live array, not a copy: writes through it are seen by every method here, and it
    * is indexed by local, not absolute, coordinates.
    */
   @Override
   public int[][] getFlags() {
      return this.flags;
   }

   /**
    * Stores var2 and var3 at index var1 of var0's two parallel arrays. A null firstValues throws a
    * RuntimeException that the catch wraps, and an index outside either array is wrapped the same
    * way; since the writes run in order, firstValues[var1] is already set if only secondValues is
    * too short.
    */
   static final void fillLineArrays(PairedValues var0, int var1, int var2, int var3, int var4) {
      try {
         if(null == var0.firstValues) {
            throw new RuntimeException();
         }

         var0.firstValues[var1] = var2;
         var0.secondValues[var1] = var3;
      } catch (RuntimeException var6) {
         throw ErrorWrapper.wrap(var6, "gc.au(" + ')');
      }
   }

   /**
    * Local interior test without the guard byte: true for 1 <= x < sizeX - 5 and 1 <= y < sizeY -
    * 5; e.g. sizeY 110 accepts y 1..104.
    */
   boolean isInBounds(int var1, int var2) {
      return var1 >= 1 && var1 < -148155585 * this.sizeX - 5 && (var2 >= 1 && var2 < this.sizeY * 1473114359 - 5);
   }

   /**
    * Shared OR step for the wall and rectangle setters; var4 is not read. An index outside flags
    * raises ArrayIndexOutOfBoundsException, which is rethrown through ErrorWrapper.wrap.
    */
   void orFlags(int var1, int var2, int var3, int var4) {
      try {
         this.flags[var1][var2] |= var3;
      } catch (RuntimeException var6) {
         throw ErrorWrapper.wrap(var6, "gc.ac(" + ')');
      }
   }

   /**
    * Static absolute-coordinate OR of 2097152 onto one tile of var0; removeGround clears the same
    * bit.
    */
   public static void markDecorXY(CollisionMap var0, int var1, int var2) {
      var1 -= var0.baseX * 370701143;
      var2 -= var0.baseY * 1140151217;
      var0.flags[var1][var2] |= 2097152;
   }

   /**
    * ORs 256, plus 131072 when var5 is true, over the var3 by var4 rectangle at absolute (var1,
    * var2) with orientation fixed at 0, through addRectFlags; that method's wrapped exceptions are
    * wrapped again with this tag.
    */
   public static void addWallStatic(CollisionMap var0, int var1, int var2, int var3, int var4, boolean var5, byte var6) {
      if(var0 == null) {
         var0.addRectFlagsWrap(var1, var1, var1, var1, var5, var6);
      }

      try {
         var0.addRectFlags(var1, var2, var3, var4, 0, var5, -1837603788);
      } catch (RuntimeException var8) {
         throw ErrorWrapper.wrap(var8, "gc.ad(" + ')');
      }
   }

   /**
    * Local-index clear of var3's bits with no range check.
    */
   void removeFlagsDirect(int var1, int var2, int var3) {
      this.flags[var1][var2] &= ~var3;
   }

   /**
    * Same local-index clear as removeFlagsDirect.
    */
   void removeFlagBits(int var1, int var2, int var3) {
      this.flags[var1][var2] &= ~var3;
   }

   /**
    * Reverses addWallFlagsAlt: the same var3, var4, var5 table, with each bit cleared through
    * clearFlagsStatic. Neighbour bits are shared, so a west wall on one tile and an east wall on
    * its left neighbour set the same pair, and removing either clears both.
    */
   public void removeWallFlagsAlt(int var1, int var2, int var3, int var4, boolean var5) {
      var1 -= this.baseX * 370701143;
      var2 -= this.baseY * 1140151217;
      if(var3 == 0) {
         if(0 == var4) {
            clearFlagsStatic(this, var1, var2, 128, (byte)-66);
            clearFlagsStatic(this, var1 - 1, var2, 8, (byte)-62);
         }

         if(var4 == 1) {
            clearFlagsStatic(this, var1, var2, 2, (byte)-39);
            clearFlagsStatic(this, var1, var2 + 1, 32, (byte)-67);
         }

         if(var4 == 2) {
            clearFlagsStatic(this, var1, var2, 8, (byte)-38);
            clearFlagsStatic(this, 1 + var1, var2, 128, (byte)-121);
         }

         if(var4 == 3) {
            clearFlagsStatic(this, var1, var2, 32, (byte)-17);
            clearFlagsStatic(this, var1, var2 - 1, 2, (byte)-42);
         }
      }

      // Diagonal family cleared; e.g. var4 3 clears 64 on the tile and 4 on (x - 1, y - 1).
      if(1 == var3 || 3 == var3) {
         if(var4 == 0) {
            clearFlagsStatic(this, var1, var2, 1, (byte)-98);
            clearFlagsStatic(this, var1 - 1, var2 + 1, 16, (byte)-42);
         }

         if(1 == var4) {
            clearFlagsStatic(this, var1, var2, 4, (byte)-50);
            clearFlagsStatic(this, 1 + var1, var2 + 1, 64, (byte)-21);
         }

         if(2 == var4) {
            clearFlagsStatic(this, var1, var2, 16, (byte)-50);
            clearFlagsStatic(this, var1 + 1, var2 - 1, 1, (byte)-10);
         }

         if(var4 == 3) {
            clearFlagsStatic(this, var1, var2, 64, (byte)9);
            clearFlagsStatic(this, var1 - 1, var2 - 1, 4, (byte)-43);
         }
      }

      // Family 2 cleared; e.g. var4 1 clears 10 = 2 | 8 on the tile, 32 on y + 1 and 128 on x + 1.
      if(var3 == 2) {
         if(0 == var4) {
            clearFlagsStatic(this, var1, var2, 130, (byte)-107);
            clearFlagsStatic(this, var1 - 1, var2, 8, (byte)-30);
            clearFlagsStatic(this, var1, 1 + var2, 32, (byte)-71);
         }

         if(var4 == 1) {
            clearFlagsStatic(this, var1, var2, 10, (byte)-115);
            clearFlagsStatic(this, var1, var2 + 1, 32, (byte)-42);
            clearFlagsStatic(this, var1 + 1, var2, 128, (byte)-91);
         }

         if(var4 == 2) {
            clearFlagsStatic(this, var1, var2, 40, (byte)-44);
            clearFlagsStatic(this, 1 + var1, var2, 128, (byte)-33);
            clearFlagsStatic(this, var1, var2 - 1, 2, (byte)-29);
         }

         if(var4 == 3) {
            clearFlagsStatic(this, var1, var2, 160, (byte)5);
            clearFlagsStatic(this, var1, var2 - 1, 2, (byte)-28);
            clearFlagsStatic(this, var1 - 1, var2, 8, (byte)-59);
         }
      }

      // The var5 block clears the times-512 copy; removal has to pass the same var5 used when
      // adding, or those higher bits stay.
      if(var5) {
         if(var3 == 0) {
            if(0 == var4) {
               clearFlagsStatic(this, var1, var2, 65536, (byte)-54);
               clearFlagsStatic(this, var1 - 1, var2, 4096, (byte)-92);
            }

            if(1 == var4) {
               clearFlagsStatic(this, var1, var2, 1024, (byte)-9);
               clearFlagsStatic(this, var1, var2 + 1, 16384, (byte)-43);
            }

            if(var4 == 2) {
               clearFlagsStatic(this, var1, var2, 4096, (byte)-126);
               clearFlagsStatic(this, var1 + 1, var2, 65536, (byte)-100);
            }

            if(var4 == 3) {
               clearFlagsStatic(this, var1, var2, 16384, (byte)-84);
               clearFlagsStatic(this, var1, var2 - 1, 1024, (byte)-114);
            }
         }

         if(1 == var3 || var3 == 3) {
            if(var4 == 0) {
               clearFlagsStatic(this, var1, var2, 512, (byte)-27);
               clearFlagsStatic(this, var1 - 1, 1 + var2, 8192, (byte)-94);
            }

            if(var4 == 1) {
               clearFlagsStatic(this, var1, var2, 2048, (byte)-13);
               clearFlagsStatic(this, 1 + var1, 1 + var2, 32768, (byte)-59);
            }

            if(2 == var4) {
               clearFlagsStatic(this, var1, var2, 8192, (byte)-114);
               clearFlagsStatic(this, var1 + 1, var2 - 1, 512, (byte)-88);
            }

            if(var4 == 3) {
               clearFlagsStatic(this, var1, var2, 32768, (byte)-111);
               clearFlagsStatic(this, var1 - 1, var2 - 1, 2048, (byte)-42);
            }
         }

         if(var3 == 2) {
            if(0 == var4) {
               clearFlagsStatic(this, var1, var2, 66560, (byte)-99);
               clearFlagsStatic(this, var1 - 1, var2, 4096, (byte)2);
               clearFlagsStatic(this, var1, var2 + 1, 16384, (byte)-99);
            }

            if(1 == var4) {
               clearFlagsStatic(this, var1, var2, 5120, (byte)-102);
               clearFlagsStatic(this, var1, 1 + var2, 16384, (byte)-84);
               clearFlagsStatic(this, 1 + var1, var2, 65536, (byte)-58);
            }

            if(var4 == 2) {
               clearFlagsStatic(this, var1, var2, 20480, (byte)-27);
               clearFlagsStatic(this, var1 + 1, var2, 65536, (byte)-27);
               clearFlagsStatic(this, var1, var2 - 1, 1024, (byte)-115);
            }

            if(3 == var4) {
               clearFlagsStatic(this, var1, var2, 81920, (byte)-14);
               clearFlagsStatic(this, var1, var2 - 1, 1024, (byte)-15);
               clearFlagsStatic(this, var1 - 1, var2, 4096, (byte)-77);
            }
         }
      }

   }

   /**
    * Static form of removeWallFlagsAlt for var0 with the same table; the byte arguments handed to
    * clearFlagsStatic are not read there.
    */
   public static void removeWallFlagsStatic(CollisionMap var0, int var1, int var2, int var3, int var4, boolean var5) {
      var1 -= 370701143 * var0.baseX;
      var2 -= 1140151217 * var0.baseY;
      if(var3 == 0) {
         if(0 == var4) {
            clearFlagsStatic(var0, var1, var2, 128, (byte)-31);
            clearFlagsStatic(var0, var1 - 1, var2, 8, (byte)-47);
         }

         if(var4 == 1) {
            clearFlagsStatic(var0, var1, var2, 2, (byte)-47);
            clearFlagsStatic(var0, var1, var2 + 1, 32, (byte)-35);
         }

         if(var4 == 2) {
            clearFlagsStatic(var0, var1, var2, 8, (byte)-120);
            clearFlagsStatic(var0, 1 + var1, var2, 128, (byte)13);
         }

         if(var4 == 3) {
            clearFlagsStatic(var0, var1, var2, 32, (byte)-11);
            clearFlagsStatic(var0, var1, var2 - 1, 2, (byte)-17);
         }
      }

      if(1 == var3 || 3 == var3) {
         if(var4 == 0) {
            clearFlagsStatic(var0, var1, var2, 1, (byte)4);
            clearFlagsStatic(var0, var1 - 1, var2 + 1, 16, (byte)-117);
         }

         if(1 == var4) {
            clearFlagsStatic(var0, var1, var2, 4, (byte)-2);
            clearFlagsStatic(var0, 1 + var1, var2 + 1, 64, (byte)-50);
         }

         if(2 == var4) {
            clearFlagsStatic(var0, var1, var2, 16, (byte)-12);
            clearFlagsStatic(var0, var1 + 1, var2 - 1, 1, (byte)-60);
         }

         if(var4 == 3) {
            clearFlagsStatic(var0, var1, var2, 64, (byte)-14);
            clearFlagsStatic(var0, var1 - 1, var2 - 1, 4, (byte)-38);
         }
      }

      if(var3 == 2) {
         if(0 == var4) {
            clearFlagsStatic(var0, var1, var2, 130, (byte)-37);
            clearFlagsStatic(var0, var1 - 1, var2, 8, (byte)-119);
            clearFlagsStatic(var0, var1, 1 + var2, 32, (byte)-34);
         }

         if(1 == var4) {
            clearFlagsStatic(var0, var1, var2, 10, (byte)-87);
            clearFlagsStatic(var0, var1, var2 + 1, 32, (byte)-102);
            clearFlagsStatic(var0, var1 + 1, var2, 128, (byte)-100);
         }

         if(var4 == 2) {
            clearFlagsStatic(var0, var1, var2, 40, (byte)-36);
            clearFlagsStatic(var0, 1 + var1, var2, 128, (byte)-128);
            clearFlagsStatic(var0, var1, var2 - 1, 2, (byte)-77);
         }

         if(var4 == 3) {
            clearFlagsStatic(var0, var1, var2, 160, (byte)-7);
            clearFlagsStatic(var0, var1, var2 - 1, 2, (byte)-123);
            clearFlagsStatic(var0, var1 - 1, var2, 8, (byte)-30);
         }
      }

      // Shifted-bit removal; e.g. var3 0 with var4 2 clears 4096 on the tile and 65536 on x + 1.
      if(var5) {
         if(0 == var3) {
            if(var4 == 0) {
               clearFlagsStatic(var0, var1, var2, 65536, (byte)-73);
               clearFlagsStatic(var0, var1 - 1, var2, 4096, (byte)-68);
            }

            if(1 == var4) {
               clearFlagsStatic(var0, var1, var2, 1024, (byte)-92);
               clearFlagsStatic(var0, var1, var2 + 1, 16384, (byte)-97);
            }

            if(2 == var4) {
               clearFlagsStatic(var0, var1, var2, 4096, (byte)-117);
               clearFlagsStatic(var0, 1 + var1, var2, 65536, (byte)-73);
            }

            if(3 == var4) {
               clearFlagsStatic(var0, var1, var2, 16384, (byte)-122);
               clearFlagsStatic(var0, var1, var2 - 1, 1024, (byte)-63);
            }
         }

         if(1 == var3 || var3 == 3) {
            if(var4 == 0) {
               clearFlagsStatic(var0, var1, var2, 512, (byte)13);
               clearFlagsStatic(var0, var1 - 1, 1 + var2, 8192, (byte)-111);
            }

            if(var4 == 1) {
               clearFlagsStatic(var0, var1, var2, 2048, (byte)-36);
               clearFlagsStatic(var0, 1 + var1, 1 + var2, 32768, (byte)-110);
            }

            if(2 == var4) {
               clearFlagsStatic(var0, var1, var2, 8192, (byte)-112);
               clearFlagsStatic(var0, var1 + 1, var2 - 1, 512, (byte)-121);
            }

            if(3 == var4) {
               clearFlagsStatic(var0, var1, var2, 32768, (byte)-51);
               clearFlagsStatic(var0, var1 - 1, var2 - 1, 2048, (byte)-105);
            }
         }

         if(var3 == 2) {
            if(0 == var4) {
               clearFlagsStatic(var0, var1, var2, 66560, (byte)-37);
               clearFlagsStatic(var0, var1 - 1, var2, 4096, (byte)-128);
               clearFlagsStatic(var0, var1, var2 + 1, 16384, (byte)-63);
            }

            if(1 == var4) {
               clearFlagsStatic(var0, var1, var2, 5120, (byte)-43);
               clearFlagsStatic(var0, var1, 1 + var2, 16384, (byte)-121);
               clearFlagsStatic(var0, 1 + var1, var2, 65536, (byte)-78);
            }

            if(var4 == 2) {
               clearFlagsStatic(var0, var1, var2, 20480, (byte)-20);
               clearFlagsStatic(var0, var1 + 1, var2, 65536, (byte)-68);
               clearFlagsStatic(var0, var1, var2 - 1, 1024, (byte)-113);
            }

            if(3 == var4) {
               clearFlagsStatic(var0, var1, var2, 81920, (byte)-110);
               clearFlagsStatic(var0, var1, var2 - 1, 1024, (byte)-120);
               clearFlagsStatic(var0, var1 - 1, var2, 4096, (byte)12);
            }
         }
      }

   }

   /**
    * Another copy of the wall table; e.g. var3 2 with var4 3 ORs 160 = 32 | 128 onto the tile, 2
    * onto y - 1 and 8 onto x - 1.
    */
   public void addWallFlagsDir(int var1, int var2, int var3, int var4, boolean var5) {
      var1 -= this.baseX * 370701143;
      var2 -= this.baseY * 1140151217;
      if(0 == var3) {
         if(0 == var4) {
            this.orFlags(var1, var2, 128, -1784309332);
            this.orFlags(var1 - 1, var2, 8, -1888402800);
         }

         if(var4 == 1) {
            this.orFlags(var1, var2, 2, -1923729004);
            this.orFlags(var1, 1 + var2, 32, -1685222582);
         }

         if(var4 == 2) {
            this.orFlags(var1, var2, 8, -1705873432);
            this.orFlags(1 + var1, var2, 128, -1831863313);
         }

         if(3 == var4) {
            this.orFlags(var1, var2, 32, -1813122407);
            this.orFlags(var1, var2 - 1, 2, -1661610963);
         }
      }

      if(var3 == 1 || var3 == 3) {
         if(0 == var4) {
            this.orFlags(var1, var2, 1, -1756450639);
            this.orFlags(var1 - 1, var2 + 1, 16, -2073073036);
         }

         if(1 == var4) {
            this.orFlags(var1, var2, 4, -1723407222);
            this.orFlags(var1 + 1, var2 + 1, 64, -1792468250);
         }

         if(var4 == 2) {
            this.orFlags(var1, var2, 16, -2056192768);
            this.orFlags(1 + var1, var2 - 1, 1, -1964113420);
         }

         if(var4 == 3) {
            this.orFlags(var1, var2, 64, -1692245375);
            this.orFlags(var1 - 1, var2 - 1, 4, -2142336823);
         }
      }

      if(var3 == 2) {
         if(var4 == 0) {
            this.orFlags(var1, var2, 130, -1978932705);
            this.orFlags(var1 - 1, var2, 8, -1842161507);
            this.orFlags(var1, var2 + 1, 32, -1721437340);
         }

         if(var4 == 1) {
            this.orFlags(var1, var2, 10, -1679146148);
            this.orFlags(var1, var2 + 1, 32, -2145960718);
            this.orFlags(1 + var1, var2, 128, -1960123073);
         }

         if(2 == var4) {
            this.orFlags(var1, var2, 40, -1791998033);
            this.orFlags(1 + var1, var2, 128, -1933596669);
            this.orFlags(var1, var2 - 1, 2, -1808456530);
         }

         if(3 == var4) {
            this.orFlags(var1, var2, 160, -2049101255);
            this.orFlags(var1, var2 - 1, 2, -1883722951);
            this.orFlags(var1 - 1, var2, 8, -1666906038);
         }
      }

      // Shifted copy of the table above, each bit times 512.
      if(var5) {
         if(0 == var3) {
            if(var4 == 0) {
               this.orFlags(var1, var2, 65536, -1869991791);
               this.orFlags(var1 - 1, var2, 4096, -1862813149);
            }

            if(1 == var4) {
               this.orFlags(var1, var2, 1024, -2139567398);
               this.orFlags(var1, 1 + var2, 16384, -1745659886);
            }

            if(var4 == 2) {
               this.orFlags(var1, var2, 4096, -2120662973);
               this.orFlags(var1 + 1, var2, 65536, -1689746818);
            }

            if(3 == var4) {
               this.orFlags(var1, var2, 16384, -1914898999);
               this.orFlags(var1, var2 - 1, 1024, -2043740757);
            }
         }

         if(var3 == 1 || 3 == var3) {
            if(var4 == 0) {
               this.orFlags(var1, var2, 512, -2050681406);
               this.orFlags(var1 - 1, 1 + var2, 8192, -1908208713);
            }

            if(1 == var4) {
               this.orFlags(var1, var2, 2048, -2000316946);
               this.orFlags(1 + var1, 1 + var2, 32768, -1953249116);
            }

            if(2 == var4) {
               this.orFlags(var1, var2, 8192, -1717352120);
               this.orFlags(var1 + 1, var2 - 1, 512, -1691262318);
            }

            if(3 == var4) {
               this.orFlags(var1, var2, 32768, -1756287423);
               this.orFlags(var1 - 1, var2 - 1, 2048, -2062240921);
            }
         }

         if(var3 == 2) {
            if(var4 == 0) {
               this.orFlags(var1, var2, 66560, -2140077928);
               this.orFlags(var1 - 1, var2, 4096, -2010002411);
               this.orFlags(var1, 1 + var2, 16384, -1833085389);
            }

            if(var4 == 1) {
               this.orFlags(var1, var2, 5120, -1954764859);
               this.orFlags(var1, var2 + 1, 16384, -2123639071);
               this.orFlags(var1 + 1, var2, 65536, -2086673271);
            }

            if(var4 == 2) {
               this.orFlags(var1, var2, 20480, -2004823024);
               this.orFlags(1 + var1, var2, 65536, -1997553740);
               this.orFlags(var1, var2 - 1, 1024, -1730212773);
            }

            if(3 == var4) {
               this.orFlags(var1, var2, 81920, -1733429696);
               this.orFlags(var1, var2 - 1, 1024, -1655066649);
               this.orFlags(var1 - 1, var2, 4096, -1947243515);
            }
         }
      }

   }

   /**
    * True only when the local position lies in the band 1 <= x < sizeX - 5 and 1 <= y < sizeY - 5.
    * Once x passes, a var3 of zero or above throws IllegalStateException, rewrapped by the catch;
    * positions failing the x test return false for any var3. Example: sizeX 110, x 104 passes, x 0
    * and x 105 fail.
    */
   public static boolean isWalkableStatic(CollisionMap var0, int var1, int var2, byte var3) {
      if(var0 == null) {
         return var0.isWalkable(var1, var1, var3);
      } else {
         try {
            if(var1 >= 1 && var1 < -148155585 * var0.sizeX - 5) {
               if(var3 >= 0) {
                  throw new IllegalStateException();
               }

               if(var2 >= 1) {
                  if(var3 >= 0) {
                     throw new IllegalStateException();
                  }

                  if(var2 < var0.sizeY * 1473114359 - 5) {
                     if(var3 >= 0) {
                        throw new IllegalStateException();
                     }

                     return true;
                  }
               }
            }

            return false;
         } catch (RuntimeException var5) {
            throw ErrorWrapper.wrap(var5, "gc.aj(" + ')');
         }
      }
   }

   /**
    * Local-index clear of var3's bits with no range check.
    */
   void clearFlagsMaskRaw(int var1, int var2, int var3) {
      this.flags[var1][var2] &= ~var3;
   }

   /**
    * Static form of addRectFlagsAlt for var0: clears 256, plus 131072 when var6 is true, over the
    * rotated, clipped rectangle; with var7 at or below 1 it throws or returns without clearing any
    * cell.
    */
   public static void addRectFlagsStatic(CollisionMap var0, int var1, int var2, int var3, int var4, int var5, boolean var6, byte var7) {
      if(var0 == null) {
         var0.addRectFlagsAlt(var1, var1, var1, var1, var1, var6, var7);
         return;
      }

      try {
         int var8 = 256;
         if(var6) {
            if(var7 <= 1) {
               throw new IllegalStateException();
            }

            var8 += 131072;
         }

         var1 -= var0.baseX * 370701143;
         var2 -= 1140151217 * var0.baseY;
         int var9;
         if(var5 != 1) {
            if(var7 <= 1) {
               return;
            }

            if(3 == var5) {
               if(var7 <= 1) {
                  throw new IllegalStateException();
               }

               var9 = var3;
               var3 = var4;
               var4 = var9;
            }
         } else {
            var9 = var3;
            var3 = var4;
            var4 = var9;
         }

         for(var9 = var1; var9 < var1 + var3; ++var9) {
            if(var7 <= 1) {
               return;
            }

            if(var9 >= 0 && var9 < var0.sizeX * -148155585) {
               if(var7 <= 1) {
                  return;
               }

               for(int var10 = var2; var10 < var4 + var2; ++var10) {
                  if(var7 <= 1) {
                     return;
                  }

                  if(var10 >= 0 && var10 < var0.sizeY * 1473114359) {
                     if(var7 <= 1) {
                        throw new IllegalStateException();
                     }

                     clearFlagsStatic(var0, var9, var10, var8, (byte)-124);
                  }
               }
            }
         }

      } catch (RuntimeException var11) {
         throw ErrorWrapper.wrap(var11, "gc.ar(" + ')');
      }
   }

   /**
    * ORs 2097152 onto absolute (var1, var2), the same bit that markDecorTile and markSolidObject
    * set.
    */
   public void addBlockedTile(int var1, int var2) {
      var1 -= this.baseX * 370701143;
      var2 -= this.baseY * 1140151217;
      this.flags[var1][var2] |= 2097152;
   }

   /**
    * Absolute-coordinate clear of var3's bits through clearFlagsStatic.
    */
   public void clearFlagsRel(int var1, int var2, int var3) {
      clearFlagsStatic(this, var1 - this.baseX * 370701143, var2 - this.baseY * 1140151217, var3, (byte)-77);
   }

   /**
    * Decoded column count, the exclusive upper limit for every local x.
    */
   public int getSizeX2() {
      return this.sizeX * -148155585;
   }

   /**
    * Core rectangle setter: subtracts the base, swaps width and height for orientation 1 or 3, and
    * ORs 256, plus 131072 when var6 is true, into each cell inside 0..size - 1 on both axes. var7
    * must be below -1713240564; otherwise it throws IllegalStateException, wrapped, before any
    * write, or returns for var5 3. Every caller in this class passes a value under that limit.
    */
   void addRectFlags(int var1, int var2, int var3, int var4, int var5, boolean var6, int var7) {
      try {
         int var8 = 256;
         if(var6) {
            if(var7 >= -1713240564) {
               throw new IllegalStateException();
            }

            var8 += 131072;
         }

         var1 -= this.baseX * 370701143;
         var2 -= this.baseY * 1140151217;
         int var9;
         // Example: var3 1, var4 2 and var5 1 become a 2-wide, 1-tall area.
         if(1 != var5) {
            if(3 == var5) {
               if(var7 >= -1713240564) {
                  return;
               }

               var9 = var3;
               var3 = var4;
               var4 = var9;
            }
         } else {
            var9 = var3;
            var3 = var4;
            var4 = var9;
         }

         for(var9 = var1; var9 < var1 + var3; ++var9) {
            if(var7 >= -1713240564) {
               throw new IllegalStateException();
            }

            if(var9 >= 0) {
               if(var7 >= -1713240564) {
                  throw new IllegalStateException();
               }

               if(var9 < this.sizeX * -148155585) {
                  for(int var10 = var2; var10 < var4 + var2; ++var10) {
                     if(var7 >= -1713240564) {
                        throw new IllegalStateException();
                     }

                     if(var10 >= 0 && var10 < 1473114359 * this.sizeY) {
                        if(var7 >= -1713240564) {
                           throw new IllegalStateException();
                        }

                        this.orFlags(var9, var10, var8, -1841167818);
                     }
                  }
               }
            }
         }

      } catch (RuntimeException var11) {
         throw ErrorWrapper.wrap(var11, "gc.aq(" + ')');
      }
   }

   /**
    * Decoded column count; var1 is not read.
    */
   public int getSizeX(int var1) {
      try {
         return -148155585 * this.sizeX;
      } catch (RuntimeException var3) {
         throw ErrorWrapper.wrap(var3, "gc.ae(" + ')');
      }
   }

   /**
    * Static clear of var3's bits on absolute (var1, var2) of var0 after converting to local
    * indices.
    */
   public static void clearFlagsOf(CollisionMap var0, int var1, int var2, int var3) {
      clearFlagsStatic(var0, var1 - var0.baseX * 370701143, var2 - var0.baseY * 1140151217, var3, (byte)-55);
   }

   /**
    * Absolute-coordinate clear; errors from clearFlagsStatic are wrapped a second time with this
    * tag. var4 is not read.
    */
   public void clearFlagsAt(int var1, int var2, int var3, int var4) {
      try {
         clearFlagsStatic(this, var1 - this.baseX * 370701143, var2 - this.baseY * 1140151217, var3, (byte)-45);
      } catch (RuntimeException var6) {
         throw ErrorWrapper.wrap(var6, "gc.ao(" + ')');
      }
   }

   /**
    * Stores origin (var1, var2) and size (var3, var4) of var0 in scaled form; the constructor
    * calls it before allocating flags, so the array takes these sizes. var5 is not read.
    */
   public static void initBoundsStatic(CollisionMap var0, int var1, int var2, int var3, int var4, int var5) {
      if(var0 == null) {
         var0.initBoundsAlt(var1, var1, var1, var1, var1);
         return;
      }

      try {
         var0.baseX = var1 * 1954293863;
         var0.baseY = var2 * -143452847;
         var0.sizeX = var3 * 1273896127;
         var0.sizeY = var4 * 380096711;
      } catch (RuntimeException var7) {
         throw ErrorWrapper.wrap(var7, "gc.ag(" + ')');
      }
   }

   /**
    * Clears 262144 at absolute (var1, var2), undoing markBridgeTile; a position outside the array
    * raises a wrapped exception.
    */
   public void clearBridgeTile(int var1, int var2, int var3) {
      try {
         var1 -= this.baseX * 370701143;
         var2 -= this.baseY * 1140151217;
         this.flags[var1][var2] &= ~262144;
      } catch (RuntimeException var5) {
         throw ErrorWrapper.wrap(var5, "gc.aw(" + ')');
      }
   }

   /**
    * True when any bit of var3 is set in the local cell; index errors are wrapped with this tag.
    */
   boolean testFlagsRaw(int var1, int var2, int var3, byte var4) {
      try {
         return 0 != (this.flags[var1][var2] & var3);
      } catch (RuntimeException var6) {
         throw ErrorWrapper.wrap(var6, "gc.ax(" + ')');
      }
   }

   /**
    * Refills every cell through resetAllFlags with a guard value that passes, discarding all flags
    * set so far.
    */
   public void resetFlags() {
      this.resetAllFlags((byte)-61);
   }

   /**
    * Another copy of the wall table; e.g. var3 0 with var4 3 puts 32 on the tile and 2 on y - 1,
    * plus 16384 and 1024 when var5 is true.
    */
   public void addWallFlagsCover(int var1, int var2, int var3, int var4, boolean var5) {
      var1 -= this.baseX * 370701143;
      var2 -= this.baseY * 1140151217;
      if(0 == var3) {
         if(0 == var4) {
            this.orFlags(var1, var2, 128, -1980544934);
            this.orFlags(var1 - 1, var2, 8, -1724495958);
         }

         if(var4 == 1) {
            this.orFlags(var1, var2, 2, -1833166704);
            this.orFlags(var1, 1 + var2, 32, -2115811624);
         }

         if(var4 == 2) {
            this.orFlags(var1, var2, 8, -2000089347);
            this.orFlags(1 + var1, var2, 128, -1905342973);
         }

         if(3 == var4) {
            this.orFlags(var1, var2, 32, -1777801848);
            this.orFlags(var1, var2 - 1, 2, -2066154041);
         }
      }

      if(var3 == 1 || var3 == 3) {
         if(0 == var4) {
            this.orFlags(var1, var2, 1, -2142332782);
            this.orFlags(var1 - 1, var2 + 1, 16, -1986516418);
         }

         if(1 == var4) {
            this.orFlags(var1, var2, 4, -1841774023);
            this.orFlags(var1 + 1, var2 + 1, 64, -2009881783);
         }

         if(var4 == 2) {
            this.orFlags(var1, var2, 16, -1881926369);
            this.orFlags(1 + var1, var2 - 1, 1, -1986714740);
         }

         if(var4 == 3) {
            this.orFlags(var1, var2, 64, -1848393251);
            this.orFlags(var1 - 1, var2 - 1, 4, -1975012421);
         }
      }

      if(var3 == 2) {
         if(var4 == 0) {
            this.orFlags(var1, var2, 130, -1972319955);
            this.orFlags(var1 - 1, var2, 8, -2137897859);
            this.orFlags(var1, var2 + 1, 32, -2031331940);
         }

         if(var4 == 1) {
            this.orFlags(var1, var2, 10, -1961890691);
            this.orFlags(var1, var2 + 1, 32, -2143647488);
            this.orFlags(1 + var1, var2, 128, -1723702375);
         }

         if(2 == var4) {
            this.orFlags(var1, var2, 40, -2145795471);
            this.orFlags(1 + var1, var2, 128, -1811920885);
            this.orFlags(var1, var2 - 1, 2, -1978133845);
         }

         if(3 == var4) {
            this.orFlags(var1, var2, 160, -1842243320);
            this.orFlags(var1, var2 - 1, 2, -1796558392);
            this.orFlags(var1 - 1, var2, 8, -2099470347);
         }
      }

      // Shifted copy, each bit times 512, added on top of the lower bits.
      if(var5) {
         if(0 == var3) {
            if(var4 == 0) {
               this.orFlags(var1, var2, 65536, -1885737414);
               this.orFlags(var1 - 1, var2, 4096, -1814400076);
            }

            if(1 == var4) {
               this.orFlags(var1, var2, 1024, -1989402455);
               this.orFlags(var1, 1 + var2, 16384, -1996838132);
            }

            if(var4 == 2) {
               this.orFlags(var1, var2, 4096, -1723251392);
               this.orFlags(var1 + 1, var2, 65536, -1939460582);
            }

            if(3 == var4) {
               this.orFlags(var1, var2, 16384, -1719888900);
               this.orFlags(var1, var2 - 1, 1024, -2076483708);
            }
         }

         if(var3 == 1 || 3 == var3) {
            if(var4 == 0) {
               this.orFlags(var1, var2, 512, -1913898957);
               this.orFlags(var1 - 1, var2 + 1, 8192, -1683237838);
            }

            if(1 == var4) {
               this.orFlags(var1, var2, 2048, -2061097953);
               this.orFlags(1 + var1, var2 + 1, 32768, -2044926660);
            }

            if(var4 == 2) {
               this.orFlags(var1, var2, 8192, -1905967368);
               this.orFlags(var1 + 1, var2 - 1, 512, -2137705781);
            }

            if(var4 == 3) {
               this.orFlags(var1, var2, 32768, -2134337063);
               this.orFlags(var1 - 1, var2 - 1, 2048, -1902665295);
            }
         }

         if(var3 == 2) {
            if(var4 == 0) {
               this.orFlags(var1, var2, 66560, -1796966946);
               this.orFlags(var1 - 1, var2, 4096, -1904161390);
               this.orFlags(var1, 1 + var2, 16384, -1847578571);
            }

            if(var4 == 1) {
               this.orFlags(var1, var2, 5120, -2006764319);
               this.orFlags(var1, var2 + 1, 16384, -2004791391);
               this.orFlags(var1 + 1, var2, 65536, -1791489196);
            }

            if(var4 == 2) {
               this.orFlags(var1, var2, 20480, -1882884860);
               this.orFlags(1 + var1, var2, 65536, -2051009569);
               this.orFlags(var1, var2 - 1, 1024, -1839312443);
            }

            if(3 == var4) {
               this.orFlags(var1, var2, 81920, -2117107679);
               this.orFlags(var1, var2 - 1, 1024, -2074543438);
               this.orFlags(var1 - 1, var2, 4096, -1647762631);
            }
         }
      }

   }

   /**
    * ORs 2097152 onto absolute (var1, var2); removeGround clears it.
    */
   public void markDecorTile(int var1, int var2) {
      var1 -= this.baseX * 370701143;
      var2 -= this.baseY * 1140151217;
      this.flags[var1][var2] |= 2097152;
   }

   /**
    * Clears the same table as removeWallFlagsAlt, gated by var6, which is expected below
    * -2095241843. At or above that value the method throws IllegalStateException, wrapped, or
    * returns at the first guard it meets, and some cases, such as var3 1 with var4 0, clear their
    * pair before reaching one.
    */
   public void removeWallFlags(int var1, int var2, int var3, int var4, boolean var5, int var6) {
      try {
         var1 -= this.baseX * 370701143;
         var2 -= this.baseY * 1140151217;
         if(var3 == 0) {
            if(var6 >= -2095241843) {
               throw new IllegalStateException();
            }

            if(0 == var4) {
               clearFlagsStatic(this, var1, var2, 128, (byte)-40);
               clearFlagsStatic(this, var1 - 1, var2, 8, (byte)-106);
            }

            if(var4 == 1) {
               if(var6 >= -2095241843) {
                  return;
               }

               clearFlagsStatic(this, var1, var2, 2, (byte)-31);
               clearFlagsStatic(this, var1, var2 + 1, 32, (byte)-68);
            }

            if(var4 == 2) {
               if(var6 >= -2095241843) {
                  throw new IllegalStateException();
               }

               clearFlagsStatic(this, var1, var2, 8, (byte)-93);
               clearFlagsStatic(this, 1 + var1, var2, 128, (byte)-58);
            }

            if(var4 == 3) {
               if(var6 >= -2095241843) {
                  throw new IllegalStateException();
               }

               clearFlagsStatic(this, var1, var2, 32, (byte)-92);
               clearFlagsStatic(this, var1, var2 - 1, 2, (byte)-23);
            }
         }

         l1: {
            if(1 != var3) {
               if(var6 >= -2095241843) {
                  return;
               }

               if(3 != var3) {
                  break l1;
               }

               if(var6 >= -2095241843) {
                  return;
               }
            }

            if(var4 == 0) {
               clearFlagsStatic(this, var1, var2, 1, (byte)-22);
               clearFlagsStatic(this, var1 - 1, var2 + 1, 16, (byte)-20);
            }

            if(1 == var4) {
               if(var6 >= -2095241843) {
                  throw new IllegalStateException();
               }

               clearFlagsStatic(this, var1, var2, 4, (byte)-8);
               clearFlagsStatic(this, 1 + var1, var2 + 1, 64, (byte)-106);
            }

            if(2 == var4) {
               if(var6 >= -2095241843) {
                  throw new IllegalStateException();
               }

               clearFlagsStatic(this, var1, var2, 16, (byte)-123);
               clearFlagsStatic(this, var1 + 1, var2 - 1, 1, (byte)-24);
            }

            if(var4 == 3) {
               if(var6 >= -2095241843) {
                  throw new IllegalStateException();
               }

               clearFlagsStatic(this, var1, var2, 64, (byte)-86);
               clearFlagsStatic(this, var1 - 1, var2 - 1, 4, (byte)-15);
            }
         }

         if(var3 == 2) {
            if(0 == var4) {
               if(var6 >= -2095241843) {
                  throw new IllegalStateException();
               }

               clearFlagsStatic(this, var1, var2, 130, (byte)-66);
               clearFlagsStatic(this, var1 - 1, var2, 8, (byte)-92);
               clearFlagsStatic(this, var1, 1 + var2, 32, (byte)-26);
            }

            if(1 == var4) {
               if(var6 >= -2095241843) {
                  return;
               }

               clearFlagsStatic(this, var1, var2, 10, (byte)0);
               clearFlagsStatic(this, var1, var2 + 1, 32, (byte)12);
               clearFlagsStatic(this, var1 + 1, var2, 128, (byte)-43);
            }

            if(var4 == 2) {
               if(var6 >= -2095241843) {
                  throw new IllegalStateException();
               }

               clearFlagsStatic(this, var1, var2, 40, (byte)-87);
               clearFlagsStatic(this, 1 + var1, var2, 128, (byte)-51);
               clearFlagsStatic(this, var1, var2 - 1, 2, (byte)-35);
            }

            if(var4 == 3) {
               if(var6 >= -2095241843) {
                  throw new IllegalStateException();
               }

               clearFlagsStatic(this, var1, var2, 160, (byte)-119);
               clearFlagsStatic(this, var1, var2 - 1, 2, (byte)-1);
               clearFlagsStatic(this, var1 - 1, var2, 8, (byte)-69);
            }
         }

         // Shifted-bit removal; with var6 below the limit it clears the times-512 copy of whatever
         // the lower table cleared.
         if(var5) {
            if(var6 >= -2095241843) {
               throw new IllegalStateException();
            }

            if(0 == var3) {
               if(var6 >= -2095241843) {
                  throw new IllegalStateException();
               }

               if(var4 == 0) {
                  if(var6 >= -2095241843) {
                     throw new IllegalStateException();
                  }

                  clearFlagsStatic(this, var1, var2, 65536, (byte)-22);
                  clearFlagsStatic(this, var1 - 1, var2, 4096, (byte)-96);
               }

               if(1 == var4) {
                  if(var6 >= -2095241843) {
                     throw new IllegalStateException();
                  }

                  clearFlagsStatic(this, var1, var2, 1024, (byte)-78);
                  clearFlagsStatic(this, var1, var2 + 1, 16384, (byte)-99);
               }

               if(2 == var4) {
                  if(var6 >= -2095241843) {
                     throw new IllegalStateException();
                  }

                  clearFlagsStatic(this, var1, var2, 4096, (byte)-78);
                  clearFlagsStatic(this, 1 + var1, var2, 65536, (byte)-8);
               }

               if(3 == var4) {
                  clearFlagsStatic(this, var1, var2, 16384, (byte)-25);
                  clearFlagsStatic(this, var1, var2 - 1, 1024, (byte)-100);
               }
            }

            l2: {
               if(1 != var3) {
                  if(var6 >= -2095241843) {
                     throw new IllegalStateException();
                  }

                  if(var3 != 3) {
                     break l2;
                  }

                  if(var6 >= -2095241843) {
                     throw new IllegalStateException();
                  }
               }

               if(var4 == 0) {
                  if(var6 >= -2095241843) {
                     return;
                  }

                  clearFlagsStatic(this, var1, var2, 512, (byte)-35);
                  clearFlagsStatic(this, var1 - 1, 1 + var2, 8192, (byte)-91);
               }

               if(var4 == 1) {
                  if(var6 >= -2095241843) {
                     throw new IllegalStateException();
                  }

                  clearFlagsStatic(this, var1, var2, 2048, (byte)13);
                  clearFlagsStatic(this, 1 + var1, 1 + var2, 32768, (byte)-95);
               }

               if(2 == var4) {
                  if(var6 >= -2095241843) {
                     throw new IllegalStateException();
                  }

                  clearFlagsStatic(this, var1, var2, 8192, (byte)-109);
                  clearFlagsStatic(this, var1 + 1, var2 - 1, 512, (byte)-18);
               }

               if(3 == var4) {
                  if(var6 >= -2095241843) {
                     throw new IllegalStateException();
                  }

                  clearFlagsStatic(this, var1, var2, 32768, (byte)-41);
                  clearFlagsStatic(this, var1 - 1, var2 - 1, 2048, (byte)-54);
               }
            }

            if(var3 == 2) {
               if(0 == var4) {
                  if(var6 >= -2095241843) {
                     throw new IllegalStateException();
                  }

                  clearFlagsStatic(this, var1, var2, 66560, (byte)-18);
                  clearFlagsStatic(this, var1 - 1, var2, 4096, (byte)-66);
                  clearFlagsStatic(this, var1, var2 + 1, 16384, (byte)-6);
               }

               if(1 == var4) {
                  if(var6 >= -2095241843) {
                     throw new IllegalStateException();
                  }

                  clearFlagsStatic(this, var1, var2, 5120, (byte)-91);
                  clearFlagsStatic(this, var1, 1 + var2, 16384, (byte)-27);
                  clearFlagsStatic(this, 1 + var1, var2, 65536, (byte)-90);
               }

               if(var4 == 2) {
                  if(var6 >= -2095241843) {
                     throw new IllegalStateException();
                  }

                  clearFlagsStatic(this, var1, var2, 20480, (byte)-16);
                  clearFlagsStatic(this, var1 + 1, var2, 65536, (byte)-75);
                  clearFlagsStatic(this, var1, var2 - 1, 1024, (byte)-108);
               }

               if(3 == var4) {
                  if(var6 >= -2095241843) {
                     throw new IllegalStateException();
                  }

                  clearFlagsStatic(this, var1, var2, 81920, (byte)-120);
                  clearFlagsStatic(this, var1, var2 - 1, 1024, (byte)-90);
                  clearFlagsStatic(this, var1 - 1, var2, 4096, (byte)-73);
               }
            }
         }

      } catch (RuntimeException var7) {
         throw ErrorWrapper.wrap(var7, "gc.ai(" + ')');
      }
   }

   /**
    * Instance form of isWalkableStatic: the same interior band, the same rule that var3 must be
    * negative once x passes, and the same tag on rewrapped errors.
    */
   boolean isWalkable(int var1, int var2, byte var3) {
      try {
         if(var1 >= 1 && var1 < -148155585 * this.sizeX - 5) {
            if(var3 >= 0) {
               throw new IllegalStateException();
            }

            if(var2 >= 1) {
               if(var3 >= 0) {
                  throw new IllegalStateException();
               }

               if(var2 < this.sizeY * 1473114359 - 5) {
                  if(var3 >= 0) {
                     throw new IllegalStateException();
                  }

                  return true;
               }
            }
         }

         return false;
      } catch (RuntimeException var5) {
         throw ErrorWrapper.wrap(var5, "gc.aj(" + ')');
      }
   }

   /**
    * ORs 2097152 onto absolute (var1, var2), the bit removeGround clears.
    */
   public void markSolidObject(int var1, int var2) {
      var1 -= this.baseX * 370701143;
      var2 -= this.baseY * 1140151217;
      this.flags[var1][var2] |= 2097152;
   }

   /**
    * Decoded row count, the exclusive upper limit for every local y.
    */
   public int getSizeY() {
      return this.sizeY * 1473114359;
   }

   /**
    * Shared clear step for the remove and clear-rectangle methods: flags[x][y] &= ~var3 by local
    * index. var4 is not read, and an index outside the array is rethrown through
    * ErrorWrapper.wrap.
    */
   public static void clearFlagsStatic(CollisionMap var0, int var1, int var2, int var3, byte var4) {
      if(var0 == null) {
         var0.clearFlagsRaw(var1, var1, var1, var4);
      }

      try {
         var0.flags[var1][var2] &= ~var3;
      } catch (RuntimeException var6) {
         throw ErrorWrapper.wrap(var6, "gc.aa(" + ')');
      }
   }

   /**
    * True when any bit of var3 is set in var0's local cell; index errors are wrapped with this
    * tag.
    */
   public static boolean hasFlagsStatic(CollisionMap var0, int var1, int var2, int var3, byte var4) {
      if(var0 == null) {
         var0.testFlagsRaw(var1, var1, var1, var4);
      }

      try {
         return 0 != (var0.flags[var1][var2] & var3);
      } catch (RuntimeException var6) {
         throw ErrorWrapper.wrap(var6, "gc.ax(" + ')');
      }
   }

   /**
    * Clears 2097152 at absolute (var1, var2), reversing markDecorTile, addBlockedTile,
    * markSolidObject and markObject; other bits stay.
    */
   public void removeGround(int var1, int var2) {
      var1 -= this.baseX * 370701143;
      var2 -= this.baseY * 1140151217;
      this.flags[var1][var2] &= ~2097152;
   }

   /**
    * Writes the four bound fields of var0 with fixed multipliers; the flags array keeps its size.
    */
   public static void resetBoundsOf(CollisionMap var0, int var1, int var2, int var3, int var4) {
      if(var0 == null) {
         var0.isWalkableAt(var1, var1);
      }

      var0.baseX = var1 * 1954293863;
      var0.baseY = var2 * 48012060;
      var0.sizeX = var3 * 1273896127;
      var0.sizeY = var4 * 380096711;
   }

   /**
    * Stores origin (var1, var2) and size (var3, var4) in scaled form, as initBoundsStatic does;
    * var5 is not read.
    */
   final void initBoundsAlt(int var1, int var2, int var3, int var4, int var5) {
      try {
         this.baseX = var1 * 1954293863;
         this.baseY = var2 * -143452847;
         this.sizeX = var3 * 1273896127;
         this.sizeY = var4 * 380096711;
      } catch (RuntimeException var7) {
         throw ErrorWrapper.wrap(var7, "gc.ag(" + ')');
      }
   }

   /**
    * Writes the four bound fields without reallocating flags, so sizes must fit the existing
    * array.
    */
   final void resetBounds(int var1, int var2, int var3, int var4) {
      this.baseX = var1 * 1954293863;
      this.baseY = var2 * -143452847;
      this.sizeX = var3 * 1273896127;
      this.sizeY = var4 * -1542058307;
   }

   public int getSizeY2() {
      return this.sizeY * -1930950539;
   }

   public int getSizeX3() {
      return this.sizeX * 1476838491;
   }

   /**
    * ORs 2097152 onto the tile at absolute (var1, var2) of var0; an out-of-array position is
    * rethrown with this tag. var3 is not read.
    */
   public static void markDecorStatic(CollisionMap var0, int var1, int var2, int var3) {
      if(var0 == null) {
         var0.clearFlagsMask(var1, var1, var1);
         return;
      }

      try {
         var1 -= var0.baseX * 370701143;
         var2 -= var0.baseY * 1140151217;
         var0.flags[var1][var2] |= 2097152;
      } catch (RuntimeException var5) {
         throw ErrorWrapper.wrap(var5, "gc.ap(" + ')');
      }
   }

   /**
    * Clears 256, plus 131072 when var6 is true, over the rotated rectangle at absolute (var1,
    * var2), skipping out-of-grid cells, just as clearRectWall does.
    */
   public void clearRectFlags(int var1, int var2, int var3, int var4, int var5, boolean var6) {
      int var7 = 256;
      if(var6) {
         var7 += 131072;
      }

      var1 -= this.baseX * 370701143;
      var2 -= this.baseY * 1140151217;
      int var8;
      if(var5 == 1 || 3 == var5) {
         var8 = var3;
         var3 = var4;
         var4 = var8;
      }

      for(var8 = var1; var8 < var1 + var3; ++var8) {
         if(var8 >= 0 && var8 < this.sizeX * -148155585) {
            for(int var9 = var2; var9 < var4 + var2; ++var9) {
               if(var9 >= 0 && var9 < this.sizeY * 1473114359) {
                  clearFlagsStatic(this, var8, var9, var7, (byte)-25);
               }
            }
         }
      }

   }

   /**
    * Decoded origin y: subtract it from an absolute y to get the second index into flags.
    */
   int getBaseY(byte var1) {
      try {
         return this.baseY * 1140151217;
      } catch (RuntimeException var3) {
         throw ErrorWrapper.wrap(var3, "gc.af(" + ')');
      }
   }

   /**
    * Clears the 262144 bit at absolute (var1, var2); the 4 is not read by clearBridgeTile.
    */
   public void clearBridgeAt(int var1, int var2) {
      this.clearBridgeTile(var1, var2, 4);
   }
}
