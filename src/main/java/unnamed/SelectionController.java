/*
 * Tracks one ShaderProgram as the active entry and mirrors it into the render device. Three select
 * methods choose a command. Three activate methods install its vertex and pixel shaders and set
 * resumed. Three release methods clear both shaders, the profiler and the textures on units 1 and
 * 0. When resumed is set, a new selection is installed at once; otherwise it waits for the next
 * activate. The bound checks compare the device's profiler with the active entry, and the
 * factories create ShaderProgram and ShaderParameter objects tied to this controller.
 */
package unnamed;

public final class SelectionController extends ShaderTechnique {

   final RenderDevice renderer;
   ShaderProgram activeEntry;
   boolean resumed;


   @Override
   public boolean setProgram(DrawCommand command) {
      // Reselecting the same object returns true at once, even if it is no longer ready.
      if(this.activeEntry == command) {
         return true;
      } else if(!command.isReady()) {
         return false;
      } else {
         // The command must be a ShaderProgram or the cast throws. The entry is assigned before
         // the slot lookup, so it stays set to the new command even when the lookup throws.
         this.activeEntry = (ShaderProgram)command;
         this.slot = this.findSlot(command, 1771406767) * 118602355;
         if(this.slot * 1233550011 == -1) {
            throw new IllegalArgumentException();
         } else {
            // resumed is true only between an activate and a release, so a selection made while
            // active switches shaders immediately.
            if(this.resumed) {
               this.renderer.setVertexShader(this.activeEntry.vertexShader);
               this.renderer.setPixelShader(this.activeEntry.pixelShader);
               this.renderer.profiler = this.activeEntry;
            }

            return true;
         }
      }
   }

   @Override
   public void unbind() {
      // The release leaves activeEntry unchanged, so a later bind reinstalls it. Texture unit 1 is
      // cleared before unit 0, leaving unit 0 active.
      this.renderer.setVertexShader(0L);
      this.renderer.setPixelShader(0L);
      this.resumed = false;
      this.renderer.profiler = null;
      this.renderer.setActiveTextureUnit(1);
      this.renderer.setStageTexture((Texture)null);
      this.renderer.setActiveTextureUnit(0);
      this.renderer.setStageTexture((Texture)null);
   }

   @Override
   public boolean selectCommandAlt(DrawCommand command) {
      if(this.activeEntry == command) {
         return true;
      } else if(!command.isReady()) {
         return false;
      } else {
         this.activeEntry = (ShaderProgram)command;
         this.slot = this.findSlot(command, -884473831) * 118602355;
         if(this.slot * 1233550011 == -1) {
            throw new IllegalArgumentException();
         } else {
            if(this.resumed) {
               this.renderer.setVertexShader(this.activeEntry.vertexShader);
               this.renderer.setPixelShader(this.activeEntry.pixelShader);
               this.renderer.profiler = this.activeEntry;
            }

            return true;
         }
      }
   }

   @Override
   BaseLabel createParameter(MapLocation location) {
      // Each call makes a new parameter bound to this controller.
      return new ShaderParameter(this, location);
   }

   @Override
   public void bind() {
      if(this.activeEntry == null) {
         // Binding with nothing ever selected throws instead of installing empty shaders.
         throw new MissingProgramException();
      } else {
         this.renderer.setVertexShader(this.activeEntry.vertexShader);
         this.renderer.setPixelShader(this.activeEntry.pixelShader);
         this.renderer.profiler = this.activeEntry;
         this.resumed = true;
      }
   }

   @Override
   DrawCommand createCommand(Platform platform, PassSource flags) {
      // The platform must be a RenderDevice or the cast throws ClassCastException.
      return new ShaderProgram((RenderDevice)platform, this, flags);
   }

   @Override
   public boolean isBound() {
      // True after bind. It is also true before any selection, because the profiler and
      // activeEntry are then both null.
      return this.renderer.profiler == this.activeEntry;
   }

   @Override
   BaseLabel createParameterAlt(MapLocation location) {
      return new ShaderParameter(this, location);
   }

   @Override
   public void activateAlt() {
      if(this.activeEntry == null) {
         throw new MissingProgramException();
      } else {
         this.renderer.setVertexShader(this.activeEntry.vertexShader);
         this.renderer.setPixelShader(this.activeEntry.pixelShader);
         this.renderer.profiler = this.activeEntry;
         this.resumed = true;
      }
   }

   @Override
   BaseLabel createParameterB(MapLocation location) {
      return new ShaderParameter(this, location);
   }

   @Override
   public void releaseSelection() {
      this.renderer.setVertexShader(0L);
      this.renderer.setPixelShader(0L);
      this.resumed = false;
      this.renderer.profiler = null;
      this.renderer.setActiveTextureUnit(1);
      this.renderer.setStageTexture((Texture)null);
      this.renderer.setActiveTextureUnit(0);
      this.renderer.setStageTexture((Texture)null);
   }

   @Override
   DrawCommand createCommandAlt(Platform platform, PassSource flags) {
      return new ShaderProgram((RenderDevice)platform, this, flags);
   }

   @Override
   public void releaseAll() {
      this.renderer.setVertexShader(0L);
      this.renderer.setPixelShader(0L);
      this.resumed = false;
      this.renderer.profiler = null;
      this.renderer.setActiveTextureUnit(1);
      this.renderer.setStageTexture((Texture)null);
      this.renderer.setActiveTextureUnit(0);
      this.renderer.setStageTexture((Texture)null);
   }

   @Override
   public void activateBoth() {
      if(this.activeEntry == null) {
         throw new MissingProgramException();
      } else {
         this.renderer.setVertexShader(this.activeEntry.vertexShader);
         this.renderer.setPixelShader(this.activeEntry.pixelShader);
         this.renderer.profiler = this.activeEntry;
         this.resumed = true;
      }
   }

   @Override
   public boolean selectCommandB(DrawCommand command) {
      if(this.activeEntry == command) {
         return true;
      } else if(!command.isReady()) {
         return false;
      } else {
         this.activeEntry = (ShaderProgram)command;
         this.slot = this.findSlot(command, -869678832) * 118602355;
         if(this.slot * 1233550011 == -1) {
            throw new IllegalArgumentException();
         } else {
            if(this.resumed) {
               this.renderer.setVertexShader(this.activeEntry.vertexShader);
               this.renderer.setPixelShader(this.activeEntry.pixelShader);
               this.renderer.profiler = this.activeEntry;
            }

            return true;
         }
      }
   }

   @Override
   public boolean isCurrentAlt() {
      return this.renderer.profiler == this.activeEntry;
   }

   SelectionController(RenderDevice renderer, ProgramData math) {
      super(renderer, math);
      this.renderer = renderer;
      // Starting false means selections made before the first activate do not touch the device.
      this.resumed = false;
   }

   @Override
   DrawCommand createCommandB(Platform platform, PassSource flags) {
      return new ShaderProgram((RenderDevice)platform, this, flags);
   }

   @Override
   public boolean isBoundNow() {
      // Same check as isBound.
      return this.renderer.profiler == this.activeEntry;
   }

   @Override
   public boolean isBoundBack() {
      // Same check as isBound.
      return this.renderer.profiler == this.activeEntry;
   }
}
