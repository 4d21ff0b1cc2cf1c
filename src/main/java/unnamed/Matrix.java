package unnamed;

/**
 * A 4x4 float transform, used for the poses of a skinned model's bones. Points are row vectors
 * multiplied on the left, {@code (x, y, z, 1) * M}: the rotation and scale sit in the upper 3x3
 * block, row by row one basis vector, and the translation is the fourth row (m30, m31, m32).
 * So {@code a.concat(b)} gives a transform that applies a first and then b.
 *
 * <p>Spare matrices are pooled by {@link MeshFactory}: acquire one there and give it back with
 * {@link #release(int)}.
 */
public class Matrix {

	public float m00;
	public float m01;
	public float m02;
	public float m03;
	public float m10;
	public float m11;
	public float m12;
	public float m13;
	public float m20;
	public float m21;
	public float m22;
	public float m23;
	public float m30;
	public float m31;
	public float m32;
	public float m33;

	/**
	 * The identity.
	 */
	public Matrix() {
		setIdentity();
	}

	/**
	 * A copy of other; later changes to either do not reach the other.
	 */
	public Matrix(Matrix other) {
		copyFrom(other, (byte) 0);
	}

	/**
	 * Reads a bone pose. With full set, 16 floats follow row by row. Otherwise the pose is
	 * affine and only the first three columns of the four rows are stored (12 floats, rows 0 to
	 * 3), the fourth column being (0, 0, 0, 1).
	 */
	public Matrix(Buffer2 buffer, boolean full) {
		// full decides 16 floats or 12; it must match how the pose was written, or every later
		// read is shifted.
		if (full) {
			m00 = buffer.readFloat3();
			m01 = buffer.readFloat3();
			m02 = buffer.readFloat3();
			m03 = buffer.readFloat3();
			m10 = buffer.readFloat3();
			m11 = buffer.readFloat3();
			m12 = buffer.readFloat3();
			m13 = buffer.readFloat3();
			m20 = buffer.readFloat3();
			m21 = buffer.readFloat3();
			m22 = buffer.readFloat3();
			m23 = buffer.readFloat3();
			m30 = buffer.readFloat3();
			m31 = buffer.readFloat3();
			m32 = buffer.readFloat3();
			m33 = buffer.readFloat3();
		} else {
			// Rows 0 to 3 give three floats each; the fourth column is filled in below as (0, 0,
			// 0, 1).
			m00 = buffer.readFloat3();
			m01 = buffer.readFloat3();
			m02 = buffer.readFloat3();
			m10 = buffer.readFloat3();
			m11 = buffer.readFloat3();
			m12 = buffer.readFloat3();
			m20 = buffer.readFloat3();
			m21 = buffer.readFloat3();
			m22 = buffer.readFloat3();
			m30 = buffer.readFloat3();
			m31 = buffer.readFloat3();
			m32 = buffer.readFloat3();
			m03 = 0.0F;
			m13 = 0.0F;
			m23 = 0.0F;
			m33 = 1.0F;
		}
	}

	void setIdentity() {
		m00 = 1.0F;
		m01 = 0.0F;
		m02 = 0.0F;
		m03 = 0.0F;
		m10 = 0.0F;
		m11 = 1.0F;
		m12 = 0.0F;
		m13 = 0.0F;
		m20 = 0.0F;
		m21 = 0.0F;
		m22 = 1.0F;
		m23 = 0.0F;
		m30 = 0.0F;
		m31 = 0.0F;
		m32 = 0.0F;
		m33 = 1.0F;
	}

	/**
	 * Sets every element to 0, the starting point for a weighted sum built with add.
	 */
	public void setZero(int guard) {
		m00 = m01 = m02 = m03 = 0.0F;
		m10 = m11 = m12 = m13 = 0.0F;
		m20 = m21 = m22 = m23 = 0.0F;
		m30 = m31 = m32 = m33 = 0.0F;
	}

	/**
	 * Makes this a uniform scale by factor: the diagonal is (factor, factor, factor, 1) and
	 * everything else 0. Concatenated after a pose, it scales the pose's whole effect on a point,
	 * translation included.
	 */
	public void setScale(float factor, int guard) {
		// Starting from the identity clears any earlier translation and off-diagonal terms.
		setIdentity();
		m00 = factor;
		m11 = factor;
		m22 = factor;
	}

	/**
	 * Copies all sixteen elements of other into this matrix.
	 */
	public void copyFrom(Matrix other, byte guard) {
		m00 = other.m00;
		m01 = other.m01;
		m02 = other.m02;
		m03 = other.m03;
		m10 = other.m10;
		m11 = other.m11;
		m12 = other.m12;
		m13 = other.m13;
		m20 = other.m20;
		m21 = other.m21;
		m22 = other.m22;
		m23 = other.m23;
		m30 = other.m30;
		m31 = other.m31;
		m32 = other.m32;
		m33 = other.m33;
	}

