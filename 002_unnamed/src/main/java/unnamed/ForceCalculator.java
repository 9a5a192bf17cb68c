/*
 * Turns a sound source's position into a pair of output gains (volume and left/right spread) for
 * the anchor point that the shared EffectManager supplies. calculate, update and apply run the
 * same steps. Each one reads the target position and two ranges from a TaskSnapshot and measures
 * the distance and planar offset from the anchor. It then fades the volume by how deep the anchor
 * sits inside a width-by-height box around the target, and turns the horizontal angle into a pan.
 * The static helpers work on a ScriptState's int and string stacks, popping arguments or pushing
 * result values in a fixed order.
 */
package unnamed;

class ForceCalculator implements VertexProcessor {
	/**
	 * Set once in the constructor; every gain computation takes its listening point from
	 * manager.getAnchor, so all three entry points share it.
	 */
	final EffectManager manager;

	/**
	 * Gains stay zero unless distance is below outerRange and the anchor lies strictly inside the
	 * box from bounds[0] (width, j axis) and bounds[1] (height, y axis), centred on the target.
	 * gains must hold at least two elements and bounds two Float values, or the casts and stores
	 * throw.
	 */
	@OriginalMember(owner = "client!eo", name = "d", descriptor = "(Ljava/lang/Object;[F[Ljava/lang/Object;)V")
	@Override
	public void calculate(Object source, float[] gains, Object[] bounds) {
		TaskSnapshot snapshot = (TaskSnapshot) source;
		Vector3 target = snapshot.getTargetAt(1148405957);
		float innerRange = snapshot.getSpeedValue(-2120441315);
		float outerRange = snapshot.getScale(63847398);
		Vector3 anchor = manager.getAnchor(-1094296571);
		Vector3 delta = Vector3.subtract(target, anchor);
		float volume = 0.0F;
		int angle = 8192;
		float distance = delta.length();
		float pan = 0.0F;
		if (distance >= outerRange) {
			volume = 0.0F;
		} else {
			float width = (Float) bounds[0];
			float height = (Float) bounds[1];
			// Strict comparisons, so an anchor exactly on an edge counts as outside and gets
			// volume zero.
			if (anchor.j > target.j - width / 2.0F && anchor.j < width / 2.0F + target.j && anchor.y > target.y - height / 2.0F && anchor.y < target.y + height / 2.0F) {
				float rightEdge = Math.abs(anchor.j - (target.j + width / 2.0F));
				float leftEdge = Math.abs(anchor.j - (target.j - width / 2.0F));
				float topEdge = Math.abs(anchor.y - (target.y + height / 2.0F));
				float bottomEdge = Math.abs(anchor.y - (target.y - height / 2.0F));
				float fadeRange = outerRange - innerRange;
				float nearestHorizontal = Math.min(rightEdge, leftEdge);
				float nearestVertical = Math.min(topEdge, bottomEdge);
				// Each axis gives its nearest-edge distance divided by fadeRange, clamped to 0..1,
				// and the smaller one wins. Example: width and height 10, target at origin, anchor
				// j=1, y=4, fadeRange 2: horizontal min(4,6)/2=2 clamps to 1, vertical
				// min(1,9)/2=0.5, so volume 0.5. If outerRange equals innerRange, 1/fadeRange is
				// infinite and any positive edge distance clamps to 1.
				volume = Math.min(Math.min(Math.max(1.0F / fadeRange * nearestHorizontal, 0.0F), 1.0F), Math.min(Math.max(nearestVertical * (1.0F / fadeRange), 0.0F), 1.0F));
			}
			// With no planar offset there is no direction, so angle keeps its default 8192 and pan
			// stays 0.
			if (delta.j != 0.0F || 0.0F != delta.y) {
				// When the camera mode value works out to 4, the reference heading is the current
				// frame's yaw; otherwise it is HostResolver.counter.
				if (-1480902761 * GameState2.cameraMode == 4) {
					float yaw = Client.currentFrame.getYaw(1999228046);
					if (0.0F != delta.j || 0.0F != delta.y) {
						// angles are in 1/16384 turns; 2607.59 converts radians to that unit
						int relativeAngle = (int) (yaw * -1.0F * 2607.5945876176133) - (int) (Math.atan2(delta.j, delta.y) * 2607.5945876176133) - 4096 & 0x3fff;
						// Masking leaves 0..16383; folding anything past a half turn makes the
						// angle symmetric, so relativeAngle ends in 0..8192.
						if (relativeAngle > 8192) {
							relativeAngle = 16384 - relativeAngle;
						}
						int spread;
						// Spread grows linearly from 8192 at distance 0 to 16384 at distance 4096
						// and above, so nearby sources get a narrower pan range. Example: distance
						// 2048 gives 8192 + 4096 = 12288.
						if (distance <= 0.0F) {
							spread = 8192;
						} else if (distance >= 4096.0F) {
							spread = 16384;
						} else {
							spread = (int) (8192.0F + 8192.0F * distance / 4096.0F);
						}
						// Centres the spread inside 0..16384. With spread 12288 and relativeAngle
						// 8192, angle = 2048 + 12288 = 14336; with spread 8192 the result only
						// covers 4096..12288.
						angle = (16384 - spread >> 1) + spread * relativeAngle / 8192;
					}
					// 6.1035156e-05 is 1/16384, so pan lies in 0..1. Angle 14336 gives pan 0.875,
					// and the gains come out as about 0.354 and 0.935 times volume.
					pan = 6.1035156e-05F * angle;
				} else {
					// Same fold, spread and centring as the camera branch, but the heading comes
					// from HostResolver.counter scaled by a constant instead of from a yaw in
					// radians.
					int relativeAngle = -(HostResolver.counter * -399453151) - (int) (Math.atan2(delta.j, delta.y) * 2607.5945876176133) - 4096 & 0x3fff;
					if (relativeAngle > 8192) {
						relativeAngle = 16384 - relativeAngle;
					}
					int spread;
					if (distance <= 0.0F) {
						spread = 8192;
					} else if (distance >= 4096.0F) {
						spread = 16384;
					} else {
						spread = (int) (8192.0F + 8192.0F * distance / 4096.0F);
					}
					angle = relativeAngle * spread / 8192 + (16384 - spread >> 1);
					pan = angle * 6.1035156e-05F;
				}
			}
		}
		// equal-power split of the volume between both outputs
		gains[0] = (float) (angle < 0 ? volume : volume * Math.sqrt(1.0F - pan));
		gains[1] = (float) (angle < 0 ? -volume : volume * Math.sqrt(pan));
	}

