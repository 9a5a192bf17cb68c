/*
 * Builds and caches per-id definition records that are read from a byte stream of opcodes and
 * operands and then turned into derived color, sweep, fade, zoom, height and angle values.
 * getDefinition first checks a shared ObjectCache built with 64; on a miss it asks the static
 * archive for file (0, id), runs the opcode loop in decodeAttributes, which hands each nonzero
 * opcode byte to decodeOpcode, and then calls recomputeTint before caching the result. One of the
 * three archive setters must run before the first cache miss, since getDefinition dereferences the
 * archive without a check. Most integer fields are multiplied by one constant when stored and by
 * another wherever they are read. A static script handler at the end pops an int and forwards it
 * to MusicPlayer.controller.
 */
package unnamed;
public class ObjectDefinition {
	public int[] extraShortsC;
	public static final int FLAG_SOLID = 1;
	public static final int FLAG_WALKABLE = 2;
	/**
	 * Source of the encoded definition bytes, shared by all instances; any of the three setters
	 * replaces it, and it must be non-null whenever getDefinition misses the cache.
	 */
	static Archive archive;
	/**
	 * Shared by every id: getDefinition reads and fills it, and the three clear methods empty it.
	 */
	static ObjectCache cache = new ObjectCache(64);
	public int heightA;
	public short posB;
	public int width;
	public int tintDeltaBlue;
	public int startTime;
	public int primaryB;
	public int tintDeltaRed;
	public int primaryG;
	public int fadeDuration;
	public boolean flagA;
	public int zoomStart;
	int secondaryR;
	public int zoomDuration;
	public int tintStrength = 0;
	int colorPrimary;
	public int zoomEnd;
	public boolean flagB;
	public int sweepAmount;
	int sweepFactorA;
	int sweepFactorB;
	public int lightLevel;
	public int opacity;
	int fadeSpeed;
	public int offsetZ;
	public int offsetY;
	public int[] extraShortsB;
	public int endTime;
	public int[] extraShortsA;
	public int[] extraInts;
	public static final int NO_VALUE = -1;
	public int zoomScale;
	public int angleA;
	public int yawOffset;
	public boolean flagC;
	public int tintDeltaGreen;
	public int shadowX;
	public int shadowZ;
	public short posA;
	public boolean flagD;
	public int rotation;
	public int maxX;
	int heightB;
	public int heightC;
	public int offsetX;
	int angleB;
	public boolean flagE;
	int colorSecondary;
	public boolean flagF;
	public boolean flagG;
	public boolean flagH;
	public boolean flagI;
	public int primaryR;
	int fadeStart;
	public int rangeR;
	static final int DEFAULT_FLAG = 0;
	int secondaryG;
	public int rangeG;
	public int contrast;
	int secondaryB;
	public int rangeB;
	public int primaryA;
	int secondaryA;
	public int rangeA;
	public boolean flagJ;
	public int sweepStep;
	public int sweepOffset;
	public short posD;
	public int brightness;
	public int tintDeltaAlpha;
	public int sweepSpan;
	public int sweepRange;
	public short posC;
	public int zoomValue;
	public int heightDelta;
	public int angleDelta;

	// Reads opcodes until the zero terminator.
	void decodeOptions(PacketBuffer buffer) {
		while (true) {
			// An opcode of 0 ends the stream, so an empty record (a single zero byte) leaves every
			// field at its constructor default.
			int i = buffer.readUnsignedByte((byte) 91);
			if (i == 0) {
				return;
			}
			// decodeOpcode reads only that opcode's operands, leaving the buffer on the next
			// opcode byte; an opcode it does not handle, such as 11 or anything above 36, reads
			// nothing, so the byte after it is taken as the next opcode.
			this.decodeOpcode(buffer, i, 1799813688);
		}
	}

	/**
	 * Sets the defaults that survive when the stream has no opcode for a field; flagA, flagB,
	 * flagC, flagD, flagG and flagJ start true, while flagE, flagF, flagH and flagI start false,
	 * and the opcodes that touch most of these only flip them away from that default.
	 */
	ObjectDefinition() {
		this.fadeDuration = -732765331;
		this.fadeSpeed = -418967860;
		this.zoomDuration = -2129537887;
		this.fadeStart = -649051716;
		this.flagB = true;
		this.sweepFactorA = -634125828;
		this.sweepFactorB = -876482420;
		this.lightLevel = 1528747081;
		this.brightness = 149945158;
		this.contrast = -333085698;
		this.yawOffset = 0;
		this.flagC = true;
		this.flagA = true;
		this.shadowX = -1772217277;
		this.shadowZ = 502260727;
		this.opacity = 0;
		this.flagD = true;
		this.rotation = 1542906781;
		this.heightA = 0;
		this.heightB = 0;
		this.heightC = 0;
		this.angleA = 0;
		this.angleB = 0;
		this.flagE = false;
		this.flagJ = true;
		this.flagF = false;
		this.flagG = true;
		this.flagH = false;
		this.flagI = false;
	}

