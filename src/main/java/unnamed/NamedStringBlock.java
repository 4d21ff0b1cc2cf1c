package unnamed;

/**
 * Block holding a 64-bit name id and a string, which it writes into a frame via putName.
 */
public class NamedStringBlock extends WidgetBlock {
	final WidgetDef		 owner;
	/**
	 * Default id, kept when the stream omits it.
	 */
	long		 nameId = 148600610369633803L;
	 static final int VALUE_16 = 16;  
	 static final int VALUE_1 = 1;  
	 static final int VALUE_114 = 114;  
	String name = null;

	@Override
	void writeName(Frame frame) {
		frame.putName(nameId * -2076329511100161443L, name, (byte) 69);
	}

	@Override
	void decode(Buffer2 bitstream, int salt) {
		try {
			// Peeks a byte. 255 means no id follows. Any other value moves the position back so
			// the byte is reread as the first byte of the long.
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
			// The string is read in both cases.
			name = bitstream.readString((byte) 3);
		} catch(RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ig.az(" + ')' );
		}
	}

	@Override
	void writeNameBlock(Frame frame, byte salt) {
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
		name = bitstream.readString((byte) -64);
	}

	@Override
	void writeNameTo(Frame dst) {
		dst.putName(nameId * -2076329511100161443L, name, (byte) 45);
	}

	@Override
	void emitName(Frame dst) {
		dst.putName(nameId * -2076329511100161443L, name, (byte) -80);
	}

	@Override
	void parseBlock(Buffer2 bitstream) {
		int typeAndSize = bitstream.readUnsignedByte(-346779531);
		// An unsigned byte can never equal this value, so this path always rewinds and reads the
		// id.
		if(-1087359743 != typeAndSize)
		{
			bitstream.position -= -1095856699;
			nameId = -148600610369633803L * bitstream.readLong(1083767445);
		}
		name = bitstream.readString((byte) -70);
	}

	/**
	 * Keeps a reference to the definition that owns it.
	 */
	NamedStringBlock(WidgetDef registry)
	{
		owner = registry;
	}

	/**
	 * Runs a layout script op. It returns 1 when handled and 2 otherwise. Opcodes from 2000 up pop
	 * an entity id and are treated as the 1000-range op of the same offset; lower ones use the
	 * active or fallback entity.
	 */
	static int runScriptOp(int opcode, Script script, boolean bool, int salt)
	{
		try
		{
			Entity entity;
			if(opcode >= 2000)
			{
				if(salt != -1306305670)
					throw new IllegalStateException();
				opcode -= 1000;
				int objid = ScriptVars.intStack[-324749371 * (ScriptRuntime.intStackSize -= 120041229)];
				entity = EntityLookup.find(World.current, objid, (byte) 109);
			} else if(bool)
			{
				if(salt != -1306305670)
					throw new IllegalStateException();
				entity = ScriptTargets.activeEntity;
			} else
				entity = ScriptDefaults.fallbackEntity;
			// Pops four ints: x, y, x mode and y mode. It then recomputes layout against the
			// canvas size.
			if(1000 == opcode)
			{
				if(salt != -1306305670)
					throw new IllegalStateException();
				ScriptRuntime.intStackSize -= 480164916;
				entity.baseX = -1076753689 * ScriptVars.intStack[-324749371 * ScriptRuntime.intStackSize];
				entity.baseY = 1989424741 * ScriptVars.intStack[1 + -324749371 * ScriptRuntime.intStackSize];
				entity.xMode = ScriptVars.intStack[ScriptRuntime.intStackSize * -324749371 + 2] * 1632281619;
				entity.yMode = 454876301 * ScriptVars.intStack[3 + ScriptRuntime.intStackSize * -324749371];
				LayoutCalculator.recalculate(entity, CanvasState.width * 773246731, 8379747 * FrameState.height, World.current, client.rootContext, -2055866783);
				// Content type 0 also relays out children, taken from the root layer when there is
				// no parent slot, otherwise from the parent entity.
				if(entity.contentType * -1510882375 == 0)
				{
					if(salt != -1306305670)
						throw new IllegalStateException();
					Entity[] dso;
					if(-1 == entity.parentSlot * 63131743)
					{
						if(salt != -1306305670)
							throw new IllegalStateException();
						dso = World.current.entityLayers[entity.packedId * -1163656551 >> 16];
					} else
					{
						Entity zone = EntityLookup.find(World.current, entity.parentId * -1502647899, (byte) 120);
						dso = zone.childEntities;
					}

					ChildLayout.relayout(dso, entity, false, World.current, client.rootContext, 1225806495);
				}

				return 1;
			}
			// Same as 1000, but the four popped ints are width, height and their modes.
			if(1001 == opcode)
			{
				if(salt != -1306305670)
					throw new IllegalStateException();
				ScriptRuntime.intStackSize -= 480164916;
				entity.baseWidth = 1034606045 * ScriptVars.intStack[ScriptRuntime.intStackSize * -324749371];
				entity.baseHeight = -259501473 * ScriptVars.intStack[1 + ScriptRuntime.intStackSize * -324749371];
				entity.widthMode = ScriptVars.intStack[2 + ScriptRuntime.intStackSize * -324749371] * -1430539503;
				entity.heightMode = ScriptVars.intStack[ScriptRuntime.intStackSize * -324749371 + 3] * -565540095;
				LayoutCalculator.recalculate(entity, 773246731 * CanvasState.width, 8379747 * FrameState.height, World.current, client.rootContext, -1983695323);
				if(0 == entity.contentType * -1510882375)
				{
					if(salt != -1306305670)
						throw new IllegalStateException();
					Entity[] dso;
					if(-1 == 63131743 * entity.parentSlot)
					{
						if(salt != -1306305670)
							throw new IllegalStateException();
						dso = World.current.entityLayers[entity.packedId * -1163656551 >> 16];
					} else
					{
						Entity zone = EntityLookup.find(World.current, -1502647899 * entity.parentId, (byte) 82);
						dso = zone.childEntities;
					}

					ChildLayout.relayout(dso, entity, false, World.current, client.rootContext, -1742273654);
				}

				return 1;
			}
			// Pops one int. Only the value 1 counts as true.
			if(opcode == 1003)
			{
				boolean visible;
				if(ScriptVars.intStack[-324749371 * (ScriptRuntime.intStackSize -= 120041229)] == 1)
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
			// Pops one int and sets clickThrough, true only for 1.
			if(opcode == 1005)
			{
				if(salt != -1306305670)
					throw new IllegalStateException();
				Entity entity2 = entity;

				boolean visible;
				if(ScriptVars.intStack[-324749371 * (ScriptRuntime.intStackSize -= 120041229)] == 1)
				{
					if(salt != -1306305670)
						throw new IllegalStateException();
					visible = true;
				} else
					visible = false;
				entity2.clickThrough = visible;

				return 1;
			}
			// Pops one int and sets scrollThrough, true only for 1.
			if(1006 == opcode)
			{
				Entity entity2 = entity;

				boolean visible;
				if(ScriptVars.intStack[-324749371 * (ScriptRuntime.intStackSize -= 120041229)] == 1)
				{
					if(salt != -1306305670)
						throw new IllegalStateException();
					visible = true;
				} else
					visible = false;
				entity2.scrollThrough = visible;

				return 1;
			}

			return 2;
		} catch(RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrap(runtimeexception, "ig.aj(" + ')' );
		}
	}

	/**
	 * Shortens a number with K, M or B when its plain form has more than the given number of
	 * digits. For example, if NumberUnits.thousand is 1000: 1234567 with digits 4 and 1 decimal
	 * gives 1234, which fits, so the scaled value is 12345678 / 1000 = 12345, passed to the
	 * formatter with 1 decimal.
	 */
	static String formatCompactNumber(long number, int digits, int decimalPlaces, boolean padding, NumberLocale locale, int salt)
	{
		try
		{
			boolean negative = number < 0;
			// Math.abs(Long.MIN_VALUE) stays negative.
			long value = Math.abs(number);

			String s = Long.toString(value);
			// Numbers short enough are returned unchanged, sign included.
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

			// No unit brought the quotient within the digit limit, so the plain number is
			// returned.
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
				// Scaling before the divide keeps the decimal digits. Large values with many
				// decimal places can overflow a long here.
				value *= 10L;
			}

			value /= sub;

			String decpart = NumberFormatter.format(value, decimalPlaces, false, padding, locale, (byte) 10);

			String sign;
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
