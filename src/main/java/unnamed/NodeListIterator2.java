/*
 * Walks every node of a NodeTable bucket by bucket, treating each bucket entry as a head node
 * whose next chain leads back to that head. The cursor is nextNode plus index, which sits one past
 * the bucket being walked. The hasNext-style methods move the cursor to the next non-empty bucket.
 * The next-style methods return the current node, move past it and keep it in lastNode so that
 * remove and its twins can unlink it. The no-argument constructor leaves list null, so a table
 * must be given through setSource before use.
 */
package unnamed;

import java.util.Iterator;

public class NodeListIterator2 implements Iterator
{
	void rewindFirst()
	{
		// Starting at the head of bucket 0 with index 1 means that an empty bucket 0 leaves
		// nextNode equal to buckets[0], which every check reads as an exhausted bucket.
		this.nextNode = list.buckets[0].next;
		this.index = 1;
		lastNode = null;
	}

	public void removeLastReturned()
	{
		// lastNode is cleared after each unlink, so a second removal without an intervening next
		// throws IllegalStateException.
		if(lastNode == null)
		{
			throw new IllegalStateException();
		}
		else
		{
			// nextNode already points past this node, so unlinking it does not disturb the rest of
			// the walk.
			lastNode.unlink();
			lastNode = null;
		}
	}

	public NodeListIterator2(final NodeTable list)
	{
		this.list = list;
		this.rewind();
	}

	void rewind()
	{
		this.nextNode = list.buckets[0].next;
		this.index = 1;
		lastNode = null;
	}

	BaseRenderer nextNode;

	NodeTable list;

	int index;

	/**
	 * Holds the node that the last next-style call returned; it is null before the first return
	 * and after a removal.
	 */
	BaseRenderer lastNode = null;

	public NodeListIterator2()
	{
	}

	public static boolean hasNextIn(final NodeListIterator2 it)
	{
		if(it.nextNode != it.list.buckets[it.index - 1])
		{
			return true;
		}
		else
		{
			// Trace with bucketCount 3, bucket 0 empty and bucket 1 holding node A: after a
			// rewind, index moves from 1 to 2, nextNode becomes A and this returns true. After
			// next returns A, nextNode is buckets[1]. Bucket 2 is empty, so index reaches 3 and
			// this returns false.
			while(it.index < it.list.bucketCount)
			{
				if(it.list.buckets[it.index++].next != it.list.buckets[-1 + it.index])
				{
					it.nextNode = it.list.buckets[it.index - 1].next;
					return true;
				}

				// Parking nextNode on the empty bucket's head keeps the test against buckets[index
				// - 1] true, so the loop and later calls move on to the following bucket.
				it.nextNode = it.list.buckets[-1 + it.index];
			}

			return false;
		}
	}

	@Override
	public Object next()
	{
		if(nextNode != list.buckets[index - 1])
		{
			BaseRenderer node = nextNode;
			nextNode = node.next;
			lastNode = node;
			return node;
		}
		else
		{
			while(index < list.bucketCount)
			{
				BaseRenderer node = list.buckets[index++].next;
				if(node != list.buckets[index - 1])
				{
					this.nextNode = node.next;
					lastNode = node;
					return node;
				}
			}

			// When no bucket is left this returns null rather than throwing
			// NoSuchElementException, so callers must check the result.
			return null;
		}
	}

	@Override
	public boolean hasNext()
	{
		if(nextNode != list.buckets[index - 1])
		{
			return true;
		}
		else
		{
			while(index < list.bucketCount)
			{
				if(list.buckets[index++].next != list.buckets[index - 1])
				{
					nextNode = list.buckets[-1 + index].next;
					return true;
				}
				nextNode = list.buckets[index - 1];
			}

			return false;
		}
	}

	void restartScan()
	{
		this.nextNode = list.buckets[0].next;
		this.index = 1;
		lastNode = null;
	}

	public void discardCurrent()
	{
		if(lastNode == null)
		{
			throw new IllegalStateException();
		}
		else
		{
			this.lastNode.unlink();
			lastNode = null;
		}
	}

	public Object nextItem()
	{
		if(nextNode != list.buckets[index - 1])
		{
			BaseRenderer node = nextNode;
			this.nextNode = node.next;
			lastNode = node;
			return node;
		}
		else
		{
			while(index < list.bucketCount)
			{
				BaseRenderer first = list.buckets[index++].next;
				if(first != list.buckets[index - 1])
				{
					nextNode = first.next;
					lastNode = first;
					return first;
				}
			}

			return null;
		}
	}

