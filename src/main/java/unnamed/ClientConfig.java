package unnamed;
public class ClientConfig extends AbstractBuffer {
	public Stepper hardwareSetting;
	RangeInfo rangeInfo;
	public static final int initialWidth = 245;
	public static final int initialHeight = 500;
	VariantType connectionState;
	public SafeModeSetting safeModeSetting;
	public SimpleToggleSetting soundModeSetting;
	public AvailState rendererSetting;
	public AvailState rendererSettingAlt;
	ToolkitLevelSetting brightnessSetting;
	public PacketSender antiAliasSetting;
	public SceneDetailSetting sceneDetailSetting;
	public ConfigStateLevels flickerSetting;
	public UnitState chatEffectSetting;
	public LevelState volumeSettingC;
	public Toggle detailSetting;
	public SlotState stereoSetting;
	public ConfigStateLogin animationSetting;
	public ModeSetting waterSetting;
	public ModeStateA shadowSetting;
	public ToggleState fogSetting;
	public ModeStateC lightingSetting;
	public CountState particleSetting;
	/**
	 * Highest version the loaders accept and the one encode writes. The literal 34 in loadConfig,
	 * decode, encode and encodeDefault has to match it.
	 */
	static final int latestVersion = 34;
	public BasicToggleSetting colourDepthSetting;
	public DrawDistanceSetting drawDistanceSettingAlt;
	/**
	 * Saved versions below this value are read by the legacy loader. The literal 23 in loadConfig
	 * and decode has to match it.
	 */
	static final int legacyVersionLimit = 23;
	public ToolkitModeSetting cpuUsageSetting;
	public ToolkitToggleSetting skyboxSetting;
	public TerrainSetting terrainSetting;
	public ObjectFactory idleAnimationSetting;
	public ModeStateF bloomSetting;
	public ModeStateD screenSizeSettingAlt;
	public FlagState groundDecorSetting;
	public DisplayModeSetting displayModeSetting;
	public ModeStateD screenSizeSetting;
	public ScaledCounter groundBlendSetting;
	public ModeState orthographicSetting;
	public LevelState volumeSettingE;
	public LevelState volumeSettingB;
	public ModeStateB roofSetting;
	public ModeStateE presetSetting;
	FloorState cursorSetting;
	public LevelState volumeSettingA;
	public BuildAreaSetting buildAreaSetting;
	public LevelState volumeSettingD;
	public DisplayModeSetting displayModeSettingAlt;
	public TextureSetting textureSetting;
	public DrawDistanceSetting drawDistanceSetting;
	/**
	 * Capacity of the buffers that encode and encodeDefault allocate. Each writes 42 bytes: one
	 * version byte and 41 setting bytes.
	 */
	static final int bufferSize = 44;

	public RangeInfo getHardwareInfo() {
		return rangeInfo;
	}

	public ClientConfig(PacketBuffer buffer,
			VariantType connectionState,
			int maxPixelDensity) {
		this.connectionState = connectionState;
		// The heap limit in MB and the processor count come first. The flags are true when the
		// architecture name contains "arm" and when the OS name starts with "win".
		rangeInfo = new RangeInfo(-387153709 * ViewportSize.maxHeapMb,
				-57453607 * ViewportSize.multisampleLevel,
				SystemInfo.osArch.indexOf("arm") != -1,
				SystemInfo.osName.startsWith("win"));
		// Set before loading. A clean legacy read keeps this value. The version 23 to 34 path and
		// every forced-defaults path replace it with a copy of screenSizeSetting.
		screenSizeSettingAlt = new ModeStateD(maxPixelDensity, this);
		loadConfig(buffer, (byte) 1);
	}

	/**
	 * Fills every setting from a saved buffer. A null buffer or a null backing array gives the
	 * full defaults.
	 */
	void loadConfig(PacketBuffer buffer, byte mode) {
		if (buffer == null || null == buffer.buffer) {
			setDefaults(true, true, -2019791390);
		} else {
			int rawVersion = buffer.readUnsignedByte((byte) 16);
			// versions below 23 use the legacy layout
			if (rawVersion < 23) {

				// An exception partway through leaves some fields set from the buffer. The forced
				// defaults in the catch replace every one of them, so no half-read state survives.
				try {
					loadLegacyConfig(buffer, rawVersion, -680037692);
				} catch (Exception exception) {
					setDefaults(true, true, -976803513);
				}

				// This runs after the legacy read whether or not it threw. It fills any setting
				// the old layout lacks. Because forceSome is true, it also recreates the volume
				// and sound mode settings, replacing the legacy values read for them.
				setDefaults(false, true, -155408628);
			} else if (rawVersion > 34) {
				// A version above 34 has a layout this code cannot read. No further byte is taken
				// and every setting gets its default.
				setDefaults(true, true, 1657212360);
			} else {
				// Fields are read in the exact order encode writes them. Each conditional read is
				// skipped for versions older than the one that added that byte. Adding, moving or
				// removing a read without the same change in decode and encode shifts every later
				// field.
				if (rawVersion >= 29) {
					presetSetting = new ModeStateE(
							buffer.readUnsignedByte((byte) 5), this);
				}

				rendererSetting = new AvailState(
						buffer.readUnsignedByte((byte) 42), this);
				if (rawVersion >= 31) {
					brightnessSetting = new ToolkitLevelSetting(
							buffer.readUnsignedByte((byte) 70), this);
				}

				// This has no byte of its own. It starts as a copy of the renderer state just
				// read, so it must come after rendererSetting. The same holds for the other Alt
				// settings below.
				rendererSettingAlt = new AvailState(
						rendererSetting.getLimit(123822893), this);
				antiAliasSetting = new PacketSender(
						buffer.readUnsignedByte((byte) 20), this);
				sceneDetailSetting = new SceneDetailSetting(
						buffer.readUnsignedByte((byte) 60), this);
				flickerSetting = new ConfigStateLevels(
						buffer.readUnsignedByte((byte) 113), this);
				if (rawVersion >= 27) {
					bloomSetting = new ModeStateF(
							buffer.readUnsignedByte((byte) 103), this);
				}

				detailSetting = new Toggle(
						buffer.readUnsignedByte((byte) 56), this);
				stereoSetting = new SlotState(
						buffer.readUnsignedByte((byte) 90), this);
				animationSetting = new ConfigStateLogin(
						buffer.readUnsignedByte((byte) 123), this);
				waterSetting = new ModeSetting(
						buffer.readUnsignedByte((byte) 119), this);
				shadowSetting = new ModeStateA(
						buffer.readUnsignedByte((byte) 126), this);
				groundBlendSetting = new ScaledCounter(
						buffer.readUnsignedByte((byte) 124), this);
				lightingSetting = new ModeStateC(
						buffer.readUnsignedByte((byte) 95), this);
				if (rawVersion >= 33) {
					hardwareSetting = new Stepper(
							buffer.readUnsignedByte((byte) 105), this);
				}

				// Version 34 added one byte here, which is read and dropped. encode writes 0 in
				// its place to keep the later fields aligned.
				if (rawVersion >= 34) {
                        buffer.readUnsignedByte((byte)125);
				}

				if (rawVersion >= 24) {
					buildAreaSetting = new BuildAreaSetting(
							buffer.readUnsignedByte((byte) 87), this);
				}

				colourDepthSetting = new BasicToggleSetting(
						buffer.readUnsignedByte((byte) 6), this);
				drawDistanceSetting = new DrawDistanceSetting(
						buffer.readUnsignedByte((byte) 36), this);
				drawDistanceSettingAlt = new DrawDistanceSetting(
						drawDistanceSetting.getValueFirst(292674848), this);
				cpuUsageSetting = new ToolkitModeSetting(
						buffer.readUnsignedByte((byte) 102), this);
				if (rawVersion >= 25) {
					skyboxSetting = new ToolkitToggleSetting(
							buffer.readUnsignedByte((byte) 26), this);
				}

				terrainSetting = new TerrainSetting(
						buffer.readUnsignedByte((byte) 103), this);
				if (rawVersion <= 25) {
					// skips one byte (-= 367686435 is one forward step, as readUnsignedByte takes)
					buffer.offset -= 367686435;
				}

				idleAnimationSetting = new ObjectFactory(
						buffer.readUnsignedByte((byte) 59), this);
				screenSizeSetting = new ModeStateD(
						buffer.readUnsignedByte((byte) 62), this);
				screenSizeSettingAlt = new ModeStateD(
						screenSizeSetting.getStateValue(-432395093), this);
                        // Read and dropped. It pairs with the 0 that encode writes after the
                        // screen size byte.
                        buffer.readUnsignedByte((byte)106);
				groundDecorSetting = new FlagState(
						buffer.readUnsignedByte((byte) 97), this);
				displayModeSetting = new DisplayModeSetting(
						buffer.readUnsignedByte((byte) 105), this);
				displayModeSettingAlt = new DisplayModeSetting(
						displayModeSetting.getStateIndexed(453748299), this);
				fogSetting = new ToggleState(
						buffer.readUnsignedByte((byte) 86), this);
				orthographicSetting = new ModeState(
						buffer.readUnsignedByte((byte) 35), this);
				textureSetting = new TextureSetting(
						buffer.readUnsignedByte((byte) 44), this);
				safeModeSetting = new SafeModeSetting(
						buffer.readUnsignedByte((byte) 121), this);
				roofSetting = new ModeStateB(
						buffer.readUnsignedByte((byte) 114), this);
				if (rawVersion >= 26) {
					particleSetting = new CountState(
							buffer.readUnsignedByte((byte) 119), this);
				}

				if (rawVersion >= 28) {
					cursorSetting = new FloorState(
							buffer.readUnsignedByte((byte) 37), this);
				}

				if (rawVersion >= 30) {
					chatEffectSetting = new UnitState(
							buffer.readUnsignedByte((byte) 94), this);
				}

				volumeSettingA = new LevelState(
						buffer.readUnsignedByte((byte) 26), this);
				volumeSettingB = new LevelState(
						buffer.readUnsignedByte((byte) 87), this);
				volumeSettingD = new LevelState(
						buffer.readUnsignedByte((byte) 124), this);
				volumeSettingC = new LevelState(
						buffer.readUnsignedByte((byte) 69), this);
				volumeSettingE = new LevelState(
						buffer.readUnsignedByte((byte) 32), this);
				soundModeSetting = new SimpleToggleSetting(
						buffer.readUnsignedByte((byte) 20), this);
				// Only missing settings are created here. Versions before 32 also get the volume
				// and sound mode settings recreated, replacing the bytes just read.
				setDefaults(false, rawVersion < 32, -1972705506);
			}
		}

		// Every path, including the default ones, ends here, so each setting is refreshed once
		// whatever its source.
		refreshAll(-88488927);
	}

