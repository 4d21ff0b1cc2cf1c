/*
 * Drives ambient sound effects that play on a plane, based on the distance between two 3D points.
 * The settings give each effect an outer range and an inner radius, plus a seed id for a primary
 * sound. An optional Buffer lists sample ids from which a secondary sound is picked at random
 * whenever delayTimer runs out. On each update, a volume is worked out from the distance and base
 * volume. Running sounds are then retargeted to that volume, or new ones are made through
 * createSound, which adds their handles to Caches.soundCache. Fade sweeps ease both sounds toward
 * zero, release any that read zero, and let the updateAll loops unlink effects whose sounds are
 * both gone.
 */
package unnamed;

import net.runelite.api.AmbientSoundEffect;

public abstract class AbstractSoundEffect extends LinkedNode implements AmbientSoundEffect {
   /**
    * Easing mode passed to setTargetWith when both sounds are faded to zero because the updates
    * are disabled or the base volume is 0.
    */
   static final EaseMode defaultSoundSource;
   /**
    * Shared list of registered effects. registerSound and enqueue add to it, and the updateAll
    * loops walk it and call onStop on finished effects.
    */
   static final LinkedList activeSounds;
   static final int MARKER_LOW = 62;
   static final int MARKER_HIGH = 77;
   /**
    * Kept in scaled form: the constructor multiplies the argument by a constant, and getPlane,
    * getPlaneValue, getPlaneIndex and getPlaneAlt multiply by one other constant when reading it.
    */
   final int plane;
   /**
    * Countdown to the next secondary sound. Each update subtracts the elapsed amount while no
    * secondary is playing. It is redrawn from the buffer's start and end after a new secondary is
    * tried.
    */
   int delayTimer;
   /**
    * Outer range derived from settings.offsetX. A distance above it fades both sounds out instead
    * of setting their volume.
    */
   int maxValue;
   /**
    * Inner radius derived from settings.offsetY. It marks the near edge of the band over which
    * volume is eased.
    */
   int currentValue;
   /**
    * Holds the sample ids for the secondary sound and the start and end bounds for delayTimer. It
    * may be null, and then no secondary sound is ever made.
    */
   Buffer soundData;
   /**
    * While true, updates only run the fade sweep. The flag goes back to false once that sweep
    * reports that both sounds are gone.
    */
   boolean released = false;
   /**
    * Sound made from soundInfo.seed with mode -1. It is kept and retargeted on each update until a
    * sweep finds its level at 0.
    */
   SmoothedValue primarySound;
   /**
    * Sound made from a random buffer sample with mode 0. While it has a handle, updates retarget
    * it and the delay timer is not run.
    */
   SmoothedValue secondarySound;
   /**
    * Source of the seed id, the offsets that give maxValue and currentValue, and the storage whose
    * easing values every retarget uses.
    */
   RenderSettings soundInfo;

   static {
      defaultSoundSource = EaseMode.DEFAULT;
      activeSounds = new LinkedList();
   }

   /**
    * Applies settings and buffer independently, so a null argument leaves its fields unchanged and
    * one part can be updated alone. check must be negative or IllegalStateException is thrown. The
    * constructor passes -49.
    */
   void setSoundInfo(RenderSettings settings, Buffer buffer, byte check) {
      try {
         if (null != settings) {
            if (check >= 0) {
               throw new IllegalStateException();
            }

            this.soundInfo = settings;
            // The range fields are not the raw offsets. Each is passed through Position.shiftUp7
            // and stored in the scaled form that the update methods read back for their distance
            // tests.
            this.maxValue = Position.shiftUp7(1535961601 * settings.offsetX, 346918112) * -1362786097;
            this.currentValue = Position.shiftUp7(-2063946921 * settings.offsetY, 1426498609) * 788580739;
         }

         if (buffer != null) {
            this.soundData = buffer;
         }

      } catch (RuntimeException e) {
         // Any RuntimeException, including the guard's IllegalStateException, is rethrown through
         // ErrorWrapper.wrap with a short location tag.
         throw ErrorWrapper.wrap(e, "dw.at(" + ')');
      }
   }

   /**
    * Same assignment as setSoundInfo, without the check guard or exception wrapping. Null
    * arguments still leave their fields unchanged.
    */
   void assignSound(RenderSettings settings, Buffer buffer) {
      if (null != settings) {
         this.soundInfo = settings;
         this.maxValue = Position.shiftUp7(1535961601 * settings.offsetX, -182725428) * -1362786097;
         this.currentValue = Position.shiftUp7(-2063946921 * settings.offsetY, 1850738940) * 788580739;
      }

      if (buffer != null) {
         this.soundData = buffer;
      }

   }

   /**
    * Another copy of the settings and buffer assignment with the same null handling. Only the
    * second argument to Position.shiftUp7 differs.
    */
   void assignSoundAlt(RenderSettings settings, Buffer buffer) {
      if (null != settings) {
         this.soundInfo = settings;
         this.maxValue = Position.shiftUp7(1535961601 * settings.offsetX, 217170018) * -1362786097;
         this.currentValue = Position.shiftUp7(-2063946921 * settings.offsetY, -200153630) * 788580739;
      }

      if (buffer != null) {
         this.soundData = buffer;
      }

   }

