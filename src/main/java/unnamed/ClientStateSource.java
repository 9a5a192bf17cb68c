/*
 * Declares the read-only accessors a client state provider must supply: slot kinds, counts, array
 * references, meshes and vectors, several of them taking a guard argument.
 */
package unnamed;

public interface ClientStateSource {
	SlotKind2 getSlotA();

	int getCountB(byte guard);

	ArrayRef getStreamD(byte guard);

	Mesh getTableY(int guard);

	Vector3 getTableZ(int guard);

	int getCountJ();

	int getCountG();

	int getCountX();

	ArrayRef getStreamW();

	SlotKind2 getSlotC();

	ArrayRef getStreamR();

	Mesh getTableH();

	SlotKind2 getSlotM(byte guard);

	Mesh getTableS();

	Mesh getTableP();

	SlotKind2 getSlotL();

	SlotKind2 getSlotE();

	SlotKind2 getSlotV();

	ArrayRef getStreamO();

	Vector3 getTableF();
}
