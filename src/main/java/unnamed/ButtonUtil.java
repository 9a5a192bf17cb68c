/*
 * Holds a set of numeric settings that are filled from a PacketBuffer record whose leading mask
 * says which values follow. The constructor calls reset to put sentinel values in every field, and
 * each decode call then overwrites only the fields whose flag bits are set. Six decode methods
 * read the same layout. Int fields are stored multiplied by a fixed constant and multiplied by
 * another constant when read back through their getters, while float, array and offset values are
 * kept as read. The class also carries static script-stack operations, a cookie writer, a mode
 * check and a call that draws two animated models blended together.
 */
package unnamed;
public class ButtonUtil {

	/**
	 * Stays null after reset until a decode reads an offset flag; the getters hand out this same
	 * reference.
	 */
	Vector3 offset;
	float minSpeed;
	float maxSpeed;
	float gravity;
	/**
	 * Every int field here holds the decoded value times a per-field constant, and its getters
	 * multiply by another per-field constant, so the writing and reading constants of a field must
	 * change together.
	 */
	int lifetime;
	int colour;
	int emitRate;
	float startScale;
	float endScale;
	float alphaScale;
	/**
	 * Three slots paired by index with weights; a slot holds -1 until its size flag has been
	 * decoded since the last reset.
	 */
	int[] sizes = new int[3];
	int maxParticles;
	int spawnRadius;
	int textureId;
	int spriteId;
	int rotation;
	int blendMode;
	/**
	 * A slot reads 0.0 until its size flag has been decoded.
	 */
	float[] weights = new float[3];
	/**
	 * Written by every decode call, including one with a zero mask, so it changes even when the
	 * call returns false.
	 */
	int version;
	public static HostResolver hostNameResolver;

	/**
	 * Float fields are stored exactly as read, so this returns -1.0 until a decode with the
	 * gravity flag has run.
	 */
	public float getGravity(int dummy) {
		return this.gravity;
	}

	public float getEndScale() {
		return this.endScale;
	}

	// Reads a flag mask, then each value whose flag is set; a zero mask carries only the version.
	public boolean decodeWithIndex(PacketBuffer buffer, int dummy) {
		int mask = buffer.readUnsignedShort(-1809366863);
		if(mask == 0) {
			// With no flags set, only the trailing version short is consumed and every other field
			// keeps its old value, so false is the caller's only sign that nothing else changed.
			this.version = buffer.readUnsignedShort(1414617212) * 1967696313;
			return false;
		} else {
			// Each test masks the bit derived from an ItemFlags value; the reads are positional,
			// so the blocks must stay in this order or every value after a moved block would land
			// in the wrong field.
			if((mask & 1030679747 * ItemFlags.blendModeFlag.value) != 0) {
				this.blendMode = buffer.readInt(-1239814779) * -1778072337;
			}

			if((mask & 1030679747 * ItemFlags.minSpeedFlag.value) != 0) {
				this.minSpeed = buffer.readFloat((byte)53);
			}

			if((mask & 1030679747 * ItemFlags.maxSpeedFlag.value) != 0) {
				this.maxSpeed = buffer.readFloat((byte)48);
			}

			if((mask & 1030679747 * ItemFlags.gravityFlag.value) != 0) {
				this.gravity = buffer.readFloat((byte)77);
			}

			if((mask & 1030679747 * ItemFlags.offsetFlag.value) != 0) {
				// Vector3.obtainFromBuffer consumes the offset's own data and replaces the
				// reference; a clear flag keeps the previous offset.
				this.offset = Vector3.obtainFromBuffer(buffer);
			}

			if((mask & 1030679747 * ItemFlags.colourFlag.value) != 0) {
				// colour is read as a full int, while lifetime and maxParticles below come from
				// unsigned shorts; each is multiplied by its own constant before storing.
				this.colour = buffer.readInt(-1895521443) * 1337932459;
			}

			if((mask & 1030679747 * ItemFlags.lifetimeFlag.value) != 0) {
				this.lifetime = buffer.readUnsignedShort(1993256410) * 1606995101;
			}

			if((mask & 1030679747 * ItemFlags.maxParticlesFlag.value) != 0) {
				this.maxParticles = buffer.readUnsignedShort(-1055269912) * 2093980439;
			}

			if((mask & 1030679747 * ItemFlags.startScaleFlag.value) != 0) {
				this.startScale = buffer.readFloat((byte)65);
			}

			if((mask & 1030679747 * ItemFlags.endScaleFlag.value) != 0) {
				this.endScale = buffer.readFloat((byte)77);
			}

			if((mask & 1030679747 * ItemFlags.alphaScaleFlag.value) != 0) {
				this.alphaScale = buffer.readFloat((byte)84);
			}

			// One flag covers five values read back to back, two through readUnsignedShort and
			// three through readShortUnsigned, in exactly this order.
			if((mask & 1030679747 * ItemFlags.spawnSettingsFlag.value) != 0) {
				this.spawnRadius = buffer.readUnsignedShort(1639669104) * 1282701933;
				this.emitRate = buffer.readShortUnsigned(-2120828144) * -607535603;
				this.textureId = buffer.readShortUnsigned(-1606521588) * 272590601;
				this.spriteId = buffer.readShortUnsigned(-2125479409) * 28280311;
				this.rotation = buffer.readUnsignedShort(563036844) * 167847503;
			}

			// The three size flags fill slots 0, 1 and 2, each reading a short into sizes and then
			// a float into weights; sizes are stored raw, unlike the scaled int fields.
			if((mask & 1030679747 * ItemFlags.firstSizeFlag.value) != 0) {
				this.sizes[0] = buffer.readUnsignedShort(1810247014);
				this.weights[0] = buffer.readFloat((byte)51);
			}

			if((mask & 1030679747 * ItemFlags.secondSizeFlag.value) != 0) {
				this.sizes[1] = buffer.readUnsignedShort(-1126820835);
				this.weights[1] = buffer.readFloat((byte)77);
			}

			if((mask & 1030679747 * ItemFlags.thirdSizeFlag.value) != 0) {
				this.sizes[2] = buffer.readUnsignedShort(1214893521);
				this.weights[2] = buffer.readFloat((byte)126);
			}

			// The version short closes every record. For example, a mask with only the gravity bit
			// reads the mask, one float into gravity, then this short, and returns true with all
			// other fields untouched.
			this.version = buffer.readUnsignedShort(914837779) * 1967696313;
			return true;
		}
	}

