/*
 * Provides an abstract camera controller whose arithmetic and lifecycle hooks are left to
 * subclasses, plus static helpers for camera movement, coordinate packing and table lookups.
 * create() picks the concrete controller, and computeDeltaDefault forwards to the abstract
 * computeDelta. smoothCameraTo reads the client's camera pitch and yaw, steps each toward its
 * target, and writes both back through Vars.assignMasked. Several helpers rethrow any
 * RuntimeException wrapped by ErrorWrapper.wrap with a short tag.
 */
package unnamed;

public abstract class CameraController {
    static final int SLOT_COUNT = 41;
    static final int BASE_OFFSET = 160;
    static final int SHIFT = 7;

    public abstract int computeScaled(int value, int scale);

    public static void setAdjustedIndex(SpriteDef spriteDef, int index) {
        if (spriteDef == null) {
            spriteDef.initialize(index, index);
        }
        // The product is computed in int arithmetic, so large indexes wrap around silently.
        spriteDef.adjustedIndex = index * 761005750;
    }

    public static int packCoords(int x, int y, byte tag) {
        try {
            // x fills the bits above the low 8 and y is added unmasked, so x=3, y=5 gives
            // 768+5=773; a y outside 0–255 carries into x's bits.
            return (x << 8) + y;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "mh.az(" + ')');
        }
    }

    public abstract int combine(int a, int b);

    public static CameraController create() {
        try {
            // Any Throwable from building CameraControllerImpl, Errors included, makes the call
            // return a FallbackCameraController instead.
            return new CameraControllerImpl();
        } catch (Throwable e) {
            return new FallbackCameraController();
        }
    }

    public abstract int computeDelta(int a, int b, int c);

    /* Moves the camera pitch and yaw one step towards the targets,
     * taking the shorter way round for the yaw. */
    static final void smoothCameraTo(int x, int y, short t) {
        try {
            int targetPitch = CameraLimits.clampPitch(x, -181998943);
            int pitch = client.cameraPitch.getRaw((short) -28167);
            int yaw = client.cameraYaw.getRaw((short) -4430);
            if (pitch < targetPitch) {
                // IllegalStateException is a RuntimeException, so each of these throws is caught
                // below and rethrown wrapped with the tag.
                if (t == 255) {
                    throw new IllegalStateException();
                }
                // The step is a per-mille fraction of the remaining gap plus a fixed minimum; with
                // a speed product of 100 and a gap of 500 the fraction is 100*500/1000 = 50. The
                // check below keeps the minimum from carrying pitch past its target.
                pitch += CameraConfig.cameraSpeed * -463609277 * (targetPitch - pitch) / 1000 + Registry.cameraMinStep * 836632525;
                if (pitch > targetPitch) {
                    if (t == 255) {
                        throw new IllegalStateException();
                    }
                    pitch = targetPitch;
                }
            } else if (pitch > targetPitch) {
                if (t == 255) {
                    throw new IllegalStateException();
                }
                pitch -= -463609277 * CameraConfig.cameraSpeed * (pitch - targetPitch) / 1000 + Registry.cameraMinStep * 836632525;
                if (pitch < targetPitch) {
                    if (t == 255) {
                        throw new IllegalStateException();
                    }
                    pitch = targetPitch;
                }
            }

            int targetYaw = y & Vars.MASK;
            int deltaYaw = targetYaw - yaw;
            // A raw difference beyond ±8192 is shifted by one full turn, which flips its sign so
            // the turn goes the other way.
            if (deltaYaw > 8192) {
                if (t == 255) {
                    throw new IllegalStateException();
                }
                deltaYaw -= Vars.FULL_TURN;
            } else if (deltaYaw < -8192) {
                deltaYaw += Vars.FULL_TURN;
            }

            if (deltaYaw > 0) {
                if (t == 255) {
                    throw new IllegalStateException();
                }
                // Yaw uses the same proportional-plus-minimum step as pitch but is not clamped
                // here; overshoot is found afterwards.
                yaw += deltaYaw * (CameraConfig.cameraSpeed * -463609277) / 1000 + 836632525 * Registry.cameraMinStep;
            } else if (deltaYaw < 0) {
                if (t == 255) {
                    throw new IllegalStateException();
                }
                yaw -= 836632525 * Registry.cameraMinStep + -deltaYaw * (-463609277 * CameraConfig.cameraSpeed) / 1000;
            }

            // The gap left after the step is normalized the same way, so a sign opposite to
            // deltaYaw shows the step passed the target.
            int remainingYaw = targetYaw - yaw;
            if (remainingYaw > 8192) {
                if (t == 255) {
                    throw new IllegalStateException();
                }
                remainingYaw -= Vars.FULL_TURN;
            } else if (remainingYaw < -8192) {
                if (t == 255) {
                    throw new IllegalStateException();
                }
                remainingYaw += Vars.FULL_TURN;
            }
            // The step overshot the target: snap to it.
            if (remainingYaw < 0) {
                if (t == 255) {
                    throw new IllegalStateException();
                }
                if (deltaYaw > 0) {
                    yaw = targetYaw;
                    Vars.assignMasked(client.cameraPitch, pitch, -1499893710);
                    Vars.assignMasked(client.cameraYaw, yaw, -1273130461);
                    return;
                }
                if (t == 255) {
                    throw new IllegalStateException();
                }
            }
            // Mirror of the check above for a step taken in the negative direction.
            if (remainingYaw > 0 && deltaYaw < 0) {
                if (t == 255) {
                    throw new IllegalStateException();
                }
                yaw = targetYaw;
            }
            // Both values are stored only here or at the early return, so an exception earlier
            // leaves the client's camera unchanged.
            Vars.assignMasked(client.cameraPitch, pitch, -1499893710);
            Vars.assignMasked(client.cameraYaw, yaw, -1273130461);
            return;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "mh.ba(" + ')');
        }
    }

    public abstract void reset();

    public abstract void update();

    public static Glyph getEntryAt(TextBuffer table, int index) {
        // The entry is cast without a check; a non-Glyph entry raises ClassCastException.
        return (Glyph) table.entries.get(index);
    }

    public abstract void applyMode(byte mode);

    public static int getItemValue(ItemContainer manager, WidgetComponent item) {
        // The looked-up definition goes through ItemTransforms.transform; when that yields null,
        // the value comes from the item's flags instead.
        final ItemDefinition2 def = ItemTransforms.transform((ItemDefinition2) manager.entityTable.get(item.uid
                * 464145912), item.index * 63131743, 397306859);
        if (def != null) {
            return ItemDefinition2.getPrice(def, (byte) 63);
        }
        return item.flags * 1887401626;
    }

    public int computeDeltaDefault(int a, int b) {
        // Supplies a fixed third argument so callers need only two values.
        return computeDelta(a, b, -1162884564);
    }

    CameraController() {
    }

    static final int getFrameCount(byte tag) {
        try {
            return Velocity.countFrames(FrameSource.instance, -1960183053);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "mh.gv(" + ')');
        }
    }
}
