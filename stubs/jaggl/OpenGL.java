/*
 * Stand-in for jaggl.OpenGL, the native OpenGL binding: a context on an AWT canvas (init and the
 * surface calls) and the gl* entry points, with Java arrays and an offset where C takes a
 * pointer. It stands for a device that takes every call the code makes and draws nothing: names
 * and handles are fresh non-zero numbers, shaders compile and link, framebuffers are complete,
 * uniforms have locations, and every other call is accepted without being kept.
 */
package jaggl;

import java.awt.Canvas;
import java.util.HashMap;
import java.util.Map;

public class OpenGL {

    // Query names and answers of the OpenGL API.
    private static final int GL_COMPILE_STATUS = 0x8B81;
    private static final int GL_LINK_STATUS = 0x8B82;
    private static final int GL_VALIDATE_STATUS = 0x8B83;
    private static final int GL_PROGRAM_ERROR_POSITION_ARB = 0x864B;
    private static final int GL_FRAMEBUFFER_COMPLETE_EXT = 0x8CD5;
    private static final int GL_TRUE = 1;

    private static int lastName;
    private static long lastHandle;
    private static final Map<String, Integer> uniformLocations = new HashMap<String, Integer>();

    public OpenGL() {
    }

    private static synchronized int newName() {
        return ++lastName;
    }

    private static synchronized long newHandle() {
        return ++lastHandle;
    }

    private static void genNames(int n, int[] names, int offset) {
        for (int i = 0; i < n; i++) {
            names[offset + i] = newName();
        }
    }

    // The context and its surfaces.

    /**
     * Makes a context on the canvas with the given colour, depth and stencil bits and makes it
     * current: its handle, 0 if none could be made.
     */
    public long init(Canvas canvas, int redBits, int greenBits, int blueBits, int depthBits,
            int stencilBits, int samples) {
        // Never 0 in this stub: the bit counts and samples are ignored, so no format is ever
        // refused.
        return newHandle();
    }

    /** A surface on another canvas for the same context: its handle. */
    public long prepareSurface(Canvas canvas) {
        return newHandle();
    }

    /** Makes the surface current; false if it could not be. */
    public boolean setSurface(long surface) {
        return true;
    }

    public void surfaceResized(long surface) {
    }

    public void swapBuffers(long surface) {
    }

    public void releaseSurface(Canvas canvas, long surface) {
    }

    // Fixed-function state and immediate mode.

    public static void glEnable(int cap) {
    }

    public static void glDisable(int cap) {
    }

    public static void glFlush() {
    }

    public static void glDrawBuffer(int mode) {
    }

    public static void glPixelStorei(int pname, int param) {
    }

    public static void glPixelTransferf(int pname, float param) {
    }

    public static void glMatrixMode(int mode) {
    }

    public static void glLoadIdentity() {
    }

    public static void glLoadMatrixf(float[] m, int offset) {
    }

    public static void glPushMatrix() {
    }

    public static void glPopMatrix() {
    }

    public static void glTranslatef(float x, float y, float z) {
    }

    public static void glScalef(float x, float y, float z) {
    }

    public static void glRotatef(float angle, float x, float y, float z) {
    }

    public static void glBegin(int mode) {
    }

    public static void glEnd() {
    }

    public static void glVertex2i(int x, int y) {
    }

    public static void glVertex2f(float x, float y) {
    }

    public static void glTexCoord2f(float s, float t) {
    }

    public static void glMultiTexCoord2f(int target, float s, float t) {
    }

    public static void glColor3f(float red, float green, float blue) {
    }

    public static void glColor4ub(byte red, byte green, byte blue, byte alpha) {
    }

    public static void glTexEnvf(int target, int pname, float param) {
    }

    public static void glTexGeni(int coord, int pname, int param) {
    }

    public static void glTexGenfv(int coord, int pname, float[] params, int offset) {
    }

    // Textures.