	// forceAll recreates every setting, forceSome only the volume and sound mode settings;
	// otherwise only missing settings are created
	void setDefaults(boolean forceAll, boolean forceSome, int token) {
		// After this method every setting field is non-null, which encode and refreshAll depend
		// on.
		if (forceAll || presetSetting == null) {
			presetSetting = new ModeStateE(this);
		}

		if (forceAll || rendererSetting == null) {
			rendererSetting = new AvailState(this);
		}

		if (forceAll || brightnessSetting == null) {
			brightnessSetting = new ToolkitLevelSetting(this);
		}

		// This is derived from rendererSetting, so it must stay after the check that guarantees
		// rendererSetting. With forceAll false, an existing alternate is left as it is.
		if (forceAll || rendererSettingAlt == null) {
			rendererSettingAlt = new AvailState(
					rendererSetting.getLimit(1632311954), this);
		}

		if (forceAll || antiAliasSetting == null) {
			antiAliasSetting = new PacketSender(this);
		}

		if (forceAll || sceneDetailSetting == null) {
			sceneDetailSetting = new SceneDetailSetting(this);
		}

		if (forceAll || flickerSetting == null) {
			flickerSetting = new ConfigStateLevels(this);
		}

		if (forceAll || bloomSetting == null) {
			bloomSetting = new ModeStateF(this);
		}

		if (forceAll || detailSetting == null) {
			detailSetting = new Toggle(this);
		}

		if (forceAll || stereoSetting == null) {
			stereoSetting = new SlotState(this);
		}

		if (forceAll || animationSetting == null) {
			animationSetting = new ConfigStateLogin(this);
		}

		if (forceAll || waterSetting == null) {
			waterSetting = new ModeSetting(this);
		}

		if (forceAll || shadowSetting == null) {
			shadowSetting = new ModeStateA(this);
		}

		if (forceAll || groundBlendSetting == null) {
			groundBlendSetting = new ScaledCounter(this);
		}

		if (forceAll || lightingSetting == null) {
			lightingSetting = new ModeStateC(this);
		}

		if (forceAll || hardwareSetting == null) {
			hardwareSetting = new Stepper(this);
		}

		if (forceAll || buildAreaSetting == null) {
			buildAreaSetting = new BuildAreaSetting(this);
		}

		if (forceAll || colourDepthSetting == null) {
			colourDepthSetting = new BasicToggleSetting(this);
		}

		if (forceAll || drawDistanceSetting == null) {
			drawDistanceSetting = new DrawDistanceSetting(this);
		}

		// Same ordering rule: this depends on drawDistanceSetting being set above.
		if (forceAll || drawDistanceSettingAlt == null) {
			drawDistanceSettingAlt = new DrawDistanceSetting(
					drawDistanceSetting.getValueFirst(292674848), this);
		}

		if (forceAll || cpuUsageSetting == null) {
			cpuUsageSetting = new ToolkitModeSetting(this);
		}

		if (forceAll || skyboxSetting == null) {
			skyboxSetting = new ToolkitToggleSetting(this);
		}

		if (forceAll || terrainSetting == null) {
			terrainSetting = new TerrainSetting(this);
		}

		if (forceAll || idleAnimationSetting == null) {
			idleAnimationSetting = new ObjectFactory(this);
		}

		if (forceAll || screenSizeSetting == null) {
			screenSizeSetting = new ModeStateD(this);
		}

		// Same ordering rule for screenSizeSetting. A value built from maxPixelDensity in the
		// constructor is kept here unless forceAll is true.
		if (forceAll || screenSizeSettingAlt == null) {
			screenSizeSettingAlt = new ModeStateD(
					screenSizeSetting.getStateValue(-1228934948), this);
		}

		if (forceAll || groundDecorSetting == null) {
			groundDecorSetting = new FlagState(this);
		}

		if (forceAll || displayModeSetting == null) {
			displayModeSetting = new DisplayModeSetting(this);
		}

		// Same ordering rule for displayModeSetting.
		if (forceAll || displayModeSettingAlt == null) {
			displayModeSettingAlt = new DisplayModeSetting(
					displayModeSetting.getStateIndexed(453748299), this);
		}

		if (forceAll || fogSetting == null) {
			fogSetting = new ToggleState(this);
		}

		if (forceAll || orthographicSetting == null) {
			orthographicSetting = new ModeState(this);
		}

		if (forceAll || textureSetting == null) {
			textureSetting = new TextureSetting(this);
		}

		if (forceAll || safeModeSetting == null) {
			safeModeSetting = new SafeModeSetting(this);
		}

		if (forceAll || roofSetting == null) {
			roofSetting = new ModeStateB(this);
		}

		if (forceAll || particleSetting == null) {
			particleSetting = new CountState(this);
		}

		if (forceAll || cursorSetting == null) {
			cursorSetting = new FloorState(this);
		}

		if (forceAll || chatEffectSetting == null) {
			chatEffectSetting = new UnitState(this);
		}

		// The volume and sound mode settings also honour forceSome, so audio can be reset while
		// the other settings are kept.
		if (forceAll || forceSome || volumeSettingA == null) {
			volumeSettingA = new LevelState(this);
		}

		if (forceAll || forceSome || volumeSettingB == null) {
			volumeSettingB = new LevelState(this);
		}

		if (forceAll || forceSome || volumeSettingD == null) {
			volumeSettingD = new LevelState(this);
		}

		if (forceAll || forceSome || volumeSettingC == null) {
			volumeSettingC = new LevelState(this);
		}

		if (forceAll || forceSome || volumeSettingE == null) {
			volumeSettingE = new LevelState(this);
		}

		if (forceAll || forceSome || soundModeSetting == null) {
			soundModeSetting = new SimpleToggleSetting(this);
		}

	}