	public float getAlphaScale() {
		return this.alphaScale;
	}

	public float getMinSpeed(byte dummy) {
		return this.minSpeed;
	}

	public float getMaxSpeed(int dummy) {
		return this.maxSpeed;
	}

	/**
	 * index must be 0, 1 or 2, or the array access throws ArrayIndexOutOfBoundsException.
	 */
	public int getSize(int index) {
		return this.sizes[index];
	}

	/**
	 * Returns null until a decode with the offset flag has run after reset.
	 */
	public Vector3 getOffset(short dummy) {
		return this.offset;
	}

	/**
	 * getTextureIdAlt, getTextureIdSecond and getTextureIdThird use the same multiplier, so all
	 * four return the same value.
	 */
	public int getTextureId() {
		return 275666745 * this.textureId;
	}

	/**
	 * getLifetimeAlt, getLifetimeSecond and getLifetimeThird share this multiplier and agree with
	 * it.
	 */
	public int getLifetime(int dummy) {
		return this.lifetime * 461117877;
	}

	/**
	 * Same layout and return rule as decodeWithIndex; only the int and byte arguments passed to
	 * the read calls differ, so a layout change must be made in all six decode methods.
	 */
	public boolean decodeFromBuffer(PacketBuffer buffer) {
		int mask = buffer.readUnsignedShort(833287875);
		if(mask == 0) {
			this.version = buffer.readUnsignedShort(-288299216) * 1967696313;
			return false;
		} else {
			if((mask & 1030679747 * ItemFlags.blendModeFlag.value) != 0) {
				this.blendMode = buffer.readInt(-35380712) * -1778072337;
			}

			if((mask & 1030679747 * ItemFlags.minSpeedFlag.value) != 0) {
				this.minSpeed = buffer.readFloat((byte)64);
			}

			if((mask & 1030679747 * ItemFlags.maxSpeedFlag.value) != 0) {
				this.maxSpeed = buffer.readFloat((byte)36);
			}

			if((mask & 1030679747 * ItemFlags.gravityFlag.value) != 0) {
				this.gravity = buffer.readFloat((byte)67);
			}

			if((mask & 1030679747 * ItemFlags.offsetFlag.value) != 0) {
				this.offset = Vector3.obtainFromBuffer(buffer);
			}

			if((mask & 1030679747 * ItemFlags.colourFlag.value) != 0) {
				this.colour = buffer.readInt(420828253) * 1337932459;
			}

			if((mask & 1030679747 * ItemFlags.lifetimeFlag.value) != 0) {
				this.lifetime = buffer.readUnsignedShort(1158309001) * 1606995101;
			}

			if((mask & 1030679747 * ItemFlags.maxParticlesFlag.value) != 0) {
				this.maxParticles = buffer.readUnsignedShort(200620142) * 2093980439;
			}

			if((mask & 1030679747 * ItemFlags.startScaleFlag.value) != 0) {
				this.startScale = buffer.readFloat((byte)77);
			}

			if((mask & 1030679747 * ItemFlags.endScaleFlag.value) != 0) {
				this.endScale = buffer.readFloat((byte)63);
			}

			if((mask & 1030679747 * ItemFlags.alphaScaleFlag.value) != 0) {
				this.alphaScale = buffer.readFloat((byte)92);
			}

			if((mask & 1030679747 * ItemFlags.spawnSettingsFlag.value) != 0) {
				this.spawnRadius = buffer.readUnsignedShort(1077220838) * 1282701933;
				this.emitRate = buffer.readShortUnsigned(-109129937) * -607535603;
				this.textureId = buffer.readShortUnsigned(-512024450) * 272590601;
				this.spriteId = buffer.readShortUnsigned(-1753887058) * 28280311;
				this.rotation = buffer.readUnsignedShort(-79791032) * 167847503;
			}

			if((mask & 1030679747 * ItemFlags.firstSizeFlag.value) != 0) {
				this.sizes[0] = buffer.readUnsignedShort(718981317);
				this.weights[0] = buffer.readFloat((byte)96);
			}

			if((mask & 1030679747 * ItemFlags.secondSizeFlag.value) != 0) {
				this.sizes[1] = buffer.readUnsignedShort(-185413325);
				this.weights[1] = buffer.readFloat((byte)27);
			}

			if((mask & 1030679747 * ItemFlags.thirdSizeFlag.value) != 0) {
				this.sizes[2] = buffer.readUnsignedShort(-819694654);
				this.weights[2] = buffer.readFloat((byte)118);
			}

			this.version = buffer.readUnsignedShort(1739030582) * 1967696313;
			return true;
		}
	}

