/*
 * Abstract RuneLite BufferProvider that holds an int pixel array, width and height fields and an
 * optional float depth array, and hands all three to Gui.drawBuffer when drawn. Width and height
 * are stored multiplied by constants, and readers such as getWidth and getHeight multiply them by
 * a second constant before use. The allocate and toggle methods create or drop the depth array,
 * sizing it from the dimensions at the time of the call. The class also hosts executeOpcode, a
 * static step for one range of script opcodes that pops operands from the shared Stack arrays and
 * pushes results onto them.
 */
package unnamed;

import net.runelite.api.BufferProvider;

public abstract class PixelBuffer implements BufferProvider
{
	public int[] pixels;

	public int height;

	public int width;

	/**
	 * Null when depth is off; otherwise it holds one float per pixel plus one spare entry.
	 */
	protected float[] depth;

	static final String PLAY_URL = "public/v1/games/GAME_ID/play";

	public static void flushToTarget(final PixelBuffer buffer)
	{
		// Performs the same draw as flush, but without the ErrorWrapper wrapping.
		Gui.drawBuffer(buffer.pixels, -1238133717 * buffer.width, buffer.height * 1855103015, buffer.depth);
	}

	/**
	 * Runs one script opcode between 3300 and 3339 against Stack.intStack and Stack.stringStack.
	 * It returns 1 when it handled the opcode and 2 when the opcode is not in its set. Most
	 * branches first throw IllegalStateException when budget is 1024 or less; 3303, 3309, 3312,
	 * 3318, 3327 and 3334 skip that check, and 3323 and 3339 apply it only on some paths. Any
	 * RuntimeException is rethrown through ErrorWrapper.
	 */
	static int executeOpcode(int opcode, ScriptContext context, boolean flag, short budget)
	{
		try
		{
			int first;
			int second;
			int third;
			int fourth;
			int extra;
			if(opcode == 3300)
			{
				if(budget <= 1024)
				{
					throw new IllegalStateException();
				}
				else
				{
					// Each push adds the push step to Frame.intStackSize and writes to the slot
					// just below the new scaled size, which is the new top.
					Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = 1612595797 * client.loopCycle;
					return 1;
				}
			}
			else if(3301 == opcode)
			{
				if(budget <= 1024)
				{
					throw new IllegalStateException();
				}
				else
				{
					// Subtracting twice the push step pops two operands at once; the first sits at
					// the new scaled size and the second one slot above it.
					Frame.intStackSize -= 240082458;
					first = Stack.intStack[Frame.intStackSize * -324749371];
					second = Stack.intStack[-324749371 * Frame.intStackSize + 1];
					Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = GameUtil.getValueAt(first, second, (byte) -128);
					return 1;
				}
			}
			else if(opcode == 3302)
			{
				if(budget <= 1024)
				{
					throw new IllegalStateException();
				}
				else
				{
					Frame.intStackSize -= 240082458;
					first = Stack.intStack[Frame.intStackSize * -324749371];
					second = Stack.intStack[-324749371 * Frame.intStackSize + 1];
					Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = ContainerQuery.countOf(first, second, 1946497265);
					return 1;
				}
			}
			else if(3303 == opcode)
			{
				Frame.intStackSize -= 240082458;
				first = Stack.intStack[Frame.intStackSize * -324749371];
				second = Stack.intStack[Frame.intStackSize * -324749371 + 1];
				Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = ContainerTotals.totalOf(first, second, 397563969);
				return 1;
			}
			else if(opcode == 3304)
			{
				if(budget <= 1024)
				{
					throw new IllegalStateException();
				}
				else
				{
					// Pops one operand, looks it up in InventoryDefinitions and pushes the
					// definition's size multiplied by a constant.
					first = Stack.intStack[(Frame.intStackSize -= 120041229) * -324749371];
					Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = InventoryDefinitions.get(first, (byte) -20).size * -186032169;
					return 1;
				}
			}
			else if(3305 == opcode)
			{
				if(budget <= 1024)
				{
					throw new IllegalStateException();
				}
				else
				{
					first = Stack.intStack[(Frame.intStackSize -= 120041229) * -324749371];
					// Opcodes 3305, 3306, 3307 and 3332 use the popped value directly as an array
					// index, so a value outside the array raises ArrayIndexOutOfBoundsException,
					// which the catch rethrows through ErrorWrapper.
					Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = client.currentLevels[first];
					return 1;
				}
			}
			else if(3306 == opcode)
			{
				if(budget <= 1024)
				{
					throw new IllegalStateException();
				}
				else
				{
					first = Stack.intStack[(Frame.intStackSize -= 120041229) * -324749371];
					Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = client.baseLevels[first];
					return 1;
				}
			}
			else if(3307 == opcode)
			{
				if(budget <= 1024)
				{
					throw new IllegalStateException();
				}
				else
				{
					first = Stack.intStack[(Frame.intStackSize -= 120041229) * -324749371];
					Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = client.experience[first];
					return 1;
				}
			}
			else if(opcode == 3308)
			{
				if(budget <= 1024)
				{
					throw new IllegalStateException();
				}
				else
				{
					extra = 1788566193;
					// When there is no local player, or isActive rejects it, the code falls
					// through to pushing -1 instead of a packed position.
					Player mobile = PlayerLookup.localPlayer(extra);

					if(mobile != null)
					{
						if(budget <= 1024)
						{
							throw new IllegalStateException();
						}

						if(mobile.isActive((byte) 124))
						{
							if(budget <= 1024)
							{
								throw new IllegalStateException();
							}

							third = mobile.getPlane(-1351382173);
							fourth = mobile.getX(1061383407);
							int fifth = mobile.getY(1140151217);
							// Packs the plane, x and y from the player's getters into one int with
							// Position.pack.
							Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = Position.pack(third, fourth, fifth, 906065009);
							return 1;
						}
					}

					Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = -1;
					return 1;
				}
			}
			else if(3309 == opcode)
			{
				first = Stack.intStack[(Frame.intStackSize -= 120041229) * -324749371];
				// Unlike 3310 and 3311, this position lookup runs with no budget check.
				Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = Position.xOfChecked(first, (byte) -95);
				return 1;
			}
			else if(3310 == opcode)
			{
				if(budget <= 1024)
				{
					throw new IllegalStateException();
				}
				else
				{
					extra = -1120891164;
					first = Stack.intStack[(Frame.intStackSize -= 120041229) * -324749371];
					Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = Position.planeOf(first, extra);
					return 1;
				}
			}
			else if(3311 == opcode)
			{
				if(budget <= 1024)
				{
					throw new IllegalStateException();
				}
				else
				{
					extra = -560268380;
					first = Stack.intStack[(Frame.intStackSize -= 120041229) * -324749371];
					Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = Position.lowYOf(first, extra);
					return 1;
				}
			}
			else if(opcode == 3312)
			{
				Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = client.membersWorld ? 1 : 0;
				return 1;
			}
			else if(3313 == opcode)
			{
				if(budget <= 1024)
				{
					throw new IllegalStateException();
				}
				else
				{
					Frame.intStackSize -= 240082458;
					// Opcodes 3313 to 3315 repeat 3301 to 3303 with 32768 added to the first
					// operand, so an operand of 5 is looked up as 32773.
					first = Stack.intStack[Frame.intStackSize * -324749371] + 32768;
					second = Stack.intStack[1 + -324749371 * Frame.intStackSize];
					Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = GameUtil.getValueAt(first, second, (byte) -100);
					return 1;
				}
			}
			else if(3314 == opcode)
			{
				if(budget <= 1024)
				{
					throw new IllegalStateException();
				}
				else
				{
					Frame.intStackSize -= 240082458;
					first = 32768 + Stack.intStack[-324749371 * Frame.intStackSize];
					second = Stack.intStack[1 + -324749371 * Frame.intStackSize];
					Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = ContainerQuery.countOf(first, second, 794274993);
					return 1;
				}
			}
			else if(3315 == opcode)
			{
				if(budget <= 1024)
				{
					throw new IllegalStateException();
				}
				else
				{
					Frame.intStackSize -= 240082458;
					first = Stack.intStack[Frame.intStackSize * -324749371] + 32768;
					second = Stack.intStack[1 + -324749371 * Frame.intStackSize];
					Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = ContainerTotals.totalOf(first, second, 397563969);
					return 1;
				}
			}
			else if(opcode == 3316)
			{
				if(budget <= 1024)
				{
					throw new IllegalStateException();
				}
				else
				{
					// Pushes the scaled login state only when it is 2 or more; states 0 and 1 both
					// push 0.
					if(313368463 * client.loginState >= 2)
					{
						if(budget <= 1024)
						{
							throw new IllegalStateException();
						}

						Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = 313368463 * client.loginState;
					}
					else
					{
						Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = 0;
					}

					return 1;
				}
			}
			else if(opcode == 3317)
			{
				if(budget <= 1024)
				{
					throw new IllegalStateException();
				}
				else
				{
					Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = -108162487 * client.systemUpdateTimer;
					return 1;
				}
			}
			else if(opcode == 3318)
			{
				Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = 1311484143 * client.reportedPlayerIndex;
				return 1;
			}
			else if(3321 == opcode)
			{
				if(budget <= 1024)
				{
					throw new IllegalStateException();
				}
				else
				{
					// Uses integer division by 100, so a scaled run energy of 5050 pushes 50 here,
					// while 3331 pushes the full 5050.
					Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = client.runEnergy * 1748831801 / 100;
					return 1;
				}
			}
			else if(3322 == opcode)
			{
				if(budget <= 1024)
				{
					throw new IllegalStateException();
				}
				else
				{
					Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = client.weight * -1542253723;
					return 1;
				}
			}
			else if(3323 == opcode)
			{
				// Pushes 1 for a moderator and 0 otherwise; the budget check guards only the
				// moderator path.
				if(client.playerModerator)
				{
					if(budget <= 1024)
					{
						throw new IllegalStateException();
					}

					Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = 1;
				}
				else
				{
					Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = 0;
				}

				return 1;
			}
			else if(3324 == opcode)
			{
				if(budget <= 1024)
				{
					throw new IllegalStateException();
				}
				else
				{
					Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = -2024190683 * client.worldFlags;
					return 1;
				}
			}
			else if(3325 == opcode)
			{
				if(budget <= 1024)
				{
					throw new IllegalStateException();
				}
				else
				{
					// Pops four operands, packs the third, second and fourth with Position.pack,
					// and pushes the packed value plus the first operand.
					Frame.intStackSize -= 480164916;
					first = Stack.intStack[Frame.intStackSize * -324749371];
					second = Stack.intStack[1 + -324749371 * Frame.intStackSize];
					third = Stack.intStack[2 + -324749371 * Frame.intStackSize];
					int last = Stack.intStack[-324749371 * Frame.intStackSize + 3];
					int packed = Position.pack(third, second, last, 1123681240);
					Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = packed + first;
					return 1;
				}
			}
			else if(opcode == 3326)
			{
				if(budget <= 1024)
				{
					throw new IllegalStateException();
				}
				else
				{
					Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = -1340851049 * client.sceneBaseX;
					return 1;
				}
			}
			else if(3327 == opcode)
			{
				Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = -1807333183 * client.sceneBaseY;
				return 1;
			}
			else if(opcode == 3331)
			{
				if(budget <= 1024)
				{
					throw new IllegalStateException();
				}
				else
				{
					Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = client.runEnergy * 1748831801;
					return 1;
				}
			}
			else if(opcode == 3332)
			{
				if(budget <= 1024)
				{
					throw new IllegalStateException();
				}
				else
				{
					first = Stack.intStack[(Frame.intStackSize -= 120041229) * -324749371];
					Stack.intStack[(Frame.intStackSize += 120041229) * -324749371 - 1] = client.statModifiers[first];
					return 1;
				}
			}
			else if(opcode == 3333)
			{
				if(budget <= 1024)
				{
					throw new IllegalStateException();
				}
				else
				{
					Stack.stringStack[(Stack.stringStackSize += 1222866659) * 1375698635 - 1] = client.username;
					return 1;
				}
			}
			else if(3334 == opcode)
			{
				Stack.stringStack[(Stack.stringStackSize += 1222866659) * 1375698635 - 1] = client.displayName;
				return 1;
			}
			else if(3339 == opcode)
			{
				first = Stack.intStack[(Frame.intStackSize -= 120041229) * -324749371];
				BufferHolder holder;
				Object[] strings;
				int slot;
				// An id of -1 pushes an empty string without a HolderCache lookup.
				if(-1 == first)
				{
					if(budget <= 1024)
					{
						throw new IllegalStateException();
					}

					strings = Stack.stringStack;
					slot = (Stack.stringStackSize += 1222866659) * 1375698635 - 1;
					strings[slot] = "";
					return 1;
				}
				else
				{
					// The string slot is reserved before the holder is checked, so a missing
					// holder still pushes an empty string and the opcode pushes exactly one value.
					holder = HolderCache.get(first, -301382467);
					strings = Stack.stringStack;
					slot = (Stack.stringStackSize += 1222866659) * 1375698635 - 1;
					String text;
					if(null == holder)
					{
						if(budget <= 1024)
						{
							throw new IllegalStateException();
						}

						text = "";
					}
					else
					{
						text = holder.text;
					}

					strings[slot] = text;
					return 1;
				}
			}
			else
			{
				// Opcodes outside this set, including the gaps 3319 to 3320 and 3328 to 3330,
				// leave both stacks untouched.
				return 2;
			}
		}
		catch(RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "yd.bg(" + ')');
		}
	}

	public void setDepthEnabled(final boolean enabled)
	{
		allocateDepth(this, enabled, (byte) -66);
	}

	/**
	 * Static form of allocateDepthBuffer. Enabling creates a fresh array of 1 + width × height
	 * floats from the current dimensions, discarding any old contents, and disabling sets depth to
	 * null. A check of 1 throws IllegalStateException when enabling.
	 */
	public static void allocateDepth(final PixelBuffer buffer, final boolean enabled, byte check)
	{
		if(buffer == null) {
			buffer.allocateDepthBuffer(enabled, check);
		}

		try
		{
			float[] values;
			if(enabled)
			{
				if(check == 1)
				{
					throw new IllegalStateException();
				}

				// For getWidth() 800 and getHeight() 600 this allocates 480001 floats.
				values = new float[1 + buffer.height * 1855103015 * (-1238133717 * buffer.width)];
			}
			else
			{
				values = null;
			}

			buffer.depth = values;
			return;
		}
		catch(RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "yd.ao(" + ')');
		}
	}

	@Override
	public int getHeight()
	{
		return height * 1855103015;
	}

	/**
	 * Draws the current pixels at the width and height that getWidth and getHeight compute,
	 * together with the depth array, which may be null when depth is off.
	 */
	public final void flush(final int check)
	{
		try
		{
			Gui.drawBuffer(pixels, -1238133717 * width, height * 1855103015, depth);
		}
		catch(RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "yd.aa(" + ')');
		}
	}

	public abstract void drawPixel(int x, int y, byte check);

	protected PixelBuffer()
	{
	}

	@Override
	public int getWidth()
	{
		return width * -1238133717;
	}

	@Override
	public int[] getPixels()
	{
		return pixels;
	}

	public abstract void setPixel(int x, int y);

	/**
	 * Performs the same allocation as allocateDepthBuffer, without the check argument or the error
	 * wrapping.
	 */
	public final void toggleDepth(final boolean enabled)
	{
		this.depth = enabled ? new float[1 + height * 1855103015 * (-1238133717 * width)] : null;
	}

	public final void drawAll()
	{
		Gui.drawBuffer(this.pixels, width * -1238133717, height * 1855103015, this.depth);
	}

	/**
	 * Goes through flush, so draw failures come back wrapped by ErrorWrapper.
	 */
	public void refresh()
	{
		this.flush(-955175678);
	}

	public final void setDepthFlag(final boolean enabled)
	{
		this.depth = enabled ? new float[1 + height * 1855103015 * (-1238133717 * width)] : null;
	}

	public final void allocateDepthBuffer(final boolean enabled, byte check)
	{
		try
		{
			float[] values;
			if(enabled)
			{
				if(check == 1)
				{
					throw new IllegalStateException();
				}

				// Each field takes the other field's multiplier here, but int multiplication is
				// commutative and associative, so the size equals the one allocateDepth computes.
				values = new float[1 + width * 1855103015 * (height * -1238133717)];
			}
			else
			{
				values = null;
			}

			depth = values;
			return;
		}
		catch(RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "yd.ao(" + ')');
		}
	}
}
