package unnamed;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Holds the owning factory so its stop flag and voice map can be read on every pass of the pump
 * loops.
 */
class PendingTaskRunner implements Runnable {

	public static SettingsRegistry settingsRegistry;
	
	VoiceObjectFactory owner;
	
	PendingTaskRunner(VoiceObjectFactory vof) {
		owner = vof;
	}
	
	/**
	 * Runs until owner.stopped turns true. Any exception ends the loop for good after it is
	 * reported and printed.
	 */
	public void run() {
		final long sleepTime = 10; 
		
		try {
			while(!owner.stopped) {
					// The map is fetched again on each pass, so runners added to the owner between
					// passes are picked up on the next one.
					HashMap<ScriptRunner, SoundStream[]> runnables 
					= owner.getVoicesMap(1845617204);
					
					Iterator<ScriptRunner> voicesId = runnables.keySet().iterator();
					
					while(voicesId.hasNext()) {
						ScriptRunner scriptRunner = voicesId.next();
						// Disabled runners are only skipped. They stay in the map and are pumped
						// again once the flag clears.
						if(!scriptRunner.disabled) {
							SoundStream[] soundStreams = runnables.get(scriptRunner);
							
							for(int i = 0; i < soundStreams.length; i++) {
								soundStreams[i].pumpAudibleTick(-455198497);
							}
						}
					}
				// Pauses between passes so the loop does not spin; sleepTime is 10 in
				// TimerControl's unit.
				TimerControl.sleep(sleepTime);
			}
		} catch (Exception indexOut) {
			ChatMessageBuffer.reportError(null, indexOut, (byte) -29);
			indexOut.printStackTrace();
		}
	}

	/**
	 * Same loop as run but executed on the caller's thread, so it blocks until stopped or until an
	 * exception occurs; only the constants passed differ.
	 */
	public void runTaskLoopSecond() {
		final long sleepTime = 10; 
		try {
			while(!owner.stopped) {
				HashMap<ScriptRunner, SoundStream[]> runnables 
						= owner.getVoicesMap(1845617204);
						
				Iterator<ScriptRunner> voicesId = runnables.keySet().iterator();
				
				while(voicesId.hasNext()) {
					ScriptRunner scriptRunner = voicesId.next();
					if(!scriptRunner.disabled) {
						SoundStream[] soundStreams = runnables.get(scriptRunner);
						
						for(int i = 0; i < soundStreams.length; i++) {
							soundStreams[i].pumpAudibleTick(-614604433);
						}
					}
				}
				TimerControl.sleep(sleepTime);
			}
		} catch (Exception indexOut) {
			ChatMessageBuffer.reportError(null, indexOut, (byte) -68);
			indexOut.printStackTrace();
		}
	}
	
	/**
	 * A third copy of the pump loop that also blocks the caller.
	 */
	public void runTaskLoopThird() {
		final long sleepTime = 10; 
		try {
			while(!owner.stopped) {
				HashMap<ScriptRunner, SoundStream[]> runnables 
						= owner.getVoicesMap(1845617204);
						
				Iterator<ScriptRunner> voicesId = runnables.keySet().iterator();
				
				while(voicesId.hasNext()) {
					ScriptRunner scriptRunner = voicesId.next();
					if(!scriptRunner.disabled) {
						SoundStream[] soundStreams = runnables.get(scriptRunner);
						
						for(int i = 0; i < soundStreams.length; i++) {
							soundStreams[i].pumpAudibleTick(492737760);
						}
					}
				}
				TimerControl.sleep(sleepTime);
			}
		} catch (Exception indexOut) {
			ChatMessageBuffer.reportError(null, indexOut, (byte) -9);
			indexOut.printStackTrace();
		}
	}
	
	
	static final void storeStringResult(ComponentState component, ClientFlags flags, ScriptState state, int i) {
		// pops the top string off the script's object stack
		String configText = (String) state.values[(state.count -= 1287635885) * 801282085];
		// When the helper returns a non-null array, the trailing marker character is stripped
		// before the string is used to pop arguments, so the string must not be empty here.
		boolean needsLanguage = ScriptArgParser.popIntArrayIfFlagged(configText, state, -257851831) != null;
		if(needsLanguage) { configText = configText.substring(0, configText.length() - 1); }
		component.scriptArgs = Comparer.popArgumentsForCall(configText, state, (byte) -114);
		component.scriptArgsSet = true;
	}

	static final void pushStaticByte(ScriptState state, int i) {
		// The size is raised first, then the value is written at the new top index.
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = ModelUtil.defaultByte;
	}

	static final void pushFeatureFlag(ScriptState state, int i) {
		// Pushes 1 when the feature is enabled and 0 otherwise.
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] 
				= ScriptExecutor.objectDefinitionLoader.featureSet.isFeatureEnabled((short) 31205) 
				? 1 : 0;
	}
	
	public static String bytesToString(byte[] bytes, int i) {	
	    // Always encodes the whole array, from offset 0 to its length.
	    return CallbackForwarder.encodeBase64(bytes, 0, bytes.length, 1875946783);
	}

	public static Viewport loadArchive(IndexedArchive archive, int i, byte extra) {
		byte[] data = archive.readFile(i, 1267713592);
		// Returns null when the archive has no data for index i, without building a Viewport.
		if(data == null) {
			return null;
		}
		return new Viewport(data);
	}

	public static char byteToChar(byte b, byte extra) {
		int val = b & 0xff;
		// A zero byte is rejected, and the exception message is its hex form, "0".
		if(val == 0) {
			throw new IllegalArgumentException("" + Integer.toString(val, 16));
		} else {
			// Bytes 128 to 159 are remapped through the table, and an empty entry becomes 63, the
			// '?' character. Other values map directly, so 0x41 gives 'A'.
			if(val >= 128 && val < 160) {
				int b2 = InterfaceRegistry.extendedChars[val - 128];
				if(b2 == 0) {
					b2 = 63;
				}				
				val = b2;
			}
			return (char) val;
		}
	}
	
	public static boolean isAsciiLetter(char c, int i) {
		// Only plain A–Z and a–z count, so digits and accented letters return false.
		if((c < 'A' || c > 'Z') && (c < 'a' || c > 'z')) {
			return false;
		} else {
			return true;
		}
	}
	
}
