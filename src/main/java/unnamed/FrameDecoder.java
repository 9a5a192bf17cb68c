/*
 * Turns encoded frame bytes into text renderers for the ObjectDecoder interface, and also holds
 * static helpers that act on shared client state. Both decode methods pass
 * SpriteLoader2.decodeFrames output, cast to FrameHeader[], to
 * ScriptConstants.renderer.createTextRenderer. The script helpers push to or pop from ScriptState
 * stacks whose sizes are stored scaled and changed inside the index expression. syncWorldEntities
 * runs one NPC update cycle and then cross-checks the result, while rgbToHsl and packHsl convert
 * between 24-bit RGB and a 16-bit hue/saturation/lightness layout.
 */
package unnamed;

import java.util.Iterator;

/**
 * Decoder whose decode paths build fonts through ScriptConstants.renderer, plus script stack helpers
 * and colour packing. Most methods rethrow a RuntimeException through ErrorWrapper, tagged with
 * the method's label.
 */
final class FrameDecoder implements ObjectDecoder {

    public static int[] data;

    @Override
    public Object decodeObject(byte[] src, Viewport font, boolean flip, int gamma) {
        try {
            return ScriptConstants.renderer.createTextRenderer(font, (FrameHeader[]) SpriteLoader2.decodeFrames(src), flip);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "y.m(" + ')');
        }
    }

    @Override
    public Object decodeBasic(byte[] src, Viewport font, boolean flip) {
        return ScriptConstants.renderer.createTextRenderer(font, (FrameHeader[]) SpriteLoader2.decodeFrames(src), flip);
    }

    static void resetCounters(int i) {
        try {
            MinimapRenderer.regionSeq = 0;
            MinimapRenderer.stampA = 86118505;
            MinimapRenderer.stampB = -917726453;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "y.b(" + ')');
        }
    }

	/**
	 * Produces hue in bits 10–15, saturation in bits 7–9 and lightness in bits 0–6; channels are
	 * divided by 256, not 255. Example 0xFF0000: min 0, max 255/256, lightness 255/512 (below
	 * 0.5), so saturation = (max-min)/(max+min) = 1 and hue 0; the bytes are 0, 256 clamped to
	 * 255, and 127, giving (255>>5<<7) + (127>>1) = 896 + 63 = 959.
	 */
	public static int rgbToHsl(int rgb, byte pivot) {
		try {
			double red = (rgb >> 16 & 0xFF) / 256.0D;
			double green = (rgb >> 8 & 0xFF) / 256.0D;
			double blue = (rgb & 0xFF) / 256.0D;

			// Each pivot guard throws IllegalStateException when pivot is zero or negative, but
			// they sit only on some branches: a grey such as 0x808080 reaches none of them.
			double min = red;
			if (green < min) {
				if (pivot <= 0) {
					throw new IllegalStateException();
				}
				min = green;
			}

			if (blue < min) {
				if (pivot <= 0) {
					throw new IllegalStateException();
				}
				min = blue;
			}

			double max = red;
			if (green > max) {
				max = green;
			}

			if (blue > max) {
				max = blue;
			}

			double hue = 0.0D;
			double saturation = 0.0D;
			double lightness = (max + min) / 2.0D;

			if (max != min) {
				if (pivot <= 0) {
					throw new IllegalStateException();
				}

				if (lightness < 0.5D) {
					saturation = (max - min) / (max + min);
				}

				if (lightness >= 0.5D) {
					saturation = (max - min) / (2.0D - max - min);
				}

				if (red == max) {
					hue = (green - blue) / (max - min);
				} else if (max == green) {
					if (pivot <= 0) {
						throw new IllegalStateException();
					}
					hue = (blue - red) / (max - min) + 2.0D;
				} else if (max == blue) {
					hue = (red - green) / (max - min) + 4.0D;
				}
			}

			// A red-dominant colour with blue above green gives a negative hue. The & 255 below
			// wraps it: for example, hue -1 gives (int)(-42.67) = -42, which becomes 214, and 214
			// >> 2 = 53.
			int hueByte = (int) (hue / 6.0D * 256.0D);

			int satByte = (int) (saturation * 256.0D);
			int lightByte = (int) (lightness * 256.0D);

			if (satByte < 0) {
				satByte = 0;
			} else if (satByte > 255) {
				satByte = 255;
			}

			if (lightByte < 0) {
				if (pivot <= 0) {
					throw new IllegalStateException();
				}
				lightByte = 0;
			} else if (lightByte > 255) {
				lightByte = 255;
			}

			if (lightByte > 243) {
				satByte >>= 4;
			} else if (lightByte > 217) {
				satByte >>= 3;
			} else if (lightByte > 192) {
				if (pivot <= 0) {
					throw new IllegalStateException();
				}
				satByte >>= 2;
			} else if (lightByte > 179) {
				satByte >>= 1;
			}

			// This keeps the top 6 bits of hue and the top 3 of saturation; lightByte >> 1 is at
			// most 127, so it fills bits 0–6 without overlap.
			int hueSat = ((hueByte & 255) >> 2 << 10) + (satByte >> 5 << 7);

			int packed = (lightByte >> 1) + hueSat;

			return packed;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "y.o(" + ')');
		}
	}

    /**
     * intStackSize changes inside the index expression, which Java evaluates before the right-hand
     * side and the bounds check, so the size has already moved if either throws.
     */
    static final void pushScriptValue(ScriptState state, short arg) {
        try {
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] =
                    1578568837 * client.scriptValue;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "y.vk(" + ')');
        }
    }

    static final void pushSceneSetting(ScriptState state, int arg) {
        try {
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] =
                    FrameScheduler.settings.displayModeSetting.getStateIndexed(
                            453748299);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "y.ahx(" + ')');
        }
    }

    /**
     * intStackSize is dropped first, then three consecutive slots are read from the scaled new
     * size. The first two are combined as first << 16 | second, so the second must fit in 16 bits
     * to avoid overlapping the first.
     */
    static final void invokeStackOp(ScriptState state, byte arg) {
        try {
            state.intStackSize -= 1497406113;
            IntFormatter.handleInterfaceAction(
                    2,
                    state.intStack[1861835811 * state.intStackSize] << 16
                            | state.intStack[1 + 1861835811 * state.intStackSize],
                    state.intStack[2 + state.intStackSize * 1861835811],
                    "",
                    1545635297
            );
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "y.aqn(" + ')');
        }
    }

	/**
	 * check must be -798651251; any other value makes the first guard reached return or throw,
	 * after the three read calls have already run. NPC entries whose spawnCycle does not match the
	 * new updateCycle are unlinked, and the survivors are compacted into client.npcs.
	 */
	static final void syncWorldEntities(boolean flag, int check) {
		try {
			client.updateCount = 0;
			client.npcUpdateCount = 0;
			client.updateCycle += 888197961;

			Comparer.readEntityUpdates(2114887776);

			MovementTask.readNpcUpdates(flag, (byte) 16);
			NPCMasks.readNPCMasks((byte) -79);

			boolean removed = false;
			for (int index = 0; -573864995 * client.updateCount > index; ++index) {
				if (check != -798651251) {
					return;
				}

				int entryId = client.indexList[index];

				CacheEntry entry = (CacheEntry) client.npcTable.get(entryId);

				NpcEntity npc = (NpcEntity) entry.value;

				if (-133132551 * client.updateCycle != npc.spawnCycle * 973309857) {
					if (check != -798651251) {
						return;
					}

					if (Menu.isOpen) {
						if (check != -798651251) {
							return;
						}

						if (ScriptRunner4.containsActiveEntry(entryId, 222519809)) {
							if (check != -798651251) {
								throw new IllegalStateException();
							}

							IndexedSlot.resetSession(-551851601);
						}
					}

					if (npc.definition.isReady(-755079052)) {
						NpcAnimator.removeFromList(npc, 1284555080);
					}

					// The definition is cleared only after the isReady check above, which still
					// needs it.
					npc.setDefinition(null, 1967386324);

					entry.unlink(1970673400);

					removed = true;
				}
			}

			if (removed) {
				int previousCount = client.npcCount * -21115473;

				client.npcCount = client.npcTable.count(2129621473) * -370431665;

				int slot = 0;
				Iterator<CacheEntry> iterator = ((Iterable<CacheEntry>) client.npcTable).iterator();
				while (iterator.hasNext()) {
					CacheEntry cached = iterator.next();
					client.npcs[slot++] = cached;
				}


				// This nulls the tail left by the shrink: with previousCount 5 and a new count of
				// 3, slots 3 and 4 are cleared, so no removed entry stays reachable in npcs.
				for (int i = client.npcCount * -21115473; i < previousCount; ++i) {
					if (check != -798651251) {
						throw new IllegalStateException();
					}
					client.npcs[i] = null;
				}

				if (CameraManager.sceneLoader.getMoverType(268644007) == RenderMode2.MODE0) {
					((Camera) CameraManager.sceneLoader.getMover(996322378)).rebindChecked((byte) 88);
				}

				if (CameraManager.sceneLoader.getControllerType(-53976187) == CameraType.ALT) {
					if (check != -798651251) {
						return;
					}

					((EntityController) CameraManager.sceneLoader.getController((byte) 108)).stepAnimationAlt((byte) 1);
				}

			}

			if (-1227117707 * client.connection.reader.offset != client.connection.pendingLength
					* -1763971587)
			{
				if (check != -798651251) {
					throw new IllegalStateException();
				}

				throw new RuntimeException(
						-1227117707 * client.connection.reader.offset + " " + -1763971587
								* client.connection.pendingLength
				);
			}

			for (int a = 0; 1951604151 * client.npcIndexCount > a; ++a) {
				if (check != -798651251) {
					throw new IllegalStateException();
				}

				if (client.npcTable
						.get(client.npcIndices[a])
						== null)
				{
					if (check != -798651251) {
						throw new IllegalStateException();
					}

					throw new RuntimeException(
							a + " "
									+ client.npcIndexCount * 1951604151
					);
				}
			}

			// When nothing was removed, npcCount keeps its value from before this call, and it
			// must still equal npcIndexCount.
			if (client.npcCount * -21115473 - client.npcIndexCount * 1951604151
					!= 0)
			{
				if (check != -798651251) {
					throw new IllegalStateException();
				}

				throw new RuntimeException(
						""
								+ (client.npcCount * -21115473 - 1951604151
								* client.npcIndexCount)
				);
			}

			for (int b = 0; -21115473 * client.npcCount > b; ++b)
				if (client.updateCycle * -133132551
						!= 973309857
						* ((RenderState) client.npcs[b].value)
						.spawnCycle)
				{
					throw new RuntimeException(
							""
									+ -1595274121 * ((RenderState) client.npcs[b].value)
									.index
					);
				}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "y.jg(" + ')');
		}
	}

	static final void pushArrayElement(ScriptState state, byte arg) {
		try {
			int index = state.intStack[1861835811 * (state.intStackSize -= 499135371)];

			state.values[(state.count += 1287635885) * 801282085 - 1] = state.inputHandler.tableStrings[index];
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "y.zv(" + ')');
		}
	}

	/**
	 * The 3 saturation bits become 0..112, delta is the chroma term, and value = lightness +
	 * delta, which never exceeds 127. Example 959: hue 0, saturation 112, lightness 63; delta =
	 * 112*63>>7 = 55, value = 118, (55<<8)/118 = 119, and 119>>4<<7 = 896, giving 896 | 118 =
	 * 1014.
	 */
	public static short packHsl(int hsl, byte check) {
		try {
			int hue = hsl >> 10 & 0x3F;
			int saturation = hsl >> 3 & 0x70;
			int lightness = hsl & 0x7F;
			int delta;

			if (lightness <= 64) {
				delta = saturation * lightness >> 7;
			} else {
				delta = (127 - lightness) * saturation >> 7;
			}

			int value = delta + lightness;

			int valueSaturation;
			// value is 0 only when lightness is 0, so check must be 0 or any input with non-zero
			// lightness throws.
			if (0 != value) {
				if (check != 0) {
					throw new IllegalStateException();
				}
				valueSaturation = (delta << 8) / value;
			} else {
				valueSaturation = delta << 1;
			}

			// delta is under half of value, so valueSaturation stays below 128 and fits bits 7–9;
			// the short cast makes results with hue 32 or more negative.
			return (short) (hue << 10 | valueSaturation >> 4 << 7 | value);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "y.z(" + ')');
		}
	}
}
