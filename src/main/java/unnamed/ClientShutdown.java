/*
 * Decodes count-prefixed lists of typed parameters from a Buffer2 into a NodeTable keyed by an
 * index read with readUnsignedMediumStatic, offers lookups that fall back to a caller-supplied
 * default, and tears down client state. The three readParams variants share one layout and differ
 * only in the constant arguments they pass, so a map filled by any of them can be read by the
 * getStringParam and getIntParam helpers. shutdown clears caches and resets subsystems first, then
 * closes each held component that is non-null, and rethrows any RuntimeException through
 * ErrorWrapper.wrap.
 */
package unnamed;

public class ClientShutdown {

	static final int TYPE_LONG = 2;

	static CacheEntry3[] entryPool;

	static final int TYPE_STRING = 1;

	// Reads a count-prefixed list of typed entries (1 = string, 2 = long, otherwise int).
	static final NodeTable readParams(Buffer2 key, NodeTable map) {
		// The leading byte is the entry count; a count of zero skips the loop and returns the
		// given map unchanged, or a new empty table when none was given.
		int count = key.readUnsignedByte(-346779531);
		// A caller-supplied map is filled in place and returned, so repeated calls can merge
		// several lists into one table; only a null map gets a new table, sized from the count
		// through PackedState.nextPowerOfTwo.
		if (map == null) {
			int size = PackedState.nextPowerOfTwo(count, 751476678);
			map = new NodeTable(size);
		}

		for (int i = 0; i < count; ++i) {
			// Each entry is a type byte, then the index, then a value whose width depends on the
			// type, so the three reads must stay in this order to keep the buffer aligned.
			int type = key.readUnsignedByte(-346779531);
			int index = Buffer2.readUnsignedMediumStatic(key, -758448158);
			BaseRenderer node;
			if (type == 1) {
				node = new ObjectNode(key.readStringChecked(717597091));
			} else if (type == 2) {
				node = new LongNode(key.readLong(-1407046780));
			} else {
				node = new IntegerNodeImpl(Buffer2.readIntBig(key, (byte)1));
			}

			// The decoded index, not the loop position, is the key that the getters later pass to
			// map.get.
			map.put(node, index);
		}

		return map;
	}

	public static double getDouble(Timer timer) {
		return timer.value;
	}

	/**
	 * Same layout and result as readParams; only the constant arguments passed to the buffer and
	 * sizing helpers differ.
	 */
	static final NodeTable readParamsAlt(Buffer2 key, NodeTable map) {
		int count = key.readUnsignedByte(-346779531);
		if (map == null) {
			int size = PackedState.nextPowerOfTwo(count, 688985698);
			map = new NodeTable(size);
		}
		for (int i = 0; i < count; ++i) {
			int type = key.readUnsignedByte(-346779531);
			int index = Buffer2.readUnsignedMediumStatic(key, -758448158);
			BaseRenderer node;
			if (type == 1) {
				node = new ObjectNode(key.readStringChecked(-1030484561));
			} else if (type == 2) {
				node = new LongNode(key.readLong(-1472281966));
			} else {
				node = new IntegerNodeImpl(Buffer2.readIntBig(key, (byte)1));
			}
			map.put(node, index);
		}
		return map;
	}

	/**
	 * Returns s when there is no map or no entry at index i; otherwise it expects the entry at i
	 * to be a string entry, as readParams writes for type 1.
	 */
	static String getStringParam4(NodeTable map, int i, String s) {
		if (null == map) {
			return s;
		} else {
			ObjectNode obj = (ObjectNode)map.get(i);
			if (null == obj) {
				return s;
			} else {
				return (String)obj.value;
			}
		}
	}

	/**
	 * Same layout and result as readParams, differing only in the constant arguments.
	 */
	static final NodeTable readParamsAlt2(Buffer2 key, NodeTable map) {
		int count = key.readUnsignedByte(-346779531);
		if (map == null) {
			int size = PackedState.nextPowerOfTwo(count, -1013348674);
			map = new NodeTable(size);
		}
		for (int i = 0; i < count; ++i) {
			int type = key.readUnsignedByte(-346779531);
			int index = Buffer2.readUnsignedMediumStatic(key, -758448158);
			BaseRenderer node;
			if (type == 1) {
				node = new ObjectNode(key.readStringChecked(1010928731));
			} else if (type == 2) {
				node = new LongNode(key.readLong(-876696519));
			} else {
				node = new IntegerNodeImpl(Buffer2.readIntBig(key, (byte)1));
			}
			map.put(node, index);
		}
		return map;
	}

