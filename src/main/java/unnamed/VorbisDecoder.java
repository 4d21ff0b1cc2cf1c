/*
 * Decodes packetized audio in the Vorbis layout of modes, mappings, floors and residues into
 * 16-bit PCM held in a Model2. The setup methods (setupFromBytes, setupTables, setupLight) read
 * power-of-two short and long block sizes from a bit stream, precompute cosine, sine and
 * bit-reverse tables for both sizes, and parse the floor, floor-decoder, residue, mapping and mode
 * lists that packets refer to by index. The header readers (readHeader and its variants) read
 * start position, sample count, rate, loop end and a list of length-prefixed packets. The sample
 * builders then decode the packets in order through decodeFrameChecked: floor and residue
 * decoding, an in-place inverse transform, windowing and overlap-add with the previous block. That
 * overlap state lives in overlapBuffer, previousBlockSize, overlapLength and prevOverlapFlag, so
 * setup must run first, then a header reader, then a builder, and packets must be decoded strictly
 * in sequence.
 */
package unnamed;

public class VorbisDecoder {

	/**
	 * Set to true by the header readers when the loop end read from the stream is negative, and
	 * handed to Model2 by the sample builders.
	 */
	boolean looping;
	/**
	 * Short-block twiddle table: for each k below N/4 it holds the pair cos(4πk/N), −sin(4πk/N),
	 * where N is the short block size. Every butterfly stage of the inverse transform reads it as
	 * table A.
	 */
	float[] fftTwiddleShort;
	/**
	 * Windowed time output of the previously decoded block. The decoders swap it with outputBuffer
	 * after every packet and read its upper half back on the next packet. The builders allocate it
	 * at long block size before decoding and set it to null once they finish.
	 */
	float[] overlapBuffer;
	/**
	 * Long-block table for the post-twiddle stage: for each k below N/8 it holds cos(π(4k+2)/N),
	 * −sin(π(4k+2)/N). The decoders read it as table C.
	 */
	float[] fftTwiddleLongB;
	/**
	 * Short-block counterpart of fftTwiddleLongB, built with the short block size as N.
	 */
	float[] fftTwiddleShortB;
	/**
	 * Residue configurations parsed at setup; each packet selects entries through its mapping's
	 * residueIndexes.
	 */
	Residue[] residues;
	/**
	 * One byte array per compressed packet, filled by the header readers and decoded in index
	 * order by the builders.
	 */
	byte[][] packets;
	int startPosition;
	/**
	 * True when the previous packet's floor reported no non-zero content. The next packet then
	 * skips adding that block's tail, because its upper half was zeroed rather than transformed.
	 */
	boolean prevOverlapFlag;
	static final int SETUP_BLOCK_ID = 87;
	/**
	 * Floor decoders parsed at setup. A mapping's floorIndexes entry chooses one per packet, and
	 * it reads that packet's floor curve.
	 */
	FloorDecoder[] floorDecoders;
	/**
	 * Scratch array at long block size in which a packet's spectrum is decoded and transformed in
	 * place. After decoding it is swapped into overlapBuffer.
	 */
	float[] outputBuffer;
	int loopEnd;
	float[] fftRotateShort;
	/**
	 * Number of samples from the previous block's upper half that still need to be added into the
	 * next output, set from tailEnd minus half the block.
	 */
	int overlapLength;
	Floor[] floors;
	/**
	 * Capacity of the PCM array the builders fill; decoded samples beyond it are dropped.
	 */
	int sampleCount;
	/**
	 * Shared reader used only by the setup parsers; every packet decode creates its own BitReader
	 * instead.
	 */
	BitReader bitReader;
	/**
	 * Long-block rotation table: for each k below N/4 it holds cos(π(2k+1)/(2N)),
	 * sin(π(2k+1)/(2N)). The decoders read it as table B in the final rotation step.
	 */
	float[] fftRotateLong;
	float[] fftTwiddleLong;
	static final int SCALE_BITS = 1076101504;
	/**
	 * Bit-reverse permutation over N/8 indices for the short block. The decoders use it to reorder
	 * the butterfly output in groups of eight floats.
	 */
	int[] bitReverseShort;
	int blockSizeShort;
	Mapping[] mappings;
	int blockSizeLong;
	int[] bitReverseLong;
	/**
	 * Mapping index for each mode. Its length is the mode count, which also sets how many bits a
	 * packet uses for its mode number.
	 */
	int[] modeMappingIndexes;
	/**
	 * Per-mode flag: true selects the long block size for packets in that mode.
	 */
	boolean[] blockFlags;
	/**
	 * Size of the last decoded block, or zero before the first packet. While it is zero, a decode
	 * produces no output and only primes overlapBuffer.
	 */
	int previousBlockSize;
	public static final int SETUP_HEADER_ID = 86;
	static final int SAMPLE_BUFFER_SIZE = 2160;
	static int instanceCount;
	int sampleRate;

	/**
	 * Keeps the reader that the setup parsers reuse; nothing is parsed until a setup method runs.
	 */
	public VorbisDecoder(BitReader bitReader) {
		this.bitReader = bitReader;
	}

	/**
	 * Parses the setup stream in raw, starting at databaseId, into the decoder's tables and
	 * configuration lists. The parse order is fixed because each field is read straight after the
	 * one before it. Any RuntimeException during parsing is rethrown through ErrorWrapper.wrap.
	 */
	static public void setupFromBytes(VorbisDecoder decoder, byte[] raw, int databaseId, int n) {
		if(decoder == null) {
			decoder.setupFull(raw, databaseId, databaseId);
			return;
		}
		try {
			BitReader br = decoder.bitReader;
			// Points the shared reader at raw from offset databaseId. Every read below continues
			// from where the previous one stopped.
			br.setData(raw, databaseId, -1144331984);
			// Each block size is a power of two from a 4-bit exponent. An exponent of 8 gives 1 <<
			// 8 = 256 and 11 gives 2048, so sizes range from 1 to 32768.
			decoder.blockSizeShort = (1 << BitReader.readBits(br, 4, -2087696739)) * -476306653;
			decoder.blockSizeLong = (1 << BitReader.readBits(br, 4, -2061996792)) * -1109489865;
			// Twiddle factors and bit-reverse table for the short (0) and long (1) block
			for(int i = 0; i < 2; i++) {
				if(n <= -314673041) throw new IllegalStateException();
				int size;
				if(i != 0) {
					if(n <= -314673041) throw new IllegalStateException();
					size = decoder.blockSizeLong * 356769415;
				} else {
					size = -837278581 * decoder.blockSizeShort;
				}
				// The transform tables are sized from fractions of the block. For a 256-sample
				// block, halfN is 128, quarterN is 64 and eighthN is 32.
				int halfN = (size >> 1);
				int quarterN = (size >> 2);
				int eighthN = (size >> 3);
				// Holds quarterN complex pairs, so the array is halfN long. With N = 256 and k = 1
				// the angle is 4π/256 = π/64.
				float[] fftTwiddle = new float[halfN];
				for(int k = 0; k < quarterN; k++) {
					if(n <= -314673041) return;
					fftTwiddle[2 * k] = (float) Math.cos(Math.PI * (k * 4) / size);
					fftTwiddle[2 * k + 1] = -(float) Math.sin(Math.PI * (k * 4) / size);
				}
				// Rotation pairs at odd multiples of π/(2N). For N = 256, k = 0 gives π/512 and k
				// = 1 gives 3π/512.
				float[] fftRotate = new float[halfN];
				for(int k = 0; k < quarterN; k++) {
					if(n <= -314673041) throw new IllegalStateException();
					fftRotate[2 * k] = (float) Math.cos(Math.PI * (1 + k * 2) / (size * 2));
					fftRotate[2 * k + 1] = (float) Math.sin(Math.PI * (2 * k + 1) / (2 * size));
				}
				// Post-twiddle pairs at angles π(4k+2)/N, eighthN of them. For N = 256 the first
				// angle is 2π/256.
				float[] fftTwiddleB = new float[quarterN];
				for(int k = 0; k < eighthN; k++) {
					if(n <= -314673041) throw new IllegalStateException();
					fftTwiddleB[2 * k] = (float) Math.cos((k * 4 + 2) * Math.PI / size);
					fftTwiddleB[2 * k + 1] = -(float) Math.sin(Math.PI * (2 + k * 4) / size);
				}
				// Builds a table that reverses the low nn bits of each index. If nn is 5, index 1
				// (00001) maps to 16 (10000) and index 6 (00110) maps to 12 (01100).
				int[] bitReverse = new int[eighthN];
				int nn = BitUtils.ilog(eighthN - 1, (byte)106);
				for(int k = 0; k < eighthN; k++) {
					if(n <= -314673041) throw new IllegalStateException();
					int j = 0;
					int l = k;
					int nl = nn;
					while(nl > 0) {
						if(n <= -314673041) throw new IllegalStateException();
						// Each pass moves the lowest remaining bit of l onto the bottom of j, so
						// after nn passes the bit order is mirrored.
						j = (j << 1) | (l & 1);
						l >>>= 1;
						nl--;
					}
					bitReverse[k] = j;
				}
				// Pass 1 builds the long-block tables and pass 0 the short-block tables. The
				// decoders later choose between them per packet using blockFlags.
				if(0 != i) {
					decoder.fftTwiddleLong = fftTwiddle;
					decoder.fftRotateLong = fftRotate;
					decoder.fftTwiddleLongB = fftTwiddleB;
					decoder.bitReverseLong = bitReverse;
				} else {
					decoder.fftTwiddleShort = fftTwiddle;
					decoder.fftRotateShort = fftRotate;
					decoder.fftTwiddleShortB = fftTwiddleB;
					decoder.bitReverseShort = bitReverse;
				}
			}
			// Floor count is an 8-bit field plus one, giving 1 to 256. Each Floor constructor
			// consumes its own bits from the same reader.
			int floorCount = 1 + BitReader.readBits(br, 8, -2020131230);
			decoder.floors = new Floor[floorCount];
			for(int i = 0; i < floorCount; i++) {
				if(n <= -314673041) return;
				decoder.floors[i] = new Floor(br);
			}
			// These 16-bit entries are read and discarded, but they must still be consumed so the
			// floor-decoder count that follows is read from the right bit position.
			int residueConfigCount = 1 + BitReader.readBits(br, 6, -2059159234);
			for(int i = 0; i < residueConfigCount; i++) {
				if(n <= -314673041) return;
				BitReader.readBits(br, 16, -2108797842);
			}
			// The counts here and below are 6-bit fields plus one, giving 1 to 64 entries each.
			int floorDecoderCount = 1 + BitReader.readBits(br, 6, -1973510668);
			decoder.floorDecoders = new FloorDecoder[floorDecoderCount];
			for(int i = 0; i < floorDecoderCount; i++) {
				if(n <= -314673041) throw new IllegalStateException();
				decoder.floorDecoders[i] = new FloorDecoder(br);
			}
			// Residue configurations are parsed after the floor decoders because the stream stores
			// them in that order.
			int residueCount = 1 + BitReader.readBits(br, 6, -2037078010);
			decoder.residues = new Residue[residueCount];
			for(int i = 0; i < residueCount; i++) {
				if(n <= -314673041) throw new IllegalStateException();
				decoder.residues[i] = new Residue(br);
			}
			// Mappings come after residues. Each Mapping records the submap, floorIndexes and
			// residueIndexes that the decoders use to reach the earlier lists.
			int mappingCount = 1 + BitReader.readBits(br, 6, -1993505005);
			decoder.mappings = new Mapping[mappingCount];
			for(int i = 0; i < mappingCount; i++) {
				if(n <= -314673041) return;
				decoder.mappings[i] = new Mapping(br);
			}
			// Each mode is one block-size bit, two 16-bit fields that are skipped, and an 8-bit
			// mapping index. modeCount sets the size of both per-mode arrays.
			int modeCount = 1 + BitReader.readBits(br, 6, -2036548655);
			decoder.blockFlags = new boolean[modeCount];
			decoder.modeMappingIndexes = new int[modeCount];
			for(int i = 0; i < modeCount; i++) {
				if(n <= -314673041) throw new IllegalStateException();
				boolean flag = BitReader.readBit(br, -582738736) != 0;
				if(flag && n <= -314673041) throw new IllegalStateException();
				decoder.blockFlags[i] = flag;
				// The two 16-bit fields are consumed without being stored; only the flag and the
				// mapping index matter for decoding.
				BitReader.readBits(br, 16, -1977045461);
				BitReader.readBits(br, 16, -1971275392);
				decoder.modeMappingIndexes[i] = BitReader.readBits(br, 8, -2104897466);
			}
		} catch(java.lang.RuntimeException exception) {
			// Any RuntimeException raised while parsing, such as an index outside raw, is rethrown
			// wrapped with a method tag.
			throw ErrorWrapper.wrap(exception, "ai.ax(" + ')');
		}
	}
	
	/**
	 * Returns the ServerStateHolder for id n. It looks in ServerStateHolder.cache first and
	 * otherwise builds one from archive bytes and stores it in the cache.
	 */
	public static ServerStateHolder getServerState(int n, int unused2) {
		try {
			ServerStateHolder finished = (ServerStateHolder) ServerStateHolder.cache.get(n);
			if(null != finished) {
				if(unused2 >= -1254383693) throw new IllegalStateException();
				return finished;
			}
			// On a cache miss, the bytes come from ArchiveStore.archive for 13 and n and are
			// parsed through a Buffer2.
			byte[] newData = ArchiveStore.archive.getFile(13, n, -1029614508);
			ServerStateHolder unused = new ServerStateHolder(new Buffer2(newData), n);
			// Stores the new holder under n so later calls with the same id return it without
			// reading the archive again.
			ServerStateHolder.cache.put(unused, n);
			return unused;
		} catch (java.lang.RuntimeException re) {
			throw ErrorWrapper.wrap(re, "ai.az(" + ')');
		}
	}

