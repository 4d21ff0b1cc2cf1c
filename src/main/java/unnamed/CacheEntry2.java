package unnamed;

/**
 * An entry of ModelLoader's cache: a decoded clip, or a Vorbis record that is decoded into a clip
 * on first use. An entry made without either stands for a record that is not there.
 */
public class CacheEntry2 extends BaseRenderer {

	Model2 model;
	RecordDecoder record;

	/**
	 * An entry for a record that is not there: getModel returns null.
	 */
	CacheEntry2() {
	}

	CacheEntry2(Model2 model) {
		this.model = model;
	}

	CacheEntry2(RecordDecoder record) {
		this.record = record;
	}

	/**
	 * The clip, decoding the record the first time; null for an entry with neither. The guard is
	 * not read.
	 */
	Model2 getModel(int guard) {
		// Decodes only once. After the first call model is set and the record is not read again.
		if (model == null && record != null) {
			model = record.decode();
		}
		return model;
	}
}
