/*
 * Keeps over forty setting objects, each built around this buffer, and moves them between a byte
 * stream and memory. Loading reads a version byte first. Below 23 it goes through readLegacyState,
 * 23 to 34 reads one byte per setting in the order the writers emit them, and above 34 the stream
 * is dropped for defaults. resetState then supplies any setting the stream left null, and
 * refreshAll runs each setting's adjust step, so it needs every field non-null. rootLink,
 * agentRef, apexRef and axisGrid are never stored; they are rebuilt from rootNode, ambientRef,
 * alertList and aeroFlags, which must be set first.
 */
package unnamed;

public class ByteBuffer extends AbstractBuffer {
	/**
	 * Read only from version 33 streams; for older ones resetState supplies it. Both writers emit
	 * it.
	 */
	public Stepper bankTable;
	/**
	 * Built once in each constructor and returned unchanged by getPlatform, getPlatformState and
	 * platformAt.
	 */
	final Interval platform;

	public static final int SLOT_LIMIT = 245;
	public static final int ENTRY_LIMIT = 500;


	/**
	 * Set once by each constructor and returned by getHost, getHostRef and getHostView.
	 */
	final VariantType host;

	public StateSlotA ambientSet;
	public StateSlotD frameCache;
	public AvailState rootNode;
	/**
	 * Never read from the stream; always built from rootNode's limit, so rootNode must exist
	 * first.
	 */
	public AvailState rootLink;
	/**
	 * Present only in streams of version 31 and later; older loads leave it for resetState.
	 */
	StateSlotB pathIndex;
	public PacketSender shadowMap;
	public RegionDecoder fogState;
	public CycleTracker volumeSpread;
	public UnitState lobbyList;
	public LevelState craftingSet;
	public Toggle errorLog;
	public SlotState chatBuffer;
	public Bits questLog;
	public ModeSetting undoStack;
	public ModeStateA nameTable;
	public ToggleState atlas;
	public ModeStateC terrainGrid;
	public CountState animator;
	/**
	 * Newest stream version the readers accept, and the value both writers put in the first byte.
	 * The readers test the literal 34, so editing this constant alone moves no boundary.
	 */
	static final int VERSION_MAX = 34;
	public ArenaSetting arena;
	/**
	 * Built from ambientRef's phase rather than from a stream byte of its own.
	 */
	public LevelTracker agentRef;
	/**
	 * First version using the current one-byte-per-setting layout; older streams go to
	 * readLegacyState. The readers test the literal 23.
	 */
	static final int VERSION_MIN = 23;
	public StateSlotE awardList;
	public StateSlotC assetBank;
	public AvatarSetting avatarSet;
	public ObjectFactory inventory;
	public ModeStateF audioBank;
	/**
	 * Seeded from the constructor's mode or index, but normally rebuilt from alertList's state
	 * value on load and reset.
	 */
	public ModeStateD apexRef;
	public FlagState anchorSet;
	public StateSlotF aeroFlags;
	public ModeStateD alertList;
	public ScaledCounter kitBank;
	public ModeState hullModel;
	public LevelState abilityPool;
	public LevelState afterimage;
	public ModeStateB amuletSet;
	public ModeStateE oracleState;
	FloorState azimuthTrack;
	public LevelState aoeTable;
	public ToggleTracker adjacency;
	public LevelState ajaxQueue;
	public StateSlotF axisGrid;
	public ThresholdTracker auctionHouse;
	public LevelTracker ambientRef;


	/**
	 * Capacity both writers give their ByteReader. They fill 42 bytes of it: the version byte plus
	 * 41 setting bytes.
	 */
	static final int BUFFER_SIZE = 44;

	public Interval getPlatform() {
		return platform;
	}


