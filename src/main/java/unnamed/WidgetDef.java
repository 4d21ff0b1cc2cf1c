/*
 * A widget definition read from a buffer: a key, a revision and a list of typed blocks that it can
 * later write into a patch target. Each reader takes the key and revision, then reads type bytes
 * until a 0. For each type from 1 to 15 it creates that block class, lets the block decode its
 * payload and appends it to children; any other type throws. The apply methods write every block
 * through writeNameBlock, but only when the target's key and revision match. The file also holds
 * static helpers for offset clamping, viewport bounds, matrix copying and flag reads.
 */
package unnamed;

public class WidgetDef {
	/**
	 * Compared with the patch target's key before any block is written.
	 */
	long		 hashKey;
	 static final int VALUE_2 = 2;  
	 static final int VALUE_3 = 3;  
	 static final int VALUE_1 = 1;  
	 static final int VALUE_12 = 12;  
	/**
	 * Read as an unsigned short each time; the apply methods require the target's revision to
	 * match it.
	 */
	public int		 revision = 1051425213;

	/**
	 * Blocks in stream order; the apply methods write them out in this same order.
	 */
	NodeList		 children = new NodeList();

	 static final int VALUE_5 = 5;  

	/**
	 * The reader the constructor uses. With the salt the constructor passes, it behaves like
	 * readBlocks plus the error wrapper. With any other salt it throws at the first nonzero type
	 * byte.
	 */
	void decodeBlocks(Buffer2 bitstream, int salt)
	{
		try
		{
			hashKey = bitstream.readLong(592163377) * 3136638204290779275L;
			revision = -1051425213 * bitstream.readUnsignedShortValue();

			// Type 0 ends the list, so a definition with no blocks is just the key, the revision
			// and a single 0 byte.
			for(int blocktype = bitstream.readUnsignedByte(-346779531); 0 != blocktype; blocktype = bitstream.readUnsignedByte(-346779531)) //not at end of data
			{
				if(salt != 1871139444)
					throw new IllegalStateException();
				WidgetBlock currentblock;
				if(3 == blocktype)
				{
					if(salt != 1871139444)
						throw new IllegalStateException();
					currentblock = new NamedStringBlock(this);
				}
				else if(blocktype == 1)
				{
					if(salt != 1871139444)
						throw new IllegalStateException();
					currentblock = new Type1Block(this);
				}
				else if(blocktype == 13)
				{
					if(salt != 1871139444)
						throw new IllegalStateException();
					currentblock = new Type13Block(this);
				}
				else if(4 == blocktype)
					currentblock = new Type4Block(this);
				else if(6 == blocktype)
				{
					if(salt != 1871139444)
						throw new IllegalStateException();
					currentblock = new Type6Block(this);
				}
				else if(blocktype == 5)
					currentblock = new Type5Block(this);
				else if(blocktype == 2)
				{
					if(salt != 1871139444)
						throw new IllegalStateException();
					currentblock = new Type2Block(this);
				}
				else if(blocktype == 7)
				{
					if(salt != 1871139444)
						throw new IllegalStateException();
					currentblock = new Type7Block(this);
				}
				else if(14 == blocktype)
				{
					if(salt != 1871139444)
						throw new IllegalStateException();
					currentblock = new Type14Block(this);
				}
				else if(blocktype == 8)
				{
					if(salt != 1871139444)
						return;
					currentblock = new Type8Block(this);
				}
				else if(9 == blocktype)
					currentblock = new Type9Block(this);
				else if(blocktype == 10)
				{
					if(salt != 1871139444)
						return;
					currentblock = new Type10Block(this);
				}
				else if(blocktype == 11)
					currentblock = new Type11Block(this);
				else if(blocktype == 12)
				{
					if(salt != 1871139444)
						throw new IllegalStateException();
					currentblock = new Type12Block(this);
				}
				else if(blocktype == 15)
				{
					if(salt != 1871139444)
						throw new IllegalStateException();
					currentblock = new Type15Block(this);
				}
				else
					throw new RuntimeException("");

				// The block must consume exactly its own payload, because the next loop step reads
				// the following byte as a type.
				currentblock.decode(bitstream, -1411701108); //read data
				// Blocks are appended and children is never cleared, so reading into the same
				// definition twice keeps both sets.
				children.add(currentblock); //add to our list of blocks
			}
		} catch(RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrap(runtimeexception, "if.az(" + ')' );
		}
	}

