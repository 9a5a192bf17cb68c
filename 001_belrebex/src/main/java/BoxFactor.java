/*
 * Computes a 0–1 attenuation factor for a listener inside an axis-aligned box centred on a sphere
 * region, and also holds three script operations. process, processBatch and processIndexed all run
 * the same computation. Each reads the region's centre and radii and takes the listener position
 * from owner. The factor is 0 once the listener is at or beyond the outer radius, or outside the
 * box in x or y. Otherwise it is the distance to the nearest box edge, scaled by the gap between
 * the radii. The static operations read arguments from a ScriptState int stack and write results
 * back to it.
 */
package unnamed;
class BoxFactor implements VertexProcessor {
	/**
	 * Supplies the listener position; the constructor sets it once and every call reads it.
	 */
	FactorContext owner;
	static SharedContext[] cachedSpriteArray;

	BoxFactor(FactorContext context) {
		owner = context;
	}

	// The factor grows from 0 at the box edges to 1 at a depth of (outer radius - inner radius).
	@Override
	public void process(Object object, float[] out, Object[] params, short i) {
		// The object must be a SphereRegion, otherwise the cast throws ClassCastException.
		SphereRegion sphere = (SphereRegion) object;
		Vector3 spherePos = sphere.getCenter(990531458);
		float innerRadius = sphere.getInnerRadius(-2132942096);
		float outerRadius = sphere.getOuterRadius(-1859282719);
		Vector3 playerPos = owner.getListenerPosition(-436650079);
		Vector3 diff = Vector3.subtract(spherePos, playerPos);
		float factor = 0.0f;
		// This distance uses the full 3D length, while the box test below compares only x and y,
		// so z matters only here.
		float dist = diff.length();
		if (dist >= outerRadius) {
			factor = 0.0f;
		} else {
			// Both params entries must be boxed Float values for these casts to succeed. They hold
			// full box extents in x and y, and halving them gives the distance from the centre to
			// each edge.
			float sizeZ = (float) params[0] / 2.0f;
			float sizeX = (float) params[1] / 2.0f;
			// The comparisons are strict, so a listener exactly on an edge counts as outside and
			// keeps factor 0.
			if (playerPos.x > spherePos.x - sizeZ && playerPos.x < sizeZ + spherePos.x && playerPos.y > spherePos.y - sizeX
					&& playerPos.y < spherePos.y + sizeX) {
				float fx1 = Math.abs(playerPos.x - (spherePos.x + sizeZ));
				float fx2 = Math.abs(playerPos.x - (spherePos.x - sizeZ));
				float fx3 = Math.abs(playerPos.y - (spherePos.y + sizeX));
				float fx4 = Math.abs(playerPos.y - (spherePos.y - sizeX));
				// Example: outer 10 and inner 6 give a range of 4. In a box 8 wide centred at x 0,
				// a listener at x 1 gets f1 = min(3, 5) = 3, so f3 = 0.75. In a box 20 tall with
				// the listener at the centre y, f2 = 10 and f4 = 2.5, which clamps to 1. The
				// factor is therefore 0.75.
				float range = outerRadius - innerRadius;
				float f1 = Math.min(fx1, fx2);
				float f2 = Math.min(fx3, fx4);
				float f3 = 1.0f / range * f1;
				float f4 = f2 * (1.0f / range);
				// Clamping caps deep positions at 1. An inner radius above the outer one makes
				// range negative, so the factor clamps to 0. Equal radii give infinite scaled
				// values, which clamp to 1.
				f3 = Math.min(Math.max(f3, 0.0f), 1.0f);
				f4 = Math.min(Math.max(f4, 0.0f), 1.0f);
				factor = Math.min(f3, f4);
			}
		}
		// Both output slots receive the same factor.
		out[0] = factor;
		out[1] = factor;
	}

	/**
	 * Same computation as process, without the short argument.
	 */
	@Override
	public void processBatch(Object object, float[] out, Object[] params) {
		SphereRegion sphere = (SphereRegion) object;
		Vector3 spherePos = sphere.getCenter(-322254845);
		float innerRadius = sphere.getInnerRadius(-2114031120);
		float outerRadius = sphere.getOuterRadius(-294458504);
		Vector3 playerPos = owner.getListenerPosition(-286927484);
		Vector3 diff = Vector3.subtract(spherePos, playerPos);
		float factor = 0.0f;
		float dist = diff.length();
		if (dist >= outerRadius) {
			factor = 0.0f;
		} else {
			float sizeZ = (float) params[0] / 2.0f;
			float sizeX = (float) params[1] / 2.0f;
			if (playerPos.x > spherePos.x - sizeZ && playerPos.x < sizeZ + spherePos.x && playerPos.y > spherePos.y - sizeX
					&& playerPos.y < spherePos.y + sizeX) {
				float fx1 = Math.abs(playerPos.x - (spherePos.x + sizeZ));
				float fx2 = Math.abs(playerPos.x - (spherePos.x - sizeZ));
				float fx3 = Math.abs(playerPos.y - (spherePos.y + sizeX));
				float fx4 = Math.abs(playerPos.y - (spherePos.y - sizeX));
				float range = outerRadius - innerRadius;
				float f1 = Math.min(fx1, fx2);
				float f2 = Math.min(fx3, fx4);
				float f3 = 1.0f / range * f1;
				float f4 = f2 * (1.0f / range);
				f3 = Math.min(Math.max(f3, 0.0f), 1.0f);
				f4 = Math.min(Math.max(f4, 0.0f), 1.0f);
				factor = Math.min(f3, f4);
			}
		}
		out[0] = factor;
		out[1] = factor;
	}

