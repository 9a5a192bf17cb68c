/*
 * Links compiled shaders into a GL program and owns the resulting program id until it is given
 * back. Each create method first checks the shaders, then creates a program, attaches the shaders
 * and links. It reads the link status into the shared query array; on failure it prints any info
 * log, detaches the shaders, deletes the program and returns null. A successful link is wrapped
 * with its owning context, and the id is later deleted through that context by releaseProgram or
 * by finalize, whichever finds it nonzero first.
 */
package unnamed;
import jaggl.OpenGL;

public class GlLinkedProgram {
    /**
     * Scratch space shared by every create call: slot 0 receives the link status and slot 1 the
     * info log length.
     */
    static int[] queryResult = new int[2];
    GlContext owner;
    /**
     * Program id; it becomes zero once it has been handed back to the owner, which stops a second
     * deletion.
     */
    int programId;

    /**
     * Zeroing the id means a later finalize by the garbage collector finds zero and does not
     * delete again; super.finalize here runs Object's version, not this class's.
     */
    void releaseProgram() throws Throwable {
        owner.deleteProgram(programId);
        programId = 0;
        super.finalize();
    }

    /**
     * Links the given shaders into a program and returns it.
     */
    static GlLinkedProgram createProgram(GlContext renderer, Shader[] shaders) {
        // A null shader, or one with a nonpositive id, rejects the whole set before any GL object
        // exists, so nothing needs cleanup; an empty array passes and links a program with no
        // shaders.
        for (int index = 0; index < shaders.length; index++) {
            if (shaders[index] == null
                    || shaders[index].shaderId <= 0)
                return null;
        }
        int program = OpenGL.glCreateProgram();
        for (int j = 0; j < shaders.length; j++) {
            OpenGL.glAttachShader(program,
                    shaders[j].shaderId);
        }
        OpenGL.glLinkProgram(program);
        // Reads the link status into slot 0; zero selects the failure path.
        OpenGL.glGetProgramiv(program, 35714,
                queryResult, 0);
        if (queryResult[0] == 0) {
            OpenGL.glGetProgramiv(program, 35716,
                    queryResult, 1);
            // The log length counts its terminating null, so a length of 1 holds no text and
            // nothing is printed; a length of 40 allocates 40 bytes.
            if (queryResult[1] > 1) {
                byte[] data = new byte[queryResult[1]];
                OpenGL.glGetProgramInfoLog(program,
                        queryResult[1],
                        queryResult, 1, data, 0);
                System.out.println(new String(data));
            }
            if (queryResult[0] == 0) {
                // Detaching before deleting leaves the shaders free for other programs; the shader
                // objects themselves are not deleted here.
                for (int detachIndex = 0;
                     detachIndex < shaders.length;
                     detachIndex++) {
                    OpenGL.glDetachShader(program,
                            (shaders[detachIndex].shaderId));
                }
                OpenGL.glDeleteProgram(program);
                return null;
            }
        }
        // The new object does not keep the shaders array, only the context and the program id.
        return new GlLinkedProgram(renderer, program, shaders);
    }

    /**
     * Constructor for internal use.
     */
    GlLinkedProgram(GlContext renderer, int programId, Shader[] shaders) {
        owner = renderer;
        this.programId = programId;
    }

