/*
 * Computes a distance-attenuated, panned pair of channel gains for a source relative to the
 * manager's anchor, beside a set of static script and client helpers. The three VertexProcessor
 * methods share one calculation. The gain is 1 within minDistance and falls linearly to 0 at
 * maxDistance. The pan comes from the horizontal direction between source and anchor, measured
 * against either the camera heading or HostResolver.counter, with CameraMode.mode choosing which.
 * The pan is pulled toward the centre for nearby sources and split between dst[0] and dst[1] with
 * square roots. The static helpers move values between a ScriptState's stacks and client state,
 * queue an outgoing packet, and look up definitions.
 */
package unnamed;

import java.util.Date;

class ValueComparer implements VertexProcessor {

	final EffectManager manager;

	static int counter;


	ValueComparer(EffectManager manager) {
		this.manager = manager;
	}

	@Override
	public void processBatch(Object source, float[] dst, Object[] params) {
		PlaybackState state = (PlaybackState) source;
		Vector3 bounds = state.getPosition(-542782286);
		float fallOff = state.getMinDistance(-2143933713);
		float clip = state.getMaxDistance(-1446297031);
		Vector3 anchor = manager.getAnchor(240181359);
		Vector3 delta = Vector3.subtract(bounds, anchor);
		float alpha = 0.0f;
		float dist = delta.length();
		if (dist >= clip)
			alpha = 0.0f;

		float aux = 0;
		// aux is 1 inside fallOff, then falls linearly to 0 at clip and is clamped. Example:
		// fallOff 100, clip 300 and dist 200 give 1 - 100 * (1/200) = 0.5. When clip equals
		// fallOff, any dist beyond fallOff makes the product infinite, and the clamp gives 0.
		if (dist <= fallOff) {
			aux = 1.0f;
		} else {
			aux = 1.0f - (dist - fallOff) * (1.0f / (clip - fallOff));
			if (aux < 0.0 || aux > 1.0) {
				aux = Math.min(Math.max(aux, 0.0f), 1.0f);
			}
		}

		float cull = 0.0f;
		// value keeps 8192 when delta.x and delta.z are both 0. That yields cull 0.5 and equal
		// outputs on both channels.
		int value = 8192;
		// When CameraMode.mode passes this test, the reference angle is the scene loader's
		// heading, scaled and negated. Otherwise HostResolver.counter is used instead.
		if (4 == -1480902761 * CameraMode.mode) {
			float angle = CameraManager.sceneLoader.computeHeading(-656894994);
			if (delta.x != 0.0f || delta.z != 0.0f) {
				int weight;
				// Subtraction binds tighter than &, so the mask applies to the whole difference
				// and gives 0..16383. Folding values above 8192 to 16384 - sx keeps sx in 0..8192,
				// so sx and 16384 - sx produce the same pan.
				int sx = (int) (2607.5945876176133 * (angle * -1.0f)) - (int) (Math.atan2(delta.x, delta.z) * 2607.5945876176133) - 4096 & 16383;
				if (sx > 8192) {
					sx = 16384 - sx;
				}
				// weight is 8192 at distance 0 and 16384 at 4096 and beyond, rising linearly in
				// between. For example, dist 2048 gives 12288.
				if (dist <= 0.0f) {
					weight = 8192;
				} else if (dist >= 4096.0f) {
					weight = 16384;
				} else {
					weight = (int) (8192.0f + 8192.0f * dist / 4096.0f);
				}
				// The shift binds after the subtraction, so the offset is (16384 - weight) / 2.
				// With weight 8192, value spans 4096..12288, keeping near sources closer to the
				// centre; with weight 16384 it spans the full 0..16384. Example: sx 8192 with
				// weight 12288 gives 12288 + 2048 = 14336.
				value = sx * weight / 8192 + (16384 - weight >> 1);
			}
			// cull is value scaled so that 16384 maps to 1.0. For example, 14336 gives 0.875.
			cull = (float) value * 6.1035156E-5f;
		} else {
			if (delta.x != 0.0f || delta.z != 0.0f) {
				int sx = -HostResolver.counter * -399453151 - (int) (Math.atan2(delta.x, delta.z) * 2607.5945876176133) - 4096 & 16383;
				if (sx > 8192) {
					sx = 16384 - sx;
				}
				int weight;
				if (dist <= 0.0f) {
					weight = 8192;
				} else if (dist >= 4096.0f) {
					weight = 16384;
				} else {
					weight = (int) (8192.0f + 8192.0f * dist / 4096.0f);
				}
				value = (sx * weight / 8192) + (16384 - weight >> 1);
			}
			cull = (float) value * 6.1035156E-5f;
		}

		// The squares of the two outputs add to 2 * aux squared for any cull in 0..1. With cull
		// 0.875, dst[0] is aux * sqrt(0.25) = 0.5 * aux, and dst[1] is aux * sqrt(1.75), about
		// 1.32 * aux.
		dst[0] = (float) (value < 0 ? aux : aux * Math.sqrt((double) ((1.0f - cull) * 2.0f)));
		dst[1] = (float) (value < 0 ? -aux : aux * Math.sqrt((double) (cull * 2.0f)));
	}

