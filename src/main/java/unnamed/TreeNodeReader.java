/*
 * Keeps up to 400 TreeNode entries in the TreeNodeBase table and fills it from Buffer2 sections.
 * readEntries, readSpans and readRecords share one format read until the buffer position reaches
 * index: op 4 carries one name that is normalized and passed to NameRegistry.current.update, and
 * any other op carries a name, a second key and a third string that is skipped. Each name is
 * looked up, merged with a node found under the second key when op bit 0 is set, then updated in
 * place or added while room remains. The factory overrides make every node and array a TreeNode.
 */
package unnamed;

public class TreeNodeReader extends TreeNodeBase {

	/**
	 * Passed to every Holder built from the buffer.
	 */
	final WidgetCache config;

	public static final int INITIAL_CAPACITY = 100;

	static final int OP_END = 4;

	static final int FLAG_SKIP = 1;

	static final int MAX_SIZE = 400;

	public void readEntries(Buffer2 buf, int index) {
		// index is the end offset of the section; the loop stops once the position, as scaled
		// here, reaches it.
		while (buf.position * 702114061 < index) {
			int op = buf.readUnsignedByte(-346779531);
			if (OP_END == op) {
				Holder holder = new Holder(buf.readStringChecked(177483067), config);
				// An invalid name aborts the whole read with an exception, leaving earlier entries
				// already applied.
				if (!holder.isValid(506837222)) {
					throw new IllegalStateException();
				}
				NameRegistry.current.update(holder.getNormalized(1541102987), false, 1434553979);
			} else {
				boolean flagSet = (op & FLAG_SKIP) != 0;
				Holder holder = new Holder(buf.readStringChecked(1353230006), config);
				Holder symKey = new Holder(buf.readStringChecked(601360729), config);
				// The third string is read only to advance the buffer.
				buf.readStringChecked(-549384224);
				if (!holder.isValid(1000658932)) {
					throw new IllegalStateException();
				}
				TreeNode existing = (TreeNode) TreeNodeBase.findNode(this, holder, -1528113242);
				// With bit 0 set, a node known under the second key is merged: if the name also
				// has a node, the second-key node is removed and the name's node kept; otherwise
				// the second-key node is reused.
				if (flagSet) {
					TreeNode treeNode = (TreeNode) TreeNodeBase.findNode(this, symKey, 908692591);
					if (treeNode != null && treeNode != existing) {
						if (null != existing) {
							TreeNodeBase.removeNode(this, treeNode, -39841176);
						} else {
							existing = treeNode;
						}
					}
				}
				if (null != existing) {
					// Both keys are written to the node that was found.
					TreeNodeBase.updateNode(this, existing, holder, symKey, 55745139);
					continue;
				}
				// At 400 nodes a new entry is dropped; otherwise its order is derived from the
				// size before adding, e.g. from 12 when 12 nodes exist.
				if (getSize(-1228256686) < MAX_SIZE) {
					int val = getSize(-880076749);
					TreeNode node = (TreeNode) TreeNodeBase.addNode(this, holder, symKey, (byte) -5);
					node.order = -3340741 * val;
				}
			}
		}
	}

