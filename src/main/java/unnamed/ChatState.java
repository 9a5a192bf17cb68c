package unnamed;

/**
 * Static helpers only; the constructor always throws.
 */
public class ChatState
{

	static final int MASK_63 = 63;
	static final int STEP_TWO = 2;
	static final int LIMIT_62 = 62;
	static final int SHIFT_16 = 16;
	static final int SHIFT_8 = 8;
	static final int FLAG_ONE = 1;
	public static SharedResource sharedResource;
	public static SequenceCache pendingRef;

	ChatState() throws Throwable
	{
		try
		{
			// Error is not a RuntimeException, so it skips the catch and escapes unwrapped. Every
			// construction fails.
			throw new Error();
		}
		catch (RuntimeException exception)
		{
			throw ErrorWrapper.wrapError(exception, "qd.<init>(" + ')');
		}
	}

	/**
	 * Checks if the player region is known and visible, and updates the last known region if so.
	 *
	 * @param surface  The surface used for the visibility test.
	 * @param hintCode Guard value.
	 */
	static void syncPlayerIndex(RenderSurface surface, byte hintCode)
	{
		try
		{
			// lastRegionId is compared through a different multiplier than the one used to store
			// it. Keep this line and the store below consistent.
			if (GameContext2.localPlayer.layerIndex == 143282447 * MinimapRenderer.lastRegionId)
			{
				if (hintCode <= 7)
				{
					return;
				}

			}
			else if (client.world.getScene(-1052578589) == null)
			{
				if (hintCode <= 7)
				{
					return;
				}
			}
			else
			{
				// Reached only when the region differs and the scene lookup is non-null.
				// lastRegionId updates only if the visibility test passes, so a failed test
				// repeats on the next call.
				Clock.monotonicTimeChecked((byte) 1);

				// Determine if the region is already known
				boolean regionKnown = TextEscaper.drawMinimapPreview(surface, GameContext2.localPlayer.layerIndex, 1908624907);
				if (regionKnown)
				{
					MinimapRenderer.lastRegionId = GameContext2.localPlayer.layerIndex * 437681647; // Update the last known position
				}
			}
		}
		catch (RuntimeException exception)
		{
			throw ErrorWrapper.wrapError(exception, "qd.z(" + ')');
		}
	}

