package unnamed;

/** The type of ActiveSession.regionHolder, a static no line sets or reads a member of. */
public class RegionHolder {
}
