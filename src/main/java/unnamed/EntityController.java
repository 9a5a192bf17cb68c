/*
 * Tracks a point tied to a link object, which the packet readers and setAnimation supply.
 * setAlpha, setX and setY first copy the link's current point into targetPoint, then pass anchor,
 * targetPoint and offsetPoint to the camera's applyCameraTransformAlt. applyInput, onInput and
 * onRelease rebuild the link, offset and attached flag from a packet. The position getters add
 * offset to anchor or to targetPoint, rotating it by the link when attached, and return an
 * obtainCopy result that the caller releases. render and renderOverlay fill a basis matrix from
 * the camera mover toward anchor plus offset, in scene-relative coordinates, while NaN in anchor
 * marks the controller as not yet active.
 */
package unnamed;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;

public class EntityController extends Drawable {
	/**
	 * Added to anchor or targetPoint by the getters; filled in place by readVector or
	 * setAnimation, and rotated per call only while attached is true.
	 */
	Vector3 offset;
	/**
	 * Handed to applyCameraTransformAlt together with anchor and targetPoint; nothing else in this
	 * class reads it.
	 */
	Vector3 offsetPoint;
	/**
	 * When true the getters call link.getTableY, so link must be non-null; setAnimation and the
	 * packet readers assign link alongside this flag.
	 */
	boolean attached;
	/**
	 * Null until a packet or setAnimation supplies one; while null, the stepAnimation methods and
	 * setAlpha, setX and setY do nothing.
	 */
	ClientStateSource link;
	Vector3 targetPoint;
	/**
	 * Starts NaN and this class never assigns its coordinates afterwards, so isActive only changes
	 * once code holding this reference writes it.
	 */
	Vector3 anchor;

	/**
	 * Rebuilds link through the camera's linked target from the current link's getSlotM and
	 * getCountB values, the same create call the packet readers make with a decoded SlotKind2 and
	 * index.
	 */
	public void stepAnimation() {
		if (link != null) {
			link = camera.getLinkedTarget(642200031).create(link.getSlotM((byte) -64),
					link.getCountB((byte) -39), -1974386205);
		}
	}

	/**
	 * A null newLink throws NullPointerException at the last call, after link, offset and attached
	 * have already been assigned.
	 */
	public void setAnimation(ClientStateSource newLink, Vector3 position, boolean attach, int index) {
		this.link = newLink;
		offset.setFrom(position);
		this.attached = attach;
		newLink.getStreamD((byte) -1);
	}

	/**
	 * Same rebuild as stepAnimation; the byte argument is not used.
	 */
	public void stepAnimationAlt(byte index) {
		if (link != null) {
			link = camera.getLinkedTarget(1431283172).create(link.getSlotM((byte) 48),
					link.getCountB((byte) -15), 1952414370);
		}
	}

	/**
	 * targetPoint is refreshed from the link before the transform call, so that call sees the
	 * link's current point; setX and setY repeat this exact sequence.
	 */
	@Override
	public void setAlpha(float delta, int index) {
		if (link != null) {
			targetPoint.setFrom(link.getStreamD((byte) -1).toPointChecked(-309626124));

			camera.applyCameraTransformAlt(false, delta, anchor, camera.getOrientation((byte) -32), targetPoint,
					offsetPoint, -864098146);
		}
	}

	/**
	 * Same rebuild as stepAnimation.
	 */
	public void stepAnimationTwo() {
		if (link != null) {
			link = camera.getLinkedTarget(1569164726).create(link.getSlotM((byte) -49), link.getCountB((byte) 30),
					682325233);
		}
	}

	@Override
	public Vector3 getSize() {
		// Example: anchor (10, 0, 5) and offset (1, 2, 0), not attached, gives (11, 2, 5);
		// getTransform, getCenter and getBounds compute the same sum.
		Vector3 result = Vector3.obtainCopy(this.anchor);
		Vector3 offsetCopy = Vector3.obtainCopy(this.offset);
		if (this.attached) {
			offsetCopy.rotateBy(this.link.getTableY(-822299264));
		}

		result.add(offsetCopy);
		// Only the temporary offset copy is released; result belongs to the caller, as render
		// shows by releasing what getTransform returns.
		offsetCopy.release();
		return result;
	}

	@Override
	public Vector3 getTransform(int i) {
		Vector3 result = Vector3.obtainCopy(this.anchor);
		Vector3 offsetCopy = Vector3.obtainCopy(this.offset);
		if (this.attached) {
			offsetCopy.rotateBy(this.link.getTableY(-1490968964));
		}

		result.add(offsetCopy);
		offsetCopy.release();
		return result;
	}

	@Override
	public Vector3 getTransformAt(int i) {
		// Like getSize but starts from targetPoint instead of anchor; getPosition and getOrigin
		// compute the same sum.
		Vector3 result = Vector3.obtainCopy(this.targetPoint);
		Vector3 offsetCopy = Vector3.obtainCopy(this.offset);
		if (this.attached) {
			offsetCopy.rotateBy(this.link.getTableY(-669439288));
		}

		result.add(offsetCopy);
		offsetCopy.release();
		return result;
	}