	public float getEndScaleAlt(int dummy) {
		return this.endScale;
	}

	public float getAlphaScaleAlt(byte dummy) {
		return this.alphaScale;
	}

	public int getTextureIdAlt() {
		return 275666745 * this.textureId;
	}

	/**
	 * getSpawnRadiusAlt, Second, Third and Fourth use the same multiplier.
	 */
	public int getSpawnRadius(int dummy) {
		return -188047515 * this.spawnRadius;
	}

	public int getEmitRate(byte dummy) {
		return 1968423109 * this.emitRate;
	}

	public int getTextureIdSecond(byte dummy) {
		return 275666745 * this.textureId;
	}

	public int getSpriteId(byte dummy) {
		return 609012679 * this.spriteId;
	}

	/**
	 * After a zero-mask decode this reflects the version short just read; all six version getters
	 * use this multiplier.
	 */
	public int getVersion() {
		return -1347646327 * this.version;
	}

	/**
	 * Same lookup and bounds as getSize.
	 */
	public int getSizeAt(int index, int dummy) {
		return this.sizes[index];
	}

	public int getVersionAlt() {
		return -1347646327 * this.version;
	}

	public int getVersionSecond(int dummy) {
		return -1347646327 * this.version;
	}

	public int getSpawnRadiusAlt() {
		return -188047515 * this.spawnRadius;
	}

