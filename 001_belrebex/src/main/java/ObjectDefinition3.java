/*
 * Holds a definition decoded from an opcode stream and resolves up to four sprite ids against a
 * shared cache, loading them from an archive on first request; static helpers also serve script
 * stack operations and projectile spawning. decodeAll reads opcode bytes until a zero and hands
 * each to a decodeOpcode variant, which fills fields. Numeric fields are stored as a product with
 * one constant and read through another, so decode sites and read sites must change together. Each
 * getModel method checks the cache held by definitionLoader, calls loadModels on a miss, then
 * reads the cache again.
 */
package unnamed;
public class ObjectDefinition3 {
    /**
     * Fourth sprite id in stored form; opcode 6 writes it, and the loaders and getModel4 compare
     * modelId4 * 2042651823 against zero.
     */
    int	modelId4;
    static final int colourMask = 16777215;
    public static final int FLAG_OFF = 0;
    public static final int FLAG_ON = 1;
    /**
     * Text template set by opcode 8; it starts as an empty string, so formatDescription can run
     * before any decode and return "".
     */
    String description;
    static final int DEFAULT_SIZE = 70;
    public int colour;
    public static final int NO_VALUE = -1;
    /**
     * Set from an unsigned short by opcode 14 or forced to zero by opcode 11; whichever comes
     * later in the stream wins.
     */
    public int maxCount;
    public int scale;
    int modelId1;
    int modelId2;
    int	modelId3;
    /**
     * Becomes true only when opcode 2 supplies a colour, so callers can tell a decoded colour from
     * the constructor default.
     */
    public boolean hasColour = false;
    public int offsetX;
    public int offsetY;
    public int offsetZ;
    /**
     * Supplies the archive and the sprite cache used by every loader and getter; it must be
     * non-null before any of them runs.
     */
    DefinitionLoader2 definitionLoader;
    /**
     * Stored form of the opcode 1 value, left at this constant when the stream has no opcode 1.
     */
    public int iconId = -1626781761;
    public int	brightness;

    public CachedSprite getModel3(DrawTarget2 context) {
	// A negative key means this definition has no third sprite, so null comes back without
	// touching the cache.
	if (modelId3 * 1353645639 < 0)
	    return null;
	CachedSprite cachedSprite = (CachedSprite) definitionLoader.spriteCache.get(modelId3 * 1353645639);
	if (cachedSprite == null) {
	    // A miss loads all four sprites, not only this one, so one call can also fill the cache
	    // for the other getters.
	    loadModels(context, (byte) 103);
	    // The cache is read again because loadModels puts an entry only when the archive has the
	    // file, so the result may still be null.
	    cachedSprite = (CachedSprite) definitionLoader.spriteCache.get(modelId3 * 1353645639);
	}
	return cachedSprite;
    }

    /**
     * Consumes opcodes one byte at a time, each followed by its payload, until an opcode of zero.
     */
    void decodeAll(PacketBuffer is, byte i) {
	while (true) {
	    int opcode = is.readUnsignedByte((byte) 119);
	    // Zero ends the definition; nothing after it is read, so the buffer is left at the byte
	    // that follows.
	    if (opcode == 0)
		break;
	    decodeOpcode(is, opcode, (byte) 42);
	}
    }

    /**
     * Opcodes outside 1 to 14 match no branch, change nothing and read no payload, so decodeAll
     * treats the following byte as the next opcode.
     */
    void decodeOpcode(PacketBuffer is, int opcode, byte i) {
	if (opcode == 1)
	    this.iconId = is.readBigSmart(-2100276611) * 1626781761;
	else if (opcode == 2) {
	    // Reads a 24-bit unsigned value; setting hasColour alongside marks the colour as decoded
	    // rather than the default.
	    this.colour = is.read24BitUnsignedInteger((short) -13675) * 447300101;
	    this.hasColour = true;
	} else if (opcode == 3)
	    this.modelId1 = is.readBigSmart(-1994217707) * 83374601;
	else if (opcode == 4)
	    this.modelId3 = is.readBigSmart(-1438408360) * 202328951;
	else if (5 == opcode)
	    this.modelId2 = is.readBigSmart(-1876923500) * -1234216641;
	else if (6 == opcode)
	    this.modelId4 = is.readBigSmart(-1737857537) * -458919345;
	else if (7 == opcode)
	    this.offsetX = is.readSmart(478451965) * -109943551;
	else if (8 == opcode)
	    this.description = is.readCString7(37539540);
	else if (opcode == 9)
	    this.scale = is.readUnsignedShort(-1246699380) * 584840017;
	else if (opcode == 10)
	    this.offsetY = is.readSmart(-71430365) * -1223306941;
	else if (11 == opcode)
	    this.maxCount = 0;
	else if (opcode == 12)
	    this.brightness = is.readUnsignedByte((byte) 115) * -694679079;
	else if (opcode == 13)
	    this.offsetZ = is.readSmart(284150470) * -2058319805;
	else if (14 == opcode)
	    this.maxCount = is.readUnsignedShort(602288104) * -1597632881;
    }

