/*
 * A mutable three-component float vector backed by a shared pool of spare instances guarded by the
 * POOL lock. The obtain methods pop a pooled vector and overwrite it, or allocate a new one when
 * the pool is empty; the release methods push a vector back while there is room. The helpers that
 * go through obtainCopy (cross, minus, scaled and their variants) leave their arguments unchanged
 * and return a copy. Instance methods such as add, subtract, cross, scale and normalize, and
 * static forms such as cross4 and subtract, modify a vector in place. transform maps the vector
 * through Matrix4 products and releases the temporaries it creates.
 */
package unnamed;

public class Vector3 {

    // Recycled instances: the obtain methods take from it, the release methods put back into it.
    static final Vector3[] POOL = new Vector3[-904570960 * -2140716621];

    /**
     * Read only after multiplying by -2140716621. The raw value is not itself the number of slots.
     */
    static final int POOL_SIZE = -904570960;

    /**
     * Stored scaled: poolCount times -1124722655 is the number of pooled vectors, and the top one
     * sits at that number minus one. Change it only while holding the POOL lock, as every obtain
     * and release method does.
     */
    static int poolCount = 0;

    /**
     * x, y and z are public and mutable, so an in-place method called on any of these shared
     * constants changes it for every reader.
     */
    public static final Vector3 BACK = new Vector3(0F, 0F, -1F);

    public static final Vector3 FORWARD = new Vector3(0F, 0F, 1F);

    public static final Vector3 DOWN = new Vector3(0F, -1F, 0F);

    public static final Vector3 RIGHT = new Vector3(1F, 0F, 0F);

    public static final Vector3 UP = new Vector3(0F, 1F, 0F);

    public static final Vector3 ZERO = new Vector3(0F, 0F, 0F);

    static {
        new Vector3(0F, 0F, 1F);
        new Vector3(1F, 0F, 0F);
        new Vector3(-1F, 0F, 0F);
        new Vector3(0F, 0F, 1F);
        new Vector3(0F, 1F, 0F);
        new Vector3(1F, 1F, 1F);
    }

    /**
     * A NaN here marks a vector that stands for no point, since isEmpty checks only x.
     */
    public float x;

    public float y;

    public float z;

    public Vector3() {
    }

    /** Whether this vector stands for no point (VectorFactory.create). The guard is not read. */
    boolean isEmpty(byte guard) {
        // y and z are not read, so a vector with a NaN only in y or z counts as not empty.
        return Float.isNaN(x);
    }

    Vector3(float f, float f1, float f2) {
        x = f;
        y = f1;
        z = f2;
    }

    /**
     * Copies the three floats, so later changes to source do not reach this vector.
     */
    Vector3(Vector3 source) {
        x = source.x;
        y = source.y;
        z = source.z;
    }

    /**
     * Adds f times other into vector3 in place, leaving other unchanged. Example: (1,2,3) with
     * other (1,0,0) and f 2 becomes (3,2,3).
     */
    public static void addScaled(Vector3 vector3, Vector3 other, float f) {
        if (vector3 == null) vector3.addScaled(vector3, f);
        vector3.x += f * other.x;
        vector3.y += f * other.y;
        vector3.z += f * other.z;
    }

    /**
     * The cross product is taken on the copy returned by obtainCopy, not on vector3
     * itself.
     */
    public static final Vector3 cross2(Vector3 vector3, Vector3 other) {
        Vector3 result = obtainCopy(vector3);
        result.cross(other, -985130897);
        return result;
    }

    /**
     * Same as cross2: returns a copy of vector3 crossed with other.
     */
    public static final Vector3 cross3(Vector3 vector3, Vector3 other) {
        Vector3 result = obtainCopy(vector3);
        result.cross(other, -1264866644);
        return result;
    }

