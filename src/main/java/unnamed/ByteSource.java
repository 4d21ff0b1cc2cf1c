/*
 * Declares a source of byte arrays (chunk, data, key, body, header) and of Result values found by
 * position or by a byte key, plus a static helper that reads one mesh slot of a Node.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public interface ByteSource {

	byte[] getChunk(int i) throws UnsupportedEncodingException;
	Result getFirst();
	Result getSecond();
	byte[] getData() throws UnsupportedEncodingException;
	Result lookup(byte key);
	byte[] getKey() throws UnsupportedEncodingException;
	byte[] getBody() throws UnsupportedEncodingException;
	byte[] getHeader() throws UnsupportedEncodingException;
	
	
	/**
	 * This throws ArrayIndexOutOfBoundsException when i is outside node.meshes.
	 */
	static RenderContext getSlot(Node node, int i){
		/*
		 * Return index i of the <code>meshes</code> array in <code>node</code>.
		 */
		return node.meshes[i];
	}
}
