/*
 * A widget block holding a 64-bit id and a string; it reads both from a buffer and writes them
 * into a patch target. Its three readers share one format: a marker byte, an optional id and then
 * a checked string. Its writers all pass the stored id and name to putName. Two static helpers sit
 * alongside it. One runs widget script opcodes that change a component's position, size or flags
 * from the int stack. The other shortens large numbers with a K, M or B suffix.
 */
package unnamed;

public class NamedStringBlock extends WidgetBlock {
	/**
	 * The definition that created this block; it is set once in the constructor.
	 */
	final WidgetDef		 owner;
	/**
	 * Every reader assigns this through one multiplier and every writer reads it through another.
	 * A new reader or writer must use the same two factors. When the marker byte is 255 the field
	 * keeps its earlier value.
	 */
	long		 nameId = 148600610369633803L;
	 static final int VALUE_16 = 16;  
	 static final int VALUE_1 = 1;  
	 static final int VALUE_114 = 114;  
	/**
	 * Null until a block is read; each reader then overwrites it with the string after the id.
	 */
	String name = null;

	@Override
	void writeName(PatchTarget frame) {
		frame.putName(nameId * -2076329511100161443L, name, (byte) 69);
	}

	@Override
	void decode(Buffer2 bitstream, int salt) {
		try {
			int typeAndSize = bitstream.readUnsignedByte(-346779531);
			if(255 != typeAndSize)
			{
				if(salt >= -989877912)
				{
					throw new IllegalStateException();
				}
				bitstream.position -= -1095856699;
				nameId = -148600610369633803L * bitstream.readLong(-810938496);
			}
			name = bitstream.readStringChecked(3);
		} catch(RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ig.az(" + ')' );
		}
	}

	@Override
	void writeNameBlock(PatchTarget frame, byte salt) {
		try
		{
			frame.putName(nameId * -2076329511100161443L, name, (byte) 44);
		} catch(RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrap(runtimeexception, "ig.af(" + ')' );
		}
	}

	@Override
	void readBlock(Buffer2 bitstream) {
		int typeAndSize = bitstream.readUnsignedByte(-346779531);
		if(255 != typeAndSize)
		{
			bitstream.position -= -1095856699;
			nameId = -148600610369633803L * bitstream.readLong(-1534093694);
		}
		name = bitstream.readStringChecked(-64);
	}

	@Override
	void writeNameTo(PatchTarget dst) {
		dst.putName(nameId * -2076329511100161443L, name, (byte) 45);
	}

	@Override
	void emitName(PatchTarget dst) {
		dst.putName(nameId * -2076329511100161443L, name, (byte) -80);
	}

	@Override
	void parseBlock(Buffer2 bitstream) {
		int typeAndSize = bitstream.readUnsignedByte(-346779531);
		// 255 means no id follows. Any other value rewinds so the byte is reread as part of the
		// id.
		if(255 != typeAndSize)
		{
			bitstream.position -= -1095856699;
			nameId = -148600610369633803L * bitstream.readLong(1083767445);
		}
		name = bitstream.readStringChecked(-70);
	}

	NamedStringBlock(WidgetDef registry)
	{
		owner = registry;
	}

	/**
	 * Returns 1 when it handles opcode 1000, 1001, 1003, 1005 or 1006, and 2 for any other opcode.
	 * Opcodes of 2000 and up first pop a component id and look it up, then run as opcode minus
	 * 1000, so 2001 resizes a looked-up component. Below 2000 the target is the active entity when
	 * bool is true, otherwise the fallback.
	 */
	static int runScriptOp(int opcode, ScriptContext script, boolean bool, int salt)
	{
		try
		{
			WidgetComponent entity;
			if(opcode >= 2000)
			{
				if(salt != -1306305670)
					throw new IllegalStateException();
				opcode -= 1000;
				// The stack size is reduced first, and the slot at the new size is read as the
				// component id.
				int objid = Stack.intStack[-324749371 * (Frame.intStackSize -= 120041229)];
				entity = EntityLookup.find(InputHandler.manager, objid, (byte) 109);
			} else if(bool)
			{
				if(salt != -1306305670)
					throw new IllegalStateException();
				entity = ScriptTargets.activeEntity;
			} else
				entity = ScriptTargets.fallbackEntity;
			if(1000 == opcode)
			{
				if(salt != -1306305670)
					throw new IllegalStateException();
				// Reads the four slots from the reduced size upward, in push order: base x, base
				// y, then the x and y modes.
				Frame.intStackSize -= 480164916;
				entity.baseX = -1076753689 * Stack.intStack[-324749371 * Frame.intStackSize];
				entity.baseY = 1989424741 * Stack.intStack[1 + -324749371 * Frame.intStackSize];
				entity.xMode = Stack.intStack[Frame.intStackSize * -324749371 + 2] * 1632281619;
				entity.yMode = 454876301 * Stack.intStack[3 + Frame.intStackSize * -324749371];
				// After the move the component's layout is recomputed against the window size. For
				// type 0 components the children are laid out again as well.
				LayoutCalculator.recalculate(entity, WindowSize.width * 773246731, 8379747 * WindowSize.height, InputHandler.manager, client.rootContext, -2055866783);
				if(entity.type * -1510882375 == 0)
				{
					if(salt != -1306305670)
						throw new IllegalStateException();
					WidgetComponent[] dso;
					// With index -1 the sibling list comes from the root group chosen by the uid
					// bits above bit 16. Otherwise it is the children of the parent found by
					// groupId.
					if(-1 == entity.index * 63131743)
					{
						if(salt != -1306305670)
							throw new IllegalStateException();
						dso = InputHandler.manager.groups[entity.uid * -1163656551 >> 16];
					} else
					{
						WidgetComponent zone = EntityLookup.find(InputHandler.manager, entity.groupId * -1502647899, (byte) 120);
						dso = zone.children;
					}

					ChildLayout.relayout(dso, entity, false, InputHandler.manager, client.rootContext, 1225806495);
				}

				return 1;
			}
			if(1001 == opcode)
			{
				if(salt != -1306305670)
					throw new IllegalStateException();
				// Same steps as 1000, but the four slots set base width, base height and their two
				// modes.
				Frame.intStackSize -= 480164916;
				entity.baseWidth = 1034606045 * Stack.intStack[Frame.intStackSize * -324749371];
				entity.baseHeight = -259501473 * Stack.intStack[1 + Frame.intStackSize * -324749371];
				entity.widthMode = Stack.intStack[2 + Frame.intStackSize * -324749371] * -1430539503;
				entity.heightMode = Stack.intStack[Frame.intStackSize * -324749371 + 3] * -565540095;
				LayoutCalculator.recalculate(entity, 773246731 * WindowSize.width, 8379747 * WindowSize.height, InputHandler.manager, client.rootContext, -1983695323);
				if(0 == entity.type * -1510882375)
				{
					if(salt != -1306305670)
						throw new IllegalStateException();
					WidgetComponent[] dso;
					if(-1 == 63131743 * entity.index)
					{
						if(salt != -1306305670)
							throw new IllegalStateException();
						dso = InputHandler.manager.groups[entity.uid * -1163656551 >> 16];
					} else
					{
						WidgetComponent zone = EntityLookup.find(InputHandler.manager, -1502647899 * entity.groupId, (byte) 82);
						dso = zone.children;
					}

					ChildLayout.relayout(dso, entity, false, InputHandler.manager, client.rootContext, -1742273654);
				}

				return 1;
			}
			if(opcode == 1003)
			{
				boolean visible;
				// Only a popped value of exactly 1 counts as true; 0, 2 or any other value gives
				// false. The hidden field is written only when it changes.
				if(Stack.intStack[-324749371 * (Frame.intStackSize -= 120041229)] == 1)
				{
					if(salt != -1306305670)
						throw new IllegalStateException();
					visible = true;
				} else
					visible = false;
				boolean bool2 = visible;

				if(entity.hidden != bool2)
				{
					if(salt != -1306305670)
						throw new IllegalStateException();
					entity.hidden = bool2;
				}

				return 1;
			}
			// 1005 and 1006 use the same rule to set clickThrough and scrollThrough, writing the
			// value every time.
			if(opcode == 1005)
			{
				if(salt != -1306305670)
					throw new IllegalStateException();
				WidgetComponent entity2 = entity;

				boolean visible;
				if(Stack.intStack[-324749371 * (Frame.intStackSize -= 120041229)] == 1)
				{
					if(salt != -1306305670)
						throw new IllegalStateException();
					visible = true;
				} else
					visible = false;
				entity2.clickThrough = visible;

				return 1;
			}
			if(1006 == opcode)
			{
				WidgetComponent entity2 = entity;

				boolean visible;
				if(Stack.intStack[-324749371 * (Frame.intStackSize -= 120041229)] == 1)
				{
					if(salt != -1306305670)
						throw new IllegalStateException();
					visible = true;
				} else
					visible = false;
				entity2.scrollThrough = visible;

				return 1;
			}

			// Below 2000, an unmatched opcode leaves the stack untouched. At 2000 and above, the
			// component id has already been popped.
			return 2;
		} catch(RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrap(runtimeexception, "ig.aj(" + ')' );
		}
	}

	/**
	 * Shortens a number whose magnitude has more than digits digits. It divides by the first of
	 * thousand, million or billion whose quotient fits within digits characters, then formats the
	 * result with decimalPlaces decimals and adds K, M or B. Each larger unit is tried only when
	 * the smaller one's quotient is too long and the value reaches that unit's threshold.
	 */
	static String formatCompactNumber(long number, int digits, int decimalPlaces, boolean padding, NumberLocale locale, int salt)
	{
		try
		{
			boolean negative = number < 0;
			long value = Math.abs(number);

			String s = Long.toString(value);
			// Short enough already, so the number is returned with its sign and no suffix.
			if(s.length() <= digits)
			{
				if(salt <= 722349416)
				{
					throw new IllegalStateException();
				}
				return Long.toString(number);
			}

			long sub = -1;
			String suffix = "";

			if(value >= NumberUnits.thousandThreshold)
			{
				if(salt <= 722349416)
				{
					throw new IllegalStateException();
				}
				long num = (value / NumberUnits.thousand);
				s = Long.toString(num);
				if(s.length() <= digits)
				{
					if(salt <= 722349416)
					{
						throw new IllegalStateException();
					}
					sub = NumberUnits.thousand;
					suffix = "K";
				} else if(value >= NumberUnits.millionThreshold)
				{
					num = (value / NumberUnits.million);
					s = Long.toString(num);
					if(s.length() <= digits)
					{
						if(salt <= 722349416)
						{
							throw new IllegalStateException();
						}
						sub = NumberUnits.million;
						suffix = "M";
					} else if(value >= NumberUnits.billionThreshold)
					{
						if(salt <= 722349416)
						{
							throw new IllegalStateException();
						}
						num = (value / NumberUnits.billion);
						s = Long.toString(num);
						if(s.length() <= digits)
						{
							if(salt <= 722349416)
							{
								throw new IllegalStateException();
							}
							sub = NumberUnits.billion;
							suffix = "B";
						}
					}
				}
			}

			// Either the value was below the thousand threshold or no unit brought it within
			// digits, so the full number is returned.
			if(-1 == sub)
			{
				return Long.toString(number);
			}

			// move comma to the right
			for (int dc = 0; dc < decimalPlaces; dc++)
			{
				if(salt <= 722349416)
				{
					throw new IllegalStateException();
				}
				// Multiplying by 10 once per decimal place keeps that many extra digits through
				// the integer division below. With decimalPlaces 2, for example, the result is
				// value * 100 / sub.
				value *= 10L;
			}

			value /= sub;

			String decpart = NumberFormatter.format(value, decimalPlaces, false, padding, locale, (byte) 10);

			String sign;
			// The sign is added back here because all of the scaling worked on the absolute value.
			if(negative)
			{
				if(salt <= 722349416)
				{
					throw new IllegalStateException();
				}
				sign = "-";
			} else
				sign = "";

			return sign + decpart + suffix;
		} catch(RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrap(runtimeexception, "ig.ab(" + ')' );
		}
	}

}