	/**
	 * Returns the live anchor rather than an obtainCopy result, so writes through it move this
	 * controller; getPositionRef, getPositionAlt and getPositionRaw behave alike.
	 */
	public Vector3 getPosition(int i) {
		return this.anchor;
	}

	@Override
	public void applyInput(PacketBuffer buffer, int i) {
		// Wire order is an unsigned byte kind id, an unsigned short index, the offset vector, then
		// an unsigned byte attach flag; onRelease and onInput read the same layout.
		SlotKind2 renderType = SlotKind2.fromId(buffer.readUnsignedByte((byte) 76));
		int index = buffer.readUnsignedShort(460725735);
		// targetPoint is left as it was; it only updates on the next setAlpha, setX or setY.
		this.link = camera.getLinkedTarget(1366427797).create(renderType, index, 2085085241);

		this.offset.readVector(buffer);
		int attachFlag = buffer.readUnsignedByte((byte) 30);
		// Only the exact value 1 attaches; 0, 2 or 255 all leave attached false.
		if (attachFlag == 1) {
			this.attached = true;
		} else {
			this.attached = false;
		}
	}

	@Override
	public void onRelease(PacketBuffer buffer) {
		SlotKind2 renderType = SlotKind2.fromId(buffer.readUnsignedByte((byte) 5));

		int i = buffer.readUnsignedShort(1002648785);

		this.link = camera.getLinkedTarget(701232440).create(renderType, i, -19420908);
		this.offset.readVector(buffer);

		int attachFlag = buffer.readUnsignedByte((byte) 38);
		if (attachFlag == 1) {
			this.attached = true;
		} else {
			this.attached = false;
		}
	}

	@Override
	public void setX(float delta) {
		if (link != null) {
			targetPoint.setFrom(link.getStreamD((byte) -1).toPointChecked(-865602134));

			camera.applyCameraTransformAlt(false, delta, anchor, camera.getOrientation((byte) -110), targetPoint,
					offsetPoint, -864098146);
		}
	}

	@Override
	public boolean isActive() {
		// NaN never equals itself, so the check needs Float.isNaN; isVisible uses the same test.
		return !Float.isNaN(anchor.x);
	}

	/**
	 * The camera parameter is not used; positions come from the field this.camera. Example: mover
	 * (100, 5, 200) with scene_x 96 and scene_y 192 becomes (4, -5, 8).
	 */
	@Override
	public void render(RenderContext camera, Matrix42 matrix, int scene_x, int scene_y, float delta) {
		Vector3 activePosition = Vector3.obtainCopy(this.camera.getMoverPosition(1391018253));
		activePosition.x -= (float) scene_x;
		activePosition.z -= (float) scene_y;

		activePosition.y *= -1.0F;

		// The aim point is anchor plus offset, converted the same way so both points share one
		// frame before the matrix is built.
		Vector3 endPoint = getTransform(1606123172);
		endPoint.x -= (float) scene_x;
		endPoint.z -= (float) scene_y;

		endPoint.y *= -1.0F;

		matrix.setBasisFromPoints(activePosition.x, activePosition.y, activePosition.z, endPoint.x,
				endPoint.y, endPoint.z, 0.0F, 1.0F, 0.0F);

		// Both vectors came from obtainCopy, getTransform included, and are released only after
		// the matrix has read their values.
		activePosition.release();
		endPoint.release();
	}

	@Override
	public boolean isVisible(int i) {
		return !Float.isNaN(anchor.x);
	}

	@Override
	public Vector3 getCenter() {
		Vector3 result = Vector3.obtainCopy(anchor);
		Vector3 offsetCopy = Vector3.obtainCopy(offset);
		if (attached) {
			offsetCopy.rotateBy(this.link.getTableY(1847784929));
		}

		result.add(offsetCopy);
		offsetCopy.release();
		return result;
	}

	public Vector3 getPositionRef() {
		return anchor;
	}

	@Override
	public Vector3 getPosition() {
		Vector3 result = Vector3.obtainCopy(this.targetPoint);
		Vector3 offsetCopy = Vector3.obtainCopy(this.offset);
		if (this.attached) {
			offsetCopy.rotateBy(this.link.getTableY(142110855));
		}

		result.add(offsetCopy);
		offsetCopy.release();
		return result;
	}

	@Override
	public Vector3 getBounds() {
		Vector3 result = Vector3.obtainCopy(this.anchor);
		Vector3 offsetCopy = Vector3.obtainCopy(this.offset);
		if (this.attached) {
			offsetCopy.rotateBy(this.link.getTableY(1883100960));
		}

		result.add(offsetCopy);
		offsetCopy.release();
		return result;
	}

