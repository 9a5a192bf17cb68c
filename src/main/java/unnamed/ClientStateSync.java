/*
 * Holds a duration and a packed four-byte colour read from a packet, plus static helpers that add
 * a player's right-click menu entries, queue an error report and send a string packet. Each
 * lifecycle callback (onStart, update, onTick, onStop) runs the same steps. It sets
 * client.fadeStartCycle from client.cycle and client.fadeEndCycle from client.cycle plus
 * baseIndex. It copies the client's current alpha, red, green and blue into four other static
 * fields, then overwrites those four client channels from packedValue. Afterwards the copies hold
 * the previous colour and the client fields hold the new one.
 */
package unnamed;

public class ClientStateSync extends ComponentBase {
	public static IndexedArchive pendingSync;
	final int packedValue;
	final int baseIndex;

	/**
	 * Reads an unsigned short and then a big-endian int, in that order. The sender must use the
	 * same layout or both fields shift.
	 */
	ClientStateSync(PacketBuffer buffer) {
		super(buffer);
		this.baseIndex = buffer.readUnsignedShort(-825557291) * -1641057987;
		this.packedValue = buffer.readIntBEu(-1619771116) * 1843675377;
	}

	/**
	 * Builds an ErrorReport from the type, message, code and cause and adds it to the recent
	 * events through StackOps. Any RuntimeException on the way is rethrown wrapped with a location
	 * tag, and the byte parameter is never read.
	 */
	public static void queueError(MoveType type, String message, int code, Throwable error, byte unused) {
		try {
			StackOps.addRecentEvent(new ErrorReport(type, message, code, error), (short) 492);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "acw.z(" + ')');
		}
	}

	/**
	 * Adds the menu entries for one player, or only a label entry when labelOnly is true. The
	 * local player gets at most a cast-on-self entry. Any other player first gets a display text
	 * built from name, level and colour. That text is then used for a spell-target entry, for up
	 * to eight player options, and as the new label of one existing menu entry.
	 */
	static void sendChatMessage(Player2 player, boolean labelOnly, int guard) {
		try {
			if (Config.cameraX * -616690453 >= 406) {
				return;
			}

			String text;
			String option;
			if (player == GameContext2.localPlayer) {
				if (guard <= -1280334610) {
					throw new IllegalStateException();
				}

				// Bit 16 of the target mask is what permits casting the selected spell on oneself.
				if (client.spellSelected && (SelectionState.targetMask * -2131569097 & 16) != 0) {
					option = client.selectedSpellName + " " + TextTags.arrow + " " + ResourceRequester.colourTag(16777215, -2102299992) + LocalizedText.selfLabel
							.getText(ParamTable.sharedLayout, (short) 9317);
					ActiveSession.addMenuEntry(client.selectedSpellAction, option, Utf8Measurer.pendingLoad * 1440901199, 16, -1, 0L, 0, 0, true, false,
							player.index * -1595274121, false, -1807318626);
				}
			} else {
				String label;
				// An overlayColor of zero selects the level-style label, and -1 or any other value
				// is handled in the branches below.
				if (0 == 1399241021 * player.overlayColor) {
					if (guard <= -1280334610) {
						throw new IllegalStateException();
					}

					// When both players have an emoteId other than -1, the smaller of the two is
					// the largest allowed level gap. For example, emoteIds 10 and 15 give a limit
					// of 10, and levels 100 and 85 differ by 15, so withinRange becomes false and
					// the level is shown in white instead of a delta colour.
					boolean withinRange = true;
					if (1272343943 * GameContext2.localPlayer.emoteId != -1) {
						if (guard <= -1280334610) {
							throw new IllegalStateException();
						}

						if (-1 != player.emoteId * 1272343943) {
							int limit;
							if (GameContext2.localPlayer.emoteId * 1272343943 < player.emoteId * 1272343943) {
								if (guard <= -1280334610) {
									return;
								}

								limit = 1272343943 * GameContext2.localPlayer.emoteId;
							} else {
								limit = player.emoteId * 1272343943;
							}

							int difference = GameContext2.localPlayer.totalLevel * 1262704137 - player.totalLevel * 1262704137;
							if (difference < 0) {
								difference = -difference;
							}

							if (difference > limit) {
								if (guard <= -1280334610) {
									throw new IllegalStateException();
								}

								withinRange = false;
							}
						}
					}

					// The level prefix text depends only on whether client.context is PRIMARY.
					label = client.context == VariantType.PRIMARY ? ColorPalette.loggedInText
							.getText(ParamTable.sharedLayout, (short) 9114)
							: ColorPalette.loggedOutText.getText(ParamTable.sharedLayout, (short) 11774);
					// When totalLevel is below bodyModel, the text shows both numbers as level
					// plus the gap. For example, totalLevel 90 and bodyModel 95 give "90+5" inside
					// the parentheses.
					if (1262704137 * player.totalLevel >= -257078767 * player.bodyModel) {
						if (guard <= -1280334610) {
							return;
						}

						String fullName = player.getFullName(true, -2062905271);
						String colour;
						if (withinRange) {
							if (guard <= -1280334610) {
								return;
							}

							colour = StatInfo.getColorForDelta(player.totalLevel * 1262704137,
									GameContext2.localPlayer.totalLevel * 1262704137, -1305763818);
						} else {
							colour = ResourceRequester.colourTag(16777215, -1331905724);
						}

						text = fullName + colour + TextTags.openParen + label
								+ player.totalLevel * 1262704137 + TextTags.closeParen;
					} else {
						String fullName = player.getFullName(true, -1538802091);
						String colour;
						if (withinRange) {
							if (guard <= -1280334610) {
								throw new IllegalStateException();
							}

							colour = StatInfo.getColorForDelta(player.totalLevel * 1262704137,
									GameContext2.localPlayer.totalLevel * 1262704137, -1646562739);
						} else {
							colour = ResourceRequester.colourTag(16777215, -1260972718);
						}

						text = fullName + colour + TextTags.openParen + label
								+ player.totalLevel * 1262704137 + "+" + (-257078767 * player.bodyModel - player.totalLevel * 1262704137)
								+ TextTags.closeParen;
					}
				} else if (player.overlayColor * 1399241021 == -1) {
					text = player.getFullName(true, -243326342);
				} else {
					text = player.getFullName(true, -2008358022) + TextTags.openParen + LocalizedText.valueLabel
							.getText(ParamTable.sharedLayout, (short) 21069) + 1399241021 * player.overlayColor
							+ TextTags.closeParen;
				}

				if (client.spellSelected) {
					if (guard <= -1280334610) {
						return;
					}

					if (!labelOnly) {
						if (guard <= -1280334610) {
							throw new IllegalStateException();
						}

						// Bit 8 of the target mask allows the selected spell to target other
						// players. The player index is passed as both identifier arguments of the
						// entry.
						if (0 != (SelectionState.targetMask * -2131569097 & 8)) {
							if (guard <= -1280334610) {
								throw new IllegalStateException();
							}

							option = client.selectedSpellName + " " + TextTags.arrow + " " + ResourceRequester
									.colourTag(16777215, -1448480786) + text;
							ActiveSession.addMenuEntry(client.selectedSpellAction, option, Utf8Measurer.pendingLoad * 1440901199, 15, -1,
									player.index * -1595274121, 0, 0, true, false, player.index * -1595274121, false, -739925582);
						}
					}
				}

				if (!labelOnly) {
					// Slots are visited from 7 down to 0, and null slots add no entry.
					for (int slot = 7; slot >= 0; --slot) {
						if (guard <= -1280334610) {
							throw new IllegalStateException();
						}

						if (client.playerOptions[slot] != null) {
							int priority = 0;
							// Only the option whose text matches the attack text, in COMBAT
							// context, goes through these priority rules. The level rule sets 2000
							// first. If both players have a nonzero animationId, equal ids force
							// 2000 and different ids force 0, which overrides the level rule.
							// Otherwise a dirty player forces 2000, and if it is not dirty the
							// level rule's value stays.
							if (VariantType.COMBAT == client.context && client.playerOptions[slot].equalsIgnoreCase(ColorPalette.attackText
									.getText(ParamTable.sharedLayout, (short) 14179))) {
								if (client.deprioritizeStrongerTargets) {
									if (guard <= -1280334610) {
										throw new IllegalStateException();
									}

									if (player.totalLevel * 1262704137 > GameContext2.localPlayer.totalLevel
											* 1262704137) {
										if (guard <= -1280334610) {
											throw new IllegalStateException();
										}

										priority = 2000;
									}
								}

								boolean bothInTeams = false;
								if (0 != GameContext2.localPlayer.animationId * 1212824035) {
									if (guard <= -1280334610) {
										throw new IllegalStateException();
									}

									bothInTeams = 0 != player.animationId * 1212824035;
								}

								if (bothInTeams) {
									if (player.animationId * 1212824035 == GameContext2.localPlayer.animationId * 1212824035) {
										if (guard <= -1280334610) {
											throw new IllegalStateException();
										}

										priority = 2000;
									} else {
										priority = 0;
									}
								} else if (player.dirty) {
									priority = 2000;
								}
							} else if (client.playerOptionPriority[slot]) {
								if (guard <= -1280334610) {
									throw new IllegalStateException();
								}

								priority = 2000;
							}

							// The offset is added to the slot's base opcode. For example, base 44
							// becomes 2044.
							short opcode = (short) (client.playerOptionOpcodes[slot] + priority);
							int param;
							// A stored param of -1 means the slot has none, so the client's
							// default cursor value is used.
							if (-1 != client.playerOptionParams[slot]) {
								if (guard <= -1280334610) {
									throw new IllegalStateException();
								}

								param = client.playerOptionParams[slot];
							} else {
								param = -1892775679 * client.defaultCursor;
							}

							ActiveSession.addMenuEntry(client.playerOptions[slot], ResourceRequester
											.colourTag(16777215, -1822358366) + text, param, opcode, -1,
									player.index * -1595274121, 0, 0, true, false, player.index * -1595274121, false,
									-939162240);
						}
					}
				} else {
					// Label-only mode adds a single entry with colour tag 13421772 instead of the
					// 16777215 used above, and with empty option text.
					ActiveSession.addMenuEntry(ResourceRequester.colourTag(13421772, -1119838661) + text, "",
							-1, -1, 0, 0L, 0, 0, false, true, player.index * -1595274121, false,
							-1495945316);
				}

				if (!labelOnly) {
					// The first menu entry whose count is 23 takes this player's text as its
					// label. The break leaves any later matches unchanged.
					for (SlotRecord entry = (SlotRecord) Menu.entries.first(-943655812); null != entry; entry = (SlotRecord) Menu.entries
							.next(1367254828)) {
						if (guard <= -1280334610) {
							throw new IllegalStateException();
						}

						if (entry.count * 100471603 == 23) {
							if (guard <= -1280334610) {
								return;
							}

							entry.label = ResourceRequester.colourTag(16777215, -1882469874) + text;
							break;
						}
					}
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "acw.br(" + ')');
		}
	}

	@Override
	public void onTick() {
		client.fadeStartCycle = client.cycle * -732056349;
		client.fadeEndCycle = -1600236347 * (client.cycle + 1232727573 * baseIndex);
		ObjectRegistry.frameCounter = client.colourAlpha * 1689376669;
		ClientReset.previousRed = client.colourRed * 1909960785;
		TimedValueStore.sequenceCounter = 863245655 * client.colourGreen;
		InterpolatedGrid.pendingCount = -532056843 * client.colourBlue;
		// The read value is split by bytes from the top. For example, 0x80FF4020 gives alpha 0x80,
		// red 0xFF, green 0x40 and blue 0x20.
		client.colourAlpha = -1244660989 * (packedValue * -1705857007 >>> 24);
		client.colourRed = (-1705857007 * packedValue >>> 16 & 255) * 657637357;
		client.colourGreen = (-1705857007 * packedValue >>> 8 & 255) * 488868427;
		client.colourBlue = (packedValue * -1705857007 & 255) * 1392736807;
	}

	@Override
	public void update(int unused) {
		try {
			// Keep the current channels and unpack the new target, one byte per channel.
			client.fadeStartCycle = client.cycle * -732056349;
			client.fadeEndCycle = -1600236347 * (client.cycle + 1232727573 * baseIndex);
			// These copies must run before the four assignments below, or the previous colour is
			// lost.
			ObjectRegistry.frameCounter = client.colourAlpha * 1689376669;
			ClientReset.previousRed = client.colourRed * 1909960785;
			TimedValueStore.sequenceCounter = 863245655 * client.colourGreen;
			InterpolatedGrid.pendingCount = -532056843 * client.colourBlue;
			client.colourAlpha = -1244660989 * (packedValue * -1705857007 >>> 24);
			client.colourRed = (-1705857007 * packedValue >>> 16 & 255) * 657637357;
			client.colourGreen = (-1705857007 * packedValue >>> 8 & 255) * 488868427;
			client.colourBlue = (packedValue * -1705857007 & 255) * 1392736807;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "acw.b(" + ')');
		}
	}

	@Override
	public void onStart() {
		client.fadeStartCycle = client.cycle * -732056349;
		client.fadeEndCycle = -1600236347 * (client.cycle + 1232727573 * baseIndex);
		ObjectRegistry.frameCounter = client.colourAlpha * 1689376669;
		ClientReset.previousRed = client.colourRed * 1909960785;
		TimedValueStore.sequenceCounter = 863245655 * client.colourGreen;
		InterpolatedGrid.pendingCount = -532056843 * client.colourBlue;
		client.colourAlpha = -1244660989 * (packedValue * -1705857007 >>> 24);
		client.colourRed = (-1705857007 * packedValue >>> 16 & 255) * 657637357;
		client.colourGreen = (-1705857007 * packedValue >>> 8 & 255) * 488868427;
		client.colourBlue = (packedValue * -1705857007 & 255) * 1392736807;
	}

	@Override
	public void onStop() {
		client.fadeStartCycle = client.cycle * -732056349;
		client.fadeEndCycle = -1600236347 * (client.cycle + 1232727573 * baseIndex);
		ObjectRegistry.frameCounter = client.colourAlpha * 1689376669;
		ClientReset.previousRed = client.colourRed * 1909960785;
		TimedValueStore.sequenceCounter = 863245655 * client.colourGreen;
		InterpolatedGrid.pendingCount = -532056843 * client.colourBlue;
		client.colourAlpha = -1244660989 * (packedValue * -1705857007 >>> 24);
		client.colourRed = (-1705857007 * packedValue >>> 16 & 255) * 657637357;
		client.colourGreen = (-1705857007 * packedValue >>> 8 & 255) * 488868427;
		client.colourBlue = (packedValue * -1705857007 & 255) * 1392736807;
	}

	/**
	 * Does nothing unless gameState reads as 16. It writes a zero byte and then the text, encrypts
	 * the text region with XTEA using LoginHelper.isaacKeys, writes that region's length, and
	 * queues the packet on the client connection.
	 */
	public static void sendStringPacket(String text, int unused) {
		try {
			if (client.gameState * 1169669643 != 16) {
				return;
			}

			Packet packet = PacketFactory.createBuffer(OutgoingPacket.NAME_BYTE_REQUEST, client.connection.cipher, 2049877873);
			packet.layout.writeByte(0, 1052563266);
			// The start is taken after the leading byte, so the encryption and the length written
			// below cover only what follows it.
			int start = packet.layout.offset * -1227117707;
			packet.layout.writeString(text, 190116479);
			packet.layout.offset += 1721162251;
			packet.layout.encryptXtea(LoginHelper.isaacKeys, start, packet.layout.offset * -1227117707, 1729577601);
			packet.layout.writeLength(packet.layout.offset * -1227117707 - start, -1188375767);
			client.connection.preparePacket(packet, 1055913318);
			// Set after the packet is queued, so it changes only when gameState allowed the send.
			ScriptHelper.cachedSprites = TextureMode.MINUS_THREE;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "acw.z(" + ')');
		}
	}
}
