/*
 * Presents a world group's children as an indexed set of their groups, mapping each child entry to
 * its group both when iterating and when looking up by index.
 */
package unnamed;

import com.google.common.collect.Iterators;

import java.util.Iterator;

import net.runelite.api.IndexedObjectSet;

class IndexedObjectSetAdapter implements IndexedObjectSet {

	@Override
	public Iterator iterator() {
		return Iterators.transform(source.children.iterator(), entry -> entry.group);
	}

	@Override
	public WorldGroup byIndex(int index) {
		ChildEntry entry = (ChildEntry) source.children.byIndex(index);
		// An absent index yields null.
		return entry == null ? null : entry.group;
	}

	public IndexedObjectSetAdapter(WorldGroup source) {
		this.source = source;
	}

	public final WorldGroup source;

	public static int getIndex(SampleBuffer buffer) {
		return 1050179627 * buffer.index;
	}
}