    /**
     * Returns the description with each "%1" replaced by the text TextUtils.formatIntMaybeBase10
     * produces for value; description itself is not changed.
     */
    public String formatDescription(int value, byte i) {
	String string = description;
	// Replace every "%1" placeholder with the formatted value
	while (true) {
	    // The search restarts from the beginning on each pass, so for "Buy %1 of %1" two passes
	    // replace both placeholders and a third finds none and stops.
	    int index = string.indexOf("%1");
	    if (index < 0)
		break;
	    // index + 2 skips the two placeholder characters, so the text after "%1" is kept whole.
	    string = (string.substring(0, index) + TextUtils.formatIntMaybeBase10(value, false, 461117877) + string.substring(index + 2));
	}
	return string;
    }

    /**
     * Fields get their stored-form defaults here; sprite ids, colour, scale, maxCount and
     * brightness are set through constants, not plain values.
     */
    ObjectDefinition3() {
	this.colour = -363414021;
	this.scale = -2010871770;
	this.modelId1 = -83374601;
	this.modelId2 = 1234216641;
	this.modelId3 = -202328951;
	this.modelId4 = 458919345;
	// Offsets start at zero and change only through opcodes 7, 10 and 13.
	this.offsetX = 0;
	this.offsetY = 0;
	this.maxCount = 1597632881;
	this.description = "";
	this.brightness = 694679079;
	this.offsetZ = 0;
    }

    /**
     * Unlike the byte overload that every getter calls, this variant builds each sprite with
     * SpriteLoader2.loadSingleSprite.
     */
    void loadModels(DrawTarget2 context) {
	Archive archive = definitionLoader.archive;
	// Three checks in order: a non-negative key, no cached entry, and the file present in the
	// archive; an entry already in the cache is never reloaded.
	if (modelId1 * -425919431 >= 0
		&& definitionLoader.spriteCache.get(-425919431 * modelId1) == null
		&& archive.hasFile(-425919431 * modelId1, 1846146995)) {
	    Sprite sprite = SpriteLoader2.loadSingleSprite(archive, -425919431 * modelId1);
	    // put takes the value first and the key second; createSprite turns the decoded Sprite into
	    // the cached form for this draw target.
	    definitionLoader.spriteCache.put(context.createSprite(sprite, true), -425919431 * modelId1);
	}
	if (modelId2 * 897521343 >= 0
		&& definitionLoader.spriteCache.get(modelId2 * 897521343) == null
		&& archive.hasFile(modelId2 * 897521343, 1846146995)) {
	    Sprite sprite = SpriteLoader2.loadSingleSprite(archive, 897521343 * modelId2);
	    definitionLoader.spriteCache.put(context.createSprite(sprite, true), 897521343 * modelId2);
	}
	if (modelId3 * 1353645639 >= 0
		&& definitionLoader.spriteCache.get(modelId3 * 1353645639) == null
		&& archive.hasFile(modelId3 * 1353645639, 1846146995)) {
	    Sprite sprite = SpriteLoader2.loadSingleSprite(archive, modelId3 * 1353645639);
	    definitionLoader.spriteCache.put(context.createSprite(sprite, true), modelId3 * 1353645639);
	}
	if (modelId4 * 2042651823 >= 0 && definitionLoader.spriteCache.get(modelId4 * 2042651823) == null
		&& archive.hasFile(modelId4 * 2042651823, 1846146995)) {
	    Sprite sprite = SpriteLoader2.loadSingleSprite(archive, 2042651823 * modelId4);
	    definitionLoader.spriteCache.put(context.createSprite(sprite, true), modelId4 * 2042651823);
	}
    }