	/**
	 * Repeats the processBatch calculation inside a try block. Any RuntimeException, such as a
	 * ClassCastException from casting source, is rethrown through ErrorWrapper.wrapError.
	 */
	@Override
	public void process(Object source, float[] dst, Object[] params, short flags) {
		try {
			PlaybackState state = (PlaybackState) source;
			Vector3 bounds = state.getPosition(1697059731);
			float fallOff = state.getMinDistance(-2118314200);
			float clip = state.getMaxDistance(-360246514);
			Vector3 anchor = manager.getAnchor(876192760);
			Vector3 delta = Vector3.subtract(bounds, anchor);
			float alpha = 0.0f;
			float dist = delta.length();
			if (dist >= clip) {
				if (flags == 255)
					return;
				alpha = 0.0f;
			}

			float aux = 0;
			if (dist <= fallOff) {
				aux = 1.0f;
			} else {
				aux = 1.0f - (dist - fallOff) * (1.0f / (clip - fallOff));
				if (aux < 0.0 || aux > 1.0) {
					aux = Math.min(Math.max(aux, 0.0f), 1.0f);
				}
			}
			int value = 8192;
			float cull = 0.0f;
			if (4 == -1480902761 * CameraMode.mode) {
				if (flags == 255)
					return;
				float angle = CameraManager.sceneLoader.computeHeading(1442292514);
				if (delta.x != 0.0f || delta.z != 0.0f) {
					int angle2 = ((int) (2607.5945876176133 * (angle * -1.0f))
							- (int) (Math.atan2((double) delta.x, (double) delta.z) * 2607.5945876176133) - 4096)
							& 16383;
					if (angle2 > 8192) {
						angle2 = 16384 - angle2;
					}
					int weight = 0;
					if (dist <= 0.0f) {
						if (flags == 255)
							throw new IllegalStateException();
						weight = 8192;
					} else if (dist >= 4096.0f) {
						if (flags == 255)
							throw new IllegalStateException();
						weight = 16384;
					} else {
						weight = (int) (8192.0f + 8192.0f * dist / 4096.0f);
					}
					value = weight * angle2 / 8192 + (16384 - weight >> 1);
				}
				cull = (float) value * 6.1035156E-5f;
			} else {
				if (delta.x != 0.0f || delta.z != 0.0f) {
					if (delta.x == 0.0f && flags == 255)
						return;
					int angle2 = ((-HostResolver.counter * -399453151)
							- (int) (Math.atan2((double) delta.x, (double) delta.z) * 2607.5945876176133) - 4096)
							& 16383;
					if (angle2 > 8192) {
						angle2 = 16384 - angle2;
					}
					int weight = 0;
					if (dist <= 0.0f) {
						weight = 8192;

					} else if (dist >= 4096.0f) {
						if (flags == 255)
							return;
						weight = 16384;
					} else {
						weight = (int) (8192.0f + 8192.0f * dist / 4096.0f);
					}

					value = (weight * angle2 / 8192) + (16384 - weight >> 1);
				}
				cull = (float) value * 6.1035156E-5f;
			}

			dst[0] = (float) (value < 0 ? aux : aux * Math.sqrt((double) ((1.0f - cull) * 2.0f)));
			dst[1] = (float) (value < 0 ? -aux : aux * Math.sqrt((double) (cull * 2.0f)));
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ej.m(" + ')');
		}
	}

	/**
	 * processIndexed repeats processBatch step for step, so a change to one has to be copied to
	 * the other two.
	 */
	@Override
	public void processIndexed(Object source, float[] dst, Object[] params) {
		PlaybackState state = (PlaybackState) source;
		Vector3 bounds = state.getPosition(200175473);
		float fallOff = state.getMinDistance(-2113979885);
		float clip = state.getMaxDistance(193463539);
		Vector3 anchor = manager.getAnchor(1537780036);
		Vector3 delta = Vector3.subtract(bounds, anchor);
		float alpha = 0.0f;
		float dist = delta.length();
		if (dist >= clip)
			alpha = 0.0f;

		float aux = 0;
		if (dist <= fallOff) {
			aux = 1.0f;
		} else {
			aux = 1.0f - (dist - fallOff) * (1.0f / (clip - fallOff));
			if (aux < 0.0 || aux > 1.0) {
				aux = Math.min(Math.max(aux, 0.0f), 1.0f);
			}
		}

		float cull = 0.0f;
		int value = 8192;
		if (4 == -1480902761 * CameraMode.mode) {
			float angle = CameraManager.sceneLoader.computeHeading(860988766);
			if (delta.x != 0.0f || delta.z != 0.0f) {
				int weight;
				int sx = (int) (2607.5945876176133 * (angle * -1.0f)) - (int) (Math.atan2(delta.x, delta.z) * 2607.5945876176133) - 4096 & 16383;
				if (sx > 8192) {
					sx = 16384 - sx;
				}
				if (dist <= 0.0f) {
					weight = 8192;
				} else if (dist >= 4096.0f) {
					weight = 16384;
				} else {
					weight = (int) (8192.0f + 8192.0f * dist / 4096.0f);
				}
				value = sx * weight / 8192 + (16384 - weight >> 1);
			}
			cull = (float) value * 6.1035156E-5f;
		} else {
			if (delta.x != 0.0f || delta.z != 0.0f) {
				int sx = -HostResolver.counter * -399453151 - (int) (Math.atan2(delta.x, delta.z) * 2607.5945876176133) - 4096 & 16383;
				if (sx > 8192) {
					sx = 16384 - sx;
				}
				int weight;
				if (dist <= 0.0f) {
					weight = 8192;
				} else if (dist >= 4096.0f) {
					weight = 16384;
				} else {
					weight = (int) (8192.0f + 8192.0f * dist / 4096.0f);
				}
				value = (sx * weight / 8192) + (16384 - weight >> 1);
			}
			cull = (float) value * 6.1035156E-5f;
		}

		dst[0] = (float) (value < 0 ? aux : aux * Math.sqrt((double) ((1.0f - cull) * 2.0f)));
		dst[1] = (float) (value < 0 ? -aux : aux * Math.sqrt((double) (cull * 2.0f)));
	}

	/* package */ static final void sendMessageFlags(ScriptState state, byte ignored) {
		try {
			// One string is taken from values and three ints from consecutive intStack offsets 0,
			// 1 and 2, starting at the index derived from the reduced intStackSize. Each int
			// counts as true only when it equals 1.
			state.count -= 1287635885;
			state.intStackSize -= 1497406113;
			String message = (String) state.values[801282085 * state.count];
			boolean flag;
			if (state.intStack[1861835811 * state.intStackSize] == 1) {
				if (ignored != 1)
					throw new IllegalStateException();
				flag = true;
			} else {
				flag = false;
			}
			boolean flag2 = 1 == state.intStack[(state.intStackSize * 1861835811) + 1];
			boolean flag3 = 1 == state.intStack[1861835811 * state.intStackSize + 2];
			Packet buffer = PacketFactory.createBuffer(OutgoingPacket.MESSAGE_FLAGS, client.connection.cipher, 2069609943);
			// The packet body is a short holding utf8Length(message) plus one, then the string,
			// then one options byte.
			buffer.layout.writeShort(1 + ThreadRunner.utf8Length(message, 2086044438), -552539870);
			buffer.layout.writeString(message, -151477784);
			// Bits 0x1, 0x2 and 0x4 carry the three flags in order. For example, setting the first
			// and third gives 5.
			int options = 0;
			if (flag) {
				if (ignored != 1)
					return;
				options |= 0x1;
			}
			if (flag2) {
				if (ignored != 1)
					throw new IllegalStateException();
				options |= 0x2;
			}
			if (flag3) {
				if (ignored != 1)
					return;
				options |= 0x4;
			}

			buffer.layout.writeByte(options, -1139348979);
			// The buffer goes to the connection only after the options byte has been written.
			client.connection.preparePacket(buffer, 1423109770);

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ej.wd(" + ')');
		}
	}

	/* package */ static final void pushDeviceFlag(ScriptState state, int ignored) {
		try {
			// Writes the settings' deviceFlag value into intStack after advancing intStackSize by
			// one step.
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = FrameScheduler.settings.deviceFlag.getValue(105205117);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ej.aou(" + ')');
		}
	}

	/* package */ static void setCalendarTime(long value) {
		try {
			// value is milliseconds since the epoch, as java.util.Date takes it, and replaces the
			// client calendar's time.
			client.calendar.setTime(new Date(value));
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ej.j(" + ')');
		}
	}

	/* package */ static final void invokeComponentScript(ScriptState state, byte ignored) {
		try {
			// This follows the same layout as the component dispatch in RectEdgeFade: the high 16
			// bits choose the script block and the whole value chooses the component. This one
			// runs ComponentOps.run instead.
			int address = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
			ComponentState component = ConfigStateLogin.getConfigEntry(address, 238431836);
			ComponentOps.run(component, ScriptHandler.scriptBlocks[address >> 16], state, -1785306327);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ej.fn(" + ')');
		}
	}

	public static int getArrayEntry(int frame, int entry, boolean hint, int ignored) {
		try {
			ModelCache2 modelCache = DefinitionDecoder.getUnsignedFlagged(frame, hint, -771595813);
			if (modelCache == null) {
				return -1;
			} else {
				// Returns -1 both when no cache is found for frame and when entry falls outside
				// ids, so callers cannot tell the two apart. With three ids, entry 3 or -1 gives
				// -1.
				return (entry < 0 || entry >= modelCache.ids.length ? -1 : modelCache.ids[entry]);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ej.m(" + ')');
		}
	}

	/* package */ static int resolveSlot(Player2 target, byte ignored) {
		try {
			// Picks one of four colour fields by comparing the tile panel's sequence id with
			// definition fields. No sequence (-1) or an enabled panel gives colorHair. A match
			// with modelId, width, height or length gives colorFeet. A match with rotation,
			// elevation, shadowColor or clipping gives colorTorso. No match gives colorLegs, the
			// initial activeColor.
			int activeColor = target.colorLegs * 825941165;
			ObjectDefinition3 definition = target.currentDefinition(-549437293);
			int slotType = target.tilePanel.getSequenceId(1482507199);
			if (-1 != slotType) {
				if (!target.tilePanel.enabled) {
					if (slotType != -933590577 * definition.modelId && slotType != 1846356721 * definition.width) {
						if (ignored >= 8) {
							throw new IllegalStateException();
						}
						if (definition.height * -1000938255 != slotType) {
							// A length match skips the torso checks and falls through to the
							// colorFeet return below.
							if (1453742829 * definition.length != slotType) {
								if (slotType != 658734041 * definition.rotation && slotType != 948518821 * definition.elevation) {
									if (ignored >= 8) {
										throw new IllegalStateException();
									}
									if (1681359087 * definition.shadowColor != slotType && slotType != 635573831 * definition.clipping) {
										return activeColor;
									}
								}
								return target.colorTorso * 408974167;
							}
							if (ignored >= 8) {
								throw new IllegalStateException();
							}
						}
					}
					return -1154768557 * target.colorFeet;
				}
				if (ignored >= 8) {
					throw new IllegalStateException();
				}
			}

			activeColor = -368275525 * target.colorHair;

			return activeColor;

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ej.o(" + ')');
		}
	}
}
