/*
 * Holds a record of an index, two sizes and a byte array, plus static helpers: a cached model
 * loader, a script op that updates a component's label, and a view-offset setter. loadModel tries
 * up to three keys in turn, each built from the family code. For each key it checks the shared
 * model cache, then reads the resource store, then decodes, tags and caches the model.
 */
package unnamed;
public class ModelLoader2
{

	int index;
	int sizeX;
	int sizeY;
	byte[] data;

	/**
	 * The fourth argument is ignored, and each int field is stored multiplied by its own constant
	 * rather than as passed.
	 */
	ModelLoader2(int index, int sizeX, int sizeY, @SuppressWarnings("unused") int supplementary, byte[] data)
	{
		this.index = -587918603 * index;
		this.sizeX = 1151201685 * sizeX;
		this.sizeY = -1484244137 * sizeY;
		this.data = data;
	}

	static DecodedModel loadModel(StateType2 family, int x, int y, @SuppressWarnings("unused") int z)
	{
		// The first key is (x << 10) OR-ed with the scaled family code.
		int cacheIndex = x << 10 | 874530703 * family.code;
		// The int key is shifted into a long before lookup, and the same shifted key is used for
		// put, so hits match only models stored by this method's keys.
		DecodedModel model = (DecodedModel) ModelLoader3.modelCache.get((long) cacheIndex << 16);
		if (model != null)
			return model;

		int memberIndex = ResourceStores.store.lookupFileId(cacheIndex, -2139440575);
		byte[] data = ResourceStores.store.readFile(memberIndex, 1940743281);
		if (data != null)
		{
			// Data of one byte or none stops the whole search with null, while null data falls
			// through to the next key.
			if (data.length <= 1)
				return null;

			try
			{
				model = AnimationPlayer.createModelDecoder(data, 1468945473);
			}
			catch (Exception e)
			{
				// A decode failure is rethrown with the key appended to the message, so a bad file
				// can be traced to its key.
				throw new RuntimeException(e.getMessage() + " " + cacheIndex);
			}

			model.stateType = family;
			ModelLoader3.modelCache.put(model, (long) cacheIndex << 16);
			return model;
		}

		// By precedence this is scaledCode | ((y + 65536) << 10), since + binds tighter than <<
		// and << tighter than |.
		cacheIndex = 874530703 * family.code | y + 65536 << 10;
		model = (DecodedModel) ModelLoader3.modelCache.get((long) cacheIndex << 16);

		if (model != null)
			return model;

		memberIndex = ResourceStores.store.lookupFileId(cacheIndex, -297991757);
		data = ResourceStores.store.readFile(memberIndex, 1900276372);
		if (data != null)
		{
			if (data.length <= 1)
				return null;


			try
			{
				model = AnimationPlayer.createModelDecoder(data, -1579686284);
			}
			catch (Exception e)
			{
				throw new RuntimeException(e.getMessage() + " " + cacheIndex);
			}

			model.stateType = family;
			ModelLoader3.modelCache.put(model, (long) cacheIndex << 16);
			return model;
		}

		// 67107840 equals 65535 << 10, so the last fallback key sets all sixteen bits above the
		// low ten.
		cacheIndex = 874530703 * family.code | 67107840;
		model = (DecodedModel) ModelLoader3.modelCache.get((long) cacheIndex << 16);
		if (model != null)
			return model;

		memberIndex = ResourceStores.store.lookupFileId(cacheIndex, -1899689356);
		data = ResourceStores.store.readFile(memberIndex, 2134051035);
		if (data != null)
		{
			if (data.length <= 1)
				return null;


			try
			{
				model = AnimationPlayer.createModelDecoder(data, -1490480231);
			}
			catch (Exception e)
			{
				throw new RuntimeException(e.getMessage() + " " + cacheIndex);
			}

			model.stateType = family;
			ModelLoader3.modelCache.put(model, (long) cacheIndex << 16);
			return model;
		}
		return null;
	}

	static final void executeOp(ScriptState script, @SuppressWarnings("unused") int unused)
	{
		// Pops one int, the component id; its high 16 bits (componentId >> 16) select the flags
		// entry passed along with the component.
		int componentId = script.intStack[(script.intStackPointer -= 499135371) * 1861835811];
	    InterfaceComponent component = ComponentLookup.getConfigEntry(componentId, 1353190189);
	    ClientFlags flag = HandlerTable.flagsArray[componentId >> 16];
	    CacheStore.setLabelIfChanged(component, flag, script, 1889819805);
	}

	public static void setViewOffset(int x, int y, @SuppressWarnings("unused") int unused)
	{
		// Stores each coordinate relative to ScreenView's origin.
		ScreenView.offsetX = (x - ScreenView.originX) * 777867603;
		ScreenView.offsetY = (y - ScreenView.originY) * 3303459;
	}

}