    /**
     * Same lookup-then-load pattern as getModel3, keyed on modelId2 * 897521343.
     */
    public CachedSprite getModel2(DrawTarget2 context, int i) {
	if (modelId2 * 897521343 < 0)
	    return null;
	CachedSprite cachedSprite = (CachedSprite) definitionLoader.spriteCache.get(modelId2 * 897521343);
	if (cachedSprite == null) {
	    loadModels(context, (byte) 54);
	    cachedSprite = (CachedSprite) definitionLoader.spriteCache.get(modelId2 * 897521343);
	}
	return cachedSprite;
    }

    public CachedSprite getModel3(DrawTarget2 context, byte i) {
	if (modelId3 * 1353645639 < 0)
	    return null;
	CachedSprite cachedSprite = (CachedSprite) definitionLoader.spriteCache.get(modelId3 * 1353645639);
	if (cachedSprite == null) {
	    loadModels(context, (byte) 3);
	    cachedSprite = (CachedSprite) definitionLoader.spriteCache.get(modelId3 * 1353645639);
	}
	return cachedSprite;
    }

    /**
     * Returns the first sprite, loading all four on a cache miss; null when the key is negative or
     * the archive lacks the file.
     */
    public CachedSprite getModel1(DrawTarget2 context) {
	if (-425919431 * modelId1 < 0)
	    return null;
	CachedSprite cachedSprite = (CachedSprite) definitionLoader.spriteCache.get(-425919431 * modelId1);
	if (cachedSprite == null) {
	    loadModels(context, (byte) 7);
	    cachedSprite = (CachedSprite) definitionLoader.spriteCache.get(-425919431 * modelId1);
	}
	return cachedSprite;
    }

    /**
     * Loader used by every getter; each of the four ids is handled independently, so one missing
     * file does not stop the others loading.
     */
    void loadModels(DrawTarget2 context, byte i) {
	Archive archive = definitionLoader.archive;
	if (-425919431 * modelId1 >= 0
		&& definitionLoader.spriteCache.get(-425919431 * modelId1) == null
		&& archive.hasFile(-425919431 * modelId1, 1846146995)) {
	    // Builds the sprite through SpriteLoader.load rather than SpriteLoader2.loadSingleSprite
	    // as the other loader variants do.
	    Sprite sprite = SpriteLoader.load(archive, -425919431 * modelId1);
	    definitionLoader.spriteCache.put(context.createSprite(sprite, true), -425919431 * modelId1);
	}
	if (897521343 * modelId2 >= 0
		&& definitionLoader.spriteCache.get(modelId2 * 897521343) == null
		&& archive.hasFile(modelId2 * 897521343, 1846146995)) {
	    Sprite sprite = SpriteLoader.load(archive, 897521343 * modelId2);
	    definitionLoader.spriteCache.put(context.createSprite(sprite, true), 897521343 * modelId2);
	}
	if (modelId3 * 1353645639 >= 0
		&& definitionLoader.spriteCache.get(modelId3 * 1353645639) == null
		&& archive.hasFile(modelId3 * 1353645639, 1846146995)) {
	    Sprite sprite = SpriteLoader.load(archive, modelId3 * 1353645639);
	    definitionLoader.spriteCache.put(context.createSprite(sprite, true), modelId3 * 1353645639);
	}
	if (modelId4 * 2042651823 >= 0
		&& definitionLoader.spriteCache.get(modelId4 * 2042651823) == null
		&& archive.hasFile(modelId4 * 2042651823, 1846146995)) {
	    Sprite sprite = SpriteLoader.load(archive, modelId4 * 2042651823);
	    definitionLoader.spriteCache.put(context.createSprite(sprite, true), modelId4 * 2042651823);
	}
    }

