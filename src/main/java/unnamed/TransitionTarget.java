/*
 * Holds a mutable record of three EaseMode references (owner, target, source) and two ints (index,
 * count). The setters never store the ints as given: each one multiplies the argument by a fixed
 * constant before storing it. Each getter multiplies the stored field by a different constant
 * before returning it, so callers should use the accessors rather than read index or count
 * directly. Many accessors repeat one another, differing only in an ignored parameter or in
 * catching RuntimeException and rethrowing it through ErrorWrapper.wrap with a fixed label. A
 * static helper reads one row of a Frame2.
 */
package unnamed;

public class TransitionTarget {

	/**
	 * Every EaseMode field starts as EaseMode.DEFAULT. The ints are written already in stored
	 * form, so the getters rescale them the same way as values from the setters.
	 */
	public TransitionTarget(){
			this.owner = DEFAULT_REF;
			this.index = 1869678148;
			this.target = DEFAULT_VALUE;
			this.count = -1922583732;
			this.source = EMPTY_VALUE;
	}
	
	public void assign(EaseMode owner, int index, byte b) {
		try {
			this.owner = owner;
			// The value is stored scaled. Int multiplication wraps on overflow, so the field keeps
			// the low 32 bits of the product.
			this.index = index * 1967600659;
		} catch (RuntimeException runtimeexception) {
			// The rethrown exception carries a fixed label string for diagnostics.
			throw ErrorWrapper.wrap(runtimeexception,
					"wd.az(" + ')');
		}
	}
	
	public int getIndex() {
		// This reverses the scaling done in assign, setOwnerIndex and assignOwner; the raw field
		// is not the logical index.
		return -1834437093 * this.index;
	}

	public int getIndexAlt() {
		return -1834437093 * this.index;
	}

	public int getIndexAt(byte index) {
		try {
			return -1834437093 * this.index;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"wd.ax(" + ')');
		}
	}

	public static int countOf(TransitionTarget tt,byte b) {
		if (tt == null)
			return tt.getIndexAt(b);
		try {
			// This reads count through the same rescaling as getCount, using the passed instance
			// instead of this.
			return 425005993 * tt.count;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"wd.ax(" + ')');
		}
	}
	
	public void setOwnerIndex(EaseMode owner, int index) {
		this.owner = owner;
		this.index = index * 1967600659;
	}

	public EaseMode getOwnerAt(byte b) {
		try {
			return this.owner;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"wd.ab(" + ')');
		}
	}

	public EaseMode getOwner() {
		return this.owner;
	}

	public int getCount() {
		return 425005993 * this.count;
	}
	public int getCountAlt(){
		return 425005993 * this.count;
	}

	public static int indexOf(TransitionTarget tt, int b) {
		if (tt == null)
			return tt.getCountAt(b);
		try {
			return -1834437093 * tt.index;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"wd.ag(" + ')');
		}
	}

	public int getCountAt(int index) {
		try {
			return 425005993 * this.count;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"wd.ag(" + ')');
		}
	}
	
	public int getCountValue() {
		return 425005993 * this.count;
	}
	public void setTarget(EaseMode target, int count, int extra) {
		try {
			this.target = target;
			// The count is stored scaled like index, but with its own constant; getCount and its
			// copies multiply it back.
			this.count = count * -1552596839;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"wd.af(" + ')');
		}
	}

	public void setTargetCount(EaseMode target, int count) {
		this.target = target;
		this.count = count * -1552596839;
	}
	
	public EaseMode getTarget() {
		return this.target;
	}

	public EaseMode getTargetAlt() {
		return this.target;
	}

	public EaseMode getTargetAt(int index) {
		try {
			return this.target;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"wd.as(" + ')');
		}
	}

	public static EaseMode getTargetOf(TransitionTarget tt) {
		return tt.target;
	}

	public void setSource(EaseMode source) {
		this.source = source;
	}
	
	public void replaceSource(EaseMode source) {
		this.source = source;
	}
	
	public void reassignSource(EaseMode source, int index) {
		try {
			this.source = source;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"wd.ae(" + ')');
		}
	}

	public EaseMode getSource() {
			return source;
	}

	public EaseMode getSourceAt(int index) {
		try {
			return source;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"wd.ac(" + ')');
		}
	}

	public EaseMode getSourceRef() {
		return source;
	}

	public EaseMode getSourceAlt() {
		return source;
	}

	public EaseMode getSourceEntry() {
		return source;
	}
	public static void assignOwner(TransitionTarget transitionTarg, EaseMode easeMode, int y) {
		if (transitionTarg == null)
			transitionTarg.reassignSource(easeMode, y);
		else{
			// This branch does the same as setOwnerIndex, writing the fields of the given
			// instance.
			transitionTarg.owner = easeMode;
			transitionTarg.index = y * 1967600659;		
		}
	}

	EaseMode owner;
	int index;
	EaseMode target;
	int count;
	EaseMode source;

	static final int CAPACITY = 300;
	static final int MAX_CAPACITY = CAPACITY;
	static final EaseMode DEFAULT_REF = EaseMode.DEFAULT;
	static final EaseMode EMPTY_VALUE = EaseMode.DEFAULT;
	static final EaseMode DEFAULT_VALUE = EaseMode.DEFAULT;

	/**
	 * This returns null when frame.rows is null. Otherwise it returns frame.rows[i], which throws
	 * ArrayIndexOutOfBoundsException for i outside the array.
	 */
	public static Object[] getRow(Frame2 frame, int i){
		//Return row of the 2D array at index i
		if (frame.rows == null)
			return null;
		return frame.rows[i];
	}

}
