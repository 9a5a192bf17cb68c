package unnamed;

/**
 * One item definition, built and cached by the item definition loader ArchiveStore
 * (getSpriteEntry / loadSpriteEntry): the loader sets owner and id, gives the definition its own
 * copies of the two action templates, fills the rest from the archive entry, resolves the four
 * link pairs and, outside members mode, strips the members-only parts.
 * <p>
 * Integer fields are stored multiplied by a fixed key, as everywhere in the program: each is
 * read as {@code field * C} with the constant its callers use, and written with the inverse.
 * Fields that no line of the program assigns are filled where the program fills them (the
 * archive entry's decoder).
 */
public class ItemDefinition {

	/**
	 * Shared by the item, npc and player definitions: the 256-entry table DataNode allocates
	 * once and hands to each of them.
	 */
	public static short[] sharedPalette;

	/** The loader that built this definition; links and variants are resolved through it. */
	ArchiveStore owner;

	/** The item id, written {@code -1351640981 * id} (read {@code * -111651773}). */
	int id;

	public String name;

	/**
	 * The six ground option labels (slots 0 to 4 are the ground actions 18 to 22, slot 5 the
	 * examine entry 1004). Starts as a copy of the loader's template.
	 */
	public String[] memberActions;

	/** The five inventory option labels. Starts as a copy of the loader's template. */
	public String[] defaultActions;

	/** Read {@code * 1321554697}; -1 for none. With primaryAltId, resolved by linkPrimary. */
	public int primaryId;
	/** Read {@code * -1326644241}. */
	public int primaryAltId;
	/** Read {@code * -2034926883}; -1 for none. With secondaryAltId, resolved by linkSecondary. */
	public int secondaryId;
	/** Read {@code * 238197821}. */
	public int secondaryAltId;
	/** Read {@code * -1465372783}; -1 for none. With tertiaryAltId, resolved by linkTertiary. */
	public int tertiaryId;
	/** Read {@code * 1436019007}. */
	public int tertiaryAltId;
	/** Read {@code * -181607689}; -1 for none. With quaternaryAltId, resolved by linkQuaternary. */
	public int quaternaryId;
	/** Read {@code * -1349433149}. */
	public int quaternaryAltId;

	/** Read {@code * 458436869}; the item search skips items where it is not 0. */
	public int unused;

	public boolean members;

	/** Set to 0 by the loader when it strips a members-only definition. */
	public int activeState;
	/** When set, the loader strips the definition outside members mode. */
	public boolean resettable;
	/** Cleared by the loader when it strips a members-only definition. */
	public boolean dirty;
	/** Dropped by the loader when it strips a members-only definition. */
	public Object cachedModel;

	/**
	 * The definition's params: IntNode (int params) and CacheEntry (string params) keyed by the
	 * param id. The loader unlinks the members-only ones outside members mode, and sets the table
	 * to null when none is left.
	 */
	public ListenerList linkedEntries;

	/**
	 * Stack variants: variantIds[i] replaces this item for an amount of at least
	 * variantThresholds[i] (a threshold of 0 is an unused slot). Both hold at least 10 entries.
	 */
	public int[] variantIds;
	public int[] variantThresholds;

	/** Read {@code * -2117781047}. */
	public int category;
	/** Read {@code * -1961078597}. */
	public int cost;
	/**
	 * Read {@code * 1847854117} by SpriteEntryRemover's script op; no line writes it (the item
	 * decoder stands nowhere).
	 */
	int typeIndex;
	/** Read {@code * -1081775083}; 1 for a stackable item. */
	public int stackMode;
	/** Read {@code * -322632371}. */
	public int value;

	/** When set, the name is drawn in nameColour. */
	public boolean customColour;
	/** Read {@code * 132276957}. */
	public int nameColour;
	/** When set (and no custom colour), the name is drawn in the highlight colour. */
	public boolean highlighted;

	public boolean isLoaded;

	public int[] modelIds;

	/** Read {@code * 93849503}: the animation the player takes while holding the item. */
	public int animationId;

