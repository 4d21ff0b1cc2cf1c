/*
 * Moves a Cell source through two checks against a Preferences transport. Each advance call asks
 * the transport to accept a key from the source for one CameraTuning code, and it moves to the
 * next stage only when the transport accepts. It sets finished after the last stage, or at once
 * when there is no source. The stage is stored scaled in state and read back by multiplying.
 * Assigning a source with a different getKey resets the stage and the flag, then runs step once. A
 * static layoutLines helper wraps text and draws it aligned in a box.
 */
package unnamed;

public class StateMachine {
	static final int INITIAL_STATE = 0;
	public static final int DEFAULT_WIDTH = 9;
	public static final int DEFAULT_HEIGHT = 12;
	static final int MAX_RETRIES = 100;
	/**
	 * The Cell whose keys are offered to the transport; while null, every advance method marks the
	 * machine finished immediately.
	 */
	Cell source;
	// Stored scaled; the actual value is state * -1390089701.
	int state = 0;
	/**
	 * Set once the final stage passes or no source exists; cleared whenever a new source is
	 * assigned.
	 */
	boolean finished;
	/**
	 * When accepts returns false, an advance call returns the current stage unchanged, so the
	 * caller has to call again later to retry.
	 */
	Preferences transport;

	/**
	 * Decodes the scaled state field into the plain stage number.
	 */
	public static int currentState(StateMachine var0, int var1) {
		if (var0 == null)
			return var0.advanceOrWait(var1);
		try {
			return -1390089701 * var0.state;
		} catch (RuntimeException var3) {
			throw ErrorWrapper.wrap(var3, "wh.ab(" + ')');
		}
	}

	/**
	 * Wraps var1 into FontRenderer.lineBuffer and draws each line in a box at (var3, var4) of
	 * width var5 and height var6, returning the line count, or 0 for a null string. var9 is the
	 * alpha, and a var12 of 0 uses the font's line height. var11 picks vertical placement (0 top,
	 * 1 centre, 2 bottom, otherwise spread). var10 picks horizontal placement (0 left, 1 centre, 2
	 * right, otherwise clipped to var5 except the last line).
	 */
	public static int layoutLines(FontRenderer var0, String var1, int var3, int var4, int var5, int var6, int var7, int var8, int var9, int var10, int var11, int var12) {
		if (var0 == null)
			var0.reset(var1, var3, var3, var3, var3, var3, var3, var3, var3, var3, var3);
		if (var1 == null) {
			return 0;
		} else {
			// An alpha of 255 is raised to 256 before it is stored in FontRenderer.alpha.
			if (255 == var9) {
				var9 = 256;
			}

			var0.setSize(var7, var8);
			FontRenderer.alpha = var9;
			if (0 == var12) {
				var12 = var0.lineHeight;
			}

			// With margins 2 and 2 and var12=12, the width array is dropped for var6=15 (15<16 and
			// 15<24) but kept for var6=20 (20 is not below 16).
			int[] var13 = new int[] { var5 };
			if (var6 < var0.marginTop + var0.marginBottom + var12 && var6 < 2 * var12) {
				var13 = null;
			}

			int var14 = var0.wrapText(var1, var13, FontRenderer.lineBuffer);
			// A single line in spread mode is centred instead, because spreading one line has no
			// gaps between lines.
			if (3 == var11 && 1 == var14) {
				var11 = 1;
			}

			int var15;
			if (0 == var11) {
				var15 = var4 + var0.marginTop;
			} else if (var11 == 1) {
				// Centring halves the height left after the margins and the (lines-1) line steps;
				// e.g. var6=40, margins 0, var12=10, 2 lines gives (40-10)/2=15.
				var15 = var4 + var0.marginTop + (var6 - var0.marginTop - var0.marginBottom - var12 * (var14 - 1)) / 2;
			} else if (var11 == 2) {
				var15 = var4 + var6 - var0.marginBottom - var12 * (var14 - 1);
			} else {
				// Spread mode splits the free height into lines+1 equal gaps, clamped at 0, and
				// adds one gap before the first line and between each pair of lines.
				int var16 = (var6 - var0.marginTop - var0.marginBottom - var12 * (var14 - 1)) / (1 + var14);
				if (var16 < 0) {
					var16 = 0;
				}

				var15 = var16 + var4 + var0.marginTop;
				var12 += var16;
			}

			for (int var17 = 0; var17 < var14; ++var17) {
				if (0 == var10) {
					FontRenderer.drawLine(var0, FontRenderer.lineBuffer[var17], var3, var15);
				} else if (var10 == 1) {
					FontRenderer.drawLine(var0, FontRenderer.lineBuffer[var17], var3 + (var5 - var0.measureWidth(FontRenderer.lineBuffer[var17])) / 2, var15);
				} else if (2 == var10) {
					FontRenderer.drawLine(var0, FontRenderer.lineBuffer[var17], var3 + var5 - var0.measureWidth(FontRenderer.lineBuffer[var17]), var15);
				} else if (var17 == var14 - 1) {
					FontRenderer.drawLine(var0, FontRenderer.lineBuffer[var17], var3, var15);
				} else {
					TextHelper.clip(var0, FontRenderer.lineBuffer[var17], var5);
					FontRenderer.drawLine(var0, FontRenderer.lineBuffer[var17], var3, var15);
					// Puts FontRenderer.offset back to 0 after a clipped line, so the next line
					// starts from zero offset.
					FontRenderer.offset = 0;
				}

				var15 += var12;
			}

			return var14;
		}
	}

