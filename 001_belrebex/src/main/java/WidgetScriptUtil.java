/*
 * Script operations that query a target component or an item definition and write results to a
 * ScriptState's int stack, plus a decoder and a camera frustum setup. The decoder turns each group
 * of four characters into up to three bytes in a caller-supplied array and returns how many it
 * wrote.
 */
package unnamed;
public class WidgetScriptUtil {

	static Thread thread;

	WidgetScriptUtil() throws Throwable {
		throw new Error();
	}

	static final void pushWidgetSlotPosition(ScriptState state, int dummy) {
		TileCursor target;
		// The flag chooses which target's component is queried.
		if (state.useSecondaryTarget) {
			target = state.secondaryTarget;
		} else {
			target = state.primaryTarget;
		}

		InterfaceComponent component = target.component;
		// Both coordinates stay -1 when the component has no scene slot of CacheManager.slotType.
		int slotX = -1;
		int slotY = -1;
		SceneSlot slot = component.getSceneSlot(CacheManager.slotType, 1236128067);
		if (slot != null) {
			slotX = slot.slotX * 1615629051;
			slotY = slot.slotY * -1287485403;
		}

		// X is written before Y, so Y ends up in the later stack slot.
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = slotX;
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = slotY;
	}

	/**
	 * Each group of four character indices becomes up to three bytes, and a missing trailing
	 * character reads as -1 and ends decoding. With indices 16, 20, 9 and 3: byte 0 = 16<<2 |
	 * 20>>>4 = 65, byte 1 = (20&0xF)<<4 | 9>>>2 = 66, byte 2 = (9&3)<<6 | 3 = 67.
	 */
	static int decodeBase64(String encoded, byte[] output, int offset, int length) {
		int start = offset;
		int size = encoded.length();

		for (int index = 0; index < size; index += 4) {
			int characterA = Utf8Codec.lookupCharIndex(encoded.charAt(index), 1149162646);
			int characterB = index + 1 < size ? Utf8Codec.lookupCharIndex(encoded.charAt(index + 1), 909280013) : -1;
			int characterC = index + 2 < size ? Utf8Codec.lookupCharIndex(encoded.charAt(index + 2), 1281995751) : -1;
			int characterD = index + 3 < size ? Utf8Codec.lookupCharIndex(encoded.charAt(index + 3), 1513135307) : -1;

			output[offset++] = (byte) (characterA << 2 | characterB >>> 4);

			// A 6-character input yields 3 bytes from the first group and 1 from the second, whose
			// third character is absent, so 4 is returned.
			if (-1 == characterC) {
				break;
			}

			output[offset++] = (byte) ((characterB & 0xF) << 4 | characterC >>> 2);

			if (characterD == -1) {
				break;
			}

			output[offset++] = (byte) ((characterC & 0x3) << 6 | characterD);
		}

		// output needs room from offset onward; the method returns the count written, not the new
		// offset.
		return offset - start;
	}

	static final void pushItemStackSize(ScriptState state, int dummy) {
		int itemId = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
		ItemDefinitions definition = ConnectionState.itemLoader.getDefinition(itemId, (byte) -79);
		int value;
		// A fixed value wins; otherwise the flag picks the shared alternate or default value from
		// CursorDefinition.defaultValues.
		if (definition.hasFixedValue) {
			value = definition.fixedValue * 132276957;
		} else if (definition.useAlternateValue) {
			value = CursorDefinition.defaultValues.alternateValue * -418457529;
		} else {
			value = CursorDefinition.defaultValues.defaultValue * 1227748885;
		}

		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = value;
	}

	static void applyCameraViewport(Matrix4 matrix, boolean flag, float left, float right, float bottom, float top, int width, int height, int dummy) {
		// Near and far clip are read from the world and passed to setFrustumGeneral with near
		// before far.
		int farClip = client.world.getFarClip(-448632912);
		int nearClip = client.world.getNearClip(825315713);
		matrix.setFrustumGeneral(left, right, bottom, top, nearClip, farClip, width, height);
	}

}