	/**
	 * Adds other element by element.
	 */
	public void add(Matrix other, byte guard) {
		// Summing weighted poses blends them linearly; a sum of two rotations is in general no
		// longer a pure rotation.
		m00 += other.m00;
		m01 += other.m01;
		m02 += other.m02;
		m03 += other.m03;
		m10 += other.m10;
		m11 += other.m11;
		m12 += other.m12;
		m13 += other.m13;
		m20 += other.m20;
		m21 += other.m21;
		m22 += other.m22;
		m23 += other.m23;
		m30 += other.m30;
		m31 += other.m31;
		m32 += other.m32;
		m33 += other.m33;
	}

	/**
	 * this = this * other: the result applies this matrix first and then other. other may be this
	 * matrix itself.
	 */
	public void concat(Matrix other, int guard) {
		// Every product goes to a local before any field is written; that is what lets other be
		// this matrix, since writing m00 early would change later terms.
		float a00 = m00 * other.m00 + m01 * other.m10 + m02 * other.m20 + m03 * other.m30;
		float a01 = m00 * other.m01 + m01 * other.m11 + m02 * other.m21 + m03 * other.m31;
		float a02 = m00 * other.m02 + m01 * other.m12 + m02 * other.m22 + m03 * other.m32;
		float a03 = m00 * other.m03 + m01 * other.m13 + m02 * other.m23 + m03 * other.m33;
		float a10 = m10 * other.m00 + m11 * other.m10 + m12 * other.m20 + m13 * other.m30;
		float a11 = m10 * other.m01 + m11 * other.m11 + m12 * other.m21 + m13 * other.m31;
		float a12 = m10 * other.m02 + m11 * other.m12 + m12 * other.m22 + m13 * other.m32;
		float a13 = m10 * other.m03 + m11 * other.m13 + m12 * other.m23 + m13 * other.m33;
		float a20 = m20 * other.m00 + m21 * other.m10 + m22 * other.m20 + m23 * other.m30;
		float a21 = m20 * other.m01 + m21 * other.m11 + m22 * other.m21 + m23 * other.m31;
		float a22 = m20 * other.m02 + m21 * other.m12 + m22 * other.m22 + m23 * other.m32;
		float a23 = m20 * other.m03 + m21 * other.m13 + m22 * other.m23 + m23 * other.m33;
		// Row 3 of the result is this translation carried through other: a move by (1,0,0) then a
		// scale by 2 gives m30 = 2.
		float a30 = m30 * other.m00 + m31 * other.m10 + m32 * other.m20 + m33 * other.m30;
		float a31 = m30 * other.m01 + m31 * other.m11 + m32 * other.m21 + m33 * other.m31;
		float a32 = m30 * other.m02 + m31 * other.m12 + m32 * other.m22 + m33 * other.m32;
		float a33 = m30 * other.m03 + m31 * other.m13 + m32 * other.m23 + m33 * other.m33;
		m00 = a00;
		m01 = a01;
		m02 = a02;
		m03 = a03;
		m10 = a10;
		m11 = a11;
		m12 = a12;
		m13 = a13;
		m20 = a20;
		m21 = a21;
		m22 = a22;
		m23 = a23;
		m30 = a30;
		m31 = a31;
		m32 = a32;
		m33 = a33;
	}