	@OriginalMember(owner = "client!eo", name = "<init>", descriptor = "(Lclient!eb;)V")
	ForceCalculator(EffectManager effectManager) {
		manager = effectManager;
	}

	/**
	 * Does the same work as calculate, step for step, and gives the same gains for the same
	 * snapshot, anchor and bounds.
	 */
	@OriginalMember(owner = "client!eo", name = "b", descriptor = "(Ljava/lang/Object;[F[Ljava/lang/Object;)V")
	@Override
	public void update(Object source, float[] gains, Object[] bounds) {
		TaskSnapshot snapshot = (TaskSnapshot) source;
		Vector3 target = snapshot.getTargetAt(905624042);
		float innerRange = snapshot.getSpeedValue(-2123771414);
		float outerRange = snapshot.getScale(-1604504033);
		Vector3 anchor = manager.getAnchor(1081892213);
		Vector3 delta = Vector3.subtract(target, anchor);
		float volume = 0.0F;
		int angle = 8192;
		float distance = delta.length();
		float pan = 0.0F;
		if (distance >= outerRange) {
			volume = 0.0F;
		} else {
			float width = (Float) bounds[0];
			float height = (Float) bounds[1];
			if (anchor.j > target.j - width / 2.0F && anchor.j < width / 2.0F + target.j && anchor.y > target.y - height / 2.0F && anchor.y < target.y + height / 2.0F) {
				float rightEdge = Math.abs(anchor.j - (target.j + width / 2.0F));
				float leftEdge = Math.abs(anchor.j - (target.j - width / 2.0F));
				float topEdge = Math.abs(anchor.y - (target.y + height / 2.0F));
				float bottomEdge = Math.abs(anchor.y - (target.y - height / 2.0F));
				float fadeRange = outerRange - innerRange;
				float nearestHorizontal = Math.min(rightEdge, leftEdge);
				float nearestVertical = Math.min(topEdge, bottomEdge);
				volume = Math.min(Math.min(Math.max(1.0F / fadeRange * nearestHorizontal, 0.0F), 1.0F), Math.min(Math.max(nearestVertical * (1.0F / fadeRange), 0.0F), 1.0F));
			}
			if (delta.j != 0.0F || 0.0F != delta.y) {
				if (-1480902761 * GameState2.cameraMode == 4) {
					float yaw = Client.currentFrame.getYaw(-1368808275);
					if (0.0F != delta.j || 0.0F != delta.y) {
						int relativeAngle = (int) (yaw * -1.0F * 2607.5945876176133) - (int) (Math.atan2(delta.j, delta.y) * 2607.5945876176133) - 4096 & 0x3fff;
						if (relativeAngle > 8192) {
							relativeAngle = 16384 - relativeAngle;
						}
						int spread;
						if (distance <= 0.0F) {
							spread = 8192;
						} else if (distance >= 4096.0F) {
							spread = 16384;
						} else {
							spread = (int) (8192.0F + 8192.0F * distance / 4096.0F);
						}
						angle = (16384 - spread >> 1) + spread * relativeAngle / 8192;
					}
					pan = 6.1035156e-05F * angle;
				} else {
					int relativeAngle = -(HostResolver.counter * -399453151) - (int) (Math.atan2(delta.j, delta.y) * 2607.5945876176133) - 4096 & 0x3fff;
					if (relativeAngle > 8192) {
						relativeAngle = 16384 - relativeAngle;
					}
					int spread;
					if (distance <= 0.0F) {
						spread = 8192;
					} else if (distance >= 4096.0F) {
						spread = 16384;
					} else {
						spread = (int) (8192.0F + 8192.0F * distance / 4096.0F);
					}
					angle = relativeAngle * spread / 8192 + (16384 - spread >> 1);
					pan = angle * 6.1035156e-05F;
				}
			}
		}
		gains[0] = (float) (angle < 0 ? volume : volume * Math.sqrt(1.0F - pan));
		gains[1] = (float) (angle < 0 ? -volume : volume * Math.sqrt(pan));
	}