    public static void glActiveTexture(int texture) {
    }

    public static void glBindTexture(int target, int texture) {
    }

    public static void glTexParameteri(int target, int pname, int param) {
    }

    public static void glTexImage1Dub(int target, int level, int internalFormat, int width, int border,
            int format, int type, byte[] pixels, int offset) {
    }

    public static void glTexImage2Dub(int target, int level, int internalFormat, int width, int height,
            int border, int format, int type, byte[] pixels, int offset) {
    }

    public static void glTexImage2Di(int target, int level, int internalFormat, int width, int height,
            int border, int format, int type, int[] pixels, int offset) {
    }

    public static void glTexImage2Df(int target, int level, int internalFormat, int width, int height,
            int border, int format, int type, float[] pixels, int offset) {
    }

    public static void glTexImage3Dub(int target, int level, int internalFormat, int width, int height,
            int depth, int border, int format, int type, byte[] pixels, int offset) {
    }

    public static void glCompressedTexImage2Dub(int target, int level, int internalFormat, int width,
            int height, int border, int imageSize, byte[] data, int offset) {
    }

    public static void glTexSubImage2Dub(int target, int level, int xOffset, int yOffset, int width,
            int height, int format, int type, byte[] pixels, int offset) {
    }

    public static void glTexSubImage2Di(int target, int level, int xOffset, int yOffset, int width,
            int height, int format, int type, int[] pixels, int offset) {
    }

    public static void glCopyTexImage2D(int target, int level, int internalFormat, int x, int y,
            int width, int height, int border) {
    }

    public static void glCopyTexSubImage2D(int target, int level, int xOffset, int yOffset, int x, int y,
            int width, int height) {
    }

    public static void glCopyTexSubImage3D(int target, int level, int xOffset, int yOffset, int zOffset,
            int x, int y, int width, int height) {
    }

    /** Reads a texture image back; nothing is drawn, so the array is left as it is. */
    public static void glGetTexImagei(int target, int level, int format, int type, int[] pixels,
            int offset) {
    }

    // Framebuffer and renderbuffer objects (EXT_framebuffer_object, _blit, _multisample).

    public static void glGenFramebuffersEXT(int n, int[] framebuffers, int offset) {
        genNames(n, framebuffers, offset);
    }

    public static void glBindFramebufferEXT(int target, int framebuffer) {
    }

    public static void glFramebufferTexture2DEXT(int target, int attachment, int textureTarget,
            int texture, int level) {
    }

    public static void glFramebufferRenderbufferEXT(int target, int attachment, int renderbufferTarget,
            int renderbuffer) {
    }

    /** Every framebuffer is complete. */
    public static int glCheckFramebufferStatusEXT(int target) {
        return GL_FRAMEBUFFER_COMPLETE_EXT;
    }

    public static void glBlitFramebufferEXT(int srcX0, int srcY0, int srcX1, int srcY1, int dstX0,
            int dstY0, int dstX1, int dstY1, int mask, int filter) {
    }

    public static void glGenRenderbuffersEXT(int n, int[] renderbuffers, int offset) {
        genNames(n, renderbuffers, offset);
    }

    public static void glDeleteRenderbuffersEXT(int n, int[] renderbuffers, int offset) {
    }

    public static void glBindRenderbufferEXT(int target, int renderbuffer) {
    }

    public static void glRenderbufferStorageEXT(int target, int internalFormat, int width, int height) {
    }

    public static void glRenderbufferStorageMultisampleEXT(int target, int samples, int internalFormat,
            int width, int height) {
    }

    // Buffer objects (ARB_vertex_buffer_object); "a" variants take a native address.

    public static void glGenBuffersARB(int n, int[] buffers, int offset) {
        genNames(n, buffers, offset);
    }

    public static void glBindBufferARB(int target, int buffer) {
    }

    public static void glBufferDataARBub(int target, int size, byte[] data, int offset, int usage) {
    }

