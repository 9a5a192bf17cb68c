/*
 * Defines six fixed SpriteKind instances, KIND_0 to KIND_5, each holding its kind number in a
 * scaled value field. The class also hosts static handlers that work on interface components.
 * These pop operands from the ScriptState int or object stack, look up a component, tile or item
 * definition, and then push a result or pass the component on to another routine.
 * applyItemDefinition copies an item's rotation, offsets and zoom into a component. toEpochMillis
 * turns calendar fields into a millisecond timestamp through a shared Calendar.
 */
package unnamed;
public class SpriteKind {
    static SpriteKind KIND_3;

    static SpriteKind KIND_5;

    static SpriteKind KIND_2;

    static SpriteKind KIND_1;

    static SpriteKind KIND_4;

    static SpriteKind KIND_0 = new SpriteKind(0);

    int value;

    public static int sharedCounter;

    public static ArchiveObjectCache cache;

    static {
        KIND_4 = new SpriteKind(4);
        KIND_2 = new SpriteKind(2);
        KIND_3 = new SpriteKind(3);
        KIND_1 = new SpriteKind(1);
        KIND_5 = new SpriteKind(5);
    }

    SpriteKind(int kind) {
        // The kind number is multiplied by a fixed factor before it is stored, so value holds the
        // scaled form and not the plain number.
        this.value = -765576815 * kind;
    }

    static final void handleComponentOp(ScriptState state, int dummy) {
        state.intStackSize -= 499135371;
        int componentId = state.intStack[state.intStackSize * 1861835811];
        InterfaceComponent component = ComponentRegistry.getConfigEntry(componentId, 1462023216);
        ComponentOps.execute(component, state, 1153098344);
    }

    static final void pushLookupResult(ScriptState state, int dummy) {
        state.intStackSize -= 998270742;
        int id = state.intStack[state.intStackSize * 1861835811];
        int packed = state.intStack[state.intStackSize * 1861835811 + 1];
        // packed coordinate: x in bits 14-27, y in bits 0-13
        int x = packed >> 14 & 16383;
        int y = packed & 16383;
        // With packed = (10 << 14) | 20 = 163860, the search gets x 10 and y 20. Each field can
        // range from 0 to 16383.
        int result = MenuType.findClosestTile(id, x, y, 765115341);
        // Every negative result collapses to -1, so callers see a single not-found value.
        // Non-negative results are pushed unchanged.
        if (result < 0) {
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = -1;
        } else {
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = result;
        }
    }

    static final void pushMaxValue(ScriptState state, int dummy) {
        // Pushes the constant 100 without reading any operand.
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 100;
    }

    static final void runScriptTarget(ScriptState state, int dummy) {
        // The secondaryActive flag chooses which target supplies the component and flags that are
        // passed on with the state.
        TileCursor target = state.secondaryActive ? state.secondaryTarget : state.primaryTarget;
        InterfaceComponent component = target.component;
        ClientFlags flags = target.clientFlags;
        ObjectSourceType.applyNpcState(component, flags, state, (byte) 0);
    }

    static final void refreshModels(int interfaceId, int[] keys, int dummy) {
        // Components are touched only when the interface loads. Null entries and components
        // without an animator are skipped, and every other animator is reset.
        if (ArchiveLoader.loadInterface(interfaceId, keys, (short) 256)) {
            InterfaceComponent[] components = HandlerTable.interfaces[interfaceId].components;
            int index;
            for (index = 0; index < components.length; ++index) {
                InterfaceComponent component = components[index];
                if (component != null && component.animator != null) {
                    component.animator.reset(110543208);
                }
            }
        }
    }

    public static OverlayX[] getSupportedValues(int dummy) {
        // A new array is built on each call, in the order SECONDARY, TERTIARY, PRIMARY.
        OverlayX[] values = new OverlayX[]{OverlayX.SECONDARY, OverlayX.TERTIARY, OverlayX.PRIMARY};
        return values;
    }

    static final void applyItemDefinition(InterfaceComponent component, ClientFlags flags, boolean itemFlag, int itemMode, ScriptState state, byte dummy) {
        // Pops two slots, taking the item id from the lower one and the amount from the upper one.
        state.intStackSize -= 998270742;
        int itemId = state.intStack[state.intStackSize * 1861835811];
        int amount = state.intStack[state.intStackSize * 1861835811 + 1];
        // When the stored parentId scales to -1 and the flags are not active, the component is
        // reset, its pending effects are cleared and a widget message is sent. All of this happens
        // before the item is applied.
        if (-1 == -1058466545 * component.parentId && !flags.active) {
            EffectType.resetComponent(component.id * -1460120143, (byte) 0);
            PendingEffects.clearPendingEffects(-1460120143 * component.id, (byte) 18);
            WidgetMessages.sendWidgetMessage(-1460120143 * component.id, -748089205);
        }
        component.contentType = 776373559;
        // An item id of -1 clears the model fields and the item id, then returns before the
        // amount, the flag or any definition is used.
        if (itemId == -1) {
            component.modelType = 751374135;
            component.modelId = 1435796599;
            component.itemId = -1419483839;
            return;
        }
        component.itemId = itemId * 1419483839;
        component.itemAmount = amount * -1375839603;
        component.itemFlag = itemFlag;
        // The definition supplies rotation, offsets and zoom, while itemMode is stored on its own
        // in ambientSpecular.
        ItemDefinitions definition = ConnectionState.itemDefinitions.getDefinition(itemId, (byte) -108);
        component.rotationX = definition.rotationX * -247328453;
        component.rotationY = definition.rotationY * 999987819;
        component.rotationZ = definition.rotationZ * -470840625;
        component.offsetX = definition.offsetX * 604319581;
        component.offsetY = definition.offsetY * 2027619207;
        component.zoom = definition.zoom * -627203183;
        component.ambientSpecular = 1581247085 * itemMode;
        // Zoom is rescaled by the width when the width is positive, and otherwise by the height
        // when that is positive. When neither is positive, the zoom copied from the definition is
        // kept.
        if (component.scaleWidth * 2015790691 > 0) {
            component.zoom = ((component.zoom * 783316256 / (component.scaleWidth * 2015790691)) * 240373913);
        } else if (-2055521491 * component.scaleHeight > 0) {
            component.zoom = ((component.zoom * 783316256 / (component.scaleHeight * -2055521491)) * 240373913);
        }
    }

    static final void runInteractionTarget(ScriptState state, int dummy) {
        TileCursor target = state.secondaryActive ? state.secondaryTarget : state.primaryTarget;
        InterfaceComponent component = target.component;
        ClientFlags flags = target.clientFlags;
        ErrorReport.runComponentLayout(component, flags, state, (byte) -93);
    }

    static final void pushStringCommand(ScriptState state, int dummy) {
        // Pops one entry from the object stack and casts it to String; an entry of another type
        // throws ClassCastException.
        String command = ((String) state.objectStack[(state.objectStackSize -= 1287635885) * 801282085]);
        PowerOfTwoUtil.executeCommand(command, -557669744);
    }

    public static long toEpochMillis(int second, int minute, int hour, int day, int month, int year, int dummy) {
        // clear() resets every field, milliseconds included, so the result falls on a whole second
        // and nothing from an earlier call carries over. Months use Calendar's zero-based
        // numbering, so 0 is January, and the time zone is whichever one the shared calendar
        // holds.
        CalendarHolder.calendar.clear();
        CalendarHolder.calendar.set(year, month, day, hour, minute, second);
        return CalendarHolder.calendar.getTime().getTime();
    }
}