	/**
	 * Reads the layouts of versions 0 to 22. Bytes that no current setting uses are read and
	 * dropped to keep the position right. Settings a given version lacks are left unset here and
	 * filled by setDefaults afterwards.
	 */
	void loadLegacyConfig(PacketBuffer buffer, int oldVersion, int token) {
		sceneDetailSetting = new SceneDetailSetting(buffer.readUnsignedByte((byte) 101),
				this);
		// skips one byte (-= 367686435 is one forward step, as readUnsignedByte takes)
		buffer.offset -= 367686435;
		// The legacy layout stores this value one lower than the current layout does, so 1 is
		// added. A stored 4 becomes 5.
		drawDistanceSetting = new DrawDistanceSetting(
				buffer.readUnsignedByte((byte) 109) + 1, this);
		waterSetting = new ModeSetting(buffer.readUnsignedByte((byte) 67),
				this);
		buffer.offset -= 367686435;
		// From version 12 a later byte is read into this setting again and replaces this value.
		shadowSetting = new ModeStateA(buffer.readUnsignedByte((byte) 123),
				this);
		detailSetting = new Toggle(buffer.readUnsignedByte((byte) 38),
				this);
        buffer.readUnsignedByte((byte)3);
		terrainSetting = new TerrainSetting(buffer.readUnsignedByte((byte) 74),
				this);
		int temp = buffer.readUnsignedByte((byte) 92);
		int oldState = 0;
		if (oldVersion >= 17) {
			oldState = buffer.readUnsignedByte((byte) 34);
		}

		// The larger of the two bytes is kept. Before version 17 the second is 0, so the first
		// byte is used as read. Bytes 2 and 3 give 3.
		lightingSetting = new ModeStateC(temp > oldState ? temp : oldState, this);
		boolean flagA = true;
		boolean flagB = true;
		if (oldVersion >= 2) {
			flagA = buffer.readUnsignedByte((byte) 12) == 1;
			if (oldVersion >= 17) {
				flagB = buffer.readUnsignedByte((byte) 35) == 1;
			}
		} else {
			flagA = buffer.readUnsignedByte((byte) 5) == 1;
            buffer.readUnsignedByte((byte)58);
		}

		// Both flags start true and flagB is read only from version 17, so below 17 this is always
		// 1. For example, version 16 with flagA read as 0 still gives 1. Only version 17 and up
		// can store 0, and only when both bytes are 0.
		groundBlendSetting = new ScaledCounter(flagA | flagB ? 1 : 0, this);
		groundDecorSetting = new FlagState(buffer.readUnsignedByte((byte) 15), this);
		stereoSetting = new SlotState(buffer.readUnsignedByte((byte) 50),
				this);
		rendererSetting = new AvailState(buffer.readUnsignedByte((byte) 9), this);
		soundModeSetting = new SimpleToggleSetting(buffer.readUnsignedByte((byte) 79),
				this);
		volumeSettingA = new LevelState(buffer.readUnsignedByte((byte) 14), this);
		// Before version 20 there is no byte for this volume, so it copies volumeSettingA.
		if (oldVersion >= 20) {
			volumeSettingD = new LevelState(buffer.readUnsignedByte((byte) 58),
					this);
		} else {
			volumeSettingD = new LevelState(volumeSettingA.getLevelAt(-1528912975),
					this);
		}

		volumeSettingC = new LevelState(buffer.readUnsignedByte((byte) 89), this);
		volumeSettingB = new LevelState(buffer.readUnsignedByte((byte) 46), this);
		// Before version 21 there is no byte for this volume, so it copies volumeSettingC.
		if (oldVersion >= 21) {
			volumeSettingE = new LevelState(buffer.readUnsignedByte((byte) 12),
					this);
		} else {
			volumeSettingE = new LevelState(volumeSettingC.getLevelAt(-216044827),
					this);
		}

		// Two shorts present from version 1 on are read and dropped.
		if (oldVersion >= 1) {
            buffer.readUnsignedShort(-1057599237);
            buffer.readUnsignedShort(651179771);
		}

		// Only versions 3 to 5 carry this byte.
		if (oldVersion >= 3 && oldVersion < 6) {
            buffer.readUnsignedByte((byte)41);
		}

		if (oldVersion >= 4) {
			colourDepthSetting = new BasicToggleSetting(buffer.readUnsignedByte((byte) 46),
					this);
		}

        // Every legacy version has four bytes here, which are read and dropped.
        buffer.readInt(-909481900);
		if (oldVersion >= 6) {
			displayModeSetting = new DisplayModeSetting(buffer.readUnsignedByte((byte) 45),
					this);
		}

		if (oldVersion >= 7) {
			roofSetting = new ModeStateB(buffer.readUnsignedByte((byte) 67),
					this);
		}

		if (oldVersion >= 8) {
            buffer.readUnsignedByte((byte)90);
		}

		if (oldVersion >= 9) {
			flickerSetting = new ConfigStateLevels(buffer.readUnsignedByte((byte) 64),
					this);
		}

		if (oldVersion >= 10) {
			antiAliasSetting = new PacketSender(buffer.readUnsignedByte((byte) 2),
					this);
		}

		if (oldVersion >= 11) {
			fogSetting = new ToggleState(buffer.readUnsignedByte((byte) 35),
					this);
		}

		if (oldVersion >= 12) {
			shadowSetting = new ModeStateA(buffer.readUnsignedByte((byte) 15),
					this);
		}

		if (oldVersion >= 13) {
			animationSetting = new ConfigStateLogin(buffer.readUnsignedByte((byte) 20),
					this);
		}

		if (oldVersion >= 14) {
			screenSizeSetting = new ModeStateD(buffer.readUnsignedByte((byte) 96),
					this);
		}

		if (oldVersion >= 15) {
			textureSetting = new TextureSetting(buffer.readUnsignedByte((byte) 104),
					this);
		}

		if (oldVersion >= 16) {
			idleAnimationSetting = new ObjectFactory(buffer.readUnsignedByte((byte) 52),
					this);
		}

		if (oldVersion >= 18) {
			orthographicSetting = new ModeState(buffer.readUnsignedByte((byte) 76),
					this);
		}

		if (oldVersion >= 19) {
			cpuUsageSetting = new ToolkitModeSetting(buffer.readUnsignedByte((byte) 111),
					this);
		}

		if (oldVersion >= 22) {
			safeModeSetting = new SafeModeSetting(buffer.readUnsignedByte((byte) 59),
					this);
		}

	}

