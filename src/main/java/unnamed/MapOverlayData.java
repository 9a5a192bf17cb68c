package unnamed;

/**
 * The type of LocRegistry.overlayData. No line reads or writes that field, so nothing is
 * declared here.
 */
public class MapOverlayData {
}
