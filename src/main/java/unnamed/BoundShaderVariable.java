/*
 * Resolves a uniform's location in each GL program held by a ShaderTechnique and caches one
 * location per program index. isEnabled, isVisible and setActiveProgram each look up the name from
 * getName in the program at the given index, store the result and report whether it was found.
 * getLocation and currentLocationAlt then read the slot for the technique's current program, so a
 * lookup for that index must run first.
 */
package unnamed;

import jaggl.OpenGL;

public class BoundShaderVariable extends BaseLabel {

   @Override
   public final int getWeight(int index) {
      return this.locations[index];
   }

   BoundShaderVariable(ShaderTechnique registry, MapLocation location) {
      super(location);
      this.registry = registry;
   }

   @Override
   public final int getDepth(int index) {
      return this.locations[index];
   }

   @Override
   public final int getIndex(int index) {
      return this.locations[index];
   }

   // looks up and caches the uniform location for the given program
   @Override
   public boolean isEnabled(int index) {
      // The array is allocated once, sized by the technique's program count at the first lookup. A
      // later change in that count does not resize it, so an index past the original count throws.
      if(this.locations == null) {
         this.locations = new int[this.registry.getProgramCount(1041975871)];
      }

      GlProgram manager = (GlProgram)this.registry.getProgram(index, 1024330204);
      this.locations[index] = OpenGL.glGetUniformLocation(manager.programHandle, this.getName(406577030));
      // glGetUniformLocation returns -1 when the program has no active uniform of that name, so
      // false means the uniform cannot be set in that program.
      return this.locations[index] != -1;
   }

   @Override
   public boolean isVisible(int index) {
      if(this.locations == null) {
         this.locations = new int[this.registry.getProgramCount(1041975871)];
      }

      GlProgram manager = (GlProgram)this.registry.getProgram(index, 1024330204);
      this.locations[index] = OpenGL.glGetUniformLocation(manager.programHandle, this.getName(-1797297168));
      return this.locations[index] != -1;
   }

   final int getLocation() {
      return this.locations[this.registry.getSlot(144112153)];
   }

   @Override
   public boolean setActiveProgram(int index) {
      if(this.locations == null) {
         this.locations = new int[this.registry.getProgramCount(1041975871)];
      }

      GlProgram manager = (GlProgram)this.registry.getProgram(index, 1024330204);
      this.locations[index] = OpenGL.glGetUniformLocation(manager.programHandle, this.getName(-904787659));
      return this.locations[index] != -1;
   }

   final int currentLocationAlt() {
      return this.locations[this.registry.getSlot(144112153)];
   }

   /**
    * Holds one location per program index. It stays null until the first lookup, so getWeight,
    * getDepth, getIndex or getLocation called before then throws NullPointerException.
    */
   int[] locations = null;
   ShaderTechnique registry;
}