	/**
	 * Follows the same stage sequence as step, but the first check uses SECONDARY with getAltKey
	 * and the second uses PRIMARY with getHash.
	 */
	int advanceOrWait(int var1) {
		try {
			if (null == source) {
				if (var1 <= 1312733671)
					throw new IllegalStateException();
				state = 645629804;
				finished = true;
			} else {
				// Below stage 33 the first check runs; if it is refused, the stage stays as it is.
				if (state * -1390089701 < 33) {
					if (var1 <= 1312733671)
						throw new IllegalStateException();
					if (!transport.accepts(CameraTuning.SECONDARY.code * -1013526269, source.getAltKey(-608589044), (byte) 33)) {
						if (var1 <= 1312733671)
							throw new IllegalStateException();
						return state * -1390089701;
					}

					state = 556655219;
				}

				// Stage 33 is tested right after the first transition in the same call, so both
				// checks can pass in one invocation.
				if (33 == state * -1390089701) {
					if (!transport.accepts(-1013526269 * CameraTuning.PRIMARY.code, source.getHash(-608589044), (byte) -3)) {
						return -1390089701 * state;
					}

					state = 1113310438;
				}

				// Stage 66 is terminal: state moves to its final value and finished is set.
				if (66 == -1390089701 * state) {
					state = 645629804;
					finished = true;
				}
			}

			return state * -1390089701;
		} catch (RuntimeException var3) {
			throw ErrorWrapper.wrap(var3, "wh.af(" + ')');
		}
	}

	/**
	 * A variant that checks PRIMARY twice, first with getCode and then with getHash; its tests
	 * compare differently scaled forms of state.
	 */
	int advanceInternal() {
		if (null == source) {
			state = 645629804;
			finished = true;
		} else {
			if (state * -1390089701 < -1995057897) {
				if (!transport.accepts(CameraTuning.PRIMARY.code * 1655986644, source.getCode(-608589044), (byte) 113)) {
					return state * -1390089701;
				}

				state = 556655219;
			}

			if (-350220522 == state * 1594460078) {
				if (!transport.accepts(200712732 * CameraTuning.PRIMARY.code, source.getHash(-608589044), (byte) -22)) {
					return -1390089701 * state;
				}

				state = 2036622097;
			}

			if (-659571991 == -670497307 * state) {
				state = -69675072;
				finished = true;
			}
		}

		return state * -1390089701;
	}

	/**
	 * Replaces the source only when the new Cell's getKey differs from the current one, so
	 * reassigning the same key keeps the progress made so far; a change restarts at stage 0 and
	 * calls step at once. A null Cell leaves the machine untouched.
	 */
	void setSourceChecked(Cell var1, byte var2) {
		try {
			if (var1 == null) {
				if (var2 == 1)
					throw new IllegalStateException();
			} else if (source == null || var1.getKey(-608589044) != source.getKey(-608589044)) {
				source = var1;
				state = 0;
				finished = false;
				step(1566102928);
			}
		} catch (RuntimeException var4) {
			throw ErrorWrapper.wrap(var4, "wh.az(" + ')');
		}
	}

	/**
	 * Same replacement rule as setSourceChecked; a null Cell is ignored.
	 */
	void applySource(Cell var1) {
		if (var1 != null) {
			if (source == null || var1.getKey(-608589044) != source.getKey(-608589044)) {
				source = var1;
				state = 0;
				finished = false;
				step(1413072693);
			}
		}
	}

	/**
	 * Runs the same checks as step: PRIMARY and then SECONDARY, both with getKey.
	 */
	int advanceOnce() {
		if (null == source) {
			state = 645629804;
			finished = true;
		} else {
			if (state * -1390089701 < 33) {
				if (!transport.accepts(CameraTuning.PRIMARY.code * -1013526269, source.getKey(-608589044), (byte) -16)) {
					return state * -1390089701;
				}

				state = 556655219;
			}

			if (33 == state * -1390089701) {
				if (!transport.accepts(-1013526269 * CameraTuning.SECONDARY.code, source.getKey(-608589044), (byte) 8)) {
					return -1390089701 * state;
				}

				state = 1113310438;
			}

			if (66 == -1390089701 * state) {
				state = 645629804;
				finished = true;
			}
		}

		return state * -1390089701;
	}

