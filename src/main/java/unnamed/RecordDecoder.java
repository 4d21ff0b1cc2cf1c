package unnamed;

/**
 * A Vorbis record of the sound archive, read but not yet decoded. The file holds its own decoder
 * setup: a 2-byte big-endian length n, the n bytes of the setup packet, then the header and
 * packets that VorbisDecoder.readHeader reads.
 *
 * <p>The setup, in bits, lowest first (BitReader): 4 bits log2 of the short and 4 of the long
 * block size; 8 bits codebook count - 1 and the codebooks (Floor); 6 bits count - 1 of 16-bit
 * time placeholders; 6 bits floor count - 1 and the floors (FloorDecoder); the same for the
 * residues (Residue) and the mappings (Mapping); 6 bits mode count - 1 and per mode 1 bit long
 * block, 16 and 16 unused bits and 8 bits mapping. The header, big-endian: i32 loop start, i32
 * sample count, i32 sample rate, i32 loop end (stored as ~end, below 0, when the clip loops), i32
 * packet count; then each packet, its length as bytes summed up to the first below 255, and its
 * bits: 1 bit 0, the mode (ilog(modes - 1) bits), for a long block 2 bits previous and next long,
 * then the floor and the residue.
 */
public class RecordDecoder {

	/**
	 * The whole file, length prefix included; decode reads it from the start again on every call.
	 */
	final byte[] data;

	RecordDecoder(byte[] data) {
		this.data = data;
	}

	/** The record of group and file in store, or null while the file is not there. */
	static RecordDecoder load(Preferences store, int group, int file) {
		byte[] data = store.getFile(group, file, 0);
		return data == null ? null : new RecordDecoder(data);
	}

	/** Decodes the record to PCM. */
	Model2 decode() {
		Buffer2 buffer = new Buffer2(data);
		// This counts only the setup bytes, not the 2-byte prefix that holds it.
		int setupLength = buffer.readUnsignedShortValue();
		VorbisDecoder decoder = new VorbisDecoder(new BitReader());
		// The setup starts at byte 2, straight after the length prefix.
		VorbisDecoder.setupFromBytes(decoder, data, 2, 0);
		// This skips the prefix and the setup so that readHeader starts at the header. For
		// example, a 100-byte setup puts the header at byte 102.
		buffer.position = (2 + setupLength) * -1095856699;
		decoder.readHeader(buffer);
		return VorbisDecoder.buildSamplesFrom(decoder);
	}
}
