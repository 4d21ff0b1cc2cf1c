/*
 * Keeps one group of files in step with the data held in two atlases and in a store: it checks
 * bytes, records which files are valid, keeps unpacked copies and reports progress. Index data for
 * the group comes from secondaryRef or the store, and it must match the expected checksum in
 * offsetX and revision in offsetY before applyData takes it. After that, initRequests rebuilds
 * fileValid and queues a read of every non-empty file from primaryRef. Each file that arrives
 * passes through onFileReceived, which checks a CRC32 and a trailer against crcs and trailers.
 * Writes and reads are appended to the shared Worker.queue, and a daemon worker thread is started
 * under Worker.threadLock when the scaled thread count is zero. Per-file methods index fileValid,
 * so they throw until index data has been applied.
 */
package unnamed;

import java.util.zip.CRC32;

public class EntityMap extends Preferences {
   /**
    * Atlas for per-file data; when set, valid files are read from it and stored files are written
    * to it, and when null initRequests queues no reads.
    */
   TextureAtlas primaryRef;
   /**
    * Atlas for this group's index data, keyed by the scaled group id; when null, index data is
    * requested from the store instead.
    */
   TextureAtlas secondaryRef;
   public static ClippedRasterizer sharedInstance;
   /**
    * Held in scaled form, as the constructor stores it; most reads multiply it by -169317867, as
    * getGroupId does, before passing it to the store or an atlas.
    */
   int groupId;
   static final byte blockType = 4;
   static final int blockShift = 2;
   static final int maxBlocks = 200;
   static final int blockSize = 200;
   /**
    * Expected CRC32 of the index data in scaled form; onFileReceived compares the index checksum
    * with it, and it is also passed to the store when index data is requested.
    */
   int offsetX;
   /**
    * Expected revision of the index data in scaled form; onFileReceived re-requests index data
    * whose revision differs.
    */
   int offsetY;
   /**
    * Receives requests for files that are not held locally, through insertNode or addNode, and
    * reports per-file and per-group progress through progressOf.
    */
   ResourceLoader store;
   /**
    * Read only after multiplying by a constant; a product of 1 makes isFailed, hasError, isStopped
    * and isErroredFlag return true and the percent methods return 100, and with readOnly set a
    * product of 2 also gives 100.
    */
   volatile int state = 0;
   /**
    * One flag per file, set once a file's bytes pass the checksum and trailer test or are written
    * to primaryRef; it stays null until initRequests builds it with cachedObjects.length entries.
    */
   volatile boolean[] fileValid;
   boolean prefetch = false;
   /**
    * Scaled index of the last non-empty file read that initRequests queued; a non-flag delivery of
    * that index sets state in onFileReceived.
    */
   int pendingIndex = -1916962393;
   /**
    * Shared by every instance; reset, update and getValue hold running state, so onFileReceived
    * locks on it so one checksum is not mixed with another.
    */
   static CRC32 crc = new CRC32();
   /**
    * When true, a file that fails its check is requested from the store again, even when the
    * delivery was not flagged.
    */
   boolean detectErrors = false;
   /**
    * When true, a scaled state of 2 also counts as complete in the percent methods.
    */
   boolean readOnly = false;

   /**
    * Throws NullPointerException before initRequests has built fileValid, and
    * ArrayIndexOutOfBoundsException for an index outside the group.
    */
   public boolean isFileLoaded(int fileIndex) {
      return this.fileValid[fileIndex];
   }

   /**
    * Returns 100 once state is complete, as described for the state field, and 99 once
    * cachedObjects exists. Otherwise it returns the store's progress for this group.
    * getAvailablePercent, getLoadedPercent and getPercentLoaded use the same logic.
    */
   public static int getPercentAvailable(EntityMap map) {
      if (map.state * 1031852869 != 1 && (!map.readOnly || 2 != 1031852869 * map.state)) {
         if (map.cachedObjects != null) {
            return 99;
         }

         int percent = map.store.progressOf(ArchiveIndex.current.regionId * 1060637953, -169317867 * map.groupId, -1779850424);
         // Caps the value at 99 so only the state test above can report 100; a store result of 100
         // or 130 both give 99.
         if (percent >= 100) {
            percent = 99;
         }

         return percent;
      }

      return 100;
   }

   /**
    * Same test as hasFailed, hasError, isStopped and isErroredFlag: true only when the scaled
    * state equals 1.
    */
   public boolean isFailed() {
      return 1 == this.state * 1031852869;
   }