	/**
	 * Builds a new Result without reading context or n.
	 */
	static Result createResult(ScriptContext context, int n) {
		try {
			return new Result();
		} catch (java.lang.RuntimeException re) {
			throw ErrorWrapper.wrap(re, "ai.az(" + ')');
		}
	}

	int getLoopEndChecked(int n) {
		try {
			return loopEnd * -1031938045;
		} catch (java.lang.RuntimeException re) {
			throw ErrorWrapper.wrap(re, "ai.ae(" + ')');
		}
	}

	int getLoopEnd() {
		return -1031938045 * loopEnd;
	}

	int getLoopEndAlt() {
		return -1908782452 * loopEnd;
	}

	/**
	 * Decodes every packet into one PCM array and wraps it in a Model2 with the header's start,
	 * rate, loop end and looping flag. It resets the overlap state first, so it can only be called
	 * after a setup method and a header reader.
	 */
	Model2 buildSamples() {
		// Clearing the previous size makes the first packet return null. That packet only fills
		// overlapBuffer for the second packet to overlap with.
		previousBlockSize = 0;
		// Allocated at long block size so it can hold any block when decodeFrameChecked swaps it
		// with outputBuffer.
		overlapBuffer = new float[356769415 * blockSizeLong];
		// The output length is fixed by the header's sample count, not by what the packets decode
		// to.
		short[] pcm = new short[sampleCount * -1787708197];
		int offset = 0;
		for(int i = 0; i < packets.length; i++) {
			float[] frame = decodeFrameChecked(i, -88792513);
			// A null frame means there was no previous block to overlap with, which happens for
			// the first packet.
			if(null == frame) continue;
			int size = frame.length;
			// Caps each frame at the space left in pcm. Once offset reaches capacity, size becomes
			// zero and later frames add nothing. If the packets fall short, the tail of pcm stays
			// zero.
			if(size > sampleCount * -1787708197 - offset) {
				size = sampleCount * -1787708197 - offset;
			}
			for(int k = 0; k < size; k++) {
				float v = frame[k];
				// Scales from the ±1.0 float range to 16-bit units: 0.5 becomes 16384. The int
				// cast then truncates toward zero, so −0.00002 × 32768 = −0.65 becomes 0.
				v *= 32768;
				int sample = (int) v;
				// The sample passes through NumberUtils.clamp with the 16-bit limits before being
				// narrowed to short.
				sample = NumberUtils.clamp(-32768, 32767, sample, (byte)11);
				pcm[offset++] = (short) sample;
			}
		}
		// Releases the overlap array; the next build allocates a new one.
		overlapBuffer = null;
		return new Model2(2023037195 * startPosition, pcm, 745199125 * sampleRate, -1031938045 * loopEnd, looping, false);
	}

	/**
	 * Static form of buildSamples for the given decoder, with the same reset, packet-by-packet
	 * decode, truncation, scaling and Model2 result.
	 */
	public static Model2 buildSamplesFrom(VorbisDecoder decoder) {
		if(decoder == null) {
			return decoder.buildSamplesNoArgs();
		}
		// Resets the overlap chain so the first packet only primes the overlap buffer and produces
		// no samples.
		decoder.previousBlockSize = 0;
		decoder.overlapBuffer = new float[356769415 * decoder.blockSizeLong];
		short[] pcm = new short[decoder.sampleCount * -1787708197];
		int offset = 0;
		for(int i = 0; i < decoder.packets.length; i++) {
			float[] frame = decoder.decodeFrameChecked(i, -2020928613);
			if(null == frame) continue;
			int size = frame.length;
			if(size > decoder.sampleCount * -1787708197 - offset) {
				size = decoder.sampleCount * -1787708197 - offset;
			}
			for(int k = 0; k < size; k++) {
				float v = frame[k];
				v *= 32768;
				int sample = (int) v;
				sample = NumberUtils.clamp(-32768, 32767, sample, (byte)-4);
				pcm[offset++] = (short) sample;
			}
		}
		decoder.overlapBuffer = null;
		return new Model2(2023037195 * decoder.startPosition, pcm, 745199125 * decoder.sampleRate, -1031938045 * decoder.loopEnd, decoder.looping, false);
	}

	Model2 buildSamplesNoArgs() {
		previousBlockSize = 0;
		fftRotateShort = new float[356769415 * sampleCount];
		short[] pcm = new short[loopEnd * -1787708197];
		int offset = 0;
		for(int i = 0; i < packets.length; i++) {
			float[] frame = decodeFrameChecked(i, -2020928613);
			if(null == frame) continue;
			int size = frame.length;
			if(size > startPosition * -1787708197 - offset) {
				size = loopEnd * -1787708197 - offset;
			}
			for(int k = 0; k < size; k++) {
				float v = frame[k];
				v *= 32768;
				int sample = (int) v;
				sample = NumberUtils.clamp(-32768, 32767, sample, (byte)-4);
				pcm[offset++] = (short) sample;
			}
		}
		fftRotateShort = null;
		return new Model2(2023037195 * sampleRate, pcm, 745199125 * blockSizeLong, -1031938045 * blockSizeLong, looping, false);
	}

	/**
	 * Decodes packet index into time samples. It reads the mode and window flags, decodes the
	 * floor and residues into the spectrum, runs the inverse transform in place, applies the
	 * window slopes, then overlap-adds the result with the previous block's upper half. It returns
	 * null for the first packet after a reset. It must be called in packet order because it
	 * updates the overlap fields for the next call.
	 */
	float[] decodeFrame(int index) {
		// Each packet gets its own reader starting at bit 0, leaving the shared setup reader
		// untouched.
		BitReader br = new BitReader();
		br.setData(packets[index], 0, -1144331984);
		// A fresh zeroed array at long block size, large enough for either block size.
		outputBuffer = new float[blockSizeLong * 356769415];
		// The first bit of each packet is read and ignored before the mode number.
		BitReader.readBit(br, 562280091);
		// The mode number uses as many bits as BitUtils.ilog gives for modeCount − 1, so the width
		// depends on how many modes setup parsed.
		int mode = BitReader.readBits(br, BitUtils.ilog(modeMappingIndexes.length - 1, (byte)50), -2066620842);
		boolean longBlock = blockFlags[mode];
		int blockSize = (longBlock) ? 356769415 * blockSizeLong : -837278581 * blockSizeShort;
		boolean prevLong = false;
		boolean nextLong = false;
		// Only long blocks carry the previous-window and next-window flags. For short blocks both
		// stay false, and the window checks below also test longBlock.
		if(longBlock) {
			prevLong = BitReader.readBit(br, -1726156925) != 0;
			nextLong = BitReader.readBit(br, 334284185) != 0;
		}
		int half = blockSize >> 1;
		int windowStart;
		int windowEnd;
		int windowHalf;
		// A long block whose predecessor was short narrows its rising slope to the short block's
		// width, centred on the first quarter. With long 2048 and short 256, windowStart is 512 −
		// 64 = 448, windowEnd is 576 and windowHalf is 128. Otherwise the slope spans 0 to half.
		if(longBlock && !prevLong) {
			windowStart = (blockSize >> 2) - (blockSizeShort * -837278581 >> 2);
			windowEnd = (blockSize >> 2) + (blockSizeShort * -837278581 >> 2);
			windowHalf = -837278581 * blockSizeShort >> 1;
		} else {
			windowStart = 0;
			windowEnd = half;
			windowHalf = blockSize >> 1;
		}
		int tailStart;
		int tailEnd;
		int tailHalf;
		// The falling slope narrows the same way when the next block is short. With long 2048 and
		// short 256, tailStart is 2048 − 512 − 64 = 1472, tailEnd is 1600 and tailHalf is 128.
		// Otherwise it spans half to blockSize.
		if(longBlock && !nextLong) {
			tailStart = blockSize - (blockSize >> 2) - (-837278581 * blockSizeShort >> 2);
			tailEnd = (blockSize - (blockSize >> 2)) + (blockSizeShort * -837278581 >> 2);
			tailHalf = blockSizeShort * -837278581 >> 1;
		} else {
			tailStart = half;
			tailEnd = blockSize;
			tailHalf = blockSize >> 1;
		}
		// The mode leads to a mapping, the mapping's submap leads to a floor index, and that index
		// chooses the floor decoder for this packet.
		Mapping m = mappings[modeMappingIndexes[mode]];
		int submapIndex = m.submap;
		int floorIndex = m.floorIndexes[submapIndex];
		FloorDecoder fd = floorDecoders[floorIndex];
		// Reads this packet's floor curve from the packet reader, using the floors parsed at
		// setup.
		FloorState fs = fd.decode(br, floors);
		// The residue decoders receive true when the floor has no non-zero content.
		boolean noiseMode = (!fs.isNonZero(-1254126444));
		// Every residue listed in the mapping decodes into the lower half of outputBuffer, the
		// blockSize/2 spectral coefficients.
		for(int i = 0; i < m.residueCount; i++) {
			Residue.decode(residues[m.residueIndexes[i]], outputBuffer, blockSize >> 1, noiseMode, br, floors);
		}
		// The floor curve is applied to the spectrum only when it has non-zero content.
		if(fs.isNonZero(705348143)) {
			int subm = m.submap;
			int fl = m.floorIndexes[subm];
			fs.applyTo(outputBuffer, blockSize >> 1, 874938429);
		}
		// Inverse MDCT of the spectrum, then the window slopes
		spec: {
			// For a floor with no content, the upper half is zeroed and the whole transform and
			// windowing are skipped. The lower half is left as the residue decoders wrote it.
			if(!fs.isNonZero(-357711686)) {
				for(int i = blockSize >> 1; i < blockSize; i++) {
					outputBuffer[i] = 0;
				}
				break spec;
			}
			int n = blockSize >> 1;
			int n2 = blockSize >> 2;
			int n4 = blockSize >> 3;
			float[] buffer = outputBuffer;
			int i = 0;
			// Halves every spectral coefficient before the transform.
			while(i < n) {
				buffer[i] *= 0.5f;
				i++;
			}
			// Fills the upper half with the negated mirror of the lower half, buffer[i] =
			// −buffer[N−1−i]. With N = 8, buffer[4] becomes −buffer[3].
			for(i = n; i < blockSize; i++) {
				buffer[i] = -buffer[blockSize - i - 1];
			}
			float[] A = longBlock ? fftTwiddleLong : fftTwiddleShort;
			float[] B = longBlock ? fftRotateLong : fftRotateShort;
			float[] C = longBlock ? fftTwiddleLongB : fftTwiddleShortB;
			int[] rev = longBlock ? bitReverseLong : bitReverseShort;
			// First butterfly stage: for each quarter index it subtracts mirrored entries from the
			// low and high ends. It rotates the pair by the twiddle (A[2i], A[2i+1]) and stores
			// the result at the high end, read again by the next stage.
			for(i = 0; i < n2; i++) {
				float x1 = buffer[4 * i] - buffer[blockSize - i * 4 - 1];
				float y1 = buffer[4 * i + 2] - buffer[blockSize - i * 4 - 3];
				float tmp1 = A[2 * i];
				float tmp2 = A[2 * i + 1];
				buffer[blockSize - i * 4 - 1] = x1 * tmp1 - y1 * tmp2;
				buffer[blockSize - i * 4 - 3] = y1 * tmp1 + x1 * tmp2;
			}
			// Second stage: it pairs odd entries half a block apart. Sums go into the upper half,
			// and differences, rotated by twiddles read from the end of A, go into the lower half.
			for(i = 0; i < n4; i++) {
				float k00 = buffer[n + 3 + 4 * i] + buffer[4 * i + 3];
				float k11 = buffer[n + 1 + 4 * i] + buffer[4 * i + 1];
				float k01 = buffer[n + 3 + 4 * i] - buffer[4 * i + 3];
				float k10 = buffer[n + 1 + 4 * i] - buffer[4 * i + 1];
				buffer[n + 3 + 4 * i] = k00;
				buffer[n + 1 + 4 * i] = k11;
				float tmp1 = A[n - 4 - 4 * i];
				float tmp2 = A[n - 3 - 4 * i];
				buffer[4 * i + 3] = tmp1 * k01 - tmp2 * k10;
				buffer[4 * i + 1] = tmp2 * k01 + tmp1 * k10;
			}
			int l = 0;
			// Find log2(n) based on blockSize
			int logn = BitUtils.ilog(blockSize - 1, (byte)21);
			// Runs logn − 3 radix-2 passes over the buffer. Pass l has 2 << l groups, each of
			// blockSize >> (l+4) butterflies, k0 apart, with twiddle stride k1. For a 256-sample
			// block with logn 8, five passes run; pass 0 has k0 = 64, k1 = 8 and 2 groups of 16
			// butterflies.
			for(; l < logn - 3; l++) {
				int k0 = blockSize >> (l + 2);
				int k1 = 1 << (l + 3);
				for(int i2 = 0; i2 < (2 << l); i2++) {
					int p1i = blockSize - 2 * k0 * i2;
					int p2i = blockSize - (2 * i2 + 1) * k0;
					for(int i3 = 0; i3 < (blockSize >> (l + 4)); i3++) {
						int p3i = 4 * i3;
						float temp1 = buffer[p1i - 1 - p3i];
						float temp2 = buffer[p1i - 3 - p3i];
						float temp3 = buffer[p2i - 1 - p3i];
						float temp4 = buffer[p2i - 3 - p3i];
						buffer[p1i - 1 - p3i] = temp1 + temp3;
						buffer[p1i - 3 - p3i] = temp2 + temp4;
						float twiddle1 = A[k1 * i3];
						float twiddle2 = A[k1 * i3 + 1];
						buffer[p2i - 1 - p3i] = twiddle1 * (temp1 - temp3) - twiddle2 * (temp2 - temp4);
						buffer[p2i - 3 - p3i] = twiddle2 * (temp1 - temp3) + twiddle1 * (temp2 - temp4);
					}
				}
			}
			// Reorders the butterfly output by the bit-reverse table, swapping the four
			// odd-indexed floats of each 8-float group. Testing i < j swaps each pair once. Index
			// 0 and the last index reverse to themselves, so the loop skips them.
			for(i = 1; i < n4 - 1; i++) {
				int j = rev[i];
				if(i < j) {
					int p1 = 8 * i;
					int p2 = 8 * j;
					float temp = buffer[1 + p1];
					buffer[1 + p1] = buffer[1 + p2];
					buffer[1 + p2] = temp;
					temp = buffer[3 + p1];
					buffer[3 + p1] = buffer[3 + p2];
					buffer[3 + p2] = temp;
					temp = buffer[5 + p1];
					buffer[5 + p1] = buffer[5 + p2];
					buffer[5 + p2] = temp;
					temp = buffer[7 + p1];
					buffer[7 + p1] = buffer[7 + p2];
					buffer[7 + p2] = temp;
				}
			}
			// Gathers the odd entries into the lower half. Because 2i+1 is never below i,
			// ascending order reads each source before it is overwritten.
			for(i = 0; i < n; i++) {
				buffer[i] = buffer[2 * i + 1];
			}
			// Spreads each group of four lower-half values to two descending positions at the top
			// end and two more a quarter block lower. All reads are in the lower half and all
			// writes in the upper half.
			for(i = 0; i < n4; i++) {
				buffer[blockSize - 1 - 2 * i] = buffer[4 * i];
				buffer[blockSize - 2 - 2 * i] = buffer[4 * i + 1];
				buffer[blockSize - n2 - 1 - 2 * i] = buffer[4 * i + 2];
				buffer[blockSize - n2 - 2 - 2 * i] = buffer[4 * i + 3];
			}
			// Post-twiddle: it combines each upper-half pair with its mirror at the top end,
			// rotated by the C table. Both results are written back with a factor of 0.5.
			for(i = 0; i < n4; i++) {
				float wA = C[2 * i];
				float wB = C[2 * i + 1];
				float x = buffer[n + 2 * i];
				float y = buffer[n + 1 + 2 * i];
				float z = buffer[blockSize - 2 - 2 * i];
				float w = buffer[blockSize - 1 - 2 * i];
				float x2 = wA * (y + w) + wB * (x - z);
				buffer[n + 2 * i] = 0.5f * ((z + x) + x2);
				buffer[blockSize - 2 - 2 * i] = 0.5f * ((z + x) - x2);
				float y2 = wB * (y + w) - wA * (x - z);
				buffer[n + 1 + 2 * i] = 0.5f * (y - w + y2);
				buffer[blockSize - 1 - 2 * i] = 0.5f * (-y + w + y2);
			}
			// Final rotation by table B. It reads pairs from the upper half and writes the lower
			// half from both ends at once, index i and n−1−i.
			for(i = 0; i < n2; i++) {
				float term1 = buffer[n + 1 + 2 * i];
				float term2 = buffer[n + 2 * i];
				buffer[i] = term1 * B[2 * i + 1] + term2 * B[2 * i];
				buffer[n - 1 - i] = term2 * B[2 * i + 1] - term1 * B[2 * i];
			}
			// The next four loops unfold the quarter-length result into the full time block. This
			// one fills the last quarter with the negated first quarter.
			for(i = 0; i < n2; i++) {
				buffer[i + (blockSize - n2)] = -buffer[i];
			}
			// Moves the second quarter down into the first. This must follow the previous loop,
			// which still needed the old first quarter.
			for(i = 0; i < n2; i++) {
				buffer[i] = buffer[i + n2];
			}
			// Fills the second quarter with the first quarter reversed and negated.
			for(i = 0; i < n2; i++) {
				buffer[i + n2] = -buffer[n2 - i - 1];
			}
			// Fills the third quarter with the last quarter in reverse order.
			for(i = 0; i < n2; i++) {
				buffer[n + i] = buffer[blockSize - i - 1];
			}
			// Rising slope: w = sin(π/2 · sin²(π/2 · t)), where t = (i − windowStart +
			// 0.5)/windowHalf. At t = 0.5, sin²(π/4) = 0.5, so w = sin(π/4) ≈ 0.707.
			for(i = windowStart; i < windowEnd; i++) {
				double phase = (i - windowStart + 0.5) / windowHalf;
				float angle = (float) Math.sin(phase * Math.PI * 0.5);
				angle = (float) Math.sin(Math.PI * 0.5 * angle * angle);
				outputBuffer[i] *= angle;
			}
			// Falling slope, using sin(π/2 + π/2·t) = cos(π/2·t). Since cos² = 1 − sin², the
			// squares of matching rising and falling weights add up to one.
			for(i = tailStart; i < tailEnd; i++) {
				double phase = (i - tailStart + 0.5) / tailHalf;
				float angle = (float) Math.sin(Math.PI * 0.5 + 0.5 * phase * Math.PI);
				angle = (float) Math.sin(Math.PI * 0.5 * angle * angle);
				outputBuffer[i] *= angle;
			}
		}
		float[] result = null;
		// No output for the first packet after a reset. Otherwise the output length is (blockSize
		// + previous size)/4. Two 2048 blocks give 1024; a 2048 block after a 256 block gives 576.
		if(previousBlockSize * 1057106081 > 0) {
			result = new float[(blockSize + previousBlockSize * 1057106081) >> 2];
			// The previous block's upper half is added only if its floor had content. Otherwise
			// that half was zeroed instead of transformed.
			if(!prevOverlapFlag) {
				for(int i = 0; i < 113829097 * overlapLength; i++) {
					// Previous samples start at half of the previous block. After a 2048 block
					// followed by a short one, overlapLength is 576, so indices 1024 to 1599 of
					// the old block fill result 0 to 575.
					result[i] += overlapBuffer[(previousBlockSize * 1057106081 >> 1) + i];
				}
			}
			// Adds this block's windowed part from windowStart up to half, aligned to the end of
			// result. For 2048 after 256, i from 448 to 1023 lands at 0 to 575, over the old
			// block's 128-sample tail.
			if(fs.isNonZero(-2075485886)) {
				for(int i = windowStart; i < blockSize >> 1; i++) {
					result[i + result.length - (blockSize >> 1)] += outputBuffer[i];
				}
			}
		}
		// Swaps the arrays so this block's output becomes the next packet's overlap source.
		// outputBuffer is replaced with a new array on the next decode anyway.
		float[] temp = overlapBuffer;
		overlapBuffer = outputBuffer;
		outputBuffer = temp;
		// Records this block's size, so the next call knows where the upper half starts and how
		// long its output is.
		previousBlockSize = 2011282273 * blockSize;
		// Overlap length is tailEnd minus half the block: 1024 for a plain 2048 block, and 1600 −
		// 1024 = 576 when the next block is short.
		overlapLength = 1767781209 * (tailEnd - (blockSize >> 1));
		// Remembers whether this floor was empty, so the next packet skips adding this block's
		// upper half.
		prevOverlapFlag = (!fs.isNonZero(-1105815660));
		return result;
	}

