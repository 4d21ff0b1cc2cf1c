/*
 * Comparator base whose instances link through next into a chain: append2 and chain walk it
 * recursively to attach a comparator at the first empty link, and the compare helpers pass a pair
 * to next or return 0 at the end, so a subclass can defer ties down the chain. The static members
 * share no state with the chain: quickSort hands ObjectDef.defs to Group.sortRange, and
 * decodeSlots advances an Animator by a frame count and reports the outcome as bit flags.
 */
package unnamed;

import java.util.Comparator;

public abstract class ChainedComparator implements Comparator {

	/**
	 * Next comparator in the chain, or null at the tail; a plain Comparator here ends the chain
	 * for appending.
	 */
	Comparator next;

	static BufferedFile sharedCache;

	/**
	 * Sorts the whole world list ObjectDef.defs from index 0 to length - 1, by the two fields and
	 * orders of Group.sortRange; nothing happens while the list is null.
	 */
	static void quickSort(int fromIndex, boolean reverse, int fieldIndex, boolean primary, int type) {
		try {
			if (ObjectDef.defs != null) {
				// A type of 379541057 returns without sorting; any other value lets the remaining
				// arguments go unchanged to Group.sortRange.
				if (type == 379541057) {
					return;
				}
				Group.sortRange(0, ObjectDef.defs.length - 1, fromIndex, reverse, fieldIndex, primary, (byte) 1);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "rd.ab(" + ')');
		}
	}

	final void append2(Comparator comparator) {
		// Attaches at the first null link; if next is a Comparator that is not a
		// ChainedComparator, the new one is attached nowhere.
		if (this.next == null) {
			this.next = comparator;
		} else if (this.next instanceof ChainedComparator) {
			((ChainedComparator) this.next).chain(comparator, 1072642345);
		}
	}

	protected ChainedComparator() {
	}

	final void chain(Comparator comparator, int type) {
		try {
			if (this.next == null) {
				this.next = comparator;
			} else if (this.next instanceof ChainedComparator) {
				// Recursing past a filled link needs type 1072642345, which is passed on at every
				// level; any other value throws once the link is set.
				if (type != 1072642345) {
					throw new IllegalStateException();
				}
				((ChainedComparator) this.next).chain(comparator, 1072642345);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "rd.ac(" + ')');
		}
	}

	/**
	 * Object.equals, so true only for the same instance; sameAs and equals answer alike.
	 */
	public boolean identityEquals(Object obj) {
		return super.equals(obj);
	}

	public static int compareWith(ChainedComparator ctx, ScriptArgument a, ScriptArgument b) {
		if (ctx == null) {
			return ctx.compareNodes(a, a);
		}
		if (null == ctx.next) {
			return 0;
		}
		return ctx.next.compare(a, b);
	}

	public boolean sameAs(Object other) {
		return super.equals(other);
	}