	/** Read {@code * -378070701}: the model's reach, the largest of which a holder takes. */
	public int extent;

	/*
	 * The 2D view's model settings, copied onto the component that shows the item. The one line
	 * that reads them (Audio.updateNpcState, twin SpriteKind) stores each straight into a
	 * ComponentState field with a folded constant W(component field) * R(item field): -247328453
	 * (ambientLightAlt), 999987819 (lightPitch), -470840625 (shadowShift), 604319581 (rootX),
	 * 2027619207 (rootY), -627203183 (scaleZ). Each item field's own read constant, below, is that
	 * folded constant times the component field's read constant; a writer uses its inverse.
	 */
	/** Read {@code * -1105899125}. */
	public int ambientLight;
	/** Read {@code * 1065616867}. */
	public int lightPitch;
	/** Read {@code * 1426646957}. */
	public int shadowShift;
	/** Read {@code * 1867865243}. */
	public int lightBoost;
	/** Read {@code * 1202725491}. */
	public int extraLightLevel;
	/** Read {@code * 1191783865}. */
	public int scaleZ;

	/*
	 * The worn models: three body and two head models for each of the two forms, -1 for an empty
	 * slot, with the colour and texture remaps applied to them. ItemModelSet starts from these.
	 */
	/** Read {@code * -1671113131}. */
	public int maleEquip1;
	/** Read {@code * -1395043065}. */
	public int maleEquip2;
	/** Read {@code * 787812215}. */
	public int maleEquip3;
	/** Read {@code * 460876203}. */
	public int femaleEquip1;
	/** Read {@code * -1845393193}. */
	public int femaleEquip2;
	/** Read {@code * 1874248273}. */
	public int femaleEquip3;
	/** Read {@code * 722390063}. */
	public int maleHead1;
	/** Read {@code * 829714035}. */
	public int maleHead2;
	/** Read {@code * 1898059761}. */
	public int femaleHead1;
	/** Read {@code * -102235375}. */
	public int femaleHead2;
	/**
	 * The worn models' colour and texture remaps: recolorFrom[i] becomes modifiedColors[i] and
	 * retextureFrom[i] becomes modifiedTextures[i] (each pair has one length). ItemModelSet
	 * copies the targets, so an override replaces what a colour or texture becomes.
	 */
	public short[] modifiedColors;
	public short[] modifiedTextures;
	short[] recolorFrom;
	short[] retextureFrom;

	/**
	 * The stack variant for this amount: the last slot whose threshold is nonzero and not above
	 * amount picks its variant id, as the loader's sprite builds choose it. Without variants, or
	 * when no slot qualifies, this definition itself.
	 */
	public ItemDefinition getCountVariant(int amount, int dummy) {
		// Amounts of 0 or 1 never pick a variant. The loop always reads slots 0 to 9, so shorter
		// arrays throw ArrayIndexOutOfBoundsException. For example, thresholds 2, 5, 0, 10 with
		// amount 7 pick slot 1: slot 2 is skipped for its zero threshold, and slot 3's 10 is above
		// 7.
		if (variantIds != null && amount > 1) {
			int variantId = -1;
			for (int thresholdIdx = 0; thresholdIdx < 10; thresholdIdx++) {
				if (amount >= variantThresholds[thresholdIdx] && variantThresholds[thresholdIdx] != 0)
					variantId = variantIds[thresholdIdx];
			}
			// -1 means that no slot matched. A slot whose variant id is -1 gives the same result,
			// so this definition is returned.
			if (variantId != -1)
				return owner.getSpriteEntry(variantId, (byte) -81);
		}
		return this;
	}

	/**
	 * The int param with this key, or defaultValue when the item has no params or none under the
	 * key (as the other definitions' param lookups).
	 */
	public int getParam(int key, int defaultValue, int dummy) {
		if (linkedEntries == null)
			return defaultValue;
		// If the node under the key is not an IntNode, for example a string param, the cast throws
		// ClassCastException.
		IntNode node = (IntNode) linkedEntries.get(key);
		if (node == null)
			return defaultValue;
		// node.value is in the stored form made by IntNode's constructor; this factor reads it
		// back.
		return 346095899 * node.value;
	}