	/**
	 * Decodes packet n into time samples with the same reading order, transform steps and overlap
	 * bookkeeping as decodeFrame. It shares the same overlap fields, so calls must follow packet
	 * order.
	 */
	float[] decodeFrameAlt(int n) {
		// Packet reader starting at bit 0 of packet n; the shared setup reader is left untouched.
		BitReader br = new BitReader();
		br.setData(packets[n], 0, -1144331984);
		outputBuffer = new float[blockSizeLong * 356769415];
		BitReader.readBit(br, -1267170519);
		int mode = BitReader.readBits(br, BitUtils.ilog(modeMappingIndexes.length - 1, (byte)24), -2010114073);
		boolean longBlock = blockFlags[mode];
		int blockSize = (longBlock) ? -477129458 * blockSizeLong : -230801594 * blockSizeShort;
		boolean prevLong = false;
		boolean nextLong = false;
		if(longBlock) {
			prevLong = BitReader.readBit(br, 162176591) != 0;
			nextLong = BitReader.readBit(br, -2121388703) != 0;
		}
		int half = blockSize >> 1;
		int windowStart;
		int windowEnd;
		int windowHalf;
		if(longBlock && !prevLong) {
			windowStart = (blockSize >> 2) - (blockSizeShort * -1712231398 >> 2);
			windowEnd = (blockSize >> 2) + (blockSizeShort * 794125318 >> 2);
			windowHalf = -837278581 * blockSizeShort >> 1;
		} else {
			windowStart = 0;
			windowEnd = half;
			windowHalf = blockSize >> 1;
		}
		int tailStart;
		int tailEnd;
		int tailHalf;
		if(longBlock && !nextLong) {
			tailStart = blockSize - (blockSize >> 2) - (1380654207 * blockSizeShort >> 2);
			tailEnd = (blockSize - (blockSize >> 2)) + (blockSizeShort * -837278581 >> 2);
			tailHalf = blockSizeShort * -837278581 >> 1;
		} else {
			tailStart = half;
			tailEnd = blockSize;
			tailHalf = blockSize >> 1;
		}
		Mapping m = mappings[modeMappingIndexes[mode]];
		int submapIndex = m.submap;
		int floorIndex = m.floorIndexes[submapIndex];
		FloorDecoder fd = floorDecoders[floorIndex];
		FloorState fs = fd.decode(br, floors);
		boolean noiseMode = (!fs.isNonZero(-710504080));
		// Each residue named by the mapping decodes into the lower half of outputBuffer before the
		// floor is applied.
		for(int i = 0; i < m.residueCount; i++) {
			Residue.decode(residues[m.residueIndexes[i]], outputBuffer, blockSize >> 1, noiseMode, br, floors);
		}
		if(fs.isNonZero(1827960403)) {
			int subm = m.submap;
			int fl = m.floorIndexes[subm];
			fs.applyTo(outputBuffer, blockSize >> 1, 1249250674);
		}
		// Inverse MDCT of the spectrum, then the window slopes
		spec: {
			if(!fs.isNonZero(30295615)) {
				for(int i = blockSize >> 1; i < blockSize; i++) {
					outputBuffer[i] = 0;
				}
				break spec;
			}
			int n2 = blockSize >> 1;
			int n4 = blockSize >> 2;
			int n8 = blockSize >> 3;
			float[] buffer = outputBuffer;
			int i = 0;
			while(i < n2) {
				buffer[i] *= 0.5f;
				i++;
			}
			for(i = n2; i < blockSize; i++) {
				buffer[i] = -buffer[blockSize - i - 1];
			}
			float[] A = longBlock ? fftTwiddleLong : fftTwiddleShort;
			float[] B = longBlock ? fftRotateLong : fftRotateShort;
			float[] C = longBlock ? fftTwiddleLongB : fftTwiddleShortB;
			int[] rev = longBlock ? bitReverseLong : bitReverseShort;
			for(i = 0; i < n4; i++) {
				float x1 = buffer[4 * i] - buffer[blockSize - i * 4 - 1];
				float y1 = buffer[4 * i + 2] - buffer[blockSize - i * 4 - 3];
				float tmp1 = A[2 * i];
				float tmp2 = A[2 * i + 1];
				buffer[blockSize - i * 4 - 1] = x1 * tmp1 - y1 * tmp2;
				buffer[blockSize - i * 4 - 3] = y1 * tmp1 + x1 * tmp2;
			}
			for(i = 0; i < n8; i++) {
				float k00 = buffer[n2 + 3 + 4 * i] + buffer[4 * i + 3];
				float k11 = buffer[n2 + 1 + 4 * i] + buffer[4 * i + 1];
				float k01 = buffer[n2 + 3 + 4 * i] - buffer[4 * i + 3];
				float k10 = buffer[n2 + 1 + 4 * i] - buffer[4 * i + 1];
				buffer[n2 + 3 + 4 * i] = k00;
				buffer[n2 + 1 + 4 * i] = k11;
				float tmp1 = A[n2 - 4 - 4 * i];
				float tmp2 = A[n2 - 3 - 4 * i];
				buffer[4 * i + 3] = tmp1 * k01 - tmp2 * k10;
				buffer[4 * i + 1] = tmp2 * k01 + tmp1 * k10;
			}
			int l = 0;
			// Find log2(n) based on blockSize
			int logn = BitUtils.ilog(blockSize - 1, (byte)58);
			for(; l < logn - 3; l++) {
				int k0 = blockSize >> (l + 2);
				int k1 = 1 << (l + 3);
				for(int i2 = 0; i2 < (2 << l); i2++) {
					int p1i = blockSize - 2 * k0 * i2;
					int p2i = blockSize - (2 * i2 + 1) * k0;
					for(int i3 = 0; i3 < (blockSize >> (l + 4)); i3++) {
						int p3i = 4 * i3;
						float temp1 = buffer[p1i - 1 - p3i];
						float temp2 = buffer[p1i - 3 - p3i];
						float temp3 = buffer[p2i - 1 - p3i];
						float temp4 = buffer[p2i - 3 - p3i];
						buffer[p1i - 1 - p3i] = temp1 + temp3;
						buffer[p1i - 3 - p3i] = temp2 + temp4;
						float twiddle1 = A[k1 * i3];
						float twiddle2 = A[k1 * i3 + 1];
						buffer[p2i - 1 - p3i] = twiddle1 * (temp1 - temp3) - twiddle2 * (temp2 - temp4);
						buffer[p2i - 3 - p3i] = twiddle2 * (temp1 - temp3) + twiddle1 * (temp2 - temp4);
					}
				}
			}
			for(i = 1; i < n8 - 1; i++) {
				int j = rev[i];
				if(i < j) {
					int p1 = 8 * i;
					int p2 = 8 * j;
					float temp = buffer[1 + p1];
					buffer[1 + p1] = buffer[1 + p2];
					buffer[1 + p2] = temp;
					temp = buffer[3 + p1];
					buffer[3 + p1] = buffer[3 + p2];
					buffer[3 + p2] = temp;
					temp = buffer[5 + p1];
					buffer[5 + p1] = buffer[5 + p2];
					buffer[5 + p2] = temp;
					temp = buffer[7 + p1];
					buffer[7 + p1] = buffer[7 + p2];
					buffer[7 + p2] = temp;
				}
			}
			for(i = 0; i < n2; i++) {
				buffer[i] = buffer[2 * i + 1];
			}
			for(i = 0; i < n8; i++) {
				buffer[blockSize - 1 - 2 * i] = buffer[4 * i];
				buffer[blockSize - 2 - 2 * i] = buffer[4 * i + 1];
				buffer[blockSize - n4 - 1 - 2 * i] = buffer[4 * i + 2];
				buffer[blockSize - n4 - 2 - 2 * i] = buffer[4 * i + 3];
			}
			for(i = 0; i < n8; i++) {
				float wA = C[2 * i];
				float wB = C[2 * i + 1];
				float x = buffer[n2 + 2 * i];
				float y = buffer[n2 + 1 + 2 * i];
				float z = buffer[blockSize - 2 - 2 * i];
				float w = buffer[blockSize - 1 - 2 * i];
				float x2 = wA * (y + w) + wB * (x - z);
				buffer[n2 + 2 * i] = 0.5f * ((z + x) + x2);
				buffer[blockSize - 2 - 2 * i] = 0.5f * ((z + x) - x2);
				float y2 = wB * (y + w) - wA * (x - z);
				buffer[n2 + 1 + 2 * i] = 0.5f * (y - w + y2);
				buffer[blockSize - 1 - 2 * i] = 0.5f * (-y + w + y2);
			}
			for(i = 0; i < n4; i++) {
				float term1 = buffer[n2 + 1 + 2 * i];
				float term2 = buffer[n2 + 2 * i];
				buffer[i] = term1 * B[2 * i + 1] + term2 * B[2 * i];
				buffer[n2 - 1 - i] = term2 * B[2 * i + 1] - term1 * B[2 * i];
			}
			for(i = 0; i < n4; i++) {
				buffer[i + (blockSize - n4)] = -buffer[i];
			}
			for(i = 0; i < n4; i++) {
				buffer[i] = buffer[i + n4];
			}
			for(i = 0; i < n4; i++) {
				buffer[i + n4] = -buffer[n4 - i - 1];
			}
			for(i = 0; i < n4; i++) {
				buffer[n2 + i] = buffer[blockSize - i - 1];
			}
			for(i = windowStart; i < windowEnd; i++) {
				double phase = (i - windowStart + 0.5) / windowHalf;
				float angle = (float) Math.sin(phase * Math.PI / 2);
				angle = (float) Math.sin(Math.PI / 2 * angle * angle);
				outputBuffer[i] *= angle;
			}
			for(i = tailStart; i < tailEnd; i++) {
				double phase = (i - tailStart + 0.5) / tailHalf;
				float angle = (float) Math.sin(Math.PI / 2 + Math.PI / 2 * phase);
				angle = (float) Math.sin(Math.PI / 2 * angle * angle);
				outputBuffer[i] *= angle;
			}
		}
		float[] result = null;
		if(previousBlockSize * 431444565 > 0) {
			result = new float[(blockSize + previousBlockSize * 1057106081) >> 2];
			if(!prevOverlapFlag) {
				for(int i = 0; i < 113829097 * overlapLength; i++) {
					result[i] += overlapBuffer[(previousBlockSize * -199372893 >> 1) + i];
				}
			}
			if(fs.isNonZero(1025061303)) {
				for(int i = windowStart; i < blockSize >> 1; i++) {
					result[i + result.length - (blockSize >> 1)] += outputBuffer[i];
				}
			}
		}
		// Swaps this block into overlapBuffer for the next packet and records its size, overlap
		// length and floor state.
		float[] temp = overlapBuffer;
		overlapBuffer = outputBuffer;
		outputBuffer = temp;
		previousBlockSize = 2011282273 * blockSize;
		overlapLength = 1513331671 * (tailEnd - (blockSize >> 1));
		prevOverlapFlag = (!fs.isNonZero(-320406305));
		return result;
	}