	/**
	 * Builds the platform description and an initial apexRef from mode, then loads from reader
	 * through readState with pass 1. The mode-based apexRef survives only when a legacy stream
	 * (version below 23) is read without error. Every other path rebuilds apexRef from alertList.
	 */
	public ByteBuffer(ByteReader reader, VariantType host, int mode) {
		try {
			this.host = host;
			// Two ServerLimits values scaled by fixed multipliers, then a case-sensitive test for
			// "arm" in PhysicsState.defaultLabel and whether ConfigEntry.label starts with "win".
			platform = new Interval(ServerLimits.primaryLimit * -387153709, -57453607 * ServerLimits.secondaryLimit, PhysicsState.defaultLabel.indexOf("arm") != -1, ConfigEntry.label.startsWith("win"));

			apexRef = new ModeStateD(mode, this);
			readState(reader, (byte) 1);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "agx.<init>(" + ')');
		}
	}

	void readState(ByteReader reader, byte pass) {
		try {
			// With no reader nothing is read. Every setting gets its default and is then adjusted.
			if (null == reader) {
				resetState(true, true, -2019791390);
				refreshAll(-88488927);
				return;
			}

			// Any pass other than 1 leaves every field as it was and skips refreshAll.
			if (pass != 1)
				return;

			if (null == reader.buffer) {
				if (pass != 1)
					throw new IllegalStateException();

				resetState(true, true, -2019791390);
				refreshAll(-88488927);
				return;
			}

			// The version byte is consumed on every path, including the over-34 path that then
			// ignores the rest.
			int version = reader.readUnsignedByte((byte) 16);
			// Versions below 23 use the legacy layout
			if (version < 23) {
				try {
					// Any Exception from the legacy reader, wrapped runtime ones included, turns
					// into a full reset. A broken legacy stream therefore still leaves usable
					// defaults.
					readLegacyState(reader, version, -680037692);
				} catch (Exception exception) {
					resetState(true, true, -976803513);
				}

				// Both outcomes pass through a non-full reset with partial set. It fills what the
				// legacy layout never carried and also replaces aoeTable, afterimage, ajaxQueue,
				// craftingSet, abilityPool and frameCache with fresh defaults.
				resetState(false, true, -155408628);
				refreshAll(-88488927);
				return;
			}

			// A version above 34 has an unknown layout, so nothing past the version byte is read
			// and every setting is rebuilt.
			if (version > 34)
				resetState(true, true, 1657212360);
			else {
				// From here fields are read in exactly the order writeState and packState emit
				// them. A version-gated field is skipped in older streams and filled by resetState
				// only if still null, so a reused object keeps its earlier value for that field.
				if (version >= 29) {
					if (pass != 1)
						throw new IllegalStateException();

					oracleState = new ModeStateE(reader.readUnsignedByte((byte) 5), this);
				}

				rootNode = new AvailState(reader.readUnsignedByte((byte) 42), this);
				if (version >= 31) {
					if (pass != 1)
						return;

					pathIndex = new StateSlotB(reader.readUnsignedByte((byte) 70), this);
				}

				// Takes rootNode's limit instead of a stream byte, so it must follow the rootNode
				// read.
				rootLink = new AvailState(rootNode.getLimit(123822893), this);
				shadowMap = new PacketSender(reader.readUnsignedByte((byte) 20), this);
				fogState = new RegionDecoder(reader.readUnsignedByte((byte) 60), this);
				volumeSpread = new CycleTracker(reader.readUnsignedByte((byte) 113), this);
				if (version >= 27) {
					if (pass != 1)
						throw new IllegalStateException();

					audioBank = new ModeStateF(reader.readUnsignedByte((byte) 103), this);
				}

				errorLog = new Toggle(reader.readUnsignedByte((byte) 56), this);
				chatBuffer = new SlotState(reader.readUnsignedByte((byte) 90), this);
				questLog = new Bits(reader.readUnsignedByte((byte) 123), this);
				undoStack = new ModeSetting(reader.readUnsignedByte((byte) 119), this);
				nameTable = new ModeStateA(reader.readUnsignedByte((byte) 126), this);
				kitBank = new ScaledCounter(reader.readUnsignedByte((byte) 124), this);
				terrainGrid = new ModeStateC(reader.readUnsignedByte((byte) 95), this);
				if (version >= 33)
					bankTable = new Stepper(reader.readUnsignedByte((byte) 105), this);

				// Version 34 streams carry one more byte here, which is read and dropped; the
				// writers put 0 in this position.
				if (version >= 34)
					reader.readUnsignedByte((byte) 125);

				if (version >= 24)
					adjacency = new ToggleTracker(reader.readUnsignedByte((byte) 87), this);

				arena = new ArenaSetting(reader.readUnsignedByte((byte) 6), this);
				ambientRef = new LevelTracker(reader.readUnsignedByte((byte) 36), this);
				// Copies ambientRef's phase; no byte is consumed for agentRef.
				agentRef = new LevelTracker(ambientRef.getPhase(292674848), this);
				awardList = new StateSlotE(reader.readUnsignedByte((byte) 102), this);
				if (version >= 25)
					assetBank = new StateSlotC(reader.readUnsignedByte((byte) 26), this);

				avatarSet = new AvatarSetting(reader.readUnsignedByte((byte) 103), this);
				if (version <= 25) {
					if (pass != 1)
						throw new IllegalStateException();

					// Streams of version 25 and below have the reader offset adjusted by a fixed
					// step before the inventory byte is read.
					reader.offset -= 367686435;
				}

				inventory = new ObjectFactory(reader.readUnsignedByte((byte) 59), this);
				alertList = new ModeStateD(reader.readUnsignedByte((byte) 62), this);
				// Replaces the apexRef set in the constructor with one derived from the alertList
				// just read.
				apexRef = new ModeStateD(alertList.getStateValue(-432395093), this);
				// A byte that is read and discarded; the writers emit 0 here.
				reader.readUnsignedByte((byte) 106);
				anchorSet = new FlagState(reader.readUnsignedByte((byte) 97), this);
				aeroFlags = new StateSlotF(reader.readUnsignedByte((byte) 105), this);
				// Derived from aeroFlags' scaled value; no byte of its own.
				axisGrid = new StateSlotF(aeroFlags.getScaled(453748299), this);
				atlas = new ToggleState(reader.readUnsignedByte((byte) 86), this);
				hullModel = new ModeState(reader.readUnsignedByte((byte) 35), this);
				auctionHouse = new ThresholdTracker(reader.readUnsignedByte((byte) 44), this);
				ambientSet = new StateSlotA(reader.readUnsignedByte((byte) 121), this);
				amuletSet = new ModeStateB(reader.readUnsignedByte((byte) 114), this);
				if (version >= 26)
					animator = new CountState(reader.readUnsignedByte((byte) 119), this);

				if (version >= 28)
					azimuthTrack = new FloorState(reader.readUnsignedByte((byte) 37), this);

				if (version >= 30)
					lobbyList = new UnitState(reader.readUnsignedByte((byte) 94), this);

				aoeTable = new LevelState(reader.readUnsignedByte((byte) 26), this);
				afterimage = new LevelState(reader.readUnsignedByte((byte) 87), this);
				ajaxQueue = new LevelState(reader.readUnsignedByte((byte) 124), this);
				craftingSet = new LevelState(reader.readUnsignedByte((byte) 69), this);
				abilityPool = new LevelState(reader.readUnsignedByte((byte) 32), this);
				frameCache = new StateSlotD(reader.readUnsignedByte((byte) 20), this);
				boolean legacy;
				// Streams older than 32 set partial, so resetState replaces the last six settings
				// read just above with defaults. For example, version 31 gives partial true, while
				// from 32 on those six keep their stream values.
				if (version < 32) {
					if (pass != 1)
						throw new IllegalStateException();

					legacy = true;
				} else
					legacy = false;

				resetState(false, legacy, -1972705506);
			}

			// Reached after both the normal read and the over-34 reset, so the settings are
			// adjusted only once the fields are complete.
			refreshAll(-88488927);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "agx.m(" + ')');
		}
	}


	// full recreates every setting; partial also recreates the final group even when present
	void resetState(boolean full, boolean partial, int flag) {
		// When full is false, a field is rebuilt only if it is null or, for the last six, when
		// partial is set. If full is false and flag equals -656384530, the marked steps stop the
		// method early or throw, leaving later fields as they were. The callers in this class pass
		// other flag values.
		try {
			if (full || null == oracleState)
				oracleState = new ModeStateE(this);

			if (!full && flag == -656384530)
				return;

			if (full || rootNode == null)
				rootNode = new AvailState(this);

			if (full || null == pathIndex)
				pathIndex = new StateSlotB(this);

			if (full || null == rootLink) {
				if (!full && flag == -656384530)
					throw new IllegalStateException();

				// rootNode is guaranteed non-null by the step above. In non-full mode an existing
				// rootLink is kept even if rootNode was just rebuilt.
				rootLink = new AvailState(rootNode.getLimit(1632311954), this);
			}

			if (full || null == shadowMap) {
				if (!full && flag == -656384530)
					return;

				shadowMap = new PacketSender(this);
			}

			if (full || null == fogState) {
				if (!full && flag == -656384530)
					throw new IllegalStateException();

				fogState = new RegionDecoder(this);
			}

			if (full || null == volumeSpread)
				volumeSpread = new CycleTracker(this);

			if (full || null == audioBank)
				audioBank = new ModeStateF(this);

			if (full || null == errorLog) {
				if (!full && flag == -656384530)
					return;

				errorLog = new Toggle(this);
			}

			if (full || null == chatBuffer) {
				if (!full && flag == -656384530)
					return;

				chatBuffer = new SlotState(this);
			}

			if (full || null == questLog) {
				if (!full && flag == -656384530)
					return;

				questLog = new Bits(this);
			}

			if (full || null == undoStack)
				undoStack = new ModeSetting(this);

			if (full || null == nameTable) {
				if (!full && flag == -656384530)
					return;

				nameTable = new ModeStateA(this);
			}

			if (full || null == kitBank)
				kitBank = new ScaledCounter(this);

			if (full || null == terrainGrid)
				terrainGrid = new ModeStateC(this);

			if (full || null == bankTable) {
				if (!full && flag == -656384530)
					throw new IllegalStateException();

				this.bankTable = new Stepper(this);
			}

			if (full || null == adjacency)
				adjacency = new ToggleTracker(this);

			if (full || null == arena)
				arena = new ArenaSetting(this);

			if (full || null == ambientRef)
				ambientRef = new LevelTracker(this);

			if (full || null == agentRef) {
				if (!full && flag == -656384530)
					return;

				// Needs ambientRef, which the step just above ensures exists.
				agentRef = new LevelTracker(ambientRef.getPhase(292674848), this);
			}

			if (full || null == awardList)
				awardList = new StateSlotE(this);

			if (full || null == assetBank)
				assetBank = new StateSlotC(this);

			if (full || null == avatarSet)
				avatarSet = new AvatarSetting(this);

			if (full || null == inventory) {
				if (!full && flag == -656384530)
					throw new IllegalStateException();

				inventory = new ObjectFactory(this);
			}

			if (full || null == alertList) {
				if (!full && flag == -656384530)
					throw new IllegalStateException();

				alertList = new ModeStateD(this);
			}

			if (full || null == apexRef) {
				if (!full && flag == -656384530)
					return;

				// Depends on alertList, which is created just above when missing.
				apexRef = new ModeStateD(alertList.getStateValue(-1228934948), this);
			}

			if (full || null == anchorSet) {
				if (!full && flag == -656384530)
					return;

				anchorSet = new FlagState(this);
			}

			if (full || null == aeroFlags) {
				if (!full && flag == -656384530)
					return;

				aeroFlags = new StateSlotF(this);
			}

			if (full || null == axisGrid) {
				if (!full && flag == -656384530)
					throw new IllegalStateException();

				// Depends on aeroFlags, which is created just above when missing.
				axisGrid = new StateSlotF(aeroFlags.getScaled(453748299), this);
			}

			if (full || null == atlas) {
				if (!full && flag == -656384530)
					return;

				atlas = new ToggleState(this);
			}

			if (full || null == hullModel)
				hullModel = new ModeState(this);

			if (full || null == auctionHouse)
				auctionHouse = new ThresholdTracker(this);

			if (full || null == ambientSet) {
				if (!full && flag == -656384530)
					throw new IllegalStateException();

				ambientSet = new StateSlotA(this);
			}

			if (full || null == amuletSet) {
				if (!full && flag == -656384530)
					return;

				amuletSet = new ModeStateB(this);
			}

			if (full || null == animator)
				animator = new CountState(this);

			if (full || null == azimuthTrack) {
				if (!full && flag == -656384530)
					throw new IllegalStateException();

				azimuthTrack = new FloorState(this);
			}

			if (full || null == lobbyList)
				lobbyList = new UnitState(this);

			// This final group is also rebuilt whenever partial is true, even if it already holds
			// values read from a stream.
			if (full || partial || null == aoeTable) {
				if (!full && flag == -656384530)
					return;

				aoeTable = new LevelState(this);
			}

			if (full || partial || null == afterimage) {
				if (!full && flag == -656384530)
					return;

				afterimage = new LevelState(this);
			}

			if (full || partial || null == ajaxQueue) {
				if (!full && flag == -656384530)
					return;

				ajaxQueue = new LevelState(this);
			}

			if (full || partial || null == craftingSet)
				craftingSet = new LevelState(this);

			if (full || partial || null == abilityPool)
				abilityPool = new LevelState(this);

			if (full || partial || null == frameCache) {
				// Unlike the five steps above, this guard also requires partial to be false. With
				// partial set, frameCache is always rebuilt even under the special flag.
				if (!full && !partial && flag == -656384530)
					return;

				frameCache = new StateSlotD(this);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "agx.b(" + ')');
		}
	}

	/**
	 * Reads the pre-23 layout, whose field order differs and where many fields appear only from a
	 * given version. Both callers pass tokens below 948986701, so none of the token checks exit
	 * early for them. Settings this layout never carries stay as they were for resetState to fill:
	 * oracleState, pathIndex, rootLink, audioBank, bankTable, adjacency, agentRef, assetBank,
	 * apexRef, axisGrid, animator, azimuthTrack and lobbyList.
	 */
	void readLegacyState(ByteReader reader, int version, int token) {
		try {
			fogState = new RegionDecoder(reader.readUnsignedByte((byte) 101), this);
			reader.offset -= 367686435;
			// The stored byte is raised by one; a stored 4 becomes 5.
			ambientRef = new LevelTracker(reader.readUnsignedByte((byte) 109) + 1, this);
			undoStack = new ModeSetting(reader.readUnsignedByte((byte) 67), this);
			reader.offset -= 367686435;
			nameTable = new ModeStateA(reader.readUnsignedByte((byte) 123), this);
			errorLog = new Toggle(reader.readUnsignedByte((byte) 38), this);
			// A byte that is read and dropped.
			reader.readUnsignedByte((byte) 3);
			avatarSet = new AvatarSetting(reader.readUnsignedByte((byte) 74), this);
			int primary = reader.readUnsignedByte((byte) 92);
			int secondary = 0;
			if (version >= 17)
				secondary = reader.readUnsignedByte((byte) 34);

			// Takes the larger of the two bytes. Primary 3 with secondary 5 gives 5; before
			// version 17 secondary stays 0, so primary 3 gives 3.
			terrainGrid = new ModeStateC(primary > secondary ? primary : secondary, this);
			int spare = 1;
			// flagB starts at 1 and is overwritten only from version 17, so versions 0 to 16
			// always end with kitBank 1.
			int flagB = 1;

			int flagA;
			if (version >= 2) {
				int bit;
				if (reader.readUnsignedByte((byte) 12) == 1) {
					if (token >= 948986701)
						return;

					bit = 1;
				} else
					bit = 0;

				flagA = bit;
				if (version >= 17) {
					if (token >= 948986701)
						return;

					int bitB;
					if (reader.readUnsignedByte((byte) 35) == 1) {
						if (token >= 948986701)
							return;

						bitB = 1;
					} else
						bitB = 0;

					flagB = bitB;
				}
			} else {
				// Versions 0 and 1 take flagA from one byte and skip the byte after it.
				flagA = reader.readUnsignedByte((byte) 5) == 1 ? 1 : 0;
				reader.readUnsignedByte((byte) 58);
			}

			// 1 when either flag is 1, else 0. With version-17 bytes 2 and 0 both flags are 0,
			// because only an exact 1 counts, so kitBank is 0.
			kitBank = new ScaledCounter((flagA | flagB) != 0 ? 1 : 0, this);
			anchorSet = new FlagState(reader.readUnsignedByte((byte) 15), this);
			chatBuffer = new SlotState(reader.readUnsignedByte((byte) 50), this);
			rootNode = new AvailState(reader.readUnsignedByte((byte) 9), this);
			frameCache = new StateSlotD(reader.readUnsignedByte((byte) 79), this);
			aoeTable = new LevelState(reader.readUnsignedByte((byte) 14), this);
			// From version 20 ajaxQueue has its own byte; before that it copies aoeTable's level.
			if (version >= 20)
				ajaxQueue = new LevelState(reader.readUnsignedByte((byte) 58), this);
			else
				ajaxQueue = new LevelState(aoeTable.getLevelAt(-1528912975), this);

			craftingSet = new LevelState(reader.readUnsignedByte((byte) 89), this);
			afterimage = new LevelState(reader.readUnsignedByte((byte) 46), this);
			// From version 21 abilityPool has its own byte; before that it copies craftingSet's
			// level.
			if (version >= 21)
				abilityPool = new LevelState(reader.readUnsignedByte((byte) 12), this);
			else
				abilityPool = new LevelState(craftingSet.getLevelAt(-216044827), this);

			// Two unsigned shorts are read and dropped from version 1 on.
			if (version >= 1) {
				reader.readUnsignedShort(-1057599237);
				reader.readUnsignedShort(651179771);
			}

			if (version >= 3) {
				if (token >= 948986701)
					throw new IllegalStateException();

				// Versions 3 to 5 skip one extra byte here.
				if (version < 6) {
					if (token >= 948986701)
						return;

					reader.readUnsignedByte((byte) 41);
				}
			}

			if (version >= 4)
				arena = new ArenaSetting(reader.readUnsignedByte((byte) 46), this);

			// An int is read and dropped for every legacy version.
			reader.readIntBEu(-909481900);
			// From here each setting is appended by the version that introduced it. A version-9
			// stream stops after volumeSpread and leaves shadowMap and everything later untouched.
			if (version >= 6) {
				if (token >= 948986701)
					return;

				aeroFlags = new StateSlotF(reader.readUnsignedByte((byte) 45), this);
			}

			if (version >= 7) {
				if (token >= 948986701)
					throw new IllegalStateException();

				amuletSet = new ModeStateB(reader.readUnsignedByte((byte) 67), this);
			}

			if (version >= 8) {
				if (token >= 948986701)
					throw new IllegalStateException();

				reader.readUnsignedByte((byte) 90);
			}

			if (version >= 9) {
				if (token >= 948986701)
					return;

				volumeSpread = new CycleTracker(reader.readUnsignedByte((byte) 64), this);
			}

			if (version >= 10) {
				if (token >= 948986701)
					throw new IllegalStateException();

				shadowMap = new PacketSender(reader.readUnsignedByte((byte) 2), this);
			}

			if (version >= 11) {
				if (token >= 948986701)
					throw new IllegalStateException();

				this.atlas = new ToggleState(reader.readUnsignedByte((byte) 35), this);
			}

			if (version >= 12) {
				if (token >= 948986701)
					return;

				// From version 12 this replaces the nameTable read earlier in this method.
				nameTable = new ModeStateA(reader.readUnsignedByte((byte) 15), this);
			}

			if (version >= 13) {
				if (token >= 948986701)
					return;

				questLog = new Bits(reader.readUnsignedByte((byte) 20), this);
			}

			if (version >= 14)
				alertList = new ModeStateD(reader.readUnsignedByte((byte) 96), this);

			if (version >= 15)
				auctionHouse = new ThresholdTracker(reader.readUnsignedByte((byte) 104), this);

			if (version >= 16) {
				if (token >= 948986701)
					return;

				this.inventory = new ObjectFactory(reader.readUnsignedByte((byte) 52), this);
			}

			if (version >= 18)
				hullModel = new ModeState(reader.readUnsignedByte((byte) 76), this);

			if (version >= 19)
				awardList = new StateSlotE(reader.readUnsignedByte((byte) 111), this);

			if (version >= 22)
				ambientSet = new StateSlotA(reader.readUnsignedByte((byte) 59), this);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "agx.d(" + ')');
		}
	}

	/**
	 * Emits the version-34 layout: a version byte, then one byte per stored setting in the order
	 * the readers expect. The two placeholder positions carry 0, and the derived settings are not
	 * written. Every field must be non-null, so this runs only after a load or reset has finished.
	 * Runtime failures are wrapped.
	 */
	public ByteReader writeState(int i) {
		try {
			ByteReader out = new ByteReader(44);
			out.writeByte(34, 694618316);
			out.writeByte(oracleState.getScaledValue((byte) -94), -512472639);
			out.writeByte(rootNode.getLimit(2029241798), -2146332494);
			out.writeByte(pathIndex.getScaled(-901137698), -750664658);
			out.writeByte(shadowMap.getStageFor(370782643), -198635182);
			out.writeByte(fogState.getValue(-789743724), 61333420);
			out.writeByte(volumeSpread.getPhase(-1006747195), 179527563);
			out.writeByte(audioBank.getValue((byte) 9), -1165361664);
			out.writeByte(this.errorLog.getCurrentValue(753548161), -1432858680);
			out.writeByte(chatBuffer.getSelectedIndex((short) 14143), 169861039);
			out.writeByte(questLog.getPhase(-592056115), -1691579433);
			out.writeByte(undoStack.getRawValue(-1268544755), -1779653987);
			out.writeByte(nameTable.getValue((byte) 53), -355250476);
			out.writeByte(kitBank.getCounterValue(1371418682), 410094382);
			out.writeByte(terrainGrid.getState(1991448695), 393508974);
			out.writeByte(this.bankTable.getCurrentLevel((byte) 0), -903965413);
			// Placeholder for the byte that version-34 readers drop after bankTable.
			out.writeByte(0, -1731248005);
			out.writeByte(adjacency.getPhase(-1260450937), 481137446);
			out.writeByte(arena.getValue((byte) 50), -1647415648);
			out.writeByte(ambientRef.getPhase(292674848), 20406008);
			out.writeByte(awardList.getScaled((short) 128), -1127559628);
			out.writeByte(assetBank.getScaled(27021126), -1919469669);
			out.writeByte(avatarSet.getValue(858178831), -1169829614);
			out.writeByte(inventory.getValue(574796718), -358167048);
			out.writeByte(alertList.getStateValue(-1554756786), 59861584);
			// Placeholder for the byte the readers discard after alertList.
			out.writeByte(0, -1817842788);
			out.writeByte(anchorSet.getStepIndex(1219237340), -515108529);
			out.writeByte(aeroFlags.getScaled(453748299), -1748694836);
			out.writeByte(atlas.getToggleAt(-1075813068), 610785692);
			out.writeByte(hullModel.getIndex((byte) 1), -1400776323);
			out.writeByte(auctionHouse.getPhase(-1617818433), -1941464112);
			out.writeByte(ambientSet.getScaled(-2031107078), 684671922);
			out.writeByte(amuletSet.getStateValue((byte) 79), -1157801127);
			out.writeByte(animator.getCountAt(1558965325), -1045390450);
			out.writeByte(azimuthTrack.getValueAt(-562366809), -1228826969);
			out.writeByte(lobbyList.getValueAt(-2085888707), -1963149469);
			out.writeByte(aoeTable.getLevelAt(1069017360), -230897373);
			out.writeByte(afterimage.getLevelAt(-1337009935), 356688241);
			out.writeByte(ajaxQueue.getLevelAt(-288997554), -2081623352);
			out.writeByte(craftingSet.getLevelAt(-559658809), -1468760930);
			out.writeByte(abilityPool.getLevelAt(2146560119), -912168848);
			out.writeByte(frameCache.getScaled((short) -2779), 73797177);
			return out;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "agx.y(" + ')');
		}
	}

	/**
	 * Hands frame to codec.applyMode, then runs refreshAll so every setting passes its adjust step
	 * again. drawScene, drawHud and drawOverlay follow the same two steps with different tag
	 * bytes.
	 */
	public void renderFrame(AbstractStreamCodec codec, int frame, short extra) {
		try {
			codec.applyMode(frame, (byte) -2);
			refreshAll(-88488927);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "agx.z(" + ')');
		}
	}


	public Interval getPlatformState() {
		return platform;
	}

	/**
	 * Calls each setting's adjust or clamp step. A null field raises an exception that
	 * ErrorWrapper wraps, so a reset or full read must come first. Each source setting is handled
	 * before the one derived from it: rootNode before rootLink, ambientRef before agentRef,
	 * alertList before apexRef, and aeroFlags before axisGrid.
	 */
	void refreshAll(int i) {
		try {
			oracleState.advance(-1862507855);
			rootNode.adjustAvail((byte) 2);
			pathIndex.clampLevel(-119301527);
			rootLink.adjustAvail((byte) 2);
			shadowMap.advance((byte) -123);
			fogState.clampValue(-2145010732);
			volumeSpread.advance(1775178008);
			audioBank.advance((byte) 110);
			this.errorLog.reconcile(-1578999850);
			chatBuffer.applyState(-1713282119);
			questLog.advance(1528337604);
			undoStack.normalizeState((byte) -16);
			nameTable.advance((byte) 0);
			kitBank.applyCounterUpdate((byte) 85);
			terrainGrid.advance(634794652);
			this.bankTable.clampLevel(-2120500302);
			adjacency.clampPhase((byte) 88);
			arena.clampValue(-1907353505);
			ambientRef.advance(-1453639493);
			agentRef.advance(-1795709704);
			awardList.clampLevel((byte) 115);
			assetBank.clampLevel(1961520716);
			avatarSet.clampValue(2137959037);
			inventory.applyUpdate(801282085);
			alertList.advance(-404675582);
			apexRef.advance(-1796507874);
			anchorSet.validateFlag((byte) -53);
			aeroFlags.clampLevel((byte) 1);
			axisGrid.clampLevel((byte) 1);
			atlas.setToggleChecked(-1890960476);
			hullModel.clampState((byte) -23);
			auctionHouse.clampPhase((byte) -87);
			ambientSet.apply(-1826569545);
			amuletSet.advance((byte) 8);
			animator.adjustCount(-864065587);
			azimuthTrack.clampChecked(1541522565);
			lobbyList.normalizeValue(-420401326);
			aoeTable.setLevelChecked(-372344201);
			afterimage.setLevelChecked(-1140372367);
			ajaxQueue.setLevelChecked(1405388833);
			craftingSet.setLevelChecked(-1170176770);
			abilityPool.setLevelChecked(1368639722);
			frameCache.clampIfInvalid(270913583);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "agx.g(" + ')');
		}
	}

	/**
	 * Writes the same field order as writeState, with the same two zero placeholders, but without
	 * the ErrorWrapper handling.
	 */
	@Override
	public ByteReader packState() {
		ByteReader out = new ByteReader(44);
		out.writeByte(34, 886194389);
		out.writeByte(oracleState.getScaledValue((byte) -49), -1742948681);
		out.writeByte(rootNode.getLimit(-2118712485), -248103376);
		out.writeByte(pathIndex.getScaled(1554136123), 383777210);
		out.writeByte(shadowMap.getStageFor(-2010832695), 594208743);
		out.writeByte(fogState.getValue(-789743724), -846074216);
		out.writeByte(volumeSpread.getPhase(-177094358), -196068359);
		out.writeByte(audioBank.getValue((byte) 9), -1687048395);
		out.writeByte(errorLog.getCurrentValue(1655152515), -2115237677);
		out.writeByte(chatBuffer.getSelectedIndex((short) 13271), -228640502);
		out.writeByte(questLog.getPhase(902271220), -1115005463);
		out.writeByte(undoStack.getRawValue(-543448265), 260017822);
		out.writeByte(nameTable.getValue((byte) 105), -1051383634);
		out.writeByte(kitBank.getCounterValue(-838253938), -1383823259);
		out.writeByte(terrainGrid.getState(1812676262), -1636334452);
		out.writeByte(bankTable.getCurrentLevel((byte) 0), -878328761);
		out.writeByte(0, 467207152);
		out.writeByte(adjacency.getPhase(203158997), -1702575202);
		out.writeByte(arena.getValue((byte) 48), 636268893);
		out.writeByte(ambientRef.getPhase(292674848), 908628457);
		out.writeByte(awardList.getScaled((short) 128), -1641184813);
		out.writeByte(assetBank.getScaled(-749918142), 889904132);
		out.writeByte(avatarSet.getValue(-1438259257), -1777846735);
		out.writeByte(inventory.getValue(-750574118), -1533163987);
		out.writeByte(alertList.getStateValue(-197894010), -1469212565);
		out.writeByte(0, -1037452062);
		out.writeByte(anchorSet.getStepIndex(1075663530), -871274494);
		out.writeByte(aeroFlags.getScaled(453748299), -1542588802);
		out.writeByte(atlas.getToggleAt(-290167489), 331719929);
		out.writeByte(hullModel.getIndex((byte) 1), -982021492);
		out.writeByte(auctionHouse.getPhase(-881223739), -117708044);
		out.writeByte(ambientSet.getScaled(-2031107078), -1090052);
		out.writeByte(amuletSet.getStateValue((byte) 42), 1006754789);
		out.writeByte(animator.getCountAt(1558965325), -114061618);
		out.writeByte(azimuthTrack.getValueAt(-1402063026), -1126930779);
		out.writeByte(lobbyList.getValueAt(-2135027785), 614373033);
		out.writeByte(aoeTable.getLevelAt(-1987693031), -243089063);
		out.writeByte(afterimage.getLevelAt(-1239633917), -1762440148);
		out.writeByte(ajaxQueue.getLevelAt(-902248038), 516365070);
		out.writeByte(craftingSet.getLevelAt(1388453304), -1454985574);
		out.writeByte(abilityPool.getLevelAt(-1789032304), -1150430209);
		out.writeByte(frameCache.getScaled((short) -7545), -420771932);
		return out;
	}

	public Interval platformAt(int i) {
		try {
			return platform;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "agx.w(" + ')');
		}
	}

	/**
	 * Same reading logic as readState without the pass argument. A missing reader or buffer gives
	 * full defaults, pre-23 streams go through readLegacyState, and over-34 streams are discarded.
	 * Every branch ends in refreshAll.
	 */
	@Override
	void loadState(ByteReader reader) {
		if (null == reader || null == reader.buffer) {
			resetState(true, true, -1685343381);
		} else {
			int version = reader.readUnsignedByte((byte) 109);
			if (version < 23) {
				try {
					readLegacyState(reader, version, 518756228);
				} catch (Exception exception) {
					resetState(true, true, 954305492);
				}
				resetState(false, true, -1631785792);
				refreshAll(-88488927);
				return;
			}
			if (version > 34)
				resetState(true, true, -705847320);
			else {
				if (version >= 29)
					oracleState = new ModeStateE(reader.readUnsignedByte((byte) 99), this);

				rootNode = new AvailState(reader.readUnsignedByte((byte) 65), this);
				if (version >= 31)
					pathIndex = new StateSlotB(reader.readUnsignedByte((byte) 52), this);

				rootLink = new AvailState(rootNode.getLimit(-1670506607), this);
				shadowMap = new PacketSender(reader.readUnsignedByte((byte) 71), this);
				fogState = new RegionDecoder(reader.readUnsignedByte((byte) 47), this);
				volumeSpread = new CycleTracker(reader.readUnsignedByte((byte) 57), this);
				if (version >= 27)
					audioBank = new ModeStateF(reader.readUnsignedByte((byte) 35), this);

				errorLog = new Toggle(reader.readUnsignedByte((byte) 27), this);
				chatBuffer = new SlotState(reader.readUnsignedByte((byte) 69), this);
				questLog = new Bits(reader.readUnsignedByte((byte) 11), this);
				undoStack = new ModeSetting(reader.readUnsignedByte((byte) 122), this);
				nameTable = new ModeStateA(reader.readUnsignedByte((byte) 54), this);
				kitBank = new ScaledCounter(reader.readUnsignedByte((byte) 27), this);
				terrainGrid = new ModeStateC(reader.readUnsignedByte((byte) 55), this);
				if (version >= 33)
					bankTable = new Stepper(reader.readUnsignedByte((byte) 127), this);

				if (version >= 34)
					reader.readUnsignedByte((byte) 16);

				if (version >= 24)
					adjacency = new ToggleTracker(reader.readUnsignedByte((byte) 103), this);

				arena = new ArenaSetting(reader.readUnsignedByte((byte) 37), this);
				ambientRef = new LevelTracker(reader.readUnsignedByte((byte) 92), this);
				agentRef = new LevelTracker(ambientRef.getPhase(292674848), this);
				awardList = new StateSlotE(reader.readUnsignedByte((byte) 44), this);
				if (version >= 25)
					assetBank = new StateSlotC(reader.readUnsignedByte((byte) 58), this);

				avatarSet = new AvatarSetting(reader.readUnsignedByte((byte) 16), this);
				// Same fixed offset adjustment as in readState for version 25 and below.
				if (version <= 25) {
					reader.offset -= 367686435;
				}

				inventory = new ObjectFactory(reader.readUnsignedByte((byte) 77), this);
				alertList = new ModeStateD(reader.readUnsignedByte((byte) 14), this);
				apexRef = new ModeStateD(alertList.getStateValue(713262536), this);
				reader.readUnsignedByte((byte) 91);
				anchorSet = new FlagState(reader.readUnsignedByte((byte) 5), this);
				aeroFlags = new StateSlotF(reader.readUnsignedByte((byte) 40), this);
				axisGrid = new StateSlotF(aeroFlags.getScaled(453748299), this);
				atlas = new ToggleState(reader.readUnsignedByte((byte) 40), this);
				hullModel = new ModeState(reader.readUnsignedByte((byte) 50), this);
				auctionHouse = new ThresholdTracker(reader.readUnsignedByte((byte) 118), this);
				ambientSet = new StateSlotA(reader.readUnsignedByte((byte) 84), this);
				amuletSet = new ModeStateB(reader.readUnsignedByte((byte) 34), this);
				if (version >= 26)
					animator = new CountState(reader.readUnsignedByte((byte) 2), this);

				if (version >= 28)
					azimuthTrack = new FloorState(reader.readUnsignedByte((byte) 115), this);

				if (version >= 30)
					lobbyList = new UnitState(reader.readUnsignedByte((byte) 65), this);

				aoeTable = new LevelState(reader.readUnsignedByte((byte) 127), this);
				afterimage = new LevelState(reader.readUnsignedByte((byte) 123), this);
				ajaxQueue = new LevelState(reader.readUnsignedByte((byte) 28), this);
				craftingSet = new LevelState(reader.readUnsignedByte((byte) 83), this);
				abilityPool = new LevelState(reader.readUnsignedByte((byte) 60), this);
				frameCache = new StateSlotD(reader.readUnsignedByte((byte) 14), this);
				// partial is true below version 32, replacing the last six settings with defaults
				// as in readState.
				resetState(false, version < 32, -103980514);
			}
		}

		refreshAll(-88488927);
	}

	@Override
	public void drawScene(AbstractStreamCodec codec, int mode) {
		codec.applyMode(mode, (byte) -40);
		refreshAll(-88488927);
	}

	/**
	 * Reads the pre-23 layout in the same field order as readLegacyState. It has no token
	 * argument, no early exits and no try block, so any exception from the reader reaches the
	 * caller unwrapped.
	 */
	void readLegacyV2(ByteReader reader, int version) {
		fogState = new RegionDecoder(reader.readUnsignedByte((byte) 36), this);
		reader.offset -= 367686435;
		ambientRef = new LevelTracker(reader.readUnsignedByte((byte) 99) + 1, this);
		undoStack = new ModeSetting(reader.readUnsignedByte((byte) 74), this);
		reader.offset -= 367686435;
		nameTable = new ModeStateA(reader.readUnsignedByte((byte) 74), this);
		this.errorLog = new Toggle(reader.readUnsignedByte((byte) 90), this);
		reader.readUnsignedByte((byte) 104);
		avatarSet = new AvatarSetting(reader.readUnsignedByte((byte) 61), this);
		int primary = reader.readUnsignedByte((byte) 84);
		int secondary = 0;
		if (version >= 17)
			secondary = reader.readUnsignedByte((byte) 4);

		terrainGrid = new ModeStateC(primary > secondary ? primary : secondary, this);
		int spare = 1;
		int flagB = 1;

		int flagA;
		if (version >= 2) {
			// Only an exact 1 sets a flag; flagB keeps its starting 1 before version 17.
			flagA = reader.readUnsignedByte((byte) 85) == 1 ? 1 : 0;
			if (version >= 17)
				flagB = reader.readUnsignedByte((byte) 43) == 1 ? 1 : 0;
		} else {
			flagA = reader.readUnsignedByte((byte) 120) == 1 ? 1 : 0;
			reader.readUnsignedByte((byte) 39);
		}

		kitBank = new ScaledCounter((flagA | flagB) != 0 ? 1 : 0, this);
		anchorSet = new FlagState(reader.readUnsignedByte((byte) 46), this);
		chatBuffer = new SlotState(reader.readUnsignedByte((byte) 111), this);
		rootNode = new AvailState(reader.readUnsignedByte((byte) 127), this);
		frameCache = new StateSlotD(reader.readUnsignedByte((byte) 15), this);
		aoeTable = new LevelState(reader.readUnsignedByte((byte) 38), this);
		if (version >= 20)
			ajaxQueue = new LevelState(reader.readUnsignedByte((byte) 126), this);
		else
			ajaxQueue = new LevelState(aoeTable.getLevelAt(-713508679), this);

		craftingSet = new LevelState(reader.readUnsignedByte((byte) 15), this);
		afterimage = new LevelState(reader.readUnsignedByte((byte) 9), this);
		if (version >= 21)
			abilityPool = new LevelState(reader.readUnsignedByte((byte) 114), this);
		else
			abilityPool = new LevelState(craftingSet.getLevelAt(52055307), this);

		if (version >= 1) {
			reader.readUnsignedShort(-1666833540);
			reader.readUnsignedShort(-187750177);
		}

		if (version >= 3 && version < 6)
			reader.readUnsignedByte((byte) 14);

		if (version >= 4)
			arena = new ArenaSetting(reader.readUnsignedByte((byte) 36), this);

		reader.readIntBEu(-145162451);
		if (version >= 6)
			aeroFlags = new StateSlotF(reader.readUnsignedByte((byte) 68), this);

		if (version >= 7)
			amuletSet = new ModeStateB(reader.readUnsignedByte((byte) 75), this);

		if (version >= 8)
			reader.readUnsignedByte((byte) 42);

		if (version >= 9)
			volumeSpread = new CycleTracker(reader.readUnsignedByte((byte) 122), this);

		if (version >= 10)
			shadowMap = new PacketSender(reader.readUnsignedByte((byte) 69), this);

		if (version >= 11)
			this.atlas = new ToggleState(reader.readUnsignedByte((byte) 48), this);

		if (version >= 12)
			nameTable = new ModeStateA(reader.readUnsignedByte((byte) 2), this);

		if (version >= 13)
			questLog = new Bits(reader.readUnsignedByte((byte) 40), this);

		if (version >= 14)
			alertList = new ModeStateD(reader.readUnsignedByte((byte) 46), this);

		if (version >= 15)
			auctionHouse = new ThresholdTracker(reader.readUnsignedByte((byte) 115), this);

		if (version >= 16)
			this.inventory = new ObjectFactory(reader.readUnsignedByte((byte) 37), this);

		if (version >= 18)
			hullModel = new ModeState(reader.readUnsignedByte((byte) 117), this);

		if (version >= 19)
			awardList = new StateSlotE(reader.readUnsignedByte((byte) 111), this);

		if (version >= 22)
			ambientSet = new StateSlotA(reader.readUnsignedByte((byte) 96), this);
	}

	@Override
	public void drawHud(AbstractStreamCodec codec, int mode) {
		codec.applyMode(mode, (byte) -59);
		refreshAll(-88488927);
	}

	@Override
	public VariantType getHost(byte tag) {
		try {
			return host;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "agx.x(" + ')');
		}
	}

	/**
	 * Sets link's enabled flag, then reruns refreshAll so all settings are adjusted after the
	 * change.
	 */
	@Override
	public void applyLink(ModeStateD link, boolean on, int code) {
		try {
			link.setEnabledWithFlag(on, (byte) -50);
			refreshAll(-88488927);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "agx.j(" + ')');
		}
	}

	@Override
	public VariantType getHostRef() {
		return host;
	}

	@Override
	public VariantType getHostView() {
		return host;
	}

	/**
	 * Builds a buffer without a stream. platform is made as in the other constructor, except that
	 * defaultLabel is lower-cased before the "arm" test. A full resetState then gives every
	 * setting its default; refreshAll is not run here.
	 */
	public ByteBuffer(VariantType host, int i) {
		try {
			this.host = host;
			platform = new Interval(-387153709 * ServerLimits.primaryLimit, ServerLimits.secondaryLimit * -57453607, PhysicsState.defaultLabel.toLowerCase().indexOf("arm") != -1, ConfigEntry.label.startsWith("win"));
			apexRef = new ModeStateD(i, this);
			resetState(true, true, 323446475);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "agx.<init>(" + ')');
		}
	}

	@Override
	public void drawOverlay(AbstractStreamCodec codec, int mode) {
		codec.applyMode(mode, (byte) -125);
		refreshAll(-88488927);
	}

	/**
	 * Lowers ctx.top by a fixed step, reads the id at the scaled top as a value and the id after
	 * it as a flag, and pushes one Interval built from the pair. The flag is true only when that
	 * second id equals exactly 1.
	 */
	static final void pushDecodedFlag(ScriptState ctx, int guard) {
		try {
			ctx.top -= 998270742;
			int value = ctx.ids[1861835811 * ctx.top];
			boolean set;
			if (1 == ctx.ids[ctx.top * 1861835811 + 1]) {
				// This guard value throws after top has already been lowered and before anything
				// is pushed.
				if (guard == -1336856618)
					throw new IllegalStateException();

				set = true;
			} else
				set = false;

			boolean setValue = set;
			// count is advanced first, and the slot just below the scaled new count receives the
			// Interval from Interval.obtain.
			ctx.values[(ctx.count += 1287635885) * 801282085 - 1] = Interval.obtain(value, setValue, 2084152196);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "agx.uc(" + ')');
		}
	}
}
