/*
 * Computes a two-channel fade for a source that covers a rectangle on the x–z plane, centred on
 * the source's position. The value is zero when the source is at or beyond its maximum distance
 * from the manager's anchor, and zero when the anchor lies outside the rectangle. Otherwise it
 * rises linearly with the anchor's distance to the nearest edge, over a span of maxDistance minus
 * minDistance. The three VertexProcessor entry points repeat the same calculation and write the
 * same value to dst[0] and dst[1], and process also wraps runtime failures through ErrorWrapper.
 * The static methods are script operations that read and write a ScriptState's intStack and values
 * arrays and adjust their size counters.
 */
package unnamed;

class RectEdgeFade implements VertexProcessor {

	final EffectManager manager;

	static SharedContext[] pool;


	RectEdgeFade(EffectManager manager) {
		this.manager = manager;
	}

	@Override
	public void process(Object source, float[] dst, Object[] params, short flags) {
		try {
			PlaybackState state = (PlaybackState) source;
			Vector3 bounds = state.getPosition(990531458);
			float fallOff = state.getMinDistance(-2132942096);
			float clip = state.getMaxDistance(-1859282719);
			Vector3 anchor = manager.getAnchor(-436650079);
			Vector3 delta = Vector3.subtract(bounds, anchor);
			float alpha = 0.0f;
			// The distance cut-off is tested before params is read, so a source at or past clip
			// never needs params[0] or params[1].
			if (delta.length() >= clip) {
				alpha = 0.0f;
			} else {
				// params[0] and params[1] must hold Float objects giving the rectangle's full x
				// width and z depth. Anything else throws ClassCastException, which process wraps.
				float mx = ((Float) params[0]).floatValue();
				float my = ((Float) params[1]).floatValue();
				if (anchor.x > bounds.x - mx / 2.0f) {
					if (flags == 255) {
						throw new IllegalStateException();
					}
					if (anchor.x < mx / 2.0f + bounds.x) {
						if (flags == 255) {
							return;
						}
						if (anchor.z > bounds.z - my / 2.0f && anchor.z < bounds.z + my / 2.0f) {
							if (flags == 255) {
								throw new IllegalStateException();
							}
							// fade by the distance to the nearest rectangle edge
							float xRight = Math.abs(anchor.x - (bounds.x + mx / 2.0f));
							float xLeft = Math.abs(anchor.x - (bounds.x - mx / 2.0f));
							float yDown = Math.abs(anchor.z - (bounds.z + my / 2.0f));
							float yUp = Math.abs(anchor.z - (bounds.z - my / 2.0f));
							// dif is the length of the ramp. When clip equals fallOff it is 0,
							// 1/dif is infinite, and an interior point with a positive edge
							// distance clamps to 1.
							float dif = clip - fallOff;
							float xMin = Math.min(xRight, xLeft);
							float yMin = Math.min(yDown, yUp);
							// Example: mx 10, my 6, bounds at the origin, anchor at x 3 and z 1,
							// and dif 4. Then xMin is 2, yMin is 2, each ratio is 0.5 and alpha is
							// 0.5. An anchor at least 4 from every edge gets 1.
							alpha = Math.min(Math.min(Math.max(1.0f / dif * xMin, 0.0f), 1.0f),
									Math.min(Math.max(yMin * (1.0f / dif), 0.0f), 1.0f));
						}
					}
				}
			}
			dst[0] = alpha;
			dst[1] = alpha;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ei.m(" + ')');
		}
	}

	@Override
	public void processBatch(Object source, float[] dst, Object[] params) {
		PlaybackState state = (PlaybackState) source;
		Vector3 bounds = state.getPosition(-322254845);
		float fallOff = state.getMinDistance(-2114031120);
		float clip = state.getMaxDistance(-294458504);
		Vector3 anchor = manager.getAnchor(-286927484);
		Vector3 delta = Vector3.subtract(bounds, anchor);
		float alpha = 0.0f;
		if (delta.length() >= clip) {
			alpha = 0.0f;
		} else {
			float mx = ((Float) params[0]).floatValue();
			float my = ((Float) params[1]).floatValue();
			// The comparisons are strict, so an anchor exactly on an edge counts as outside and
			// alpha stays 0.
			if (anchor.x > bounds.x - mx / 2.0f && anchor.x < mx / 2.0f + bounds.x
					&& anchor.z > bounds.z - my / 2.0f && anchor.z < bounds.z + my / 2.0f) {
				float xRight = Math.abs(anchor.x - (bounds.x + mx / 2.0f));
				float xLeft = Math.abs(anchor.x - (bounds.x - mx / 2.0f));
				float yDown = Math.abs(anchor.z - (bounds.z + my / 2.0f));
				float yUp = Math.abs(anchor.z - (bounds.z - my / 2.0f));
				float dif = clip - fallOff;
				float xMin = Math.min(xRight, xLeft);
				float yMin = Math.min(yDown, yUp);
				alpha = Math.min(Math.min(Math.max(1.0f / dif * xMin, 0.0f), 1.0f),
						Math.min(Math.max(yMin * (1.0f / dif), 0.0f), 1.0f));
			}
		}
		// Both channels get the same value, so this processor fades without panning.
		dst[0] = alpha;
		dst[1] = alpha;
	}

	@Override
	public void processIndexed(Object source, float[] dst, Object[] params) {
		PlaybackState state = (PlaybackState) source;
		Vector3 bounds = state.getPosition(-909837557);
		float fallOff = state.getMinDistance(-2138151123);
		float clip = state.getMaxDistance(-1374699541);
		Vector3 anchor = manager.getAnchor(1833937988);
		Vector3 delta = Vector3.subtract(bounds, anchor);
		float alpha = 0.0f;
		if (delta.length() >= clip) {
			alpha = 0.0f;
		} else {
			float mx = ((Float) params[0]).floatValue();
			float my = ((Float) params[1]).floatValue();
			if (anchor.x > bounds.x - mx / 2.0f && anchor.x < mx / 2.0f + bounds.x
					&& anchor.z > bounds.z - my / 2.0f && anchor.z < bounds.z + my / 2.0f) {
				float xRight = Math.abs(anchor.x - (bounds.x + mx / 2.0f));
				float xLeft = Math.abs(anchor.x - (bounds.x - mx / 2.0f));
				float yDown = Math.abs(anchor.z - (bounds.z + my / 2.0f));
				float yUp = Math.abs(anchor.z - (bounds.z - my / 2.0f));
				float dif = clip - fallOff;
				float xMin = Math.min(xRight, xLeft);
				float yMin = Math.min(yDown, yUp);
				alpha = Math.min(Math.min(Math.max(1.0f / dif * xMin, 0.0f), 1.0f),
						Math.min(Math.max(yMin * (1.0f / dif), 0.0f), 1.0f));
			}
		}
		dst[0] = alpha;
		dst[1] = alpha;
	}

	/* package */ static final void upperCaseTop(ScriptState state, int ignored) {
		try {
			// The int is narrowed to a char before Character.toUpperCase, so only its low 16 bits
			// take part. intStackSize is decremented and then incremented by the same step, so it
			// ends where it started.
			int code = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = Character.toUpperCase((char) code);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ei.acq(" + ')');
		}
	}

	/* package */ static final void pushItemFields(ScriptState state, int ignored) {
		try {
			// Both branches write four ints to intStack and three strings to values in the same
			// interleaved order. A script reading them back therefore sees one layout whether or
			// not ItemList.findEntry found an entry.
			Key item = ItemList.findEntry(state.intStack[(state.intStackSize -= 499135371) * 1861835811], 1615230670);
			if (item != null) {
				if (ignored >= 65535)
					throw new IllegalStateException();
				state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = -1905942373 * item.flags;
				state.values[(state.count += 1287635885) * 801282085 - 1] = item.label;
				state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = item.getCategory((byte) 83);
				state.values[(state.count += 1287635885) * 801282085 - 1] = item.getText((byte) 40);
				state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = item.value * 662572757;
				state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = item.order * -2044940989;
				state.values[(state.count += 1287635885) * 801282085 - 1] = item.description;

			} else {
				// For a missing entry, -1 goes in the first int slot, with zeros and empty strings
				// in the rest.
				state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = -1;
				state.values[(state.count += 1287635885) * 801282085 - 1] = "";
				state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 0;
				state.values[(state.count += 1287635885) * 801282085 - 1] = "";
				state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 0;
				state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 0;
				state.values[(state.count += 1287635885) * 801282085 - 1] = "";
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ei.aqh(" + ')');
		}
	}

	/* package */ static final void dispatchComponentScript(ScriptState state, int ignored) {
		try {
			int action = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
			ComponentState component = ConfigStateLogin.getConfigEntry(action, 348667791);
			// The high 16 bits of the value read from intStack select the script block, while the
			// full value picks the component. For example, 0x00050003 uses scriptBlocks[5].
			RenderDispatch.dispatch(component, ScriptHandler.scriptBlocks[action >> 16], state, -1346913313);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ei.hs(" + ')');
		}
	}
}