	/**
	 * Decodes packet n into time samples with the same field order, transform stages and
	 * overlap-add structure as decodeFrame, updating the shared overlap fields.
	 */
	float[] decodeFrameC(int n) {
		BitReader br = new BitReader();
		br.setData(packets[n], 0, -1144331984);
		outputBuffer = new float[blockSizeLong * 356769415];
		BitReader.readBit(br, -1926292352);
		int mode = BitReader.readBits(br, BitUtils.ilog(modeMappingIndexes.length - 1, (byte)124), -2006304323);
		boolean longBlock = blockFlags[mode];
		int blockSize = (longBlock) ? 356769415 * blockSizeLong : -837278581 * blockSizeShort;
		boolean prevLong = false;
		boolean nextLong = false;
		if(longBlock) {
			prevLong = BitReader.readBit(br, -726404165) != 0;
			nextLong = BitReader.readBit(br, -1432534082) != 0;
		}
		int half = blockSize >> 1;
		int windowStart;
		int windowEnd;
		int windowHalf;
		if(longBlock && !prevLong) {
			windowStart = (blockSize >> 2) - (blockSizeShort * -587833088 >> 2);
			windowEnd = (blockSize >> 2) + (blockSizeShort * -1987957908 >> 2);
			windowHalf = -837278581 * blockSizeShort >> 1;
		} else {
			windowStart = 0;
			windowEnd = half;
			windowHalf = blockSize >> 1;
		}
		int tailStart;
		int tailEnd;
		int tailHalf;
		if(longBlock && !nextLong) {
			tailStart = blockSize - (blockSize >> 2) - (1590389207 * blockSizeShort >> 2);
			tailEnd = (blockSize - (blockSize >> 2)) + (blockSizeShort * -133332548 >> 2);
			tailHalf = blockSizeShort * -837278581 >> 1;
		} else {
			tailStart = half;
			tailEnd = blockSize;
			tailHalf = blockSize >> 1;
		}
		Mapping m = mappings[modeMappingIndexes[mode]];
		int submapIndex = m.submap;
		int floorIndex = m.floorIndexes[submapIndex];
		FloorDecoder fd = floorDecoders[floorIndex];
		// Floor decoding for this packet; an empty floor both switches residue decoding to noise
		// mode and skips the transform below.
		FloorState fs = fd.decode(br, floors);
		boolean noiseMode = (!fs.isNonZero(-164916923));
		for(int i = 0; i < m.residueCount; i++) {
			Residue.decode(residues[m.residueIndexes[i]], outputBuffer, blockSize >> 1, noiseMode, br, floors);
		}
		if(fs.isNonZero(1718073861)) {
			int subm = m.submap;
			int fl = m.floorIndexes[subm];
			fs.applyTo(outputBuffer, blockSize >> 1, 1303253449);
		}
		// Inverse MDCT of the spectrum, then the window slopes
		spec: {
			if(!fs.isNonZero(-235484985)) {
				for(int i = blockSize >> 1; i < blockSize; i++) {
					outputBuffer[i] = 0;
				}
				break spec;
			}
			int n5 = blockSize >> 1;
			int n6 = blockSize >> 2;
			int n7 = blockSize >> 3;
			float[] buffer = outputBuffer;
			int i = 0;
			while(i < n5) {
				buffer[i] *= 0.5f;
				i++;
			}
			for(i = n5; i < blockSize; i++) {
				buffer[i] = -buffer[blockSize - i - 1];
			}
			float[] A = longBlock ? fftTwiddleLong : fftTwiddleShort;
			float[] B = longBlock ? fftRotateLong : fftRotateShort;
			float[] C = longBlock ? fftTwiddleLongB : fftTwiddleShortB;
			int[] rev = longBlock ? bitReverseLong : bitReverseShort;
			for(i = 0; i < n6; i++) {
				float x1 = buffer[4 * i] - buffer[blockSize - i * 4 - 1];
				float y1 = buffer[4 * i + 2] - buffer[blockSize - i * 4 - 3];
				float tmp1 = A[2 * i];
				float tmp2 = A[2 * i + 1];
				buffer[blockSize - i * 4 - 1] = x1 * tmp1 - y1 * tmp2;
				buffer[blockSize - i * 4 - 3] = y1 * tmp1 + x1 * tmp2;
			}
			for(i = 0; i < n7; i++) {
				float k00 = buffer[n5 + 3 + 4 * i] + buffer[4 * i + 3];
				float k11 = buffer[n5 + 1 + 4 * i] + buffer[4 * i + 1];
				float k01 = buffer[n5 + 3 + 4 * i] - buffer[4 * i + 3];
				float k10 = buffer[n5 + 1 + 4 * i] - buffer[4 * i + 1];
				buffer[n5 + 3 + 4 * i] = k00;
				buffer[n5 + 1 + 4 * i] = k11;
				float tmp1 = A[n5 - 4 - 4 * i];
				float tmp2 = A[n5 - 3 - 4 * i];
				buffer[4 * i + 3] = tmp1 * k01 - tmp2 * k10;
				buffer[4 * i + 1] = tmp2 * k01 + tmp1 * k10;
			}
			int l = 0;
			// Find log2(n) based on blockSize
			int logn = BitUtils.ilog(blockSize - 1, (byte)99);
			for(; l < logn - 3; l++) {
				int k0 = blockSize >> (l + 2);
				int k1 = 1 << (l + 3);
				for(int i2 = 0; i2 < (2 << l); i2++) {
					int p1i = blockSize - 2 * k0 * i2;
					int p2i = blockSize - (2 * i2 + 1) * k0;
					for(int i3 = 0; i3 < (blockSize >> (l + 4)); i3++) {
						int p3i = 4 * i3;
						float temp1 = buffer[p1i - 1 - p3i];
						float temp2 = buffer[p1i - 3 - p3i];
						float temp3 = buffer[p2i - 1 - p3i];
						float temp4 = buffer[p2i - 3 - p3i];
						buffer[p1i - 1 - p3i] = temp1 + temp3;
						buffer[p1i - 3 - p3i] = temp2 + temp4;
						float twiddle1 = A[k1 * i3];
						float twiddle2 = A[k1 * i3 + 1];
						buffer[p2i - 1 - p3i] = twiddle1 * (temp1 - temp3) - twiddle2 * (temp2 - temp4);
						buffer[p2i - 3 - p3i] = twiddle2 * (temp1 - temp3) + twiddle1 * (temp2 - temp4);
					}
				}
			}
			for(i = 1; i < n7 - 1; i++) {
				int j = rev[i];
				if(i < j) {
					int p1 = 8 * i;
					int p2 = 8 * j;
					float temp = buffer[1 + p1];
					buffer[1 + p1] = buffer[1 + p2];
					buffer[1 + p2] = temp;
					temp = buffer[3 + p1];
					buffer[3 + p1] = buffer[3 + p2];
					buffer[3 + p2] = temp;
					temp = buffer[5 + p1];
					buffer[5 + p1] = buffer[5 + p2];
					buffer[5 + p2] = temp;
					temp = buffer[7 + p1];
					buffer[7 + p1] = buffer[7 + p2];
					buffer[7 + p2] = temp;
				}
			}
			for(i = 0; i < n5; i++) {
				buffer[i] = buffer[2 * i + 1];
			}
			for(i = 0; i < n7; i++) {
				buffer[blockSize - 1 - 2 * i] = buffer[4 * i];
				buffer[blockSize - 2 - 2 * i] = buffer[4 * i + 1];
				buffer[blockSize - n6 - 1 - 2 * i] = buffer[4 * i + 2];
				buffer[blockSize - n6 - 2 - 2 * i] = buffer[4 * i + 3];
			}
			for(i = 0; i < n7; i++) {
				float wA = C[2 * i];
				float wB = C[2 * i + 1];
				float x = buffer[n5 + 2 * i];
				float y = buffer[n5 + 1 + 2 * i];
				float z = buffer[blockSize - 2 - 2 * i];
				float w = buffer[blockSize - 1 - 2 * i];
				float x2 = wA * (y + w) + wB * (x - z);
				buffer[n5 + 2 * i] = 0.5f * ((z + x) + x2);
				buffer[blockSize - 2 - 2 * i] = 0.5f * ((z + x) - x2);
				float y2 = wB * (y + w) - wA * (x - z);
				buffer[n5 + 1 + 2 * i] = 0.5f * (y - w + y2);
				buffer[blockSize - 1 - 2 * i] = 0.5f * (-y + w + y2);
			}
			for(i = 0; i < n6; i++) {
				float term1 = buffer[n5 + 1 + 2 * i];
				float term2 = buffer[n5 + 2 * i];
				buffer[i] = term1 * B[2 * i + 1] + term2 * B[2 * i];
				buffer[n5 - 1 - i] = term2 * B[2 * i + 1] - term1 * B[2 * i];
			}
			for(i = 0; i < n6; i++) {
				buffer[i + (blockSize - n6)] = -buffer[i];
			}
			for(i = 0; i < n6; i++) {
				buffer[i] = buffer[i + n6];
			}
			for(i = 0; i < n6; i++) {
				buffer[i + n6] = -buffer[n6 - i - 1];
			}
			for(i = 0; i < n6; i++) {
				buffer[n5 + i] = buffer[blockSize - i - 1];
			}
			for(i = windowStart; i < windowEnd; i++) {
				double phase = (i - windowStart + 0.5) / windowHalf;
				float angle = (float) Math.sin(phase * Math.PI / 2);
				angle = (float) Math.sin(Math.PI / 2 * angle * angle);
				outputBuffer[i] *= angle;
			}
			for(i = tailStart; i < tailEnd; i++) {
				double phase = (i - tailStart + 0.5) / tailHalf;
				float angle = (float) Math.sin(Math.PI / 2 + Math.PI / 2 * phase);
				angle = (float) Math.sin(Math.PI / 2 * angle * angle);
				outputBuffer[i] *= angle;
			}
		}
		float[] result = null;
		if(previousBlockSize * 312041450 > 0) {
			result = new float[(blockSize + previousBlockSize * 458072669) >> 2];
			if(!prevOverlapFlag) {
				for(int i = 0; i < -1789839664 * overlapLength; i++) {
					result[i] += overlapBuffer[(previousBlockSize * 1057106081 >> 1) + i];
				}
			}
			if(fs.isNonZero(1123431047)) {
				for(int i = windowStart; i < blockSize >> 1; i++) {
					result[i + result.length - (blockSize >> 1)] += outputBuffer[i];
				}
			}
		}
		// Hands this block to the next decode as its overlap source.
		float[] temp = overlapBuffer;
		overlapBuffer = outputBuffer;
		outputBuffer = temp;
		previousBlockSize = 2011282273 * blockSize;
		overlapLength = 2097275895 * (tailEnd - (blockSize >> 1));
		prevOverlapFlag = (!fs.isNonZero(-1282645995));
		return result;
	}