	/**
	 * Looks up the popped value in the current table and advances the index by the found node's value.
	 *
	 * @param scriptState The current state of the script.
	 * @param guard       Guard value.
	 */
	static final void stepIndex(ScriptState scriptState, int guard)
	{
		try
		{
			// Pops one int key and looks it up in the table that argStack selects. The pop happens
			// even when no node is found.
			IntNode intNode = (IntNode) scriptState.renderer.handlers[scriptState.argStack[scriptState.magic * 709154445]].get(scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811]);
			// Without a match, magic is left unchanged.
			if (intNode != null)
			{
				if (guard >= Integer.MAX_VALUE)
				{
					return;
				}

				scriptState.magic += intNode.value * 1443856455; // Update magic state based on the retrieved node's value
			}

		}
		catch (RuntimeException exception)
		{
			throw ErrorWrapper.wrapError(exception, "qd.aa(" + ')');
		}
	}

	/**
	 * Handles the interface for the given script state.
	 *
	 * @param scriptState The current state of the script.
	 * @param guard       Guard value.
	 */
	static final void handleInterface(ScriptState scriptState, int guard)
	{
		try
		{
			TileCursor tileCursor;
			// secondary picks which queue's current entry is dispatched. applyViewport picks the
			// same way.
			if (scriptState.secondary)
			{
				if (guard == -1520519855)
				{
					return;
				}

				tileCursor = scriptState.secondaryQueue;
			}
			else
			{
				tileCursor = scriptState.primaryQueue;
			}

			Dispatcher2.dispatchIndexed(tileCursor.current, scriptState, (byte) 30);
		}
		catch (RuntimeException exception)
		{
			throw ErrorWrapper.wrapError(exception, "qd.kd(" + ')');
		}
	}

	/**
	 * Sends a string packet to the server.
	 *
	 * @param scriptState The current state of the script.
	 * @param unused      An unused parameter.
	 */
	static final void sendStringPacket(ScriptState scriptState, byte unused)
	{
		try
		{
			String str = (String) scriptState.values[(scriptState.count -= 1287635885) * 801282085]; // Retrieve the string from the script state
			Packet packet = PacketFactory.createBuffer(OutgoingPacket.STRING, client.connection.cipher, 2112308243);
			// The length byte is the string's char count plus one.
			packet.layout.writeByte(str.length() + 1, -221842599); // Write the length of the string
			packet.layout.writeCString2(str, -188512202); // Write the string
			client.connection.preparePacket(packet, -1549292433); // Enqueue the packet

		}
		catch (RuntimeException exception)
		{
			throw ErrorWrapper.wrapError(exception, "qd.tm(" + ')');
		}
	}

	/**
	 * Pushes a player field onto the script state's stack.
	 *
	 * @param scriptState The current state of the script.
	 * @param unused      An unused parameter.
	 */
	static final void pushPlayerField(ScriptState scriptState, int unused)
	{
		try
		{
			// Pushes one int: top grows by one step and the value lands in the new top slot.
			scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = scriptState.sceneState.count * 533200791; // Push the value onto the stack

		}
		catch (RuntimeException exception)
		{
			throw ErrorWrapper.wrapError(exception, "qd.zy(" + ')');
		}
	}

	/**
	 * Draws markers on the UI based on the current state and client data.
	 *
	 * @param cameraX      The camera's X position in the scene.
	 * @param cameraY      The camera's Y position in the scene.
	 * @param widget       The widget associated with the marker rendering.
	 * @param uiComponent  The UI component where the markers will be drawn.
	 * @param drawX        The X position for drawing on the component.
	 * @param drawY        The Y position for drawing on the component.
	 */
	static void drawMarkers(int cameraX, int cameraY, ComponentState widget, TileSpans uiComponent, int drawX, int drawY, byte zeroVal)
	{

		try
		{
			DefinitionLoader[] markers = client.hintArrows; // Array of renderer markers
			// Markers draw only when zeroVal is 4. Any other value returns at the first element.
			for (int i = 0; i < markers.length; i++)
			{
				if (zeroVal != 4)
				{
					return;
				}

				DefinitionLoader marker = markers[i]; // Get the current marker
				if (null != marker)
				{
					if (zeroVal != 4)
					{
						return;
					}
					// Kind 0 is skipped. Other kinds draw only while client.cycle % 20 is below
					// 10, so markers show for 10 frames out of every 20.
					if (0 != -1216272945 * marker.targetType && client.cycle % 20 < 10)
					{
						if (zeroVal != 4)
						{
							throw new IllegalStateException();
						}
						// Kind 1 looks up an NPC by key in npcTable. A missing entry draws
						// nothing.
						if (1 == -1216272945 * marker.targetType)
						{
							if (zeroVal != 4)
							{
								throw new IllegalStateException();
							}
							// Draw NPC marker
							CacheEntry npcChunk = (CacheEntry) client.npcTable.get(292443333 * marker.targetIndex);
							if (npcChunk != null)
							{
								Vector3 myVector = ((NpcEntity) npcChunk.value).getWorldTransform().transform;
								// Position and camera are each divided by 128 before subtracting,
								// so the offset is in whole 128-unit steps, truncated toward zero.
								// 360000 is 600 squared, matching the squared size passed for kind
								// 2.
								MinimapRenderer.drawEdgeMarker(widget, uiComponent, drawX, drawY, (int) myVector.x / 128 - cameraX / 128, (int) myVector.z / 128 - cameraY / 128, -353518895 * marker.spriteId, 360000L);
							}
						}
						if (2 == -1216272945 * marker.targetType)
						{
							if (zeroVal != 4)
							{
								throw new IllegalStateException();
							}
							// Draw marker with offset
							int hOff = marker.targetX * -887997925 / 128 - cameraX / 128;
							int vOff = marker.targetY * 1583469667 / 128 - cameraY / 128;
							// Shifting by 7 multiplies the size by 128, and it is passed squared
							// as a long.
							long innerSize = marker.range * -68001669 << 7;
							MinimapRenderer.drawEdgeMarker(widget, uiComponent, drawX, drawY, hOff, vOff, -353518895 * marker.spriteId, innerSize * innerSize);
						}
						if (10 == -1216272945 * marker.targetType)
						{
							if (zeroVal != 4)
							{
								throw new IllegalStateException();
							}
							// Kind 10 indexes client.players. The index is checked against 0 and
							// against the array length before use.
							if (marker.targetIndex * 292443333 >= 0)
							{
								if (zeroVal != 4)
								{
									return;
								}
								if (marker.targetIndex * 292443333 < client.players.length)
								{
									// Draw player marker
									Player2 player = client.players[292443333 * marker.targetIndex];
									if (null != player)
									{
										Vector3 myVector = player.getWorldTransform().transform;
										MinimapRenderer.drawEdgeMarker(widget, uiComponent, drawX, drawY, (int) myVector.x / 128 - cameraX / 128, (int) myVector.z / 128 - cameraY / 128, -353518895 * marker.spriteId, 360000L);
									}
								}
							}
						}
					}
				}
			}

		}
		catch (RuntimeException exception)
		{
			throw ErrorWrapper.wrapError(exception, "qd.v(" + ')');
		}
	}

	static final void pushZero(ScriptState scriptState, int unused)
	{
		try
		{
			scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = 0; // Push zero onto the stack

		}
		catch (RuntimeException exception)
		{
			throw ErrorWrapper.wrapError(exception, "qd.apj(" + ')');
		}
	}

	/**
	 * Invokes a listener from the current script.
	 *
	 * @param scriptState The current state of the script.
	 * @param unused      An unused parameter.
	 */
	static final void invokeCallback(ScriptState scriptState, byte unused)
	{
		try
		{
			// Pops the listener index.
			int listenerIndex = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811]; // Get the listener index
			ComponentState scriptEvent = ConfigStateLogin.getConfigEntry(listenerIndex, 1478849837); // Find the listener
			// The high 16 bits of the index select the script block. For example, 0x00030005 uses
			// block 3.
			EntityRenderer.readNodePosition(scriptEvent, ScriptHandler.scriptBlocks[listenerIndex >> 16], scriptState, -729781850); // Dispatch the listener

		}
		catch (RuntimeException exception)
		{
			throw ErrorWrapper.wrapError(exception, "qd.dm(" + ')');
		}
	}

	/**
	 * Run each game frame by OpType.syncClientState with ScriptConstants.defaultMode. Its body
	 * stands in no file (README, "Known gaps").
	 */
	static void apply(int mode, byte guard) {
		throw new IllegalStateException("ChatState.apply: its body stands in no file");
	}
}
