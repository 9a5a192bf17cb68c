/*
 * Wraps an ARB assembly program object made through the jaggl OpenGL binding and hands its
 * deletion to the owning GlContext. createProgram generates an id, loads the source into the given
 * target, reads the error position, and unbinds the target before returning either a wrapper or
 * null. release deletes the id explicitly; otherwise finalize deletes it.
 */
package unnamed;

import jaggl.OpenGL;

public class ArbProgram {
    static final int programType = 34336;
    final int programId;
    final GlContext context;
    /**
     * Set by release so that finalize does not delete the same id a second time. It is volatile
     * because finalize may run on another thread.
     */
    private volatile boolean released;
    static final int[] scratchInts = new int[1];

    ArbProgram(GlContext context, int target, int programId) {
        this.context = context;
        this.programId = programId;
    }

    @Override
    protected void finalize() throws Throwable {
        if (!this.released) {
            this.context.deleteProgram(this.programId);
        }
        super.finalize();
    }

    void release() throws Throwable {
        this.context.deleteProgram(this.programId);
        this.released = true;
        super.finalize();
    }

    static ArbProgram createProgram(GlContext context, int target, String source) {
        int programId = OpenGL.glGenProgramARB();
        OpenGL.glBindProgramARB(target, programId);
        OpenGL.glProgramStringARB(target, 34933, source);
        OpenGL.glGetIntegerv(34379, scratchInts, 0);
        // An error position of -1 means the program was accepted.
        int errorPosition = scratchInts[0];
        if (errorPosition != -1) {
            // The target is unbound on both paths, so no program stays bound after this call
            // returns.
            OpenGL.glBindProgramARB(target, 0);
            return null;
        } else {
            OpenGL.glBindProgramARB(target, 0);
            return new ArbProgram(context, target, programId);
        }
    }
}