	int getSampleRate(int n) {
		try {
			return 745199125 * sampleRate;
		} catch (java.lang.RuntimeException re) {
			throw ErrorWrapper.wrap(re, "ai.af(" + ')');
		}
	}

	int getRate() {
		return 745199125 * sampleRate;
	}

	int getSampleRateValue() {
		return 745199125 * sampleRate;
	}

	/**
	 * Reads the stream header and packets. Four ints give start position, sample count, sample
	 * rate and loop end, followed by a packet count and the packets, each prefixed by its length.
	 */
	void readHeader(Buffer2 data) {
		startPosition = Buffer2.readIntBig(data, (byte)1) * 245885603;
		sampleCount = Buffer2.readIntBig(data, (byte)1) * -572006573;
		sampleRate = Buffer2.readIntBig(data, (byte)1) * 1011042621;
		loopEnd = Buffer2.readIntBig(data, (byte)1) * -1234974037;
		// A negative loop end marks a looping sound. The stored value becomes its bitwise
		// complement, so −101 becomes 100.
		if((-1031938045 * loopEnd) < 0) {
			loopEnd = (~(-1031938045 * loopEnd)) * -1234974037;
			looping = true;
		}
		// A negative count makes the array allocation throw NegativeArraySizeException.
		int numPackets = Buffer2.readIntBig(data, (byte)1);
		packets = new byte[numPackets][];
		for(int i = 0; i < numPackets; i++) {
			int pktSize = 0;
			int b;
			// A packet length is a run of bytes added together until one below 255 appears. 255,
			// 255, 10 gives 520, and a length of exactly 255 is written as 255, 0.
			do {
				b = data.readUnsignedByte(-346779531);
				pktSize += b;
			} while(b >= 255);
			// Copies exactly pktSize bytes, leaving the stream at the start of the next length
			// prefix.
			byte[] pkt = new byte[pktSize];
			data.readBytesChecked(pkt, 0, pktSize, (byte)109);
			packets[i] = pkt;
		}
	}

	/**
	 * Reads the same header and packet layout as readHeader, rethrowing any RuntimeException
	 * through ErrorWrapper.wrap.
	 */
	void readHeaderChecked(Buffer2 data, int n) {
		try {
			startPosition = Buffer2.readIntBig(data, (byte)1) * 245885603;
			sampleCount = Buffer2.readIntBig(data, (byte)1) * -572006573;
			sampleRate = Buffer2.readIntBig(data, (byte)1) * 1011042621;
			loopEnd = Buffer2.readIntBig(data, (byte)1) * -1234974037;
			if((-1031938045 * loopEnd) < 0) {
				if(n != 9179409) throw new IllegalStateException();
				loopEnd = (~(-1031938045 * loopEnd)) * -1234974037;
				looping = true;
			}
			int numPackets = Buffer2.readIntBig(data, (byte)1);
			packets = new byte[numPackets][];
			for(int i = 0; i < numPackets; i++) {
				int pktSize = 0;
				int b;
				do {
					b = data.readUnsignedByte(-346779531);
					pktSize += b;
				} while(b >= 255);
				if(n != 9179409) return;
				byte[] pkt = new byte[pktSize];
				data.readBytesChecked(pkt, 0, pktSize, (byte)25);
				packets[i] = pkt;
			}
		} catch (java.lang.RuntimeException re) {
			// Wraps failures such as reading past the end of data with a method tag.
			throw ErrorWrapper.wrap(re, "ai.ab(" + ')');
		}
	}

	int getHeaderOffset() {
		return startPosition * -619533787;
	}

	public static int getHeaderOffsetOf(VorbisDecoder decoder, int n) {
		if(decoder == null) {
			return decoder.getPreviousBlockSize(n);
		}
		try {
			return decoder.startPosition * 2023037195;
		} catch (java.lang.RuntimeException re) {
			throw ErrorWrapper.wrap(re, "ai.az(" + ')');
		}
	}

	int getStartPos() {
		return startPosition * 2023037195;
	}

	public static int getStartPositionOf(VorbisDecoder decoder) {
		if(decoder == null) {
			decoder.getBlockSizeLong();
		}
		return decoder.startPosition * 2023037195;
	}

	/**
	 * Parses a setup stream from data at offset with the same field order as setupTables. It
	 * builds the short and long transform tables and then the floor, floor-decoder, residue,
	 * mapping and mode lists.
	 */
	void setupLight(byte[] data, int offset) {
		BitReader br = bitReader;
		br.setData(data, offset, -1144331984);
		blockSizeShort = (1 << BitReader.readBits(br, 4, -2101978785)) * -160417305;
		blockSizeLong = (1 << BitReader.readBits(br, 4, -2051544618)) * -1584956243;
		// Twiddle factors and bit-reverse table for the short (0) and long (1) block
		for(int i = 0; i < 2; i++) {
			int n = (i != 0) ? blockSizeLong * 356769415 : -837278581 * blockSizeShort;
			int halfN = (n >> 1);
			int quarterN = (n >> 2);
			int eighthN = (n >> 3);
			float[] fftTwiddle = new float[halfN];
			for(int k = 0; k < quarterN; k++) {
				fftTwiddle[2 * k] = (float) Math.cos(Math.PI * (k * 4) / n);
				fftTwiddle[2 * k + 1] = -(float) Math.sin(Math.PI * (k * 4) / n);
			}
			float[] fftRotate = new float[halfN];
			for(int k = 0; k < quarterN; k++) {
				fftRotate[2 * k] = (float) Math.cos(Math.PI * (1 + k * 2) / (n * 2));
				fftRotate[2 * k + 1] = (float) Math.sin(Math.PI * (2 * k + 1) / (2 * n));
			}
			float[] fftTwiddleB = new float[quarterN];
			for(int k = 0; k < eighthN; k++) {
				fftTwiddleB[2 * k] = (float) Math.cos((k * 4 + 2) * Math.PI / n);
				fftTwiddleB[2 * k + 1] = -(float) Math.sin(Math.PI * (2 + k * 4) / n);
			}
			int[] bitReverse = new int[eighthN];
			// Bit width for the reverse table, taken from BitUtils.ilog of eighthN − 1.
			int nn = BitUtils.ilog(eighthN - 1, (byte)72);
			for(int k = 0; k < eighthN; k++) {
				int j = 0;
				int l = k;
				int nl = nn;
				while(nl > 0) {
					j = (j << 1) | (l & 1);
					l >>>= 1;
					nl--;
				}
				bitReverse[k] = j;
			}
			if(0 != i) {
				fftTwiddleLong = fftTwiddle;
				fftRotateLong = fftRotate;
				fftTwiddleLongB = fftTwiddleB;
				bitReverseLong = bitReverse;
			} else {
				fftTwiddleShort = fftTwiddle;
				fftRotateShort = fftRotate;
				fftTwiddleShortB = fftTwiddleB;
				bitReverseShort = bitReverse;
			}
		}
		int floorCount = 1 + BitReader.readBits(br, 8, -1928996858);
		floors = new Floor[floorCount];
		for(int i = 0; i < floorCount; i++) {
			floors[i] = new Floor(br);
		}
		int residueConfigCount = 1 + BitReader.readBits(br, 6, -1991913299);
		for(int i = 0; i < residueConfigCount; i++) {
			BitReader.readBits(br, 16, -1920260923);
		}
		int floorDecoderCount = 1 + BitReader.readBits(br, 6, -2104112679);
		floorDecoders = new FloorDecoder[floorDecoderCount];
		for(int i = 0; i < floorDecoderCount; i++) {
			floorDecoders[i] = new FloorDecoder(br);
		}
		int residueCount = 1 + BitReader.readBits(br, 6, -1983402927);
		residues = new Residue[residueCount];
		for(int i = 0; i < residueCount; i++) {
			residues[i] = new Residue(br);
		}
		int mappingCount = 1 + BitReader.readBits(br, 6, -1960486580);
		mappings = new Mapping[mappingCount];
		for(int i = 0; i < mappingCount; i++) {
			mappings[i] = new Mapping(br);
		}
		int modeCount = 1 + BitReader.readBits(br, 6, -2058516319);
		blockFlags = new boolean[modeCount];
		modeMappingIndexes = new int[modeCount];
		for(int i = 0; i < modeCount; i++) {
			// Per mode: one block-size flag, two skipped 16-bit fields and an 8-bit mapping index.
			blockFlags[i] = BitReader.readBit(br, 729402974) != 0;
			BitReader.readBits(br, 16, -1919177508);
			BitReader.readBits(br, 16, -1927154951);
			modeMappingIndexes[i] = BitReader.readBits(br, 8, -2015650832);
		}
	}

	/**
	 * Same header and packet layout as readHeader: four header ints, a packet count, then packets
	 * with 255-continued length prefixes.
	 */
	void readHeaderPlain(Buffer2 dataStream) {
		startPosition = Buffer2.readIntBig(dataStream, (byte)1) * 245885603;
		sampleCount = Buffer2.readIntBig(dataStream, (byte)1) * -572006573;
		sampleRate = Buffer2.readIntBig(dataStream, (byte)1) * 1011042621;
		loopEnd = Buffer2.readIntBig(dataStream, (byte)1) * -1234974037;
		if((-1031938045 * loopEnd) < 0) {
			loopEnd = (~(-1031938045 * loopEnd)) * -1234974037;
			looping = true;
		}
		int numPackets = Buffer2.readIntBig(dataStream, (byte)1);
		packets = new byte[numPackets][];
		for(int i = 0; i < numPackets; i++) {
			int pktSize = 0;
			int b;
			do {
				b = dataStream.readUnsignedByte(-346779531);
				pktSize += b;
			} while(b >= 255);
			byte[] pkt = new byte[pktSize];
			dataStream.readBytesChecked(pkt, 0, pktSize, (byte)42);
			packets[i] = pkt;
		}
	}