	/**
	 * Replaces this matrix by its inverse (cofactor expansion). A singular matrix has no inverse:
	 * it is left unchanged.
	 */
	public void invert(int guard) {
		// The s terms are the 2x2 determinants of rows 0 and 1, the c terms those of rows 2 and 3;
		// pairing them gives the determinant by Laplace expansion.
		float s0 = m00 * m11 - m10 * m01;
		float s1 = m00 * m12 - m10 * m02;
		float s2 = m00 * m13 - m10 * m03;
		float s3 = m01 * m12 - m11 * m02;
		float s4 = m01 * m13 - m11 * m03;
		float s5 = m02 * m13 - m12 * m03;
		float c5 = m22 * m33 - m32 * m23;
		float c4 = m21 * m33 - m31 * m23;
		float c3 = m21 * m32 - m31 * m22;
		float c2 = m20 * m33 - m30 * m23;
		float c1 = m20 * m32 - m30 * m22;
		float c0 = m20 * m31 - m30 * m21;
		float det = s0 * c5 - s1 * c4 + s2 * c3 + s3 * c2 - s4 * c1 + s5 * c0;
		// Only a determinant of exactly 0 is refused; any other, however small, is inverted.
		if (det == 0.0F) {
			return;
		}
		float inv = 1.0F / det;
		// All cofactors go to locals before any field changes, since each reads the original
		// elements.
		float b00 = (m11 * c5 - m12 * c4 + m13 * c3) * inv;
		float b01 = (-m01 * c5 + m02 * c4 - m03 * c3) * inv;
		float b02 = (m31 * s5 - m32 * s4 + m33 * s3) * inv;
		float b03 = (-m21 * s5 + m22 * s4 - m23 * s3) * inv;
		float b10 = (-m10 * c5 + m12 * c2 - m13 * c1) * inv;
		float b11 = (m00 * c5 - m02 * c2 + m03 * c1) * inv;
		float b12 = (-m30 * s5 + m32 * s2 - m33 * s1) * inv;
		float b13 = (m20 * s5 - m22 * s2 + m23 * s1) * inv;
		float b20 = (m10 * c4 - m11 * c2 + m13 * c0) * inv;
		float b21 = (-m00 * c4 + m01 * c2 - m03 * c0) * inv;
		float b22 = (m30 * s4 - m31 * s2 + m33 * s0) * inv;
		float b23 = (-m20 * s4 + m21 * s2 - m23 * s0) * inv;
		float b30 = (-m10 * c3 + m11 * c1 - m12 * c0) * inv;
		float b31 = (m00 * c3 - m01 * c1 + m02 * c0) * inv;
		float b32 = (-m30 * s3 + m31 * s1 - m32 * s0) * inv;
		float b33 = (m20 * s3 - m21 * s1 + m22 * s0) * inv;
		m00 = b00;
		m01 = b01;
		m02 = b02;
		m03 = b03;
		m10 = b10;
		m11 = b11;
		m12 = b12;
		m13 = b13;
		m20 = b20;
		m21 = b21;
		m22 = b22;
		m23 = b23;
		m30 = b30;
		m31 = b31;
		m32 = b32;
		m33 = b33;
	}

	/**
	 * The scale along each axis: the lengths of the three basis rows.
	 */
	public float[] getBounds(int guard) {
		// Each length is the scale of its axis when the basis rows are orthogonal; a scale by 2 on
		// x gives 2 first whatever the rotation.
		return new float[] {
				(float) Math.sqrt(m00 * m00 + m01 * m01 + m02 * m02),
				(float) Math.sqrt(m10 * m10 + m11 * m11 + m12 * m12),
				(float) Math.sqrt(m20 * m20 + m21 * m21 + m22 * m22)};
	}

	/**
	 * The rotation as three angles in radians about x, y and z. With the scale taken out of the
	 * basis rows, the rotation block equals Rx(a) * Ry(b) * Rz(c) (row-vector form). When b is a
	 * right angle, a and c turn about the same axis and a is returned as 0.
	 */
	public float[] getExtents(int guard) {
		float[] scale = getBounds(guard);
		// A zero scale is divided by 1 instead, so that row gives zeros rather than NaN.
		float sx = scale[0] == 0.0F ? 1.0F : scale[0];
		float sy = scale[1] == 0.0F ? 1.0F : scale[1];
		float sz = scale[2] == 0.0F ? 1.0F : scale[2];
		float r00 = m00 / sx;
		float r01 = m01 / sx;
		float r02 = m02 / sx;
		float r12 = m12 / sy;
		float r22 = m22 / sz;
		float r10 = m10 / sy;
		float r11 = m11 / sy;
		float[] angles = new float[3];
		// For Rx(a) * Ry(b) * Rz(c) in row-vector form, r02 is -sin(b).
		if (r02 < 0.999F && r02 > -0.999F) {
			// Away from plus or minus 1, -asin gives b in -pi/2..pi/2 with cos b above 0, so the
			// atan2 pairs recover a and c without sign flips.
			angles[1] = (float) -Math.asin(r02);
			angles[0] = (float) Math.atan2(r12, r22);
			angles[2] = (float) Math.atan2(r01, r00);
		} else {
			// The 0.999 cut is about 87.4 degrees; beyond it cos b is too small to divide out, so
			// b snaps to a right angle with the sign of -r02.
			angles[1] = (float) (r02 < 0.0F ? Math.PI / 2.0D : -Math.PI / 2.0D);
			angles[0] = 0.0F;
			// With a taken as 0, row 1 reduces to (-sin c, cos c, ...), so this atan2 gives c.
			angles[2] = (float) Math.atan2(-r10, r11);
		}
		return angles;
	}

