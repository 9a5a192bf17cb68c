/*
 * Unpacks gzip data with a raw java.util.zip Inflater. decompress and decompressBytes read the
 * uncompressed size from the last four input bytes, bound it against the input length, allocate
 * the output and hand the buffer to inflate. inflate and its four unwrapped twins check the two
 * gzip magic bytes, feed only the deflate body between the fixed header and the trailer, and fill
 * the given array. One Inflater is created lazily, shared by all calls and reset after every use,
 * so each call starts a fresh stream.
 */
package unnamed;

import java.util.zip.Inflater;

public class GzipDecompressor {
    public byte[] decompress(byte[] input, short code) {
        try {
            PacketBuffer buffer = new PacketBuffer(input);
            // The offset is set from input.length - 4, the start of the four trailing bytes where
            // gzip stores the uncompressed size, before readIntBE reads the length.
            buffer.offset = -367686435 * (input.length - 4);
            int length = buffer.readIntBE(765551632);
            // A negative or oversized length is rejected here, before any array of that size is
            // allocated.
            checkOutputLength(length, input.length);
            byte[] result = new byte[length];
            // Zero stays zero under the offset multiplier, so this rewinds to the first byte,
            // where inflate expects the magic bytes.
            buffer.offset = 0;
            this.inflate(buffer, result, 668826180);
            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "zs.m(" + ')');
        }
    }

	public void inflateChecked(PacketBuffer packet, byte[] output) {
		// Same steps as inflate without its type check or error wrapping, so any failure surfaces
		// as a bare RuntimeException.
		if (packet.buffer[packet.offset * -1227117707] == 31) {
			if (packet.buffer[packet.offset * -1227117707 + 1] == -117) {
				if (this.inflater == null) {
					// true selects nowrap mode, raw deflate with no zlib header, because the gzip
					// header and trailer are skipped by offset instead.
					this.inflater = new Inflater(true);
				}

				try {
					this.inflater.setInput(packet.buffer, -1227117707 * packet.offset + 10, packet.buffer.length - (-1227117707 * packet.offset + 10 + 8));
					this.inflater.inflate(output);
				} catch (Exception e) {
					// Resetting before rethrowing leaves the shared inflater usable for the next
					// call.
					this.inflater.reset();
					throw new RuntimeException("");
				}

				this.inflater.reset();
			} else {
				throw new RuntimeException("");
			}
		} else {
			throw new RuntimeException("");
		}
	}

	Inflater inflater;

	GzipDecompressor(int level, int inputLimit, int outputLimit) {
        this.initCodec(level, inputLimit, outputLimit);
	}

    public void inflate(PacketBuffer packet, byte[] output, int type) {
        try {
            if (packet.buffer[packet.offset * -1227117707] == 31) {
                // Once the first magic byte matches, only type 668826180 is accepted, the value
                // decompress and decompressBytes pass; any other value throws.
                if (type != 668826180) {
                    throw new IllegalStateException();
                }

                if (packet.buffer[packet.offset * -1227117707 + 1] == -117) {
                    if (this.inflater == null) {
                        if (type != 668826180) {
                            return;
                        }

                        this.inflater = new Inflater(true);
                    }

                    // skip the 10-byte gzip header and the 8-byte trailer
                    try {
                        this.inflater.setInput(packet.buffer, -1227117707 * packet.offset + 10, packet.buffer.length - (-1227117707 * packet.offset + 10 + 8));
                        // Inflater.inflate writes at most output.length bytes into output.
                        this.inflater.inflate(output);
                    } catch (Exception e) {
                        this.inflater.reset();
                        throw new RuntimeException("");
                    }

                    // Reset on success too, so the next call's setInput starts a new stream.
                    this.inflater.reset();
                } else {
                    throw new RuntimeException("");
                }
            } else {
                throw new RuntimeException("");
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "zs.b(" + ')');
        }
    }

    /**
     * Same steps as decompress without the error wrapping.
     */
    public byte[] decompressBytes(byte[] input) {
        PacketBuffer buffer = new PacketBuffer(input);
        buffer.offset = -367686435 * (input.length - 4);
        int length = buffer.readIntBE(-483278023);
        checkOutputLength(length, input.length);
        byte[] result = new byte[length];
        buffer.offset = 0;
        this.inflate(buffer, result, 668826180);
        return result;
    }

	public GzipDecompressor() {
		this.initDefaults();
	}

	/**
	 * Identical to inflateChecked.
	 */
	public void inflateBuffer(PacketBuffer packet, byte[] output) {
		if (packet.buffer[packet.offset * -1227117707] == 31) {
			if (packet.buffer[packet.offset * -1227117707 + 1] == -117) {
				if (this.inflater == null) {
					this.inflater = new Inflater(true);
				}

				try {
					this.inflater.setInput(packet.buffer, -1227117707 * packet.offset + 10, packet.buffer.length - (-1227117707 * packet.offset + 10 + 8));
					this.inflater.inflate(output);
				} catch (Exception e) {
					this.inflater.reset();
					throw new RuntimeException("");
				}

				this.inflater.reset();
			} else {
				throw new RuntimeException("");
			}
		} else {
			throw new RuntimeException("");
		}
	}

	/**
	 * Identical to inflateChecked.
	 */
	public void inflateInto(PacketBuffer packet, byte[] output) {
		if (packet.buffer[packet.offset * -1227117707] == 31) {
			if (packet.buffer[packet.offset * -1227117707 + 1] == -117) {
				if (this.inflater == null) {
					this.inflater = new Inflater(true);
				}

				try {
					this.inflater.setInput(packet.buffer, -1227117707 * packet.offset + 10, packet.buffer.length - (-1227117707 * packet.offset + 10 + 8));
					this.inflater.inflate(output);
				} catch (Exception e) {
					this.inflater.reset();
					throw new RuntimeException("");
				}

				this.inflater.reset();
			} else {
				throw new RuntimeException("");
			}
		} else {
			throw new RuntimeException("");
		}
	}

	/**
	 * Identical to inflateChecked.
	 */
	public void inflateBytes(PacketBuffer packet, byte[] output) {
		if (packet.buffer[packet.offset * -1227117707] == 31) {
			if (packet.buffer[packet.offset * -1227117707 + 1] == -117) {
				if (this.inflater == null) {
					this.inflater = new Inflater(true);
				}

				try {
					this.inflater.setInput(packet.buffer, -1227117707 * packet.offset + 10, packet.buffer.length - (-1227117707 * packet.offset + 10 + 8));
					this.inflater.inflate(output);
				} catch (Exception e) {
					this.inflater.reset();
					throw new RuntimeException("");
				}

				this.inflater.reset();
			} else {
				throw new RuntimeException("");
			}
		} else {
			throw new RuntimeException("");
		}
	}

	static final void findWidgetIndex(ScriptState context, byte flag) {
		try {
            // Both globals are read through their multipliers; index stays -1 unless a matching
            // mode is found.
            int sequence = ChatSender.sequence * -1221718957;
            int sharedValue = 1941366643 * ByteSyncBlock.sharedValue;
            int index = -1;

			// When SceneLoader.enabled is false the scan is skipped and -1 is written.
			if (SceneLoader.enabled) {
				SpriteEntry[] modes = LayoutConfig.getDisplayModes(-1220881311);

				for (int i = 0; i < modes.length; ++i) {
					SpriteEntry mode = modes[i];
					// A mode matches only when baseX equals sequence and baseY equals sharedValue,
					// and the first match wins; if flag is 1 and baseX matches, the method returns
					// without writing to the stack.
					if (sequence == mode.baseX * 1081006501) {
                        if (flag == 1) {
                            return;
                        }

						if (sharedValue == mode.baseY * -1002275993) {
                            if (flag == 1) {
                                throw new IllegalStateException();
                            }

							index = i;
							break;
						}
					}
				}
			}

			// Raises intStackSize by the same step setClientFlag subtracts and writes the index
			// one below the new top position.
			context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = index;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "zs.ahl(" + ')');
		}
	}

	private void initCodec(int level, int inputLimit, int outputLimit) {
	}

	// deflate cannot expand data by more than 1032:1; the gzip header and trailer take 18 bytes
	private static void checkOutputLength(int length, int inputLength) {
		// Example: a 118-byte input allows at most (118 - 18) * 1032 = 103200 output bytes. The
		// long arithmetic keeps large inputs from overflowing int, since 3,000,000 * 1032 exceeds
		// 2^31 - 1. Inputs shorter than 18 bytes give a negative bound, so any length is rejected.
		if (length < 0 || (long) length > (long) (inputLength - 18) * 1032L) {
			throw new RuntimeException("");
		}
	}

	private void initDefaults() {
                this.initCodec(-1, 1000000, 1000000);
    }
}
