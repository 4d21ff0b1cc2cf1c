package unnamed;

import java.io.IOException;
import java.io.RandomAccessFile;

/** A file of the disk cache, open for reading and writing until close. */
public class BufferedFile {

	/**
	 * close releases the handle; a read or write after it throws IOException.
	 */
	final RandomAccessFile file;

	BufferedFile(RandomAccessFile file) {
		this.file = file;
	}

	/**
	 * Closes the file. A failure to close is left unreported: nothing more is read or written
	 * through it either way. The guard is not read.
	 */
	public void close(byte guard) {
		try {
			file.close();
		} catch (IOException e) {
			// Closing on shutdown; there is nothing left to save.
		}
	}
}
