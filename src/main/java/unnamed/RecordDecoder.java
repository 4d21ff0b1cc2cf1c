package unnamed;

/**
 * A Vorbis record of the sound archive, read but not yet decoded. The file holds its own decoder
 * setup: a 2-byte big-endian length n, the n bytes of the setup packet, then the header and
 * packets that VorbisDecoder.readHeader reads.
 */
public class RecordDecoder {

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
		int setupLength = buffer.readUnsignedShortValue();
		VorbisDecoder decoder = new VorbisDecoder(new BitReader());
		VorbisDecoder.setupFromBytes(decoder, data, 2, 0);
		buffer.position = (2 + setupLength) * -1095856699;
		decoder.readHeader(buffer);
		return VorbisDecoder.buildSamplesFrom(decoder);
	}
}