    /**
     * Same loop as the two-argument decodeAll; an empty stream whose first byte is zero leaves
     * every field at its default.
     */
    void decodeAll(PacketBuffer is) {
	while (true) {
	    int opcode = is.readUnsignedByte((byte) 42);
	    if (opcode == 0)
		break;
	    decodeOpcode(is, opcode, (byte) 85);
	}
    }

    /**
     * Same behaviour as getModel1: cache first, then loadModels with a byte argument, then a
     * second lookup.
     */
    public CachedSprite getModel12(DrawTarget2 context) {
	if (-425919431 * modelId1 < 0)
	    return null;
	CachedSprite cachedSprite = (CachedSprite) definitionLoader.spriteCache.get(-425919431 * modelId1);
	if (cachedSprite == null) {
	    loadModels(context, (byte) 51);
	    cachedSprite = (CachedSprite) definitionLoader.spriteCache.get(-425919431 * modelId1);
	}
	return cachedSprite;
    }

    /**
     * Same opcode table as decodeOpcode with a byte argument; an opcode that repeats overwrites
     * the earlier value.
     */
    void decodeOpcode(PacketBuffer is, int opcode) {
	if (opcode == 1)
	    this.iconId = is.readBigSmart(-1216185546) * 1626781761;
	else if (opcode == 2) {
	    this.colour = is.read24BitUnsignedInteger((short) -10000) * 447300101;
	    this.hasColour = true;
	} else if (opcode == 3)
	    this.modelId1 = is.readBigSmart(-1872110873) * 83374601;
	else if (opcode == 4)
	    this.modelId3 = is.readBigSmart(-1878617879) * 202328951;
	else if (5 == opcode)
	    this.modelId2 = is.readBigSmart(-1550030062) * -1234216641;
	else if (6 == opcode)
	    this.modelId4 = is.readBigSmart(-1356188457) * -458919345;
	else if (7 == opcode)
	    this.offsetX = is.readSmart(619857691) * -109943551;
	else if (8 == opcode)
	    this.description = is.readCString7(37539540);
	else if (opcode == 9)
	    this.scale = is.readUnsignedShort(-1388036470) * 584840017;
	else if (opcode == 10)
	    this.offsetY = is.readSmart(331588) * -1223306941;
	else if (11 == opcode)
	    this.maxCount = 0;
	else if (opcode == 12)
	    this.brightness = is.readUnsignedByte((byte) 65) * -694679079;
	else if (opcode == 13)
	    this.offsetZ = is.readSmart(-1201334727) * -2058319805;
	else if (14 == opcode)
	    this.maxCount = is.readUnsignedShort(337270154) * -1597632881;
    }

    /**
     * Another copy of the opcode table; opcodes 11 and 14 both write maxCount, so their order in
     * the stream decides the result.
     */
    void decodeOpcode2(PacketBuffer is, int opcode) {
	if (opcode == 1)
	    this.iconId = is.readBigSmart(-1276623082) * 1626781761;
	else if (opcode == 2) {
	    this.colour = is.read24BitUnsignedInteger((short) -29198) * 447300101;
	    this.hasColour = true;
	} else if (opcode == 3)
	    this.modelId1 = is.readBigSmart(-1470268162) * 83374601;
	else if (opcode == 4)
	    this.modelId3 = is.readBigSmart(-1095280963) * 202328951;
	else if (5 == opcode)
	    this.modelId2 = is.readBigSmart(-1863987417) * -1234216641;
	else if (6 == opcode)
	    this.modelId4 = is.readBigSmart(-842855329) * -458919345;
	else if (7 == opcode)
	    this.offsetX = is.readSmart(-1290760335) * -109943551;
	else if (8 == opcode)
	    this.description = is.readCString7(37539540);
	else if (opcode == 9)
	    this.scale = is.readUnsignedShort(2031047246) * 584840017;
	else if (opcode == 10)
	    this.offsetY = is.readSmart(-357232697) * -1223306941;
	else if (11 == opcode)
	    this.maxCount = 0;
	else if (opcode == 12)
	    this.brightness = is.readUnsignedByte((byte) 41) * -694679079;
	else if (opcode == 13)
	    this.offsetZ = is.readSmart(-117232915) * -2058319805;
	else if (14 == opcode)
	    this.maxCount = is.readUnsignedShort(314509562) * -1597632881;
    }