	/**
	 * Same gain computation as calculate, except for the check argument: when it equals 255, the
	 * method either returns at one of several points before writing gains or throws
	 * IllegalStateException. Other values follow calculate's path.
	 */
	@OriginalMember(owner = "client!eo", name = "m", descriptor = "(Ljava/lang/Object;[F[Ljava/lang/Object;S)V")
	@Override
	public void apply(Object source, float[] gains, Object[] bounds, short check) {
		try {
			TaskSnapshot snapshot = (TaskSnapshot) source;
			Vector3 target = snapshot.getTargetAt(-491525926);
			float innerRange = snapshot.getSpeedValue(-2140646596);
			float outerRange = snapshot.getScale(-1454323642);
			Vector3 anchor = manager.getAnchor(-396933987);
			Vector3 delta = Vector3.subtract(target, anchor);
			float volume = 0.0F;
			int angle = 8192;
			float distance = delta.length();
			float pan = 0.0F;
			if (distance >= outerRange) {
				// Here, with check 255, it returns while gains are still untouched.
				if (check == 255) {
					return;
				}
				volume = 0.0F;
			} else {
				float width = (Float) bounds[0];
				float height = (Float) bounds[1];
				if (anchor.j > target.j - width / 2.0F) {
					if (check == 255) {
						throw new IllegalStateException();
					}
					if (anchor.j < width / 2.0F + target.j) {
						if (check == 255) {
							throw new IllegalStateException();
						}
						if (anchor.y > target.y - height / 2.0F) {
							if (check == 255) {
								return;
							}
							if (anchor.y < target.y + height / 2.0F) {
								if (check == 255) {
									return;
								}
								float rightEdge = Math.abs(anchor.j - (target.j + width / 2.0F));
								float leftEdge = Math.abs(anchor.j - (target.j - width / 2.0F));
								float topEdge = Math.abs(anchor.y - (target.y + height / 2.0F));
								float bottomEdge = Math.abs(anchor.y - (target.y - height / 2.0F));
								float fadeRange = outerRange - innerRange;
								float nearestHorizontal = Math.min(rightEdge, leftEdge);
								float nearestVertical = Math.min(topEdge, bottomEdge);
								volume = Math.min(Math.min(Math.max(1.0F / fadeRange * nearestHorizontal, 0.0F), 1.0F), Math.min(Math.max(nearestVertical * (1.0F / fadeRange), 0.0F), 1.0F));
							}
						}
					}
				}
				// With zero planar offset, gains are written straight from the default angle and
				// zero pan, then it returns; this matches what calculate produces for that case.
				if (delta.j == 0.0F) {
					if (check == 255) {
						return;
					}
					if (0.0F == delta.y) {
						gains[0] = (float) (angle < 0 ? volume : volume * Math.sqrt(1.0F - pan));
						gains[1] = (float) (angle < 0 ? -volume : volume * Math.sqrt(pan));
						return;
					}
					if (check == 255) {
						return;
					}
				}
				if (-1480902761 * GameState2.cameraMode == 4) {
					float yaw = Client.currentFrame.getYaw(1225168226);
					// The labelled block lets a zero offset skip the angle maths and keep angle at
					// 8192, the same as the inner test in calculate.
					computeAngle: {
						if (0.0F == delta.j) {
							if (check == 255) {
								throw new IllegalStateException();
							}
							if (0.0F == delta.y) {
								break computeAngle;
							}
						}
						int relativeAngle = (int) (yaw * -1.0F * 2607.5945876176133) - (int) (Math.atan2(delta.j, delta.y) * 2607.5945876176133) - 4096 & 0x3fff;
						if (relativeAngle > 8192) {
							relativeAngle = 16384 - relativeAngle;
						}
						int spread;
						if (distance <= 0.0F) {
							spread = 8192;
						} else if (distance >= 4096.0F) {
							spread = 16384;
						} else {
							spread = (int) (8192.0F + 8192.0F * distance / 4096.0F);
						}
						angle = (16384 - spread >> 1) + spread * relativeAngle / 8192;
					}
					pan = 6.1035156e-05F * angle;
				} else {
					int relativeAngle = -(HostResolver.counter * -399453151) - (int) (Math.atan2(delta.j, delta.y) * 2607.5945876176133) - 4096 & 0x3fff;
					if (relativeAngle > 8192) {
						if (check == 255) {
							throw new IllegalStateException();
						}
						relativeAngle = 16384 - relativeAngle;
					}
					int spread;
					if (distance <= 0.0F) {
						spread = 8192;
					} else if (distance >= 4096.0F) {
						spread = 16384;
					} else {
						spread = (int) (8192.0F + 8192.0F * distance / 4096.0F);
					}
					angle = relativeAngle * spread / 8192 + (16384 - spread >> 1);
					pan = angle * 6.1035156e-05F;
				}
			}
			gains[0] = (float) (angle < 0 ? volume : volume * Math.sqrt(1.0F - pan));
			gains[1] = (float) (angle < 0 ? -volume : volume * Math.sqrt(pan));
			return;
		} catch (RuntimeException exception) {
			// Any runtime failure is rethrown as the result of ErrorWrapper.wrapError, tagged with
			// this method's label.
			throw ErrorWrapper.wrapError(exception, "eo.m(" + ')');
		}
	}

