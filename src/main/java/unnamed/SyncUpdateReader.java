/*
 * Applies camera state updates read from a packet buffer and keeps a counter that wraps.
 * readUpdate and readFullUpdate parse the same layout. A flag byte picks the toggle group (bit 0),
 * a controller type (bit 3), a mover type (bit 4), a 16-bit mask of optional fields (bit 7),
 * controller input (bit 5) and widget data (bit 6). Fields appear only when their bit is set, so
 * reads must keep this exact order. Both methods end by checking that the bytes consumed equal the
 * stated length.
 */
package unnamed;

public class SyncUpdateReader extends Camera2 {
	/**
	 * Kept scaled. The cycle methods subtract a constant and compare the product with 126.
	 */
	int cycle;

	public SyncUpdateReader(ContextState context) {
		super(ControlType.OP_ZERO, context);
		this.cycle = 0;
	}

	/**
	 * Steps the counter and puts it back to zero when its read value reaches 126, then returns the
	 * read value. tick does the same without wrapping exceptions.
	 */
	public int advanceCycle(int unused) {
		try {
			this.cycle -= 1251143955;
			if (this.cycle * -1940029723 == 126) {
				this.cycle = 0;
			}

			return this.cycle * -1940029723;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "acx.fk(" + ')');
		}
	}

	public int tick() {
		this.cycle -= 1251143955;
		if (this.cycle * -1940029723 == 126) {
			this.cycle = 0;
		}

		return this.cycle * -1940029723;
	}

	/**
	 * Same parsing as readUpdate, but any RuntimeException is rethrown wrapped with a location
	 * tag.
	 */
	public void readFullUpdate(PacketBuffer buffer, int length, byte guard) {
		try {
			// Offset before the flag byte, used at the end to measure how many bytes this update
			// consumed.
			int start = buffer.offset * -1227117707;
			int flags = buffer.readUnsignedByte((byte) 37);
			this.setToggleState(UpdateTask.findGroup(flags & 1, 494333552), -1203637230);
			if ((flags & 8) != 0) {
				if (guard == 0) {
					return;
				}

				// The controller is rebuilt only when the type changes. A GenericLoadException is
				// printed and parsing goes on with the next field.
				CameraType cameraType = ExpiryComparator.cameraTypeFor(buffer.readUnsignedByte((byte) 31), -1260661250);
				if (this.controllerType != cameraType) {
					try {
						this.createController(cameraType, true, 2078479039);
					} catch (GenericLoadException e) {
						e.printStackTrace();
					}
				}
			}

			if (0 != (flags & 16)) {
				if (guard == 0) {
					throw new IllegalStateException();
				}

				// Same rule for the mover: rebuilt only on a type change, and load failures are
				// printed.
				RenderMode2 styleType = LinkableNode.getByValue(buffer.readUnsignedByte((byte) 116), -1199307275);
				if (this.moverType != styleType) {
					if (guard == 0) {
						return;
					}

					try {
						this.createMover(styleType, true, (short) 13485);
					} catch (GenericLoadException e) {
						e.printStackTrace();
					}
				}
			}

			// Each mask bit is chosen by an OpcodeKind id. Fields are read from KIND_0 to KIND_14,
			// so the sender must write them in that order.
			if (1 == (flags >> 7 & 1)) {
				int mask = buffer.readUnsignedShort(-1761053455);
				if (1 == (mask >> -693123719 * OpcodeKind.KIND_0.id & 1)) {
					if (guard == 0) {
						throw new IllegalStateException();
					}

					this.position.readVector(buffer);
				}

				if (1 == (mask >> -693123719 * OpcodeKind.KIND_1.id & 1)) {
					if (guard == 0) {
						throw new IllegalStateException();
					}

					this.offset.readVector(buffer);
				}

				if (1 == (mask >> -693123719 * OpcodeKind.KIND_2.id & 1)) {
					if (guard == 0) {
						return;
					}

					this.lowerLimit.readVector(buffer);
				}

				if (1 == (mask >> -693123719 * OpcodeKind.KIND_3.id & 1)) {
					if (guard == 0) {
						throw new IllegalStateException();
					}

					this.minBound.readVector(buffer);
				}

				if (1 == (mask >> OpcodeKind.KIND_4.id * -693123719 & 1)) {
					// Two floats are read, first the near value and then the far value.
					float min = buffer.readFloat2((byte) 81);
					float max = buffer.readFloat2((byte) 63);
					this.nearClip = min;
					this.farClip = max;
				}

				if (1 == (mask >> -693123719 * OpcodeKind.KIND_5.id & 1)) {
					float min = buffer.readFloat2((byte) 98);
					float max = buffer.readFloat2((byte) 40);
					this.viewAngleX = min;
					this.viewAngleY = max;
				}

				if (1 == (mask >> OpcodeKind.KIND_6.id * -693123719 & 1)) {
					this.projectionKind = ElementHitBox.byId(buffer.readUnsignedByte((byte) 43), (byte) -1);
				}

				if (1 == (mask >> -693123719 * OpcodeKind.KIND_7.id & 1)) {
					if (guard == 0) {
						return;
					}

					// A three-byte value is stored, and the following byte is read and discarded
					// to keep the offset in step.
					this.projectionMode = buffer.readMedium((short) -28861) * -400168877;
					buffer.readUnsignedByte((byte) 44);
				}

				if (1 == (mask >> OpcodeKind.KIND_8.id * -693123719 & 1)) {
					if (guard == 0) {
						return;
					}

					// Bit 1 sets invertedX and bit 2 sets invertedY; other bits are ignored.
					int invertFlags = buffer.readUnsignedByte((byte) 75);
					this.invertedX = (invertFlags & 1) == 1;
					this.invertedY = (invertFlags & 2) == 2;
				}

				if (1 == (mask >> -693123719 * OpcodeKind.KIND_9.id & 1)) {
					if (guard == 0) {
						throw new IllegalStateException();
					}

					// Each entry is a present byte and a listener id. When present is nonzero, a
					// pool id follows. The listener with that id then reads its state from the
					// buffer, or a new listener is created from the buffer and added if none
					// matches. A zero present byte releases the listener with that id. For
					// example, entries (1,4,p) and (0,7) update or add listener 4 and release 7.
					int count = buffer.readUnsignedByte((byte) 84);

					for (int index = 0; index < count; ++index) {
						int present = buffer.readUnsignedByte((byte) 11);
						int listenerId = buffer.readUnsignedByte((byte) 5);
						if (present != 0) {
							MiscUtil miscUtil = FrameScheduler.findPoolById(buffer.readUnsignedByte((byte) 82),
									2142529301);
							boolean missing = true;

							for (Listener listener : (Iterable<Listener>) effects) {
								if (listenerId == listener.id * -236885675) {
									listener.readState(buffer, (byte) 3);
									missing = false;
									break;
								}
							}

							if (missing) {
								if (guard == 0) {
									return;
								}

								this.addEffect(Listener.create(listenerId, miscUtil, buffer), (short) 5870);
							}
						} else {
							this.releaseEffectChecked(listenerId, (byte) -113);
						}
					}
				}

				if (1 == (mask >> -693123719 * OpcodeKind.KIND_10.id & 1)) {
					if (guard == 0) {
						throw new IllegalStateException();
					}

					this.stepIndex = buffer.readUnsignedShort(948459498) * -1952278733;
					this.blend = buffer.readFloat2((byte) 94);
				}

				if (1 == (mask >> -693123719 * OpcodeKind.KIND_11.id & 1)) {
					this.mode = SoundStream.fromId(buffer.readUnsignedByte((byte) 54),
							-1460177292);
				}

				if (1 == (mask >> OpcodeKind.KIND_12.id * -693123719 & 1)) {
					if (guard == 0) {
						throw new IllegalStateException();
					}

					this.rateVector.readVector(buffer);
					this.tiltVector.readVector(buffer);
					this.rateScalar = buffer.readFloat2((byte) 56);
					this.tiltRate = buffer.readFloat2((byte) 18);
				}

				if (1 == (mask >> OpcodeKind.KIND_13.id * -693123719 & 1)) {
					// This float is consumed but not stored.
					buffer.readFloat2((byte) 16);
				}

				if (1 == (mask >> OpcodeKind.KIND_14.id * -693123719 & 1)) {
					if (guard == 0) {
						return;
					}

					this.zoomSpeed = buffer.readFloat2((byte) 77);
				}
			}

			// The controller and widget data are read only when those objects exist. A set bit
			// with no object leaves its bytes unread, and the length check below then fails.
			if (controller != null) {
				if (guard == 0) {
					return;
				}

				if (1 == (flags >> 5 & 1)) {
					controller.applyInput(buffer, 367949997);
				}
			}

			if (null != widgetUpdater) {
				if (guard == 0) {
					return;
				}

				if ((flags >> 6 & 1) == 1) {
					if (guard == 0) {
						throw new IllegalStateException();
					}

					widgetUpdater.readData(buffer, (byte) 5);
				}
			}

			// The message gives the bytes consumed and then the expected length, for example
			// "12,10".
			if (length != buffer.offset * -1227117707 - start) {
				if (guard == 0) {
					throw new IllegalStateException();
				}

				throw new RuntimeException(-1227117707 * buffer.offset - start + "," + length);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "acx.fq(" + ')');
		}
	}

	/**
	 * Same layout as readFullUpdate, without the guard byte and without wrapping exceptions. Any
	 * change to the wire format must be made in both.
	 */
	public void readUpdate(PacketBuffer buffer, int length) {
		int start = buffer.offset * -1227117707;
		int flags = buffer.readUnsignedByte((byte) 62);
		this.setToggleState(UpdateTask.findGroup(flags & 1, -1244799351), -1203637230);
		if ((flags & 8) != 0) {
			CameraType cameraType = ExpiryComparator.cameraTypeFor(buffer.readUnsignedByte((byte) 113), -1371006270);
			if (this.controllerType != cameraType) {
				try {
					this.createController(cameraType, true, 2140462230);
				} catch (GenericLoadException e) {
					e.printStackTrace();
				}
			}
		}

		if (0 != (flags & 16)) {
			RenderMode2 styleType = LinkableNode.getByValue(buffer.readUnsignedByte((byte) 112),
					-805005403);
			if (this.moverType != styleType) {
				try {
					this.createMover(styleType, true, (short) -9437);
				} catch (GenericLoadException e) {
					e.printStackTrace();
				}
			}
		}

		if (1 == (flags >> 7 & 1)) {
			int mask = buffer.readUnsignedShort(701469391);
			if (1 == (mask >> -693123719 * OpcodeKind.KIND_0.id & 1)) {
				this.position.readVector(buffer);
			}

			if (1 == (mask >> -693123719 * OpcodeKind.KIND_1.id & 1)) {
				this.offset.readVector(buffer);
			}

			if (1 == (mask >> -693123719 * OpcodeKind.KIND_2.id & 1)) {
				this.lowerLimit.readVector(buffer);
			}

			if (1 == (mask >> -693123719 * OpcodeKind.KIND_3.id & 1)) {
				this.minBound.readVector(buffer);
			}

			if (1 == (mask >> OpcodeKind.KIND_4.id * -693123719 & 1)) {
				float min = buffer.readFloat2((byte) 58);
				float max = buffer.readFloat2((byte) 83);
				this.nearClip = min;
				this.farClip = max;
			}

			if (1 == (mask >> -693123719 * OpcodeKind.KIND_5.id & 1)) {
				float min = buffer.readFloat2((byte) 25);
				float max = buffer.readFloat2((byte) 28);
				this.viewAngleX = min;
				this.viewAngleY = max;
			}

			if (1 == (mask >> OpcodeKind.KIND_6.id * -693123719 & 1)) {
				this.projectionKind = ElementHitBox.byId(buffer.readUnsignedByte((byte) 37), (byte) -1);
			}

			if (1 == (mask >> -693123719 * OpcodeKind.KIND_7.id & 1)) {
				this.projectionMode = buffer.readMedium((short) -1687) * -400168877;
				// Discarded to keep the offset aligned with the sender's layout.
				buffer.readUnsignedByte((byte) 99);
			}

			if (1 == (mask >> OpcodeKind.KIND_8.id * -693123719 & 1)) {
				int invertFlags = buffer.readUnsignedByte((byte) 118);
				this.invertedX = (invertFlags & 1) == 1;
				this.invertedY = (invertFlags & 2) == 2;
			}

			if (1 == (mask >> -693123719 * OpcodeKind.KIND_9.id & 1)) {
				int count = buffer.readUnsignedByte((byte) 44);

				for (int index = 0; index < count; ++index) {
					int present = buffer.readUnsignedByte((byte) 51);
					int listenerId = buffer.readUnsignedByte((byte) 40);
					if (present != 0) {
						MiscUtil miscUtil = FrameScheduler.findPoolById(buffer.readUnsignedByte((byte) 31),
								2117419617);
						boolean missing = true;

						// Updates a listener in place when its id is already present. Otherwise
						// one is created and added, so ids do not repeat in the list.
						for (Listener listener : (Iterable<Listener>) effects) {
							if (listenerId == listener.id * -236885675) {
								listener.readState(buffer, (byte) 3);
								missing = false;
								break;
							}
						}

						if (missing) {
							this.addEffect(Listener.create(listenerId, miscUtil, buffer), (short) 8191);
						}
					} else {
						this.releaseEffectChecked(listenerId, (byte) -112);
					}
				}
			}

			if (1 == (mask >> -693123719 * OpcodeKind.KIND_10.id & 1)) {
				this.stepIndex = buffer.readUnsignedShort(1459677782) * -1952278733;
				this.blend = buffer.readFloat2((byte) 126);
			}

			if (1 == (mask >> -693123719 * OpcodeKind.KIND_11.id & 1)) {
				this.mode = SoundStream.fromId(buffer.readUnsignedByte((byte) 106),
						-89676795);
			}

			if (1 == (mask >> OpcodeKind.KIND_12.id * -693123719 & 1)) {
				this.rateVector.readVector(buffer);
				this.tiltVector.readVector(buffer);
				this.rateScalar = buffer.readFloat2((byte) 47);
				this.tiltRate = buffer.readFloat2((byte) 90);
			}

			if (1 == (mask >> OpcodeKind.KIND_13.id * -693123719 & 1)) {
				// Consumed only to advance past the field.
				buffer.readFloat2((byte) 52);
			}

			if (1 == (mask >> OpcodeKind.KIND_14.id * -693123719 & 1)) {
				this.zoomSpeed = buffer.readFloat2((byte) 81);
			}
		}

		if (this.controller != null && (flags >> 5 & 1) == 1) {
			this.controller.applyInput(buffer, 223879481);
		}

		if (null != this.widgetUpdater && (flags >> 6 & 1) == 1) {
			this.widgetUpdater.readData(buffer, (byte) 85);
		}

		// A mismatch means a flag, mask bit or field size disagrees with the sender, so the update
		// is rejected with consumed and expected counts.
		if (length != buffer.offset * -1227117707 - start) {
			throw new RuntimeException(
					-1227117707 * buffer.offset - start + "," + length);
		}
	}
}
