package unnamed;

/**
 * The definition of a flying scene object's graphic (WalkingEntity), from the config archive's
 * group 13, cached by id (VorbisDecoder.getServerState): the model it shows and the sequence that
 * animates it.
 *
 * Encoding: an opcode stream ending at 0; 1: u16 model id; 2: u16 sequence id.
 */
public class ServerStateHolder {

	/**
	 * The graphics decoded so far, by id, with a capacity of 64.
	 */
	static final LruCache cache = new LruCache(64);

	final int id;
	/**
	 * Stays -1 unless opcode 1 sets it, and then getDefaultModel returns null.
	 */
	int modelId = -1;
	/** The sequence id (-1 for none), despite the name. Read as {@code frameCount * 696329207}. */
	int frameCount = -1 * -1826452025;

	ServerStateHolder(Buffer2 buffer, int id) {
		this.id = id;
		// Opcodes run until a 0. An unknown opcode throws rather than being skipped, because its
		// payload length is not known.
		for (int opcode = buffer.readUnsignedByte(-1); opcode != 0; opcode = buffer.readUnsignedByte(-1)) {
			if (opcode == 1) {
				modelId = buffer.readUnsignedShortValue();
			} else if (opcode == 2) {
				frameCount = buffer.readUnsignedShortValue() * -1826452025;
			} else {
				throw new IllegalStateException("graphic " + id + ": unknown opcode " + opcode);
			}
		}
	}

	/** The graphic's model as it is stored, or null while it is not loaded. The guard is not read. */
	ModelData getDefaultModel(int guard) {
		return modelId < 0 ? null : ModelData.load(modelId);
	}

	/**
	 * The model posed at frame of the graphic's sequence (SequenceDefinition.pose: a copy of the
	 * stored model), or the stored model itself when there is no sequence. Null while the model or
	 * what poses it is not loaded. The guard is not read.
	 */
	ModelData getModel(int frame, int guard) {
		ModelData model = getDefaultModel(guard);
		// A negative id means no sequence, as when opcode 2 never came.
		int sequenceId = frameCount * 696329207;
		if (model == null || sequenceId < 0) {
			return model;
		}
		// While the sequence is not loaded, the stored model is shown unposed rather than nothing.
		SequenceDefinition sequence = AnimationLoader.getAnimation(sequenceId, 0);
		return sequence == null ? model : sequence.pose(model, frame);
	}
}