	void decodeOpcode(PacketBuffer buffer, int opcode, int seed) {
		if (1 == opcode) {
			// The value read is narrowed to short before the shift, and the compound shift narrows
			// again, so results wrap to 16 bits: 0x2000 shifted left by 3 is 0x10000, which
			// becomes 0.
			this.posA = (short) buffer.readUnsignedShort(2060136748);
			this.posB = (short) buffer.readUnsignedShort(-516751480);
			this.posC = (short) buffer.readUnsignedShort(779298596);
			this.posD = (short) buffer.readUnsignedShort(-832767560);
			int shift = 3;
			this.posA <<= shift;
			this.posB <<= shift;
			this.posC <<= shift;
			this.posD <<= shift;
		} else if (2 == opcode) {
			// Opcode 2 has a one-byte operand that is read and discarded only so the stream stays
			// aligned.
			buffer.readUnsignedByte((byte) 4);
		} else if (3 == opcode) {
			// startTime and endTime are read in that order; recomputeTint uses both for
			// sweepOffset when its fade branch runs.
			this.startTime = buffer.readInt(1057470874) * 399691437;
			this.endTime = buffer.readInt(-1663302023) * 1132745827;
		} else if (opcode == 4) {
			// tintStrength takes an unsigned byte and offsetZ a signed byte, read in that order.
			this.tintStrength = buffer.readUnsignedByte((byte) 50) * 1963991985;
			this.offsetZ = buffer.readByte(-692496764) * 2108556197;
		} else if (5 == opcode) {
			// One unsigned short, shifted left by 14 bits in total (12 then 2), feeds both zoomEnd
			// and zoomStart through a chained assignment with different multipliers; a read of 1
			// gives 16384 before scaling.
			this.zoomStart = (this.zoomEnd = (buffer.readUnsignedShort(984213729) << 12 << 2)
					* -2111560183) * -312772767;
		} else if (6 == opcode) {
			// These two packed 32-bit values are the colors whose four bytes recomputeTint splits
			// into channels.
			this.colorPrimary = buffer.readInt(-1202134430) * 525496323;
			this.colorSecondary = buffer.readInt(-1862882241) * 1494946883;
		} else if (opcode == 7) {
			// width is the base of every percentage computed in recomputeTint.
			this.maxX = buffer.readUnsignedShort(2057144283) * 1802674773;
			this.width = buffer.readUnsignedShort(-176605522) * -107568481;
		} else if (8 == opcode) {
			this.offsetX = buffer.readUnsignedShort(-821199729) * -1777315697;
			this.offsetY = buffer.readUnsignedShort(282042365) * 810797481;
		} else {
			if (9 == opcode) {
				// Opcodes 9, 10 and 25 share one layout: a count byte, then that many 16-bit
				// values; a count of 0 yields an empty array, and a repeated opcode replaces the
				// earlier array.
				int count = buffer.readUnsignedByte((byte) 127);
				this.extraShortsB = new int[count];
				for (int index = 0; index < count; index++) {
					this.extraShortsB[index] = buffer.readUnsignedShort(-652854206);
				}
				return;
			}
			if (opcode == 10) {
				int count = buffer.readUnsignedByte((byte) 20);
				this.extraShortsA = new int[count];
				for (int index = 0; index < count; index++) {
					this.extraShortsA[index] = buffer.readUnsignedShort(-340153091);
				}
				return;
			}
			if (12 == opcode) {
				// Opcodes 12 and 13 read signed bytes; recomputeTint tests both when it decides
				// whether to set flagI.
				this.brightness = buffer.readByte(-692496764) * -74972579;
			} else if (13 == opcode) {
				this.contrast = buffer.readByte(-692496764) * -1980940799;
			} else if (opcode == 14) {
				this.yawOffset = buffer.readUnsignedShort(746809671) * -571520763;
			} else if (opcode == 15) {
				this.lightLevel = buffer.readUnsignedShort(1113198885) * -1528747081;
			} else if (opcode == 16) {
				// Opcode 16 reads four operands in a fixed order: a byte that makes flagC true
				// only when it equals 1, two unsigned shorts, then a byte for flagA under the same
				// rule, so 0, 2 or any other value gives false.
				this.flagC = buffer.readUnsignedByte((byte) 6) == 1;
				this.shadowX = buffer.readUnsignedShort(-129416996) * 1772217277;
				this.shadowZ = buffer.readUnsignedShort(-1729595709) * -502260727;
				this.flagA = buffer.readUnsignedByte((byte) 23) == 1;
			} else if (17 == opcode) {
				this.rotation = buffer.readUnsignedShort(1928968516) * -1542906781;
			} else if (opcode == 18) {
				this.sweepAmount = buffer.readInt(-1175527756) * -714561349;
			} else if (opcode == 19) {
				this.opacity = buffer.readUnsignedByte((byte) 106) * -1664827767;
			} else if (opcode == 20) {
				this.sweepFactorA = buffer.readUnsignedByte((byte) 26) * 1840494679;
			} else if (21 == opcode) {
				this.sweepFactorB = buffer.readUnsignedByte((byte) 126) * -223513189;
			} else if (22 == opcode) {
				this.fadeDuration = buffer.readInt(191276165) * 732765331;
			} else if (opcode == 23) {
				this.fadeSpeed = buffer.readUnsignedByte((byte) 68) * 1499048875;
			} else if (opcode == 24) {
				// Opcodes 24, 26, 32 and 34 carry no operand and only clear a flag whose default
				// is true; 30, 33 and 36 likewise only set one whose default is false.
				this.flagB = false;
			} else {
				if (25 == opcode) {
					int count = buffer.readUnsignedByte((byte) 121);
					this.extraShortsC = new int[count];
					for (int index = 0; index < count; index++) {
						this.extraShortsC[index] = buffer.readUnsignedShort(-790137966);
					}
					return;
				}
				if (26 == opcode) {
					this.flagD = false;
				} else if (27 == opcode) {
					// Like opcode 5, the short is shifted left by 14; recomputeTint's zoom branch
					// is gated on this field.
					this.zoomDuration = (buffer.readUnsignedShort(527659218) << 12 << 2) * 2129537887;
				} else if (opcode == 28) {
					this.fadeStart = buffer.readUnsignedByte((byte) 120) * 895452615;
				} else if (29 == opcode) {
					// A mode byte comes first: 0 means one compact int feeds both angleA and
					// angleB through a chained assignment, and any other value means two compact
					// ints, angleA then angleB.
					if (buffer.readUnsignedByte((byte) 77) == 0) {
						this.angleA = (this.angleB = buffer.readCompactInt(51780985) * -369164456) * -1882959309;
					} else {
						this.angleA = buffer.readCompactInt(-1204365011) * -218689912;
						this.angleB = buffer.readCompactInt(-1693363749) * -369164456;
					}
				} else if (30 == opcode) {
					this.flagE = true;
				} else if (opcode == 31) {
					// Unlike opcode 5, zoomStart and zoomEnd each get their own short, each
					// shifted left by 14.
					this.zoomStart = (buffer.readUnsignedShort(272315969) << 12 << 2) * -141322135;
					this.zoomEnd = (buffer.readUnsignedShort(-839483908) << 12 << 2) * -2111560183;
				} else if (opcode == 32) {
					this.flagJ = false;
				} else if (33 == opcode) {
					this.flagF = true;
				} else if (opcode == 34) {
					this.flagG = false;
				} else if (opcode == 35) {
					if (buffer.readUnsignedByte((byte) 10) == 0) {
						// Follows opcode 29's layout for heightA and heightB, but a nonzero mode
						// also reads a trailing byte for heightC; with mode 0, heightC keeps its
						// previous value.
						this.heightA = (this.heightB = buffer.readCompactInt(-1719146103) * -725467016) * 1301822541;
					} else {
						this.heightA = buffer.readCompactInt(-1461330544) * -456555496;
						this.heightB = buffer.readCompactInt(667663627) * -725467016;
						this.heightC = buffer.readUnsignedByte((byte) 118) * 1954136935;
					}
				} else if (36 == opcode) {
					this.flagH = true;
				}
			}
		}
	}

