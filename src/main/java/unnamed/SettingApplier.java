package unnamed;

/**
 * The step SocketNetworkStream.executeClientAction runs with the dependent setting's value after
 * setting the adjustable one. No line shows its body.
 * LabelledValue.applyDisplayOption (a setting's value, false) and TriState.setWidgetFlag both fit;
 * nothing chooses.
 */
public class SettingApplier {
	/**
	 * value, flag and guard are not read, and every call throws IllegalStateException.
	 */
	static void apply(int value, boolean flag, byte guard) {
		throw new IllegalStateException("SettingApplier.apply: the body of this setting step stands in no line");
	}
}
