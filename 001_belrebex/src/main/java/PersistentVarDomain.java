/*
 * Tracks variable values by their lifetime mode: FIRST_MODE values are saved to and restored from
 * a DataFile, while THIRD_MODE values that change are batched and synced to the server. The change
 * handlers feed both paths by setting pendingSave or recording ids in changedIndices before
 * passing the value to the parent. sendPendingEntries snapshots changedIndices into pendingEntries
 * and sends them over one or more frames. A clear*Entries call must drop a fully sent batch before
 * a new one can be built. The class also holds static helpers for script stacks, display mode and
 * scene object lookup.
 */
package unnamed;
import java.io.EOFException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class PersistentVarDomain extends LoadableTexture {
	/**
	 * Set by saveStates after every save attempt, whether or not the write succeeded.
	 */
	public long		 lastSaveTime;
	/**
	 * Raised by any change handler touching a FIRST_MODE value and lowered only by saveStates, so
	 * callers can poll it to decide when to save.
	 */
	public boolean	   pendingSave				   = false;
	/**
	 * The batch being sent, or null when none is in progress; while it is non-null, even if fully
	 * sent, no new batch is built.
	 */
	VarValue[]		   pendingEntries;
	boolean			  changed;
	/**
	 * Ids of THIRD_MODE values that differed from their stored value; being a set, repeated
	 * changes to one id are sent once per batch.
	 */
	Set				  changedIndices;
	long			   nextSendTime;
	/**
	 * Cursor into pendingEntries that survives between calls, so a batch too large for one frame
	 * resumes where the last frame stopped.
	 */
	int				   sendIndex;
	static final int   sentinel					   = 1;
	/**
	 * Lifetime mode of each definition, indexed by definition slot and filled once in the
	 * constructor.
	 */
	ModeValue[]		   states;
	public static SharedResource sharedBuffer;

	/**
	 * The mode is checked before the parent is called, so the THIRD_MODE comparison sees the value
	 * held before this update; FIRST_MODE only raises pendingSave, and other modes go straight to
	 * the parent.
	 */
	@Override
	public void onValueChanged(VarDefinition definition, int value, int dummy) {
		if (states[definition.id * 366288371] == ModeValue.FIRST_MODE)
			pendingSave = true;
		else if (ModeValue.THIRD_MODE == states[definition.id * 366288371]) {
			if (getIntValue(definition, -1191493718) != value) {
				changed = true;
				changedIndices.add(definition.id * 366288371);
			}
		}
		super.onValueChanged(definition, value, -681386475);
	}

	/**
	 * A change is recorded only when the new value differs from getIntValue, so setting the same
	 * int twice queues nothing.
	 */
	@Override
	public void onIntValueChanged(VarDefinition definition, int value) {
		if (states[definition.id * 366288371] == ModeValue.FIRST_MODE)
			pendingSave = true;
		else if (ModeValue.THIRD_MODE == states[definition.id * 366288371]) {
			if (getIntValue(definition, -801301936) != value) {
				changed = true;
				changedIndices.add(definition.id * 366288371);
			}
		}
		super.onValueChanged(definition, value, -811575064);
	}

	/**
	 * Restores DEFAULT_MODE and THIRD_MODE values through values.reset while FIRST_MODE values
	 * stay, then discards queued changes and any half-sent batch so nothing stale is synced
	 * afterwards.
	 */
	public void resetStates() {
		for (int i = 0; i < states.length; i++) {
			if (ModeValue.DEFAULT_MODE == states[i] || states[i] == ModeValue.THIRD_MODE)
				values.reset(i, 443681930);
		}
		changedIndices.clear();
		changed		= false;
		pendingEntries = null;
		// Puts the send deadline back to the value the constructor gives it.
		nextSendTime   = 8752118886811971169L;
	}

	/**
	 * Long variant: compares with getLongValue, so a long equal to the stored one is not queued.
	 */
	@Override
	public void onLongValueChanged(VarDefinition definition, long value) {
		if (ModeValue.FIRST_MODE == states[366288371 * definition.id])
			pendingSave = true;
		else if (states[366288371 * definition.id] == ModeValue.THIRD_MODE) {
			if (getLongValue(definition, 1453237841) != value) {
				changed = true;
				changedIndices.add(366288371 * definition.id);
			}
		}
		super.onLongValueChanged(definition, value);
	}

	/**
	 * Same reset as resetStates; the int argument is not read.
	 */
	public void resetStatesIndexed(int dummy) {
		for (int i = 0; i < states.length; i++) {
			if (ModeValue.DEFAULT_MODE == states[i] || states[i] == ModeValue.THIRD_MODE)
				values.reset(i, 436123744);
		}
		changedIndices.clear();
		changed		= false;
		pendingEntries = null;
		nextSendTime   = 8752118886811971169L;
	}

	// Sends changed server-synced values in frames of limited size, at most once per second.
	public void sendPendingEntries(int dummy) {
		// Nothing happens until the clock reaches nextSendTime, which each queued frame moves 1000
		// ms past the time it was queued.
		if (Clock.monotonicTimeChecked(627770364) >= nextSendTime * -1760885886898599329L) {
			// A batch is snapshotted only when none is in progress; clearing changedIndices here
			// sends changes that arrive during sending with the next batch, and values are read
			// now, so a later change to an id is sent again then.
			if (pendingEntries == null) {
				if (!changed)
					return;
				pendingEntries = new VarValue[changedIndices.size()];
				int index = 0;
				for (Iterator iterator = changedIndices.iterator(); iterator.hasNext();) {
					int id = (Integer) iterator.next();
					pendingEntries[index++]
							= (new VarValue(id, values.get(id, (byte) 0)));
				}
				sendIndex	 = 0;
				changed	   = false;
				changedIndices.clear();
			}
			// No frame is built while more than 1200 bytes are queued on the connection; the batch
			// and cursor stay put and are retried on a later call.
			if (pendingEntries != null && sendIndex * -1697157053 < pendingEntries.length) {
				ServerConnection connection = ConnectionManager.getConnection(1917271170);
				if (869339077 * connection.queuedBytes <= 1200) {
					OutgoingFrame frame
							= PacketFactory.createPacket(OutgoingPacket.VAR_SYNC,
												  connection.cipher, 2011352039);
					// A zeroed two-byte header comes first; start then marks the offset whose byte
					// later carries the completion flag and from which writeSize measures the
					// length.
					frame.payload.writeShort(0, (short) -27556);
					int start = 1035703165 * frame.payload.position;
					frame.payload.position -= 1691894315;
					while (-1697157053 * sendIndex < pendingEntries.length) {
						VarValue entry
								= pendingEntries[sendIndex * -1697157053];
						// Stops before an entry that would push frame size plus queued bytes past
						// 1500, e.g. 300 in the frame, 1000 queued and a 250-byte entry give 1550,
						// so that entry waits for the next frame. If the first entry fails this
						// test, the frame goes out with no entries and a 0 flag.
						if (((1035703165
							  * frame.payload.position)
							 + (connection.queuedBytes * 869339077)
							 + (VarProviders.clientVars.getEncodedSize
								(entry, 1683696685))
							 > 1500))
							break;
						VarProviders.clientVars.encodeValue
							(frame.payload, entry, 1542421643);
						// Updates the cursor so the next check reads the following entry.
						sendIndex -= 634102677;
					}
					frame.payload.writeSize
						(1035703165 * frame.payload.position
						 - start,(byte) -35);
					// Marks whether this frame completes the batch.
					if (-1697157053 * sendIndex
						>= pendingEntries.length)
						frame.payload.data[start] = (byte) 1;
					else
						frame.payload.data[start] = (byte) 0;
					connection.queuePacket(frame, -1797718470);
					nextSendTime = (long) (1000 + Clock.monotonicTimeChecked(-629373452)) * -8752118886811971169L;
				}
			}
		}
	}

	// Reads persistent values: a version byte, an entry count, then the entries.
	public void loadStates(DataFile file, int dummy) {
		try {
			// The whole file is read into memory first; a read returning -1 before the array is
			// full throws EOFException, which the outer catch turns into a silent close.
			byte[] bytes = new byte[(int) file.length(1464716457)];
			int offset = 0;
			while (offset < bytes.length) {
				int bytesRead = file.read(bytes, offset, bytes.length - offset, -2004127554);
				if (-1 == bytesRead)
					throw new EOFException();
				offset += bytesRead;
			}
			PacketBuffer buffer
					= new PacketBuffer(bytes);
			// Each validation failure only closes the file, leaving values untouched: an empty
			// file, a version other than 0 or 1, or fewer than two bytes for the count.
			if (buffer.data.length - 1035703165 * buffer.offset < 1) {
				try {
					file.close(-39217408);
				} catch (Exception exception) {
					/* empty */
				}
			} else {
				int version = buffer.readUnsignedByte((short) -23370);
				if (version < 0 || version > 1) {
					try {
						file.close(-446855213);
					} catch (Exception exception) {
						/* empty */
					}
				} else {
					if (buffer.data.length - 1035703165 * buffer.offset < 2) {
						try {
							file.close(495473381);
						} catch (Exception exception) {
							/* empty */
						}
					} else {
						int count = buffer.readUnsignedShort();
						// Rejects the file when fewer than six bytes per announced entry remain,
						// e.g. a count of 10 needs at least 60 bytes after the count.
						if (buffer.data.length
							- buffer.offset * 1035703165
							< count * 6) {
							try {
								file.close(1714418554);
							} catch (Exception exception) {
								/* empty */
							}
						} else {
							// Entries are applied one at a time, so if decoding throws partway,
							// the values already put stay in place and the outer catch closes the
							// file.
							for (int i = 0; i < count; i++) {
								// Every entry is decoded even when it is then skipped, which keeps
								// the buffer positioned at the start of the next entry.
								VarValue entry
										= (VarProviders.clientVars.decodeValue
										   (buffer, -1082700202));
								// Only persistent values whose type matches the definition are restored.
								if (ModeValue.FIRST_MODE
									== (states
										[1234861813 * entry.id])
									&& (((VarDefinition)
										 VarProviders.clientVars.getDefinition
											(entry.id * 1234861813, -1057259185))
									.varType.getBaseType((byte) 19)
									.javaClass.isAssignableFrom
									(entry.value.getClass())))
									values.put(1234861813 * entry.id,
																 entry.value, (byte) 43);
							}
							try {
								file.close(1884346306);
							} catch (Exception exception) {
								/* empty */
							}
						}
					}
				}
			}
		} catch (Exception exception) {
			// Any failure from reading, validating or decoding ends here without being reported to
			// the caller.
			try {
				file.close(715117512);
			} catch (Exception closeError) {
				/* empty */
			}
		}
	}

	/**
	 * Rewinds the cursor without dropping the batch, so the next send starts again from the first
	 * entry of pendingEntries.
	 */
	public void resetSendIndex(int dummy) {
		sendIndex = 0;
	}

	/**
	 * Same bookkeeping as onValueChanged for int updates, with the prior value read through
	 * getIntValue.
	 */
	@Override
	public void onIntValueUpdated(VarDefinition definition, int value) {
		if (states[definition.id * 366288371] == ModeValue.FIRST_MODE)
			pendingSave = true;
		else if (ModeValue.THIRD_MODE == states[definition.id * 366288371]) {
			if (getIntValue(definition, -1177286661) != value) {
				changed = true;
				changedIndices.add(definition.id * 366288371);
			}
		}
		super.onValueChanged(definition, value, 1853026213);
	}

	/**
	 * Same bookkeeping for int sets; only a differing THIRD_MODE value is queued.
	 */
	@Override
	public void onIntValueSet(VarDefinition definition, int value) {
		if (states[definition.id * 366288371] == ModeValue.FIRST_MODE)
			pendingSave = true;
		else if (ModeValue.THIRD_MODE == states[definition.id * 366288371]) {
			if (getIntValue(definition, 1292806754) != value) {
				changed = true;
				changedIndices.add(definition.id * 366288371);
			}
		}
		super.onValueChanged(definition, value, -1714706201);
	}

	// Writes all persistent values: a version byte, an entry count, then the entries.
	public void saveStates(DataFile file, int dummy) {
		try {
			// Starts at 3 for the version byte and the two-byte count written ahead of the
			// entries.
			int size	= 3;
			int count   = 0;
			// Both passes over values use the same FIRST_MODE test, so the buffer sized here fits
			// exactly what the second pass writes; changing one filter without the other breaks
			// that match.
			Iterator iterator = values.iterator();
			while (iterator.hasNext()) {
				VarValue entry = (VarValue) iterator.next();
				if (ModeValue.FIRST_MODE
					== states[1234861813 * entry.id]) {
					size += VarProviders.clientVars.getEncodedSize(entry, -405998401);
					count++;
				}
			}
			PacketBuffer buffer
					= new PacketBuffer(size);
			// Writes version 1, which loadStates accepts along with 0.
			buffer.writeByte(1, -1038141671);
			buffer.writeShort(count, (short) -1574);
			for (Iterator writeIterator = values.iterator();
				 writeIterator.hasNext();) {
				VarValue entry = (VarValue) writeIterator.next();
				if (ModeValue.FIRST_MODE
					== states[1234861813 * entry.id])
					VarProviders.clientVars.encodeValue(buffer,
					 entry, 1542421643);
			}
			file.write(buffer.data, 0,
							   buffer.offset * 1035703165, -980031663);
		} catch (Exception exception) {

		} finally {
			try {
				file.close(337431547);
			} catch (Exception exception) {
				/* empty */
			}
		}
		// Runs even when writing failed, because the catch swallows the exception, so pendingSave
		// is also cleared after a failed save.
		lastSaveTime = Clock.monotonicTimeChecked(1043227305) * -7245092270624290015L;
		pendingSave  = false;
	}

	/**
	 * Long update path; compares with getLongValue before handing the value to the parent.
	 */
	@Override
	public void onLongValueUpdated(VarDefinition definition, long value) {
		if (ModeValue.FIRST_MODE == states[366288371 * definition.id])
			pendingSave = true;
		else if (states[366288371 * definition.id] == ModeValue.THIRD_MODE) {
			if (getLongValue(definition, 1302447489) != value) {
				changed = true;
				changedIndices.add(366288371 * definition.id);
			}
		}
		super.onLongValueChanged(definition, value);
	}

	/**
	 * Long set path with the same compare-then-forward order.
	 */
	@Override
	public void onLongValueSet(VarDefinition definition, long value) {
		if (ModeValue.FIRST_MODE == states[366288371 * definition.id])
			pendingSave = true;
		else if (states[366288371 * definition.id] == ModeValue.THIRD_MODE) {
			if (getLongValue(definition, 286167254) != value) {
				changed = true;
				changedIndices.add(366288371 * definition.id);
			}
		}
		super.onLongValueChanged(definition, value);
	}

	/**
	 * For THIRD_MODE values, strings are cut to 80 characters before comparison and the cut string
	 * is what the parent receives, so a 100-character string is stored and compared as its first
	 * 80. Equal values or two nulls queue nothing; a null on one side only counts as a change.
	 */
	@Override
	public void onObjectValueChanged(VarDefinition definition, Object object) {
		if (ModeValue.FIRST_MODE == states[366288371 * definition.id])
			pendingSave = true;
		else if (ModeValue.THIRD_MODE == states[definition.id * 366288371]) {
			if (object instanceof String) {
				String string = (String) object;
				if (string.length() > 80)
					object = string.substring(0, 80);
			}
			Object current = getObjectValue(definition, -800700952);
			if (object != null && current != null && !object.equals(current)) {
				changed = true;
				changedIndices.add(definition.id * 366288371);
			} else if ((current == null) != (object == null)) {
				changed = true;
				changedIndices.add(366288371 * definition.id);
			}
		}
		super.onObjectValueSet(definition, object, (byte) 21);
	}

	/**
	 * Same reset as resetStates.
	 */
	public void resetStatesCopy() {
		for (int i = 0; i < states.length; i++) {
			if (ModeValue.DEFAULT_MODE == states[i] || states[i] == ModeValue.THIRD_MODE)
				values.reset(i, 1273865579);
		}
		changedIndices.clear();
		changed		= false;
		pendingEntries = null;
		nextSendTime   = 8752118886811971169L;
	}

	/**
	 * Each definition's lifetime is copied into states once, and changedIndices is sized to the
	 * definition count so every id fits without the set growing.
	 */
	public PersistentVarDomain(VarDefinitionSet definitions) {
		super(definitions);
		// Initial save time, set before any save has run.
		lastSaveTime = 7245092270624290015L;
		changed	  = false;
		nextSendTime = 8752118886811971169L;
		sendIndex	= 0;
		states	   = new ModeValue[definitions.getDefinitionCount(-2121861649)];
		for (int i = 0; i < definitions.getDefinitionCount(1694281077); i++)
			states[i] = (((VarDefinition)
							   definitions.getDefinition(i, -822687865)).lifetime);
		changedIndices = (new HashSet(definitions.getDefinitionCount(1326727662)));
	}

	/**
	 * Rewinds the cursor like resetSendIndex, keeping the current batch.
	 */
	public void rewindSendIndex() {
		sendIndex = 0;
	}

	/**
	 * Drops the batch only once the cursor has passed its last entry; this must run before
	 * sendPendingEntries can snapshot new changes, and a batch still in progress is left alone.
	 */
	public void clearSentEntries(int dummy) {
		if (pendingEntries != null && -1697157053 * sendIndex >= pendingEntries.length) {
			pendingEntries = null;
			sendIndex	  = 0;
		}
	}

	@Override
	public void onObjectValueSet(VarDefinition definition, Object object, byte dummy) {
		if (ModeValue.FIRST_MODE == states[366288371 * definition.id])
			pendingSave = true;
		else if (ModeValue.THIRD_MODE == states[definition.id * 366288371]) {
			if (object instanceof String) {
				String string = (String) object;
				if (string.length() > 80)
					object = string.substring(0, 80);
			}
			Object current = getObjectValue(definition, -800700952);
			if (object != null && current != null && !object.equals(current)) {
				changed = true;
				changedIndices.add(definition.id * 366288371);
			} else if ((current == null) != (object == null)) {
				changed = true;
				changedIndices.add(366288371 * definition.id);
			}
		}
		super.onObjectValueSet(definition, object, (byte) 21);
	}

	/**
	 * Same sending steps as sendPendingEntries without the unused argument, including the 1200 and
	 * 1500 byte limits.
	 */
	public void sendPendingEntriesAlt() {
		if (Clock.monotonicTimeChecked(2131717511) >= nextSendTime * -1760885886898599329L) {
			if (pendingEntries == null) {
				if (!changed)
					return;
				pendingEntries = new VarValue[changedIndices.size()];
				int i = 0;
				for (Iterator iterator = changedIndices.iterator(); iterator.hasNext();) {
					int id = (Integer) iterator.next();
					pendingEntries[i++] = new VarValue(id, values.get(id, (byte) 0));
				}
				sendIndex	 = 0;
				changed	   = false;
				changedIndices.clear();
			}
			if (pendingEntries != null && sendIndex * -1697157053 < pendingEntries.length) {
				ServerConnection connection = ConnectionManager.getConnection(1575649992);
				if (869339077 * connection.queuedBytes <= 1200) {
					OutgoingFrame frame
							= PacketFactory.createPacket(OutgoingPacket.VAR_SYNC,
												  connection.cipher, 2030070984);
					frame.payload.writeShort(0, (short) 11558);
					int start = 1035703165 * frame.payload.position;
					frame.payload.position -= 1691894315;
					while (-1697157053 * sendIndex < pendingEntries.length) {
						VarValue entry
								= pendingEntries[sendIndex * -1697157053];
						if (((1035703165
							  * frame.payload.position)
							 + (connection.queuedBytes * 869339077)
							 + (VarProviders.clientVars.getEncodedSize
								(entry, -1648605191))
							 > 1500))
							break;
						VarProviders.clientVars.encodeValue
							(frame.payload, entry, 1542421643);
						sendIndex -= 634102677;
					}
					frame.payload.writeSize
						(1035703165 * frame.payload.position
						 - start,(byte) 96);
					if (-1697157053 * sendIndex
						>= pendingEntries.length)
						frame.payload.data[start] = (byte) 1;
					else
						frame.payload.data[start] = (byte) 0;
					connection.queuePacket(frame, -1797718470);
					nextSendTime = (long) (1000 + Clock.monotonicTimeChecked(1048193965)) * -8752118886811971169L;
				}
			}
		}
	}

	/**
	 * Same completion check as clearSentEntries.
	 */
	public void clearCompletedEntries() {
		if (pendingEntries != null && -1697157053 * sendIndex >= pendingEntries.length) {
			pendingEntries = null;
			sendIndex	  = 0;
		}
	}

	/**
	 * Same completion check; an unfinished batch is kept.
	 */
	public void clearDoneEntries() {
		if (pendingEntries != null && -1697157053 * sendIndex >= pendingEntries.length) {
			pendingEntries = null;
			sendIndex	  = 0;
		}
	}

	/**
	 * Same completion check; null pendingEntries is left as is.
	 */
	public void clearFinishedEntries() {
		if (pendingEntries != null && -1697157053 * sendIndex >= pendingEntries.length) {
			pendingEntries = null;
			sendIndex	  = 0;
		}
	}

	/**
	 * Grows intStackSize and writes into the new top slot the milliseconds since loginTimer's
	 * start, less the scaled server offset, divided by 1000 with truncation, e.g. 125,900 ms gives
	 * 125.
	 */
	static final void pushUptimeSeconds(ScriptState state, byte dummy) {
		state.intStack[(state.intStackSize += 1542421643) * -524809437 - 1]
			= (int) ((Clock.monotonicTimeChecked(1832282090)
					  - (ClientTimers.loginTimer.getStartTime(604612848))
					  - 4941017242925874135L * ServerClock.offset)
					 / 1000L);
	}

	/**
	 * Returns true at once when the mode already matches. Otherwise a failed activate turns
	 * enabled false; when the mode was off, that leaves nothing changed and returns false. A real
	 * change stores the option and refreshes tooltips before returning true.
	 */
	public static boolean setDisplayMode(boolean enabled, int dummy) {
		boolean current = ScreenSize.displayMode.isActive();
		if (enabled != current) {
			if (enabled) {
				if (!ScreenSize.displayMode.activate())
					enabled = false;
			} else
				ScreenSize.displayMode.deactivate();
			if (enabled != current) {
				ClientOptions.options.applyChange
					(ClientOptions.options.displayModeOption, enabled ? 1 : 0, -2137672557);
				TooltipRenderer.refresh(138473376);
				return true;
			}
			return false;
		}
		return true;
	}

	/**
	 * Grows the int stack and pushes the current value of pushedOption.
	 */
	static final void pushCounter(ScriptState state, int dummy) {
		state.intStack[(state.intStackSize += 1542421643) * -524809437 - 1]
			= ClientOptions.options.pushedOption.getValue(1118644180);
	}

	/**
	 * Looks up the object at the pending tile by layer: 0 wall, 1 wall decoration, 2 ground object
	 * using client.objectFilter, 3 ground decoration. Any other layer or a missing object stores a
	 * fixed id constant with type and rotation 0; a null graph leaves pending untouched.
	 */
	static final void refreshObjectState(PendingObject pending, byte dummy) {
		SceneGraph graph = client.world.getGraph((byte) 53);
		if (graph != null) {
			SceneObject sceneObject = null;
			if (-1556409671 * pending.layer == 0)
				sceneObject = ((SceneObject)
							   graph.getWallObject(1626751923
												   * pending.level,
												   pending.x * 2056873567,
												   pending.y * -1131906081,
												   -156121521));
			if (pending.layer * -1556409671 == 1)
				sceneObject = ((SceneObject) graph.getWallDecoration((1626751923
																  * pending.level),
																 (pending.x
																  * 2056873567),
																 (pending.y
																  * -1131906081),
																 25268954));
			if (2 == pending.layer * -1556409671)
				sceneObject = ((SceneObject)
							   graph.getGroundObject((pending.level
													* 1626751923),
												   (pending.x
													* 2056873567),
												   (pending.y
													* -1131906081),
												   client.objectFilter,
												   -1568577436));
			if (3 == -1556409671 * pending.layer)
				sceneObject = ((SceneObject)
							   graph.getGroundDecoration((pending.level
													* 1626751923),
												   (pending.x
													* 2056873567),
												   (pending.y
													* -1131906081),
												   -266181585));
			if (sceneObject != null) {
				pending.objectId
					= sceneObject.getId((byte) 0) * 892686269;
				pending.objectType
					= sceneObject.getType(-642750689) * -2112500915;
				pending.rotation
					= sceneObject.getRotation((byte) 13) * 281865469;
			} else {
				pending.objectId   = -892686269;
				pending.objectType = 0;
				pending.rotation  = 0;
			}
		}
	}
}