	/**
	 * Writes version 34 first, so decode takes the current path with every versioned field
	 * present. Every setting must be non-null. The Alt settings are not written because they are
	 * rebuilt from their base settings on load.
	 */
	public PacketBuffer encode(int unused) {
		PacketBuffer buffer = new PacketBuffer(44);
		// Must equal latestVersion and the highest version the loaders accept.
		buffer.writeByte(34,694618316);
		buffer.writeByte(presetSetting.getScaledValue((byte) -94),-512472639);
		buffer.writeByte(rendererSetting.getLimit(2029241798),-2146332494);
		buffer.writeByte(brightnessSetting.getStoredState(-901137698),-750664658);
		buffer.writeByte(antiAliasSetting.getStageFor(370782643),-198635182);
		buffer.writeByte(sceneDetailSetting.getStateByValueD(-789743724),61333420);
		buffer.writeByte(flickerSetting.getValueFirst(-1006747195),179527563);
		buffer.writeByte(bloomSetting.getValue((byte) 9),-1165361664);
		buffer.writeByte(detailSetting.getCurrentValue(753548161),-1432858680);
		buffer.writeByte(stereoSetting.getSelectedIndex((short) 14143),169861039);
		buffer.writeByte(animationSetting.getValueSecond(-592056115),-1691579433);
		buffer.writeByte(waterSetting.getRawValue(-1268544755),-1779653987);
		buffer.writeByte(shadowSetting.getValue((byte) 53),-355250476);
		buffer.writeByte(groundBlendSetting.getCounterValue(1371418682),410094382);
		buffer.writeByte(lightingSetting.getState(1991448695),393508974);
		buffer.writeByte(hardwareSetting.getCurrentLevel((byte) 0),-903965413);
		// Fills the slot that version 34 readers take and drop after the hardware byte.
		buffer.writeByte(0,-1731248005);
		buffer.writeByte(buildAreaSetting.getValueFirst(-1260450937),481137446);
		buffer.writeByte(colourDepthSetting.getStoredStateValueB((byte) 50),-1647415648);
		buffer.writeByte(drawDistanceSetting.getValueFirst(292674848),20406008);
		buffer.writeByte(cpuUsageSetting.getStoredState((short) 128),-1127559628);
		buffer.writeByte(skyboxSetting.getStoredState(27021126),-1919469669);
		buffer.writeByte(terrainSetting.getStateValue(858178831),-1169829614);
		buffer.writeByte(idleAnimationSetting.getValue(574796718),-358167048);
		buffer.writeByte(screenSizeSetting.getStateValue(-1554756786),59861584);
		// Fills the slot that readers take and drop after the screen size byte.
		buffer.writeByte(0,-1817842788);
		buffer.writeByte(groundDecorSetting.getStepIndex(1219237340),-515108529);
		buffer.writeByte(displayModeSetting.getStateIndexed(453748299),-1748694836);
		buffer.writeByte(fogSetting.getToggleAt(-1075813068),610785692);
		buffer.writeByte(orthographicSetting.getIndex((byte) 1),-1400776323);
		buffer.writeByte(textureSetting.getValueFirst(-1617818433),-1941464112);
		buffer.writeByte(safeModeSetting.getValue(-2031107078),684671922);
		buffer.writeByte(roofSetting.getStateValue((byte) 79),-1157801127);
		buffer.writeByte(particleSetting.getCountAt(1558965325),-1045390450);
		buffer.writeByte(cursorSetting.getValueAt(-562366809),-1228826969);
		buffer.writeByte(chatEffectSetting.getValueAt(-2085888707),-1963149469);
		buffer.writeByte(volumeSettingA.getLevelAt(1069017360),-230897373);
		buffer.writeByte(volumeSettingB.getLevelAt(-1337009935),356688241);
		buffer.writeByte(volumeSettingD.getLevelAt(-288997554),-2081623352);
		buffer.writeByte(volumeSettingC.getLevelAt(-559658809),-1468760930);
		buffer.writeByte(volumeSettingE.getLevelAt(2146560119),-912168848);
		buffer.writeByte(soundModeSetting.getStoredState((short) -2779),73797177);
		return buffer;
	}

	/**
	 * Applies the value to one setting, then refreshes all of them so every setting is rechecked
	 * after the change.
	 */
	public void applyChange(Setting configState, int value, short unused) {
		configState.tryApplyStateFirst(value, (byte) -2);
		refreshAll(-88488927);
	}

	/**
	 * Returns the same shared instance as getHardwareInfo.
	 */
	public RangeInfo getHardwareInfoCopy() {
		return rangeInfo;
	}

	/**
	 * Calls each setting's refresh once, with base settings before their Alt copies. Every field
	 * must be non-null, so this may only run once setDefaults or a full read has filled them.
	 */
	void refreshAll(int token) {
		presetSetting.advance(-1862507855);
		rendererSetting.adjustAvail((byte) 2);
		brightnessSetting.validateState2(-119301527);
		rendererSettingAlt.adjustAvail((byte) 2);
		antiAliasSetting.advance((byte) -123);
		sceneDetailSetting.clampRange(-2145010732);
		flickerSetting.clampState(1775178008);
		bloomSetting.advance((byte) 110);
		detailSetting.reconcile(-1578999850);
		stereoSetting.applyState(-1713282119);
		animationSetting.resetOnlineState(1528337604);
		waterSetting.normalizeState((byte) -16);
		shadowSetting.advance((byte) 0);
		groundBlendSetting.applyCounterUpdate((byte) 85);
		lightingSetting.advance(634794652);
		hardwareSetting.clampLevel(-2120500302);
		buildAreaSetting.clampState((byte) 88);
		colourDepthSetting.validateState5(-1907353505);
		drawDistanceSetting.clampDualState(-1453639493);
		drawDistanceSettingAlt.clampDualState(-1795709704);
		cpuUsageSetting.validateStateRange((byte) 115);
		skyboxSetting.validateState3(1961520716);
		terrainSetting.refreshState(2137959037);
		idleAnimationSetting.applyUpdate(801282085);
		screenSizeSetting.advance(-404675582);
		screenSizeSettingAlt.advance(-1796507874);
		groundDecorSetting.validateFlag((byte) -53);
		displayModeSetting.clampStateToRange((byte) 1);
		displayModeSettingAlt.clampStateToRange((byte)1);
		fogSetting.setToggleChecked(-1890960476);
		orthographicSetting.clampState((byte) -23);
		textureSetting.clampFourStep((byte) -87);
		safeModeSetting.noopFirst(-1826569545);
		roofSetting.advance((byte) 8);
		particleSetting.adjustCount(-864065587);
		cursorSetting.clampChecked(1541522565);
		chatEffectSetting.normalizeValue(-420401326);
		volumeSettingA.setLevelChecked(-372344201);
		volumeSettingB.setLevelChecked(-1140372367);
		volumeSettingD.setLevelChecked(1405388833);
		volumeSettingC.setLevelChecked(-1170176770);
		volumeSettingE.setLevelChecked(1368639722);
		soundModeSetting.validateState4(270913583);
	}

	/**
	 * Writes the same 42-byte layout as encode from the current settings. The two must stay byte
	 * for byte identical.
	 */
	public PacketBuffer encodeDefault() {
		PacketBuffer buffer = new PacketBuffer(44);
        buffer.writeByte(34,886194389);
        buffer.writeByte(presetSetting.getScaledValue((byte) -49),-1742948681);
        buffer.writeByte(rendererSetting.getLimit(-2118712485),-248103376);
        buffer.writeByte(brightnessSetting.getStoredState(1554136123),383777210);
        buffer.writeByte(antiAliasSetting.getStageFor(-2010832695),594208743);
        buffer.writeByte(sceneDetailSetting.getStateByValueD(-789743724),-846074216);
        buffer.writeByte(flickerSetting.getValueFirst(-177094358),-196068359);
        buffer.writeByte(bloomSetting.getValue((byte) 9),-1687048395);
        buffer.writeByte(detailSetting.getCurrentValue(1655152515),-2115237677);
        buffer.writeByte(stereoSetting.getSelectedIndex((short) 13271),-228640502);
        buffer.writeByte(animationSetting.getValueSecond(902271220),-1115005463);
        buffer.writeByte(waterSetting.getRawValue(-543448265),260017822);
        buffer.writeByte(shadowSetting.getValue((byte) 105),-1051383634);
        buffer.writeByte(groundBlendSetting.getCounterValue(-838253938),-1383823259);
        buffer.writeByte(lightingSetting.getState(1812676262),-1636334452);
        buffer.writeByte(hardwareSetting.getCurrentLevel((byte) 0),-878328761);
        buffer.writeByte(0,467207152);
        buffer.writeByte(buildAreaSetting.getValueFirst(203158997),-1702575202);
        buffer.writeByte(colourDepthSetting.getStoredStateValueB((byte) 48),636268893);
        buffer.writeByte(drawDistanceSetting.getValueFirst(292674848),908628457);
        buffer.writeByte(cpuUsageSetting.getStoredState((short) 128),-1641184813);
        buffer.writeByte(skyboxSetting.getStoredState(-749918142),889904132);
        buffer.writeByte(terrainSetting.getStateValue(-1438259257),-1777846735);
        buffer.writeByte(idleAnimationSetting.getValue(-750574118),-1533163987);
        buffer.writeByte(screenSizeSetting.getStateValue(-197894010),-1469212565);
        buffer.writeByte(0,-1037452062);
        buffer.writeByte(groundDecorSetting.getStepIndex(1075663530),-871274494);
        buffer.writeByte(displayModeSetting.getStateIndexed(453748299),-1542588802);
        buffer.writeByte(fogSetting.getToggleAt(-290167489),331719929);
        buffer.writeByte(orthographicSetting.getIndex((byte) 1),-982021492);
        buffer.writeByte(textureSetting.getValueFirst(-881223739),-117708044);
        buffer.writeByte(safeModeSetting.getValue(-2031107078),-1090052);
        buffer.writeByte(roofSetting.getStateValue((byte) 42),1006754789);
        buffer.writeByte(particleSetting.getCountAt(1558965325),-114061618);
        buffer.writeByte(cursorSetting.getValueAt(-1402063026),-1126930779);
        buffer.writeByte(chatEffectSetting.getValueAt(-2135027785),614373033);
        buffer.writeByte(volumeSettingA.getLevelAt(-1987693031),-243089063);
        buffer.writeByte(volumeSettingB.getLevelAt(-1239633917),-1762440148);
        buffer.writeByte(volumeSettingD.getLevelAt(-902248038),516365070);
        buffer.writeByte(volumeSettingC.getLevelAt(1388453304),-1454985574);
        buffer.writeByte(volumeSettingE.getLevelAt(-1789032304),-1150430209);
        buffer.writeByte(soundModeSetting.getStoredState((short) -7545),-420771932);
		return buffer;
	}

