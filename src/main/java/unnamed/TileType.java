/*
 * Defines fourteen fixed tile-type constants with codes 0 to 13, each with three getters that
 * return the same product of the stored id, plus a static scan of an encoded placement stream. The
 * scan walks definition ids and packed positions, drops placements outside the area or filtered by
 * type, and counts the definitions whose first accepted placement is not ready.
 */
package unnamed;

public class TileType implements IntValued {

   final int id;

   static final TileType SOLID = new TileType(1);

   static final TileType WATER = new TileType(2);

   static final TileType GRASS = new TileType(6);

   static final TileType EMPTY = new TileType(0);

   static final TileType SAND = new TileType(5);

   static final TileType STONE = new TileType(7);

   public static final TileType CLOUD = new TileType(12);

   public static final TileType WOOD = new TileType(8);

   public static final TileType LAVA = new TileType(3);

   public static final TileType GLASS = new TileType(10);

   static final TileType METAL = new TileType(11);

   public static final TileType LEAF = new TileType(9);

   public static final TileType VOID = new TileType(13);

   public static final TileType ICE = new TileType(4);

   static int count = 0;

   @Override
   public int getCode() {
      return this.id * 1227971003;
   }

   @Override
   public int getCodeFor(int check) {
      try {
         return this.id * 1227971003;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "xs.b(" + ')');
      }
   }

   @Override
   public int getId() {
      return this.id * 1227971003;
   }

   TileType(int code) {
      try {
         this.id = 1847493491 * code;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "xs.<init>(" + ')');
      }
   }

   public static final int markVisibleTiles(DefinitionCache3 definitions, byte[] data, int baseX, int baseY, int width, int height, IndexedSlot resultSlot, IndexedSlot querySlot, byte check) {
      try {
         int missingCount = 0;
         PacketBuffer buffer = new PacketBuffer(data);
         // Ids arrive as deltas from -1, so a first delta of 1 names definition 0; a delta of 0
         // ends the stream.
         int definitionId = -1;

         nextDefinition:
         while(true) {
            int idDelta = buffer.readDeltaSmart(-1733271066);
            if (idDelta == 0) {
               if(check == 63) {
                  throw new IllegalStateException();
               }
               break;
            }

            definitionId += idDelta;
            int position = 0;
            boolean skipRest = false;

            while(true) {
               if (skipRest) {
                  // skip the remaining placements of this definition
                  if (0 == buffer.readSmart(-216306563)) {
                     continue nextDefinition;
                  }
                  buffer.readUnsignedByte((byte)2);
                  continue;
               }

               int positionDelta = buffer.readSmart(1719435549);
               if (positionDelta == 0) {
                  if(check == 63) {
                     throw new IllegalStateException();
                  }
                  continue nextDefinition;
               }

               // Each delta is one more than the step and the position restarts at 0 for each
               // definition, so a delta of 1 repeats the previous position.
               position += positionDelta - 1;
               // Position packs local x in bits 6 to 11 and local y in bits 0 to 5: position 130
               // gives localX 2 and localY 2.
               int localY = position & 63;
               int localX = 63 & position >> 6;
               // The low 2 bits of the byte are rotation and the rest is type, as the placement
               // loader reads them. For example, byte 45 gives rotation 1 and type 11.
               int attributes = buffer.readUnsignedByte((byte)115);
               int rotation = attributes & 3;
               int type = attributes >> 2;
               int x = baseX + localX;
               int y = localY + baseY;
               LocType definition = definitions.loadDefinition(definitionId, -653175522);
               int sizeX;
               int sizeY;
               // Odd rotations (1 and 3) swap the definition's x and y sizes.
               if (0 == (rotation & 1)) {
                  if(check == 63) {
                     throw new IllegalStateException();
                  }

                  sizeX = 2015367119 * definition.sizeX;
                  sizeY = definition.sizeY * -534318415;
               } else {
                  sizeX = definition.sizeY * -534318415;
                  sizeY = 2015367119 * definition.sizeX;
               }

               // Placements at or past width or height, or whose footprint ends before 0 on either
               // axis, are dropped without ending the definition, so its later placements are
               // still examined.
               if (x >= width || y >= height) {
                  continue;
               }

               if(check == 63) {
                  throw new IllegalStateException();
               }

               if (sizeX + x < 0) {
                  continue;
               }

               if(check == 63) {
                  throw new IllegalStateException();
               }

               if (sizeY + y >= 0) {
                  if(check == 63) {
                     throw new IllegalStateException();
                  }

                  if (59394207 * ObjectType.TWENTYSECOND.id == type) {
                     if(check == 63) {
                        throw new IllegalStateException();
                     }

                     // A placement of this type is also dropped when the decor setting is at step
                     // 0, the definition's interactType is 0, its ambient is not 1 and it has no
                     // animation.
                     if (FrameScheduler.settings.groundDecorSetting.getStepIndex(954583636) == 0 && 0 == -1632976893 * definition.interactType) {
                        if(check == 63) {
                           throw new IllegalStateException();
                        }

                        if (1900085971 * definition.ambient != 1) {
                           if(check == 63) {
                              throw new IllegalStateException();
                           }

                           if (!definition.hasAnimation) {
                              continue;
                           }
                        }
                     }
                  }

                  // The first accepted placement decides: if the definition is not ready, its id
                  // goes into resultSlot and the count grows, and either way its remaining
                  // placements are skipped, so each definition counts at most once and resultSlot
                  // ends with the last such id.
                  if (!definition.isReady(querySlot, 1390474647)) {
                     resultSlot.slotIndex = -1340272937 * definitionId;
                     ++missingCount;
                  }
                  skipRest = true;
               }
            }
         }

         // Zero means every accepted definition was ready, and resultSlot is then left untouched.
         return missingCount;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "xs.cz(" + ')');
      }
   }
}