	/**
	 * Another copy of the flag-driven layout; keep its block order in step with the other
	 * decoders.
	 */
	public boolean decodeSettings(PacketBuffer buffer) {
		int mask = buffer.readUnsignedShort(-927238081);
		if(mask == 0) {
			this.version = buffer.readUnsignedShort(-325057073) * 1967696313;
			return false;
		} else {
			if((mask & 1030679747 * ItemFlags.blendModeFlag.value) != 0) {
				this.blendMode = buffer.readInt(-1257939019) * -1778072337;
			}

			if((mask & 1030679747 * ItemFlags.minSpeedFlag.value) != 0) {
				this.minSpeed = buffer.readFloat((byte)19);
			}

			if((mask & 1030679747 * ItemFlags.maxSpeedFlag.value) != 0) {
				this.maxSpeed = buffer.readFloat((byte)88);
			}

			if((mask & 1030679747 * ItemFlags.gravityFlag.value) != 0) {
				this.gravity = buffer.readFloat((byte)95);
			}

			if((mask & 1030679747 * ItemFlags.offsetFlag.value) != 0) {
				this.offset = Vector3.obtainFromBuffer(buffer);
			}

			if((mask & 1030679747 * ItemFlags.colourFlag.value) != 0) {
				this.colour = buffer.readInt(1398317379) * 1337932459;
			}

			if((mask & 1030679747 * ItemFlags.lifetimeFlag.value) != 0) {
				this.lifetime = buffer.readUnsignedShort(514767870) * 1606995101;
			}

			if((mask & 1030679747 * ItemFlags.maxParticlesFlag.value) != 0) {
				this.maxParticles = buffer.readUnsignedShort(160377961) * 2093980439;
			}

			if((mask & 1030679747 * ItemFlags.startScaleFlag.value) != 0) {
				this.startScale = buffer.readFloat((byte)125);
			}

			if((mask & 1030679747 * ItemFlags.endScaleFlag.value) != 0) {
				this.endScale = buffer.readFloat((byte)58);
			}

			if((mask & 1030679747 * ItemFlags.alphaScaleFlag.value) != 0) {
				this.alphaScale = buffer.readFloat((byte)100);
			}

			if((mask & 1030679747 * ItemFlags.spawnSettingsFlag.value) != 0) {
				this.spawnRadius = buffer.readUnsignedShort(972287734) * 1282701933;
				this.emitRate = buffer.readShortUnsigned(96499961) * -607535603;
				this.textureId = buffer.readShortUnsigned(-195109700) * 272590601;
				this.spriteId = buffer.readShortUnsigned(-1737153208) * 28280311;
				this.rotation = buffer.readUnsignedShort(469371426) * 167847503;
			}

			if((mask & 1030679747 * ItemFlags.firstSizeFlag.value) != 0) {
				this.sizes[0] = buffer.readUnsignedShort(-254948300);
				this.weights[0] = buffer.readFloat((byte)68);
			}

			if((mask & 1030679747 * ItemFlags.secondSizeFlag.value) != 0) {
				this.sizes[1] = buffer.readUnsignedShort(-189539852);
				this.weights[1] = buffer.readFloat((byte)97);
			}

			if((mask & 1030679747 * ItemFlags.thirdSizeFlag.value) != 0) {
				this.sizes[2] = buffer.readUnsignedShort(700668038);
				this.weights[2] = buffer.readFloat((byte)18);
			}

			this.version = buffer.readUnsignedShort(399745285) * 1967696313;
			return true;
		}
	}

	/**
	 * Another copy of the flag-driven layout; keep its block order in step with the other
	 * decoders.
	 */
	public boolean decodeValues(PacketBuffer buffer) {
		int mask = buffer.readUnsignedShort(-1687216757);
		if(mask == 0) {
			this.version = buffer.readUnsignedShort(-419297230) * 1967696313;
			return false;
		} else {
			if((mask & 1030679747 * ItemFlags.blendModeFlag.value) != 0) {
				this.blendMode = buffer.readInt(-929940370) * -1778072337;
			}

			if((mask & 1030679747 * ItemFlags.minSpeedFlag.value) != 0) {
				this.minSpeed = buffer.readFloat((byte)119);
			}

			if((mask & 1030679747 * ItemFlags.maxSpeedFlag.value) != 0) {
				this.maxSpeed = buffer.readFloat((byte)127);
			}

			if((mask & 1030679747 * ItemFlags.gravityFlag.value) != 0) {
				this.gravity = buffer.readFloat((byte)38);
			}

			if((mask & 1030679747 * ItemFlags.offsetFlag.value) != 0) {
				this.offset = Vector3.obtainFromBuffer(buffer);
			}

			if((mask & 1030679747 * ItemFlags.colourFlag.value) != 0) {
				this.colour = buffer.readInt(-680024554) * 1337932459;
			}

			if((mask & 1030679747 * ItemFlags.lifetimeFlag.value) != 0) {
				this.lifetime = buffer.readUnsignedShort(116196804) * 1606995101;
			}

			if((mask & 1030679747 * ItemFlags.maxParticlesFlag.value) != 0) {
				this.maxParticles = buffer.readUnsignedShort(-1457439071) * 2093980439;
			}

			if((mask & 1030679747 * ItemFlags.startScaleFlag.value) != 0) {
				this.startScale = buffer.readFloat((byte)112);
			}

			if((mask & 1030679747 * ItemFlags.endScaleFlag.value) != 0) {
				this.endScale = buffer.readFloat((byte)13);
			}

			if((mask & 1030679747 * ItemFlags.alphaScaleFlag.value) != 0) {
				this.alphaScale = buffer.readFloat((byte)51);
			}

			if((mask & 1030679747 * ItemFlags.spawnSettingsFlag.value) != 0) {
				this.spawnRadius = buffer.readUnsignedShort(546302367) * 1282701933;
				this.emitRate = buffer.readShortUnsigned(-507964325) * -607535603;
				this.textureId = buffer.readShortUnsigned(-708768142) * 272590601;
				this.spriteId = buffer.readShortUnsigned(-1711007570) * 28280311;
				this.rotation = buffer.readUnsignedShort(977696083) * 167847503;
			}

			if((mask & 1030679747 * ItemFlags.firstSizeFlag.value) != 0) {
				this.sizes[0] = buffer.readUnsignedShort(302570898);
				this.weights[0] = buffer.readFloat((byte)50);
			}

			if((mask & 1030679747 * ItemFlags.secondSizeFlag.value) != 0) {
				this.sizes[1] = buffer.readUnsignedShort(2095416239);
				this.weights[1] = buffer.readFloat((byte)69);
			}

			if((mask & 1030679747 * ItemFlags.thirdSizeFlag.value) != 0) {
				this.sizes[2] = buffer.readUnsignedShort(-1883549410);
				this.weights[2] = buffer.readFloat((byte)124);
			}

			this.version = buffer.readUnsignedShort(1216890136) * 1967696313;
			return true;
		}
	}