    /**
     * Identical in steps to the single-argument loadModels, building sprites with
     * SpriteLoader2.loadSingleSprite.
     */
    void loadModels2(DrawTarget2 context) {
	Archive archive = definitionLoader.archive;
	if (-425919431 * modelId1 >= 0
		&& definitionLoader.spriteCache.get(-425919431 * modelId1) == null
		&& archive.hasFile(-425919431 * modelId1, 1846146995)) {
	    Sprite sprite = SpriteLoader2.loadSingleSprite(archive, -425919431 * modelId1);
	    definitionLoader.spriteCache.put(context.createSprite(sprite, true), -425919431 * modelId1);
	}
	if (897521343 * modelId2 >= 0
		&& definitionLoader.spriteCache.get(modelId2 * 897521343) == null
		&& archive.hasFile(modelId2 * 897521343, 1846146995)) {
	    Sprite sprite = SpriteLoader2.loadSingleSprite(archive, 897521343 * modelId2);
	    definitionLoader.spriteCache.put(context.createSprite(sprite, true), 897521343 * modelId2);
	}
	if (modelId3 * 1353645639 >= 0
		&& definitionLoader.spriteCache.get(modelId3 * 1353645639) == null
		&& archive.hasFile(modelId3 * 1353645639, 1846146995)) {
	    Sprite sprite = SpriteLoader2.loadSingleSprite(archive, modelId3 * 1353645639);
	    definitionLoader.spriteCache.put(context.createSprite(sprite, true), modelId3 * 1353645639);
	}
	if (modelId4 * 2042651823 >= 0 && definitionLoader.spriteCache.get(modelId4 * 2042651823) == null
		&& archive.hasFile(modelId4 * 2042651823, 1846146995)) {
	    Sprite sprite = SpriteLoader2.loadSingleSprite(archive, 2042651823 * modelId4);
	    definitionLoader.spriteCache.put(context.createSprite(sprite, true), modelId4 * 2042651823);
	}
    }

    /**
     * Same four guarded loads as loadModels2; calling it twice in a row loads nothing the second
     * time, since every found sprite is then cached.
     */
    void loadModels3(DrawTarget2 context) {
	Archive archive = definitionLoader.archive;
	if (-425919431 * modelId1 >= 0
		&& definitionLoader.spriteCache.get(-425919431 * modelId1) == null
		&& archive.hasFile(-425919431 * modelId1, 1846146995)) {
	    Sprite sprite = SpriteLoader2.loadSingleSprite(archive, -425919431 * modelId1);
	    definitionLoader.spriteCache.put(context.createSprite(sprite, true), -425919431 * modelId1);
	}
	if (897521343 * modelId2 >= 0
		&& definitionLoader.spriteCache.get(modelId2 * 897521343) == null
		&& archive.hasFile(modelId2 * 897521343, 1846146995)) {
	    Sprite sprite = SpriteLoader2.loadSingleSprite(archive, 897521343 * modelId2);
	    definitionLoader.spriteCache.put(context.createSprite(sprite, true), 897521343 * modelId2);
	}
	if (modelId3 * 1353645639 >= 0
		&& definitionLoader.spriteCache.get(modelId3 * 1353645639) == null
		&& archive.hasFile(modelId3 * 1353645639, 1846146995)) {
	    Sprite sprite = SpriteLoader2.loadSingleSprite(archive, modelId3 * 1353645639);
	    definitionLoader.spriteCache.put(context.createSprite(sprite, true), modelId3 * 1353645639);
	}
	if (modelId4 * 2042651823 >= 0 && definitionLoader.spriteCache.get(modelId4 * 2042651823) == null
		&& archive.hasFile(modelId4 * 2042651823, 1846146995)) {
	    Sprite sprite = SpriteLoader2.loadSingleSprite(archive, 2042651823 * modelId4);
	    definitionLoader.spriteCache.put(context.createSprite(sprite, true), modelId4 * 2042651823);
	}
    }