	public Object nextElement()
	{
		if(nextNode != list.buckets[index - 1])
		{
			BaseRenderer node = nextNode;
			nextNode = node.next;
			lastNode = node;
			return node;
		}
		else
		{
			while(index < list.bucketCount)
			{
				BaseRenderer node = list.buckets[index++].next;
				if(node != list.buckets[index - 1])
				{
					nextNode = node.next;
					lastNode = node;
					return node;
				}
			}

			return null;
		}
	}

	public boolean hasMoreNodes()
	{
		if(nextNode != list.buckets[index - 1])
		{
			return true;
		}
		else
		{
			while(index < list.bucketCount)
			{
				if(list.buckets[index++].next != list.buckets[-1 + index])
				{
					nextNode = list.buckets[index - 1].next;
					return true;
				}
				this.nextNode = list.buckets[index - 1];
			}

			return false;
		}
	}

	public BaseRenderer firstNode()
	{
		// Restarts from bucket 0, so this returns the table's first node, or null when every
		// bucket is empty.
		this.rewind();
		return (BaseRenderer) this.next();
	}

	void resetIterator()
	{
		this.nextNode = list.buckets[0].next;
		this.index = 1;
		lastNode = null;
	}

	public boolean hasMoreElements()
	{
		if(nextNode != list.buckets[index - 1])
		{
			return true;
		}
		else
		{
			while(index < list.bucketCount)
			{
				if(list.buckets[index++].next != list.buckets[index - 1])
				{
					nextNode = list.buckets[-1 + index].next;
					return true;
				}

				nextNode = list.buckets[index - 1];
			}

			return false;
		}
	}

	public Object advanceNode()
	{
		if(nextNode != list.buckets[index - 1])
		{
			BaseRenderer node = nextNode;
			nextNode = node.next;
			lastNode = node;
			return node;
		}
		else
		{
			while(index < list.bucketCount)
			{
				BaseRenderer node = list.buckets[index++].next;
				if(node != list.buckets[index - 1])
				{
					nextNode = node.next;
					lastNode = node;
					return node;
				}
			}

			return null;
		}
	}

	/**
	 * Switching tables rewinds the cursor, so a cursor left over from the old table is never used
	 * on the new one.
	 */
	public void setSource(final NodeTable list)
	{
		this.list = list;
		this.rewind();
	}

	@Override
	public void remove()
	{
		if(lastNode == null)
		{
			throw new IllegalStateException();
		}
		else
		{
			lastNode.unlink();
			lastNode = null;
		}
	}

	public boolean hasRemaining()
	{
		if(nextNode != list.buckets[index - 1])
		{
			return true;
		}
		else
		{
			while(index < list.bucketCount)
			{
				if(list.buckets[index++].next != list.buckets[index - 1])
				{
					nextNode = list.buckets[-1 + index].next;
					return true;
				}

				nextNode = list.buckets[index - 1];
			}

			return false;
		}
	}

	public static String getLabel(final Labelled labelled)
	{
		return labelled.label;
	}

	void restart()
	{
		this.nextNode = this.list.buckets[0].next;
		this.index = 1;
		this.lastNode = null;
	}

	public static long lookupLong(ConfigStore store, int key, long fallback) {
		// Passes the store's entries, the key and the fallback unchanged to ConfigLookup.getLong.
		return ConfigLookup.getLong(store.entries, key, fallback);
	}

	/**
	 * Static form of next that works on the given iterator's fields and returns the same null at
	 * the end.
	 */
	public static java.lang.Object nextIn(final NodeListIterator2 it)
	{
		if(it.nextNode != it.list.buckets[it.index - 1])
		{
			BaseRenderer node = it.nextNode;
			it.nextNode = node.next;
			it.lastNode = node;
			return node;
		}
		else
		{
			while(it.index < it.list.bucketCount)
			{
				BaseRenderer node = it.list.buckets[it.index++].next;
				if(node != it.list.buckets[it.index - 1])
				{
					it.nextNode = node.next;
					it.lastNode = node;
					return node;
				}
			}

			return null;
		}
	}

	void restartAt()
	{
		this.nextNode = list.buckets[0].next;
		this.index = 1;
		this.lastNode = null;
	}

	public BaseRenderer firstNodeAlt()
	{
		this.rewind();
		return (BaseRenderer) this.next();
	}

	public BaseRenderer firstNodeAgain()
	{
		this.rewind();
		return (BaseRenderer) this.next();
	}
}