	/**
	 * The string param with this key, or defaultValue when the item has no params or none under
	 * the key; string params sit in the same table as CacheEntry nodes (as ComponentState's).
	 */
	public String getStringParam(int key, String defaultValue, int dummy) {
		if (linkedEntries == null)
			return defaultValue;
		// If the node under the key is an IntNode rather than a CacheEntry, the cast throws
		// ClassCastException.
		CacheEntry entry = (CacheEntry) linkedEntries.get(key);
		if (entry == null)
			return defaultValue;
		return (String) entry.value;
	}
	/**
	 * Whether the worn body models of this form (flipped: the female form) are in the model
	 * archive. The ids come from overrides when given (they start as this definition's and are
	 * replaced by decoded values), else from this definition; -1 is an empty slot. An item with no
	 * first model wears nothing and counts as loaded.
	 */
	public boolean isFullLoaded(boolean flipped, ItemModelSet overrides, int dummy) {
		int first;
		int second;
		int third;
		// Overrides take precedence over this definition's slots. Their arrays must hold at least
		// three entries.
		if (overrides != null) {
			int[] ids = flipped ? overrides.femaleModels : overrides.maleModels;
			first = ids[0];
			second = ids[1];
			third = ids[2];
		} else if (flipped) {
			first = 460876203 * femaleEquip1;
			second = femaleEquip2 * -1845393193;
			third = femaleEquip3 * 1874248273;
		} else {
			first = -1671113131 * maleEquip1;
			second = -1395043065 * maleEquip2;
			third = maleEquip3 * 787812215;
		}
		// Only the first slot decides whether the item is empty: with -1 there, the item counts as
		// loaded even if later slots hold ids.
		if (first == -1)
			return true;
		return areModelsLoaded(first, second, third);
	}

	/**
	 * Whether the worn head models of this form (flipped: the female form) are in the model
	 * archive; ids as in isFullLoaded, from the two head slots.
	 */
	public boolean isBaseLoaded(boolean flipped, ItemModelSet overrides, int dummy) {
		int first;
		int second;
		if (overrides != null) {
			int[] ids = flipped ? overrides.femaleHeadModels : overrides.maleHeadModels;
			first = ids[0];
			second = ids[1];
		} else if (flipped) {
			first = femaleHead1 * 1898059761;
			second = femaleHead2 * -102235375;
		} else {
			first = 722390063 * maleHead1;
			second = 829714035 * maleHead2;
		}
		if (first == -1)
			return true;
		// The head check passes -1 as the third id, so only two models are asked for.
		return areModelsLoaded(first, second, -1);
	}

	/**
	 * Asks the model archive (the loader's second archive, as the npc definitions load theirs
	 * through their loader's) for each id that is not -1; every one is asked, so all start
	 * loading.
	 */
	boolean areModelsLoaded(int first, int second, int third) {
		boolean loaded = true;
		IndexedArchive models = owner.fallbackStore;
		// The checks run under the archive's lock, the same lock buildWornModel holds while it
		// loads.
		synchronized (models) {
			// first is asked without a -1 check; both callers return early when it is -1.
			if (!models.isChildLoaded(first, 0, 1697886265))
				loaded = false;
			if (second != -1 && !models.isChildLoaded(second, 0, 1697886265))
				loaded = false;
			if (third != -1 && !models.isChildLoaded(third, 0, 1697886265))
				loaded = false;
		}
		return loaded;
	}
	/**
	 * The worn body model of this form (flipped: the female form): its non-empty slots loaded
	 * from the model archive and merged, then the colour and texture remaps applied, with the
	 * targets of overrides when given. Null when the item wears nothing. Call isFullLoaded first.
	 */
	public ModelData2 getFullModel(boolean flipped, ItemModelSet overrides, byte dummy) {
		int first;
		int second;
		int third;
		if (overrides != null) {
			int[] ids = flipped ? overrides.femaleModels : overrides.maleModels;
			first = ids[0];
			second = ids[1];
			third = ids[2];
		} else if (flipped) {
			first = 460876203 * femaleEquip1;
			second = femaleEquip2 * -1845393193;
			third = femaleEquip3 * 1874248273;
		} else {
			first = -1671113131 * maleEquip1;
			second = -1395043065 * maleEquip2;
			third = maleEquip3 * 787812215;
		}
		// This is the same early return as in isFullLoaded, so buildWornModel always gets a first
		// id that is not -1.
		if (first == -1)
			return null;
		return buildWornModel(new int[] {first, second, third}, overrides);
	}

