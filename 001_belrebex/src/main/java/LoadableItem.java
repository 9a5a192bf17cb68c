/*
 * Keeps one slot's entity, which is an NPC when the decoded definitionId is zero or more and a
 * player when it is negative. The constructor reads the slot from a packet buffer. A
 * spawnAndUpdate variant then builds the entity once, guarded by spawned, and on every call places
 * and turns it. The reset methods clear the entity so the next spawn builds a fresh one.
 * areModelsLoaded variants report whether an NPC slot's definition and animation models are ready.
 * Static helpers draw NPC map markers, encode Windows-1252 text, set a cached value and pop a
 * script's string call arguments.
 */
package unnamed;
import java.awt.Frame;

public final class LoadableItem	{
	/**
	 * Set on the first spawn call and cleared only by the reset methods, so an entity is built at
	 * most once between resets.
	 */
	public boolean spawned = false;
	int slotIndex;
	public int definitionId;
	Player player;
	/**
	 * At most one of npc and player is non-null after a spawn; the sign of the decoded
	 * definitionId decides which one.
	 */
	NpcEntity npc = null;
	static final int entitySize = 25;
	/**
	 * Filled on the first readiness check and reused afterwards; reset does not clear it.
	 */
	int[] modelIds;
	public static Frame frame;

	/**
	 * Player slots skip every check and return true. For an NPC slot the result is true only if
	 * the definition and every model of its animation report loaded.
	 */
	boolean areModelsLoaded() {
		boolean modelsReady = true;
		if (definitionId * 691331751 >= 0) {
			NPCDefinitions definition = OpType.sharedFont.getDefinition(definitionId * 691331751, 1559447141);
			modelsReady &= definition.isReady(160942122);
			// The model list is read from the definition's animation once per instance, so later
			// calls skip that lookup.
			if (modelIds == null) {
				AnimationState animation = Player.renderCache.getAnimation((definition.animationId * 370934621), (short) -23535);
				modelIds = animation.getAnimModelIds(16711680);
			}
			// Uses &= instead of returning early, so every model is queried on every call even
			// after one is found missing.
			for (int i = 0; i < modelIds.length; i++) {
				int modelId = modelIds[i];
				modelsReady &= AnimationCache.animationBank.get(modelId, (byte) 16).isLoaded((byte) 0);
			}
		}
		return modelsReady;
	}
	/**
	 * The spawn branch runs only while spawned is false, but the placement below runs on every
	 * call. Calls after the first therefore just move and turn the existing entity.
	 */
	void spawnAndUpdate(int x, int y, int z, int delay, int unusedA) {
		if (!spawned)	{
			spawned = true;
			if (definitionId * 691331751 >= 0)	{
				npc = new NpcEntity(client.world.getBuffer(-1052578589), entitySize);
				npc.spawnIndex = slotIndex * 1606315657;
				npc.spawnCycle = client.gameTick * -2125194143;
				npc.setDefinition(OpType.sharedFont.getDefinition(definitionId * 691331751, 1748132297), 1280480749);
				npc.setSequence(npc.definition.idleSequence * -2105587387, -2050796018);
				// Multiplication binds tighter than the shift, so the whole product is shifted
				// left by 3, which multiplies it by 8.
				npc.renderHeight = npc.definition.sizeShift * -394982073 * -370874019 << 3;
				// Every spawn changes the shared static ArchiveLoader.keyA as a side effect, so
				// each spawn consumes one value of it.
				npc.nextTick = ((ArchiveLoader.keyA -= 1925681963) * -672830339 - 1) * 1953956903;
			} else {
				player = new Player(client.world.getBuffer(-1052578589), entitySize);
				// Each player slot decodes its look from the same shared
				// ActiveSession.appearanceBuffer, so all of them get whatever appearance that
				// buffer holds at spawn time.
				player.decodePlayerAppearance(ActiveSession.appearanceBuffer, 2035084795);
				player.spawnIndex = slotIndex * 1606315657;
				player.spawnCycle = client.gameTick * -2125194143;
				player.nextTick = ((ArchiveLoader.keyA -= 1925681963) * -672830339 - 1) * 1953956903;
			} 
		}
		// Runs on every call. The branch test matches the spawn branch, so the entity it uses was
		// built on this call or an earlier one.
		if (definitionId * 691331751 >= 0)	{
			npc.teleportTo(z, x, y, true, npc.getRenderDelay(-473089188), (byte) 34);
			npc.setFacing(delay, true, -559651439);
		} else {
			// z is cast to byte, so only its low 8 bits are stored. For example, 257 becomes 1.
			player.facing = player.lastFacing = (byte) z;
			player.setPosition(x, y, (byte) 2);
			player.setFacing(delay, true, -2120110901);
		} 
	}
	/**
	 * Dropping both references and clearing spawned makes the next spawn call build a new entity
	 * instead of moving the old one.
	 */
	void resetEntities(byte unused) {
		npc = null;
		player = null;
		spawned = false;
	}
	/**
	 * Must follow a spawn. With npc null it uses player, which is also null before a spawn or
	 * after a reset.
	 */
	void moveEntity(int z, int x, int y, int unusedA) {
		if (npc != null) {
			npc.teleportTo(z, x, y, true, npc.getRenderDelay(-1793335201), (byte) 57);
		} else {
			player.facing = player.lastFacing = (byte) z;
			player.setPosition(x, y, (byte) 2);
		} 
	}
	/**
	 * Reads one mode byte. Only mode 0 carries a definition id; every other mode assigns the same
	 * fixed value.
	 */
	LoadableItem(PacketBuffer buffer, int index) {
		player = null;
		slotIndex = index * 1052485967;
		int mode = buffer.readUnsignedByte((byte) 22);
		switch (mode)	{
			case 0:
				// The id comes from a big-smart read, a variable-width integer, and is stored
				// already multiplied so that the reads elsewhere get it back.
				definitionId = buffer.readBigSmart(-1294888197) * -272194281;
				break;
			case 1:
				definitionId = 272194281;
				break;
			default:
				definitionId = 272194281;
		}
		// The string is read and thrown away; reading it still moves the buffer past it, so the
		// next reader starts at the right byte.
		buffer.readString(1336062873);
	}
	/**
	 * Prefers the NPC and otherwise returns the player, which is null if nothing has been spawned
	 * yet.
	 */
	public Entity getEntity(byte unused) {
		if (npc != null)
			return npc;
		return player;
	}
	/**
	 * Follows the same spawn-once and then place-and-face steps as spawnAndUpdate; only the
	 * pass-through numbers given to the callees differ.
	 */
	void spawnAndUpdateAlt(int x, int y, int z, int delay) {
		if (!spawned)	{
			spawned = true;
			if (definitionId * 691331751 >= 0)	{
				npc = new NpcEntity(client.world.getBuffer(-1052578589), entitySize);
				npc.spawnIndex = slotIndex * 1606315657;
				npc.spawnCycle = client.gameTick * -2125194143;
				npc.setDefinition(OpType.sharedFont.getDefinition(definitionId * 691331751, 2080483518), -873796373);
				npc.setSequence(npc.definition.idleSequence * -2105587387, -1717776587);
				npc.renderHeight = npc.definition.sizeShift * -394982073 * -370874019 << 3;
				npc.nextTick = ((ArchiveLoader.keyA -= 1925681963) * -672830339 - 1) * 1953956903;
			} else {
				player = new Player(client.world.getBuffer(-1052578589), entitySize);
				player.decodePlayerAppearance(ActiveSession.appearanceBuffer, 2035084795);
				player.spawnIndex = slotIndex * 1606315657;
				player.spawnCycle = client.gameTick * -2125194143;
				player.nextTick = ((ArchiveLoader.keyA -= 1925681963) * -672830339 - 1) * 1953956903;
			} 
		}
		if (definitionId * 691331751 >= 0)	{
			npc.teleportTo(z, x, y, true, npc.getRenderDelay(2105368609), (byte) 3);
			npc.setFacing(delay, true, -1746523860);
		} else {
			player.facing = player.lastFacing = (byte) z;
			player.setPosition(x, y, (byte) 2);
			player.setFacing(delay, true, -117929335);
		} 
	}
	/**
	 * Same steps as spawnAndUpdateAlt, again differing only in the numbers passed to callees.
	 */
	void spawnAndUpdateAltB(int x, int y, int z, int delay) {
		if (!spawned)	{
			spawned = true;
			if (definitionId * 691331751 >= 0)	{
				npc = new NpcEntity(client.world.getBuffer(-1052578589), entitySize);
				npc.spawnIndex = slotIndex * 1606315657;
				npc.spawnCycle = client.gameTick * -2125194143;
				npc.setDefinition(OpType.sharedFont.getDefinition(definitionId * 691331751, 1213091560), 1846536961);
				npc.setSequence(npc.definition.idleSequence * -2105587387, 529813243);
				npc.renderHeight = npc.definition.sizeShift * -394982073 * -370874019 << 3;
				npc.nextTick = ((ArchiveLoader.keyA -= 1925681963) * -672830339 - 1) * 1953956903;
			} else {
				player = new Player(client.world.getBuffer(-1052578589), entitySize);
				player.decodePlayerAppearance(ActiveSession.appearanceBuffer, 2035084795);
				player.spawnIndex = slotIndex * 1606315657;
				player.spawnCycle = client.gameTick * -2125194143;
				player.nextTick = ((ArchiveLoader.keyA -= 1925681963) * -672830339 - 1) * 1953956903;
			} 
		}
		if (definitionId * 691331751 >= 0)	{
			npc.teleportTo(z, x, y, true, npc.getRenderDelay(1225265786), (byte) 4);
			npc.setFacing(delay, true, 1277890720);
		} else {
			player.facing = player.lastFacing = (byte) z;
			player.setPosition(x, y, (byte) 2);
			player.setFacing(delay, true, -968689676);
		} 
	}
	void spawnAndUpdateAltC(int x, int y, int z, int delay) {
		if (!spawned)	{
			spawned = true;
			if (definitionId * 691331751 >= 0)	{
				npc = new NpcEntity(client.world.getBuffer(-1052578589), entitySize);
				npc.spawnIndex = slotIndex * 1606315657;
				npc.spawnCycle = client.gameTick * -2125194143;
				npc.setDefinition(OpType.sharedFont.getDefinition(definitionId * 691331751, 1030057187), 1065416077);
				npc.setSequence(npc.definition.idleSequence * -2105587387, -1040953023);
				npc.renderHeight = npc.definition.sizeShift * -394982073 * -370874019 << 3;
				npc.nextTick = ((ArchiveLoader.keyA -= 1925681963) * -672830339 - 1) * 1953956903;
			} else {
				player = new Player(client.world.getBuffer(-1052578589), entitySize);
				player.decodePlayerAppearance(ActiveSession.appearanceBuffer, 2035084795);
				player.spawnIndex = slotIndex * 1606315657;
				player.spawnCycle = client.gameTick * -2125194143;
				player.nextTick = ((ArchiveLoader.keyA -= 1925681963) * -672830339 - 1) * 1953956903;
			} 
		}
		if (definitionId * 691331751 >= 0)	{
			npc.teleportTo(z, x, y, true, npc.getRenderDelay(-1278139550), (byte) -83);
			npc.setFacing(delay, true, -1806369865);
		} else {
			player.facing = player.lastFacing = (byte) z;
			player.setPosition(x, y, (byte) 2);
			player.setFacing(delay, true, 364486229);
		} 
	}
	/**
	 * Each of these four matches resetEntities without its argument.
	 */
	void resetEntitiesA() {
		npc = null;
		player = null;
		spawned = false;
	}
	void resetEntitiesB() {
		npc = null;
		player = null;
		spawned = false;
	}
	void resetEntitiesC() {
		npc = null;
		player = null;
		spawned = false;
	}
	void resetEntitiesD() {
		npc = null;
		player = null;
		spawned = false;
	}
	/**
	 * Same check as areModelsLoaded, but the definition comes from CacheHolder.definitionStore and
	 * the animation from LocModel.animationStore.
	 */
	boolean areModelsLoadedA(int unused) {
		boolean modelsReady = true;
		if (definitionId * 691331751 >= 0) {
			NPCDefinitions definition = CacheHolder.definitionStore.getDefinition(definitionId * 691331751, 2033558854);
			modelsReady &= definition.isReady(-498236863);
			if (modelIds == null) {
				AnimationState animation = LocModel.animationStore.getAnimation((definition.animationId * 370934621), (short) -6250);
				modelIds = animation.getAnimModelIds(16711680);
			}
			for (int i = 0; i < modelIds.length; i++) {
				int modelId = modelIds[i];
				modelsReady &= AnimationCache.animationBank.get(modelId, (byte) 16).isLoaded((byte) 0);
			}
		}
		return modelsReady;
	}
	/**
	 * Same lookups and loop as areModelsLoaded.
	 */
	boolean areModelsLoadedB() {
		boolean modelsReady = true;
		if (definitionId * 691331751 >= 0) {
			NPCDefinitions definition = OpType.sharedFont.getDefinition(definitionId * 691331751, 1635632278);
			modelsReady &= definition.isReady(847167266);
			if (modelIds == null) {
				AnimationState animation = Player.renderCache.getAnimation((definition.animationId * 370934621), (short) -10290);
				modelIds = animation.getAnimModelIds(16711680);
			}
			for (int i = 0; i < modelIds.length; i++) {
				int modelId = modelIds[i];
				modelsReady &= AnimationCache.animationBank.get(modelId, (byte) 16).isLoaded((byte) 0);
			}
		}
		return modelsReady;
	}
	boolean areModelsLoadedC() {
		boolean modelsReady = true;
		if (definitionId * 691331751 >= 0) {
			NPCDefinitions definition = OpType.sharedFont.getDefinition(definitionId * 691331751, 1987341555);
			modelsReady &= definition.isReady(502210489);
			if (modelIds == null) {
				AnimationState animation = Player.renderCache.getAnimation((definition.animationId * 370934621), (short) -23642);
				modelIds = animation.getAnimModelIds(16711680);
			}
			for (int i = 0; i < modelIds.length; i++) {
				int modelId = modelIds[i];
				modelsReady &= AnimationCache.animationBank.get(modelId, (byte) 16).isLoaded((byte) 0);
			}
		}
		return modelsReady;
	}
	/**
	 * Walks the first npcIndexCount ids in npcIndices and skips ids missing from npcTable. It
	 * draws a marker for each NPC that has a definition, shares the local player's facing value,
	 * and whose definition, after resolving variants, shows on the map with an icon.
	 */
	static void drawNpcMarkers(DrawTarget2 drawTarget2, int cameraX, int cameraZ, ComponentState component, ModelData drawTarget, int offsetX, int offsetZ, int unusedA) {
		for (int i = 0; i < client.npcIndexCount * 1951604151; i++) {
			NpcEntry iterator = (NpcEntry) client.npcTable.getNode(client.npcIndices[i]);
			if (iterator != null) {
				NpcEntity npc = (NpcEntity) iterator.object;
				if (npc.hasDefinition((short) -4384)) {
					if (GameContext2.localPlayer.facing == npc.facing) {
						NPCDefinitions definition = npc.definition;
						// A definition with variants is swapped for the variant picked with the
						// default language; a null result drops the NPC at the next check.
						if (definition != null && definition.variantIds != null) 
							definition = definition.getVariant(GameConstants.defaultLanguage, GameConstants.defaultLanguage, (byte) 0);
						if (definition != null && definition.showOnMap && definition.showIcon)	{
							Vector3 modelPos = npc.getLocation().position;
							// Both positions are divided by 128 before subtracting, so rounding
							// happens per coordinate. For example, x 3200 and cameraX 2500 give 25
							// - 19 = 6, not 700 / 128 = 5.
							int x = (int) modelPos.x / 128 - cameraX / 128;
							int z = (int) modelPos.z / 128 - cameraZ / 128;
							// A definition with a spotAnimId draws that overlay shape; one without
							// (-1) falls back to sprite 1 of AttributeType.spriteArray.
							if (definition.spotAnimId * 1747575197 != -1)
								RenderMode2.renderOverlayShape(drawTarget2, drawTarget, component, offsetX, offsetZ, x, z, definition.spotAnimId * 1747575197, -993985737);
							else 
								IntMath.drawEntitySprite(component, drawTarget, offsetX, offsetZ, x, z, AttributeType.spriteArray[1], -1781842593);
						}
					}
				}
			}
		}
	}
	/**
	 * True exactly when the decoded Config.cameraX is positive.
	 */
	static boolean hasPendingUpdates(int unused) {
		if ((Config.cameraX * -616690453) > 0) 
			return true;
		return false;
	}
	// Encodes characters as Windows-1252 bytes; unmappable characters become '?'
	public static int encodeCp1252(CharSequence text, int start, int end, byte dest[], int offset, int unusedA) {
		// If end is less than start, length is negative, the loop does not run and the negative
		// count is returned. dest needs room from offset up to offset + length.
		int length = end - start;
		for (int index = 0; index < length; index++) {
			char c = text.charAt(start + index);
			// Character 0 and the C1 controls 128 to 159 are not in this range, so they fall
			// through to '?'. Latin-1 characters 160 to 255 keep their code as the byte.
			if ((c > 0 && c < 128) || (c >= 160 && c <= 255))
				dest[index + offset] = (byte) c;
			else if (c == '\u20AC')
				dest[offset + index] = -128;
			else if (c == '\u201A')
				dest[offset + index] = -126;
			else if (c == '\u0192')
				dest[offset + index] = -125;
			else if (c == '\u201E')
				dest[offset + index] = -124;
			else if (c == '\u2026')
				dest[index + offset] = -123;
			else if (c == '\u2020')
				dest[index + offset] = -122;
			else if (c == '\u2021')
				dest[offset + index] = -121;
			else if (c == '\u02c6')
				dest[offset + index] = -120;
			else if (c == '\u2030')
				dest[index + offset] = -119;
			else if (c == '\u0160')
				dest[index + offset] = -118;
			else if (c == '\u2039')
				dest[index + offset] = -117;
			else if (c == '\u0152')
				dest[offset + index] = -116;
			else if (c == '\u017d')
				dest[index + offset] = -114;
			else if (c == '\u2018')
				dest[offset + index] = -111;
			else if (c == '\u2019')
				dest[offset + index] = -110;
			else if (c == '\u201c')
				dest[index + offset] = -109;
			else if (c == '\u201d')
				dest[offset + index] = -108;
			else if (c == '\u2022')
				dest[offset + index] = -107;
			else if (c == '\u2013')
				dest[offset + index] = -106;
			else if (c == '\u2014')
				dest[index + offset] = -105;
			else if (c == '\u02dc')
				dest[offset + index] = -104;
			else if (c == '\u2122')
				dest[index + offset] = -103;
			else if (c == '\u0161')
				dest[offset + index] = -102;
			else if (c == '\u203a')
				dest[index + offset] = -101;
			else if (c == '\u0153')
				dest[index + offset] = -100;
			else if (c == '\u017e')
				dest[index + offset] = -98;
			else if (c == '\u0178')
				dest[offset + index] = -97;
			else
				dest[offset + index] = 63;
		}
		// Always one byte per character, so the count equals the characters read.
		return length;
	}
	/**
	 * Looks up cached entry index in group 7 and resets it before storing the value, so the value
	 * written here is what remains afterwards.
	 */
	static void setSlotValue(int index, int value, int unusedA) {
		CacheEntry iface = EntryCache.lookupCached(7, index);
		iface.reset(-2077990437);
		iface.value = value * -1823445497;
	}
	/**
	 * Pops a string, which names the call, from the script stack, pops the arguments it needs, and
	 * stores them on the component, marking it dirty so the change is picked up.
	 */
	static final void executeStringOp(ComponentState component, ClientFlags flags, ScriptState state, byte unused) {
		// The count is decremented before the index is taken, so this reads the top stack slot and
		// removes it in one step.
		String input = (String) state.values[(state.count -= 1287635885) * 801282085];
		int[] intText = ScriptArgParser.popIntArrayIfFlagged(input, state, -257851831);
		if (intText != null) {
			// When an int array was popped, the string's last character is dropped before the
			// arguments are matched.
			input = input.substring(0, input.length() - 1);
		}
		// Arguments are popped by the trimmed string, so argument parsing must come after the
		// int-array check above.
		Object[] args = Comparer.popArgumentsForCall(input, state, (byte) -60);
		component.scriptResult = args;
		component.dirty = true;
	}
}
