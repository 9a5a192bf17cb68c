package unnamed;
/**
 * Node subclass, so records can be held in node lists; subclasses supply decode and apply.
 */
public abstract class UpdateRecord extends Node {
	abstract void decodeFromBuffer(RSByteBuffer buffer);

	abstract void decodeVersioned(RSByteBuffer buffer, int dummy);

	abstract void applyTo(UpdateTarget target, byte dummy);

	abstract void readFromBuffer(RSByteBuffer buffer);

	UpdateRecord() {
	}

	abstract void parseFromBuffer(RSByteBuffer buffer);

	abstract void applyTo(UpdateTarget target);
}