	public void stepAnimationThree() {
		if (link != null) {
			link = camera.getLinkedTarget(1484142511).create(link.getSlotM((byte) -52), link.getCountB((byte) 9),
					1229113621);
		}
	}

	@Override
	public void onInput(PacketBuffer buffer) {
		SlotKind2 renderType = SlotKind2.fromId(buffer.readUnsignedByte((byte) 116));

		int i = buffer.readUnsignedShort(-1536317511);

		this.link = camera.getLinkedTarget(1580209776).create(renderType, i, -725235363);

		this.offset.readVector(buffer);

		int attachFlag = buffer.readUnsignedByte((byte) 68);
		if (attachFlag == 1) {
			this.attached = true;
		} else {
			this.attached = false;
		}
	}

	/**
	 * Same computation as render; delta and the trailing int are not used.
	 */
	@Override
	public void renderOverlay(RenderContext camera, Matrix42 matrix, int scene_x, int scene_y, float delta, int i) {

		Vector3 activePosition = Vector3.obtainCopy(this.camera.getMoverPosition(1278746407));
		activePosition.x -= (float) scene_x;
		activePosition.z -= (float) scene_y;

		activePosition.y *= -1.0F;

		Vector3 endPoint = getTransform(1606123172);
		endPoint.x -= (float) scene_x;
		endPoint.z -= (float) scene_y;

		endPoint.y *= -1.0F;

		matrix.setBasisFromPoints(activePosition.x, activePosition.y, activePosition.z, endPoint.x,
				endPoint.y, endPoint.z, 0.0F, 1.0F, 0.0F);

		activePosition.release();
		endPoint.release();
	}

	@Override
	public Vector3 getOrigin() {
		Vector3 result = Vector3.obtainCopy(this.targetPoint);
		Vector3 offsetCopy = Vector3.obtainCopy(this.offset);
		if (this.attached) {
			offsetCopy.rotateBy(this.link.getTableY(1728409078));
		}

		result.add(offsetCopy);
		offsetCopy.release();
		return result;
	}

	/**
	 * link starts null and attached false, so no getter rotates offset until a link arrives.
	 */
	public EntityController(Camera2 engine) {
		super(engine);

		offset = new Vector3();
		anchor = new Vector3(Float.NaN, Float.NaN, Float.NaN);
		targetPoint = new Vector3(Float.NaN, Float.NaN, Float.NaN);
		offsetPoint = new Vector3();
	}

	public Vector3 getPositionAlt() {
		return anchor;
	}

	@Override
	public void setY(float delta) {
		if (link != null) {
			targetPoint.setFrom(link.getStreamD((byte) -1).toPointChecked(1259684137));

			camera.applyCameraTransformAlt(false, delta, anchor, camera.getOrientation((byte) -22), targetPoint,
					offsetPoint, -864098146);
		}
	}

	public Vector3 getPositionRaw() {
		return anchor;
	}

	// Condenses a stack trace into one line: "method file:line ... | first line".
	static String describeThrowable(Throwable throwable, int i) throws IOException {
		// A WrappedRuntimeException adds its context as a prefix and is replaced by its cause;
		// only one level is unwrapped.
		String outStr = "";
		if (throwable instanceof WrappedRuntimeException) {
			WrappedRuntimeException rex = (WrappedRuntimeException) throwable;
			outStr = rex.context + " | ";
			throwable = rex.cause;
		}
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		// A null throwable, or a wrapper whose cause is null, throws NullPointerException here.
		throwable.printStackTrace(pw);
		pw.close();
		String string = sw.toString();
		BufferedReader br = new BufferedReader(new StringReader(string));
		// The first printed line is the throwable's toString; it is kept apart and appended at the
		// end.
		String firstLine = br.readLine();
		for (;;) {
			String line = br.readLine();
			if (line == null)
				break;
			// Example: "\tat a.B.run(B.java:42)" cuts to "at a.B.run" before '(', keeps the last
			// token "a.B.run", then appends ":42" and a space.
			int idx = line.indexOf('(');
			int closeIdx = line.indexOf(')', idx + 1);
			String frame;
			if (-1 != idx) {
				frame = line.substring(0, idx);
			} else
				frame = line;
			frame = frame.trim();
			// Lines without '(' such as "Caused by: ..." or "... 3 more" contribute just their
			// final space- or tab-separated word.
			frame = frame.substring(frame.lastIndexOf(' ') + 1);
			frame = frame.substring(frame.lastIndexOf('\t') + 1);
			outStr = outStr + frame;
			if (idx != -1 && closeIdx != -1) {
				int javaIdx = line.indexOf(".java:", idx);
				// Five characters past the start of ".java:" is the colon, so the appended text is
				// ":" plus the line number, running up to ')'.
				if (javaIdx >= 0)
					outStr = outStr + line.substring(5 + javaIdx, closeIdx);
			}
			outStr += ' ';
		}
		outStr = outStr + "| " + firstLine;
		return outStr;
	}
}