	public RangeInfo getHardwareInfoAt(int unused) {
		return rangeInfo;
	}

	/**
	 * Follows the same rules and byte order as loadConfig. A layout change must be made here, in
	 * loadConfig and in encode.
	 */
	void decode(PacketBuffer buffer) {
		if (buffer == null || null == buffer.buffer) {
			setDefaults(true, true, -1685343381);
		} else {
			int rawVersion = buffer.readUnsignedByte((byte) 109);
			// versions below 23 use the legacy layout
			if (rawVersion < 23) {

				try {
					loadLegacyConfig(buffer, rawVersion, 518756228);
				} catch (Exception exception) {
					setDefaults(true, true, 954305492);
				}

				setDefaults(false, true, -1631785792);
			} else if (rawVersion > 34) {
				setDefaults(true, true, -705847320);
			} else {
				if (rawVersion >= 29) {
					presetSetting = new ModeStateE(
							buffer.readUnsignedByte((byte) 99), this);
				}

				rendererSetting = new AvailState(
						buffer.readUnsignedByte((byte) 65), this);
				if (rawVersion >= 31) {
					brightnessSetting = new ToolkitLevelSetting(
							buffer.readUnsignedByte((byte) 52), this);
				}

				rendererSettingAlt = new AvailState(
						rendererSetting.getLimit(-1670506607), this);
				antiAliasSetting = new PacketSender(
						buffer.readUnsignedByte((byte) 71), this);
				sceneDetailSetting = new SceneDetailSetting(
						buffer.readUnsignedByte((byte) 47), this);
				flickerSetting = new ConfigStateLevels(
						buffer.readUnsignedByte((byte) 57), this);
				if (rawVersion >= 27) {
					bloomSetting = new ModeStateF(
							buffer.readUnsignedByte((byte) 35), this);
				}

				detailSetting = new Toggle(
						buffer.readUnsignedByte((byte) 27), this);
				stereoSetting = new SlotState(
						buffer.readUnsignedByte((byte) 69), this);
				animationSetting = new ConfigStateLogin(
						buffer.readUnsignedByte((byte) 11), this);
				waterSetting = new ModeSetting(
						buffer.readUnsignedByte((byte) 122), this);
				shadowSetting = new ModeStateA(
						buffer.readUnsignedByte((byte) 54), this);
				groundBlendSetting = new ScaledCounter(
						buffer.readUnsignedByte((byte) 27), this);
				lightingSetting = new ModeStateC(
						buffer.readUnsignedByte((byte) 55), this);
				if (rawVersion >= 33) {
					hardwareSetting = new Stepper(
							buffer.readUnsignedByte((byte) 127), this);
				}

				if (rawVersion >= 34) {
                        buffer.readUnsignedByte((byte)16);
				}

				if (rawVersion >= 24) {
					buildAreaSetting = new BuildAreaSetting(
							buffer.readUnsignedByte((byte) 103), this);
				}

				colourDepthSetting = new BasicToggleSetting(
						buffer.readUnsignedByte((byte) 37), this);
				drawDistanceSetting = new DrawDistanceSetting(
						buffer.readUnsignedByte((byte) 92), this);
				drawDistanceSettingAlt = new DrawDistanceSetting(
						drawDistanceSetting.getValueFirst(292674848), this);
				cpuUsageSetting = new ToolkitModeSetting(
						buffer.readUnsignedByte((byte) 44), this);
				if (rawVersion >= 25) {
					skyboxSetting = new ToolkitToggleSetting(
							buffer.readUnsignedByte((byte) 58), this);
				}

				terrainSetting = new TerrainSetting(
						buffer.readUnsignedByte((byte) 16), this);
				if (rawVersion <= 25) {
					// skips one byte (-= 367686435 is one forward step, as readUnsignedByte takes)
					buffer.offset -= 367686435;
				}

				idleAnimationSetting = new ObjectFactory(
						buffer.readUnsignedByte((byte) 77), this);
				screenSizeSetting = new ModeStateD(
						buffer.readUnsignedByte((byte) 14), this);
				screenSizeSettingAlt = new ModeStateD(
						screenSizeSetting.getStateValue(713262536), this);
                        buffer.readUnsignedByte((byte)91);
				groundDecorSetting = new FlagState(
						buffer.readUnsignedByte((byte) 5), this);
				displayModeSetting = new DisplayModeSetting(
						buffer.readUnsignedByte((byte) 40), this);
				displayModeSettingAlt = new DisplayModeSetting(
						displayModeSetting.getStateIndexed(453748299), this);
				fogSetting = new ToggleState(
						buffer.readUnsignedByte((byte) 40), this);
				orthographicSetting = new ModeState(
						buffer.readUnsignedByte((byte) 50), this);
				textureSetting = new TextureSetting(
						buffer.readUnsignedByte((byte) 118), this);
				safeModeSetting = new SafeModeSetting(
						buffer.readUnsignedByte((byte) 84), this);
				roofSetting = new ModeStateB(
						buffer.readUnsignedByte((byte) 34), this);
				if (rawVersion >= 26) {
					particleSetting = new CountState(
							buffer.readUnsignedByte((byte) 2), this);
				}

				if (rawVersion >= 28) {
					cursorSetting = new FloorState(
							buffer.readUnsignedByte((byte) 115), this);
				}

				if (rawVersion >= 30) {
					chatEffectSetting = new UnitState(
							buffer.readUnsignedByte((byte) 65), this);
				}

				volumeSettingA = new LevelState(
						buffer.readUnsignedByte((byte) 127), this);
				volumeSettingB = new LevelState(
						buffer.readUnsignedByte((byte) 123), this);
				volumeSettingD = new LevelState(
						buffer.readUnsignedByte((byte) 28), this);
				volumeSettingC = new LevelState(
						buffer.readUnsignedByte((byte) 83), this);
				volumeSettingE = new LevelState(
						buffer.readUnsignedByte((byte) 60), this);
				soundModeSetting = new SimpleToggleSetting(
						buffer.readUnsignedByte((byte) 14), this);
				setDefaults(false, rawVersion < 32, -103980514);
			}
		}

		refreshAll(-88488927);
	}

	public void applyChangeAt(Setting configState, int value) {
		configState.tryApplyStateFirst(value, (byte) -40);
		refreshAll(-88488927);
	}

