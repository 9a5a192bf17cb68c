package unnamed;
/**
 * AbstractBuffer subclass, so records can be held in node lists; subclasses supply decode and apply.
 */
public abstract class UpdateRecord extends AbstractBuffer {
	abstract void load(PacketBuffer buffer);

	abstract void decode(PacketBuffer buffer, int dummy);

	abstract void apply(EntryTable2 target, byte dummy);

	abstract void readFrom(PacketBuffer buffer);

	UpdateRecord() {
	}

	abstract void parse(PacketBuffer buffer);

	abstract void applyTo(EntryTable2 target);
}
