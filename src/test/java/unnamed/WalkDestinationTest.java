package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The walk destination script op (Mode2.setDestination) clamps a tile past the loaded area to the
 * area's last tile: the walk pass (Mode2.walkToTarget) indexes the terrain flags with it.
 */
public class WalkDestinationTest {
	@Test
	public void aDestinationPastTheLoadedAreaIsClampedToItsLastTile() {
		// setDestination reads the area's size from client.world, so a scene is set up first.
		client.world = new SceneManager(true);
		client.world.regionSpan = 104 * -734128931; // read * 794518389: 104 tiles
		client.world.regionSize = 104 * -2008145185; // read * 421402911: 104 tiles
		ScriptState state = new ScriptState();
		// x is packed above 14 bits of y.
		state.intStack[0] = 200 << 14 | 300; // x 200, y 300, base 0: both past the area
		state.intStackSize = 499135371; // read * 1861835811: one value
		Mode2.setDestination(state, -1846780550);
		// 104 tiles make 103 the last tile; x and y are both clamped to it.
		assertEquals(103, 1643090487 * FileStore.openCount >> 9);
		assertEquals(103, -835309889 * OpType.tickIndex >> 9);
	}
}