    /**
     * Another first-sprite getter following the same miss-load-retry order.
     */
    public CachedSprite getModel13(DrawTarget2 context) {
	if (-425919431 * modelId1 < 0)
	    return null;
	CachedSprite cachedSprite = (CachedSprite) definitionLoader.spriteCache.get(-425919431 * modelId1);
	if (cachedSprite == null) {
	    loadModels(context, (byte) 55);
	    cachedSprite = (CachedSprite) definitionLoader.spriteCache.get(-425919431 * modelId1);
	}
	return cachedSprite;
    }

    /**
     * Third-sprite getter; the second lookup after loadModels is what returns a freshly loaded
     * entry.
     */
    public CachedSprite getModel32(DrawTarget2 context) {
	if (modelId3 * 1353645639 < 0)
	    return null;
	CachedSprite sprite = (CachedSprite) definitionLoader.spriteCache.get(modelId3 * 1353645639);
	if (sprite == null) {
	    loadModels(context, (byte) 77);
	    sprite = (CachedSprite) definitionLoader.spriteCache.get(modelId3 * 1353645639);
	}
	return sprite;
    }

    /**
     * Same as getModel32; only the byte passed to loadModels differs.
     */
    public CachedSprite getModel33(DrawTarget2 context) {
	if (modelId3 * 1353645639 < 0)
	    return null;
	CachedSprite sprite = (CachedSprite) definitionLoader.spriteCache.get(modelId3 * 1353645639);
	if (sprite == null) {
	    loadModels(context, (byte) 110);
	    sprite = (CachedSprite) definitionLoader.spriteCache.get(modelId3 * 1353645639);
	}
	return sprite;
    }

    public CachedSprite getModel1(DrawTarget2 context, int i) {
	if (-425919431 * modelId1 < 0)
	    return null;
	CachedSprite cachedSprite = (CachedSprite) definitionLoader.spriteCache.get(-425919431 * modelId1);
	if (cachedSprite == null) {
	    loadModels(context, (byte) 66);
	    cachedSprite = (CachedSprite) definitionLoader.spriteCache.get(-425919431 * modelId1);
	}
	return cachedSprite;
    }

    /**
     * Returns the fourth sprite, keyed on modelId4 * 2042651823, with the same null cases as the
     * other getters.
     */
    public CachedSprite getModel4(DrawTarget2 context, byte i) {
	if (modelId4 * 2042651823 < 0)
	    return null;
	CachedSprite sprite = (CachedSprite) definitionLoader.spriteCache.get(modelId4 * 2042651823);
	if (sprite == null) {
	    loadModels(context, (byte) 73);
	    sprite = (CachedSprite) definitionLoader.spriteCache.get(modelId4 * 2042651823);
	}
	return sprite;
    }

    /**
     * Same four guarded loads as loadModels2 and loadModels3.
     */
    void loadModels4(DrawTarget2 context) {
	Archive archive = definitionLoader.archive;
	if (-425919431 * modelId1 >= 0
		&& definitionLoader.spriteCache.get(-425919431 * modelId1) == null
		&& archive.hasFile(-425919431 * modelId1, 1846146995)) {
	    Sprite sprite = SpriteLoader2.loadSingleSprite(archive, -425919431 * modelId1);
	    definitionLoader.spriteCache.put(context.createSprite(sprite, true), -425919431 * modelId1);
	}
	if (897521343 * modelId2 >= 0
		&& definitionLoader.spriteCache.get(modelId2 * 897521343) == null
		&& archive.hasFile(modelId2 * 897521343, 1846146995)) {
	    Sprite sprite = SpriteLoader2.loadSingleSprite(archive, 897521343 * modelId2);
	    definitionLoader.spriteCache.put(context.createSprite(sprite, true), 897521343 * modelId2);
	}
	if (modelId3 * 1353645639 >= 0
		&& definitionLoader.spriteCache.get(modelId3 * 1353645639) == null
		&& archive.hasFile(modelId3 * 1353645639, 1846146995)) {
	    Sprite sprite = SpriteLoader2.loadSingleSprite(archive, modelId3 * 1353645639);
	    definitionLoader.spriteCache.put(context.createSprite(sprite, true), modelId3 * 1353645639);
	}
	if (modelId4 * 2042651823 >= 0 && definitionLoader.spriteCache.get(modelId4 * 2042651823) == null
		&& archive.hasFile(modelId4 * 2042651823, 1846146995)) {
	    Sprite sprite = SpriteLoader2.loadSingleSprite(archive, 2042651823 * modelId4);
	    definitionLoader.spriteCache.put(context.createSprite(sprite, true), modelId4 * 2042651823);
	}
    }

