package unnamed;

class TileSlot
{
	public static TableEntry lookup(Client client) {
		// a null argument fails here with a NullPointerException
		if (client == null) {
			client.verify();
		}
		return client.table.lookup(client.firstKey * 1072642345, client.secondKey * -698145269, 49444063);
	}

	public static boolean isValidIndex(IndexRange array, int index) {
		// a null argument fails here with a NullPointerException
		if (array == null) {
			array.verify(index);
		}
		return !array.contains(index, (short) -24461) && index >= array.start * -1432447279;
	}

	public boolean dirty;
	public boolean loaded;
	/**
	 * Each slot gets three separate contexts. ModelBuilder.setEntry writes into pending.
	 */
	public Matrix pending = new Matrix();
	public Matrix cache = new Matrix();
	public Matrix pathUpdates = new Matrix();

	public TileSlot() {}
}