    public static void glBufferDataARBa(int target, int size, long address, int usage) {
    }

    public static void glBufferSubDataARBub(int target, int offset, int size, byte[] data,
            int dataOffset) {
    }

    public static void glBufferSubDataARBa(int target, int offset, int size, long address) {
    }

    /** The address of the mapped buffer; 0 (NULL, the map failed): no memory is kept to map. */
    public static long glMapBufferARB(int target, int access) {
        return 0L;
    }

    public static boolean glUnmapBufferARB(int target) {
        return true;
    }

    // GLSL shaders and programs.

    public static int glCreateShader(int type) {
        return newName();
    }

    public static void glShaderSource(int shader, String source) {
    }

    public static void glCompileShader(int shader) {
    }

    /** GL_COMPILE_STATUS is GL_TRUE; any other parameter is 0. */
    public static void glGetShaderiv(int shader, int pname, int[] params, int offset) {
        params[offset] = pname == GL_COMPILE_STATUS ? GL_TRUE : 0;
    }

    public static void glDeleteShader(int shader) {
    }

    public static int glCreateProgram() {
        return newName();
    }

    public static void glAttachShader(int program, int shader) {
    }

    public static void glDetachShader(int program, int shader) {
    }

    public static void glLinkProgram(int program) {
    }

    /**
     * GL_LINK_STATUS and GL_VALIDATE_STATUS are GL_TRUE; any other parameter, such as
     * GL_INFO_LOG_LENGTH, is 0.
     */
    public static void glGetProgramiv(int program, int pname, int[] params, int offset) {
        params[offset] = pname == GL_LINK_STATUS || pname == GL_VALIDATE_STATUS ? GL_TRUE : 0;
    }

    /** The log is empty: length 0 and, where there is room, a terminating NUL. */
    public static void glGetProgramInfoLog(int program, int bufSize, int[] length, int lengthOffset,
            byte[] infoLog, int infoLogOffset) {
        length[lengthOffset] = 0;
        if (bufSize > 0) {
            infoLog[infoLogOffset] = 0;
        }
    }

    public static void glUseProgram(int program) {
    }

    public static void glDeleteProgram(int program) {
    }

    /** Each uniform name has its own location, the same in every program. */
    public static int glGetUniformLocation(int program, String name) {
        synchronized (uniformLocations) {
            Integer location = uniformLocations.get(name);
            if (location == null) {
                // Any name gets a location here, counted from 0 across all programs, whereas
                // OpenGL returns -1 for a name that is not an active uniform of the program.
                location = uniformLocations.size();
                uniformLocations.put(name, location);
            }
            return location;
        }
    }

    public static void glUniform1i(int location, int x) {
    }

    public static void glUniform1f(int location, float x) {
    }

    public static void glUniform2f(int location, float x, float y) {
    }

    public static void glUniform3f(int location, float x, float y, float z) {
    }

    public static void glUniform4f(int location, float x, float y, float z, float w) {
    }

    public static void glUniform2fv(int location, int count, float[] value, int offset) {
    }

    public static void glUniform3fv(int location, int count, float[] value, int offset) {
    }

    public static void glUniform4fv(int location, int count, float[] value, int offset) {
    }

    // Assembly programs (ARB_vertex_program / ARB_fragment_program).

    public static int glGenProgramARB() {
        return newName();
    }

    public static void glBindProgramARB(int target, int program) {
    }

    public static void glProgramStringARB(int target, int format, String source) {
    }

    /** GL_PROGRAM_ERROR_POSITION_ARB is -1: every program is accepted; anything else is 0. */
    public static void glGetIntegerv(int pname, int[] params, int offset) {
        // Limits such as GL_MAX_TEXTURE_SIZE therefore read as 0 in this stub, whereas a real
        // context reports non-zero values.
        params[offset] = pname == GL_PROGRAM_ERROR_POSITION_ARB ? -1 : 0;
    }
}
