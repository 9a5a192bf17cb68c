/*
 * Projects a shape's vertical centre line to screen space and then hit-tests screen points against
 * it. projectBounds multiplies two points through a 4x4 matrix and discards or clips any end with
 * z below -w. It then perspective-divides into x1, y1, x2, y2 and derives a pixel radius from the
 * shape's footprint. containsPoint, overlapsPoint and touchesPoint each read those fields and
 * report whether a point lies strictly within radius of the clipped segment. They are only
 * meaningful after projectBounds has run.
 */
package unnamed;
public class SpriteProjector {
	/**
	 * Set true at the start of every projectBounds call. It becomes false only when both ends fall
	 * behind the near plane, and every hit test then returns false.
	 */
	public boolean visible = false;
	/**
	 * x1 and y1 hold the screen position of the base end, x2 and y2 the top end. After a fully
	 * clipped call they keep their previous values.
	 */
	public int x1;
	public int y1;
	public int x2;
	public int y2;
	public int radius;

	public void projectBounds(ShapeDefinition shape, Matrix4 radiusMatrix, Matrix4 projectionMatrix, float offsetX, float offsetY, float scaleX, float scaleY) {
		boolean clipped = false;
		this.visible = true;
		// The int cast applies to the sum before the shift. For example, minX 10 and maxX 31 give
		// 41 >> 1 = 20, and the arithmetic shift floors negatives, so -5 gives -3.
		int centerX = (int) (shape.minX + shape.maxX) >> 1;
		int centerY = (int) (shape.minY + shape.maxY) >> 1;
		// Project the bottom centre point to screen space
		int pointX = centerX;
		int pointY = (int) shape.baseY;
		// The shape's Y extent is used as the Z coordinate, so both points share a horizontal
		// position and differ only in height.
		int pointZ = centerY;
		// Elements 0, 4, 8 and 12 form the first row of a column-major matrix, giving clip-space
		// x. The same layout yields y, z and w below.
		float baseX = pointX * projectionMatrix.elements[0] + pointY * projectionMatrix.elements[4] + pointZ * projectionMatrix.elements[8] + projectionMatrix.elements[12];
		float baseY = pointX * projectionMatrix.elements[1] + pointY * projectionMatrix.elements[5] + pointZ * projectionMatrix.elements[9] + projectionMatrix.elements[13];
		float baseZ = pointX * projectionMatrix.elements[2] + pointY * projectionMatrix.elements[6] + pointZ * projectionMatrix.elements[10] + projectionMatrix.elements[14];
		float baseW = pointX * projectionMatrix.elements[3] + pointY * projectionMatrix.elements[7] + pointZ * projectionMatrix.elements[11] + projectionMatrix.elements[15];
		// The end is kept only when z >= -w. Otherwise x1 and y1 are filled in by the clipping
		// step.
		if (baseZ >= -baseW) {
			this.x1 = (int) (offsetX + scaleX * baseX / baseW);
			this.y1 = (int) (offsetY + scaleY * baseY / baseW);
		} else {
			clipped = true;
		}

		// Project the top centre point to screen space
		pointX = centerX;
		pointY = (int) shape.topY;
		pointZ = centerY;
		float topX = pointX * projectionMatrix.elements[0] + pointY * projectionMatrix.elements[4] + pointZ * projectionMatrix.elements[8] + projectionMatrix.elements[12];
		float topY = pointX * projectionMatrix.elements[1] + pointY * projectionMatrix.elements[5] + pointZ * projectionMatrix.elements[9] + projectionMatrix.elements[13];
		float topZ = pointX * projectionMatrix.elements[2] + pointY * projectionMatrix.elements[6] + pointZ * projectionMatrix.elements[10] + projectionMatrix.elements[14];
		float topW = pointX * projectionMatrix.elements[3] + pointY * projectionMatrix.elements[7] + pointZ * projectionMatrix.elements[11] + projectionMatrix.elements[15];
		if (topZ >= -topW) {
			this.x2 = (int) (offsetX + scaleX * topX / topW);
			this.y2 = (int) (offsetY + scaleY * topY / topW);
		} else {
			clipped = true;
		}

		// Clip the segment against the near plane
		if (clipped) {
			if (baseZ < -baseW && topZ < -topW) {
				this.visible = false;
			} else {
				float t;
				float clipX;
				float clipY;
				if (baseZ < -baseW) {
					// t is where z + w reaches zero along base to top. For example, base z+w = -2
					// and top z+w = 6 give t = -2 / -8 = 0.25, a quarter of the way toward the
					// top.
					t = (baseZ + baseW) / ((baseZ + baseW) - (topZ + topW));
					clipX = baseX + t * (topX - baseX);
					clipY = baseY + t * (topY - baseY);
					float clipW = baseW + t * (topW - baseW);
					this.x1 = (int) (offsetX + scaleX * clipX / clipW);
					this.y1 = (int) (offsetY + scaleY * clipY / clipW);
				} else if (topZ < -topW) {
					t = (topZ + topW) / ((topZ + topW) - (baseZ + baseW));
					clipX = topX + t * (baseX - topX);
					clipY = topY + t * (baseY - topY);
					float clipW = topW + t * (baseW - topW);
					this.x2 = (int) (offsetX + scaleX * clipX / clipW);
					this.y2 = (int) (offsetY + scaleY * clipY / clipW);
				}
			}
		}

		if (this.visible) {
			// Half the diagonal of the shape's footprint, taken from its X and Y extents.
			float halfDiagonal = (float) Math.sqrt(Math.pow(shape.maxX - shape.minX, 2.0D) + Math.pow(shape.maxY - shape.minY, 2.0D)) / 2.0F;
			float edgeX;
			float edgeW;
			// The radius is measured at the end with the larger z/w. This uses the unclipped
			// values even when that end was clipped.
			if (baseZ / baseW > topZ / topW) {
				// The clip-space point is offset by radiusMatrix applied to (halfDiagonal, 0, 0).
				// The radius is that point's screen x minus the end's screen x.
				edgeX = baseX + radiusMatrix.elements[0] * halfDiagonal + radiusMatrix.elements[12];
				edgeW = baseW + radiusMatrix.elements[3] * halfDiagonal + radiusMatrix.elements[15];
				this.radius = (int) (offsetX - this.x1 + scaleX * edgeX / edgeW);
			} else {
				edgeX = topX + radiusMatrix.elements[0] * halfDiagonal + radiusMatrix.elements[12];
				edgeW = topW + radiusMatrix.elements[3] * halfDiagonal + radiusMatrix.elements[15];
				this.radius = (int) (offsetX - this.x2 + scaleX * edgeX / edgeW);
			}

			this.visible = true;
		}

	}

