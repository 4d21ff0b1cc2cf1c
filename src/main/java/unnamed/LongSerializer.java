/*
 * Writes and reads Long values through a Buffer2. writeValue and writeSimple both end in
 * writeLongChecked, and the three read methods differ only in the constant they pass to
 * Buffer2.readLong.
 */
package unnamed;

/**
 * Stores values as longs through Buffer2. Every write path goes through writeLong, and reads return
 * Buffer2.readLong's result.
 */
final class LongSerializer implements Serializer
{
	void writeLongDirect(final Long value, final Buffer2 key)
	{
		key.writeLong(value);
	}

	@Override
	public Object readWithFlag(final Buffer2 key, byte check)
	{
		try
		{
			return key.readLong(1472908214);
		}
		catch(RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "yf.af(" + ')');
		}
	}

	@Override
	public void writeValue(final Object value, final Buffer2 key, int check)
	{
		try
		{
			// A value that is not a Long fails this cast inside the try, so the ClassCastException
			// comes out wrapped by ErrorWrapper.
			this.writeLongChecked((Long) value, key, 1948608740);
		}
		catch(RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "yf.ae(" + ')');
		}
	}

	void writeLongPlain(final Long value, final Buffer2 key)
	{
		key.writeLong(value);
	}

	void writeLongChecked(final Long value, final Buffer2 key, int check)
	{
		try
		{
			key.writeLong(value);
		}
		catch(RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "yf.az(" + ')');
		}
	}

	void writeLongAlt(final Long value, final Buffer2 key)
	{
		key.writeLong(value);
	}

	@Override
	public Object readAlt(final Buffer2 key)
	{
		return key.readLong(-1125198728);
	}

	@Override
	public Object readPlain(final Buffer2 key)
	{
		return key.readLong(-630621740);
	}

	@Override
	public void writeSimple(final Object value, final Buffer2 key)
	{
		// This is the same cast as writeValue, but here it sits outside any try; writeLongChecked
		// wraps only failures from Buffer2.writeLong itself.
		this.writeLongChecked((Long) value, key, 1948608740);
	}
}
