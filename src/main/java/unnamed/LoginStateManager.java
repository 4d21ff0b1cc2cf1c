package unnamed;

import java.io.RandomAccessFile;

/**
 * The file that keeps the client's 24-byte login record (PackedState.reportEvent writes it at
 * offset 0); null while no such file is open.
 */
public class LoginStateManager {

	/**
	 * Static, so one record file is shared by the whole client.
	 */
	static RandomAccessFile output;
}