	/**
	 * Another copy of the flag-driven layout; keep its block order in step with the other
	 * decoders.
	 */
	public boolean decodeParams(PacketBuffer buffer) {
		int mask = buffer.readUnsignedShort(1100615399);
		if(mask == 0) {
			this.version = buffer.readUnsignedShort(1416904566) * 1967696313;
			return false;
		} else {
			if((mask & 1030679747 * ItemFlags.blendModeFlag.value) != 0) {
				this.blendMode = buffer.readInt(-1595924685) * -1778072337;
			}

			if((mask & 1030679747 * ItemFlags.minSpeedFlag.value) != 0) {
				this.minSpeed = buffer.readFloat((byte)19);
			}

			if((mask & 1030679747 * ItemFlags.maxSpeedFlag.value) != 0) {
				this.maxSpeed = buffer.readFloat((byte)38);
			}

			if((mask & 1030679747 * ItemFlags.gravityFlag.value) != 0) {
				this.gravity = buffer.readFloat((byte)83);
			}

			if((mask & 1030679747 * ItemFlags.offsetFlag.value) != 0) {
				this.offset = Vector3.obtainFromBuffer(buffer);
			}

			if((mask & 1030679747 * ItemFlags.colourFlag.value) != 0) {
				this.colour = buffer.readInt(-300633882) * 1337932459;
			}

			if((mask & 1030679747 * ItemFlags.lifetimeFlag.value) != 0) {
				this.lifetime = buffer.readUnsignedShort(798633411) * 1606995101;
			}

			if((mask & 1030679747 * ItemFlags.maxParticlesFlag.value) != 0) {
				this.maxParticles = buffer.readUnsignedShort(-700833071) * 2093980439;
			}

			if((mask & 1030679747 * ItemFlags.startScaleFlag.value) != 0) {
				this.startScale = buffer.readFloat((byte)48);
			}

			if((mask & 1030679747 * ItemFlags.endScaleFlag.value) != 0) {
				this.endScale = buffer.readFloat((byte)63);
			}

			if((mask & 1030679747 * ItemFlags.alphaScaleFlag.value) != 0) {
				this.alphaScale = buffer.readFloat((byte)91);
			}

			if((mask & 1030679747 * ItemFlags.spawnSettingsFlag.value) != 0) {
				this.spawnRadius = buffer.readUnsignedShort(2072642247) * 1282701933;
				this.emitRate = buffer.readShortUnsigned(508923717) * -607535603;
				this.textureId = buffer.readShortUnsigned(-93508008) * 272590601;
				this.spriteId = buffer.readShortUnsigned(-459281095) * 28280311;
				this.rotation = buffer.readUnsignedShort(643019217) * 167847503;
			}

			if((mask & 1030679747 * ItemFlags.firstSizeFlag.value) != 0) {
				this.sizes[0] = buffer.readUnsignedShort(-2031410085);
				this.weights[0] = buffer.readFloat((byte)101);
			}

			if((mask & 1030679747 * ItemFlags.secondSizeFlag.value) != 0) {
				this.sizes[1] = buffer.readUnsignedShort(816685918);
				this.weights[1] = buffer.readFloat((byte)115);
			}

			if((mask & 1030679747 * ItemFlags.thirdSizeFlag.value) != 0) {
				this.sizes[2] = buffer.readUnsignedShort(1414499910);
				this.weights[2] = buffer.readFloat((byte)45);
			}

			this.version = buffer.readUnsignedShort(-851178202) * 1967696313;
			return true;
		}
	}

