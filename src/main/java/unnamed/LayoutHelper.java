/*
 * Static helpers that share no state beyond one 64-entry cache. updateActor resolves a component's
 * width and height from its size modes and the parent size, then may mark it hovered, resize its
 * input field and queue a resize event. sendScriptPacket looks up a component, checks one of its
 * flag bits and writes a script action with mixed arguments into a length-prefixed packet that it
 * queues. checkBounds runs two Geometry.sameSide tests on a point, and shutdown sets game state 5.
 */
package unnamed;

public class LayoutHelper extends LinkedNode {
    static final int TILE_SIZE = 11;
    /**
     * Created with 64 entries in the static initializer; clearCache, resetCache and purgeCache
     * each clear it.
     */
    static LruCache cache;
    static int counter;

    public static void setSpriteLoader(Preferences loader) {
    }

    public static void setModelLoader(Preferences loader) {
    }

    public static void setTextureLoader(Preferences loader) {
    }

    public static void setAnimationLoader(Preferences loader) {
    }

    public static void clearCache() {
        cache.clear();
    }

    public static void resetCache() {
        cache.clear();
    }

    static void updateActor(WidgetComponent entity, int parentWidth, int parentHeight, boolean notify, ItemContainer interactions, EntityRegistry registry, short check) {
        try {
            // The sizes are read back in their multiplied form before the mode branches overwrite
            // them, so the notify step can tell whether either one changed.
            int oldX = 1115597881 * entity.width;
            int oldY = entity.height * 293773697;
            // Position modes: 0 absolute, 1 offset from the far edge, 2 fraction of the parent size (14-bit), 4 keep aspect ratio
            if (0 == entity.widthMode * -1966367247) {
                // Mode 0 copies the base size as it stands.
                entity.width = entity.baseWidth * 2070538269;
            } else if (1 == -1966367247 * entity.widthMode) {
                // Mode 1 takes the base from the parent size, for example a parent of 500 and a
                // base of 20 give 480.
                entity.width = (parentWidth - entity.baseWidth * 1523460725) * -1261469175;
            } else if (-1966367247 * entity.widthMode == 2) {
                // Each guard on check (a short) fires only when it is 255 or less, throwing or
                // returning before later steps.
                if (check <= 255) {
                    throw new IllegalStateException();
                }

                // Mode 2 reads the base as a fraction in 1/16384 steps: when the decoded base is
                // 8192 and parentWidth is 512, width is 8192 * 512 >> 14 = 256.
                entity.width = (-1261469175 * (entity.baseWidth * 1523460725 * parentWidth >> 14));
            }

            if (0 == entity.heightMode * 372143361) {
                entity.height = 2102819615 * entity.baseHeight;
            } else if (372143361 * entity.heightMode == 1) {
                if (check <= 255) {
                    throw new IllegalStateException();
                }

                entity.height = -1358979455 * (parentHeight - 549489055 * entity.baseHeight);
            } else if (2 == 372143361 * entity.heightMode) {
                if (check <= 255) {
                    throw new IllegalStateException();
                }

                entity.height = -1358979455 * (entity.baseHeight * 549489055 * parentHeight >> 14);
            }

            // Width mode 4 runs after the height pass, so it uses the resolved height: sizeX 4,
            // sizeY 3 and height 300 give width 400. When both modes are 4, the width uses the
            // height left from before this call.
            if (4 == entity.widthMode * -1966367247) {
                if (check <= 255) {
                    return;
                }

                entity.width = (-1261469175 * (entity.sizeX * 400524509 * (293773697 * entity.height) / (2089641037 * entity.sizeY)));
            }

            // Height mode 4 uses the width just resolved above, scaled by sizeY / sizeX.
            if (entity.heightMode * 372143361 == 4) {
                if (check <= 255) {
                    return;
                }

                entity.height = (-1358979455 * (entity.width * 1115597881 * (2089641037 * entity.sizeY) / (400524509 * entity.sizeX)));
            }

            // actionType 1337 makes this component the hovered entity in interactions.
            if (1337 == -90794217 * entity.actionType) {
                if (check <= 255) {
                    return;
                }

                interactions.hoveredEntity = entity;
            }

            // Type 12 components get their input field bounds set to the new width and height.
            if (12 == -1510882375 * entity.type) {
                entity.getInputField(-1720891802).setBoundsChecked(entity.width * 1115597881, entity.height * 293773697, -1834164345);
            }

            // With notify set, a labelled component queues a resize event built from its bounds
            // and label, unless neither width nor height changed.
            if (notify) {
                if (check <= 255) {
                    return;
                }

                if (entity.label != null) {
                    if (check <= 255) {
                        throw new IllegalStateException();
                    }

                    if (oldX == entity.width * 1115597881) {
                        if (check <= 255) {
                            throw new IllegalStateException();
                        }

                        if (oldY == entity.height * 293773697) {
                            return;
                        }

                        if (check <= 255) {
                            throw new IllegalStateException();
                        }
                    }

                    EntityRegistry.insertEntity(registry, SortKey.withArguments(Bounds.createState(entity, 1435437416), entity.label, (byte) 2).toEvent((byte) 73), 1697206599);
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pf.ag(" + ')');
        }
    }

    public static void purgeCache() {
        cache.clear();
    }

    static void sendScriptPacket(int widgetId, int childIndex, int slot, int value, Object[] args, byte check) {
        try {
            int skip = 0;
            // The component is found by widget id and child index; when there is none, nothing is
            // sent.
            WidgetComponent target = InputHandler.manager.lookup(widgetId, childIndex, (byte) -106);

            // skip is always 0, so both checks below always run.
            if (skip == 0) {
                if (check == 4) {
                    throw new IllegalStateException();
                }

                if (target == null) {
                    if (check == 4) {
                        return;
                    }

                    return;
                }
            }

            if (skip == 0) {
                int enabled;
                // Bit 23 of the component's flags must be set; otherwise the method returns
                // without building a packet.
                if (0 != (InputHandler.manager.getFlags(target, (byte) 0) >> 23 & 1)) {
                    if (check == 4) {
                        throw new IllegalStateException();
                    }

                    enabled = 1;
                } else {
                    enabled = 0;
                }

                int flag = enabled;
                if (flag == 0) {
                    if (check == 4) {
                        throw new IllegalStateException();
                    }

                    return;
                }
            }

            OutgoingPacket packet = EntryList.createDecoder(PacketType.SCRIPT_ACTION, client.packetWriter.cipher, (byte) 74);
            // Reserves a 2-byte length slot; start records the position after it, so the length
            // covers only the body.
            packet.buffer.writeShortLittle(0);
            int start = packet.buffer.position * 702114061;
            // Field order: value, slot, widget id, child index, then the arguments.
            packet.buffer.writeIntMixed(value, -1529732366);
            packet.buffer.writeShortLittle(slot);
            packet.buffer.writeIntMixed(widgetId, -701215652);
            packet.buffer.writeIntBig(childIndex, (byte) 22);
            Object[] values = args;

            for (int i = 0; i < values.length; ++i) {
                if (check == 4) {
                    throw new IllegalStateException();
                }

                Object arg = values[i];
                // Integers go as zigzag smart values and strings as C strings. An IntArrayHolder
                // goes as a smart count followed by its ints, or for any other kind by its objects
                // cast to String. null goes as a single 0 byte, and any other type writes nothing.
                if (arg instanceof Integer) {
                    if (check == 4) {
                        throw new IllegalStateException();
                    }

                    Buffer2.writeZigZagSmartStatic(packet.buffer, (Integer) arg, (byte) -49);
                } else if (arg instanceof String) {
                    if (check == 4) {
                        throw new IllegalStateException();
                    }

                    packet.buffer.writeCString((String) arg, (short) 25054);
                } else if (arg instanceof IntArrayHolder) {
                    if (check == 4) {
                        throw new IllegalStateException();
                    }

                    IntArrayHolder holder = (IntArrayHolder) arg;
                    int size = holder.size(231441325);
                    Buffer2.writeSmart(packet.buffer, size, -169584588);
                    int index;
                    if (ArrayKind.INT == holder.kind) {
                        if (check == 4) {
                            throw new IllegalStateException();
                        }

                        int[] ints = holder.getInts(-399979208);

                        for (index = 0; index < size; ++index) {
                            if (check == 4) {
                                throw new IllegalStateException();
                            }

                            Buffer2.writeZigZagSmartStatic(packet.buffer, ints[index], (byte) -48);
                        }
                    } else {
                        Object[] objects = holder.getObjects(1859895154);

                        for (index = 0; index < size; ++index) {
                            if (check == 4) {
                                throw new IllegalStateException();
                            }

                            packet.buffer.writeCString((String) objects[index], (short) 21661);
                        }
                    }
                } else if (null == arg) {
                    if (check == 4) {
                        throw new IllegalStateException();
                    }

                    Buffer2.writeByte(packet.buffer, 0, (byte) -21);
                }
            }

            // The number of bytes written since start is passed to writeShortAtOffsetChecked to
            // fill the length slot reserved earlier.
            packet.buffer.writeShortAtOffsetChecked(702114061 * packet.buffer.position - start, 2119019222);
            // The packet is only queued here; sending happens in the packet writer.
            client.packetWriter.enqueue(packet, -1301097035);

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pf.fl(" + ')');
        }
    }

    /**
     * Any attempt to instantiate throws, so the class is used only through its static members.
     */
    LayoutHelper() throws Throwable {
        throw new Error();
    }

    public static void shutdown(byte check) {
        try {
            // check is not used; the only effect is setting the game state to 5.
            client.setGameState(5);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pf.af(" + ')');
        }
    }

    public static boolean checkBounds(int x, int y, int x1, int y1, int x2, int y2, int x3, int y3, byte check) {
        try {
            // Tests the point against the edges from (x1, y1) to (x2, y2) and from (x2, y2) to
            // (x3, y3), stopping after the first if it fails.
            if (!Geometry.sameSide(x, y, x1, y1, x2, y2, (byte) 2)) {
                // On a failed first test only check -1 returns false; any other check value throws
                // here, and the throw is wrapped below.
                if (check != -1) {
                    throw new IllegalStateException();
                } else {
                    return false;
                }
            } else {
                return Geometry.sameSide(x, y, x2, y2, x3, y3, (byte) -118);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pf.af(" + ')');
        }
    }

    static {
        cache = new LruCache(64);
    }
}
