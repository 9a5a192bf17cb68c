package unnamed;

/**
 * One face label entry of a ColorChannelProvider: the two ids its decoder reads, a label (-1 for
 * none) and a trailing byte. The second id is the face it belongs to (stored multiplied, read as
 * y * -784458101) and the label is read as width * -2039480587. Merging models renumbers faces,
 * so withY gives a copy on the new face index.
 */
public class FaceLabelGroup {
	final int id;
	final int y;
	final int width;
	final byte extra;

	FaceLabelGroup(int id, int face, int label, byte extra) {
		this.id = id;
		// The field keeps the face in this multiplied form. The two factors must stay paired with
		// the read factor in the class comment.
		this.y = face * -1214588637;
		this.width = label * 2035301725;
		this.extra = extra;
	}

	/**
	 * A copy on face, keeping the id, label and trailing byte; the last argument is not used.
	 */
	FaceLabelGroup withY(int face, int dummy) {
		// The label is read back through its factor, because the constructor scales it again;
		// passing the raw field would scale it twice.
		return new FaceLabelGroup(this.id, face, this.width * -2039480587, this.extra);
	}
}