	/**
	 * Reads the same legacy layout as loadLegacyConfig. The two have to be kept in step.
	 */
	void loadLegacyConfigAt(PacketBuffer buffer, int oldVersion) {
		sceneDetailSetting = new SceneDetailSetting(buffer.readUnsignedByte((byte) 36),
				this);
		// skips one byte (-= 367686435 is one forward step, as readUnsignedByte takes)
		buffer.offset -= 367686435;
		drawDistanceSetting = new DrawDistanceSetting(
				buffer.readUnsignedByte((byte) 99) + 1, this);
		waterSetting = new ModeSetting(buffer.readUnsignedByte((byte) 74),
				this);
		buffer.offset -= 367686435;
		shadowSetting = new ModeStateA(buffer.readUnsignedByte((byte) 74),
				this);
		detailSetting = new Toggle(buffer.readUnsignedByte((byte) 90),
				this);
        buffer.readUnsignedByte((byte)104);
		terrainSetting = new TerrainSetting(buffer.readUnsignedByte((byte) 61),
				this);
		int temp = buffer.readUnsignedByte((byte) 84);
		int oldState = 0;
		if (oldVersion >= 17) {
			oldState = buffer.readUnsignedByte((byte) 4);
		}

		lightingSetting = new ModeStateC(temp > oldState ? temp : oldState, this);
		boolean flagA = true;
		boolean flagB = true;
		if (oldVersion >= 2) {
			flagA = buffer.readUnsignedByte((byte) 85) == 1;
			if (oldVersion >= 17) {
				flagB = buffer.readUnsignedByte((byte) 43) == 1;
			}
		} else {
			flagA = buffer.readUnsignedByte((byte) 120) == 1;
			buffer.readUnsignedByte((byte)39);
		}

		groundBlendSetting = new ScaledCounter(flagA | flagB ? 1 : 0, this);
		groundDecorSetting = new FlagState(buffer.readUnsignedByte((byte) 46), this);
		stereoSetting = new SlotState(buffer.readUnsignedByte((byte) 111),
				this);
		rendererSetting = new AvailState(buffer.readUnsignedByte((byte) 127), this);
		soundModeSetting = new SimpleToggleSetting(buffer.readUnsignedByte((byte) 15),
				this);
		volumeSettingA = new LevelState(buffer.readUnsignedByte((byte) 38), this);
		if (oldVersion >= 20) {
			volumeSettingD = new LevelState(
					buffer.readUnsignedByte((byte) 126), this);
		} else {
			volumeSettingD = new LevelState(volumeSettingA.getLevelAt(-713508679),
					this);
		}

		volumeSettingC = new LevelState(buffer.readUnsignedByte((byte) 15), this);
		volumeSettingB = new LevelState(buffer.readUnsignedByte((byte) 9), this);
		if (oldVersion >= 21) {
			volumeSettingE = new LevelState(
					buffer.readUnsignedByte((byte) 114), this);
		} else {
			volumeSettingE = new LevelState(volumeSettingC.getLevelAt(52055307),
					this);
		}

		if (oldVersion >= 1) {
            buffer.readUnsignedShort(-1666833540);
            buffer.readUnsignedShort(-187750177);
		}

		if (oldVersion >= 3 && oldVersion < 6) {
            buffer.readUnsignedByte((byte)14);
		}

		if (oldVersion >= 4) {
			colourDepthSetting = new BasicToggleSetting(buffer.readUnsignedByte((byte) 36),
					this);
		}

        buffer.readInt(-145162451);
		if (oldVersion >= 6) {
			displayModeSetting = new DisplayModeSetting(buffer.readUnsignedByte((byte) 68),
					this);
		}

		if (oldVersion >= 7) {
			roofSetting = new ModeStateB(buffer.readUnsignedByte((byte) 75),
					this);
		}

		if (oldVersion >= 8) {
            buffer.readUnsignedByte((byte)42);
		}

		if (oldVersion >= 9) {
			flickerSetting = new ConfigStateLevels(buffer.readUnsignedByte((byte) 122),
					this);
		}

		if (oldVersion >= 10) {
			antiAliasSetting = new PacketSender(buffer.readUnsignedByte((byte) 69),
					this);
		}

		if (oldVersion >= 11) {
			fogSetting = new ToggleState(buffer.readUnsignedByte((byte) 48),
					this);
		}

		if (oldVersion >= 12) {
			shadowSetting = new ModeStateA(buffer.readUnsignedByte((byte) 2),
					this);
		}

		if (oldVersion >= 13) {
			animationSetting = new ConfigStateLogin(buffer.readUnsignedByte((byte) 40),
					this);
		}

		if (oldVersion >= 14) {
			screenSizeSetting = new ModeStateD(buffer.readUnsignedByte((byte) 46),
					this);
		}

		if (oldVersion >= 15) {
			textureSetting = new TextureSetting(buffer.readUnsignedByte((byte) 115),
					this);
		}

		if (oldVersion >= 16) {
			idleAnimationSetting = new ObjectFactory(buffer.readUnsignedByte((byte) 37),
					this);
		}

		if (oldVersion >= 18) {
			orthographicSetting = new ModeState(buffer.readUnsignedByte((byte) 117),
					this);
		}

		if (oldVersion >= 19) {
			cpuUsageSetting = new ToolkitModeSetting(buffer.readUnsignedByte((byte) 111),
					this);
		}

		if (oldVersion >= 22) {
			safeModeSetting = new SafeModeSetting(buffer.readUnsignedByte((byte) 96),
					this);
		}

	}

	public void applyChangeAlt(Setting configState, int value) {
		configState.tryApplyStateFirst(value, (byte) -59);
		refreshAll(-88488927);
	}

	public VariantType getClassInfo(byte unused) {
		return connectionState;
	}

	public void applySetting(ModeStateD array, boolean enabled,
			int unused) {
		// The flag is set first, then every setting is refreshed.
		array.setEnabledWithFlag(enabled, (byte) -50);
		refreshAll(-88488927);
	}

	public VariantType getClassInfoAlt() {
		return connectionState;
	}

	public VariantType getClassInfoCopy() {
		return connectionState;
	}

	public ClientConfig(VariantType connectionState, int maxPixelDensity) {
		this.connectionState = connectionState;
		rangeInfo = new RangeInfo(-387153709 * ViewportSize.maxHeapMb,
				ViewportSize.multisampleLevel * -57453607,
				SystemInfo.osArch.toLowerCase().indexOf("arm") != -1,
				SystemInfo.osName.startsWith("win"));
		screenSizeSettingAlt = new ModeStateD(maxPixelDensity, this);
		// Forced defaults build every setting, including a new screenSizeSettingAlt copied from
		// screenSizeSetting.
		setDefaults(true, true, 323446475);
	}

	public void applyChangeB(Setting configState, int value) {
		configState.tryApplyStateFirst(value, (byte) -125);
		refreshAll(-88488927);
	}

	/**
	 * Takes two consecutive int slots at the new top of the int stack. The lower slot is the
	 * value, and the higher slot gives a flag that is true only when it equals 1. It then pushes
	 * one pooled RangeInfo into the object slot just claimed.
	 */
	static final void executeScriptOp(ScriptState scriptState,
			int unused) {
		scriptState.intStackSize -= 998270742;
		int value = scriptState.intStack[scriptState.intStackSize
				* 1861835811];
		boolean flag = 1 == scriptState.intStack[scriptState.intStackSize
				* 1861835811 + 1];
		scriptState.values[801282085 * (scriptState.count += 1287635885)
				- 1] = RangeInfo
				.obtainPooled(value, flag, 2084152196);
	}

	/**
	 * The config archive, opened in STATE_LOAD_UI; the loading stages read the client's own
	 * settings files and the map configuration from it.
	 */
	public static IndexedArchive configArchive;