	@Override
	NameEntry newNodeWithIndex(int index) {
		try {
			return new TreeNode();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "rf.az(" + ')');
		}
	}

	public static boolean isWhitespace(TextField handler, int c) {
		if (handler == null) {
			handler.typeCharacter(c);
		}
		// True only for space, line feed and tab; carriage return (13) gives false.
		return 32 == c || c == 10 || c == 9;
	}

	public TreeNodeReader(WidgetCache config) {
		super(400);
		this.config = config;
	}

	public void readSpans(Buffer2 buf, int index) {
		while (buf.position * 702114061 < index) {
			int op = buf.readUnsignedByte(-346779531);
			if (OP_END == op) {
				Holder holder = new Holder(buf.readStringChecked(-894833178), config);
				if (!holder.isValid(572791587)) {
					throw new IllegalStateException();
				}
				NameRegistry.current.update(holder.getNormalized(1380916912), false, 1466229663);
			} else {
				boolean flagSet = (op & FLAG_SKIP) != 0;
				Holder holder = new Holder(buf.readStringChecked(-55642484), config);
				Holder symKey = new Holder(buf.readStringChecked(1667417888), config);
				buf.readStringChecked(637208751);
				if (!holder.isValid(244066639)) {
					throw new IllegalStateException();
				}
				TreeNode existing = (TreeNode) TreeNodeBase.findNode(this, holder, 781999007);
				if (flagSet) {
					TreeNode treeNode = (TreeNode) TreeNodeBase.findNode(this, symKey, 1544105364);
					if (treeNode != null && treeNode != existing) {
						if (null != existing) {
							TreeNodeBase.removeNode(this, treeNode, 139962439);
						} else {
							existing = treeNode;
						}
					}
				}
				if (null != existing) {
					TreeNodeBase.updateNode(this, existing, holder, symKey, -1617610550);
					continue;
				}
				if (getSize(-1241797278) < MAX_SIZE) {
					int val = getSize(-668432367);
					TreeNode node = (TreeNode) TreeNodeBase.addNode(this, holder, symKey, (byte) -3);
					node.order = -3340741 * val;
				}
			}
		}
	}

	@Override
	NameEntry newNode() {
		return new TreeNode();
	}

	@Override
	NameEntry newSpareNode() {
		return new TreeNode();
	}

	@Override
	NameEntry[] newNodeArray(int size, byte type) {
		try {
			return new TreeNode[size];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "rf.af(" + ')');
		}
	}

	@Override
	NameEntry[] newNodeArrayOf(int size) {
		return new TreeNode[size];
	}

	/**
	 * Packs b in bits 0..6, c in 7..13, a in 14..15, d in 16..18, the e flag in bit 19, f as
	 * unsigned 32 bits in 20..51 and g in 52..63. Example: a=1, b=2, c=3 and the rest 0 gives 2 +
	 * 384 + 16384 = 16770.
	 */
	public static long packKey(int a, int b, int c, int d, boolean e, int f, int g, short index) {
		try {
			long lokey = (b & 0x7f) << 0 | (c & 0x7f) << 7 | (a & 0x3) << 14 | (d & 0x7) << 16 | (long) (f & 0xffffffffL)
					<< 20 | (long) (g & 0xfffL) << 52;
			if (e) {
				// Setting the flag requires index above 3642, otherwise IllegalStateException.
				if (index <= 3642) {
					throw new IllegalStateException();
				}
				lokey |= 524288L;
			}
			return lokey;
		} catch (RuntimeException e1) {
			throw ErrorWrapper.wrap(e1, "rf.ac(" + ')');
		}
	}

	/**
	 * Same format as readEntries, but every guard needs type 400186886; any other value throws on
	 * the first loop pass, and nothing is checked if the section is empty.
	 */
	public void readRecords(Buffer2 buf, int index, int type) {
		try {
			while (buf.position * 702114061 < index) {
				if (type != 400186886) {
					throw new IllegalStateException();
				}
				int op = buf.readUnsignedByte(-346779531);
				if (OP_END == op) {
					if (type != 400186886) {
						break;
					}
					Holder holder = new Holder(buf.readStringChecked(1363699488), config);
					if (!holder.isValid(717563486)) {
						if (type != 400186886) {
							throw new IllegalStateException();
						}
						throw new IllegalStateException();
					}
					NameRegistry.current.update(holder.getNormalized(888944905), false, 1519412064);
				} else {
					boolean flagSet = false;
					if ((op & FLAG_SKIP) != 0) {
						if (type != 400186886) {
							break;
						}
						flagSet = true;
					}
					Holder holder = new Holder(buf.readStringChecked(169997208), config);
					Holder symKey = new Holder(buf.readStringChecked(1825906559), config);
					buf.readStringChecked(2056146868);
					if (!holder.isValid(1031274073)) {
						if (type != 400186886) {
							throw new IllegalStateException();
						}
						throw new IllegalStateException();
					}
					TreeNode existing = (TreeNode) TreeNodeBase.findNode(this, holder, -1470289739);
					if (flagSet) {
						TreeNode treeNode = (TreeNode) TreeNodeBase.findNode(this, symKey, 1893778780);
						if (treeNode != null) {
							if (type != 400186886) {
								throw new IllegalStateException();
							}
							if (treeNode != existing) {
								if (type != 400186886) {
									throw new IllegalStateException();
								}
								if (null != existing) {
									if (type != 400186886) {
										break;
									}
									TreeNodeBase.removeNode(this, treeNode, 672387961);
								} else {
									existing = treeNode;
								}
							}
						}
					}
					if (null != existing) {
						if (type != 400186886) {
							throw new IllegalStateException();
						}
						TreeNodeBase.updateNode(this, existing, holder, symKey, -1105072263);
						continue;
					}
					if (getSize(-1724515338) < MAX_SIZE) {
						int val = getSize(-1670008609);
						TreeNode node = (TreeNode) TreeNodeBase.addNode(this, holder, symKey, (byte) -25);
						node.order = -3340741 * val;
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "rf.ae(" + ')');
		}
	}

}