	/**
	 * Same stream format as decodeBlocks, but with no salt checks and no error wrapper.
	 */
	void readBlocks(Buffer2 bitstream)
	{
		hashKey = bitstream.readLong(271624158) * 3136638204290779275L;
		revision = -1051425213 * bitstream.readUnsignedShortValue();

		for(int blocktype = bitstream.readUnsignedByte(-346779531); 0 != blocktype; blocktype = bitstream.readUnsignedByte(-346779531)) //not at end of data
		{
			WidgetBlock currentblock;
			if(3 == blocktype)
				currentblock = new NamedStringBlock(this);
			else if(blocktype == 1)
				currentblock = new Type1Block(this);
			else if(blocktype == 13)
				currentblock = new Type13Block(this);
			else if(4 == blocktype)
				currentblock = new Type4Block(this);
			else if(6 == blocktype)
				currentblock = new Type6Block(this);
			else if(blocktype == 5)
				currentblock = new Type5Block(this);
			else if(blocktype == 2)
				currentblock = new Type2Block(this);
			else if(blocktype == 7)
				currentblock = new Type7Block(this);
			else if(14 == blocktype)
				currentblock = new Type14Block(this);
			else if(blocktype == 8)
				currentblock = new Type8Block(this);
			else if(9 == blocktype)
				currentblock = new Type9Block(this);
			else if(blocktype == 10)
				currentblock = new Type10Block(this);
			else if(blocktype == 11)
				currentblock = new Type11Block(this);
			else if(blocktype == 12)
				currentblock = new Type12Block(this);
			else if(blocktype == 15)
				currentblock = new Type15Block(this);
			else
				throw new RuntimeException("");

			currentblock.decode(bitstream, -1540742998); //read data
			children.add(currentblock); //add to our list of blocks
		}
	}

	public static void decodeInto(WidgetDef def, Buffer2 bitstream)
	{
		if(def == null)
		{
			def.readHeader(bitstream);
		}
		// Static form of the same reader; it fills the given definition's fields and list.
		def.hashKey = bitstream.readLong(1324457612) * 3136638204290779275L;
		def.revision = -1051425213 * bitstream.readUnsignedShortValue();

		for(int blocktype = bitstream.readUnsignedByte(-346779531); 0 != blocktype; blocktype = bitstream.readUnsignedByte(-346779531)) //not at end of data
		{
			WidgetBlock currentblock;
			if(3 == blocktype)
				currentblock = new NamedStringBlock(def);
			else if(blocktype == 1)
				currentblock = new Type1Block(def);
			else if(blocktype == 13)
				currentblock = new Type13Block(def);
			else if(4 == blocktype)
				currentblock = new Type4Block(def);
			else if(6 == blocktype)
				currentblock = new Type6Block(def);
			else if(blocktype == 5)
				currentblock = new Type5Block(def);
			else if(blocktype == 2)
				currentblock = new Type2Block(def);
			else if(blocktype == 7)
				currentblock = new Type7Block(def);
			else if(14 == blocktype)
				currentblock = new Type14Block(def);
			else if(blocktype == 8)
				currentblock = new Type8Block(def);
			else if(9 == blocktype)
				currentblock = new Type9Block(def);
			else if(blocktype == 10)
				currentblock = new Type10Block(def);
			else if(blocktype == 11)
				currentblock = new Type11Block(def);
			else if(blocktype == 12)
				currentblock = new Type12Block(def);
			else if(blocktype == 15)
				currentblock = new Type15Block(def);
			else
				throw new RuntimeException("");

			currentblock.decode(bitstream, -1491853646); //read data
			def.children.add(currentblock); //add to our list of blocks
		}
	}

	/**
	 * An unequal key or revision throws before any block is written. The target's revision is
	 * changed only after every block has been written, so an exception inside a block leaves it as
	 * it was.
	 */
	public static void applyTo(WidgetDef registry, PatchTarget dst)
	{
		if(dst.hashKey * -7981298375333928091L == -5910733901834723549L * registry.hashKey && dst.revision * 573608791 == -1560054165 * registry.revision)
		{
			for(WidgetBlock currentblock = (WidgetBlock)registry.children.first(); null != currentblock; currentblock = (WidgetBlock)registry.children.next())
				currentblock.writeNameBlock(dst, (byte) 52);
			dst.revision -= 1766455193;
		} else
			throw new RuntimeException("");
	}