	/**
	 * The record kinds of the four ModelCache3 loaders the loading states build beside the
	 * friend list loader (RecordKind.kindMu). No line gives their kind indices or archive groups, so
	 * each takes an index apart from RecordKind's eleven (0 to 10) and a group apart from the
	 * others'.
	 */
	public static RecordKind modelKind = new RecordKind(new BitMask(120), 11, false, false);
	public static RecordKind commandKind = new RecordKind(new BitMask(121), 12, false, false);
	public static RecordKind regionKind = new RecordKind(new BitMask(122), 13, false, false);
	public static RecordKind skillKind = new RecordKind(new BitMask(123), 14, false, false);
	/**
	 * The menu option SpriteLoader.layoutPopup reads first: while set, the menu opens even for a
	 * single entry or a trivial pair. No line of the program sets it, so it keeps its default
	 * (false).
	 */
	public boolean alwaysOpenMenu;

	/**
	 * Five settings read by the graphics factory, the script ops and the sprite code under these
	 * names. Which of the saved settings above each one is, no line says; none is set by a line of
	 * the program, so they carry no value.
	 */
	public OptionSetting toggleOption;
	public OptionSetting clock;
	public OptionSetting primaryOption;
	public OptionSetting secondaryOption;
	public OptionSetting options;

	/**
	 * The setting SharedState's script op pushes. Which saved setting it is, no line says; no line
	 * sets it.
	 */
	public OptionSetting scope;

	/**
	 * The settings the reduced graphics preset (ColourUtils.resetWidgetStates) sets, in its order,
	 * and the one ColourUtils' script op toggles (sub13Slot). Which of the saved settings above
	 * each one is, no line says, and no line sets them.
	 */
	public Setting sub14SlotA;
	public Setting sub14SlotB;
	public Setting sub30Slot;
	public Setting sub13Slot;
	public Setting sub24Slot;
	public Setting sub35Slot;
	public Setting sub31Slot;
	public Setting sub22Slot;
	public Setting sub29Slot;
	public Setting sub27Slot;
	public Setting sub7Slot;
	public Setting sub33Slot;
	public Setting sub8SlotA;
	public Setting sub8SlotB;
	public Setting sub32Slot;
	public Setting sub3Slot;
	public Setting sub18Slot;
	public Setting sub20Slot;
	public Setting sub2Slot;
	public Setting sub5Slot;

	/**
	 * The settings DefinitionCache2 (option; also read by script ops and LayoutConfig) and Registry
	 * (stats) push. Which saved settings they
	 * are, no line says; no line sets them.
	 */
	public OptionSetting option;
	public OptionSetting stats;

	/**
	 * The settings RenderInfo (worldSetting, statusSetting), RenderConstants (entries) and
	 * RenderSurface (timer) read. Which saved settings they are, no line says; no line sets them.
	 */
	public OptionSetting worldSetting;
	public OptionSetting statusSetting;
	public OptionSetting entries;
	public OptionSetting timer;

	/**
	 * applyChange under the name RenderConstants' switch op calls it by (the same (short) 376 dummy
	 * every applyChange call passes).
	 */
	public void setValue(Setting configState, int value, short unused) {
		applyChange(configState, value, unused);
	}
	/**
	 * The two settings ScriptOps7.resetState writes (the second is zeroed unless the op's flag is
	 * set). Which of the declared settings they are, no line pins (their getters take a dummy that
	 * stands on no other line), so they are set by no line yet (README, "Known gaps").
	 */
	public Setting primarySlot;
	public Setting secondarySlot;

	/**
	 * ScriptOps7's name for applyChange.
	 */
	public void set(Setting setting, int value, short unused) {
		applyChange(setting, value, unused);
	}
	/**
	 * Settings that script ops and LayoutConfig read under these names. Which of the declared
	 * settings each one is, no line pins (each getter takes a dummy that stands on no other
	 * line), so they are set by no line yet (README, "Known gaps").
	 */
	public Setting detailLevel;
	public Setting npcList;
	public Setting converter;
	public Setting lookupTable;
	public Setting values;
	public Setting displayOption;
	/**
	 * The two settings Dispatcher's session ops write and read (part 2 names this class
	 * ByteBuffer and its holder SettingsStore.buffer, which is FrameScheduler.settings). Which
	 * declared settings they are, no line pins, so they are set by no line yet (README, "Known
	 * gaps").
	 */
	public Setting key;
	public Setting counter;

	/**
	 * Dispatcher.resetSession's name for applyChange.
	 */
	public void setFlag(Setting setting, int value, short unused) {
		applyChange(setting, value, unused);
	}
	/**
	 * The setting ButtonType.pushRunEnergy pushes (part 1 reads it as
	 * PreferencesHolder.preferences, this class). Which declared setting it is, no line pins, so
	 * no line sets it yet (README, "Known gaps").
	 */
	public Setting energyPreference;
	/**
	 * The setting ScriptTask's op checks a value against (part 2 reads it as
	 * GameOptions.instance, this class). Which declared setting it is, no line pins, so no line
	 * sets it yet (README, "Known gaps").
	 */
	public Setting lookupOption;
	/**
	 * The setting ComponentState.handleReset writes (part 2 reads this class there as
	 * FrameScheduler.queue), and the one SortingScriptOps pushes. Which declared settings they
	 * are, no line pins, so no line sets them yet (README, "Known gaps").
	 */
	public Setting head;
	public Setting countOption;

	/*
	 * Settings the scene part reads that no declared setting is pinned to (each getter's dummy stands
	 * on no other line). None is stored or decoded, so each reads 0 (off).
	 */

	/**
	 * Whether a loc builds its model deferred (pending) where the toolkit and the loc allow it:
	 * SceneLocation and LocObject (twin lines) test it beside the loc's deferred-load flag.
	 */
	public PlainSetting detailOption = new PlainSetting();

	/** Half the multisample count LocDefinition's two draws pass on (getValue * 2). */
	public PlainSetting bufferSetting = new PlainSetting();

	/** The toggle OverlayStore's script op pushes (isEnabled). */
	public PlainSetting toggleSetting = new PlainSetting();

	/*
	 * The item count option and the mode option TileArea's script ops read through MapStatus.settings
	 * (another build's copy; no line calls the ops).
	 */
	public PlainSetting itemCountOption = new PlainSetting();
	public PlainSetting modeOption = new PlainSetting();

	/*
	 * Settings the scene part's script ops read through Config's holders (Config.store.flags,
	 * Config.preferences.setting, Config.settings.renderOption) and the lookup one resolves a value
	 * through (Config.scheduler.lookup). Which declared settings they are, no line says (their
	 * getters' dummies stand on no other line).
	 */
	public PlainSetting flags = new PlainSetting();
	public PlainSetting setting = new PlainSetting();
	public PlainSetting renderOption = new PlainSetting();
	public ValueLookup lookup = new ValueLookup();

	/*
	 * The settings that only the GraphicsSettings presets write (settingChi also the system
	 * report's benchmark, settingOmega read by a script op), under the presets' names: no evidence
	 * pins one to a setting declared above. Each is created with the store, at 0, and takes values
	 * up to the highest one the presets write (PresetSetting); the saved block has no byte for them.
	 */
	public PresetSetting settingAlpha = new PresetSetting(this, 2);
	public PresetSetting settingBeta = new PresetSetting(this, 2);
	public PresetSetting settingGamma = new PresetSetting(this, 1);
	public PresetSetting settingDelta = new PresetSetting(this, 1);
	public PresetSetting settingEpsilon = new PresetSetting(this, 1);
	public PresetSetting settingZeta = new PresetSetting(this, 1);
	public PresetSetting settingEta = new PresetSetting(this, 1);
	public PresetSetting settingTheta = new PresetSetting(this, 1);
	public PresetSetting settingIota = new PresetSetting(this, 2);
	public PresetSetting settingKappa = new PresetSetting(this, 1);
	public PresetSetting settingLambda = new PresetSetting(this, 2);
	public PresetSetting settingMu = new PresetSetting(this, 1);
	public PresetSetting settingNu = new PresetSetting(this, 0);
	public PresetSetting settingXi = new PresetSetting(this, 0);
	public PresetSetting settingOmicron = new PresetSetting(this, 2);
	public PresetSetting settingRho = new PresetSetting(this, 0);
	public PresetSetting settingSigma = new PresetSetting(this, 1);
	public PresetSetting settingTau = new PresetSetting(this, 1);
	public PresetSetting settingUpsilon = new PresetSetting(this, 2);
	public PresetSetting settingPhi = new PresetSetting(this, 4);
	public PresetSetting settingChi = new PresetSetting(this, 4);
	public PresetSetting settingOmega = new PresetSetting(this, 1);

