/*
 * Ties an interface context to an NPC slot. Each of the three option handlers looks the slot up in
 * client.npcList; when an entry exists it runs the NPC_TARGET entity script with the action index,
 * the NPC's entity and its index, then returns true, otherwise it returns false. The handlers
 * differ only in their last argument.
 */
package unnamed;
public class NpcTargetContext extends InterfaceContext {

	int npcIndex;

	@Override
	public boolean invokeOptionTwo() {
		NpcEntry npcEntry = (NpcEntry) client.npcList.get(npcIndex * 861221211);
		if (npcEntry != null) {
			PlayerLocator.runEntityScript(StateType2.NPC_TARGET, actionIndex * 294889953, -1, (Entity) npcEntry.entity,
					861221211 * npcIndex, 2030610373);
			return true;
		}
		return false;
	}

	@Override
	public boolean invokeOptionThree(byte dummy) {
		NpcEntry npcEntry = (NpcEntry) client.npcList.get(npcIndex * 861221211);
		if (npcEntry != null) {
			PlayerLocator.runEntityScript(StateType2.NPC_TARGET, actionIndex * 294889953, -1, (Entity) npcEntry.entity,
					861221211 * npcIndex, 1786397004);
			return true;
		}
		return false;
	}

	public NpcTargetContext(int widgetId, int index, int targetIndex) {
		super(widgetId, index);
		// The index is stored multiplied by a constant, and every lookup multiplies it by a second
		// constant, so writes must use the same scheme.
		npcIndex = targetIndex * -1826122029;
	}

	@Override
	public boolean invokeOptionOne() {
		NpcEntry npcEntry = (NpcEntry) client.npcList.get(npcIndex * 861221211);
		if (npcEntry != null) {
			PlayerLocator.runEntityScript(StateType2.NPC_TARGET, actionIndex * 294889953, -1, (Entity) npcEntry.entity,
					861221211 * npcIndex, 225490874);
			return true;
		}
		return false;
	}
}