	public WidgetDef(Buffer2 bitstream)
	{
		decodeBlocks(bitstream, 1871139444);
	}

	/**
	 * Reads the whole definition, blocks included, exactly as readBlocks does.
	 */
	void readHeader(Buffer2 bitstream)
	{
		hashKey = bitstream.readLong(608776554) * 3136638204290779275L;
		revision = -1051425213 * bitstream.readUnsignedShortValue();

		for(int blocktype = bitstream.readUnsignedByte(-346779531); 0 != blocktype; blocktype = bitstream.readUnsignedByte(-346779531)) //not at end of data
		{
			WidgetBlock currentblock;
			if(3 == blocktype)
				currentblock = new NamedStringBlock(this);
			else if(blocktype == 1)
				currentblock = new Type1Block(this);
			else if(blocktype == 13)
				currentblock = new Type13Block(this);
			else if(4 == blocktype)
				currentblock = new Type4Block(this);
			else if(6 == blocktype)
				currentblock = new Type6Block(this);
			else if(blocktype == 5)
				currentblock = new Type5Block(this);
			else if(blocktype == 2)
				currentblock = new Type2Block(this);
			else if(blocktype == 7)
				currentblock = new Type7Block(this);
			else if(14 == blocktype)
				currentblock = new Type14Block(this);
			else if(blocktype == 8)
				currentblock = new Type8Block(this);
			else if(9 == blocktype)
				currentblock = new Type9Block(this);
			else if(blocktype == 10)
				currentblock = new Type10Block(this);
			else if(blocktype == 11)
				currentblock = new Type11Block(this);
			else if(blocktype == 12)
				currentblock = new Type12Block(this);
			else if(blocktype == 15)
				currentblock = new Type15Block(this);
			else
				throw new RuntimeException("");

			currentblock.decode(bitstream, -1556884441); //read data
			children.add(currentblock); //add to our list of blocks
		}
	}

	public static void decodeIntoAlt(WidgetDef def, Buffer2 bitstream)
	{
		if(def == null)
		{
			def.readHeader(bitstream);
		}
		// Same as decodeInto; the two differ only in the salt passed to each block's decode.
		def.hashKey = bitstream.readLong(2044571467) * 3136638204290779275L;
		def.revision = -1051425213 * bitstream.readUnsignedShortValue();

		for(int blocktype = bitstream.readUnsignedByte(-346779531); 0 != blocktype; blocktype = bitstream.readUnsignedByte(-346779531)) //not at end of data
		{
			WidgetBlock currentblock;
			if(3 == blocktype)
				currentblock = new NamedStringBlock(def);
			else if(blocktype == 1)
				currentblock = new Type1Block(def);
			else if(blocktype == 13)
				currentblock = new Type13Block(def);
			else if(4 == blocktype)
				currentblock = new Type4Block(def);
			else if(6 == blocktype)
				currentblock = new Type6Block(def);
			else if(blocktype == 5)
				currentblock = new Type5Block(def);
			else if(blocktype == 2)
				currentblock = new Type2Block(def);
			else if(blocktype == 7)
				currentblock = new Type7Block(def);
			else if(14 == blocktype)
				currentblock = new Type14Block(def);
			else if(blocktype == 8)
				currentblock = new Type8Block(def);
			else if(9 == blocktype)
				currentblock = new Type9Block(def);
			else if(blocktype == 10)
				currentblock = new Type10Block(def);
			else if(blocktype == 11)
				currentblock = new Type11Block(def);
			else if(blocktype == 12)
				currentblock = new Type12Block(def);
			else if(blocktype == 15)
				currentblock = new Type15Block(def);
			else
				throw new RuntimeException("");

			currentblock.decode(bitstream, -2133361549); //read data
			def.children.add(currentblock); //add to our list of blocks
		}
	}

	/**
	 * Copies all 16 elements of src into dst.
	 */
	public static void copyMatrix(RenderContext dst, RenderContext src)
	{
		dst.copyFrom(src, (byte) 0);
	}