    /**
     * Formats as "x, y, z" using Float.toString. Example: (1,0,-1) gives "1.0, 0.0, -1.0".
     */
    public static String describe(Vector3 vector3) {
        if (vector3 == null) vector3.normalize2();
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(vector3.x);
        stringbuilder.append(", ");
        stringbuilder.append(vector3.y);
        stringbuilder.append(", ");
        stringbuilder.append(vector3.z);
        return stringbuilder.toString();
    }

    /**
     * The int is not read. The three components are overwritten in order.
     */
    public static void set(Vector3 vector3, float f, float f1, float f2, int i) {
        if (vector3 == null) vector3.set(f, f, f, i);
        try {
            vector3.x = f;
            vector3.y = f1;
            vector3.z = f2;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("uz.aa(").append(')').toString());
        }
    }

    /**
     * With an empty pool, this allocates. Otherwise it lowers the count by one step, so the scaled
     * count becomes the index of the former top slot, and it returns that slot after resetting it.
     * Example: with 3 pooled vectors, the count drops to 2 and slot 2 is reused. The slot keeps
     * its reference, and a later release overwrites it. Any vector still held after being released
     * may therefore come back from here to another caller.
     */
    public static Vector3 obtain(float f, float f1, float f2) {
        synchronized(POOL) {
            if((poolCount * -1124722655) == 0) return new Vector3(f, f1, f2);
            else {
                set(POOL[((poolCount -= 801074145) * -1124722655)], f, f1, f2, 1833575835);
                return POOL[-1124722655 * poolCount];
            }
        }
    }

    /**
     * Same pool logic as obtain(float, float, float).
     */
    public static Vector3 obtain2(float f, float f1, float f2) {
        synchronized(POOL) {
            if((poolCount * -1124722655) == 0) return new Vector3(f, f1, f2);
            else {
                set(POOL[((poolCount -= 801074145) * -1124722655)], f, f1, f2, 2018270634);
                return POOL[-1124722655 * poolCount];
            }
        }
    }

    /**
     * Same pool logic as obtain(float, float, float).
     */
    public static Vector3 obtain3(float f, float f1, float f2) {
        synchronized(POOL) {
            if((poolCount * -1124722655) == 0) return new Vector3(f, f1, f2);
            else {
                set(POOL[((poolCount -= 801074145) * -1124722655)], f, f1, f2, 2140828537);
                return POOL[-1124722655 * poolCount];
            }
        }
    }

    /**
     * Pool logic as in obtain, but the reused or new vector takes its components from vector3,
     * which itself is left unchanged.
     */
    public static Vector3 obtainCopy(Vector3 vector3) {
        synchronized(POOL) {
            if(0 == (poolCount * -1124722655)) return new Vector3(vector3);
            else {
                POOL[((poolCount -= 801074145) * -1124722655)].set(vector3, 138131447);
                return POOL[-1124722655 * poolCount];
            }
        }
    }

    /**
     * Multiplies vector3 in place. Example: (1,-2,0.5) scaled by 2 becomes (2,-4,1).
     */
    public static void scale(Vector3 vector3, float f) {
        if (vector3 == null) vector3.length();
        vector3.x *= f;
        vector3.y *= f;
        vector3.z *= f;
    }

    // True when every component lies within 1/1024 of zero.
    public final boolean isNearZero(byte b) {
        try {
            float f = x;
            boolean flag;
            if (f < 0.0009765625F) {
                if (b >= 0) throw new IllegalStateException();
                if (f > -0.0009765625F) {
                    if (b >= 0) throw new IllegalStateException();
                    flag = true;
                } else {
                    flag = false;
                }
            } else {
                flag = false;
            }
            float f1 = y;
            boolean flag1;
            if (f1 < 0.0009765625F && f1 > -0.0009765625F) {
                if (b >= 0) throw new IllegalStateException();
                flag1 = true;
            } else {
                flag1 = false;
            }
            boolean flag2 = flag & flag1;
            float f2 = z;
            boolean flag3;
            if (f2 < 0.0009765625F) {
                if (b >= 0) throw new IllegalStateException();
                if (f2 > -0.0009765625F) {
                    if (b >= 0) throw new IllegalStateException();
                    flag3 = true;
                } else {
                    flag3 = false;
                }
            } else {
                flag3 = false;
            }
            return flag2 & flag3;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("uz.ay(").append(')').toString());
        }
    }

    /**
     * Like the other obtain methods, but a reused vector is zeroed, so the result is (0,0,0)
     * either way.
     */
    public static Vector3 obtain() {
        synchronized(POOL) {
            if(-1124722655 * poolCount == 0) return new Vector3();
            else {
                POOL[((poolCount -= 801074145) * -1124722655)].zero(-1792024384);
                return POOL[-1124722655 * poolCount];
            }
        }
    }

    /**
     * The canvas offsets are shifted left by 3, multiplying by 8, and i and j are shifted left by
     * 4, multiplying by 16. k and l pass through unchanged. Example: offsetX 2 and i 3 reach
     * drawRegion as 16 and 48.
     */
    public static void blit(Canvas canvas, int i, int j, int k, int l) {
        if (canvas == null) canvas.fillRegion(i, i, i, i);
        int i1 = canvas.offsetX << 3;
        int j1 = canvas.offsetY << 3;
        i <<= 4;
        j <<= 4;
        canvas.drawRegion(i1, j1, i, j, k, l);
    }

    /**
     * Returns a copy of vector3 crossed with other. Example: RIGHT crossed with UP gives (0,0,1),
     * the same values as FORWARD.
     */
    public static final Vector3 cross(Vector3 vector3, Vector3 other) {
        Vector3 result = obtainCopy(vector3);
        result.cross(other, -1780703631);
        return result;
    }

    /**
     * Returns vector3 minus other as a copy. Example: (5,5,5) minus (1,2,3) gives (4,3,2).
     */
    public static final Vector3 minus(Vector3 vector3, Vector3 other) {
        Vector3 result = obtainCopy(vector3);
        result.subtract(other, -291135846);
        return result;
    }

    /**
     * Same as minus.
     */
    public static final Vector3 minus2(Vector3 vector3, Vector3 other) {
        Vector3 result = obtainCopy(vector3);
        result.subtract(other, -291135846);
        return result;
    }

    /**
     * Same as minus.
     */
    public static final Vector3 minus3(Vector3 vector3, Vector3 other) {
        Vector3 result = obtainCopy(vector3);
        result.subtract(other, -291135846);
        return result;
    }

    /**
     * Returns a copy of vector3 with each component multiplied by f.
     */
    public static final Vector3 scaled(Vector3 vector3, float f) {
        Vector3 result = obtainCopy(vector3);
        result.scale(f, 1904316259);
        return result;
    }

    /**
     * Overwrites vector3 with other's components. other is only read.
     */
    public static void copy(Vector3 vector3, Vector3 other) {
        if (vector3 == null) vector3.add(vector3);
        set(vector3, other.x, other.y, other.z, 1805805294);
    }

    /**
     * Stores vector3 crossed with other back into vector3. All six products use the old
     * components, because every argument to set is evaluated before set writes anything.
     */
    public static void cross4(Vector3 vector3, Vector3 other) {
        if (vector3 == null) vector3.cross3(vector3);
        float f = vector3.y;
        float f1 = other.z;
        float f2 = vector3.z;
        float f3 = other.y;
        float f4 = vector3.z;
        float f5 = other.x;
        float f6 = vector3.x;
        float f7 = other.z;
        float f8 = vector3.x;
        float f9 = other.y;
        float f10 = vector3.y;
        float f11 = other.x;
        set(vector3, f * f1 - f2 * f3, f4 * f5 - f6 * f7, f8 * f9 - f10 * f11, 1664425080);
    }

    /**
     * Same in-place cross product as cross4.
     */
    public static void cross5(Vector3 vector3, Vector3 other) {
        float f = vector3.y;
        float f1 = other.z;
        float f2 = vector3.z;
        float f3 = other.y;
        float f4 = vector3.z;
        float f5 = other.x;
        float f6 = vector3.x;
        float f7 = other.z;
        float f8 = vector3.x;
        float f9 = other.y;
        float f10 = vector3.y;
        float f11 = other.x;
        set(vector3, f * f1 - f2 * f3, f4 * f5 - f6 * f7, f8 * f9 - f10 * f11, 1899156015);
    }

    /**
     * Uses exact float ==, so NaN never matches and 0.0 matches -0.0. When b is 0, it throws as
     * soon as the x components match.
     */
    public static boolean isEqualTo(Vector3 vector3, Vector3 other, byte b) {
        if (vector3 == null) vector3.isEqualTo(vector3, b);
        try {
            if (vector3.x == other.x) {
                if (b == 0) throw new IllegalStateException();
                if (other.y == vector3.y) {
                    if (b == 0) throw new IllegalStateException();
                    if (other.z == vector3.z) return true;
                }
            }
            return false;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("uz.aj(").append(')').toString());
        }
    }

    /**
     * Delegates to the instance dot. The short value only picks the wrapped overload.
     */
    public static final float dot(Vector3 vector3, Vector3 other) {
        return vector3.dot(other, (short) 10641);
    }

    public static final float dot2(Vector3 vector3, Vector3 other) {
        return vector3.dot(other, (short) -16238);
    }

    /**
     * Goes through obtain2, so the result may be a reused pooled instance.
     */
    public static Vector3 create(float f, float f1, float f2) {
        return obtain2(f, f1, f2);
    }

    public static String describe2(Vector3 vector3) {
        if (vector3 == null) vector3.normalize3();
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(vector3.x);
        stringbuilder.append(", ");
        stringbuilder.append(vector3.y);
        stringbuilder.append(", ");
        stringbuilder.append(vector3.z);
        return stringbuilder.toString();
    }

    /**
     * Adds (f, f1, f2) to vector3 in place. The int is not read.
     */
    public static void translate(Vector3 vector3, float f, float f1, float f2, int i) {
        if (vector3 == null) {
            vector3.translate(f, f, f, i);
        } else {
            try {
                vector3.x += f;
                vector3.y += f1;
                vector3.z += f2;
            } catch (RuntimeException runtimeexception) {
                throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("uz.ap(").append(')').toString());
            }
        }
    }

    /**
     * Sum of the component products. Example: (1,2,3) and (4,5,6) give 4 + 10 + 18 = 32.
     */
    public static float dot3(Vector3 vector3, Vector3 other) {
        if (vector3 == null) vector3.normalize3();
        float f = vector3.x;
        float f1 = other.x;
        float f2 = other.y;
        float f3 = vector3.y;
        float f4 = other.z;
        float f5 = vector3.z;
        return f4 * f5 + (f * f1 + f2 * f3);
    }

    /**
     * Delegates to normalize(int). See there for the zero-length case.
     */
    public void normalize() {
        normalize(1213748358);
    }

    /**
     * Divides by the length. Example: (3,0,4) has length 5 and becomes (0.6,0,0.8). A zero vector
     * gives 1/0 = Infinity, and 0 times Infinity is NaN, so it becomes all NaN, which isEmpty then
     * reports.
     */
    public final void normalize(int i) {
        try {
            float f = 1.0F / length(-1808401369);
            x *= f;
            y *= f;
            z *= f;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("uz.aq(").append(')').toString());
        }
    }

    /**
     * Same as normalize(int), without the exception wrapping.
     */
    public final void normalize2() {
        float f = 1.0F / length(-1808401369);
        x *= f;
        y *= f;
        z *= f;
    }

    /**
     * Same as normalize2.
     */
    public final void normalize3() {
        float f = 1.0F / length(-1808401369);
        x *= f;
        y *= f;
        z *= f;
    }

    /**
     * Same as normalize2.
     */
    public final void normalize4() {
        float f = 1.0F / length(-1808401369);
        x *= f;
        y *= f;
        z *= f;
    }

    /**
     * Same "x, y, z" text as the static describe.
     */
    public String describe() {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(x);
        stringbuilder.append(", ");
        stringbuilder.append(y);
        stringbuilder.append(", ");
        stringbuilder.append(z);
        return stringbuilder.toString();
    }

    /**
     * Same format as describe. Any RuntimeException is wrapped with a toString tag.
     */
    @Override
    public String toString() {
        try {
            StringBuilder stringbuilder = new StringBuilder();
            stringbuilder.append(x);
            stringbuilder.append(", ");
            stringbuilder.append(y);
            stringbuilder.append(", ");
            stringbuilder.append(z);
            return stringbuilder.toString();
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("uz.toString(").append(')').toString());
        }
    }

    /**
     * Builds a Matrix4 from x, y, z with 0 as the fourth value. It multiplies a copy of matrix4 by
     * that point, multiplies the product by matrix4, and reads the product's x, y and z back into
     * this vector. The fields are copied before the three temporaries are released, and matrix4
     * itself is not released.
     */
    public final void transform(Matrix4 matrix4) {
        Matrix4 point = QuaternionMath.create(x, y, z, 0.0F, -750862988);
        Matrix4 copy = MatrixCopier.copy(matrix4, (byte) 65);
        Matrix4 product = MatrixMath.multiply(copy, point, 1237511684);
        product.multiply(matrix4, 1591236864);
        float f = product.x;
        float f1 = product.y;
        float f2 = product.z;
        set(this, f, f1, f2, 1714710211);
        point.release(512029697);
        copy.release(1552780190);
        product.release(991154170);
    }

    /**
     * Same steps as transform(Matrix4), with any RuntimeException wrapped.
     */
    public final void transform(Matrix4 matrix4, int i) {
        try {
            Matrix4 point = QuaternionMath.create(x, y, z, 0.0F, -1320248703);
            Matrix4 copy = MatrixCopier.copy(matrix4, (byte) 124);
            Matrix4 product = MatrixMath.multiply(copy, point, 1384267445);
            product.multiply(matrix4, 1591236864);
            float f = product.x;
            float f1 = product.y;
            float f2 = product.z;
            set(this, f, f1, f2, 1697852429);
            point.release(846791916);
            copy.release(-1927076050);
            product.release(-1744029903);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("uz.at(").append(')').toString());
        }
    }

    /**
     * The int passed on is not read by the steps it runs.
     */
    public void transform3(Matrix4 matrix4) {
        transform(matrix4, -1804299098);
    }

    /**
     * Same steps as transform(Matrix4).
     */
    public final void transform2(Matrix4 matrix4) {
        Matrix4 point = QuaternionMath.create(x, y, z, 0.0F, -2119413410);
        Matrix4 copy = MatrixCopier.copy(matrix4, (byte) 112);
        Matrix4 product = MatrixMath.multiply(copy, point, 42710306);
        product.multiply(matrix4, 1591236864);
        float f = product.x;
        float f1 = product.y;
        float f2 = product.z;
        set(this, f, f1, f2, 1942084358);
        point.release(-245247090);
        copy.release(-922479729);
        product.release(-559441743);
    }

    /**
     * Example: (1,0,0) with (0,1,0) gives 0, and (1,2,3) with itself gives 14.
     */
    final float dot(Vector3 vector3) {
        return vector3.z * z + (x * vector3.x + vector3.y * y);
    }

    final float dot(Vector3 vector3, short s) {
        try {
            return vector3.z * z + (x * vector3.x + vector3.y * y);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("uz.ar(").append(')').toString());
        }
    }

    /**
     * The squares are computed in float, so a component above about 1.8e19 overflows to Infinity.
     * Example: (3,4,0) gives 5.
     */
    public final float length() {
        return (float)Math.sqrt(z * z + (y * y + x * x));
    }

    public final float length(int i) {
        try {
            return (float)Math.sqrt(z * z + (y * y + x * x));
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("uz.ak(").append(')').toString());
        }
    }

    final void scale(float f) {
        x *= f;
        y *= f;
        z *= f;
    }

    /**
     * The int is not read.
     */
    final void scale(float f, int i) {
        try {
            x *= f;
            y *= f;
            z *= f;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("uz.av(").append(')').toString());
        }
    }

    public void set(float f, float f1, float f2) {
        x = f;
        y = f1;
        z = f2;
    }

    public void set(float f, float f1, float f2, int i) {
        try {
            x = f;
            y = f1;
            z = f2;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("uz.aa(").append(')').toString());
        }
    }

    public void set2(float f, float f1, float f2) {
        x = f;
        y = f1;
        z = f2;
    }

    /**
     * Copies vector3 into this through the static set. vector3 is only read.
     */
    void set(Vector3 vector3) {
        set(this, vector3.x, vector3.y, vector3.z, 2085765392);
    }

    void set(Vector3 vector3, int i) {
        try {
            set(this, vector3.x, vector3.y, vector3.z, 1686353034);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("uz.ao(").append(')').toString());
        }
    }

    void set2(Vector3 vector3) {
        set(this, vector3.x, vector3.y, vector3.z, 1642542008);
    }

    public void set3(float f, float f1, float f2) {
        set(this, f, f1, f2, 1996170472);
    }

    public final void add(float f, float f1, float f2) {
        x = x + f;
        y = y + f1;
        z = z + f2;
    }

    /**
     * Adds vector3 component-wise into this in place.
     */
    public final void add(Vector3 vector3) {
        x = x + vector3.x;
        y = y + vector3.y;
        z = z + vector3.z;
    }

    public final void add(Vector3 vector3, int i) {
        try {
            x = x + vector3.x;
            y = y + vector3.y;
            z = z + vector3.z;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("uz.ad(").append(')').toString());
        }
    }

    public final void add2(float f, float f1, float f2) {
        x = x + f;
        y = y + f1;
        z = z + f2;
    }

    /**
     * The order of the three updates does not matter, since each reads only its own component of
     * this.
     */
    public final void addScaled(Vector3 vector3, float f) {
        x = x + vector3.x * f;
        z = z + f * vector3.z;
        y = y + f * vector3.y;
    }

    public final void addScaled(Vector3 vector3, float f, byte b) {
        try {
            x = x + f * vector3.x;
            y = y + f * vector3.y;
            z = z + f * vector3.z;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("uz.au(").append(')').toString());
        }
    }

    public final void translate(float f, float f1, float f2, int i) {
        try {
            x = x + f;
            y = y + f1;
            z = z + f2;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("uz.ap(").append(')').toString());
        }
    }

    /**
     * Exact float comparison, as in the static isEqualTo.
     */
    public boolean isEqualTo(Vector3 vector3) {
        if (x == vector3.x && vector3.y == y && vector3.z == z) return true;
        else return false;
    }

    /**
     * When b is 0, this throws once x matches, so b must be nonzero for a true result.
     */
    public boolean isEqualTo(Vector3 vector3, byte b) {
        try {
            if (x == vector3.x) {
                if (b == 0) throw new IllegalStateException();
                if (vector3.y == y) {
                    if (b == 0) throw new IllegalStateException();
                    if (vector3.z == z) return true;
                }
            }
            return false;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("uz.aj(").append(')').toString());
        }
    }

    /**
     * Subtracts vector3 component-wise from this in place.
     */
    final void subtract(Vector3 vector3) {
        x = x - vector3.x;
        y = y - vector3.y;
        z = z - vector3.z;
    }

    final void subtract(Vector3 vector3, int i) {
        try {
            x = x - vector3.x;
            y = y - vector3.y;
            z = z - vector3.z;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("uz.ai(").append(')').toString());
        }
    }

    final void subtract2(Vector3 vector3) {
        x = x - vector3.x;
        y = y - vector3.y;
        z = z - vector3.z;
    }

    /**
     * Subtracts other from vector3 in place. Example: (1,1,1) minus (1,0,2) gives (0,1,-1).
     */
    public static void subtract(Vector3 vector3, Vector3 other) {
        if (vector3 == null) vector3.set2(vector3);
        vector3.x = vector3.x - other.x;
        vector3.y = vector3.y - other.y;
        vector3.z = vector3.z - other.z;
    }

    final void subtract3(Vector3 vector3) {
        x = x - vector3.x;
        y = y - vector3.y;
        z = z - vector3.z;
    }

    final void subtract4(Vector3 vector3) {
        x = x - vector3.x;
        y = y - vector3.y;
        z = z - vector3.z;
    }

    final void zero() {
        x = 0.0F;
        y = 0.0F;
        z = 0.0F;
    }

    /**
     * The int is not read. The order of the writes does not matter.
     */
    final void zero(int i) {
        try {
            z = 0.0F;
            y = 0.0F;
            x = 0.0F;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("uz.al(").append(')').toString());
        }
    }

    final void zero2() {
        x = 0.0F;
        y = 0.0F;
        z = 0.0F;
    }

    final void zero3() {
        x = 0.0F;
        y = 0.0F;
        z = 0.0F;
    }

    /**
     * Replaces this with this crossed with vector3. Every argument is evaluated from the old
     * components before set writes.
     */
    final void cross(Vector3 vector3) {
        set(this, vector3.z * y - z * vector3.y, z * vector3.x - vector3.z * x, x * vector3.y - y * vector3.x, 1704323527);
    }

    final void cross(Vector3 vector3, int i) {
        try {
            set(this, vector3.z * y - z * vector3.y, z * vector3.x - vector3.z * x, x * vector3.y - y * vector3.x, 1942851705);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("uz.aw(").append(')').toString());
        }
    }

    final void cross2(Vector3 vector3) {
        set(this, vector3.z * y - z * vector3.y, z * vector3.x - vector3.z * x, x * vector3.y - y * vector3.x, 1787747073);
    }

    final void cross3(Vector3 vector3) {
        set(this, vector3.z * y - z * vector3.y, z * vector3.x - vector3.z * x, x * vector3.y - y * vector3.x, 1664425080);
    }

    /**
     * Pushes this onto the pool when the scaled count is below capacity. A full pool silently
     * drops it. A vector released twice fills two slots, so two later obtain calls would hand out
     * the same object.
     */
    public void release() {
        synchronized(POOL) {
            if((poolCount * -1124722655) < (-2140716621 * POOL_SIZE))
                POOL[((poolCount += 801074145) * -1124722655) - 1] = this;
        }
    }

    public void release2() {
        synchronized(POOL) {
            if((poolCount * -1124722655) < (-2140716621 * POOL_SIZE))
                POOL[((poolCount += 801074145) * -1124722655) - 1] = this;
        }
    }

    /**
     * When the pool has room, i must exceed 1658407667, or IllegalStateException is thrown and
     * wrapped. When the pool is full, i is not checked and nothing happens.
     */
    public void release(int i) {
        try {
            synchronized(POOL) {
                if((poolCount * -1124722655) < (POOL_SIZE * -2140716621))
                    if(i > 1658407667)
                        POOL[((poolCount += 801074145) * -1124722655) - 1] = this;
                    else
                        throw new IllegalStateException();
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("uz.ac(").append(')').toString());
        }
    }

    public void release3() {
        // The value passed exceeds the threshold in release(int), so this behaves like release().
        release(2094341737);
    }

    /**
     * Zeroes vector3 in place.
     */
    public static void clear(Vector3 vector3) {
        if (vector3 == null) vector3.zero();
        vector3.x = vector3.y = vector3.z = 0.0F;
    }

}