	// Derives per-channel color ranges and step values from the decoded fields.
	void recomputeTint(int seed) {
		// flagI is only ever set to true here and never reset, so once either test passes, the
		// flag stays set through later recomputations.
		if ((this.brightness * 665510389 > -2) || (1494663681 * this.contrast > -2)) {
			this.flagI = true;
		}
		// Each channel is one byte of the scaled packed color: bits 16 to 23 for R, 8 to 15 for G,
		// 0 to 7 for B and 24 to 31 for A. If the product is 0x80FF4020 this gives R 0xFF, G 0x40,
		// B 0x20 and A 0x80; the mask after the sign-extending shift by 24 keeps A within 0 to
		// 255.
		this.primaryR = (706056497)
				* (((this.colorPrimary * -1976583509) >> 16) & 0xff);
		this.secondaryR = ((((-961357717 * this.colorSecondary) >> 16) & 0xff)
				* -849012885);
		// Each range is the scaled secondary channel minus the scaled primary channel; G, B and A
		// below repeat this pattern.
		this.rangeR = (-241597431 * this.secondaryR) - (-1852526029 * this.primaryR);
		this.primaryG = ((((this.colorPrimary * -1976583509) >> 8) & 0xff)
				* 700244935);
		this.secondaryG = (-1442877267 * (((-961357717 * this.colorSecondary) >> 8) & 0xff));
		this.rangeG = (this.secondaryG * -1387091433) - (356264989 * this.primaryG);
		this.primaryB = (-1532482711 * ((this.colorPrimary * -1976583509) & 0xff));
		this.secondaryB = (((this.colorSecondary * -961357717) & 0xff)
				* -388970417);
		this.rangeB = (-303796215 * this.secondaryB) - (1256767151 * this.primaryB);
		this.primaryA = (959587681
				* (((this.colorPrimary * -1976583509) >> 24) & 0xff));
		this.secondaryA = ((((-961357717 * this.colorSecondary) >> 24) & 0xff)
				* -1405253831);
		this.rangeA = (this.secondaryA * -297690967) - (1705705281 * this.primaryA);
		// The sweep block runs only when the scaled sweepAmount is nonzero; sweepAmount has no
		// constructor default, so without opcode 18 the tint deltas, sweepRange and sweepStep stay
		// 0.
		if ((-486843277 * this.sweepAmount) != 0) {
			// sweepRange and sweepStep are byte-sized percentages of width, truncated by integer
			// division: factor 50 and width 30 give 1500 / 100 = 15, while factor 3 and width 30
			// give 90 / 100 = 0.
			this.sweepRange = (1088609101)
					* ((this.sweepFactorA * 336900967 * (this.width * -2131494561)) / 100);
			this.sweepStep = (-210046035)
					* ((this.width * -2131494561 * (this.sweepFactorB * -385619821)) / 100);
			// A zero result, for example from a narrow width, is replaced before it becomes a
			// divisor; both constants involved are odd, so their product is odd and the divisions
			// below cannot divide by zero through this field.
			if ((2011288965 * this.sweepRange) == 0) {
				this.sweepRange = 1088609101;
			}
			// Each delta is the sweepAmount channel byte minus the midpoint of the color channel
			// (primary plus half the range), shifted left 8 bits and divided by a step count,
			// giving 8 fractional bits. With a target of 200, primary 100 and range 40: (200 -
			// 120) << 8 = 20480, and over 16 steps 1280, which is 5.0 per step.
			this.tintDeltaRed = (((((-486843277 * this.sweepAmount) >> 16) & 0xff) - (((this.rangeR * 530194923) / 2)
							+ (774252497 * this.primaryR)))
							<< 8)
					/ (2011288965 * this.sweepRange) * 1876737395;
			this.tintDeltaGreen = (((((this.sweepAmount * -486843277) >> 8) & 0xff) - (((this.rangeG * 1106550307) / 2)
							+ (1930948087 * this.primaryG)))
							<< 8)
					/ (this.sweepRange * 2011288965) * 769157949;
			this.tintDeltaBlue = (-330366457)
					* ((((((this.sweepAmount * -486843277) & 0xff) - ((this.primaryB * -222882599)
							+ ((this.rangeB * 1459685111) / 2))) << 8) / (this.sweepRange * 2011288965)));
			// Alpha divides by sweepStep rather than sweepRange, so sweepStep gets its own zero
			// guard just before that division; the odd-times-odd argument applies again.
			if ((-1463883739 * this.sweepStep) == 0) {
				this.sweepStep = -210046035;
			}
			this.tintDeltaAlpha = (1080601297)
					* ((((((this.sweepAmount * -486843277) >> 24) & 0xff) - ((this.primaryA * -771146079)
							+ ((-300693663 * this.rangeA) / 2))) << 8) / ((-1463883739 * this.sweepStep)));
			// Each delta then gets an adjustment of -4 when its scaled value is positive and +4
			// otherwise, applied through the field's multiplier; this runs after all four
			// divisions.
			this.tintDeltaRed += 1876737395 * (this.tintDeltaRed * -88035397 > 0 ? -4 : 4);
			this.tintDeltaGreen += 769157949 * (this.tintDeltaGreen * -1677769707 > 0 ? -4 : 4);
			this.tintDeltaBlue += -330366457 * (this.tintDeltaBlue * 1766247351 > 0 ? -4 : 4);
			this.tintDeltaAlpha += (-220598735 * this.tintDeltaAlpha > 0 ? -4 : 4) * 1080601297;
		}

		// sweepSpan is fadeSpeed percent of width, with the same zero guard; sweepOffset is
		// fadeDuration minus the midpoint of startTime and endTime, divided by sweepSpan. With
		// start 100, end 300 and duration 260 the midpoint is 200, and a span of 20 gives (260 -
		// 200) / 20 = 3.
		if ((95707547 * this.fadeDuration) != -1) {
			this.sweepSpan = 1642674577 * ((this.width * -2131494561 * (1962145539 * this.fadeSpeed)) / 100);
			if ((-1417631887 * this.sweepSpan) == 0) {
				this.sweepSpan = 1642674577;
			}

			this.sweepOffset = (1079820935)
					* (((this.fadeDuration * 95707547) - (-1944992475 * this.startTime
							+ (((2033765707 * this.endTime) - (-1944992475 * this.startTime)) / 2)))
							/ ((-1417631887 * this.sweepSpan)));
		}

		// The zoom branch has the same shape: zoomScale is fadeStart percent of width, and
		// zoomValue is the distance of zoomDuration from the midpoint of zoomStart and zoomEnd in
		// units of zoomScale; division truncates toward zero, so -7 over 2 gives -3.
		if ((1624699039 * this.zoomDuration) != -1) {
			this.zoomScale = (-2116952247)
					* ((this.fadeStart * -1313428489 * (-2131494561 * this.width)) / 100);
			if ((-874167559 * this.zoomScale) == 0) {
				this.zoomScale = -2116952247;
			}

			this.zoomValue = (351201103)
					* (((this.zoomDuration * 1624699039) - (1850963929 * this.zoomStart
							+ (((427378745 * this.zoomEnd) - (1850963929 * this.zoomStart)) / 2)))
							/ ((-874167559 * this.zoomScale)));
		}

		// Both differences are computed on every call, whatever the branches above did, each as
		// the B value minus the A value of the scaled fields.
		this.heightDelta = (-1768331881 * this.heightB) - (1721437043 * this.heightA);
		this.angleDelta = 359107861 * this.angleB - this.angleA * 1585556375;
	}