	// Tests whether the point lies within radius of the projected segment
	public boolean containsPoint(int px, int py) {
		if (!this.visible) {
			return false;
		} else {
			int dx = this.x2 - this.x1;
			int dy = this.y2 - this.y1;
			int lengthSq = dx * dx + dy * dy;
			// Dot product of (p - end1) with the segment direction. Zero or less means end1 is
			// nearest, and above lengthSq means end2 is nearest.
			int projection = px * dx + py * dy - (this.x1 * dx + this.y1 * dy);
			int temp;
			if (projection <= 0) {
				temp = this.x1 - px;
				int distY = this.y1 - py;
				if (temp * temp + distY * distY < this.radius * this.radius) {
					return true;
				}

				return false;
			} else if (projection > lengthSq) {
				temp = this.x2 - px;
				int distY = this.y2 - py;
				if (temp * temp + distY * distY < this.radius * this.radius) {
					return true;
				}

				return false;
			} else {
				// Use a smaller fixed-point shift for large values to avoid overflow
				temp = 10;
				// 2097151 is 2^21 - 1. Below it, a 10-bit shift keeps projection << 10 under 2^31,
				// and larger values use only 5 fraction bits.
				if (projection != (projection & 2097151)) {
					temp = 5;
				}

				// For example, a segment (0,0) to (10,0) and point (4,3) give projection 40, so
				// (40 << 10) / 100 = 409. Then 10 * 409 >> 10 = 3, so the nearest offset is (-1,
				// -3) and dist² = 10 < 16 when radius is 4. Rounding down shifts the nearest point
				// slightly toward end1.
				projection = (projection << temp) / lengthSq;
				int nearestDx = this.x1 + (dx * projection >> temp) - px;
				int nearestDy = this.y1 + (dy * projection >> temp) - py;
				if (nearestDx * nearestDx + nearestDy * nearestDy < this.radius * this.radius) {
					return true;
				}

				return false;
			}
		}
	}

	/**
	 * Same body as containsPoint line for line, so it gives the same answer for the same state. A
	 * change to one method does not reach the other two.
	 */
	public boolean overlapsPoint(int px, int py) {
		if (!this.visible) {
			return false;
		} else {
			int dx = this.x2 - this.x1;
			int dy = this.y2 - this.y1;
			int lengthSq = dx * dx + dy * dy;
			int projection = px * dx + py * dy - (this.x1 * dx + this.y1 * dy);
			int temp;
			if (projection <= 0) {
				temp = this.x1 - px;
				int distY = this.y1 - py;
				if (temp * temp + distY * distY < this.radius * this.radius) {
					return true;
				}

				return false;
			} else if (projection > lengthSq) {
				temp = this.x2 - px;
				int distY = this.y2 - py;
				if (temp * temp + distY * distY < this.radius * this.radius) {
					return true;
				}

				return false;
			} else {
				temp = 10;
				if (projection != (projection & 2097151)) {
					temp = 5;
				}

				projection = (projection << temp) / lengthSq;
				int nearestDx = this.x1 + (dx * projection >> temp) - px;
				int nearestDy = this.y1 + (dy * projection >> temp) - py;
				if (nearestDx * nearestDx + nearestDy * nearestDy < this.radius * this.radius) {
					return true;
				}

				return false;
			}
		}
	}

	/**
	 * A third copy of the containsPoint test. Any change must be repeated in all three methods to
	 * keep their answers equal.
	 */
	public boolean touchesPoint(int px, int py) {
		if (!this.visible) {
			return false;
		} else {
			int dx = this.x2 - this.x1;
			int dy = this.y2 - this.y1;
			int lengthSq = dx * dx + dy * dy;
			int projection = px * dx + py * dy - (this.x1 * dx + this.y1 * dy);
			int temp;
			if (projection <= 0) {
				temp = this.x1 - px;
				int distY = this.y1 - py;
				if (temp * temp + distY * distY < this.radius * this.radius) {
					return true;
				}

				return false;
			} else if (projection > lengthSq) {
				temp = this.x2 - px;
				int distY = this.y2 - py;
				if (temp * temp + distY * distY < this.radius * this.radius) {
					return true;
				}

				return false;
			} else {
				temp = 10;
				if (projection != (projection & 2097151)) {
					temp = 5;
				}

				projection = (projection << temp) / lengthSq;
				int nearestDx = this.x1 + (dx * projection >> temp) - px;
				int nearestDy = this.y1 + (dy * projection >> temp) - py;
				if (nearestDx * nearestDx + nearestDy * nearestDy < this.radius * this.radius) {
					return true;
				}

				return false;
			}
		}
	}
}
