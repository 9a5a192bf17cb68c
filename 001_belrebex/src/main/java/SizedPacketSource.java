/*
 * Holds nine values for an outgoing packet and carries two static helpers. The constructor clamps
 * two of the values to upper bounds and stores each one multiplied by its own constant. One helper
 * picks a quality tier from a score and updates client settings before saving and applying that
 * tier. The other pops two script stack values and passes them on as one-byte arrays.
 */
package unnamed;
public abstract class SizedPacketSource {

    protected int tertiaryByte;
    protected int intValue;
    protected int shortValue;
    protected int secondaryByte;
    protected int byteValue;
    protected int leIntValue;
    protected boolean lowFlag;
    protected boolean highFlag;
    protected int extraByte;

    SizedPacketSource(int intValue, int leIntValue, int shortValue, int secondaryByte, int byteValue, int tertiaryByte, boolean lowFlag, boolean highFlag, int extraByte) {
        this.intValue = intValue * -1089361303;
        this.leIntValue = 223333677 * leIntValue;
        // Only upper bounds are clamped: 70000 becomes 65535 and a byteValue of 300 becomes 255,
        // while negative values pass through unchanged.
        this.shortValue = (shortValue > 65535 ? 65535 : shortValue) * 1899373673;
        this.secondaryByte = secondaryByte * -1622357727;
        this.byteValue = (byteValue > 255 ? 255 : byteValue) * -1330314447;
        this.tertiaryByte = tertiaryByte * -786793857;
        this.lowFlag = lowFlag;
        this.highFlag = highFlag;
        this.extraByte = extraByte * -450373731;
    }

    static void adjustQualityAndSend(DisplayProfile profile, int setting, int score, int unused) {
        profile.applySetting(setting, (byte)1);
        int tier;
        // The thresholds are strict, so a score of 50000 falls to tier 2, and 100001 is the lowest
        // score for tier 4.
        if (score > 100000) {
            HighestPreset.applyPreset(-1030401017);
            tier = 4;
        } else if (score > 50000) {
            LoginRequestClient.resetCacheState((short) 243);
            tier = 3;
        } else if (score > 10000) {
            ColourUtils.resetWidgetStates(-1084603793);
            tier = 2;
        } else {
            LowestPreset.resetInterfaceSettings(true, (byte)-123);
            tier = 1;
        }

        // When the primary setting already holds the requested value, only its flag is set.
        // Otherwise the value goes to the secondary setting and the display option is applied.
        if (GameContext.client.primarySetting.getCurrentValue(-1036114460) != setting) {
            GameContext.client.setSettingValue(GameContext.client.secondarySetting, setting, (short)376);
            LabelledValue.applyDisplayOption(setting, false, (byte)83);
        } else {
            GameContext.client.setSettingFlag(GameContext.client.primarySetting, true, -300462407);
        }

        Bzip2State.writeBufferToFile(1990547814);
        profile.applyTier(tier, 1497173609);
    }

    static final void pushByteArgs(InterfaceComponent component, ClientFlags flags, ScriptState state, int unused) {
        state.intStackPointer -= 998270742;
        int argType = 10;
        // The two values sit at the new stack top and the slot after it. The byte cast keeps only
        // the low 8 bits, so 300 becomes 44.
        byte firstValue = (byte)state.intStack[state.intStackPointer * 1861835811];
        byte secondValue = (byte)state.intStack[state.intStackPointer * 1861835811 + 1];
        ComponentUpdater.applyByteArgs(component, argType, new byte[]{firstValue}, new byte[]{secondValue}, state, (byte) -49);
    }
}