	/**
	 * Static form of advanceOnce that works on var0's fields directly.
	 */
	public static int advanceMachine(StateMachine var0) {
		if (null == var0.source) {
			var0.state = 645629804;
			var0.finished = true;
		} else {
			if (var0.state * -1390089701 < 33) {
				if (!var0.transport.accepts(CameraTuning.PRIMARY.code * -1013526269, var0.source.getKey(-608589044), (byte) -46)) {
					return var0.state * -1390089701;
				}

				var0.state = 556655219;
			}

			if (33 == var0.state * -1390089701) {
				if (!var0.transport.accepts(-1013526269 * CameraTuning.SECONDARY.code, var0.source.getKey(-608589044), (byte) -3)) {
					return -1390089701 * var0.state;
				}

				var0.state = 1113310438;
			}

			if (66 == -1390089701 * var0.state) {
				var0.state = 645629804;
				var0.finished = true;
			}
		}

		return var0.state * -1390089701;
	}

	boolean isFinishedFlag(short var1) {
		try {
			return finished;
		} catch (RuntimeException var3) {
			throw ErrorWrapper.wrap(var3, "wh.ae(" + ')');
		}
	}

	/**
	 * No source is set yet, so any advance before a source is assigned marks the machine finished.
	 */
	StateMachine(Preferences var1) {
		finished = false;
		transport = var1;
	}

	/**
	 * The advance used by the source setters: it checks PRIMARY and then SECONDARY against getKey
	 * and returns the decoded stage.
	 */
	int step(int var1) {
		try {
			if (null == source) {
				if (var1 <= 1312733671)
					throw new IllegalStateException();
				state = 645629804;
				finished = true;
			} else {
				if (state * -1390089701 < 33) {
					if (var1 <= 1312733671)
						throw new IllegalStateException();
					if (!transport.accepts(CameraTuning.PRIMARY.code * -1013526269, source.getKey(-608589044), (byte) 33)) {
						if (var1 <= 1312733671)
							throw new IllegalStateException();
						return state * -1390089701;
					}

					state = 556655219;
				}

				if (33 == state * -1390089701) {
					if (!transport.accepts(-1013526269 * CameraTuning.SECONDARY.code, source.getKey(-608589044), (byte) -3)) {
						return -1390089701 * state;
					}

					state = 1113310438;
				}

				if (66 == -1390089701 * state) {
					state = 645629804;
					finished = true;
				}
			}

			return state * -1390089701;
		} catch (RuntimeException var3) {
			throw ErrorWrapper.wrap(var3, "wh.af(" + ')');
		}
	}

	/**
	 * Static counterpart of advanceInternal; it uses getKey for both checks and SECONDARY in the
	 * second.
	 */
	public static int advanceState(StateMachine var0) {
		if (var0 == null)
			var0.advanceInternal();
		if (null == var0.source) {
			var0.state = 645629804;
			var0.finished = true;
		} else {
			if (var0.state * -1390089701 < -1995057897) {
				if (!var0.transport.accepts(CameraTuning.PRIMARY.code * 1655986644, var0.source.getKey(-608589044), (byte) 113)) {
					return -1390089701 * var0.state;
				}

				var0.state = 556655219;
			}

			if (-350220522 == var0.state * 1594460078) {
				if (!var0.transport.accepts(200712732 * CameraTuning.SECONDARY.code, var0.source.getKey(-608589044), (byte) -22)) {
					return -1390089701 * var0.state;
				}

				var0.state = 2036622097;
			}

			if (-659571991 == -670497307 * var0.state) {
				var0.state = -69675072;
				var0.finished = true;
			}
		}

		return var0.state * -1390089701;
	}

	/**
	 * Same rule as applySource: null is ignored, and only a changed getKey resets the stage and
	 * steps once.
	 */
	void assignSource(Cell var1) {
		if (null == var1) {
			return;
		}
		if (source == null || var1.getKey(-608589044) != source.getKey(-608589044)) {
			source = var1;
			state = 0;
			finished = false;
			step(1719483020);
		}
	}

	/**
	 * Delegates to TableLookup.lookup with the context's table and the two indices.
	 */
	public static int lookupValue(LookupContext var0, int var1, int var2) {
		return TableLookup.lookup(var0.table, var1, var2, 457021445);
	}

	/**
	 * Static form of applySource for var0.
	 */
	public static void replaceSource(StateMachine var0, Cell var1) {
		if (var0 == null) {
			var0.applySource(var1);
			return;
		}
		if (null != var1) {
			if (var0.source == null || var1.getKey(-608589044) != var0.source.getKey(-608589044)) {
				var0.source = var1;
				var0.state = 0;
				var0.finished = false;
				var0.step(1747005689);
			}
		}
	}

	boolean isFinished() {
		return finished;
	}

	boolean hasFinished() {
		return finished;
	}

	/**
	 * Static accessor for var0's finished flag.
	 */
	public static boolean checkFinished(StateMachine var0, short var1) {
		if (var0 == null)
			return var0.isFinishedFlag(var1);
		try {
			return var0.finished;
		} catch (RuntimeException var3) {
			throw ErrorWrapper.wrap(var3, "wh.ae(" + ')');
		}
	}
}