    /**
     * Links the given shaders into a program and returns it.
     */
    static GlLinkedProgram createProgramAlt(GlContext renderer, Shader[] shaders) {
        // Same checks, linking and cleanup as createProgram, using the same shared query array.
        for (int index = 0; index < shaders.length; index++) {
            if (shaders[index] == null
                    || shaders[index].shaderId <= 0)
                return null;
        }
        int program = OpenGL.glCreateProgram();
        for (int j = 0; j < shaders.length; j++) {
            OpenGL.glAttachShader(program,
                    shaders[j].shaderId);
        }
        OpenGL.glLinkProgram(program);
        OpenGL.glGetProgramiv(program, 35714,
                queryResult, 0);
        if (queryResult[0] == 0) {
            OpenGL.glGetProgramiv(program, 35716,
                    queryResult, 1);
            if (queryResult[1] > 1) {
                byte[] data = new byte[queryResult[1]];
                OpenGL.glGetProgramInfoLog(program,
                        queryResult[1],
                        queryResult, 1, data, 0);
                System.out.println(new String(data));
            }
            if (queryResult[0] == 0) {
                for (int detachIndex = 0;
                     detachIndex < shaders.length;
                     detachIndex++) {
                    OpenGL.glDetachShader(program,
                            (shaders[detachIndex].shaderId));
                }
                OpenGL.glDeleteProgram(program);
                return null;
            }
        }
        return new GlLinkedProgram(renderer, program, shaders);
    }

    /**
     * Links the given shaders into a program and returns it.
     */
    static GlLinkedProgram createProgramCopy(GlContext renderer, Shader[] shaders) {
        // Same steps as createProgram; a failed link again returns null after deleting the
        // program.
        for (int index = 0; index < shaders.length; index++) {
            if (shaders[index] == null
                    || shaders[index].shaderId <= 0)
                return null;
        }
        int program = OpenGL.glCreateProgram();
        for (int j = 0; j < shaders.length; j++) {
            OpenGL.glAttachShader(program,
                    shaders[j].shaderId);
        }
        OpenGL.glLinkProgram(program);
        OpenGL.glGetProgramiv(program, 35714,
                queryResult, 0);
        if (queryResult[0] == 0) {
            OpenGL.glGetProgramiv(program, 35716,
                    queryResult, 1);
            if (queryResult[1] > 1) {
                byte[] data = new byte[queryResult[1]];
                OpenGL.glGetProgramInfoLog(program,
                        queryResult[1],
                        queryResult, 1, data, 0);
                System.out.println(new String(data));
            }
            if (queryResult[0] == 0) {
                for (int detachIndex = 0;
                     detachIndex < shaders.length;
                     detachIndex++) {
                    OpenGL.glDetachShader(program,
                            (shaders[detachIndex].shaderId));
                }
                OpenGL.glDeleteProgram(program);
                return null;
            }
        }
        return new GlLinkedProgram(renderer, program, shaders);
    }

    /**
     * Links the given shaders into a program and returns it.
     */
    static GlLinkedProgram createProgramOther(GlContext renderer, Shader[] shaders) {
        // Same steps as createProgram; success returns a new wrapper that owns the linked program
        // id.
        for (int index = 0; index < shaders.length; index++) {
            if (shaders[index] == null
                    || shaders[index].shaderId <= 0)
                return null;
        }
        int program = OpenGL.glCreateProgram();
        for (int j = 0; j < shaders.length; j++) {
            OpenGL.glAttachShader(program,
                    shaders[j].shaderId);
        }
        OpenGL.glLinkProgram(program);
        OpenGL.glGetProgramiv(program, 35714,
                queryResult, 0);
        if (queryResult[0] == 0) {
            OpenGL.glGetProgramiv(program, 35716,
                    queryResult, 1);
            if (queryResult[1] > 1) {
                byte[] data = new byte[queryResult[1]];
                OpenGL.glGetProgramInfoLog(program,
                        queryResult[1],
                        queryResult, 1, data, 0);
                System.out.println(new String(data));
            }
            if (queryResult[0] == 0) {
                for (int detachIndex = 0;
                     detachIndex < shaders.length;
                     detachIndex++) {
                    OpenGL.glDetachShader(program,
                            (shaders[detachIndex].shaderId));
                }
                OpenGL.glDeleteProgram(program);
                return null;
            }
        }
        return new GlLinkedProgram(renderer, program, shaders);
    }

    @Override
    public void finalize() throws Throwable {
        // Runs when the garbage collector reclaims this object, handing programId to the owner for
        // deletion unless releaseProgram already did so.
        if (programId != 0)
            owner.deleteProgram(programId);
        super.finalize();
    }
}