	/**
	 * Repeats recomputeTint step for step and takes no argument. Each derived field is either
	 * computed from input fields before it is read or only set to true, so running it again on
	 * unchanged inputs gives the same results.
	 */
	void recomputeTintCopy() {
		if ((this.brightness * 665510389 > -2) || (1494663681 * this.contrast > -2)) {
			this.flagI = true;
		}
		this.primaryR = (706056497)
				* (((this.colorPrimary * -1976583509) >> 16) & 0xff);
		this.secondaryR = ((((-961357717 * this.colorSecondary) >> 16) & 0xff)
				* -849012885);
		this.rangeR = (-241597431 * this.secondaryR) - (-1852526029 * this.primaryR);
		this.primaryG = ((((this.colorPrimary * -1976583509) >> 8) & 0xff)
				* 700244935);
		this.secondaryG = (-1442877267 * (((-961357717 * this.colorSecondary) >> 8) & 0xff));
		this.rangeG = (this.secondaryG * -1387091433) - (356264989 * this.primaryG);
		this.primaryB = (-1532482711 * ((this.colorPrimary * -1976583509) & 0xff));
		this.secondaryB = (((this.colorSecondary * -961357717) & 0xff)
				* -388970417);
		this.rangeB = (-303796215 * this.secondaryB) - (1256767151 * this.primaryB);
		this.primaryA = (959587681
				* (((this.colorPrimary * -1976583509) >> 24) & 0xff));
		this.secondaryA = ((((-961357717 * this.colorSecondary) >> 24) & 0xff)
				* -1405253831);
		this.rangeA = (this.secondaryA * -297690967) - (1705705281 * this.primaryA);
		if ((-486843277 * this.sweepAmount) != 0) {
			this.sweepRange = (1088609101)
					* ((this.sweepFactorA * 336900967 * (this.width * -2131494561)) / 100);
			this.sweepStep = (-210046035)
					* ((this.width * -2131494561 * (this.sweepFactorB * -385619821)) / 100);
			if ((2011288965 * this.sweepRange) == 0) {
				this.sweepRange = 1088609101;
			}
			this.tintDeltaRed = (((((-486843277 * this.sweepAmount) >> 16) & 0xff) - (((this.rangeR * 530194923) / 2)
							+ (774252497 * this.primaryR)))
							<< 8)
					/ (2011288965 * this.sweepRange) * 1876737395;
			this.tintDeltaGreen = (((((this.sweepAmount * -486843277) >> 8) & 0xff) - (((this.rangeG * 1106550307) / 2)
							+ (1930948087 * this.primaryG)))
							<< 8)
					/ (this.sweepRange * 2011288965) * 769157949;
			this.tintDeltaBlue = (-330366457)
					* ((((((this.sweepAmount * -486843277) & 0xff) - ((this.primaryB * -222882599)
							+ ((this.rangeB * 1459685111) / 2))) << 8) / (this.sweepRange * 2011288965)));
			if ((-1463883739 * this.sweepStep) == 0) {
				this.sweepStep = -210046035;
			}
			this.tintDeltaAlpha = (1080601297)
					* ((((((this.sweepAmount * -486843277) >> 24) & 0xff) - ((this.primaryA * -771146079)
							+ ((-300693663 * this.rangeA) / 2))) << 8) / ((-1463883739 * this.sweepStep)));
			this.tintDeltaRed += 1876737395 * (this.tintDeltaRed * -88035397 > 0 ? -4 : 4);
			this.tintDeltaGreen += 769157949 * (this.tintDeltaGreen * -1677769707 > 0 ? -4 : 4);
			this.tintDeltaBlue += -330366457 * (this.tintDeltaBlue * 1766247351 > 0 ? -4 : 4);
			this.tintDeltaAlpha += (-220598735 * this.tintDeltaAlpha > 0 ? -4 : 4) * 1080601297;
		}

		if ((95707547 * this.fadeDuration) != -1) {
			this.sweepSpan = 1642674577 * ((this.width * -2131494561 * (1962145539 * this.fadeSpeed)) / 100);
			if ((-1417631887 * this.sweepSpan) == 0) {
				this.sweepSpan = 1642674577;
			}

			this.sweepOffset = (1079820935)
					* (((this.fadeDuration * 95707547) - (-1944992475 * this.startTime
							+ (((2033765707 * this.endTime) - (-1944992475 * this.startTime)) / 2)))
							/ ((-1417631887 * this.sweepSpan)));
		}

		if ((1624699039 * this.zoomDuration) != -1) {
			this.zoomScale = (-2116952247)
					* ((this.fadeStart * -1313428489 * (-2131494561 * this.width)) / 100);
			if ((-874167559 * this.zoomScale) == 0) {
				this.zoomScale = -2116952247;
			}

			this.zoomValue = (351201103)
					* (((this.zoomDuration * 1624699039) - (1850963929 * this.zoomStart
							+ (((427378745 * this.zoomEnd) - (1850963929 * this.zoomStart)) / 2)))
							/ ((-874167559 * this.zoomScale)));
		}

		this.heightDelta = (-1768331881 * this.heightB) - (1721437043 * this.heightA);
		this.angleDelta = 359107861 * this.angleB - this.angleA * 1585556375;
	}