    /**
     * Second-sprite getter; a negative key returns null before any cache access.
     */
    public CachedSprite getModel2(DrawTarget2 context) {
	if (modelId2 * 897521343 < 0)
	    return null;
	CachedSprite sprite = (CachedSprite) definitionLoader.spriteCache.get(modelId2 * 897521343);
	if (sprite == null) {
	    loadModels(context, (byte) 24);
	    sprite = (CachedSprite) definitionLoader.spriteCache.get(modelId2 * 897521343);
	}
	return sprite;
    }

    /**
     * A further copy of the opcode table; iconId, colour and the four sprite ids are stored
     * through the same constants as in decodeOpcode.
     */
    void decodeOpcode3(PacketBuffer is, int opcode) {
	if (opcode == 1)
	    this.iconId = is.readBigSmart(-1276112925) * 1626781761;
	else if (opcode == 2) {
	    this.colour = is.read24BitUnsignedInteger((short) -32278) * 447300101;
	    this.hasColour = true;
	} else if (opcode == 3)
	    this.modelId1 = is.readBigSmart(-1559219450) * 83374601;
	else if (opcode == 4)
	    this.modelId3 = is.readBigSmart(-1170734707) * 202328951;
	else if (5 == opcode)
	    this.modelId2 = is.readBigSmart(-2018557996) * -1234216641;
	else if (6 == opcode)
	    this.modelId4 = is.readBigSmart(-972596047) * -458919345;
	else if (7 == opcode)
	    this.offsetX = is.readSmart(-780509062) * -109943551;
	else if (8 == opcode)
	    this.description = is.readCString7(37539540);
	else if (opcode == 9)
	    this.scale = is.readUnsignedShort(-1557199665) * 584840017;
	else if (opcode == 10)
	    this.offsetY = is.readSmart(-146570796) * -1223306941;
	else if (11 == opcode)
	    this.maxCount = 0;
	else if (opcode == 12)
	    this.brightness = is.readUnsignedByte((byte) 90) * -694679079;
	else if (opcode == 13)
	    this.offsetZ = is.readSmart(-1086386520) * -2058319805;
	else if (14 == opcode)
	    this.maxCount = is.readUnsignedShort(-933046400) * -1597632881;
    }

    /**
     * Pops a widget id, resolves its component and flags entry, and passes both with the state to
     * WidgetScriptHandler.handle.
     */
    static final void scriptGetWidget(ScriptState state, byte i) {
	// Lowering intStackSize first and then indexing at the new size reads the top value, which is
	// a pop.
	int widgetId = (state.intStack[(state.intStackSize -= 499135371) * 1861835811]);
	InterfaceComponent widget = ComponentConfig.getConfigEntry(widgetId, 256688678);
	// The high 16 bits of the widget id pick the flags entry; for id 196613, 196613 >> 16 gives 3.
	ClientFlags flags = HandlerTable.clientFlags[widgetId >> 16];
	WidgetScriptHandler.handle(widget, flags, state, (byte) 13);
    }
    /**
     * Pushes the current amountSetting value; raising the size and writing at one below the new
     * size is a push.
     */
    static final void scriptGetAmount(ScriptState state, int i) {
	((ScriptState) state).intStack[(((ScriptState) state).intStackSize += 499135371) * 1861835811 - 1] = (GameContext.preferences.amountSetting.getValue((byte) 1));
    }
	static final void scriptPushPlayerInfo(ScriptState state, int i) {
		// Pushes 1 and records the player info plus an adapter under PLAYER_INFO when one exists;
		// otherwise only 0 is pushed and the state's context is left as it was.
		if (PlayerInfoContext.playerInfo != null) {
			((ScriptState) state).intStack[(((ScriptState) state).intStackSize += 499135371) * 1861835811 - 1] = (1);
			((ScriptState) state).playerInfo = PlayerInfoContext.playerInfo;
			((ScriptState) state).contextValues.put(ObjectSourceType.PLAYER_INFO, ScriptVarType.createAdapter(((ScriptState) state).playerInfo, (short) -28276));
		} else
			((ScriptState) state).intStack[(((ScriptState) state).intStackSize += 499135371) * 1861835811 - 1] = (0);
	}
	/**
	 * Looks a value up in an int mapping by key and pushes the matching value, or -1 when there is
	 * none.
	 */
	static final void scriptFindIndex(ScriptState state, int i) {
		((ScriptState) state).intStackSize -= 998270742;
		IntMapping entries = (DefinitionHolder.mappingLoader.getMapping(((ScriptState) state).intStack[((ScriptState) state).intStackSize * 1861835811], 1929611549));
		int searchValue = ((ScriptState) state).intStack[1 + ((ScriptState) state).intStackSize * 1861835811];
		int result = -1;
		// Linear scan in key order; with keys {4, 7, 7}, values {10, 20, 30} and search key 7, the
		// first match breaks the loop and 20 is pushed.
		for (int index = 0; index < 419924989 * entries.entryCount; index++) {
			if (entries.keys[index] == searchValue) {
				result = entries.values[index];
				break;
			}
		}
		((ScriptState) state).intStack[(((ScriptState) state).intStackSize += 499135371) * 1861835811 - 1] = (result);
	}