   /**
    * Builds a playable sound for a registry id, or returns null. The registry count minus one
    * picks which lookup branch is used. The clip is wrapped in a SmoothedValue at the given volume
    * and mode, and the result is kept only if that wrapper holds a handle. check equal to 56 makes
    * the type-0 branch and the no-handle case throw instead.
    */
   SmoothedValue createSound(int id, int volume, int mode, byte check) {
      try {
         // Example: a count of 1 gives type 0, so lookup.first is used with an output chosen by
         // Timer.select from AudioOutput.active. A count of 2 gives type 1 and lookup.second. Any
         // other count ends in null.
         int type = Registries.registry.count(id, -1637846082) - 1;
         Lookups lookup = Lookups.find(Registries.registry, id, type);
         if (null != lookup) {
            SoundClip archive;
            if (type == 0) {
               if (check == 56) {
                  throw new IllegalStateException();
               }

               archive = lookup.first(Timer.select(AudioOutput.active, 197040242));
            } else {
               if (type != 1) {
                  return null;
               }

               archive = lookup.second();
            }

            SmoothedValue sound = new SmoothedValue(archive, volume, mode);
            if (sound.getHandleAt(120041229) == null) {
               if (check == 56) {
                  throw new IllegalStateException();
               } else {
                  return null;
               }
            } else {
               // The handle added here is removed again by releaseSound once a sweep sees the
               // sound's level at 0. Each sound returned from this method has its handle
               // registered.
               Caches.soundCache.add(sound.getHandleAt(120041229));
               return sound;
            }
         } else {
            return null;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dw.an(" + ')');
      }
   }

   /**
    * Returns maxValue read through the same multiplier that the update methods use in their
    * distance test.
    */
   int getMaxValue(int check) {
      try {
         return this.maxValue * -1766162897;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dw.br(" + ')');
      }
   }

   /**
    * Returns currentValue read through the same multiplier that the update methods compare against
    * maxValue.
    */
   int getCurrentValue(int check) {
      try {
         return this.currentValue * -875852501;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dw.bm(" + ')');
      }
   }

   /**
    * describe, describeShort and describeFull each return the superclass toString text, the same
    * text the toString override yields when no exception occurs.
    */
   public String describe() {
      return super.toString();
   }

   public String describeShort() {
      return super.toString();
   }

   public String describeFull() {
      return super.toString();
   }

   /**
    * Delegates stopping to the subclass update with a fixed argument. What stopping does is
    * defined there.
    */
   public void stop() {
      this.update(-380921692);
   }

   /**
    * Hooks for concrete effects. Of these abstract methods, only update is called in this class,
    * by stop.
    */
   abstract int getVolumeStep(int check);

   abstract int getPriority(int check);

   abstract int getVolume(int check);

   abstract int computeCurve(int check);

   abstract void resetState();

   abstract void clearState();

   abstract void resetAll();

   abstract void releaseState();

   abstract void update(int check);

   abstract int getState();

   abstract int getStateMode();

   abstract int getStateFlag();

   abstract int getStateIndex();

   abstract int getStateCount();

   abstract int getStateExtra();

   abstract int getStateAlt();

   abstract int getStateLast();

   abstract int getStateOther();

   /**
    * Puts the effect on activeSounds so that the updateAll loops poll it and unlink it once its
    * sounds are gone. For a non-null effect, enqueue does the same without exception wrapping.
    */
   public static void registerSound(AbstractSoundEffect effect, int check) {
      if (effect == null) {
         effect.releaseSelf(check);
      } else {
         try {
            LinkedList.insert(activeSounds, effect);
         } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "dw.bx(" + ')');
         }
      }
   }

   @Override
   public int getSoundEffectId() {
      return this.soundInfo.seed * -1727985133;
   }

   @Override
   public int[] getBackgroundSoundEffectIds() {
      return this.soundData.samples;
   }

   /**
    * Fade-and-release sweep: renderAll first eases both sounds toward 0, and then any sound whose
    * current level reads 0 has its cache handle released and its field cleared. Returns true only
    * when neither sound remains. For example, a primary at level 0 with no secondary is released
    * and the result is true. check must exceed 836200180 whenever a secondary exists or the
    * primary is gone, and every caller here passes a larger value.
    */
   public static boolean isFinishedStatic(AbstractSoundEffect effect, int check) {
      if (effect == null) {
         effect.isFinishedInt(check);
      }

      try {
         renderAll(effect, 1411566915);
         // The handle is released before the field is cleared, because releaseSound needs the
         // sound to find it.
         if (null != effect.primarySound && effect.primarySound.readCurrent(332372396) == 0) {
            releaseSound(effect, effect.primarySound, 826643967);
            effect.primarySound = null;
         }

         if (null != effect.secondarySound) {
            if (check <= 836200180) {
               throw new IllegalStateException();
            }

            if (effect.secondarySound.readCurrent(-97982290) == 0) {
               if (check <= 836200180) {
                  throw new IllegalStateException();
               }

               releaseSound(effect, effect.secondarySound, 826643967);
               effect.secondarySound = null;
            }
         }

         if (null == effect.primarySound) {
            if (check <= 836200180) {
               throw new IllegalStateException();
            }

            if (effect.secondarySound == null) {
               if (check <= 836200180) {
                  throw new IllegalStateException();
               }

               // True is the signal that the updateAll loops use to unlink the effect and that the
               // update methods use to clear released.
               return true;
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dw.aw(" + ')');
      }
   }

   /**
    * Same sweep as isFinishedStatic, without a check guard or exception wrapping: fade, release
    * any sound at 0, and report whether both are gone.
    */
   public static boolean isReleasable(AbstractSoundEffect effect) {
      if (effect == null) {
         effect.isDone();
      }

      renderAll(effect, 1086047683);
      if (null != effect.primarySound && effect.primarySound.readCurrent(-612117624) == 0) {
         releaseSound(effect, effect.primarySound, 826643967);
         effect.primarySound = null;
      }

      if (null != effect.secondarySound && effect.secondarySound.readCurrent(-1424071566) == 0) {
         releaseSound(effect, effect.secondarySound, 826643967);
         effect.secondarySound = null;
      }

      return null == effect.primarySound && effect.secondarySound == null;
   }

   public static int getSoundIdOf(AbstractSoundEffect effect, int check) {
      if (effect == null) {
         return effect.getSoundIdRaw(check);
      } else {
         try {
            // Returns the primary sound id, or -1 when no settings are present, which matches the
            // -1 that the update methods treat as having no primary sound.
            return effect.soundInfo != null ? effect.soundInfo.seed * -1727985133 : -1;
         } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "dw.bc(" + ')');
         }
      }
   }

   /**
    * Undoes createSound's registration by removing the sound's handle from Caches.soundCache. A
    * null sound, or one without a handle, leaves the cache unchanged. check must equal 826643967
    * once the sound is non-null, and every call in this class passes that value.
    */
   public static void releaseSound(AbstractSoundEffect effect, SmoothedValue sound, int check) {
      if (effect == null) {
         effect.releaseSoundInst(sound, check);
      } else {
         try {
            if (null != sound) {
               if (check != 826643967) {
                  throw new IllegalStateException();
               }

               if (sound.getHandleAt(120041229) != null) {
                  Caches.soundCache.remove(sound.getHandleAt(120041229));
               }
            }

         } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "dw.bn(" + ')');
         }
      }
   }

   /**
    * Calls the inherited unlink and wraps failures. The updateAll loops call this once
    * isFinishedStatic reports that both sounds are gone.
    */
   public void onStop() {
      try {
         super.unlink();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dw.gr(" + ')');
      }
   }

   /**
    * onStopSafe, onStopQuiet and onStopFull call the same inherited unlink without exception
    * wrapping.
    */
   public void onStopSafe() {
      super.unlink();
   }

   public void onStopQuiet() {
      super.unlink();
   }

   public void onStopFull() {
      super.unlink();
   }

   /**
    * Static per-update routine with the same order of steps as updateVolume: release handling, the
    * early exit when there is nothing to play, the fade-out when disabled, the range test, then
    * the primary sound, the secondary sound and the delay timer. The multipliers it reads the
    * fields with differ in several places.
    */
   public static void playWithDelay(AbstractSoundEffect effect, int x1, int y1, int z1, int x2, int y2, int z2, int elapsed, boolean enabled) {
      if (effect == null) {
         effect.onStop();
      } else {
         // Base volume is fetched on every call. A zero value sends control to the fade-out
         // branch, the same as a false enabled flag.
         int baseVolume = TickSource.nextTick((byte)45);
         if (effect.released) {
            if (isFinishedStatic(effect, 905272872)) {
               effect.released = false;
            }

         } else {
            if (-1 == -1727985133 * effect.soundInfo.seed) {
               if (null != effect.soundData) {
                  if (effect.soundData.samples == null) {
                     return;
                  }
               }
            }

            if (baseVolume != 0 && enabled) {
               int distance = Geometry.distance(x1, y1, z1, x2, y2, z2, 201966252);
               if (distance > effect.maxValue * -1766162897) {
                  renderAll(effect, 1808612347);
               } else {
                  double factor;
                  if (effect.currentValue * -875852501 < effect.maxValue * -1331620499) {
                     factor = Interpolator.ease(effect.maxValue * -1766162897 - distance, effect.maxValue * 49196164 - effect.currentValue * -875852501, effect.soundInfo.storage.getSourceAt(730244766), (byte)64);
                  } else {
                     factor = 1.0D;
                  }

                  // ceil keeps any positive factor from rounding down to silence. For example, a
                  // factor of 0.1 with a base of 25 gives ceil(2.5) = 3.
                  int volume = (int)Math.ceil(factor * (double)baseVolume);
                  if (null != effect.primarySound) {
                     drawSoundInstance(effect, effect.primarySound, volume, baseVolume, (byte)90);
                  } else if (effect.soundInfo.seed * -1615483551 >= 0) {
                     if (volume > 0) {
                        effect.primarySound = effect.createSound(-1989997505 * effect.soundInfo.seed, volume, -1, (byte)107);
                     }
                  }

                  if (effect.secondarySound != null) {
                     if (effect.secondarySound.getHandleAt(120041229) != null) {
                        drawSoundInstance(effect, effect.secondarySound, volume, baseVolume, (byte)82);
                        return;
                     }
                  }

                  if (null != effect.soundData) {
                     if (effect.soundData.samples != null) {
                        effect.delayTimer -= elapsed * 1652054587;
                        if (effect.delayTimer * -861698674 <= 0) {
                           if (volume > 0) {
                              // Math.random is below 1.0, so the index stays between 0 and length
                              // − 1. For example, 3 samples and a random value of 0.7 pick index
                              // 2.
                              effect.secondarySound = effect.createSound(effect.soundData.samples[(int)(Math.random() * (double)effect.soundData.samples.length)], volume, 0, (byte)-71);
                              if (null != effect.secondarySound) {
                                 effect.secondarySound.setTargetWith(volume, baseVolume, TransitionTarget.indexOf(effect.soundInfo.storage, -1398242749), effect.soundInfo.storage.getOwnerAt((byte)62), -1389908939);
                                 SmoothedValue.update(effect.secondarySound, (byte)-63);
                              }

                              effect.delayTimer = Rng.nextDelay(effect.soundData.start * 1380628973, -1823764067 * effect.soundData.end, 1414496214) * -1511514849;
                           }
                        }
                     }
                  }

               }
            } else {
               // Both sounds are only retargeted to 0 here, not released. A later fade sweep
               // releases them once their level reads 0.
               if (null != effect.primarySound) {
                  effect.primarySound.setTargetWith(0, baseVolume, 1239063122, defaultSoundSource, 676113529);
                  SmoothedValue.update(effect.primarySound, (byte)-89);
               }

               if (null != effect.secondarySound) {
                  effect.secondarySound.setTargetWith(0, baseVolume, -1611420403, defaultSoundSource, -195666947);
                  SmoothedValue.update(effect.secondarySound, (byte)26);
               }

            }
         }
      }
   }

   /**
    * Static form of updateVolume, taking the effect as an argument and reading every field through
    * the same multipliers, so the behaviour described there applies here step for step.
    */
   public static void playSound(AbstractSoundEffect effect, int x1, int y1, int z1, int x2, int y2, int z2, int elapsed, boolean enabled) {
      if (effect == null) {
         effect.enqueue();
      } else {
         int baseVolume = TickSource.nextTick((byte)-7);
         if (effect.released) {
            if (isFinishedStatic(effect, 978640030)) {
               effect.released = false;
            }

         } else {
            // A seed reading -1 means no primary sound can be made. If a buffer exists with no
            // samples, nothing can play at all, so the method returns early.
            if (-1 == -1727985133 * effect.soundInfo.seed) {
               if (null != effect.soundData) {
                  if (effect.soundData.samples == null) {
                     return;
                  }
               }
            }

            if (baseVolume != 0 && enabled) {
               int distance = Geometry.distance(x1, y1, z1, x2, y2, z2, -1877872796);
               if (distance > effect.maxValue * -1766162897) {
                  renderAll(effect, 2038043865);
               } else {
                  double factor;
                  if (effect.currentValue * -875852501 < effect.maxValue * -1766162897) {
                     factor = Interpolator.ease(effect.maxValue * -1766162897 - distance, effect.maxValue * -1766162897 - effect.currentValue * -875852501, effect.soundInfo.storage.getSourceAt(984296783), (byte)64);
                  } else {
                     factor = 1.0D;
                  }

                  int volume = (int)Math.ceil(factor * (double)baseVolume);
                  if (null != effect.primarySound) {
                     drawSoundInstance(effect, effect.primarySound, volume, baseVolume, (byte)12);
                  } else if (effect.soundInfo.seed * -1727985133 >= 0) {
                     if (volume > 0) {
                        effect.primarySound = effect.createSound(-1727985133 * effect.soundInfo.seed, volume, -1, (byte)61);
                     }
                  }

                  if (effect.secondarySound != null) {
                     if (effect.secondarySound.getHandleAt(120041229) != null) {
                        drawSoundInstance(effect, effect.secondarySound, volume, baseVolume, (byte)23);
                        return;
                     }
                  }

                  if (null != effect.soundData) {
                     if (effect.soundData.samples != null) {
                        effect.delayTimer -= elapsed * 1652054587;
                        if (effect.delayTimer * 371683059 <= 0) {
                           if (volume > 0) {
                              effect.secondarySound = effect.createSound(effect.soundData.samples[(int)(Math.random() * (double)effect.soundData.samples.length)], volume, 0, (byte)-12);
                              if (null != effect.secondarySound) {
                                 effect.secondarySound.setTargetWith(volume, baseVolume, TransitionTarget.indexOf(effect.soundInfo.storage, -100460695), effect.soundInfo.storage.getOwnerAt((byte)8), -587619717);
                                 SmoothedValue.update(effect.secondarySound, (byte)-107);
                              }

                              effect.delayTimer = Rng.nextDelay(effect.soundData.start * 1861224747, -1823764067 * effect.soundData.end, 1840907776) * 1652054587;
                           }
                        }
                     }
                  }

               }
            } else {
               if (null != effect.primarySound) {
                  // Fade-out for a disabled or zero-volume update. Each live sound gets target 0
                  // with fixed argument 150 and defaultSoundSource, and is then stepped once.
                  effect.primarySound.setTargetWith(0, baseVolume, 150, defaultSoundSource, -356348602);
                  SmoothedValue.update(effect.primarySound, (byte)-94);
               }

               if (null != effect.secondarySound) {
                  effect.secondarySound.setTargetWith(0, baseVolume, 150, defaultSoundSource, 876507658);
                  SmoothedValue.update(effect.secondarySound, (byte)24);
               }

            }
         }
      }
   }

   /**
    * Steps the sound, retargets it to volume and base volume using the storage of soundInfo, and
    * steps it again, so the new target is applied within the same call.
    */
   public static void drawSoundAtOrigin(AbstractSoundEffect effect, SmoothedValue sound, int volume, int baseVolume) {
      if (effect == null) {
         effect.getPlaneValue();
      }

      SmoothedValue.update(sound, (byte)5);
      sound.updateTo(volume, baseVolume, effect.soundInfo.storage, 1921728525);
      SmoothedValue.update(sound, (byte)16);
   }

   /**
    * The update methods call this for a sound that is already playing. It runs update, updateTo
    * and update in that order and wraps any RuntimeException. soundInfo must be set because its
    * storage is passed to updateTo.
    */
   public static void drawSoundInstance(AbstractSoundEffect effect, SmoothedValue sound, int volume, int baseVolume, byte check) {
      if (effect == null) {
         effect.drawSoundBy(sound, volume, volume, check);
      } else {
         try {
            SmoothedValue.update(sound, (byte)36);
            sound.updateTo(volume, baseVolume, effect.soundInfo.storage, 1877069434);
            SmoothedValue.update(sound, (byte)11);
         } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "dw.am(" + ')');
         }
      }
   }