	/**
	 * Parses the same opcodes with the same operand order and widths as decodeOpcode, so any
	 * change to the stream layout must be made in both methods to keep them consistent.
	 */
	void decodeOpcodeAlt(PacketBuffer buffer, int opcode) {
		if (1 == opcode) {
			this.posA = (short) buffer.readUnsignedShort(1221819661);
			this.posB = (short) buffer.readUnsignedShort(-1703137180);
			this.posC = (short) buffer.readUnsignedShort(-1640733368);
			this.posD = (short) buffer.readUnsignedShort(-1060110);
			int shift = 3;
			this.posA <<= shift;
			this.posB <<= shift;
			this.posC <<= shift;
			this.posD <<= shift;
		} else if (2 == opcode) {
			buffer.readUnsignedByte((byte) 36);
		} else if (3 == opcode) {
			this.startTime = buffer.readInt(-743226253) * 399691437;
			this.endTime = buffer.readInt(966434778) * 1132745827;
		} else if (opcode == 4) {
			this.tintStrength = buffer.readUnsignedByte((byte) 50) * 1963991985;
			this.offsetZ = buffer.readByte(-692496764) * 2108556197;
		} else if (5 == opcode) {
			this.zoomStart = (this.zoomEnd = (buffer.readUnsignedShort(-2058181649) << 12 << 2)
					* -2111560183) * -312772767;
		} else if (6 == opcode) {
			this.colorPrimary = buffer.readInt(158797704) * 525496323;
			this.colorSecondary = buffer.readInt(-1020221827) * 1494946883;
		} else if (opcode == 7) {
			this.maxX = buffer.readUnsignedShort(-105414947) * 1802674773;
			this.width = buffer.readUnsignedShort(1139849015) * -107568481;
		} else if (8 == opcode) {
			this.offsetX = buffer.readUnsignedShort(-1159917636) * -1777315697;
			this.offsetY = buffer.readUnsignedShort(1878237472) * 810797481;
		} else {
			if (9 == opcode) {
				int count = buffer.readUnsignedByte((byte) 72);
				this.extraShortsB = new int[count];
				for (int index = 0; index < count; index++) {
					this.extraShortsB[index] = buffer.readUnsignedShort(1830307993);
				}
				return;
			}
			if (opcode == 10) {
				int count = buffer.readUnsignedByte((byte) 86);
				this.extraShortsA = new int[count];
				for (int index = 0; index < count; index++) {
					this.extraShortsA[index] = buffer.readUnsignedShort(-704726273);
				}
				return;
			}
			if (12 == opcode) {
				this.brightness = buffer.readByte(-692496764) * -74972579;
			} else if (13 == opcode) {
				this.contrast = buffer.readByte(-692496764) * -1980940799;
			} else if (opcode == 14) {
				this.yawOffset = buffer.readUnsignedShort(1929132542) * -571520763;
			} else if (opcode == 15) {
				this.lightLevel = buffer.readUnsignedShort(-368102889) * -1528747081;
			} else if (opcode == 16) {
				this.flagC = buffer.readUnsignedByte((byte) 95) == 1;
				this.shadowX = buffer.readUnsignedShort(-1600456442) * 1772217277;
				this.shadowZ = buffer.readUnsignedShort(1305001249) * -502260727;
				this.flagA = buffer.readUnsignedByte((byte) 3) == 1;
			} else if (17 == opcode) {
				this.rotation = buffer.readUnsignedShort(-1508657301) * -1542906781;
			} else if (opcode == 18) {
				this.sweepAmount = buffer.readInt(1212287833) * -714561349;
			} else if (opcode == 19) {
				this.opacity = buffer.readUnsignedByte((byte) 86) * -1664827767;
			} else if (opcode == 20) {
				this.sweepFactorA = buffer.readUnsignedByte((byte) 11) * 1840494679;
			} else if (21 == opcode) {
				this.sweepFactorB = buffer.readUnsignedByte((byte) 12) * -223513189;
			} else if (22 == opcode) {
				this.fadeDuration = buffer.readInt(-1905215558) * 732765331;
			} else if (opcode == 23) {
				this.fadeSpeed = buffer.readUnsignedByte((byte) 43) * 1499048875;
			} else if (opcode == 24) {
				this.flagB = false;
			} else {
				if (25 == opcode) {
					int count = buffer.readUnsignedByte((byte) 63);
					this.extraShortsC = new int[count];
					for (int index = 0; index < count; index++) {
						this.extraShortsC[index] = buffer.readUnsignedShort(1471027935);
					}
					return;
				}
				if (26 == opcode) {
					this.flagD = false;
				} else if (27 == opcode) {
					this.zoomDuration = (buffer.readUnsignedShort(1890602142) << 12 << 2) * 2129537887;
				} else if (opcode == 28) {
					this.fadeStart = buffer.readUnsignedByte((byte) 119) * 895452615;
				} else if (29 == opcode) {
					if (buffer.readUnsignedByte((byte) 73) == 0) {
						this.angleA = (this.angleB = buffer.readCompactInt(-15151149) * -369164456) * -1882959309;
					} else {
						this.angleA = buffer.readCompactInt(180003684) * -218689912;
						this.angleB = buffer.readCompactInt(617233170) * -369164456;
					}
				} else if (30 == opcode) {
					this.flagE = true;
				} else if (opcode == 31) {
					this.zoomStart = (buffer.readUnsignedShort(-1248269907) << 12 << 2) * -141322135;
					this.zoomEnd = (buffer.readUnsignedShort(-1837613110) << 12 << 2) * -2111560183;
				} else if (opcode == 32) {
					this.flagJ = false;
				} else if (33 == opcode) {
					this.flagF = true;
				} else if (opcode == 34) {
					this.flagG = false;
				} else if (opcode == 35) {
					if (buffer.readUnsignedByte((byte) 4) == 0) {
						this.heightA = (this.heightB = buffer.readCompactInt(-2118909434) * -725467016) * 1301822541;
					} else {
						this.heightA = buffer.readCompactInt(-873621200) * -456555496;
						this.heightB = buffer.readCompactInt(-224594615) * -725467016;
						this.heightC = buffer.readUnsignedByte((byte) 30) * 1954136935;
					}
				} else if (36 == opcode) {
					this.flagH = true;
				}
			}
		}
	}

