/*
 * Checks where tiles and multi-tile locs land when an 8x8 chunk is copied with a rotation. The
 * first test checks that each rotation maps the 64 tiles onto 64 distinct cells and that rotation
 * r + 1 equals a quarter turn after rotation r. The second builds the expected loc position by
 * brute force, as the smallest rotated x and y over every tile the loc covers, and compares it
 * with CacheSlot.orientCoord and LocObject.rotateIndex.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Where a tile and a loc inside an 8x8 map chunk land when the chunk is copied with a rotation. */
public class ChunkRotationTest {
    private static int tileX(int x, int y, int rotation) {
        return SpriteEntryRemover.rotateCoordinate(x, y, rotation, 1399569428);
    }

    private static int tileY(int x, int y, int rotation) {
        return ViewportScaler.rotateIndex(x, y, rotation, -1512024626);
    }

    @Test
    public void eachTurnOfTheChunkIsOneQuarterTurnAppliedAgainAndKeepsEveryTileInside() {
        for (int rotation = 0; rotation < 4; rotation++) {
            boolean[] seen = new boolean[64];
            for (int x = 0; x < 8; x++) {
                for (int y = 0; y < 8; y++) {
                    int rx = tileX(x, y, rotation);
                    int ry = tileY(x, y, rotation);
                    // Marking cell rx * 8 + ry and then requiring all 64 marks shows that no two
                    // tiles land on the same cell.
                    seen[rx * 8 + ry] = true;
                    int nextX = tileX(rx, ry, 1);
                    int nextY = tileY(rx, ry, 1);
                    // When rotation is 3 this compares against rotation 4, so the helpers must
                    // give for 4 what a quarter turn after 3 gives.
                    assertEquals(tileX(x, y, rotation + 1), nextX);
                    assertEquals(tileY(x, y, rotation + 1), nextY);
                }
            }
            for (boolean cell : seen) {
                assertEquals(true, cell);
            }
        }
    }

    @Test
    public void aLocLandsOnTheLowestCornerOfItsRotatedTilesWithOddLocRotationsSwappingItsSize() {
        for (int chunkRotation = 0; chunkRotation < 4; chunkRotation++) {
            for (int locRotation = 0; locRotation < 2; locRotation++) {
                int sizeX = 3;
                int sizeY = 2;
                // A 3 by 2 loc with loc rotation 1 covers 2 columns and 3 rows.
                int spanX = locRotation == 1 ? sizeY : sizeX;
                int spanY = locRotation == 1 ? sizeX : sizeY;
                int x = 1;
                int y = 4;
                // Starting at 8, above any coordinate 0 to 7, lets the first covered tile set each
                // minimum.
                int minX = 8;
                int minY = 8;
                for (int i = 0; i < spanX; i++) {
                    for (int j = 0; j < spanY; j++) {
                        minX = Math.min(minX, tileX(x + i, y + j, chunkRotation));
                        minY = Math.min(minY, tileY(x + i, y + j, chunkRotation));
                    }
                }
                String at = "chunk " + chunkRotation + ", loc " + locRotation;
                assertEquals(at, minX, CacheSlot.orientCoord(x, y, chunkRotation, sizeX, sizeY, locRotation, 2114948904));
                assertEquals(at, minY, LocObject.rotateIndex(x, y, chunkRotation, sizeX, sizeY, locRotation, 452323565));
            }
        }
    }
}