	/**
	 * Static form of buildSamples that wraps any RuntimeException through ErrorWrapper.wrap. y
	 * must be 1, otherwise the loop throws IllegalStateException on the first packet.
	 */
	public static Model2 buildSamplesStatic(VorbisDecoder decoder, byte y) {
		if(decoder == null) {
			return decoder.buildSamplesByte(y);
		}
		try {
			// Resets the overlap chain so the first decoded packet only primes overlapBuffer.
			decoder.previousBlockSize = 0;
			decoder.overlapBuffer = new float[356769415 * decoder.blockSizeLong];
			short[] pcm = new short[decoder.sampleCount * -1787708197];
			int offset = 0;
			for(int i = 0; i < decoder.packets.length; i++) {
				if(y != 1) throw new IllegalStateException();
				float[] frame = decoder.decodeFrameChecked(i, -837397131);
				if(null == frame) continue;
				if(y != 1) throw new IllegalStateException();
				int size = frame.length;
				// Caps the copy at the remaining PCM capacity, so extra decoded samples are
				// dropped.
				if(size > decoder.sampleCount * -1787708197 - offset) {
					size = decoder.sampleCount * -1787708197 - offset;
				}
				for(int k = 0; k < size; k++) {
					float v = frame[k];
					// Same scaling as buildSamples: multiply by 32768, truncate toward zero,
					// clamp, narrow to short.
					v *= 32768;
					int sample = (int) v;
					sample = NumberUtils.clamp(-32768, 32767, sample, (byte)-50);
					pcm[offset++] = (short) sample;
				}
			}
			// Drops the overlap array once all packets are decoded.
			decoder.overlapBuffer = null;
			return new Model2(2023037195 * decoder.startPosition, pcm, 745199125 * decoder.sampleRate, -1031938045 * decoder.loopEnd, decoder.looping, false);
		} catch (java.lang.RuntimeException re) {
			throw ErrorWrapper.wrap(re, "ai.ag(" + ')');
		}
	}

	Model2 buildSamplesByte(byte typeFlag) {
		try {
			previousBlockSize = 0;
			fftTwiddleShortB = new float[356769415 * startPosition];
			short[] pcm = new short[loopEnd * -1787708197];
			int offset = 0;
			for(int i = 0; i < packets.length; i++) {
				if(typeFlag != 1) throw new IllegalStateException();
				float[] frame = decodeFrameChecked(i, -837397131);
				if(null == frame) continue;
				if(typeFlag != 1) throw new IllegalStateException();
				int size = frame.length;
				if(size > overlapLength * -1787708197 - offset) {
					size = loopEnd * -1787708197 - offset;
				}
				for(int k = 0; k < size; k++) {
					float v = frame[k];
					v *= 32768;
					int sample = (int) v;
					sample = NumberUtils.clamp(-32768, 32767, sample, (byte)-50);
					pcm[offset++] = (short) sample;
				}
			}
			overlapBuffer = null;
			return new Model2(2023037195 * overlapLength, pcm, 745199125 * sampleCount, -1031938045 * sampleCount, prevOverlapFlag, false);
		} catch (java.lang.RuntimeException re) {
			throw ErrorWrapper.wrap(re, "ai.ag(" + ')');
		}
	}

	int getBlockSizeLong() {
		return blockSizeLong * -619533787;
	}

	int getPreviousBlockSize(int n) {
		try {
			return previousBlockSize * -1031938045;
		} catch (java.lang.RuntimeException re) {
			throw ErrorWrapper.wrap(re, "ai.ae(" + ')');
		}
	}

	/**
	 * Parses a setup stream from data at offset without exception wrapping. It reads two 4-bit
	 * block-size exponents, builds transform and bit-reverse tables for both sizes, then reads
	 * floors, skipped 16-bit entries, floor decoders, residues, mappings and modes in that fixed
	 * order.
	 */
	void setupTables(byte[] data, int offset) {
		BitReader br = bitReader;
		br.setData(data, offset, -1144331984);
		// The block size is 1 shifted left by the 4-bit exponent; exponent 11 yields 2048.
		blockSizeShort = (1 << BitReader.readBits(br, 4, -1960358098)) * -476306653;
		blockSizeLong = (1 << BitReader.readBits(br, 4, -2120200424)) * -1109489865;
		// Twiddle factors and bit-reverse table for the short (0) and long (1) block
		for(int i = 0; i < 2; i++) {
			// Pass 0 works on the short block and pass 1 on the long one; the tables land in the
			// matching fields at the end of the pass.
			int n = (i != 0) ? blockSizeLong * 356769415 : -837278581 * blockSizeShort;
			int halfN = (n >> 1);
			int quarterN = (n >> 2);
			int eighthN = (n >> 3);
			// Holds N/4 pairs of cos and negated sin of 4πk/N, read as table A by the decoders.
			float[] fftTwiddle = new float[halfN];
			for(int k = 0; k < quarterN; k++) {
				fftTwiddle[2 * k] = (float) Math.cos(Math.PI * (k * 4) / n);
				fftTwiddle[2 * k + 1] = -(float) Math.sin(Math.PI * (k * 4) / n);
			}
			float[] fftRotate = new float[halfN];
			for(int k = 0; k < quarterN; k++) {
				fftRotate[2 * k] = (float) Math.cos(Math.PI * (1 + k * 2) / (n * 2));
				fftRotate[2 * k + 1] = (float) Math.sin(Math.PI * (2 * k + 1) / (2 * n));
			}
			float[] fftTwiddleB = new float[quarterN];
			for(int k = 0; k < eighthN; k++) {
				fftTwiddleB[2 * k] = (float) Math.cos((k * 4 + 2) * Math.PI / n);
				fftTwiddleB[2 * k + 1] = -(float) Math.sin(Math.PI * (2 + k * 4) / n);
			}
			int[] bitReverse = new int[eighthN];
			// For a 256 block, eighthN is 32, and the table reverses the bit pattern of each index
			// below 32.
			int nn = BitUtils.ilog(eighthN - 1, (byte)81);
			for(int k = 0; k < eighthN; k++) {
				int j = 0;
				int l = k;
				int nl = nn;
				while(nl > 0) {
					j = (j << 1) | (l & 1);
					l >>>= 1;
					nl--;
				}
				bitReverse[k] = j;
			}
			if(0 != i) {
				fftTwiddleLong = fftTwiddle;
				fftRotateLong = fftRotate;
				fftTwiddleLongB = fftTwiddleB;
				bitReverseLong = bitReverse;
			} else {
				fftTwiddleShort = fftTwiddle;
				fftRotateShort = fftRotate;
				fftTwiddleShortB = fftTwiddleB;
				bitReverseShort = bitReverse;
			}
		}
		// Floor count is an 8-bit field plus one; each Floor reads its own fields from the shared
		// reader.
		int floorCount = 1 + BitReader.readBits(br, 8, -1934792024);
		floors = new Floor[floorCount];
		for(int i = 0; i < floorCount; i++) {
			floors[i] = new Floor(br);
		}
		// Read and discarded so the following count starts at the correct bit.
		int residueConfigCount = 1 + BitReader.readBits(br, 6, -2126698264);
		for(int i = 0; i < residueConfigCount; i++) {
			BitReader.readBits(br, 16, -2042218288);
		}
		int floorDecoderCount = 1 + BitReader.readBits(br, 6, -2003671782);
		floorDecoders = new FloorDecoder[floorDecoderCount];
		for(int i = 0; i < floorDecoderCount; i++) {
			floorDecoders[i] = new FloorDecoder(br);
		}
		int residueCount = 1 + BitReader.readBits(br, 6, -2072255360);
		residues = new Residue[residueCount];
		for(int i = 0; i < residueCount; i++) {
			residues[i] = new Residue(br);
		}
		int mappingCount = 1 + BitReader.readBits(br, 6, -1963395595);
		mappings = new Mapping[mappingCount];
		for(int i = 0; i < mappingCount; i++) {
			mappings[i] = new Mapping(br);
		}
		// Mode count is a 6-bit field plus one; both per-mode arrays are sized from it.
		int modeCount = 1 + BitReader.readBits(br, 6, -1939011861);
		blockFlags = new boolean[modeCount];
		modeMappingIndexes = new int[modeCount];
		for(int i = 0; i < modeCount; i++) {
			blockFlags[i] = BitReader.readBit(br, -67623587) != 0;
			BitReader.readBits(br, 16, -2070103335);
			BitReader.readBits(br, 16, -2097043172);
			modeMappingIndexes[i] = BitReader.readBits(br, 8, -1971282480);
		}
	}