   /**
    * Copies count ints from source at sourceOffset into target at targetOffset after Checks.verify
    * and Copies.verifyCopy accept the pair. The copy runs only after both ranges are checked
    * against each holder's size. A successful copy marks target as modified. A range that does not
    * fit ends in a RuntimeException, which is wrapped before leaving the method.
    */
   public static void copyRegion(IntArrayHolder source, IntArrayHolder target, int sourceOffset, int targetOffset, int count, int check) {
      try {
         Checks.verify(source, 301090434);
         Copies.verifyCopy(target, source.kind, (byte)-22);
         int sourceLength = source.size(-2137488650);
         int targetLength = target.size(-214843922);
         if (-1 == count) {
            if (check <= 664753940) {
               throw new IllegalStateException();
            }

            // A count of -1 means "to the end of source". For example, a size of 10 with
            // sourceOffset 3 gives count 7.
            count = source.size(-1337154478) - sourceOffset;
         }

         if (0 != count) {
            if (check <= 664753940) {
               return;
            }

            // Copying a holder onto itself at the same offset would change nothing, so it returns
            // without copying.
            if (target == source) {
               if (check <= 664753940) {
                  return;
               }

               if (sourceOffset == targetOffset) {
                  if (check <= 664753940) {
                     return;
                  }

                  return;
               }
            }

            // Both ranges must lie fully inside their holders. For example, source length 10 with
            // offset 8 and count 5 reaches 13, which is past the end, so the copy is refused.
            if (sourceOffset >= 0 && count + sourceOffset <= sourceLength) {
               if (check <= 664753940) {
                  throw new IllegalStateException();
               }

               if (targetOffset >= 0) {
                  if (check <= 664753940) {
                     throw new IllegalStateException();
                  }

                  if (count + targetOffset <= targetLength) {
                     ArrayUtils.copy(source, sourceOffset, target, targetOffset, count, -2142246254);
                     target.modified = true;
                     return;
                  }

                  if (check <= 664753940) {
                     return;
                  }
               }
            }

            throw new RuntimeException();
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dw.aj(" + ')');
      }
   }

   /**
    * Subtracts a fixed offset from Curves.attenuate and clamps at 0, so any result below the
    * offset becomes 0.
    */
   static int attenuationDelta(int x1, int y1, int z1, int x2, int y2, int z2) {
      return Math.max(Curves.attenuate(x1, y1, z1, x2, y2, z2, -1277969903) - 232842550, 0);
   }

   /**
    * Same clamp with an offset of 64. For example, an attenuation of 100 gives 36, and 40 gives 0.
    */
   static int attenuationBase(int x1, int y1, int z1, int x2, int y2, int z2) {
      return Math.max(Curves.attenuate(x1, y1, z1, x2, y2, z2, -1373185982) - 64, 0);
   }

   /**
    * Identical to attenuationBase: Curves.attenuate minus 64, clamped at 0.
    */
   static int attenuation(int x1, int y1, int z1, int x2, int y2, int z2) {
      return Math.max(Curves.attenuate(x1, y1, z1, x2, y2, z2, -1589544329) - 64, 0);
   }

   /**
    * Instance form of the fade-and-release sweep. It returns true only when neither sound remains
    * after zero-level sounds are released.
    */
   boolean isDone() {
      renderAll(this, 1062476384);
      if (null != this.primarySound && this.primarySound.readCurrent(-873369617) == 0) {
         releaseSound(this, this.primarySound, 826643967);
         this.primarySound = null;
      }

      if (null != this.secondarySound && this.secondarySound.readCurrent(-44216448) == 0) {
         releaseSound(this, this.secondarySound, 826643967);
         this.secondarySound = null;
      }

      return null == this.primarySound && this.secondarySound == null;
   }

   /**
    * Same sweep as isDone: fade through renderAll, release and clear any sound reading 0, then
    * report whether both are gone.
    */
   boolean checkDone() {
      renderAll(this, 1572990823);
      if (null != this.primarySound && this.primarySound.readCurrent(1017513061) == 0) {
         releaseSound(this, this.primarySound, 826643967);
         this.primarySound = null;
      }

      if (null != this.secondarySound && this.secondarySound.readCurrent(-1439076916) == 0) {
         releaseSound(this, this.secondarySound, 826643967);
         this.secondarySound = null;
      }

      return null == this.primarySound && this.secondarySound == null;
   }

   /**
    * Begins with the same renderAll fade as isFinishedStatic and wraps any RuntimeException with
    * the same location tag.
    */
   boolean isFinishedInt(int check) {
      try {
         renderAll(this, 1411566915);
         if (null != this.secondarySound && this.primarySound.readCurrent(332372396) == 0) {
            releaseSound(this, this.primarySound, 826643967);
            this.primarySound = null;
         }

         if (null != this.primarySound) {
            if (check <= 836200180) {
               throw new IllegalStateException();
            }

            if (this.primarySound.readCurrent(-97982290) == 0) {
               if (check <= 836200180) {
                  throw new IllegalStateException();
               }

               releaseSound(this, this.secondarySound, 826643967);
               this.primarySound = null;
            }
         }

         if (null == this.primarySound) {
            if (check <= 836200180) {
               throw new IllegalStateException();
            }

            if (this.primarySound == null) {
               if (check <= 836200180) {
                  throw new IllegalStateException();
               }

               return true;
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dw.aw(" + ')');
      }
   }

   /**
    * Per-update volume control for this effect. The listener position (x1, y1, z1) and the source
    * position (x2, y2, z2) give a distance. That distance picks between fading out, retargeting or
    * creating the primary sound, and running the secondary timer. elapsed drives only the
    * secondary timer, and enabled false is handled like a zero base volume.
    */
   void updateVolume(int x1, int y1, int z1, int x2, int y2, int z2, int elapsed, boolean enabled) {
      int baseVolume = TickSource.nextTick((byte)59);
      // A released effect does not play. It only sweeps, and it becomes playable again once both
      // sounds have faded and been released.
      if (this.released) {
         if (isFinishedStatic(this, 1293879766)) {
            this.released = false;
         }

      } else {
         // No primary id and a buffer with no samples means there is nothing to play. A null
         // buffer does not return here, but with seed -1 and no buffer the steps below make no
         // sound either.
         if (-1 == -1727985133 * this.soundInfo.seed) {
            if (null != this.soundData) {
               if (this.soundData.samples == null) {
                  return;
               }
            }
         }

         if (baseVolume != 0 && enabled) {
            // Beyond the outer range, renderAll fades both sounds toward 0 and nothing new is made
            // on this update.
            int distance = Geometry.distance(x1, y1, z1, x2, y2, z2, -1699666983);
            if (distance > this.maxValue * -1766162897) {
               renderAll(this, 1903028359);
            } else {
               double factor;
               // Interpolator.ease receives how far inside the outer range the listener is and the
               // width of the band between the range and the inner radius. For example, a range of
               // 1000, a radius of 200 and a distance of 600 pass 400 and 800. The else branch
               // covers a radius not below the range, where that width would be zero or negative,
               // and uses full volume.
               if (this.currentValue * -875852501 < this.maxValue * -1766162897) {
                  factor = Interpolator.ease(this.maxValue * -1766162897 - distance, this.maxValue * -1766162897 - this.currentValue * -875852501, this.soundInfo.storage.getSourceAt(2069009348), (byte)64);
               } else {
                  factor = 1.0D;
               }

               int volume = (int)Math.ceil(factor * (double)baseVolume);
               if (null != this.primarySound) {
                  drawSoundInstance(this, this.primarySound, volume, baseVolume, (byte)50);
               } else if (this.soundInfo.seed * -1727985133 >= 0) {
                  if (volume > 0) {
                     this.primarySound = this.createSound(-1727985133 * this.soundInfo.seed, volume, -1, (byte)69);
                  }
               }

               // A secondary that still holds a handle is retargeted, and the method returns, so
               // the delay timer counts down only while no secondary is playing.
               if (this.secondarySound != null) {
                  if (this.secondarySound.getHandleAt(120041229) != null) {
                     drawSoundInstance(this, this.secondarySound, volume, baseVolume, (byte)79);
                     return;
                  }
               }

               if (null != this.soundData) {
                  if (this.soundData.samples != null) {
                     // The elapsed amount is subtracted in the timer's stored form, and the
                     // comparison reads the timer back through another constant.
                     this.delayTimer -= elapsed * 1652054587;
                     if (this.delayTimer * 371683059 <= 0) {
                        // At volume 0 the timer is left at or below zero, so a secondary starts on
                        // the first later update that has a positive volume.
                        if (volume > 0) {
                           this.secondarySound = this.createSound(this.soundData.samples[(int)(Math.random() * (double)this.soundData.samples.length)], volume, 0, (byte)-18);
                           if (null != this.secondarySound) {
                              // A new secondary takes its easing values from
                              // TransitionTarget.indexOf and the storage's owner entry, then gets
                              // one update step so it starts moving at once.
                              this.secondarySound.setTargetWith(volume, baseVolume, TransitionTarget.indexOf(this.soundInfo.storage, 528015592), this.soundInfo.storage.getOwnerAt((byte)14), -224308325);
                              SmoothedValue.update(this.secondarySound, (byte)-77);
                           }

                           // The next delay is drawn by Rng.nextDelay between the buffer's start
                           // and end. It is reset only after an attempt to make a secondary, even
                           // if createSound returned null.
                           this.delayTimer = Rng.nextDelay(this.soundData.start * 1861224747, -1823764067 * this.soundData.end, -913992954) * 1652054587;
                        }
                     }
                  }
               }

            }
         } else {
            // Disabled or zero base volume: both sounds are eased to 0 with fixed argument 150 and
            // are not released here. The fade sweep releases them later.
            if (null != this.primarySound) {
               this.primarySound.setTargetWith(0, baseVolume, 150, defaultSoundSource, 321215234);
               SmoothedValue.update(this.primarySound, (byte)-20);
            }

            if (null != this.secondarySound) {
               this.secondarySound.setTargetWith(0, baseVolume, 150, defaultSoundSource, 1681895998);
               SmoothedValue.update(this.secondarySound, (byte)12);
            }

         }
      }
   }

   /**
    * Same decisions as updateVolume, inside an exception wrapper. check must equal -317896765, and
    * any other value makes the method throw IllegalStateException or return early at one of the
    * guarded points.
    */
   void updateVolumeChecked(int x1, int y1, int z1, int x2, int y2, int z2, int elapsed, boolean enabled, int check) {
      try {
         int baseVolume = TickSource.nextTick((byte)18);
         if (this.released) {
            if (check != -317896765) {
               throw new IllegalStateException();
            }

            if (isFinishedStatic(this, 2028765609)) {
               if (check != -317896765) {
                  throw new IllegalStateException();
               }

               this.released = false;
            }

            // A released effect returns right after its sweep, matching the empty else path in
            // updateVolume.
            return;
         }

         if (-1 == -1727985133 * this.soundInfo.seed) {
            if (check != -317896765) {
               throw new IllegalStateException();
            }

            if (null != this.soundData) {
               if (check != -317896765) {
                  throw new IllegalStateException();
               }

               if (this.soundData.samples == null) {
                  if (check != -317896765) {
                     return;
                  }

                  return;
               }
            }
         }

         if (baseVolume != 0) {
            if (check != -317896765) {
               throw new IllegalStateException();
            }

            if (enabled) {
               int distance = Geometry.distance(x1, y1, z1, x2, y2, z2, -2135106240);
               if (distance > this.maxValue * -1766162897) {
                  renderAll(this, 1940029505);
                  return;
               }

               double factor;
               if (this.currentValue * -875852501 < this.maxValue * -1766162897) {
                  if (check != -317896765) {
                     return;
                  }

                  factor = Interpolator.ease(this.maxValue * -1766162897 - distance, this.maxValue * -1766162897 - this.currentValue * -875852501, this.soundInfo.storage.getSourceAt(900016178), (byte)64);
               } else {
                  factor = 1.0D;
               }

               int volume = (int)Math.ceil(factor * (double)baseVolume);
               if (null != this.primarySound) {
                  if (check != -317896765) {
                     throw new IllegalStateException();
                  }

                  drawSoundInstance(this, this.primarySound, volume, baseVolume, (byte)117);
               } else if (this.soundInfo.seed * -1727985133 >= 0) {
                  if (check != -317896765) {
                     return;
                  }

                  if (volume > 0) {
                     if (check != -317896765) {
                        throw new IllegalStateException();
                     }

                     this.primarySound = this.createSound(-1727985133 * this.soundInfo.seed, volume, -1, (byte)-22);
                  }
               }

               if (this.secondarySound != null) {
                  if (check != -317896765) {
                     return;
                  }

                  if (this.secondarySound.getHandleAt(120041229) != null) {
                     if (check != -317896765) {
                        return;
                     }

                     drawSoundInstance(this, this.secondarySound, volume, baseVolume, (byte)9);
                     return;
                  }
               }

               if (null != this.soundData) {
                  if (check != -317896765) {
                     return;
                  }

                  if (this.soundData.samples != null) {
                     if (check != -317896765) {
                        throw new IllegalStateException();
                     }

                     this.delayTimer -= elapsed * 1652054587;
                     if (this.delayTimer * 371683059 <= 0) {
                        if (check != -317896765) {
                           throw new IllegalStateException();
                        }

                        if (volume > 0) {
                           this.secondarySound = this.createSound(this.soundData.samples[(int)(Math.random() * (double)this.soundData.samples.length)], volume, 0, (byte)102);
                           if (null != this.secondarySound) {
                              this.secondarySound.setTargetWith(volume, baseVolume, TransitionTarget.indexOf(this.soundInfo.storage, -651765444), this.soundInfo.storage.getOwnerAt((byte)31), 1100996272);
                              SmoothedValue.update(this.secondarySound, (byte)-69);
                           }

                           this.delayTimer = Rng.nextDelay(this.soundData.start * 1861224747, -1823764067 * this.soundData.end, -1658390328) * 1652054587;
                        }
                     }
                  }
               }

               // Returning here skips the fade-out tail below, which runs only when baseVolume is
               // 0 or enabled is false.
               return;
            }

            if (check != -317896765) {
               throw new IllegalStateException();
            }
         }

         if (null != this.primarySound) {
            this.primarySound.setTargetWith(0, baseVolume, 150, defaultSoundSource, 2053763897);
            SmoothedValue.update(this.primarySound, (byte)-47);
         }

         if (null != this.secondarySound) {
            this.secondarySound.setTargetWith(0, baseVolume, 150, defaultSoundSource, -137855803);
            SmoothedValue.update(this.secondarySound, (byte)-88);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dw.ak(" + ')');
      }
   }

   /**
    * Follows the same order of steps as updateVolume: release handling, early exit, range test,
    * volume, primary sound, secondary sound with delay timer, and fade-out. Several fields are
    * read through different multipliers.
    */
   void updateVolumeAlt(int x1, int y1, int z1, int x2, int y2, int z2, int elapsed, boolean enabled) {
      int baseVolume = TickSource.nextTick((byte)97);
      if (this.released) {
         if (isFinishedStatic(this, 2112160538)) {
            this.released = false;
         }

      } else {
         if (-1 == 1161259135 * this.soundInfo.seed) {
            if (null != this.soundData) {
               if (this.soundData.samples == null) {
                  return;
               }
            }
         }

         if (baseVolume != 0 && enabled) {
            int distance = Geometry.distance(x1, y1, z1, x2, y2, z2, 1047750096);
            if (distance > this.maxValue * -1766162897) {
               renderAll(this, 1676105596);
            } else {
               double factor;
               if (this.currentValue * 1973474334 < this.maxValue * 2074955993) {
                  factor = Interpolator.ease(this.maxValue * -1616992666 - distance, this.maxValue * -918204251 - this.currentValue * -875852501, this.soundInfo.storage.getSourceAt(1809335950), (byte)64);
               } else {
                  factor = 1.0D;
               }

               int volume = (int)Math.ceil(factor * (double)baseVolume);
               if (null != this.primarySound) {
                  drawSoundInstance(this, this.primarySound, volume, baseVolume, (byte)32);
               } else if (this.soundInfo.seed * -1727985133 >= 0) {
                  if (volume > 0) {
                     this.primarySound = this.createSound(-1727985133 * this.soundInfo.seed, volume, -1, (byte)11);
                  }
               }

               if (this.secondarySound != null) {
                  if (this.secondarySound.getHandleAt(120041229) != null) {
                     drawSoundInstance(this, this.secondarySound, volume, baseVolume, (byte)4);
                     return;
                  }
               }

               if (null != this.soundData) {
                  if (this.soundData.samples != null) {
                     this.delayTimer -= elapsed * 1652054587;
                     if (this.delayTimer * 371683059 <= 0) {
                        if (volume > 0) {
                           this.secondarySound = this.createSound(this.soundData.samples[(int)(Math.random() * (double)this.soundData.samples.length)], volume, 0, (byte)5);
                           if (null != this.secondarySound) {
                              this.secondarySound.setTargetWith(volume, baseVolume, TransitionTarget.indexOf(this.soundInfo.storage, 1655368514), this.soundInfo.storage.getOwnerAt((byte)19), -1330803375);
                              SmoothedValue.update(this.secondarySound, (byte)-2);
                           }

                           this.delayTimer = Rng.nextDelay(this.soundData.start * 1861224747, -1823764067 * this.soundData.end, -1694781495) * 1493326758;
                        }
                     }
                  }
               }

            }
         } else {
            if (null != this.primarySound) {
               this.primarySound.setTargetWith(0, baseVolume, 150, defaultSoundSource, 147272855);
               SmoothedValue.update(this.primarySound, (byte)-56);
            }

            if (null != this.secondarySound) {
               this.secondarySound.setTargetWith(0, baseVolume, 150, defaultSoundSource, 119456063);
               SmoothedValue.update(this.secondarySound, (byte)8);
            }

         }
      }
   }

   void releaseSelf(int check) {
      try {
         // With no settings there is no storage to ease with, so neither sound is touched.
         if (this.soundInfo == null) {
            if (check > 721877044) {
               ;
            }
         } else {
            TransitionTarget storage = this.soundInfo.storage;
            if (null != this.primarySound) {
               if (check <= 721877044) {
                  throw new IllegalStateException();
               }

               this.primarySound.setTargetWith(0, this.secondarySound.readCurrent(-2079214722), TransitionTarget.countOf(storage, (byte)-26), storage.getSourceAt(-1868524944), -667286928);
               SmoothedValue.update(this.primarySound, (byte)-38);
            }

            if (null != this.primarySound) {
               if (check <= 721877044) {
                  throw new IllegalStateException();
               }

               this.secondarySound.setTargetWith(0, this.secondarySound.readCurrent(-36021692), TransitionTarget.countOf(storage, (byte)57), storage.getSourceAt(358370578), -372632873);
               SmoothedValue.update(this.primarySound, (byte)23);
            }

         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dw.ah(" + ')');
      }
   }

   void renderSelf(int check) {
      try {
         // Without soundInfo this returns with both sounds unchanged.
         if (this.soundInfo == null) {
            if (check > 721877044) {
               ;
            }
         } else {
            TransitionTarget storage = this.soundInfo.storage;
            if (null != this.primarySound) {
               if (check <= 721877044) {
                  throw new IllegalStateException();
               }

               this.primarySound.setTargetWith(0, this.secondarySound.readCurrent(-2079214722), TransitionTarget.countOf(storage, (byte)-26), storage.getSourceAt(-1868524944), -667286928);
               SmoothedValue.update(this.secondarySound, (byte)-38);
            }

            if (null != this.secondarySound) {
               if (check <= 721877044) {
                  throw new IllegalStateException();
               }

               this.primarySound.setTargetWith(0, this.secondarySound.readCurrent(-36021692), TransitionTarget.countOf(storage, (byte)57), storage.getSourceAt(358370578), -372632873);
               SmoothedValue.update(this.primarySound, (byte)23);
            }

         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dw.ah(" + ')');
      }
   }

   /**
    * Same step, retarget and step sequence as drawSoundInstance, using this effect's storage and
    * without exception wrapping.
    */
   void renderSound(SmoothedValue sound, int volume, int baseVolume) {
      SmoothedValue.update(sound, (byte)-7);
      sound.updateTo(volume, baseVolume, this.soundInfo.storage, 2008698017);
      SmoothedValue.update(sound, (byte)-3);
   }

   /**
    * Instance counterpart of drawSoundInstance: step, updateTo with this effect's storage, step,
    * with failures wrapped under the same location tag.
    */
   void drawSoundBy(SmoothedValue sound, int volume, int baseVolume, byte check) {
      try {
         SmoothedValue.update(sound, (byte)36);
         sound.updateTo(volume, baseVolume, this.soundInfo.storage, 1877069434);
         SmoothedValue.update(sound, (byte)11);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dw.am(" + ')');
      }
   }

   /**
    * Instance counterpart of releaseSound. It calls discard on Caches.soundCache instead of
    * remove, under the same check rule.
    */
   void releaseSoundInst(SmoothedValue sound, int check) {
      try {
         if (null != sound) {
            if (check != 826643967) {
               throw new IllegalStateException();
            }

            if (sound.getHandleAt(120041229) != null) {
               Caches.soundCache.discard(sound.getHandleAt(120041229));
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dw.bn(" + ')');
      }
   }

   /**
    * Fades each live sound to 0 starting from its current level. The easing values come from
    * TransitionTarget.countOf and storage.getTargetAt, and each sound is stepped once. Sounds are
    * kept, so a later sweep must release them.
    */
   void refreshSounds() {
      if (this.soundInfo == null) {
         ;
      } else {
         TransitionTarget storage = this.soundInfo.storage;
         if (null != this.primarySound) {
            this.primarySound.setTargetWith(0, this.primarySound.readCurrent(-1620503145), TransitionTarget.countOf(storage, (byte)-45), storage.getTargetAt(388328350), -676047776);
            SmoothedValue.update(this.primarySound, (byte)-35);
         }

         if (null != this.secondarySound) {
            this.secondarySound.setTargetWith(0, this.secondarySound.readCurrent(1251441133), TransitionTarget.countOf(storage, (byte)8), storage.getTargetAt(760323860), -1426355550);
            SmoothedValue.update(this.secondarySound, (byte)31);
         }

      }
   }

   /**
    * Adds this effect to activeSounds without a null test or exception wrapping.
    */
   void enqueue() {
      LinkedList.insert(activeSounds, this);
   }

   /**
    * Same fade of both live sounds as refreshSounds. Only the extra arguments passed to the
    * storage lookups differ.
    */
   void refreshSoundsAlt() {
      if (this.soundInfo == null) {
         ;
      } else {
         TransitionTarget storage = this.soundInfo.storage;
         if (null != this.primarySound) {
            this.primarySound.setTargetWith(0, this.primarySound.readCurrent(1338975808), TransitionTarget.countOf(storage, (byte)60), storage.getTargetAt(255981186), -875112930);
            SmoothedValue.update(this.primarySound, (byte)-54);
         }

         if (null != this.secondarySound) {
            this.secondarySound.setTargetWith(0, this.secondarySound.readCurrent(-1909691864), TransitionTarget.countOf(storage, (byte)-22), storage.getTargetAt(-689636019), 1811085276);
            SmoothedValue.update(this.secondarySound, (byte)19);
         }

      }
   }

   /**
    * A third copy of the refreshSounds fade: each live sound is retargeted to 0 from its current
    * level and stepped once.
    */
   void refreshSoundsOther() {
      if (this.soundInfo == null) {
         ;
      } else {
         TransitionTarget storage = this.soundInfo.storage;
         if (null != this.primarySound) {
            this.primarySound.setTargetWith(0, this.primarySound.readCurrent(-1061610803), TransitionTarget.countOf(storage, (byte)71), storage.getTargetAt(-1034878819), 1959552651);
            SmoothedValue.update(this.primarySound, (byte)-10);
         }

         if (null != this.secondarySound) {
            this.secondarySound.setTargetWith(0, this.secondarySound.readCurrent(-604338632), TransitionTarget.countOf(storage, (byte)4), storage.getTargetAt(-769246965), 90498914);
            SmoothedValue.update(this.secondarySound, (byte)0);
         }

      }
   }

   @Override
   public int getPlane() {
      return this.plane * 1995575523;
   }

   int getPlaneValue() {
      return 1995575523 * this.plane;
   }

   int getPlaneIndex() {
      return 1995575523 * this.plane;
   }

   int getPlaneAlt(int check) {
      try {
         return 1995575523 * this.plane;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dw.bp(" + ')');
      }
   }

   int getPlaneRaw() {
      return -654753858 * this.plane;
   }

   /**
    * Stores plane in scaled form and applies settings and buffer through setSoundInfo with a
    * negative check, so its guard passes. When samples exist, delayTimer starts from a delay drawn
    * between the buffer's start and end. Without samples, the timer keeps its default of 0.
    */
   AbstractSoundEffect(int plane, RenderSettings settings, Buffer buffer) {
      this.plane = -2052082485 * plane;
      this.setSoundInfo(settings, buffer, (byte)-49);
      if (this.soundData != null && null != this.soundData.samples) {
         this.delayTimer = Rng.nextDelay(buffer.start * 1861224747, buffer.end * -1823764067, 749176852) * 1652054587;
      }

   }

   int getMaxRaw() {
      return this.maxValue * -1766162897;
   }

   int getMaxScaled() {
      return this.maxValue * 55320627;
   }

   int getSoundIdRaw(int check) {
      try {
         return this.soundInfo != null ? this.soundInfo.offsetY * -1727985133 : -1;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dw.bc(" + ')');
      }
   }

   int getCurrentScaled() {
      return this.currentValue * 267687475;
   }

   /**
    * Polls each registered effect once and unlinks, through onStop, those whose sweep reports both
    * sounds gone. After onStop, the loop takes its next entry from the list's own iteration state,
    * not from the unlinked node.
    */
   static void updateAllFirst() {
      for(AbstractSoundEffect effect = (AbstractSoundEffect)activeSounds.first(); effect != null; effect = (AbstractSoundEffect)activeSounds.next()) {
         if (isFinishedStatic(effect, 1040567269)) {
            effect.onStop();
         }
      }

   }

   /**
    * Same polling loop as updateAllFirst, differing only in the check value passed to
    * isFinishedStatic.
    */
   static void updateAllSecond() {
      for(AbstractSoundEffect effect = (AbstractSoundEffect)activeSounds.first(); effect != null; effect = (AbstractSoundEffect)activeSounds.next()) {
         if (isFinishedStatic(effect, 1389470177)) {
            effect.onStop();
         }
      }

   }

   /**
    * Same polling loop. Each effect found finished is unlinked through onStop.
    */
   static void updateAllThird() {
      for(AbstractSoundEffect effect = (AbstractSoundEffect)activeSounds.first(); effect != null; effect = (AbstractSoundEffect)activeSounds.next()) {
         if (isFinishedStatic(effect, 931809131)) {
            effect.onStop();
         }
      }

   }

   /**
    * Same polling loop, with another check value above the threshold of isFinishedStatic.
    */
   static void updateAllFourth() {
      for(AbstractSoundEffect effect = (AbstractSoundEffect)activeSounds.first(); effect != null; effect = (AbstractSoundEffect)activeSounds.next()) {
         if (isFinishedStatic(effect, 1046166903)) {
            effect.onStop();
         }
      }

   }

   public static void releaseAll(ListHolder list) {
      if (list == null) {
         list.clear();
      } else {
         // Passes each element, by index from 0, to Nodes.unlink. list.size is read again on every
         // pass, and the list itself is not cleared here.
         for(int i = 0; i < list.size(-397813111); ++i) {
            Nodes.unlink((Nodes)Lists.get(list, i, 2106234288), 1639521935);
         }

      }
   }

   /**
    * Fade step shared by the sweeps and the out-of-range branch. Each live sound gets target 0
    * starting from its current reading, with easing values from the storage of soundInfo, and is
    * stepped once. Without soundInfo it does nothing. check must exceed 721877044 when a sound
    * exists, and every caller here passes a larger value.
    */
   public static void renderAll(AbstractSoundEffect effect, int check) {
      if (effect == null) {
         effect.renderSelf(check);
      }

      try {
         if (effect.soundInfo == null) {
            if (check <= 721877044) {
               return;
            }

            return;
         }

         TransitionTarget storage = effect.soundInfo.storage;
         if (null != effect.primarySound) {
            if (check <= 721877044) {
               throw new IllegalStateException();
            }

            effect.primarySound.setTargetWith(0, effect.primarySound.readCurrent(-2079214722), TransitionTarget.countOf(storage, (byte)-26), storage.getTargetAt(-1868524944), -667286928);
            SmoothedValue.update(effect.primarySound, (byte)-38);
         }

         if (null != effect.secondarySound) {
            if (check <= 721877044) {
               throw new IllegalStateException();
            }

            effect.secondarySound.setTargetWith(0, effect.secondarySound.readCurrent(-36021692), TransitionTarget.countOf(storage, (byte)57), storage.getTargetAt(358370578), -372632873);
            SmoothedValue.update(effect.secondarySound, (byte)23);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dw.ah(" + ')');
      }
   }

   /**
    * Releases the cache handle like releaseSound, without a check guard or wrapping. The effect's
    * sound fields are left as they are.
    */
   public static void stopWith(AbstractSoundEffect effect, SmoothedValue sound) {
      if (effect == null) {
         effect.stop();
      } else {
         if (null != sound) {
            if (sound.getHandleAt(120041229) != null) {
               Caches.soundCache.remove(sound.getHandleAt(120041229));
            }
         }

      }
   }

   @Override
   public String toString() {
      try {
         return super.toString();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dw.toString(" + ')');
      }
   }
}