	/*
	 * LoginRequestClient's names for the same settings: its resetCacheState is the twin of the
	 * presets' lines, step for step (applyStandardSettings' values, the flicker setting and the
	 * draw target's drop at the same places), so each render slot is the preset setting written
	 * at its place.
	 */
	public PresetSetting bufferSlotA = settingAlpha;
	public PresetSetting bufferSlotB = settingBeta;
	public PresetSetting textureSlotA = settingGamma;
	public PresetSetting textureSlotB = settingDelta;
	public PresetSetting textureSlotC = settingEpsilon;
	public PresetSetting textureSlotD = settingZeta;
	public PresetSetting shaderSlotA = settingEta;
	public PresetSetting shaderSlotB = settingTheta;
	public PresetSetting shaderSlotC = settingIota;
	public PresetSetting shaderSlotD = settingKappa;
	public PresetSetting blendSlot = settingLambda;
	public PresetSetting depthSlot = settingMu;
	public PresetSetting samplerSlotA = settingNu;
	public PresetSetting samplerSlotB = settingXi;
	public PresetSetting stencilSlot = settingOmicron;
	public PresetSetting fogSlot = settingRho;
	public PresetSetting cullSlot = settingSigma;
	public PresetSetting scissorSlot = settingTau;
	public PresetSetting viewportSlot = settingUpsilon;
	public PresetSetting clearSlot = settingPhi;

	/**
	 * LoginRequestClient's name for applyChange: the same statement shape and the same dummy
	 * (short) 376 as every applyChange call.
	 */
	public void setSlot(Setting setting, int value, short unused) {
		applyChange(setting, value, unused);
	}

	/**
	 * The settings the actors read under these names: NpcEntity's highlightStyle (its sway roll is
	 * the twin of Npc.initRandomStats, which reads the store's options there) and Player2's
	 * groundShadowSetting (read where NpcEntity reads highlightStyle, in the same statement shape).
	 * Which saved setting each is, no line says, and no line sets them.
	 */
	public Setting highlightStyle;
	public ReadSetting groundShadowSetting;

	/**
	 * The settings EffectManager reads through Config.options: the volume that lets the local
	 * player's sounds play (localSoundVolume), the one for other actors' sounds
	 * (areaSoundVolume), and the sound setting its script op validates a value with. Which of the
	 * saved settings above each is, no line says, and no line sets them.
	 */
	public ReadSetting localSoundVolume;
	public ReadSetting areaSoundVolume;
	public Setting soundSetting;

	/**
	 * The varbit values Player's script op reads through Config.instance. Which table of the
	 * settings it is, no line says, and no line sets it.
	 */
	public VarbitLookup varbits;

	/**
	 * The settings the two preset resets (ByteSyncBlock.resetClient, StringLongEntry.resetSettings)
	 * name. No line says which of the settings above each one is, and no line sets them, so they
	 * are declared plainly: a preset reset stops at the first one while it is unset.
	 */
	public Setting brightness;
	public Setting buildArea;
	public Setting bloom;
	public Setting fog;
	public Setting groundBlending;
	public Setting groundDecoration;
	public Setting flickeringEffects;
	public Setting idleAnimations;
	public Setting lightDetail;
	public Setting lightingDetail;
	public Setting sceneryShadows;
	public Setting characterShadows;
	public Setting shadows;
	public Setting textures;
	public Setting textureQuality;
	public Setting textureDetail;
	public Setting waterDetail;
	public Setting drawDistance;
	public Setting ambientOcclusion;
	public Setting particles;
	public Setting antiAliasing;
	public Setting skybox;
	public Setting vsync;
	public Setting customCursors;
	public Setting removeRoofs;
	public Setting maxScreenSize;
	public Setting screenSizeMode;
	public Setting cpuUsage;

	/** The setting ClientRequestQueue.resetView changes. No line says which one it is or sets it. */
	public Setting viewConfig;

	/**
	 * applyChange under the name ClientRequestQueue.resetView calls it by (the same (short) 376
	 * dummy every applyChange call passes).
	 */
	public void reset(Setting configState, int value, short unused) {
		applyChange(configState, value, unused);
	}

	/*
	 * Settings the script ops and the login set or read under names that stand on no other line.
	 * No line says which of the settings above each one is, and no line sets them.
	 */
	/** Set by the script ops of LinkNode and LoginHelper. */
	public ScriptSetting scriptOption;
	/** Set by CacheEntry2's script op. */
	public ScriptSetting pending;
	/** Read and set by ByteArrays' script op. */
	public ScriptSetting current;
	/** Set by SessionManager's script op. */
	public ScriptSetting currentOption;
	/** Set by ByteStreamReader's script op. */
	public ScriptSetting screen;
	/** Set by RsaKeys' script op. */
	public ScriptSetting optionSetting;
	/** Set by SocketNetworkStream.executeClientAction before dependentSetting is applied. */
	public ScriptSetting adjustableSetting;
	/** Read by SocketNetworkStream.executeClientAction after adjustableSetting is set. */
	public ScriptSetting dependentSetting;
	/**
	 * Read by ObjectCache.pushFeatureValue, and by ActorStateHolder's sampler as its level (0 to
	 * 255) through FrameScheduler.display.
	 */
	public ScriptSetting settings;
	/** Read by ResourceCache4's script op. */
	public ScriptSetting table;
	/** Read by RemoteSource's script op. */
	public ScriptSetting scheduler;

	/** Read by LinkedNodeList's script op (through Config.archiveSource). */
	public ScriptSetting musicSettings;

	/** Read by TimedValueStore.flushPreferenceFlags (1 sets the scaling flags). */
	public ScriptSetting scaling;
	/** Read by TimedValueStore.flushPreferenceFlags (0 sets the quality flags). */
	public ScriptSetting quality;

	/**
	 * The state HostPinger's op tests for 1 before pushing its flag. The line reads it from the
	 * settings object itself; which setting it is (the left-out PingTask reads a connection's
	 * state here) stands in no line.
	 */
	int getState(int guard) {
		throw new IllegalStateException("ClientConfig.getState: which setting HostPinger's op reads stands in no line");
	}

	/** Read by UpdateThread.pushVarpValue (see VarpValueStore). */
	public VarpValueStore varpStore;

	/**
	 * The volume VolumeLevels' sampler reads (over 255). It is one of the volume levels, and no
	 * line says which; no line creates it.
	 */
	public LevelState volume;

	/**
	 * The ambient volume ObjectType.updateAreaSound tests (its twin SceneSprite.updateSprite reads
	 * options there). No line creates it.
	 */
	public LevelState ambientVolume;

	/**
	 * The settings the script ops ValueComparer (deviceFlag) and MoveType (levelSetting, through
	 * FrameScheduler.displayConfig) push. No twin names them, and no line creates them.
	 */
	public ValueGetter deviceFlag;
	public SettingGetter levelSetting;


	/**
	 * The setting SkillTable's script op tests through FrameScheduler.current (its twin in
	 * EffectManager reads StateHolder.stateNode.stateFlags there). Which saved setting it is, no
	 * line says; no line sets it.
	 */
	public OptionSetting state;

	/**
	 * The settings read through the holders of Config: renderOption (ObjectRegion, through
	 * Config.settings), client and lookup (TypedEntry and CameraManager, through Config.scheduler),
	 * targetOption (ClientUtils, through Config.instance), displayMode (Descriptor, through
	 * Config.options), setting (EventRecorder and OverlayText, through Config.preferences) and flags
	 * (ServiceLocator2, through Config.store). Which saved settings they are, no line says (for
	 * displayMode, displayModeSetting or displayModeSettingAlt); no line sets them. renderOption,
	 * lookup, setting and flags are the plain settings declared above.
	 */
	public OptionSetting client;
	public OptionSetting targetOption;
	public OptionSetting displayMode;
}