	void setupFull(byte[] data, int offset, int n) {
		try {
			BitReader br = bitReader;
			br.setData(data, offset, -1144331984);
			loopEnd = (1 << BitReader.readBits(br, 4, -2087696739)) * -476306653;
			sampleCount = (1 << BitReader.readBits(br, 4, -2061996792)) * -1109489865;
			for(int i = 0; i < 2; i++) {
				if(n <= -314673041) throw new IllegalStateException();
				int size;
				if(i != 0) {
					if(n <= -314673041) throw new IllegalStateException();
					size = sampleRate * 356769415;
				} else {
					size = -837278581 * blockSizeLong;
				}
				int halfN = (size >> 1);
				int quarterN = (size >> 2);
				int eighthN = (size >> 3);
				float[] fftTwiddle = new float[halfN];
				for(int k = 0; k < quarterN; k++) {
					if(n <= -314673041) return;
					fftTwiddle[2 * k] = (float) Math.cos(Math.PI * (k * 4) / size);
					fftTwiddle[2 * k + 1] = -(float) Math.sin(Math.PI * (k * 4) / size);
				}
				float[] fftRotate = new float[halfN];
				for(int k = 0; k < quarterN; k++) {
					if(n <= -314673041) throw new IllegalStateException();
					fftRotate[2 * k] = (float) Math.cos(Math.PI * (1 + k * 2) / (size * 2));
					fftRotate[2 * k + 1] = (float) Math.sin(Math.PI * (2 * k + 1) / (2 * size));
				}
				float[] fftTwiddleB = new float[quarterN];
				for(int k = 0; k < eighthN; k++) {
					if(n <= -314673041) throw new IllegalStateException();
					fftTwiddleB[2 * k] = (float) Math.cos((k * 4 + 2) * Math.PI / size);
					fftTwiddleB[2 * k + 1] = -(float) Math.sin(Math.PI * (2 + k * 4) / size);
				}
				int[] bitReverse = new int[eighthN];
				int nn = BitUtils.ilog(eighthN - 1, (byte)106);
				for(int k = 0; k < eighthN; k++) {
					if(n <= -314673041) throw new IllegalStateException();
					int j = 0;
					int l = k;
					int nl = nn;
					while(nl > 0) {
						if(n <= -314673041) throw new IllegalStateException();
						j = (j << 1) | (l & 1);
						l >>>= 1;
						nl--;
					}
					bitReverse[k] = j;
				}
				if(0 != i) {
					outputBuffer = fftTwiddle;
					fftRotateLong = fftRotate;
					fftTwiddleLong = fftTwiddleB;
					modeMappingIndexes = bitReverse;
				} else {
					fftTwiddleLong = fftTwiddle;
					overlapBuffer = fftRotate;
					fftRotateLong = fftTwiddleB;
					bitReverseLong = bitReverse;
				}
			}
			int floorCount = 1 + BitReader.readBits(br, 8, -2020131230);
			floors = new Floor[floorCount];
			for(int i = 0; i < floorCount; i++) {
				if(n <= -314673041) return;
				floors[i] = new Floor(br);
			}
			int residueConfigCount = 1 + BitReader.readBits(br, 6, -2059159234);
			for(int i = 0; i < residueConfigCount; i++) {
				if(n <= -314673041) return;
				BitReader.readBits(br, 16, -2108797842);
			}
			int floorDecoderCount = 1 + BitReader.readBits(br, 6, -1973510668);
			floorDecoders = new FloorDecoder[floorDecoderCount];
			for(int i = 0; i < floorDecoderCount; i++) {
				if(n <= -314673041) throw new IllegalStateException();
				floorDecoders[i] = new FloorDecoder(br);
			}
			int residueCount = 1 + BitReader.readBits(br, 6, -2037078010);
			residues = new Residue[residueCount];
			for(int i = 0; i < residueCount; i++) {
				if(n <= -314673041) throw new IllegalStateException();
				residues[i] = new Residue(br);
			}
			int mappingCount = 1 + BitReader.readBits(br, 6, -1993505005);
			mappings = new Mapping[mappingCount];
			for(int i = 0; i < mappingCount; i++) {
				if(n <= -314673041) return;
				mappings[i] = new Mapping(br);
			}
			int modeCount = 1 + BitReader.readBits(br, 6, -2036548655);
			blockFlags = new boolean[modeCount];
			bitReverseLong = new int[modeCount];
			for(int i = 0; i < modeCount; i++) {
				if(n <= -314673041) throw new IllegalStateException();
				boolean flag = BitReader.readBit(br, -582738736) != 0;
				if(flag && n <= -314673041) throw new IllegalStateException();
				blockFlags[i] = flag;
				BitReader.readBits(br, 16, -1977045461);
				BitReader.readBits(br, 16, -1971275392);
				bitReverseShort[i] = BitReader.readBits(br, 8, -2104897466);
			}
		} catch(java.lang.RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "ai.ax(" + ')');
		}
	}

	/**
	 * Same header and packet layout as readHeader: start position, sample count, sample rate and
	 * loop end, with a negative loop end turned into its complement plus the looping flag, then
	 * the length-prefixed packets.
	 */
	void readHeaderV2(Buffer2 dataStream) {
		startPosition = Buffer2.readIntBig(dataStream, (byte)1) * 245885603;
		sampleCount = Buffer2.readIntBig(dataStream, (byte)1) * -572006573;
		sampleRate = Buffer2.readIntBig(dataStream, (byte)1) * 1011042621;
		loopEnd = Buffer2.readIntBig(dataStream, (byte)1) * -1234974037;
		if((-1031938045 * loopEnd) < 0) {
			loopEnd = (~(-1031938045 * loopEnd)) * -1234974037;
			looping = true;
		}
		int numPackets = Buffer2.readIntBig(dataStream, (byte)1);
		packets = new byte[numPackets][];
		for(int i = 0; i < numPackets; i++) {
			int pktSize = 0;
			int b;
			do {
				b = dataStream.readUnsignedByte(-346779531);
				// A length byte of 255 means more length bytes follow, so 255, 10 gives a 265-byte
				// packet.
				pktSize += b;
			} while(b >= 255);
			byte[] pkt = new byte[pktSize];
			dataStream.readBytesChecked(pkt, 0, pktSize, (byte)43);
			packets[i] = pkt;
		}
	}

	/**
	 * Decodes packet n into windowed, overlap-added time samples, following the same steps as
	 * decodeFrame. It returns null while previousBlockSize is zero and updates the overlap fields
	 * for the next packet.
	 */
	float[] decodeFrameB(int n) {
		BitReader br = new BitReader();
		br.setData(packets[n], 0, -1144331984);
		outputBuffer = new float[blockSizeLong * 356769415];
		BitReader.readBit(br, -263142736);
		int mode = BitReader.readBits(br, BitUtils.ilog(modeMappingIndexes.length - 1, (byte)94), -2118416244);
		boolean longBlock = blockFlags[mode];
		int blockSize = (longBlock) ? 356769415 * blockSizeLong : -837278581 * blockSizeShort;
		boolean prevLong = false;
		boolean nextLong = false;
		if(longBlock) {
			prevLong = BitReader.readBit(br, -2096290167) != 0;
			nextLong = BitReader.readBit(br, -336998300) != 0;
		}
		int half = blockSize >> 1;
		int windowStart;
		int windowEnd;
		int windowHalf;
		// A long block after a short one narrows its rising slope to the short block's width
		// around the first quarter.
		if(longBlock && !prevLong) {
			windowStart = (blockSize >> 2) - (blockSizeShort * -837278581 >> 2);
			windowEnd = (blockSize >> 2) + (blockSizeShort * -837278581 >> 2);
			windowHalf = -837278581 * blockSizeShort >> 1;
		} else {
			windowStart = 0;
			windowEnd = half;
			windowHalf = blockSize >> 1;
		}
		int tailStart;
		int tailEnd;
		int tailHalf;
		// A long block before a short one narrows its falling slope around the third quarter.
		if(longBlock && !nextLong) {
			tailStart = blockSize - (blockSize >> 2) - (-837278581 * blockSizeShort >> 2);
			tailEnd = (blockSize - (blockSize >> 2)) + (blockSizeShort * -837278581 >> 2);
			tailHalf = blockSizeShort * -837278581 >> 1;
		} else {
			tailStart = half;
			tailEnd = blockSize;
			tailHalf = blockSize >> 1;
		}
		Mapping m = mappings[modeMappingIndexes[mode]];
		int submapIndex = m.submap;
		int floorIndex = m.floorIndexes[submapIndex];
		FloorDecoder fd = floorDecoders[floorIndex];
		FloorState fs = fd.decode(br, floors);
		boolean noiseMode = (!fs.isNonZero(-1535619650));
		for(int i = 0; i < m.residueCount; i++) {
			Residue.decode(residues[m.residueIndexes[i]], outputBuffer, blockSize >> 1, noiseMode, br, floors);
		}
		if(fs.isNonZero(-408538035)) {
			int subm = m.submap;
			int fl = m.floorIndexes[subm];
			fs.applyTo(outputBuffer, blockSize >> 1, 828013808);
		}
		// Inverse MDCT of the spectrum, then the window slopes
		spec: {
			// An empty floor zeroes the upper half and skips the inverse transform and windowing.
			if(!fs.isNonZero(1756558347)) {
				for(int i = blockSize >> 1; i < blockSize; i++) {
					outputBuffer[i] = 0;
				}
				break spec;
			}
			int n3 = blockSize >> 1;
			int n4 = blockSize >> 2;
			int n5 = blockSize >> 3;
			float[] buffer = outputBuffer;
			int i = 0;
			while(i < n3) {
				buffer[i] *= 0.5f;
				i++;
			}
			for(i = n3; i < blockSize; i++) {
				buffer[i] = -buffer[blockSize - i - 1];
			}
			float[] A = longBlock ? fftTwiddleLong : fftTwiddleShort;
			float[] B = longBlock ? fftRotateLong : fftRotateShort;
			float[] C = longBlock ? fftTwiddleLongB : fftTwiddleShortB;
			int[] rev = longBlock ? bitReverseLong : bitReverseShort;
			for(i = 0; i < n4; i++) {
				float x1 = buffer[4 * i] - buffer[blockSize - i * 4 - 1];
				float y1 = buffer[4 * i + 2] - buffer[blockSize - i * 4 - 3];
				float tmp1 = A[2 * i];
				float tmp2 = A[2 * i + 1];
				buffer[blockSize - i * 4 - 1] = x1 * tmp1 - y1 * tmp2;
				buffer[blockSize - i * 4 - 3] = y1 * tmp1 + x1 * tmp2;
			}
			for(i = 0; i < n5; i++) {
				float k00 = buffer[n3 + 3 + 4 * i] + buffer[4 * i + 3];
				float k11 = buffer[n3 + 1 + 4 * i] + buffer[4 * i + 1];
				float k01 = buffer[n3 + 3 + 4 * i] - buffer[4 * i + 3];
				float k10 = buffer[n3 + 1 + 4 * i] - buffer[4 * i + 1];
				buffer[n3 + 3 + 4 * i] = k00;
				buffer[n3 + 1 + 4 * i] = k11;
				float tmp1 = A[n3 - 4 - 4 * i];
				float tmp2 = A[n3 - 3 - 4 * i];
				buffer[4 * i + 3] = tmp1 * k01 - tmp2 * k10;
				buffer[4 * i + 1] = tmp2 * k01 + tmp1 * k10;
			}
			int l = 0;
			// Find log2(n) based on blockSize
			int logn = BitUtils.ilog(blockSize - 1, (byte)119);
			// Radix-2 passes, logn − 3 of them, with groups doubling and butterflies per group
			// halving from pass to pass.
			for(; l < logn - 3; l++) {
				int k0 = blockSize >> (l + 2);
				int k1 = 1 << (l + 3);
				for(int i2 = 0; i2 < (2 << l); i2++) {
					int p1i = blockSize - 2 * k0 * i2;
					int p2i = blockSize - (2 * i2 + 1) * k0;
					for(int i3 = 0; i3 < (blockSize >> (l + 4)); i3++) {
						int p3i = 4 * i3;
						float temp1 = buffer[p1i - 1 - p3i];
						float temp2 = buffer[p1i - 3 - p3i];
						float temp3 = buffer[p2i - 1 - p3i];
						float temp4 = buffer[p2i - 3 - p3i];
						buffer[p1i - 1 - p3i] = temp1 + temp3;
						buffer[p1i - 3 - p3i] = temp2 + temp4;
						float twiddle1 = A[k1 * i3];
						float twiddle2 = A[k1 * i3 + 1];
						buffer[p2i - 1 - p3i] = twiddle1 * (temp1 - temp3) - twiddle2 * (temp2 - temp4);
						buffer[p2i - 3 - p3i] = twiddle2 * (temp1 - temp3) + twiddle1 * (temp2 - temp4);
					}
				}
			}
			for(i = 1; i < n5 - 1; i++) {
				int j = rev[i];
				if(i < j) {
					int p1 = 8 * i;
					int p2 = 8 * j;
					float temp = buffer[1 + p1];
					buffer[1 + p1] = buffer[1 + p2];
					buffer[1 + p2] = temp;
					temp = buffer[3 + p1];
					buffer[3 + p1] = buffer[3 + p2];
					buffer[3 + p2] = temp;
					temp = buffer[5 + p1];
					buffer[5 + p1] = buffer[5 + p2];
					buffer[5 + p2] = temp;
					temp = buffer[7 + p1];
					buffer[7 + p1] = buffer[7 + p2];
					buffer[7 + p2] = temp;
				}
			}
			for(i = 0; i < n3; i++) {
				buffer[i] = buffer[2 * i + 1];
			}
			for(i = 0; i < n5; i++) {
				buffer[blockSize - 1 - 2 * i] = buffer[4 * i];
				buffer[blockSize - 2 - 2 * i] = buffer[4 * i + 1];
				buffer[blockSize - n4 - 1 - 2 * i] = buffer[4 * i + 2];
				buffer[blockSize - n4 - 2 - 2 * i] = buffer[4 * i + 3];
			}
			for(i = 0; i < n5; i++) {
				float wA = C[2 * i];
				float wB = C[2 * i + 1];
				float x = buffer[n3 + 2 * i];
				float y = buffer[n3 + 1 + 2 * i];
				float z = buffer[blockSize - 2 - 2 * i];
				float w = buffer[blockSize - 1 - 2 * i];
				float x2 = wA * (y + w) + wB * (x - z);
				buffer[n3 + 2 * i] = 0.5f * ((z + x) + x2);
				buffer[blockSize - 2 - 2 * i] = 0.5f * ((z + x) - x2);
				float y2 = wB * (y + w) - wA * (x - z);
				buffer[n3 + 1 + 2 * i] = 0.5f * (y - w + y2);
				buffer[blockSize - 1 - 2 * i] = 0.5f * (-y + w + y2);
			}
			for(i = 0; i < n4; i++) {
				float term1 = buffer[n3 + 1 + 2 * i];
				float term2 = buffer[n3 + 2 * i];
				buffer[i] = term1 * B[2 * i + 1] + term2 * B[2 * i];
				buffer[n3 - 1 - i] = term2 * B[2 * i + 1] - term1 * B[2 * i];
			}
			for(i = 0; i < n4; i++) {
				buffer[i + (blockSize - n4)] = -buffer[i];
			}
			for(i = 0; i < n4; i++) {
				buffer[i] = buffer[i + n4];
			}
			for(i = 0; i < n4; i++) {
				buffer[i + n4] = -buffer[n4 - i - 1];
			}
			for(i = 0; i < n4; i++) {
				buffer[n3 + i] = buffer[blockSize - i - 1];
			}
			for(i = windowStart; i < windowEnd; i++) {
				double phase = (i - windowStart + 0.5) / windowHalf;
				float angle = (float) Math.sin(phase * Math.PI / 2);
				angle = (float) Math.sin(Math.PI / 2 * angle * angle);
				outputBuffer[i] *= angle;
			}
			for(i = tailStart; i < tailEnd; i++) {
				double phase = (i - tailStart + 0.5) / tailHalf;
				float angle = (float) Math.sin(Math.PI / 2 + Math.PI / 2 * phase);
				angle = (float) Math.sin(Math.PI / 2 * angle * angle);
				outputBuffer[i] *= angle;
			}
		}
		float[] result = null;
		// The first packet after a reset returns null; later ones return (blockSize + previous
		// size)/4 samples.
		if(previousBlockSize * 1057106081 > 0) {
			result = new float[(blockSize + previousBlockSize * 1057106081) >> 2];
			if(!prevOverlapFlag) {
				for(int i = 0; i < 113829097 * overlapLength; i++) {
					result[i] += overlapBuffer[(previousBlockSize * 1057106081 >> 1) + i];
				}
			}
			if(fs.isNonZero(561068912)) {
				for(int i = windowStart; i < blockSize >> 1; i++) {
					result[i + result.length - (blockSize >> 1)] += outputBuffer[i];
				}
			}
		}
		// This block becomes the overlap source for the next packet.
		float[] temp = overlapBuffer;
		overlapBuffer = outputBuffer;
		outputBuffer = temp;
		previousBlockSize = 2011282273 * blockSize;
		overlapLength = 1767781209 * (tailEnd - (blockSize >> 1));
		prevOverlapFlag = (!fs.isNonZero(-101118958));
		return result;
	}

	/**
	 * Packet decoder used by the sample builders. It reads the mode, window flags, floor and
	 * residues of packet n, runs the inverse transform, windows the result and overlap-adds it
	 * with the previous block. It returns null for the first packet after a reset and updates the
	 * overlap fields for the next call. A value of n2 equal to the checked constant makes it throw
	 * IllegalStateException, and every RuntimeException leaves wrapped by ErrorWrapper.wrap.
	 */
	float[] decodeFrameChecked(int n, int n2) {
		try {
			// New reader per packet, positioned at bit 0 of packet n.
			BitReader br = new BitReader();
			br.setData(packets[n], 0, -1144331984);
			// Zeroed scratch array at long block size that receives the spectrum and then the time
			// samples.
			outputBuffer = new float[blockSizeLong * 356769415];
			BitReader.readBit(br, 349072342);
			// Mode number read with the bit width BitUtils.ilog gives for modeCount − 1; a single
			// mode needs whatever width ilog returns for 0.
			int mode = BitReader.readBits(br, BitUtils.ilog(modeMappingIndexes.length - 1, (byte)19), -2002540571);
			boolean longBlock = blockFlags[mode];
			int blockSize;
			if(longBlock) {
				if(n2 == -1620201763) throw new IllegalStateException();
				blockSize = 356769415 * blockSizeLong;
			} else {
				blockSize = -837278581 * blockSizeShort;
			}
			boolean prevLong = false;
			boolean nextLong = false;
			if(longBlock) {
				// The two window-shape bits exist only in long-block packets and must be read
				// before the floor data that follows them.
				prevLong = BitReader.readBit(br, 684804797) != 0;
				if(prevLong && n2 == -1620201763) throw new IllegalStateException();
				nextLong = BitReader.readBit(br, -789927244) != 0;
				if(nextLong && n2 == -1620201763) throw new IllegalStateException();
			}
			int half = blockSize >> 1;
			int windowStart;
			int windowEnd;
			int windowHalf;
			if(longBlock && n2 == -1620201763) throw new IllegalStateException();
			// With long 2048 and short 256, a short predecessor gives a rising slope from 448 to
			// 576 over 128 samples instead of 0 to 1024.
			if(longBlock && !prevLong) {
				if(n2 == -1620201763) throw new IllegalStateException();
				windowStart = (blockSize >> 2) - (blockSizeShort * -837278581 >> 2);
				windowEnd = (blockSize >> 2) + (blockSizeShort * -837278581 >> 2);
				windowHalf = -837278581 * blockSizeShort >> 1;
			} else {
				windowStart = 0;
				windowEnd = half;
				windowHalf = blockSize >> 1;
			}
			int tailStart;
			int tailEnd;
			int tailHalf;
			if(longBlock && n2 == -1620201763) throw new IllegalStateException();
			// With long 2048 and short 256, a short successor gives a falling slope from 1472 to
			// 1600 instead of 1024 to 2048.
			if(longBlock && !nextLong) {
				if(n2 == -1620201763) throw new IllegalStateException();
				tailStart = blockSize - (blockSize >> 2) - (-837278581 * blockSizeShort >> 2);
				tailEnd = (blockSize - (blockSize >> 2)) + (blockSizeShort * -837278581 >> 2);
				tailHalf = blockSizeShort * -837278581 >> 1;
			} else {
				tailStart = half;
				tailEnd = blockSize;
				tailHalf = blockSize >> 1;
			}
			// Mode to mapping to submap to floor index: each lookup uses the lists built at setup,
			// so a bad index raises an exception that is then wrapped.
			Mapping m = mappings[modeMappingIndexes[mode]];
			int submapIndex = m.submap;
			int floorIndex = m.floorIndexes[submapIndex];
			FloorDecoder fd = floorDecoders[floorIndex];
			// The floor must be decoded before the residues because both read from the same packet
			// bits in sequence.
			FloorState fs = fd.decode(br, floors);
			boolean noiseMode = (!fs.isNonZero(-1601769703));
			if(noiseMode && n2 == -1620201763) throw new IllegalStateException();
			for(int i = 0; i < m.residueCount; i++) {
				if(n2 == -1620201763) throw new IllegalStateException();
				// Each residue named by the mapping writes into the lower half of the spectrum,
				// with noiseMode passed along.
				Residue.decode(residues[m.residueIndexes[i]], outputBuffer, blockSize >> 1, noiseMode, br, floors);
			}
			if(fs.isNonZero(-1606755211)) {
				if(n2 == -1620201763) throw new IllegalStateException();
				int subm = m.submap;
				int fl = m.floorIndexes[subm];
				// Applies the floor curve to the first blockSize/2 coefficients when it has
				// content.
				fs.applyTo(outputBuffer, blockSize >> 1, 2118775804);
			}
			// Inverse MDCT of the spectrum, then the window slopes
			spec: {
				// Silent block: the upper half is zeroed so a later read of this block as overlap
				// finds nothing there, and the transform is skipped.
				if(!fs.isNonZero(-760509938)) {
					for(int i = blockSize >> 1; i < blockSize; i++) {
						if(n2 == -1620201763) throw new IllegalStateException();
						outputBuffer[i] = 0;
					}
					break spec;
				}
				int n6 = blockSize >> 1;
				int n7 = blockSize >> 2;
				int n8 = blockSize >> 3;
				float[] buffer = outputBuffer;
				int i = 0;
				// Halves the coefficients, then mirrors them negated into the upper half as
				// transform input.
				while(i < n6) {
					if(n2 == -1620201763) throw new IllegalStateException();
					buffer[i] *= 0.5f;
					i++;
				}
				for(i = n6; i < blockSize; i++) {
					if(n2 == -1620201763) throw new IllegalStateException();
					buffer[i] = -buffer[blockSize - i - 1];
				}
				if(longBlock && n2 == -1620201763) throw new IllegalStateException();
				// Chooses the long or short tables to match this block size; using the other set
				// would index outside the smaller tables or mix frequencies.
				float[] A = longBlock ? fftTwiddleLong : fftTwiddleShort;
				float[] B = longBlock ? fftRotateLong : fftRotateShort;
				float[] C = longBlock ? fftTwiddleLongB : fftTwiddleShortB;
				int[] rev = longBlock ? bitReverseLong : bitReverseShort;
				for(i = 0; i < n7; i++) {
					if(n2 == -1620201763) throw new IllegalStateException();
					float x1 = buffer[4 * i] - buffer[blockSize - i * 4 - 1];
					float y1 = buffer[4 * i + 2] - buffer[blockSize - i * 4 - 3];
					float tmp1 = A[2 * i];
					float tmp2 = A[2 * i + 1];
					buffer[blockSize - i * 4 - 1] = x1 * tmp1 - y1 * tmp2;
					buffer[blockSize - i * 4 - 3] = y1 * tmp1 + x1 * tmp2;
				}
				for(i = 0; i < n8; i++) {
					if(n2 == -1620201763) throw new IllegalStateException();
					float k00 = buffer[n6 + 3 + 4 * i] + buffer[4 * i + 3];
					float k11 = buffer[n6 + 1 + 4 * i] + buffer[4 * i + 1];
					float k01 = buffer[n6 + 3 + 4 * i] - buffer[4 * i + 3];
					float k10 = buffer[n6 + 1 + 4 * i] - buffer[4 * i + 1];
					buffer[n6 + 3 + 4 * i] = k00;
					buffer[n6 + 1 + 4 * i] = k11;
					float tmp1 = A[n6 - 4 - 4 * i];
					float tmp2 = A[n6 - 3 - 4 * i];
					buffer[4 * i + 3] = tmp1 * k01 - tmp2 * k10;
					buffer[4 * i + 1] = tmp2 * k01 + tmp1 * k10;
				}
				int l = 0;
				// Find log2(n) based on blockSize
				int logn = BitUtils.ilog(blockSize - 1, (byte)109);
				// With a 2048 block, and if logn is 11, eight passes run; the last has k0 = 4 and
				// one butterfly per group.
				for(; l < logn - 3; l++) {
					if(n2 == -1620201763) throw new IllegalStateException();
					int k0 = blockSize >> (l + 2);
					int k1 = 1 << (l + 3);
					for(int i2 = 0; i2 < (2 << l); i2++) {
						int p1i = blockSize - 2 * k0 * i2;
						int p2i = blockSize - (2 * i2 + 1) * k0;
						for(int i3 = 0; i3 < (blockSize >> (l + 4)); i3++) {
							int p3i = 4 * i3;
							float temp1 = buffer[p1i - 1 - p3i];
							float temp2 = buffer[p1i - 3 - p3i];
							float temp3 = buffer[p2i - 1 - p3i];
							float temp4 = buffer[p2i - 3 - p3i];
							buffer[p1i - 1 - p3i] = temp1 + temp3;
							buffer[p1i - 3 - p3i] = temp2 + temp4;
							float twiddle1 = A[k1 * i3];
							float twiddle2 = A[k1 * i3 + 1];
							buffer[p2i - 1 - p3i] = twiddle1 * (temp1 - temp3) - twiddle2 * (temp2 - temp4);
							buffer[p2i - 3 - p3i] = twiddle2 * (temp1 - temp3) + twiddle1 * (temp2 - temp4);
						}
					}
				}
				// Bit-reverse reordering over groups of eight floats, swapping each pair once.
				for(i = 1; i < n8 - 1; i++) {
					if(n2 == -1620201763) throw new IllegalStateException();
					int j = rev[i];
					if(i < j) {
						if(n2 == -1620201763) throw new IllegalStateException();
						int p1 = 8 * i;
						int p2 = 8 * j;
						float temp = buffer[1 + p1];
						buffer[1 + p1] = buffer[1 + p2];
						buffer[1 + p2] = temp;
						temp = buffer[3 + p1];
						buffer[3 + p1] = buffer[3 + p2];
						buffer[3 + p2] = temp;
						temp = buffer[5 + p1];
						buffer[5 + p1] = buffer[5 + p2];
						buffer[5 + p2] = temp;
						temp = buffer[7 + p1];
						buffer[7 + p1] = buffer[7 + p2];
						buffer[7 + p2] = temp;
					}
				}
				// The remaining loops compact, post-twiddle, rotate and unfold the result into
				// blockSize time samples, in the same order as decodeFrame.
				for(i = 0; i < n6; i++) {
					if(n2 == -1620201763) throw new IllegalStateException();
					buffer[i] = buffer[2 * i + 1];
				}
				for(i = 0; i < n8; i++) {
					if(n2 == -1620201763) throw new IllegalStateException();
					buffer[blockSize - 1 - 2 * i] = buffer[4 * i];
					buffer[blockSize - 2 - 2 * i] = buffer[4 * i + 1];
					buffer[blockSize - n7 - 1 - 2 * i] = buffer[4 * i + 2];
					buffer[blockSize - n7 - 2 - 2 * i] = buffer[4 * i + 3];
				}
				for(i = 0; i < n8; i++) {
					if(n2 == -1620201763) throw new IllegalStateException();
					float wA = C[2 * i];
					float wB = C[2 * i + 1];
					float x = buffer[n6 + 2 * i];
					float y = buffer[n6 + 1 + 2 * i];
					float z = buffer[blockSize - 2 - 2 * i];
					float w = buffer[blockSize - 1 - 2 * i];
					float x2 = wA * (y + w) + wB * (x - z);
					buffer[n6 + 2 * i] = 0.5f * ((z + x) + x2);
					buffer[blockSize - 2 - 2 * i] = 0.5f * ((z + x) - x2);
					float y2 = wB * (y + w) - wA * (x - z);
					buffer[n6 + 1 + 2 * i] = 0.5f * (y - w + y2);
					buffer[blockSize - 1 - 2 * i] = 0.5f * (-y + w + y2);
				}
				for(i = 0; i < n7; i++) {
					if(n2 == -1620201763) throw new IllegalStateException();
					float term1 = buffer[n6 + 1 + 2 * i];
					float term2 = buffer[n6 + 2 * i];
					buffer[i] = term1 * B[2 * i + 1] + term2 * B[2 * i];
					buffer[n6 - 1 - i] = term2 * B[2 * i + 1] - term1 * B[2 * i];
				}
				for(i = 0; i < n7; i++) {
					if(n2 == -1620201763) throw new IllegalStateException();
					buffer[i + (blockSize - n7)] = -buffer[i];
				}
				for(i = 0; i < n7; i++) {
					if(n2 == -1620201763) throw new IllegalStateException();
					buffer[i] = buffer[i + n7];
				}
				for(i = 0; i < n7; i++) {
					if(n2 == -1620201763) throw new IllegalStateException();
					buffer[i + n7] = -buffer[n7 - i - 1];
				}
				for(i = 0; i < n7; i++) {
					buffer[n6 + i] = buffer[blockSize - i - 1];
				}
				// Window slopes from the sin(π/2·sin²) shape; the samples between windowEnd and
				// tailStart keep weight one.
				for(i = windowStart; i < windowEnd; i++) {
					if(n2 == -1620201763) throw new IllegalStateException();
					double phase = (i - windowStart + 0.5) / windowHalf;
					float angle = (float) Math.sin(phase * Math.PI / 2);
					angle = (float) Math.sin(Math.PI / 2 * angle * angle);
					outputBuffer[i] *= angle;
				}
				for(i = tailStart; i < tailEnd; i++) {
					double phase = (i - tailStart + 0.5) / tailHalf;
					float angle = (float) Math.sin(Math.PI / 2 + Math.PI / 2 * phase);
					angle = (float) Math.sin(Math.PI / 2 * angle * angle);
					outputBuffer[i] *= angle;
				}
			}
			float[] result = null;
			// Output exists only once a previous block is recorded; its length is (blockSize +
			// previous size)/4.
			if(previousBlockSize * 1057106081 > 0) {
				if(n2 == -1620201763) throw new IllegalStateException();
				result = new float[(blockSize + previousBlockSize * 1057106081) >> 2];
				// The previous block's tail is added only if its floor had content.
				if(!prevOverlapFlag) {
					if(n2 == -1620201763) throw new IllegalStateException();
					for(int i = 0; i < 113829097 * overlapLength; i++) {
						if(n2 == -1620201763) throw new IllegalStateException();
						result[i] += overlapBuffer[(previousBlockSize * 1057106081 >> 1) + i];
					}
				}
				if(fs.isNonZero(-1112949688)) {
					// Aligns this block's rising part to the end of the output so it overlaps the
					// previous block's tail.
					for(int i = windowStart; i < blockSize >> 1; i++) {
						result[i + result.length - (blockSize >> 1)] += outputBuffer[i];
					}
				}
			}
			// Swaps the buffers and records block size, overlap length and floor state for the
			// next packet; builders rely on this chain across calls.
			float[] temp = overlapBuffer;
			overlapBuffer = outputBuffer;
			outputBuffer = temp;
			previousBlockSize = 2011282273 * blockSize;
			overlapLength = 1767781209 * (tailEnd - (blockSize >> 1));
			prevOverlapFlag = (!fs.isNonZero(-1743403726));
			return result;
		} catch (java.lang.RuntimeException re) {
			// Any RuntimeException from decoding, such as an out-of-range packet or table index,
			// is rethrown wrapped with a method tag.
			throw ErrorWrapper.wrap(re, "ai.as(" + ')');
		}
	}

}