	/**
	 * Same computation again, with no index argument.
	 */
	@Override
	public void processIndexed(Object object, float[] out, Object[] params) {
		SphereRegion sphere = (SphereRegion) object;
		Vector3 spherePos = sphere.getCenter(-909837557);
		float innerRadius = sphere.getInnerRadius(-2138151123);
		float outerRadius = sphere.getOuterRadius(-1374699541);
		Vector3 playerPos = owner.getListenerPosition(1833937988);
		Vector3 diff = Vector3.subtract(spherePos, playerPos);
		float factor = 0.0f;
		float dist = diff.length();
		if (dist >= outerRadius) {
			factor = 0.0f;
		} else {
			float sizeZ = (float) params[0] / 2.0f;
			float sizeX = (float) params[1] / 2.0f;
			if (playerPos.x > spherePos.x - sizeZ && playerPos.x < sizeZ + spherePos.x && playerPos.y > spherePos.y - sizeX
					&& playerPos.y < spherePos.y + sizeX) {
				float fx1 = Math.abs(playerPos.x - (spherePos.x + sizeZ));
				float fx2 = Math.abs(playerPos.x - (spherePos.x - sizeZ));
				float fx3 = Math.abs(playerPos.y - (spherePos.y + sizeX));
				float fx4 = Math.abs(playerPos.y - (spherePos.y - sizeX));
				float range = outerRadius - innerRadius;
				float f1 = Math.min(fx1, fx2);
				float f2 = Math.min(fx3, fx4);
				float f3 = 1.0f / range * f1;
				float f4 = f2 * (1.0f / range);
				f3 = Math.min(Math.max(f3, 0.0f), 1.0f);
				f4 = Math.min(Math.max(f4, 0.0f), 1.0f);
				factor = Math.min(f3, f4);
			}
		}
		out[0] = factor;
		out[1] = factor;
	}

	/**
	 * The cast to char keeps only the low 16 bits before Character.toUpperCase. For example, 97
	 * ('a') comes back as 65 ('A'), and non-letters come back unchanged.
	 */
	static final void toUpperCaseOp(ScriptState state, int dummy) {
		int value = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = Character.toUpperCase((char) value);
	}

	/**
	 * Pushes, in alternating order, the item's id, name, type id, description, primary value,
	 * secondary value and extra text. Four ints go on the int stack and three entries go into
	 * values.
	 */
	static final void pushItemDefinition(ScriptState state, int dummy) {
		int itemId = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
		ItemDefinition itemCompDef = DefinitionLoader.getDefinition(itemId, 1615230670);
		if (itemCompDef != null) {
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = -1905942373 * itemCompDef.id;
			state.values[(state.count += 1287635885) * 801282085 - 1] = itemCompDef.name;
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = itemCompDef.getTypeId((byte) 83);
			state.values[(state.count += 1287635885) * 801282085 - 1] = itemCompDef.getDescription((byte) 40);
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = itemCompDef.primaryValue * 662572757;
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = itemCompDef.secondaryValue * -2044940989;
			state.values[(state.count += 1287635885) * 801282085 - 1] = itemCompDef.extraText;
		} else {
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = -1;
			state.values[(state.count += 1287635885) * 801282085 - 1] = "";
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 0;
			state.values[(state.count += 1287635885) * 801282085 - 1] = "";
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 0;
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 0;
			state.values[(state.count += 1287635885) * 801282085 - 1] = "";
		}

	}

	static final void pushSceneObjectInfo(ScriptState state, int dummy) {
		int componentId = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
		ComponentState component = ConfigStateLogin.getConfigEntry(componentId, 348667791);
		// The top 16 bits of the id choose the flags entry, so an id of 0x00030005 uses entry 3.
		ClientFlags flags = HandlerTable.flagsByInterface[componentId >> 16];
		ComponentOps.execute(component, flags, state, -1346913313);
	}
}