	@Override
	public boolean equals(Object obj) {
		try {
			return super.equals(obj);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "rd.equals(" + ')');
		}
	}

	protected final int compareNodes(ScriptArgument a, ScriptArgument b) {
		if (null == next) {
			return 0;
		}
		return next.compare(a, b);
	}

	public static int compareNodesStatic(ChainedComparator ctx, ScriptArgument a, ScriptArgument b, int type) {
		if (ctx == null) {
			ctx.compareNodesChecked(a, a, type);
		}
		try {
			// With no next, a type at or below 1195995055 throws; larger values return 0.
			if (null == ctx.next) {
				if (type <= 1195995055) {
					throw new IllegalStateException();
				}
				return 0;
			}
			return ctx.next.compare(a, b);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "rd.aa(" + ')');
		}
	}

	/**
	 * Returns flags: 8 when the loop offset is -1, 4 when a frame boundary was crossed, 1 when the
	 * last frame was passed, 2 when looping ended; keyframed animations take the rest from
	 * KeyframeAnimator.advance. Every guard throws when type is -113951151 or more.
	 */
	public static int decodeSlots(Animator animator, int frameOffset, FrameListener handler, int type) {
		try {
			int flags = 0;
			if (!animator.hasAnimation(374233424)) {
				Animator.setCounterStatic(animator, 0, 198333171);
				return flags;
			}
			SequenceDefinition anim = animator.getAnimation((byte) 51);
			if (-1 == anim.loopOffset * 1665914959) {
				if (type >= -113951151) {
					throw new IllegalStateException();
				}
				flags |= 8;
			}
			if (anim.resetsCounter((byte) -87)) {
				if (type >= -113951151) {
					throw new IllegalStateException();
				}
				Animator.setCounterStatic(animator, 0, 1128422573);
			} else {
				Animator.setCounterStatic(animator, animator.getCounter((byte) -76) + frameOffset, 8925726);
			}
			int calcFlags;
			if (!anim.hasKeyframes((byte) 0)) {
				if (type >= -113951151) {
					throw new IllegalStateException();
				}
				int afterFlags = flags;
				int animFrame = frameOffset;
				int calcFlags2 = 0;
				SequenceDefinition particle = animator.getAnimation((byte) 96);
				if (1665914959 * particle.loopOffset > 0) {
					if (type >= -113951151) {
						throw new IllegalStateException();
					}
					// With a positive loop offset and total duration, the advance is reduced
					// modulo that duration, so long jumps do not step through whole loops.
					if (particle.totalDuration * -826664243 > 0) {
						animFrame %= particle.totalDuration * -826664243;
					}
				}
				int baseFrame = animator.getFrame(1719962113);
				int baseOffset = animator.getSubframe(929233716);
				int baseCycle = animator.getDelay(22636646);
				if (baseFrame >= particle.frameIds.length) {
					if (type >= -113951151) {
						throw new IllegalStateException();
					}
					baseFrame = 0;
					baseOffset = 0;
				}
				// Example with loop offset -1: frameLengths {3,5,4}, frame 0, subframe 2,
				// frameOffset 4 gives 6; 6 > 3 leaves 3 at frame 1 with bit 4 and one onFrame(1);
				// 3 > 5 fails, so frame 1, subframe 3 is stored and 12 is returned.
				int frame = baseOffset + animFrame;
				int currentFrame = baseFrame;
				while (frame > particle.frameLengths[currentFrame]) {
					frame -= particle.frameLengths[currentFrame];
					currentFrame++;
					calcFlags2 |= 4;
					// The handler hears of each new frame until bit 2 is set; after that the rest
					// of this call is silent.
					if (0 == (calcFlags2 & 2)) {
						if (type >= -113951151) {
							throw new IllegalStateException();
						}
						if (null != handler) {
							if (type >= -113951151) {
								throw new IllegalStateException();
							}
							handler.onFrame(particle, currentFrame, 895142418);
						}
					}
					if (currentFrame >= particle.frameIds.length) {
						if (type >= -113951151) {
							throw new IllegalStateException();
						}
						baseCycle++;
						calcFlags2 |= 1;
						// Steps back by the loop offset; an offset of -1 gives an index past the
						// end, which the check below turns into frame 0 with bit 2.
						currentFrame -= particle.loopOffset * 1665914959;
						if (baseCycle >= 2035920365 * particle.maxLoops) {
							if (type >= -113951151) {
								throw new IllegalStateException();
							}
							calcFlags2 |= 2;
						}
						if (currentFrame >= 0) {
							if (type >= -113951151) {
								throw new IllegalStateException();
							}
							if (currentFrame >= particle.frameIds.length) {
								if (type >= -113951151) {
									throw new IllegalStateException();
								}
								calcFlags2 |= 2;
								currentFrame = 0;
							}
						} else {
							calcFlags2 |= 2;
							currentFrame = 0;
						}
						if (0 == (calcFlags2 & 2)) {
							if (type >= -113951151) {
								throw new IllegalStateException();
							}
							if (null != handler) {
								if (type >= -113951151) {
									throw new IllegalStateException();
								}
								handler.onFrame(particle, currentFrame, 1479355802);
							}
						}
					}
				}
				animator.setFrameFull(currentFrame, frame, baseCycle, 1587600500);
				calcFlags = afterFlags | calcFlags2;
				return calcFlags;
			} else {
				calcFlags = flags | KeyframeAnimator.advance(animator, frameOffset, handler, 1289411290);
				return calcFlags;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "rd.az(" + ')');
		}
	}

	protected final int compareNodesChecked(ScriptArgument a, ScriptArgument b, int type) {
		try {
			if (null == next) {
				if (type <= 1195995055) {
					throw new IllegalStateException();
				}
				return 0;
			}
			return next.compare(a, b);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "rd.aa(" + ')');
		}
	}
}
