package unnamed;

/**
 * The definition of an item container (inventory): how many slots it has. size is stored
 * encoded: written as n * 1739391975, read as size * -186032169.
 *
 * The file (config archive group InventoryDefinitions.GROUP, file = the container id) is a list of
 * opcodes, one unsigned byte each, ended by opcode 0; opcode 2 is followed by the slot count, an
 * unsigned big-endian short. Any other opcode throws.
 */
public class InventoryDefinition {

	int size;

	InventoryDefinition() {
	}

	InventoryDefinition(Buffer2 buffer) {
		// Reading stops at opcode 0. Opcode 2 appearing again overwrites the size read before it.
		for (int opcode = buffer.readUnsignedByte(-346779531); opcode != 0; opcode = buffer.readUnsignedByte(-346779531)) {
			if (opcode == 2) {
				this.size = Buffer2.readUnsignedShort2(buffer, 0) * 1739391975;
			} else {
				// The length of an unknown opcode's data is not known, so reading on would misread
				// every byte after it.
				throw new IllegalStateException("inventory definition opcode " + opcode);
			}
		}
	}
}