	/**
	 * Same checks and write order as applyTo, but with the error wrapper. A salt equal to the
	 * checked value throws at the first block, or before the general failure when only the
	 * revision differs.
	 */
	public static void applyWithCheck(WidgetDef registry, PatchTarget dst, int salt)
	{
		if(registry == null)
			registry.applyChildren(dst, salt);
		try
		{
			if(dst.hashKey * -7981298375333928091L == -5910733901834723549L * registry.hashKey)
			{
				if(dst.revision * 573608791 == -1560054165 * registry.revision)
				{
					for(WidgetBlock currentblock = (WidgetBlock)registry.children.first(); null != currentblock; currentblock = (WidgetBlock)registry.children.next())
					{
						if(salt == -616858415)
							throw new IllegalStateException();
						currentblock.writeNameBlock(dst, (byte) 123);
					}
					dst.revision -= 1766455193;
					return;
				}
				if(salt == -616858415)
					throw new IllegalStateException();
			}
			throw new RuntimeException("");
		} catch(RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrap(runtimeexception, "if.af(" + ')' );
		}
	}

	/**
	 * When baseOffset plus offsets[0] is below 4/3, offsets[1] is held between the two roots of
	 * r*r + b*r + c*c = 0. Otherwise both offsets are reset so their sums with baseOffset become
	 * 4/3 and 1/3. Example with baseOffset 0 and offsets[0] 1: b is -1, c is 0, d is 1 and rmax is
	 * 1, so any offsets[1] above 1 becomes 1.
	 */
	static void clampOffsets(float[] offsets, int salt)
	{
		try
		{
			if(1.0F * LayoutState.baseOffset + offsets[0] < 4.0F/3)
			{
				if(salt != -850399243)
					return;

				float b = offsets[0] - 2;
				float c = offsets[0] - 1;
				// b*b - 4*c*c works out to offsets[0] * (4 - 3 * offsets[0]). It is negative below
				// 0 or above 4/3, and then d is NaN, both comparisons fail and offsets[1] is left
				// as it is.
				float d = (float)Math.sqrt(b*b - c * 4.0F * c);
				
				float rmax = 0.5f * (-b + d);
				if(LayoutState.baseOffset + offsets[1] > rmax)
				{
					if(salt != -850399243)
						return;
					offsets[1] = rmax - LayoutState.baseOffset;
				} else
				{
					float rmin = 0.5f * (-b - d);
					if(offsets[1] < rmin + LayoutState.baseOffset)
						offsets[1] = rmin + LayoutState.baseOffset;
				}
			} else
			{
				offsets[0] = 4.0F/3 - 1.0F * LayoutState.baseOffset;
				offsets[1] = 1.0F/3 - 1.0F * LayoutState.baseOffset;
			}
		} catch(RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrap(runtimeexception, "if.ab(" + ')' );
		}
	}

	static void setBounds(int x, int y, int width, int height, byte salt)
	{
		try
		{
			// All four viewport bounds are overwritten together, each stored through its own
			// multiplier.
			ViewportBounds.x = x * 173745189;
			ViewportBounds.y = -1367216911 * y;
			ViewportBounds.width = width * -269856411;
			ViewportBounds.height = -1506539367 * height;
		} catch(RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrap(runtimeexception, "if.aj(" + ')' );
		}
	}

	public static int getFlags(Config item)
	{
		if(item == null)
			item.describe();
		return item.flags * -1673247991;
	}

	/**
	 * Instance form of applyWithCheck; it walks children with firstNode and nextNode instead of
	 * first and next.
	 */
	public void applyChildren(PatchTarget dst, int salt)
	{
		try
		{
			if(dst.hashKey * -7981298375333928091L == -5910733901834723549L * hashKey)
			{
				if(dst.revision * 573608791 == -1560054165 * revision)
				{
					for(WidgetBlock currentblock = (WidgetBlock)children.firstNode(); null != currentblock; currentblock = (WidgetBlock)children.nextNode())
					{
						if(salt == -616858415)
							throw new IllegalStateException();
						currentblock.writeNameBlock(dst, (byte) 123);
					}
					dst.revision = dst.revision - 1766455193;
					return;
				}
				if(salt == -616858415)
					throw new IllegalStateException();
			}
			throw new RuntimeException("");
		} catch(RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrap(runtimeexception, "if.af(" + ')' );
		}
	}

}