	/**
	 * Each maxParticles getter multiplies by 1242647719, so all four agree.
	 */
	public int getMaxParticlesAlt() {
		return this.maxParticles * 1242647719;
	}

	public float getStartScale(byte dummy) {
		return this.startScale;
	}

	/**
	 * Both rotation getters use this multiplier.
	 */
	public int getRotation(int dummy) {
		return -210227025 * this.rotation;
	}

	/**
	 * All four blendMode getters use 497740303, so they return the same value.
	 */
	public int getBlendMode() {
		return this.blendMode * 497740303;
	}

	public float getMinSpeedAlt() {
		return this.minSpeed;
	}

	public float getGravityAlt() {
		return this.gravity;
	}

	public float getGravityThird() {
		return this.gravity;
	}

	public float getGravityFourth() {
		return this.gravity;
	}

	public Vector3 getOffsetAlt() {
		return this.offset;
	}

	public Vector3 getOffsetSecond() {
		return this.offset;
	}

	public int getMaxParticlesSecond() {
		return this.maxParticles * 1242647719;
	}

	/**
	 * colour was read as a full int, so the result can use all 32 bits.
	 */
	public int getColour() {
		return this.colour * 1028059139;
	}

	public int getLifetimeAlt() {
		return this.lifetime * 461117877;
	}

	public int getBlendModeAlt() {
		return this.blendMode * 497740303;
	}

	public int getLifetimeSecond() {
		return this.lifetime * 461117877;
	}

	public float getStartScaleAlt() {
		return this.startScale;
	}

	public float getStartScaleSecond() {
		return this.startScale;
	}

	public float getEndScaleSecond() {
		return this.endScale;
	}

	public float getEndScaleThird() {
		return this.endScale;
	}

	public float getEndScaleFourth() {
		return this.endScale;
	}

	public float getEndScaleFifth() {
		return this.endScale;
	}

	public int getTextureIdThird() {
		return 275666745 * this.textureId;
	}

	public int getEmitRateAlt() {
		return 1968423109 * this.emitRate;
	}

	/**
	 * Floats become -1.0, offset null, sizes -1 and weights 0. Every int field but version gets
	 * the negation of its decode multiplier, which is what a decode of the raw value -1 would
	 * store; for example colour gets -1337932459, that is -1 times 1337932459.
	 */
	void reset(byte dummy) {
		this.blendMode = 1778072337;
		this.minSpeed = this.maxSpeed = this.gravity = this.startScale = this.endScale = this.alphaScale = -1.0F;
		this.offset = null;
		this.colour = -1337932459;
		this.lifetime = -1606995101;
		this.maxParticles = -2093980439;
		this.spawnRadius = -1282701933;
		this.emitRate = 607535603;
		this.textureId = -272590601;
		this.spriteId = -28280311;
		this.rotation = -167847503;

		// Loops over sizes.length, so weights must stay at least as long as sizes.
		for(int index = 0; index < this.sizes.length; ++index) {
			this.sizes[index] = -1;
			this.weights[index] = 0.0F;
		}

		// Unlike the other int fields, version is not set to the negation of its decode
		// multiplier.
		this.version = -1288510136;
	}

	public int getBlendModeSecond() {
		return 497740303 * this.blendMode;
	}

	public int getBlendModeThird(byte dummy) {
		return this.blendMode * 497740303;
	}

	public int getMaxParticlesThird() {
		return 1242647719 * this.maxParticles;
	}

	public int getSpawnRadiusSecond() {
		return -188047515 * this.spawnRadius;
	}

	public int getMaxParticlesFourth(int dummy) {
		return 1242647719 * this.maxParticles;
	}

	public int getColourAlt() {
		return 1028059139 * this.colour;
	}

	public int getSpawnRadiusThird() {
		return -188047515 * this.spawnRadius;
	}

	public int getEmitRateSecond() {
		return this.emitRate * 1968423109;
	}

	/**
	 * Every instance starts from the reset sentinels, so a decode that leaves a flag clear keeps
	 * those values, not Java's zero defaults.
	 */
	public ButtonUtil() {
		reset((byte)34);
	}