	/**
	 * Replaces the shared archive for later cache misses; definitions already cached keep the
	 * values they were decoded with until a clear method runs.
	 */
	public static void setArchiveLoader(Archive archive) {
		ObjectDefinition.archive = archive;
	}

	/**
	 * Makes the same static assignment as setArchiveLoader; whichever setter runs last decides the
	 * archive.
	 */
	public static void setArchiveSource(Archive archive) {
		ObjectDefinition.archive = archive;
	}

	// Returns the cached definition, decoding it from the archive on a miss.
	public static ObjectDefinition getDefinition(int id) {
		// A hit returns the shared cached instance, so a caller that changes its public fields
		// changes what every later lookup of that id sees.
		ObjectDefinition def = (ObjectDefinition) cache.getValue(id);
		if (def != null) {
			return def;
		}
		byte[] data = archive.getFile(0, id, 14173838);
		def = new ObjectDefinition();
		// With null data the constructor defaults remain, yet the record still goes through
		// recomputeTint and is cached, so a missing file is not requested again until the cache is
		// cleared.
		if (data != null) {
			def.decodeAttributes(new PacketBuffer(data), (byte) -15);
		}
		// Must run after decoding, because it reads the fields the opcodes set; running it before
		// decoding would leave derived values built from defaults.
		def.recomputeTint(488936291);
		cache.put(def, id);
		return def;
	}

