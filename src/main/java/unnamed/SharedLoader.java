package unnamed;

/**
 * The type of Scheduler.sharedLoader: while active, SkillTable.findHoveredSlot takes the hovered
 * record from LevelState.levelTable instead of ColorKey.sharedLoader. No line sets it.
 */
public class SharedLoader {
	boolean active;
}
