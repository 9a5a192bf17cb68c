package unnamed;

/**
 * A source of PCM that a SoundStream plays: it is fed packed chunks, reports its state and
 * format, converts between byte and sample counts, and is pumped while audible. VorbisDecoder
 * implements it. Several operations stand under more than one name.
 */
public interface StreamDriver {

	void requestRefill(boolean bool);

	void stop();

	ShaderProgram2 getState();

	void setCallback(Callback callback);

	void setBuffer(PacketBuffer stream);

	void close();

	PacketBuffer readBuffer(int i);

	int getAvailable();

	/**
	 * samplesToBytes and bytesToSamples convert between sample and byte counts in opposite
	 * directions.
	 */
	int samplesToBytes(int i);

	ShaderProgram2 getStatus();

	/**
	 * This overload takes the format arguments, the same parameter list as setFormat and
	 * setOutputFormat.
	 */
	void configure(int hint, SizeKind kind, PlaybackMode mode, int minChannels);

	int getEffectiveChannels();

	void setSuspended(boolean bool);

	int getSampleRateOverride();

	void setProgressListener(Callback callback);

	/**
	 * The two configure overloads differ only in parameter types, so the argument types of a call
	 * pick which runs; this one shares configureLoop's (enabled, count, start, end) list.
	 */
	void configure(boolean enabled, int count, int start, int end);

	void setMuted(boolean bool);

	void setHalted(boolean bool);

	void reset();

	void flush();

	void halt();

	ShaderProgram2 getPhase();

	ShaderProgram2 getCurrentState();

	int bytesToSamples(int i);

	void setErrorListener(Callback callback);

	void submitChunk(PacketBuffer stream);

	void feed(PacketBuffer stream);

	void dispose();

	void shutdown();

	PacketBuffer readPcm(int i);

	int getQueueSize();

	int getPendingCount();

	int convertBytes(int i);

	SizeKind getFormat();

	PlaybackMode getFlags();

	void setFormat(int hint, SizeKind kind, PlaybackMode mode, int minChannels);

	void setOutputFormat(int hint, SizeKind kind, PlaybackMode mode, int minChannels);

	int getFrameSize();

	boolean isInitialized();

	boolean isSetupComplete();

	int convertSamples(int i);

	ShaderProgram2 getStreamState();

	int toBytes(int i);

	SizeKind getSampleEncoding();

	PlaybackMode getPlaybackMode();

	boolean isReady();

	void configureLoop(boolean enabled, int count, int start, int end);

	/**
	 * Runs one decoding step.
	 */
	void pump();
}
