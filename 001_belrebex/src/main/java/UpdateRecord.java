package unnamed;
/**
 * AbstractBuffer subclass, so records can be held in node lists; subclasses supply decode and apply.
 */
public abstract class UpdateRecord extends AbstractBuffer {
	abstract void decodeFromBuffer(PacketBuffer buffer);

	abstract void decodeVersioned(PacketBuffer buffer, int dummy);

	abstract void applyTo(UpdateTarget target, byte dummy);

	abstract void readFromBuffer(PacketBuffer buffer);

	UpdateRecord() {
	}

	abstract void parseFromBuffer(PacketBuffer buffer);

	abstract void applyTo(UpdateTarget target);
}