	/**
	 * Makes the same static assignment as the other two setters.
	 */
	public static void setArchiveHandle(Archive archive) {
		ObjectDefinition.archive = archive;
	}

	/**
	 * Runs the same zero-terminated opcode loop as decodeOptions and decodeAttributes.
	 */
	void decodeProperties(PacketBuffer buffer) {
		while (true) {
			int i = buffer.readUnsignedByte((byte) 53);
			if (i == 0) {
				return;
			}
			this.decodeOpcode(buffer, i, 1789190409);
		}
	}

	/**
	 * Runs the same zero-terminated opcode loop; only the dispatch argument differs, and
	 * decodeOpcode does not read it.
	 */
	void decodeSettings(PacketBuffer buffer) {
		while (true) {
			int i = buffer.readUnsignedByte((byte) 104);
			if (i == 0) {
				return;
			}
			this.decodeOpcode(buffer, i, 2122925925);
		}
	}

	/**
	 * Empties the shared cache, so the next getDefinition for any id decodes again from whichever
	 * archive is set at that time.
	 */
	public static void clearCache() {
		cache.clear((byte) 1);
	}

	/**
	 * Runs the same derivation as recomputeTint and recomputeTintCopy, with the same guards and
	 * results.
	 */
	void recomputeTintRepeat() {
		if ((this.brightness * 665510389 > -2) || (1494663681 * this.contrast > -2)) {
			this.flagI = true;
		}
		this.primaryR = (706056497)
				* (((this.colorPrimary * -1976583509) >> 16) & 0xff);
		this.secondaryR = ((((-961357717 * this.colorSecondary) >> 16) & 0xff)
				* -849012885);
		this.rangeR = (-241597431 * this.secondaryR) - (-1852526029 * this.primaryR);
		this.primaryG = ((((this.colorPrimary * -1976583509) >> 8) & 0xff)
				* 700244935);
		this.secondaryG = (-1442877267 * (((-961357717 * this.colorSecondary) >> 8) & 0xff));
		this.rangeG = (this.secondaryG * -1387091433) - (356264989 * this.primaryG);
		this.primaryB = (-1532482711 * ((this.colorPrimary * -1976583509) & 0xff));
		this.secondaryB = (((this.colorSecondary * -961357717) & 0xff)
				* -388970417);
		this.rangeB = (-303796215 * this.secondaryB) - (1256767151 * this.primaryB);
		this.primaryA = (959587681
				* (((this.colorPrimary * -1976583509) >> 24) & 0xff));
		this.secondaryA = ((((-961357717 * this.colorSecondary) >> 24) & 0xff)
				* -1405253831);
		this.rangeA = (this.secondaryA * -297690967) - (1705705281 * this.primaryA);
		if ((-486843277 * this.sweepAmount) != 0) {
			this.sweepRange = (1088609101)
					* ((this.sweepFactorA * 336900967 * (this.width * -2131494561)) / 100);
			this.sweepStep = (-210046035)
					* ((this.width * -2131494561 * (this.sweepFactorB * -385619821)) / 100);
			if ((2011288965 * this.sweepRange) == 0) {
				this.sweepRange = 1088609101;
			}
			this.tintDeltaRed = (((((-486843277 * this.sweepAmount) >> 16) & 0xff) - (((this.rangeR * 530194923) / 2)
							+ (774252497 * this.primaryR)))
							<< 8)
					/ (2011288965 * this.sweepRange) * 1876737395;
			this.tintDeltaGreen = (((((this.sweepAmount * -486843277) >> 8) & 0xff) - (((this.rangeG * 1106550307) / 2)
							+ (1930948087 * this.primaryG)))
							<< 8)
					/ (this.sweepRange * 2011288965) * 769157949;
			this.tintDeltaBlue = (-330366457)
					* ((((((this.sweepAmount * -486843277) & 0xff) - ((this.primaryB * -222882599)
							+ ((this.rangeB * 1459685111) / 2))) << 8) / (this.sweepRange * 2011288965)));
			if ((-1463883739 * this.sweepStep) == 0) {
				this.sweepStep = -210046035;
			}
			this.tintDeltaAlpha = (1080601297)
					* ((((((this.sweepAmount * -486843277) >> 24) & 0xff) - ((this.primaryA * -771146079)
							+ ((-300693663 * this.rangeA) / 2))) << 8) / ((-1463883739 * this.sweepStep)));
			this.tintDeltaRed += 1876737395 * (this.tintDeltaRed * -88035397 > 0 ? -4 : 4);
			this.tintDeltaGreen += 769157949 * (this.tintDeltaGreen * -1677769707 > 0 ? -4 : 4);
			this.tintDeltaBlue += -330366457 * (this.tintDeltaBlue * 1766247351 > 0 ? -4 : 4);
			this.tintDeltaAlpha += (-220598735 * this.tintDeltaAlpha > 0 ? -4 : 4) * 1080601297;
		}

		if ((95707547 * this.fadeDuration) != -1) {
			this.sweepSpan = 1642674577 * ((this.width * -2131494561 * (1962145539 * this.fadeSpeed)) / 100);
			if ((-1417631887 * this.sweepSpan) == 0) {
				this.sweepSpan = 1642674577;
			}

			this.sweepOffset = (1079820935)
					* (((this.fadeDuration * 95707547) - (-1944992475 * this.startTime
							+ (((2033765707 * this.endTime) - (-1944992475 * this.startTime)) / 2)))
							/ ((-1417631887 * this.sweepSpan)));
		}

		if ((1624699039 * this.zoomDuration) != -1) {
			this.zoomScale = (-2116952247)
					* ((this.fadeStart * -1313428489 * (-2131494561 * this.width)) / 100);
			if ((-874167559 * this.zoomScale) == 0) {
				this.zoomScale = -2116952247;
			}

			this.zoomValue = (351201103)
					* (((this.zoomDuration * 1624699039) - (1850963929 * this.zoomStart
							+ (((427378745 * this.zoomEnd) - (1850963929 * this.zoomStart)) / 2)))
							/ ((-874167559 * this.zoomScale)));
		}

		this.heightDelta = (-1768331881 * this.heightB) - (1721437043 * this.heightA);
		this.angleDelta = 359107861 * this.angleB - this.angleA * 1585556375;
	}

	/**
	 * Makes the same call as clearCache.
	 */
	public static void clearCacheAlt() {
		cache.clear((byte) 1);
	}

	/**
	 * getDefinition uses this loop; it stops at the first zero opcode byte and hands each other
	 * byte to decodeOpcode.
	 */
	void decodeAttributes(PacketBuffer buffer, byte seed) {
		while (true) {
			int opcode = buffer.readUnsignedByte((byte) 88);
			if (opcode == 0) {
				return;
			}
			this.decodeOpcode(buffer, opcode, 2127868679);
		}
	}

	/**
	 * Makes the same call as clearCache.
	 */
	public static void clearCacheBackup() {
		cache.clear((byte) 1);
	}

	// Pops an int from the script stack and passes it on.
	static final void handleScriptCall(ScriptState script, int unused) {
		// The compound assignment reduces intStackSize before the index is formed, so the slot
		// read is the one at the new, lowered size; the value goes to the static
		// MusicPlayer.controller, which must be non-null when this runs.
		MusicPlayer.controller.update(
				script.intStack[(script.intStackSize -= 499135371) * 1861835811],
				1762740495);
	}
}