	/**
	 * The worn head model of this form, built as getFullModel from the two head slots. Null when
	 * the item has no head model. Call isBaseLoaded first.
	 */
	public ModelData2 getBaseModel(boolean flipped, ItemModelSet overrides, int dummy) {
		int first;
		int second;
		if (overrides != null) {
			int[] ids = flipped ? overrides.femaleHeadModels : overrides.maleHeadModels;
			first = ids[0];
			second = ids[1];
		} else if (flipped) {
			first = femaleHead1 * 1898059761;
			second = femaleHead2 * -102235375;
		} else {
			first = 722390063 * maleHead1;
			second = 829714035 * maleHead2;
		}
		if (first == -1)
			return null;
		return buildWornModel(new int[] {first, second}, overrides);
	}

	/**
	 * Loads the non-empty ids (packed to the front), shifts parts older than version 13 and
	 * merges them, as the identity kits build their worn models; a single part is used as it is.
	 * Then the remaps are applied.
	 */
	ModelData2 buildWornModel(int[] ids, ItemModelSet overrides) {
		ModelData2[] parts = new ModelData2[ids.length];
		int count = 0;
		IndexedArchive models = owner.fallbackStore;
		synchronized (models) {
			for (int i = 0; i < ids.length; ++i) {
				// Ids of -1 are skipped and the rest are packed to the front. Because the callers
				// check the first id, count is at least 1.
				if (ids[i] != -1)
					parts[count++] = ModelData2.loadModelB(models, ids[i], 0);
			}
		}
		for (int i = 0; i < count; ++i) {
			if (parts[i] != null && parts[i].version < 13)
				parts[i].shiftCoordinates(2);
		}
		ModelData2 model;
		// A single part is used as loaded, and the remaps below apply to it directly. Several
		// parts are merged from the first count entries.
		if (count == 1)
			model = parts[0];
		else
			model = new ModelData2(parts, count);
		// Only a single part that failed to load gives null here; a merge returns a new model.
		if (model == null)
			return null;
		if (recolorFrom != null) {
			// The override replaces only the target colours. recolorFrom still supplies the
			// sources and sets the loop length, so the override array must be at least that long.
			short[] colors = overrides != null && overrides.recolors != null ? overrides.recolors : modifiedColors;
			for (int i = 0; i < recolorFrom.length; ++i)
				model.remapColorA(recolorFrom[i], colors[i]);
		}
		if (retextureFrom != null) {
			// The same rule holds for textures: retextureFrom sets the length that the override
			// array must cover.
			short[] textures = overrides != null && overrides.retextures != null ? overrides.retextures : modifiedTextures;
			for (int i = 0; i < retextureFrom.length; ++i)
				model.remapTextureA(retextureFrom[i], textures[i]);
		}
		return model;
	}

	/**
	 * When set, a pile showing this item on one of its three model slots takes a random offset
	 * within the tile for that slot (LocationObject's ground-item update); no line of the first
	 * commit assigns it (the decoder is not written).
	 */
	public boolean randomOffset;
	/**
	 * The cursor of each of the item's options, -1 for none; no line fills it yet.
	 */
	public int[] optionCursors;