	public int getEmitRateThird() {
		return this.emitRate * 1968423109;
	}

	/**
	 * Another copy of the flag-driven layout; keep its block order in step with the other
	 * decoders.
	 */
	public boolean decodeFields(PacketBuffer buffer) {
		int mask = buffer.readUnsignedShort(172368373);
		if(mask == 0) {
			this.version = buffer.readUnsignedShort(563995523) * 1967696313;
			return false;
		} else {
			if((mask & 1030679747 * ItemFlags.blendModeFlag.value) != 0) {
				this.blendMode = buffer.readInt(-600563389) * -1778072337;
			}

			if((mask & 1030679747 * ItemFlags.minSpeedFlag.value) != 0) {
				this.minSpeed = buffer.readFloat((byte)25);
			}

			if((mask & 1030679747 * ItemFlags.maxSpeedFlag.value) != 0) {
				this.maxSpeed = buffer.readFloat((byte)92);
			}

			if((mask & 1030679747 * ItemFlags.gravityFlag.value) != 0) {
				this.gravity = buffer.readFloat((byte)57);
			}

			if((mask & 1030679747 * ItemFlags.offsetFlag.value) != 0) {
				this.offset = Vector3.obtainFromBuffer(buffer);
			}

			if((mask & 1030679747 * ItemFlags.colourFlag.value) != 0) {
				this.colour = buffer.readInt(-92757717) * 1337932459;
			}

			if((mask & 1030679747 * ItemFlags.lifetimeFlag.value) != 0) {
				this.lifetime = buffer.readUnsignedShort(-1004625319) * 1606995101;
			}

			if((mask & 1030679747 * ItemFlags.maxParticlesFlag.value) != 0) {
				this.maxParticles = buffer.readUnsignedShort(-77498616) * 2093980439;
			}

			if((mask & 1030679747 * ItemFlags.startScaleFlag.value) != 0) {
				this.startScale = buffer.readFloat((byte)56);
			}

			if((mask & 1030679747 * ItemFlags.endScaleFlag.value) != 0) {
				this.endScale = buffer.readFloat((byte)115);
			}

			if((mask & 1030679747 * ItemFlags.alphaScaleFlag.value) != 0) {
				this.alphaScale = buffer.readFloat((byte)29);
			}

			if((mask & 1030679747 * ItemFlags.spawnSettingsFlag.value) != 0) {
				this.spawnRadius = buffer.readUnsignedShort(352505812) * 1282701933;
				this.emitRate = buffer.readShortUnsigned(-1921720640) * -607535603;
				this.textureId = buffer.readShortUnsigned(-1995321626) * 272590601;
				this.spriteId = buffer.readShortUnsigned(578747334) * 28280311;
				this.rotation = buffer.readUnsignedShort(605833849) * 167847503;
			}

			if((mask & 1030679747 * ItemFlags.firstSizeFlag.value) != 0) {
				this.sizes[0] = buffer.readUnsignedShort(456181660);
				this.weights[0] = buffer.readFloat((byte)24);
			}

			if((mask & 1030679747 * ItemFlags.secondSizeFlag.value) != 0) {
				this.sizes[1] = buffer.readUnsignedShort(-793605517);
				this.weights[1] = buffer.readFloat((byte)45);
			}

			if((mask & 1030679747 * ItemFlags.thirdSizeFlag.value) != 0) {
				this.sizes[2] = buffer.readUnsignedShort(-1431107491);
				this.weights[2] = buffer.readFloat((byte)53);
			}

			this.version = buffer.readUnsignedShort(-1056258832) * 1967696313;
			return true;
		}
	}

	public int getLifetimeThird() {
		return lifetime * 461117877;
	}

	public int getSpawnRadiusFourth() {
		return -188047515 * this.spawnRadius;
	}

	public int getEmitRateFourth() {
		return 1968423109 * emitRate;
	}

	public int getRotationAlt() {
		return -210227025 * this.rotation;
	}

	public int getRotationSecond() {
		return -210227025 * this.rotation;
	}

	public int getSizeAlt(int index) {
		return this.sizes[index];
	}

	public float getEndScaleSixth() {
		return this.endScale;
	}

	public int getSizeSecond(int index) {
		return this.sizes[index];
	}

	public int getVersionThird() {
		return -1347646327 * this.version;
	}

	public int getColourSecond(int dummy) {
		return this.colour * 1028059139;
	}

	/**
	 * index must be 0 to 2; a slot whose size flag was never decoded returns 0.0.
	 */
	public float getWeight(int index, byte dummy) {
		return this.weights[index];
	}