   /**
    * Averages progress over files with a positive size, each worth 100. For example, files at 100
    * and 50 give done 150 of total 200, which is 75, and integer division rounds down. With no
    * non-empty file it returns 100. i must be below -1370204663 or IllegalStateException is
    * thrown, and any RuntimeException is rethrown wrapped with a tag.
    */
   public int getPercentComplete(int i) {
      try {
         int total = 0;
         int done = 0;
         for(int index = 0; index < this.cachedObjects.length; ++index) {
            if (i >= -1370204663) {
               throw new IllegalStateException();
            }

            if (this.sizes[index] > 0) {
               if (i >= -1370204663) {
                  throw new IllegalStateException();
               }

               total += 100;
               done += this.getFileProgress(index, -1795423275);
            }
         }

         if (0 == total) {
            if (i >= -1370204663) {
               throw new IllegalStateException();
            } else {
               return 100;
            }
         } else {
            return 100 * done / total;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vp.ay(" + ')');
      }
   }

   /**
    * Passes its groupId argument in the file position of removeNode, beside this map's own scaled
    * group id.
    */
   public void requestRead(int groupId, int dummy) {
      try {
         this.store.removeNode(this.groupId * -169317867, groupId, (byte) 1);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vp.ae(" + ')');
      }
   }

   /**
    * Serves a file locally when primaryRef is set and the file is already valid. A matching write
    * still in the queue is used first, so freshly stored bytes are returned even before they reach
    * the atlas; otherwise the bytes come from the atlas. Either way onFileReceived checks them
    * again with flag true and keeps an unpacked copy. Files that are not valid are requested from
    * the store with their expected checksum. i must be below 1284385685.
    */
   @Override
   void loadGroup(int index, int i) {
      try {
         if (null != this.primaryRef && null != this.fileValid && this.fileValid[index]) {
            if (i >= 1284385685) {
               throw new IllegalStateException();
            }

            TextureAtlas atlas = this.primaryRef;
            EntityMap self = this;
            byte[] data = null;
            // reuse the bytes of a write still waiting in the worker queue
            synchronized (Worker.queue) {
               // Other methods append to this queue under the same lock, so the walk holds it to
               // see a stable list.
               for (BossBarRenderer request = (BossBarRenderer) Worker.queue.first(); request != null; request = (BossBarRenderer) Worker.queue.next()) {
                  if (i >= 1284385685) {
                     throw new IllegalStateException();
                  }

                  if (request.index == index) {
                     if (i >= 1284385685) {
                        return;
                     }

                     if (request.atlas == atlas) {
                        if (i >= 1284385685) {
                           throw new IllegalStateException();
                        }

                        // The product is zero only for flags 0, which write requests set; reads
                        // queued by initRequests carry other flags and no buffer, so they never
                        // match here.
                        if (request.flags * -1312025255 == 0) {
                           if (i >= 1284385685) {
                              throw new IllegalStateException();
                           }

                           data = request.buffer;
                           break;
                        }
                     }
                  }
               }
            }

            if (null != data) {
               if (i >= 1284385685) {
                  return;
               }

               self.onFileReceived(atlas, index, data, true, (byte) 9);
            } else {
               // No pending write was found, so the bytes are loaded from the atlas; a null result
               // reaches onFileReceived, which marks the file invalid and asks the store.
               self.onFileReceived(atlas, index, TextureAtlas.loadBytes(atlas, index, -1142684788), true, (byte) 67);
            }
         } else {
            // Not available locally: the store is asked for the file together with its expected
            // checksum from crcs.
            this.store.insertNode(this, this.groupId * -169317867, index, this.crcs[index], (byte) 4, true, -1536139829);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vp.ab(" + ')');
      }
   }

   /**
    * Reports 100 for a file that has an unpacked copy or is marked valid; otherwise it reports the
    * store's download progress for that file.
    */
   public static int getFileAvailability(EntityMap map, int fileIndex) {
      if (null != map.cachedObjects[fileIndex]) {
         return 100;
      } else if (map.fileValid[fileIndex]) {
         return 100;
      } else {
         return map.store.progressOf(map.groupId * -1219249535, fileIndex, -1779850424);
      }
   }

   /**
    * Stores the scaled x as the expected index checksum and the scaled y as the expected revision,
    * then fetches index data at once. It comes from a pending write or secondaryRef, keyed by the
    * group id, or else from the store. These fields must be set before the data arrives, because
    * onFileReceived compares the index against them.
    */
   public static void setPosition(EntityMap map, int x, int y) {
      if(map == null)
         map.getByteProgress();

      map.offsetX = x * -1493060365;
      map.offsetY = y * 376657241;
      if(map.secondaryRef != null) {
         int fileIndex = map.groupId * -169317867;

         TextureAtlas atlas = map.secondaryRef;
         EntityMap target = map;
         byte[] data = null;
         synchronized (Worker.queue) {
            for (BossBarRenderer request = (BossBarRenderer) Worker.queue.first(); request != null; request = (BossBarRenderer) Worker.queue.next()) {
               if (request.index == fileIndex && request.atlas == atlas && 0 == request.flags * -1312025255) {
                  data = request.buffer;
                  break;
               }
            }
         }

         if (null != data) {
            target.onFileReceived(atlas, fileIndex, data, true, (byte) 106);
         } else {
            target.onFileReceived(atlas, fileIndex, TextureAtlas.loadBytes(atlas, fileIndex, -1142684788), true, (byte) 11);
         }
      } else {
         // The store request carries the region id, the group id and the expected checksum just
         // stored.
         map.store.insertNode(map, ArchiveIndex.current.regionId * 1060637953, map.groupId * -169317867, map.offsetX * 1694139451, (byte) 0, true, -1028318273);
      }
   }

   /**
    * True when Preferences.getFileIds returns a non-null result for the index. On that path check
    * must equal 1100671196, or IllegalStateException is thrown.
    */
   public static boolean isCached(EntityMap map, int fileIndex, int check) {
      if(map == null)
         map.hasCachedFile(fileIndex, fileIndex);

      try {
         boolean cached;
         if (null != Preferences.getFileIds(map, fileIndex, -1777905122)) {
            if (check != 1100671196) {
               throw new IllegalStateException();
            }

            cached = true;
         } else {
            cached = false;
         }

         return cached;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vp.aj(" + ')');
      }
   }

   /**
    * Delegates to Scheduler.instance.flush and rethrows any RuntimeException wrapped with a tag.
    */
   public static void flushAll(int i) {
      try {
         Scheduler.instance.flush();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vp.af(" + ')');
      }
   }

   /**
    * Same result as getPercentAvailable, but i equal to -2329933 throws IllegalStateException on
    * every path except the one where the scaled state is 1.
    */
   public int getPercentLoaded(int i) {
      try {
         if (this.state * 1031852869 != 1) {
            if (i == -2329933) {
               throw new IllegalStateException();
            }

            if (!this.readOnly || 2 != 1031852869 * this.state) {
               if (this.cachedObjects != null) {
                  if (i == -2329933) {
                     throw new IllegalStateException();
                  }

                  return 99;
               }

               int percent = this.store.progressOf(ArchiveIndex.current.regionId * 1060637953, -169317867 * this.groupId, -1779850424);
               if (percent >= 100) {
                  if (i == -2329933) {
                     throw new IllegalStateException();
                  }

                  percent = 99;
               }

               return percent;
            }

            if (i == -2329933) {
               throw new IllegalStateException();
            }
         }

         return 100;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vp.af(" + ')');
      }
   }

   /**
    * Sums progress as getPercentDone does, but multiplies the sum by a constant before dividing
    * and returns a fixed constant when no file is non-empty, so the result is not limited to 0 to
    * 100.
    */
   public int getScaledProgress() {
      int total = 0;
      int done = 0;
      for(int index = 0; index < this.cachedObjects.length; ++index) {
         if (this.sizes[index] > 0) {
            total += 100;
            done += this.getFileProgress(index, -1338221037);
         }
      }

      if (0 == total) {
         return 1965985208;
      } else {
         return -1333453745 * done / total;
      }
   }

   /**
    * For index data, it refuses to run when the scaled state is 1, queues a write to secondaryRef,
    * applies the bytes and rebuilds validity. For a file, it stamps the expected trailer into the
    * last four bytes, queues a write to primaryRef, marks the file valid and can keep an unpacked
    * copy. data must hold at least four bytes for a file, and check must not equal 685517991.
    */
   void storeData(int fileIndex, byte[] data, boolean isIndex, boolean unpack, int check) {
      try {
         if(isIndex) {
            if(check == 685517991) {
               return;
            }

            if(1 == this.state * 1031852869) {
               if(check == 685517991) {
                  throw new IllegalStateException();
               }

               throw new RuntimeException();
            }

            if(this.secondaryRef != null) {
               if(check == 685517991) {
                  return;
               }

               // Index data is written under the group id, the same key that setPosition and its
               // variants read it back with.
               int grpId = this.groupId * -169317867;
               TextureAtlas atlas = this.secondaryRef;
               BossBarRenderer write = new BossBarRenderer();
               write.flags = 0;
               write.index = grpId;
               write.buffer = data;
               write.atlas = atlas;
               synchronized (Worker.queue) {
                  DoublyLinkedList.append(Worker.queue, write);
               }

               synchronized (Worker.threadLock) {
                  // A worker starts only when the scaled count is zero, and then the count is set.
                  // Both happen under threadLock, so two writers cannot start two threads, and
                  // later writes reuse the running one.
                  if (0 == 508619279 * Worker.threadCount) {
                     if(check == 685517991) {
                        throw new IllegalStateException();
                     }

                     ThreadHolder.thread = new Thread(new Worker());
                     client.onWorkerStart(-1);
                     ThreadHolder.thread.setDaemon(true);
                     ThreadHolder.thread.start();
                     ThreadHolder.thread.setPriority(5);
                  }

                  Worker.threadCount = 69046312;
               }
            }

            // initRequests must follow applyData, because it sizes fileValid from
            // cachedObjects.length and queues reads from sizes.
            Preferences.applyData(this, data, 1479807699);
            this.initRequests(-3211026);
         } else {
            // Writes trailers[fileIndex] big-endian over the last four bytes, so later reads pass
            // the four-byte check in onFileReceived. For example, a trailer of 0x0A0B0C0D leaves
            // the bytes 0A 0B 0C 0D.
            data[data.length - 4] = (byte) (this.trailers[fileIndex] >> 24);
            data[data.length - 3] = (byte) (this.trailers[fileIndex] >> 16);
            data[data.length - 2] = (byte) (this.trailers[fileIndex] >> 8);
            data[data.length - 1] = (byte) this.trailers[fileIndex];
            if(null != this.primaryRef) {
               TextureAtlas atlas = this.primaryRef;
               BossBarRenderer write = new BossBarRenderer();
               write.flags = 0;
               write.index = fileIndex;
               write.buffer = data;
               write.atlas = atlas;
               synchronized (Worker.queue) {
                  DoublyLinkedList.append(Worker.queue, write);
               }

               synchronized (Worker.threadLock) {
                  if (0 == 508619279 * Worker.threadCount) {
                     if(check == 685517991) {
                        throw new IllegalStateException();
                     }

                     ThreadHolder.thread = new Thread(new Worker());
                     client.onWorkerStart(-1);
                     ThreadHolder.thread.setDaemon(true);
                     ThreadHolder.thread.start();
                     ThreadHolder.thread.setPriority(5);
                  }

                  Worker.threadCount = 69046312;
               }

               // A file is marked valid only after its write to primaryRef is queued; without
               // primaryRef it stays invalid and is later fetched from the store.
               this.fileValid[fileIndex] = true;
            }

            if(unpack) {
               if(check == 685517991) {
                  throw new IllegalStateException();
               }

               // wrapData keeps arrays of up to 136 bytes as they are and wraps longer ones in a
               // ByteChunk.
               this.cachedObjects[fileIndex] = wrapData(data, false);
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vp.ax(" + ')');
      }
   }

   /**
    * Gives 100 when file i has an unpacked copy or is marked valid, and otherwise the store's
    * progress for it. i0 must be below -324749371 on the two paths that return 100.
    */
   public int getFileProgress(int i, int i0) {
      try {
         if (null != this.cachedObjects[i]) {
            if (i0 >= -324749371) {
               throw new IllegalStateException();
            }

            return 100;
         } else if (this.fileValid[i]) {
            if (i0 >= -324749371) {
               throw new IllegalStateException();
            }

            return 100;
         } else {
            return this.store.progressOf(this.groupId * -169317867, i, -1779850424);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vp.ao(" + ')');
      }
   }

   /**
    * Reads fileValid like isFileLoaded, but rethrows failures wrapped with a tag.
    */
   public boolean isFileReady(int index, int i) {
      try {
         return this.fileValid[index];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vp.al(" + ')');
      }
   }

   /**
    * Rebuilds fileValid as all false and queues fresh reads for every non-empty file.
    */
   public void resetValidity() {
      this.initRequests(-1610851517);
   }

   /**
    * Returns the group id in the same scaled form that is passed to the store and atlas requests.
    */
   public int getGroupId() {
      return this.groupId * -169317867;
   }

   /**
    * Returns the editable flag of the given field.
    */
   public static boolean isFlagged(TextField field) {
      return field.editable;
   }

   public boolean hasFailed() {
      return 1 == this.state * 1031852869;
   }

   public boolean hasError() {
      return 1 == this.state * 1031852869;
   }

   /**
    * Follows the same flow as loadGroup: a pending write, then a primaryRef read for valid files,
    * or a store request with the file's expected checksum. It takes no check argument.
    */
   @Override
   void requestFile(int fileIndex) {
      if(null != this.primaryRef && null != this.fileValid && this.fileValid[fileIndex]) {
         TextureAtlas atlas = this.primaryRef;
         EntityMap self = this;
         byte[] data = null;
         synchronized (Worker.queue) {
            for (BossBarRenderer request = (BossBarRenderer) Worker.queue.first(); request != null; request = (BossBarRenderer) Worker.queue.next()) {
               if (request.index == fileIndex && request.atlas == atlas && request.flags * -1312025255 == 0) {
                  data = request.buffer;
                  break;
               }
            }
         }

         if(data != null) {
            self.onFileReceived(atlas, fileIndex, data, true, (byte) 99);
         } else {
            self.onFileReceived(atlas, fileIndex, TextureAtlas.loadBytes(atlas, fileIndex, -1142684788), true, (byte) 93);
         }
      } else {
         this.store.insertNode(this, this.groupId * -169317867, fileIndex, this.crcs[fileIndex], (byte) 4, true, -571323226);
      }
   }

   /**
    * Same flow as requestFile; only the trailing byte passed to onFileReceived and the last store
    * argument differ.
    */
   @Override
   void requestPriority(int fileIndex) {
      if(null != this.primaryRef && null != this.fileValid && this.fileValid[fileIndex]) {
         TextureAtlas atlas = this.primaryRef;
         EntityMap self = this;
         byte[] data = null;
         synchronized (Worker.queue) {
            for (BossBarRenderer request = (BossBarRenderer) Worker.queue.first(); request != null; request = (BossBarRenderer) Worker.queue.next()) {
               if (request.index == fileIndex && request.atlas == atlas && request.flags * -1312025255 == 0) {
                  data = request.buffer;
                  break;
               }
            }
         }

         if(data != null) {
            self.onFileReceived(atlas, fileIndex, data, true, (byte) 16);
         } else {
            self.onFileReceived(atlas, fileIndex, TextureAtlas.loadBytes(atlas, fileIndex, -1142684788), true, (byte) 27);
         }
      } else {
         this.store.insertNode(this, this.groupId * -169317867, fileIndex, this.crcs[fileIndex], (byte) 4, true, -587411731);
      }
   }

   /**
    * Same flow as requestFile; only the trailing byte passed to onFileReceived and the last store
    * argument differ.
    */
   @Override
   void requestUrgent(int fileIndex) {
      if(null != this.primaryRef && null != this.fileValid && this.fileValid[fileIndex]) {
         TextureAtlas atlas = this.primaryRef;
         EntityMap self = this;
         byte[] data = null;
         synchronized (Worker.queue) {
            for (BossBarRenderer request = (BossBarRenderer) Worker.queue.first(); request != null; request = (BossBarRenderer) Worker.queue.next()) {
               if (request.index == fileIndex && request.atlas == atlas && request.flags * -1312025255 == 0) {
                  data = request.buffer;
                  break;
               }
            }
         }

         if(data != null) {
            self.onFileReceived(atlas, fileIndex, data, true, (byte) 120);
         } else {
            self.onFileReceived(atlas, fileIndex, TextureAtlas.loadBytes(atlas, fileIndex, -1142684788), true, (byte) 120);
         }
      } else {
         this.store.insertNode(this, this.groupId * -169317867, fileIndex, this.crcs[fileIndex], (byte) 4, true, -367119212);
      }
   }

   /**
    * Same result as getPercentAvailable, called on the instance.
    */
   public int getAvailablePercent() {
      if(this.state * 1031852869 == 1 || this.readOnly && 2 == this.state * 1031852869) {
         return 100;
      } else if(this.cachedObjects != null) {
         return 99;
      } else {
         int percent = this.store.progressOf(ArchiveIndex.current.regionId * 1060637953, -169317867 * this.groupId, -1779850424);
         if (percent >= 100) {
            percent = 99;
         }
         return percent;
      }
   }

   /**
    * Same result as getPercentAvailable, called on the instance.
    */
   public int getLoadedPercent() {
      if(this.state * 1031852869 == 1 || this.readOnly && 2 == this.state * 1031852869) {
         return 100;
      } else if(this.cachedObjects != null) {
         return 99;
      } else {
         int percent = this.store.progressOf(ArchiveIndex.current.regionId * 1060637953, -169317867 * this.groupId, -1779850424);
         if (percent >= 100) {
            percent = 99;
         }
         return percent;
      }
   }

   /**
    * Forwards i to requestRead, which passes it to the store's removeNode.
    */
   public void requestLoad(int i) {
      this.requestRead(i, -161570027);
   }

   /**
    * Returns the value that ArrayUtil.copy returns for the given ranges.
    */
   public static int transferBytes(byte[] src, int srcPos, byte[] dest, int destPos, int length) {
      int copied = ArrayUtil.copy(src, srcPos, dest, destPos, length);
      return copied;
   }

   /**
    * Passes this group's scaled id and the file index to the store's removeNode.
    */
   public void queueRequest(int fileIndex) {
      this.store.removeNode(this.groupId * -169317867, fileIndex, (byte) 1);
   }

   /**
    * Makes the same removeNode call as queueRequest.
    */
   public void queueUrgentRequest(int fileIndex) {
      this.store.removeNode(this.groupId * -169317867, fileIndex, (byte) 1);
   }

   /**
    * Applies index bytes without rebuilding validity, so the caller must follow it with
    * resetValidity or initRequests, as onFileReceived does.
    */
   public void storeBytes(byte[] bytes) {
      Preferences.applyData(this, bytes, 1479807699);
   }

   /**
    * Replaces fileValid with one false flag per entry of cachedObjects. Without primaryRef it sets
    * state at once, because there is nothing to read locally. Otherwise it queues one read per
    * file with a positive size, and pendingIndex ends on the last one. For example, sizes {0, 5,
    * 0, 7} queue reads of files 1 and 3, and pendingIndex holds 3 in scaled form. i must be below
    * 16777215.
    */
   void initRequests(int i) {
      try {
         this.fileValid = new boolean[this.cachedObjects.length];

         for(int index = 0; index < this.fileValid.length; ++index) {
            if (i >= 16777215) {
               throw new IllegalStateException();
            }

            this.fileValid[index] = false;
         }

         if (null == this.primaryRef) {
            if (i >= 16777215) {
               throw new IllegalStateException();
            } else {
               // The same value onFileReceived sets when the pending read arrives.
               this.state = 689817485;
               return;
            }
         } else {
            this.pendingIndex = -1916962393;

            for(int index = 0; index < this.fileValid.length; ++index) {
               if (this.sizes[index] > 0) {
                  if (i >= 16777215) {
                     throw new IllegalStateException();
                  }

                  TextureAtlas atlas = this.primaryRef;
                  EntityMap self = this;
                  BossBarRenderer read = new BossBarRenderer();
                  read.flags = 11068137;
                  read.index = index;
                  read.atlas = atlas;
                  // Each read carries this map and a nonzero flags value, so a later scan for
                  // pending writes never matches it.
                  read.entities = self;
                  synchronized (Worker.queue) {
                     DoublyLinkedList.append(Worker.queue, read);
                  }

                  synchronized (Worker.threadLock) {
                     if (0 == 508619279 * Worker.threadCount) {
                        ThreadHolder.thread = new Thread(new Worker());
                        client.onWorkerStart(-1);
                        ThreadHolder.thread.setDaemon(true);
                        ThreadHolder.thread.start();
                        ThreadHolder.thread.setPriority(5);
                     }

                     Worker.threadCount = 69046312;
                  }

                  // Each non-empty file overwrites pendingIndex, so only the highest index is
                  // kept.
                  this.pendingIndex = index * 1916962393;
               }
            }

            // When the scaled pendingIndex equals -1 after the loop, state is set here rather than
            // by a later delivery.
            if (-1 == 929849833 * this.pendingIndex) {
               if (i >= 16777215) {
                  throw new IllegalStateException();
               }

               this.state = 689817485;
            }

         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vp.aa(" + ')');
      }
   }

   /**
    * Same test as isFailed.
    */
   public boolean isStopped() {
      return 1 == this.state * 1031852869;
   }

   /**
    * Sets state and empties every per-file array; with an empty cachedObjects, the progress loops
    * see no files and getPercentAvailable returns 99. fileValid is left as it was.
    */
   void resetState() {
      this.state = 1379634970;
      this.versions = new int[0];
      this.crcs = new int[0];
      this.trailers = new int[0];
      this.sizes = new int[0];
      this.indexes = new int[0][];
      this.cachedObjects = new Object[0];
      this.bundles = new Object[0][];
   }

   /**
    * Same flow as setPosition: it stores the scaled x and y, then fetches index data from a
    * pending write, secondaryRef or the store, using its own scaling constants.
    */
   public static void setBounds(EntityMap map, int x, int y) {
      if(map == null)
         map.getLoadedPercent();

      map.offsetX = x * -411187916;
      map.offsetY = y * -2113858107;
      if(map.secondaryRef != null) {
         int fileIndex = map.groupId * 31712364;

         TextureAtlas atlas = map.secondaryRef;
         EntityMap target = map;
         byte[] data = null;
         synchronized (Worker.queue) {
            for (BossBarRenderer request = (BossBarRenderer) Worker.queue.first(); request != null; request = (BossBarRenderer) Worker.queue.next()) {
               if (request.index == fileIndex && request.atlas == atlas && 0 == request.flags * -917611729) {
                  data = request.buffer;
                  break;
               }
            }
         }

         if (null != data) {
            target.onFileReceived(atlas, fileIndex, data, true, (byte) 31);
         } else {
            target.onFileReceived(atlas, fileIndex, TextureAtlas.loadBytes(atlas, fileIndex, -1142684788), true, (byte) 73);
         }
      } else {
         map.store.insertNode(map, ArchiveIndex.current.regionId * 1295346181, map.groupId * -169317867, map.offsetX * 594987468, (byte) 0, true, -1675479739);
      }
   }

   /**
    * Same flow as setPosition, called on the instance, using its own scaling constants for the
    * group id and the store arguments.
    */
   void setCoordinates(int x, int y) {
      this.offsetX = x * -1493060365;
      this.offsetY = y * 376657241;
      if (this.secondaryRef != null) {
         int fileIndex = this.groupId * 1618452037;

         TextureAtlas atlas = this.secondaryRef;
         EntityMap self = this;
         byte[] data = null;
         synchronized (Worker.queue) {
            for (BossBarRenderer request = (BossBarRenderer) Worker.queue.first(); request != null; request = (BossBarRenderer) Worker.queue.next()) {
               if (request.index == fileIndex && request.atlas == atlas && 0 == request.flags * -1312025255) {
                  data = request.buffer;
                  break;
               }
            }
         }

         if (null != data) {
            self.onFileReceived(atlas, fileIndex, data, true, (byte) 112);
         } else {
            self.onFileReceived(atlas, fileIndex, TextureAtlas.loadBytes(atlas, fileIndex, -1142684788), true, (byte) 6);
         }
      } else {
         this.store.insertNode(this, ArchiveIndex.current.regionId * -1661953164, this.groupId * -722774945, this.offsetX * -2057620979, (byte) 0, true, -1183449495);
      }
   }

   /**
    * Same steps and constants as setPosition, called on the instance.
    */
   void setOrigin(int x, int y) {
      this.offsetX = x * -1493060365;
      this.offsetY = y * 376657241;
      if (this.secondaryRef != null) {
         int fileIndex = this.groupId * -169317867;

         TextureAtlas atlas = this.secondaryRef;
         EntityMap self = this;
         byte[] data = null;
         synchronized (Worker.queue) {
            for (BossBarRenderer request = (BossBarRenderer) Worker.queue.first(); request != null; request = (BossBarRenderer) Worker.queue.next()) {
               if (request.index == fileIndex && request.atlas == atlas && 0 == request.flags * -1312025255) {
                  data = request.buffer;
                  break;
               }
            }
         }

         if (null != data) {
            self.onFileReceived(atlas, fileIndex, data, true, (byte) 90);
         } else {
            self.onFileReceived(atlas, fileIndex, TextureAtlas.loadBytes(atlas, fileIndex, -1142684788), true, (byte) 11);
         }
      } else {
         this.store.insertNode(this, ArchiveIndex.current.regionId * 1060637953, this.groupId * -169317867, this.offsetX * 1694139451, (byte) 0, true, -485351830);
      }
   }

   /**
    * Same as storeData without the check argument, and no client callback runs when a worker
    * thread starts.
    */
   void storeFile(int index, byte[] bytes, boolean isIndex, boolean unpack) {
      if(isIndex) {
         if(1 == this.state * 1031852869) {
            throw new RuntimeException();
         }

         if(this.secondaryRef != null) {
            int grpId = -169317867 * this.groupId;

            TextureAtlas atlas = this.secondaryRef;
            BossBarRenderer write = new BossBarRenderer();
            write.flags = 0;
            write.index = grpId;
            write.buffer = bytes;
            write.atlas = atlas;
            synchronized (Worker.queue) {
               DoublyLinkedList.append(Worker.queue, write);
            }

            synchronized (Worker.threadLock) {
               if (0 == 508619279 * Worker.threadCount) {
                  ThreadHolder.thread = new Thread(new Worker());
                  ThreadHolder.thread.setDaemon(true);
                  ThreadHolder.thread.start();
                  ThreadHolder.thread.setPriority(5);
               }

               Worker.threadCount = 69046312;
            }
         }

         Preferences.applyData(this, bytes, 1479807699);
         this.initRequests(-163465794);
      } else {
         // Writes the expected trailer big-endian over the last four bytes; bytes must hold at
         // least four entries.
         bytes[bytes.length - 4] = (byte) (this.trailers[index] >> 24);
         bytes[bytes.length - 3] = (byte) (this.trailers[index] >> 16);
         bytes[bytes.length - 2] = (byte) (this.trailers[index] >> 8);
         bytes[bytes.length - 1] = (byte) this.trailers[index];
         if(null != this.primaryRef) {
            TextureAtlas atlas = this.primaryRef;
            BossBarRenderer write = new BossBarRenderer();
            write.flags = 0;
            write.index = index;
            write.buffer = bytes;
            write.atlas = atlas;
            synchronized (Worker.queue) {
               DoublyLinkedList.append(Worker.queue, write);
            }

            synchronized (Worker.threadLock) {
               if (0 == 508619279 * Worker.threadCount) {
                  ThreadHolder.thread = new Thread(new Worker());
                  ThreadHolder.thread.setDaemon(true);
                  ThreadHolder.thread.start();
                  ThreadHolder.thread.setPriority(5);
               }

               Worker.threadCount = 69046312;
            }

            this.fileValid[index] = true;
         }

         if(unpack) {
            this.cachedObjects[index] = wrapData(bytes, false);
         }
      }
   }

   /**
    * Checks data much as onFileReceived does, but sends retries through insertNode, reads the
    * static crc without locking it, and uses its own scaling constants. For index data it checks
    * the CRC, then a format byte from 5 to 7, then a revision when the format is 6 or more. For a
    * file it tries a four-byte trailer, then a two-byte one.
    */
   public void validateFile(TextureAtlas atlas, int fileIndex, byte[] data, boolean flag) {
      if(atlas == this.secondaryRef) {
         if(-1741645360 * this.state == 1) {
            throw new RuntimeException();
         }

         if(null == data) {
            this.store.insertNode(this, -2120889335 * ArchiveIndex.current.regionId, -169317867 * this.groupId, 1694139451 * this.offsetX, (byte) 0, true, -1272075715);
            return;
         }

         crc.reset();
         crc.update(data, 0, data.length);
         if((int)crc.getValue() != this.offsetX * -628655536) {
            this.store.insertNode(this, ArchiveIndex.current.regionId * 1060637953, -169317867 * this.groupId, this.offsetX * 1694139451, (byte) 0, true, -1295882108);
            return;
         }

         // Compression.unwrap runs before the format byte is read, so the CRC above covers the
         // packed bytes, not the unpacked ones.
         Buffer2 buffer = new Buffer2(Compression.unwrap(data, (byte) 113));
         int format = buffer.readUnsignedByte(-346779531);
         if(format < 5 || format > 7) {
            throw new RuntimeException("" + format + "," + this.groupId * 915858580 + "," + fileIndex);
         }

         int revision = 0;
         if(format >= 6) {
            revision = Buffer2.readIntBig(buffer, (byte)1);
         }

         if(revision != 723372223 * this.offsetY) {
            this.store.insertNode(this, -1063587421 * ArchiveIndex.current.regionId, this.groupId * -169317867, this.offsetX * 180990173, (byte) 0, true, -1653106887);
            return;
         }

         Preferences.applyData(this, data, 1479807699);
         this.initRequests(3383084);
      } else {
         if(!flag && 929849833 * this.pendingIndex == fileIndex) {
            this.state = -1765763023;
         }

         // Data of four bytes or fewer has no content beside a trailer, so the file is marked
         // invalid.
         if(null == data || data.length <= 4) {
            this.fileValid[fileIndex] = false;
            if(this.detectErrors || flag) {
               this.store.insertNode(this, this.groupId * -1929466463, fileIndex, this.crcs[fileIndex], (byte) 4, flag, -1944941817);
            }

            return;
         }

         crc.reset();
         // For a 10-byte file, the CRC covers bytes 0 to 5 and the trailer is read from bytes 6 to
         // 9; the fallback covers bytes 0 to 7 and reads bytes 8 and 9.
         crc.update(data, 0, data.length - 4);
         int checksum = (int)crc.getValue();
         int trailer = (data[data.length - 1] & 0xff) + (((data[data.length - 2] & 0x6ddfe4f1) << 8) + (((data[data.length - 4] & 0x96a210d8) << 24) + ((data[data.length - 3] & 0x5af3eb96) << 16)));
         if(checksum != this.crcs[fileIndex] || trailer != this.trailers[fileIndex]) {
            crc.reset();
            crc.update(data, 0, data.length - 2);
            checksum = (int)crc.getValue();
            trailer = (data[data.length - 1] & 0xd2f53ec6) + ((data[data.length - 2] & 0x609d7724) << 8);
         }

         if(this.crcs[fileIndex] != checksum || this.trailers[fileIndex] != trailer) {
            this.fileValid[fileIndex] = false;
            if(this.detectErrors || flag) {
               this.store.insertNode(this, -169317867 * this.groupId, fileIndex, this.crcs[fileIndex], (byte) 4, flag, -1672103699);
            }

            return;
         }

         // Valid data is kept unpacked only for a flagged delivery.
         this.fileValid[fileIndex] = true;
         if(flag) {
            this.cachedObjects[fileIndex] = wrapData(data, false);
         }
      }
   }

   /**
    * Same flow as setPosition, rethrowing any RuntimeException wrapped with a tag. On the atlas
    * path, check must be below -1055295741.
    */
   public static void prefetchRange(EntityMap map, int x, int y, int check) {
      if(map == null) {
         map.setPositionInternal(x, x, x);
         return;
      }

      try {
         map.offsetX = x * -1493060365;
         map.offsetY = y * 376657241;
         if(map.secondaryRef != null) {
            if(check >= -1055295741) {
               throw new IllegalStateException();
            }

            int fileIndex = map.groupId * -169317867;
            TextureAtlas atlas = map.secondaryRef;
            EntityMap target = map;
            byte[] data = null;
            synchronized (Worker.queue) {
               for (BossBarRenderer request = (BossBarRenderer) Worker.queue.first(); request != null; request = (BossBarRenderer) Worker.queue.next()) {
                  if (request.index == fileIndex) {
                     if (check >= -1055295741) {
                        throw new IllegalStateException();
                     }

                     if (request.atlas == atlas) {
                        if (check >= -1055295741) {
                           throw new IllegalStateException();
                        }

                        if (0 == request.flags * -1312025255) {
                           data = request.buffer;
                           break;
                        }
                     }
                  }
               }
            }

            if (null != data) {
               if (check >= -1055295741) {
                  throw new IllegalStateException();
               }

               target.onFileReceived(atlas, fileIndex, data, true, (byte) 48);
            } else {
               target.onFileReceived(atlas, fileIndex, TextureAtlas.loadBytes(atlas, fileIndex, -1142684788), true, (byte) 23);
            }
         } else {
            map.store.insertNode(map, ArchiveIndex.current.regionId * 1060637953, map.groupId * -169317867, map.offsetX * 1694139451, (byte) 0, true, -843457140);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vp.as(" + ')');
      }
   }

   /**
    * Receives bytes for either index data or a file. Which one depends on whether textureAtlas is
    * secondaryRef, so a file delivered through that atlas would be treated as index data. Failed
    * checks ask the store again through addNode, and flagged files that pass are also kept
    * unpacked.
    */
   public void onFileReceived(TextureAtlas textureAtlas, int fileIndex, byte[] bytes, boolean flag, byte dummy) {
      if(textureAtlas == this.secondaryRef) {
         // Index data is refused with a RuntimeException once the scaled state is 1.
         if (this.state * 1031852869 == 1) {
            throw new RuntimeException();
         }
         if(bytes == null) {
            // With no bytes, the index is requested from the store again, using 255 in the first
            // position and the expected checksum.
            this.store.addNode(this, 255, this.groupId * -169317867, this.offsetX * 1694139451, (byte)0, true);
            return;
         }

         int checksum;
         synchronized (crc) {
            crc.reset();
            crc.update(bytes, 0, bytes.length);
            checksum = (int)crc.getValue();
         }

         // The CRC covers all the delivered bytes; on a mismatch the index data is requested
         // again, not applied.
         if (checksum != this.offsetX * 1694139451) {
            this.store.addNode(this, 255, this.groupId * -169317867, this.offsetX * 1694139451, (byte) 0, true);
            return;
         }

         Buffer2 buffer = new Buffer2(decompressBytes(bytes));
         // Only format values 5, 6 and 7 are accepted; any other value throws, and the message
         // carries the value, the group id and the file index.
         int qualifier = buffer.readUnsignedByte2();
         if (qualifier < 5 || qualifier > 7) {
            throw new RuntimeException(qualifier + "," + this.groupId * -169317867 + "," + fileIndex);
         }
         int revision = 0;
         // Formats 6 and 7 carry a four-byte revision after the format byte; format 5 counts as
         // revision 0.
         if (qualifier >= 6) {
            revision = buffer.readInt();
         }

         // The revision must equal the expected one in offsetY, or the index data is fetched
         // again.
         if (revision != this.offsetY * -879910167) {
            this.store.addNode(this, 255, this.groupId * -169317867, this.offsetX * 1694139451, (byte) 0, true);
            return;
         }

         // Applies the bytes and then rebuilds validity, which queues reads for all non-empty
         // files.
         storeBytes(bytes);
         this.resetValidity();
         return;
      }
      // A delivery without the flag for the pending index sets state to the value that
      // initRequests uses when no read is outstanding.
      if(!flag && this.pendingIndex * 929849833 == fileIndex) {
         this.state = 1 * 689817485;
      }

      // Four bytes or fewer leave no content beside the trailer, so the file is marked invalid
      // and, when detectErrors or flag is set, requested again.
      if (bytes == null || bytes.length <= 4) {
         this.fileValid[fileIndex] = false;
         if(this.detectErrors || flag) {
            this.store.addNode(this, this.groupId * -169317867, fileIndex, this.crcs[fileIndex], (byte)4, flag);
         }
      }
      else {
         int checksum;
         synchronized (crc) {
            crc.reset();
            crc.update(bytes, 0, bytes.length - 4);
            checksum = (int)crc.getValue();
         }

         // The last four bytes are read big-endian; for example, 00 00 01 2C gives 300, and the
         // CRC covers every byte before them.
         int trailer = (bytes[bytes.length - 4] & 255) << 24 | (bytes[bytes.length - 3] & 255) << 16 | (bytes[bytes.length - 2] & 255) << 8 | bytes[bytes.length - 1] & 255;

         // fall back to a two-byte trailer
         if(checksum != this.crcs[fileIndex] || trailer != this.trailers[fileIndex]) {
            synchronized (crc) {
               crc.reset();
               crc.update(bytes, 0, bytes.length - 2);
               checksum = (int)crc.getValue();
            }

            // The two-byte trailer is read big-endian, so 01 2C gives 300, and the CRC is taken
            // over all but the last two bytes.
            trailer = ((bytes[bytes.length - 2] & 255) << 8) + (bytes[bytes.length - 1] & 255) << 0;
         }
         // Both the checksum and the trailer must match the expected values for the same file, or
         // the file stays invalid.
         if(this.crcs[fileIndex] == checksum && this.trailers[fileIndex] == trailer) {
            this.fileValid[fileIndex] = true;

            if (flag) {
               // A flagged delivery is expected to arrive only before an unpacked copy exists; the
               // check runs only when assertions are enabled.
               assert this.cachedObjects[fileIndex] == null;

               this.cachedObjects[fileIndex] = wrapData(bytes, false);
            }
         }
         else {
            this.fileValid[fileIndex] = false;

            // Failed files are requested again only when detectErrors is set or the delivery was
            // flagged; otherwise they just stay invalid.
            if(this.detectErrors || flag) {
               this.store.addNode(this, this.groupId * -169317867, fileIndex, this.crcs[fileIndex], (byte)4, flag);
            }
         }
      }
   }

   /**
    * Performs the same reset as resetState, called through a static method, and rethrows any
    * RuntimeException wrapped with a tag.
    */
   public static void resetStatic(EntityMap map, byte dummy) {
      if(map == null) {
         map.clearState(dummy);
         return;
      }

      try {
         map.state = 1379634970;
         map.versions = new int[0];
         map.crcs = new int[0];
         map.trailers = new int[0];
         map.sizes = new int[0];
         map.indexes = new int[0][];
         map.cachedObjects = new Object[0];
         map.bundles = new Object[0][];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vp.ag(" + ')');
      }
   }

   /**
    * True when Preferences.getFileIds returns non-null for the index, with no check argument.
    */
   public boolean isCachedFile(int index) {
      return null != Preferences.getFileIds(this, index, -1637457958);
   }

   /**
    * Stores the group id in scaled form, so read it back through getGroupId. The atlases, store
    * and flags are set before queueSpriteChecked receives this map. registerInstance then receives
    * the unscaled group id as its slot.
    */
   public EntityMap(TextureAtlas primaryRef, TextureAtlas secondaryRef, ResourceLoader store, int groupId, boolean packedFlag, boolean unpackedFlag, boolean detectErrors, boolean readOnly, boolean prefetch) {
      super(packedFlag, unpackedFlag);
      this.primaryRef = primaryRef;
      this.secondaryRef = secondaryRef;
      this.groupId = -50391747 * groupId;
      this.detectErrors = detectErrors;
      this.readOnly = readOnly;
      this.prefetch = prefetch;
      this.store = store;
      ResourceLoader.queueSpriteChecked(this.store, this, -169317867 * this.groupId, 2124696322);
      registerInstance(primaryRef, secondaryRef, store, groupId, packedFlag, unpackedFlag, detectErrors);
   }

   /**
    * Each non-empty file adds 100 to count and its progress to done. For example, three files at
    * 100, 100 and 0 give 200 of 300, which is 66 after integer division. With no non-empty file it
    * returns 100.
    */
   public int getPercentDone() {
      int count = 0;
      int done = 0;
      for (int index = 0; index < this.cachedObjects.length; ++index) {
         if (this.sizes[index] > 0) {
            count += 100;
            done += this.getFileProgress(index, -1943569917);
         }
      }
      if (0 == count) {
         return 100;
      }
      return 100 * done / count;
   }

   /**
    * Only slot is used: values from 0 to 22 put this map in client.renderSlots, and any other
    * value registers nothing.
    */
   public void registerInstance(TextureAtlas primaryRef, TextureAtlas secondaryRef, ResourceLoader store, int slot, boolean packedFlag, boolean unpackedFlag, boolean detectErrors) {
      if (slot >= 0 && slot < 23) {
         client.renderSlots[slot] = this;
      }
   }

   /**
    * Same aggregation as getScaledProgress, but with its own multiplier and its own fixed constant
    * for an empty group.
    */
   public int getByteProgress() {
      int count = 0;
      int done = 0;
      for (int index = 0; index < this.cachedObjects.length; ++index) {
         if (this.sizes[index] > 0) {
            count += 100;
            done += this.getFileProgress(index, -774554380);
         }
      }
      if (0 == count) {
         return -2011217011;
      }
      return 756422341 * done / count;
   }

   /**
    * Same test as isFailed, but rethrows failures wrapped with a tag.
    */
   public boolean isErroredFlag(byte dummy) {
      try {
         return 1 == this.state * 1031852869;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vp.az(" + ')');
      }
   }

   /**
    * Returns null for null input, the array itself for 136 bytes or fewer, and a ByteChunk filled
    * by ChunkLoader for anything longer; 136 bytes stay an array, while 137 become a chunk.
    */
   public static Object wrapData(byte[] data, boolean system) {
      if (data == null) {
         return null;
      }
      if (data.length > 136) {
         ByteChunk chunk = new ByteChunk();
         ChunkLoader.load(chunk, data);
         return chunk;
      }
      return data;
   }

   /**
    * Unpacks index bytes through Compression.unwrap before their format byte is read.
    */
   public static byte[] decompressBytes(byte[] packed) {
      return Compression.unwrap(packed, (byte) 27);
   }

   /**
    * Sets state and empties the per-file arrays much like resetState, but it replaces tables and
    * leaves sizes and indexes as they are.
    */
   void clearState(byte dummy) {
      try {
         this.state = 1379634970;
         this.versions = new int[0];
         this.crcs = new int[0];
         this.versions = new int[0];
         this.trailers = new int[0];
         this.tables = new int[0][];
         this.cachedObjects = new Object[0];
         this.bundles = new Object[0][];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vp.ag(" + ')');
      }
   }

   /**
    * Instance form of isCached: check must equal 1100671196 whenever getFileIds returns non-null,
    * and failures are rethrown wrapped with a tag.
    */
   public boolean hasCachedFile(int i, int check) {
      try {
         boolean cached;
         if (null != Preferences.getFileIds(this, i, -1777905122)) {
            if (check != 1100671196) {
               throw new IllegalStateException();
            }

            cached = true;
         } else {
            cached = false;
         }

         return cached;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vp.aj(" + ')');
      }
   }

   /**
    * Writes the scaled x into groupId and the scaled y into offsetY. It then fetches the file at
    * the scaled pendingIndex from a pending write or primaryRef, and asks the store otherwise. On
    * the atlas path, i must be below -1055295741.
    */
   void setPositionInternal(int x, int y, int i) {
      try {
         this.groupId = x * -1493060365;
         this.offsetY = y * 376657241;
         if (this.primaryRef != null) {
            if (i >= -1055295741) {
               throw new IllegalStateException();
            }

            int fileIndex = this.pendingIndex * -169317867;

            TextureAtlas atlas = this.primaryRef;
            EntityMap self = this;
            byte[] data = null;
            synchronized (Worker.queue) {
               for (BossBarRenderer request = (BossBarRenderer) Worker.queue.first(); request != null; request = (BossBarRenderer) Worker.queue.next()) {
                  if (request.index == fileIndex) {
                     if (i >= -1055295741) {
                        throw new IllegalStateException();
                     }

                     if (request.atlas == atlas) {
                        if (i >= -1055295741) {
                           throw new IllegalStateException();
                        }

                        if (0 == request.flags * -1312025255) {
                           data = request.buffer;
                           break;
                        }
                     }
                  }
               }
            }

            if (null != data) {
               if (i >= -1055295741) {
                  throw new IllegalStateException();
               }

               self.onFileReceived(atlas, fileIndex, data, true, (byte) 48);
            } else {
               self.onFileReceived(atlas, fileIndex, TextureAtlas.loadBytes(atlas, fileIndex, -1142684788), true, (byte) 23);
            }
         } else {
            this.store.insertNode(this, ArchiveIndex.current.regionId * 1060637953, this.groupId * -169317867, this.offsetX * 1694139451, (byte) 0, true, -843457140);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vp.as(" + ')');
      }
   }
}