	/**
	 * Returns i1 when the map or the entry at index i is absent; otherwise the int held by the
	 * IntegerNodeImpl, which readParams creates for any type code other than 1 and 2.
	 */
	static int getIntParam(NodeTable map, int i, int i1) {
		if (null == map) {
			return i1;
		} else {
			IntegerNodeImpl obj = (IntegerNodeImpl)map.get(i);
			if (null == obj) {
				return i1;
			} else {
				return obj.value;
			}
		}
	}

	public static void accumulateStat(Unit unit, int i) {
		if (unit == null) {
			unit.validate(i);
		}

		// The value read from unit.counter is added to slot i, so i must be a valid index into
		// unit.stats.
		int delta = unit.counter.readValue((byte) -1379519921);
		unit.stats[i] += delta;
	}

	/**
	 * Same lookup and defaulting as getIntParam.
	 */
	static int getIntParam2(NodeTable map, int i, int i1) {
		if (null == map) {
			return i1;
		} else {
			IntegerNodeImpl obj = (IntegerNodeImpl)map.get(i);
			if (null == obj) {
				return i1;
			} else {
				return obj.value;
			}
		}
	}

	/**
	 * Any attempt to construct an instance throws, so the class is used only through its static
	 * members.
	 */
	ClientShutdown() throws Throwable {
		throw new Error();
	}

	/**
	 * Same lookup and defaulting as getStringParam4.
	 */
	static String getStringParam2(NodeTable map, int i, String s) {
		if (null == map) {
			return s;
		} else {
			ObjectNode obj = (ObjectNode)map.get(i);
			if (null == obj) {
				return s;
			} else {
				return (String)obj.value;
			}
		}
	}

	/**
	 * Same lookup and defaulting as getStringParam4.
	 */
	static String getStringParam3(NodeTable map, int i, String s) {
		if (null == map) {
			return s;
		} else {
			ObjectNode obj = (ObjectNode)map.get(i);
			if (null == obj) {
				return s;
			} else {
				return (String)obj.value;
			}
		}
	}

	/**
	 * Same lookup and defaulting as getStringParam4.
	 */
	static String getStringParam(NodeTable map, int i, String s) {
		if (null == map) {
			return s;
		} else {
			ObjectNode obj = (ObjectNode)map.get(i);
			if (null == obj) {
				return s;
			} else {
				return (String)obj.value;
			}
		}
	}