	public int getVersionFourth() {
		return -1347646327 * this.version;
	}

	public int getVersionFifth() {
		return -1347646327 * this.version;
	}

	/**
	 * Lowers the object-stack counter by one step and reads that entry as a CharSequence, which
	 * throws ClassCastException if it is not one. It then raises the counter by the same step, so
	 * the counter ends where it started, and writes the TileSpans.urlEncode result just below the
	 * restored top.
	 */
	static final void convertStringOp(ScriptState state, byte dummy) {
		CharSequence text = (CharSequence)state.values[(state.count -= 1287635885) * 801282085];
		state.values[(state.count += 1287635885) * 801282085 - 1] = TileSpans.urlEncode(text, -1475121717);
	}

	/**
	 * Pops an id off the int stack, looks it up through SizeKind.sharedResource, and pushes the
	 * entry's label onto the object stack.
	 */
	static final void pushDisplayName(ScriptState state, int dummy) {
		int npcId = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
		Comparer definition = SizeKind.sharedResource.resolveEntry(npcId, (byte)-26);
		// A null label is replaced by an empty string, so this operation never pushes null.
		if(definition.label == null) {
			state.values[(state.count += 1287635885) * 801282085 - 1] = "";
		} else {
			state.values[(state.count += 1287635885) * 801282085 - 1] = definition.label;
		}

	}

	/**
	 * The int counter drops and then rises by the same step, so the counter ends where it started
	 * and the looked-up attribute goes into the slot just below the restored top.
	 */
	static final void pushIntLookup(ScriptState state, int dummy) {
		int id = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = SettingsHolder.settingsStore.npcList.getNpcAttribute(id, (byte)47);
	}

	// Writes the current day count, shifted by a fixed offset, into a browser cookie through the applet.
	public static void setUserDobCookie(int dummy) {
		// The whole cookie write is skipped when VarStore.getNullType returns Type.instance.
		if(VarStore.getNullType(2144172146) != Type.instance) {
			try {
				String domain = ClassRegistry.applet.getParameter(ScriptOpcode.cookieDomain.opcodeName);
				// Dividing the millisecond reading by 86,400,000 gives whole days, truncated
				// before the int cast.
				int days = (int)(Clock.getMonotonicTimeAlt((byte)1) / 86400000L) - 11745;
				// The cookie holds the day count, version=1, the root path and the domain from the
				// applet parameter; a null parameter would be joined in as the text "null".
				String cookie = "usrdob=" + days + "; version=1; path=/; domain=" + domain;
				// The assignment goes to Reflection.evaluate as script text against the applet;
				// the inner quotes wrap the cookie, so the cookie text must not contain a double
				// quote.
				Reflection.evaluate(ClassRegistry.applet, "document.cookie=\"" + cookie + "\"", (byte)81);
			} catch (Throwable e) {
				;
			}

		}
	}

	/**
	 * True only for 0, 1 and 2; any other int, negatives included, gives false.
	 */
	public static boolean isValidMode(int mode, byte dummy) {
		return mode == 0 || mode == 1 || 2 == mode;
	}

	/**
	 * Draws only when both animators report a valid frame; isFrameValid runs on second only if
	 * first passes. Each animator supplies its primary tile, scaled coordinates, scaled frame time
	 * and the duration of its current frame taken from its own sequence.
	 */
	public static final void renderPairedQuad(Model2 renderModel, Animator first, Animator second, int dummy) {
		if(first.isFrameValid((short)8738) && second.isFrameValid((short)-1218)) {
			ObjectDefinition2 sequence = first.sequence;
			ObjectDefinition2 otherSequence = second.sequence;
			// Flags come from the first sequence's parent, or are null when it has none; the
			// result is translucent if either sequence is, and the non-short-circuit | reads both
			// fields.
			renderModel
					.drawBlend(first.primaryState.primaryTile, 462376447 * first.primaryState.primaryCoord, first.primaryState.secondary, 1645856095 * first.primaryState.secondaryCoord,
							first.frameTime * 1197107951, sequence.frameDurations[first.frameIndex * -42748189], second.primaryState.primaryTile, second.primaryState.primaryCoord * 462376447,
							second.primaryState.secondary, 1645856095 * second.primaryState.secondaryCoord, 1197107951 * second.frameTime,
							otherSequence.frameDurations[-42748189 * second.frameIndex], sequence.parent != null ? sequence.parent.flags : null,
							sequence.translucent | otherSequence.translucent);
		}

	}
}