	/**
	 * Pops two ints from the script stack, the component id below the task id, and activates that
	 * component with a new RenderTask for the task id.
	 */
	@OriginalMember(owner = "client!eo", name = "sr", descriptor = "(Lclient!vj;I)V")
	static final void activateComponent(ScriptState state, int unused) {
		try {
			// Moves top back by two slots first, so the reads below index the popped values from
			// the new top.
			state.top -= 998270742;
			int componentId = state.ids[state.top * 1861835811];
			int taskId = state.ids[1 + 1861835811 * state.top];
			SceneController.setActiveComponent(componentId, new RenderTask(taskId, 3), null, true, -1197864094);
			return;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "eo.sr(" + ')');
		}
	}

	/**
	 * Only clears SoundBank.loadCount; the script state is not read.
	 */
	@OriginalMember(owner = "client!eo", name = "aez", descriptor = "(Lclient!vj;I)V")
	static final void resetLoadCount(ScriptState state, int unused) {
		try {
			SoundBank.loadCount = 0;
			return;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "eo.aez(" + ')');
		}
	}

	/**
	 * Pushes eight values, five ints and three strings interleaved in a fixed order, describing
	 * the Key from ExpiringCache.acquireSession.
	 */
	@OriginalMember(owner = "client!eo", name = "apy", descriptor = "(Lclient!vj;B)V")
	static final void pushKeyInfo(ScriptState state, byte check) {
		try {
			Key key = ExpiringCache.acquireSession(2004758806);
			if (null != key) {
				// With a key present and check at 5 or more, nothing is pushed at all.
				if (check >= 5) {
					return;
				}
				// Each push advances its stack counter first and writes to the slot one below the
				// new position. Readers pop in reverse, so this order (index, flags, title, value,
				// display text, raw value, order, subtitle) must not change.
				state.ids[(state.top += 499135371) * 1861835811 - 1] = key.index * 278631273;
				state.ids[(state.top += 499135371) * 1861835811 - 1] = key.flags * -1905942373;
				state.values[(state.count += 1287635885) * 801282085 - 1] = key.title;
				state.ids[(state.top += 499135371) * 1861835811 - 1] = key.getValue((byte) 20);
				state.values[(state.count += 1287635885) * 801282085 - 1] = key.getDisplayText((byte) -44);
				state.ids[(state.top += 499135371) * 1861835811 - 1] = 662572757 * key.value;
				state.ids[(state.top += 499135371) * 1861835811 - 1] = key.order * -2044940989;
				state.values[(state.count += 1287635885) * 801282085 - 1] = key.subtitle;
			} else {
				// Without a key the same eight-slot layout is pushed with placeholder values, -1
				// for the index, so the script reads a fixed shape either way.
				state.ids[(state.top += 499135371) * 1861835811 - 1] = -1;
				state.ids[(state.top += 499135371) * 1861835811 - 1] = 0;
				state.values[(state.count += 1287635885) * 801282085 - 1] = "";
				state.ids[(state.top += 499135371) * 1861835811 - 1] = 0;
				state.values[(state.count += 1287635885) * 801282085 - 1] = "";
				state.ids[(state.top += 499135371) * 1861835811 - 1] = 0;
				state.ids[(state.top += 499135371) * 1861835811 - 1] = 0;
				state.values[(state.count += 1287635885) * 801282085 - 1] = "";
			}
			return;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "eo.apy(" + ')');
		}
	}

	/**
	 * Pushes 1 when client.statusFlag is set and 0 otherwise.
	 */
	@OriginalMember(owner = "client!eo", name = "vz", descriptor = "(Lclient!vj;I)V")
	static final void pushStatusFlag(ScriptState state, int check) {
		try {
			int[] ids = state.ids;
			// top is advanced before the flag test, so the early return on a large check still
			// leaves the slot reserved, holding whatever it held before.
			int index = (state.top += 499135371) * 1861835811 - 1;
			int value;
			if (client.statusFlag) {
				if (check >= 103455585) {
					return;
				}

				value = 1;
			} else {
				value = 0;
			}

			ids[index] = value;
			return;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "eo.vz(" + ')');
		}
	}
}