	static final void shutdown(short s) {
		try {
			// Caches are cleared and subsystems reset before any held component is closed, so
			// nothing below runs until every clear and reset above has finished.
			Frame2.cache.clear();
			ViewportY.reset((short)-13093);
			SessionState.reset(-2075868347);
			SoundState.reset(-527717715);
			ColorPalette.cache.clear();
			TextureCache.reset(1495797727);
			Definition.primary.clear();
			Definition.secondary.clear();
			Definition.tertiary.clear();
			Group.reset(713674047);
			CollisionMap.flushCache(2037089252);
			StructDefinition.cache.clear();
			Channel.close((short)22388);
			EntityMap.flushAll(-1817923762);
			FrameSet.clearCaches(-1424033407);
			LightCache.reset(669177050);
			DataCache.reset(-1860656544);
			SequenceDefinition.modelCache.clear();
			SequenceDefinition.skinCache.clear();
			SequenceDefinition.frameCache.clear();
			RegionData.clearCaches(959307806);
			ObjectState.reset(-16711936);
			BufferHolder.pool.clear();
			PlayerState.secondary.clear();
			// The menu and chat objects are released rather than closed, and only when one is
			// currently set.
			if (null != MenuState.current) {
				if (s == 255) {
					return;
				}

				MenuState.current.release((byte)0);
			}

			if (null != ChatState.current) {
				if (s == 255) {
					throw new IllegalStateException();
				}

				ChatState.current.release((byte)0);
			}

			ListUtil.reset(-814519496);
			ScriptState.cache.clear();
			TaskState.reset(-1771558194);
			Cache.reset(-475788970);
			client.secondaryCache.clear();
			client.mainCache.clear();
			NetState.reset(-1519862708);
			// The input handler is stopped, not closed, before the rasterizer surface and the
			// remaining components.
			if (null != InputHandler.current) {
				if (s == 255) {
					throw new IllegalStateException();
				}

				InputHandler.current.stop((byte)-68);
			}

			// The surface is cast to SurfaceState before closing, so the close assumes it holds
			// that type.
			if (Rasterizer2.target.surface != null) {
				if (s == 255) {
					return;
				}

				((SurfaceState)Rasterizer2.target.surface).close((byte)28);
			}

			GlobalState.reset((byte)-81);
			InputState.handler.close((byte)-79);
			if (null != ConnectionState.current) {
				if (s == 255) {
					throw new IllegalStateException();
				}

				ConnectionState.current.close((byte)2);
			}

			// HostState, LoaderState, FallbackCameraController and HitState are closed whenever
			// present, with no check on s as the neighbouring blocks make.
			if (null != HostState.current) {
				HostState.current.close((byte)2);
			}

			if (MatrixCopier.current != null) {
				if (s == 255) {
					throw new IllegalStateException();
				}

				MatrixCopier.current.close((byte)2);
			}

			if (BufferState.current != null) {
				if (s == 255) {
					throw new IllegalStateException();
				}

				BufferState.current.close((byte)2);
			}

			if (null != WidgetState.current) {
				if (s == 255) {
					throw new IllegalStateException();
				}

				WidgetState.current.close((byte)2);
			}

			if (null != ConfigState.current) {
				if (s == 255) {
					throw new IllegalStateException();
				}

				ConfigState.current.close((byte)2);
			}

			if (null != BlockState.current) {
				if (s == 255) {
					throw new IllegalStateException();
				}

				BlockState.current.close((byte)2);
			}

			if (null != BufferState.secondary) {
				if (s == 255) {
					throw new IllegalStateException();
				}

				BufferState.secondary.close((byte)2);
			}

			if (BufferCodec.sharedSink != null) {
				if (s == 255) {
					throw new IllegalStateException();
				}

				BufferCodec.sharedSink.close((byte)2);
			}

			if (null != CacheState.current) {
				if (s == 255) {
					throw new IllegalStateException();
				}

				CacheState.current.close((byte)2);
			}

			if (ResourceState.current != null) {
				if (s == 255) {
					throw new IllegalStateException();
				}

				ResourceState.current.close((byte)2);
			}

			if (null != LoaderState.current) {
				LoaderState.current.close((byte)2);
			}

			if (CullState.current != null) {
				if (s == 255) {
					return;
				}

				CullState.current.close((byte)2);
			}

			if (AudioState.current != null) {
				if (s == 255) {
					throw new IllegalStateException();
				}

				AudioState.current.close((byte)2);
			}

			if (FogState.current != null) {
				if (s == 255) {
					throw new IllegalStateException();
				}

				FogState.current.close((byte)2);
			}

			if (null != ScreenState.current) {
				if (s == 255) {
					throw new IllegalStateException();
				}

				ScreenState.current.close((byte)2);
			}

			if (null != FallbackCameraController.current) {
				FallbackCameraController.current.close((byte)2);
			}

			if (HitState.current != null) {
				HitState.current.close((byte)2);
			}

			if (null != Context3.current) {
				if (s == 255) {
					throw new IllegalStateException();
				}

				Context3.current.close((byte)2);
			}

			if (EntityRegistry.sharedTable != null) {
				if (s == 255) {
					throw new IllegalStateException();
				}

				EntityRegistry.sharedTable.close((byte)2);
			}

			if (AudioState.secondary != null) {
				if (s == 255) {
					throw new IllegalStateException();
				}

				AudioState.secondary.close((byte)2);
			}

			if (null != ListUtil.current) {
				if (s == 255) {
					return;
				}

				ListUtil.current.close((byte)2);
			}

			if (null != WalkingEntity.sharedCache) {
				if (s == 255) {
					throw new IllegalStateException();
				}

				WalkingEntity.sharedCache.close((byte)2);
			}

		} catch (RuntimeException e) {
			// A RuntimeException from any step stops the remaining steps and is rethrown wrapped,
			// tagged with the string built here.
			throw ErrorWrapper.wrap(e, "pm.an(" + ')');
		}
	}
}