	/**
	 * The cursor shown for the option, or -1 when the item gives none (the caller then keeps its
	 * default cursor).
	 */
	public int getOptionCursor(int option, int dummy) {
		// A null table and any negative or out-of-range option give -1 instead of throwing.
		if (optionCursors == null || option < 0 || option >= optionCursors.length)
			return -1;
		return optionCursors[option];
	}
	/**
	 * The value at a position of the item's list that the script op ScriptOps8 reads. Which of
	 * the item's lists it is, no line names (README, "Known gaps").
	 */
	public int lookupValue(int index, int dummy) {
		// Every call throws IllegalStateException, so the ScriptOps8 op that reads this never gets
		// a value.
		throw new IllegalStateException("ItemDefinition.lookupValue: which list it reads stands in no file");
	}

	/**
	 * The item's model for a drawing: the interface item view (ComponentState, ScriptOps: amount
	 * 10 or 1, the worn appearance or null, the component's animator, four zeros) and the npc's
	 * three model parts (Npc: the part's animation value, no appearance or animator, then its rolled
	 * boundX, boundY, boundZ and jitter). No line of the code shows the item's model builder: the
	 * item format's model id and scale fields are decoded nowhere, and what the last four values
	 * do to the model no caller or neighbour says. So it throws (README, "Known gaps").
	 */
	public Model2 buildModel(RenderSurface surface, int flags, int value, ModelBuilder appearance, Animator animator, int boundX, int boundY, int boundZ, int jitter, int dummy) {
		// Every call throws IllegalStateException, so any interface item view or npc part drawing
		// that asks for this model stops here.
		throw new IllegalStateException("ItemDefinition.buildModel: the item's model builder (its model id and scale fields, and what the four bound values do) stands in no file");
	}

	/*
	 * The loader's steps (ArchiveStore.getSpriteEntry / loadSpriteEntry and the sprite getters).
	 * The item format, the post-load fix-ups, the four link-pair template rules and the sprite
	 * renderer stand in no line, so each stops the job that reaches it.
	 */

	/** Fills the definition from its archive entry. */
	void decode(PacketBuffer buffer, int guard) {
		// The loader runs this before postLoad and the link steps, so a load stops here first.
		throw new IllegalStateException("ItemDefinition.decode: the item definition format stands in no line");
	}

	/** The fix-ups run after decoding, before the link pairs are resolved. */
	void postLoad(int guard) {
		throw new IllegalStateException("ItemDefinition.postLoad: the item post-load fix-ups stand in no line");
	}

	/** Resolves the primaryId/primaryAltId pair (template, base). */
	void linkPrimary(ItemDefinition template, ItemDefinition base, int guard) {
		throw new IllegalStateException("ItemDefinition.linkPrimary: the rule of this link pair stands in no line");
	}

	/** Resolves the secondaryId/secondaryAltId pair (template, base). */
	void linkSecondary(ItemDefinition template, ItemDefinition base, short guard) {
		throw new IllegalStateException("ItemDefinition.linkSecondary: the rule of this link pair stands in no line");
	}

	/** Resolves the tertiaryId/tertiaryAltId pair (template, base). */
	void linkTertiary(ItemDefinition template, ItemDefinition base, int guard) {
		throw new IllegalStateException("ItemDefinition.linkTertiary: the rule of this link pair stands in no line");
	}

	/** Resolves the quaternaryId/quaternaryAltId pair (template, base). */
	void linkQuaternary(ItemDefinition template, ItemDefinition base, int guard) {
		throw new IllegalStateException("ItemDefinition.linkQuaternary: the rule of this link pair stands in no line");
	}

	/**
	 * Draws the item's inventory sprite and returns its pixels (null when it cannot be drawn yet,
	 * in which case the caller caches nothing).
	 */
	int[] render(RenderSurface surface, RenderSurface target, int shadowOpacity, int outlineColour, int shadowColour,
			boolean flag, int spriteWidth, TextRenderer font, ModelBuilder modelBuilder, SlotDefinition slotDefinition, int guard) {
		// Because this throws, the caller's null case is never reached and nothing is cached.
		throw new IllegalStateException("ItemDefinition.render: the item sprite renderer stands in no line");
	}
}
