package unnamed;

/**
 * One queued icon draw: the six values Settings.queueNewSpawn and queueSpawn found uncached in
 * the painter. It waits in Settings.pendingTasks until renderPending draws it and unlinks it.
 */
public class IconRequest extends AbstractBuffer {
	int shadowOpacity;
	int shadowRadius;
	int lightingLevel;
	int tintColor;
	int ambientSpecular;
	boolean hasHooks;

	IconRequest(int shadowOpacity, int shadowRadius, int lightingLevel, int tintColor, int ambientSpecular,
			boolean hasHooks) {
		// Stored scaled: renderPending reads them times -2003677241, 1844794169, -918935849,
		// -393558883 and -1886424897.
		this.shadowOpacity = shadowOpacity * 231784951;
		// Each store factor pairs with its read factor in renderPending, so change both together.
		// hasHooks is the only field kept unscaled.
		this.shadowRadius = shadowRadius * -1525568759;
		this.lightingLevel = lightingLevel * -1749668633;
		this.tintColor = tintColor * -287710795;
		this.ambientSpecular = ambientSpecular * 1776025407;
		this.hasHooks = hasHooks;
	}
}
