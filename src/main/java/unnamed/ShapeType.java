/*
 * Defines a fixed set of ShapeType constants, each with an id, an order below 16, a scale and a
 * BufferUsage. Each constant's sizeFactor is derived from its scale and the BufferUsage's scaledY.
 * forIndex maps 0 to 6 to the constants of those orders and returns null for any other index.
 * orderLimit is computed in the static block after the constants exist.
 */
package unnamed;
public class ShapeType {
   public static ShapeType shapeOrder3;
   public static ShapeType shapeOrder1;
   public int shapeId;
   static ShapeType shapeOrder7;
   static ShapeType shapeOrder8;
   public static ShapeType shapeOrder5;
   public static ShapeType shapeOrder6;
   public static ShapeType shapeOrder4;
   public static ShapeType shapeOrder2;
   static ShapeType shapeOrder9;
   static ShapeType shapeOrder10;
   static ShapeType shapeOrder11;
   /**
    * Matches the bound the constructor enforces with the literal 16.
    */
   static final int MAX_ORDER = 16;
   /**
    * This initialiser runs before the static block, so BufferUsage.pointZero must already be
    * set here, or the constructor fails reading its size.
    */
   public static ShapeType shapeOrder0 = new ShapeType(10, 0, 3, BufferUsage.pointZero);
   static int orderLimit;
   /**
    * Position used by forIndex's numbering; the constructor rejects 16 or more.
    */
   int order;
   public int sizeFactor;
   int scale;
   BufferUsage flusher;

   static {
      // forIndex selects by order, not by id: forIndex(1) returns this constant, whose id is 8.
      shapeOrder1 = new ShapeType(8, 1, 3, BufferUsage.pointZero);
      // Only this constant uses BufferUsage.pointTwo; every other one uses pointZero.
      shapeOrder2 = new ShapeType(3, 2, 4, BufferUsage.pointTwo);
      shapeOrder3 = new ShapeType(4, 3, 1, BufferUsage.pointZero);
      shapeOrder4 = new ShapeType(7, 4, 2, BufferUsage.pointZero);
      shapeOrder5 = new ShapeType(6, 5, 3, BufferUsage.pointZero);
      shapeOrder6 = new ShapeType(11, 6, 4, BufferUsage.pointZero);
      shapeOrder7 = new ShapeType(5, 7, 4, BufferUsage.pointZero);
      shapeOrder8 = new ShapeType(2, 8, 4, BufferUsage.pointZero);
      shapeOrder9 = new ShapeType(9, 9, 4, BufferUsage.pointZero);
      shapeOrder10 = new ShapeType(0, 10, 3, BufferUsage.pointZero);
      shapeOrder11 = new ShapeType(1, 11, 3, BufferUsage.pointZero);
      orderLimit = SequenceCache.floorLog2(16, 1977715689);
   }

   /**
    * Covers orders 0 to 6 only; orders 7 to 11 and any other value return null.
    */
   static ShapeType forIndex(int index) {
      switch (index) {
         case 0:
            return shapeOrder0;
         case 1:
            return shapeOrder1;
         case 2:
            return shapeOrder2;
         case 3:
            return shapeOrder3;
         case 4:
            return shapeOrder4;
         case 5:
            return shapeOrder5;
         case 6:
            return shapeOrder6;
         default:
            return null;
      }
   }

   /**
    * Same mapping as forIndex.
    */
   static ShapeType forIndexAlt(int index) {
      switch (index) {
         case 0:
            return shapeOrder0;
         case 1:
            return shapeOrder1;
         case 2:
            return shapeOrder2;
         case 3:
            return shapeOrder3;
         case 4:
            return shapeOrder4;
         case 5:
            return shapeOrder5;
         case 6:
            return shapeOrder6;
         default:
            return null;
      }
   }

   ShapeType(int id, int order, int scale, BufferUsage flusher) {
      this.shapeId = id;
      this.order = order;
      this.scale = scale;
      this.flusher = flusher;
      // Reads flusher.scaledY, so a null BufferUsage throws NullPointerException here. The product
      // is fixed at construction, so later changes to scaledY do not update it.
      this.sizeFactor = this.scale * (this.flusher.scaledY * 1396535779);
      // The fields are already set when this check throws, but the exception keeps the object from
      // reaching its caller.
      if(this.order >= 16) {
         throw new RuntimeException();
      }
   }
}