	/**
	 * Creates a projectile whose start height is lowered by the source entity's attachment offsets
	 * for slot, then targets it at a destination tile and queues it in client.projectiles.
	 */
	static void addProjectile(int id, int target, int delay, int slot, int startZ, int height, int startX, int startY, int destX, int destY, int startCycle, int endCycle, int slope, int pitch, boolean aimed, int extra, short unused) {
		// A zero target or slot -1 skips the height adjustment only; the projectile is still built
		// and queued.
		if (target != 0 && -1 != slot) {
			Entity entity = null;
			if (target < 0) {
				// Negative targets refer to players: -1 maps to index 0 and -3 to index 2.
				int playerIndex = -target - 1;
				// The local player is taken from GameContext2 rather than the player list when the
				// index matches the local index.
				if (client.localPlayerIndex * -399468741 == playerIndex) {
					entity = GameContext2.localPlayer;
				} else {
					entity = client.playerList[playerIndex];
				}
			} else {
				// Positive targets refer to npcs: target 5 looks up key 4 in npcNodes, and a
				// missing node leaves entity null.
				int npcIndex = target - 1;
				ObjectNode node = (ObjectNode) (client.npcNodes.get(npcIndex));
				if (node != null)
					entity = (Entity) node.value;
			}
			if (entity != null) {
				AnimationState animationState = (entity.getAnimationState(-549437293));
				// Both offset tables are applied when present, each subtracting the second
				// component of the slot's entry from startZ.
				if (animationState.attachmentOffsets != null
						&& animationState.attachmentOffsets[slot] != null)
					startZ -= animationState.attachmentOffsets[slot][1];
				if (animationState.extraAttachmentOffsets != null
						&& animationState.extraAttachmentOffsets[slot] != null)
					startZ -= animationState.extraAttachmentOffsets[slot][1];
			}
		}
		// Start and end cycles are relative and become absolute by adding client.loopCycle; the
		// scene comes from the client world.
		Projectile projectile = (new Projectile((client.world.getScene(-1052578589)),
				id, (768211421 * FirstFallbackLookup.counter),
				768211421 * FirstFallbackLookup.counter, startX, startY,
				startZ, startCycle + (client.loopCycle),
				endCycle + (client.loopCycle), slope,
				pitch, target, delay, height,
				aimed, slot, extra));
		// The destination height is the tile setting at destX, destY minus height, and the target
		// is set for the same absolute start cycle.
		projectile.setTarget(destX, destY,
				(ObjectDefinition2.getTileSettingAt(destX, destY,
						(FirstFallbackLookup.counter) * 768211421, 1206465899) - height),
				(startCycle + (client.loopCycle)), -1946519242);
		// The projectile takes effect only once wrapped in a ProjectileNode and added to
		// client.projectiles.
		client.projectiles.add((new ProjectileNode
				(projectile)), -1364105110);
	}
}