	/**
	 * Sets this matrix to scale by (sx, sy, sz), then turn by the angles (radians) about x, then y,
	 * then z, then move by (tx, ty, tz): the inverse of reading getBounds, getExtents and the
	 * translation row.
	 */
	public void compose(float ax, float ay, float az, float tx, float ty, float tz, float sx, float sy, float sz) {
		// Example: all angles 0 and scale (2, 2, 2) give the diagonal 2, 2, 2, 1 with the
		// translation in row 3.
		float ca = (float) Math.cos(ax);
		float sa = (float) Math.sin(ax);
		float cb = (float) Math.cos(ay);
		float sb = (float) Math.sin(ay);
		float cc = (float) Math.cos(az);
		float sc = (float) Math.sin(az);
		// Rows of Rx(a) * Ry(b) * Rz(c) in row-vector form, each scaled by its axis' factor.
		m00 = cb * cc * sx;
		m01 = cb * sc * sx;
		m02 = -sb * sx;
		m03 = 0.0F;
		m10 = (-ca * sc + sa * sb * cc) * sy;
		m11 = (ca * cc + sa * sb * sc) * sy;
		m12 = sa * cb * sy;
		m13 = 0.0F;
		m20 = (sa * sc + ca * sb * cc) * sz;
		m21 = (-sa * cc + ca * sb * sc) * sz;
		m22 = ca * cb * sz;
		m23 = 0.0F;
		// The translation row is neither scaled nor rotated: it applies last.
		m30 = tx;
		m31 = ty;
		m32 = tz;
		m33 = 1.0F;
	}

	/**
	 * Sets this matrix from a scale, a rotation and a translation, applied to a point in that
	 * order.
	 */
	public void setFromTransform(Transform transform, int guard) {
		// The formulas give a rotation only for x, y, z, w of unit length; otherwise the rows are
		// also scaled and sheared.
		Matrix4 q = transform.rotation;
		float xx = q.x * q.x;
		float yy = q.y * q.y;
		float zz = q.z * q.z;
		float xy = q.x * q.y;
		float xz = q.x * q.z;
		float yz = q.y * q.z;
		float wx = q.w * q.x;
		float wy = q.w * q.y;
		float wz = q.w * q.z;
		float sx = transform.scale.x;
		float sy = transform.scale.y;
		float sz = transform.scale.z;
		// The rows of the rotation are the images of the axes under Matrix4's rotation, the same
		// one Vector3.transform applies.
		m00 = (1.0F - 2.0F * (yy + zz)) * sx;
		m01 = 2.0F * (xy - wz) * sx;
		m02 = 2.0F * (xz + wy) * sx;
		m03 = 0.0F;
		m10 = 2.0F * (xy + wz) * sy;
		m11 = (1.0F - 2.0F * (xx + zz)) * sy;
		m12 = 2.0F * (yz - wx) * sy;
		m13 = 0.0F;
		m20 = 2.0F * (xz - wy) * sz;
		m21 = 2.0F * (yz + wx) * sz;
		m22 = (1.0F - 2.0F * (xx + yy)) * sz;
		m23 = 0.0F;
		// The translation is copied unscaled, so it applies after scale and rotation.
		m30 = transform.translation.x;
		m31 = transform.translation.y;
		m32 = transform.translation.z;
		m33 = 1.0F;
	}

	/**
	 * The depth (z) of the point (x, y, z) after this transform.
	 */
	public static float transformPoint(Matrix matrix, float x, float y, float z, int guard) {
		// Only the third column is read; the fourth is ignored, so there is no divide by w.
		return x * matrix.m02 + y * matrix.m12 + z * matrix.m22 + matrix.m32;
	}

	/**
	 * Gives this matrix back to the MeshFactory pool. It must not be used afterwards.
	 */
	public void release(int guard) {
		MeshFactory.release(this);
	}

	/**
	 * The point (x, y, z) through this transform, written to out[0..2].
	 */
	public void transform(float x, float y, float z, float[] out, int guard) {
		// The fourth column is not read, so the matrix is treated as affine with w = 1; out needs
		// at least three elements.
		float tx = x * m00 + y * m10 + z * m20 + m30;
		float ty = x * m01 + y * m11 + z * m21 + m31;
		float tz = x * m02 + y * m12 + z * m22 + m32;
		out[0] = tx;
		out[1] = ty;
		out[2] = tz;
	}

	/**
	 * Scales what this transform gives along x, y and z by the components of factors: the same as
	 * concatenating a scale matrix.
	 */
	public void scale(Vector3 factors) {
		// Multiplying each column by its factor equals concat with a diagonal scale; the
		// translation row is scaled too and column 3 is untouched. Factors (2, 1, 1) double m00,
		// m10, m20 and m30.
		m00 *= factors.x;
		m10 *= factors.x;
		m20 *= factors.x;
		m30 *= factors.x;
		m01 *= factors.y;
		m11 *= factors.y;
		m21 *= factors.y;
		m31 *= factors.y;
		m02 *= factors.z;
		m12 *= factors.z;
		m22 *= factors.z;
		m32 *= factors.z;
	}
}
