/*
 * Wraps one GLSL program built from a vertex and a fragment source, each prefixed with #define
 * lines, and uploads uniform values and sampler bindings to it through the OpenGL binding. The
 * constructors only assemble source text. One of the link methods (isReady, isEnabled or
 * isInteractive) later compiles both shaders, links them, binds the program, finds this program's
 * position in the registry and sizes per-location caches from the registry's variables. Setters
 * that take an operand look up its location, skip the upload when the cache already holds the same
 * values, and otherwise record and upload them; setters that take a raw location upload directly.
 * release and deleteProgram hand the GL objects back to the context, and finalize calls release.
 */
package unnamed;

import jaggl.OpenGL;

/**
 * Link state, GL ids and the uniform caches belong to each instance, while matrixScratch and
 * shaderStatus are static and shared by every instance.
 */
public class GlShaderProgram extends DrawCommand {
    /**
     * Shader type passed to glCreateShader for the vertex stage; compileShader receives it as
     * shaderTypeTag.
     */
    static final int VERTEX_SHADER = 0x8B31;
    /**
     * Shader type for the fragment stage, used the same way.
     */
    static final int FRAGMENT_SHADER = 0x8B30;
    /**
     * One 16-float buffer shared by every instance; each matrix and vector-array setter hands it
     * to a Matrix4 fill method and uploads the result, so its contents hold only until the next
     * such call.
     */
    static final float[] matrixScratch = new float[16];

    /**
     * Fixed length of textureUnitMap.
     */
    static final int MAX_TEXTURE_SLOTS = 13;
    // a null program has program id = 0
    int programId = 0;

    // cached shader sources
    String vertexSource;
    /**
     * Either source stays null when the matching path in FeatureFlags is null, and a successful
     * link sets both back to null.
     */
    String fragmentSource;

    /**
     * Only the three-argument constructor assigns this; the link methods, release and the sampler
     * setters dereference it.
     */
    GlContext context;
    /**
     * Supplies this program's index among registered programs and the variables whose per-program
     * slots size the caches; only the three-argument constructor assigns it.
     */
    UniformRegistry registry;

    // cached values and state ids
    int vertexShader = 0;
    /**
     * A value of 0 means no shader object is held; compileShader returns 0 for a missing source or
     * a failed compile.
     */
    int fragmentShader = 0;

    /**
     * Once true, every link method returns true at once without touching GL state.
     */
    boolean linked = false;
    /**
     * Static and shared by all instances; the status queries write only element 0, and it is read
     * right after each query.
     */
    final static int[] shaderStatus = new int[2];

    // last uploaded uniform components, indexed by uniform location
    float[] uniformValues1;
    /**
     * Second, third and fourth components at each location; all four arrays are reallocated
     * together on a successful link, sized by the largest scalar or vector slot plus one.
     */
    float[] uniformValues2;
    float[] uniformValues3;
    float[] uniformValues4;
    // texture unit last assigned to each sampler location
    int[] textureUnits;
    /**
     * Each of the MAX_TEXTURE_SLOTS entries starts at -1 from the constructor's fill call.
     */
    int[] textureUnitMap = new int[MAX_TEXTURE_SLOTS];

    /**
     * Builds each stage's source as one "#define first second" line per NameEntry, followed by the
     * file text read through context.readSource. For example, defines (A,1) and (B,2) give
     * "#define A 1\n#define B 2\n" and then the file. The path is stored in tooltip for the vertex
     * stage and in description for the fragment stage. A null path leaves that stage's source
     * null, which later makes every link attempt return false. This constructor stores neither
     * context nor registry.
     */
    GlShaderProgram(GlContext context, FeatureFlags featureFlags) {
        this.label = featureFlags.label;
        // One builder serves both stages; it is still empty when the vertex path is processed.
        StringBuilder scratch = new StringBuilder();
        if (featureFlags.vertexPath != null) {
            this.tooltip = featureFlags.vertexPath;
            if (featureFlags.vertexDefines != null) {
                NameEntry[] defines = featureFlags.vertexDefines;
                for (int i1 = 0; i1 < defines.length; i1++) {
                    NameEntry define = defines[i1];
                    scratch.append("#define " + define.first + " " + define.second + '\n');
                }
            }
            scratch.append(new String(context.readSource(tooltip)));
            vertexSource = scratch.toString();
        }

        if (featureFlags.fragmentPath != null) {
            this.description = featureFlags.fragmentPath;
            // Clears the vertex text so the fragment source does not start with it.
            scratch.setLength(0);
            if (featureFlags.fragmentDefines != null) {
                NameEntry[] defines = featureFlags.fragmentDefines;
                for (int i1 = 0; i1 < defines.length; i1++) {
                    NameEntry define = defines[i1];
                    scratch.append("#define " + define.first + " " + define.second + '\n');
                }
            }
            scratch.append(new String(context.readSource(description)));
            fragmentSource = scratch.toString();
        }

        ArrayUtil.fill(textureUnitMap, 0, textureUnitMap.length, -1);
    }

    /**
     * The constructor the link methods need: after the two-argument constructor builds the
     * sources, it stores the registry and the shared context, both of which are dereferenced
     * during linking, release and texture binding.
     */
    GlShaderProgram(GlContext sharedContext, UniformRegistry registry, FeatureFlags params) {
        this(sharedContext, params);
        this.registry = registry;
        this.context = sharedContext;
    }

    /**
     * Same steps as compileShader: returns 0 without any GL call for a null source; otherwise it
     * creates and compiles a shader and returns its id, or deletes it and returns 0 when the
     * status read into shaderStatus[0] is zero.
     */
    int compileShaderAlt(int shaderTypeTag, String source, String label) {
        if (source == null) return 0;
        int shaderId = OpenGL.glCreateShader(shaderTypeTag);
        OpenGL.glShaderSource(shaderId, source);
        OpenGL.glCompileShader(shaderId);
        // The status lands in the shared shaderStatus[0]; zero is treated as a failed compile.
        OpenGL.glGetShaderiv(shaderId, 35713, shaderStatus, 0);
        if (shaderStatus[0] == 0) {
            OpenGL.glDeleteShader(shaderId);
            shaderId = 0;
        }
        return shaderId;
    }

    /**
     * Compiles and links lazily and reports whether the program is usable. Both shaders must
     * compile; then the program is created, both shaders are attached and it is linked. On a zero
     * link status all three GL objects are deleted and their ids reset to 0. On success the
     * program is bound, this program's index in the registry is found, and the caches are sized
     * from the slots each registered operand and slot variable holds at that index. Only full
     * success sets linked.
     */
    @Override
    public boolean isReady() {
        if (linked) return true;
        // Cleared before the build; the glUseProgram call below changes the bound program without
        // going through this field.
        context.currentProgram = null;

        vertexShader = compileShader(VERTEX_SHADER, vertexSource, tooltip);
        fragmentShader = compileShader(FRAGMENT_SHADER, fragmentSource, description);
        // Both ids must be nonzero; a zero means a null source or a failed compile.
        if (vertexShader != 0 && fragmentShader != 0) {
            programId = OpenGL.glCreateProgram();

            if (vertexShader != 0) OpenGL.glAttachShader(programId, vertexShader);
            if (fragmentShader != 0) OpenGL.glAttachShader(programId, fragmentShader);

            OpenGL.glLinkProgram(programId);
            // The link status lands in shaderStatus[0], where zero is treated as failure.
            OpenGL.glGetProgramiv(programId, 35714, shaderStatus, 0);

            // Detaches and deletes both shaders, deletes the program and zeroes all three ids, so
            // programId 0 again marks no program and release has nothing to free.
            if (shaderStatus[0] == 0) {
                if (vertexShader != 0) {
                    OpenGL.glDetachShader(programId, vertexShader);
                    OpenGL.glDeleteShader(vertexShader);
                }
                if (fragmentShader != 0) {
                    OpenGL.glDetachShader(programId, fragmentShader);
                    OpenGL.glDeleteShader(fragmentShader);
                }
                OpenGL.glDeleteProgram(programId);
                programId = 0;
                vertexShader = 0;
                fragmentShader = 0;

                return false;
            } else {
                // Binds the new program; glUniform calls in the setters act on whichever program
                // is bound.
                OpenGL.glUseProgram(programId);

                // Position of this object in the registry's program list; each
                // BoundShaderVariable's indices array is read at this position to get its slot in
                // this program.
                int programIndex = -1;
                for (int i1 = 0; i1 < registry.count(1041975871); i1++) {
                    if (registry.programAt(i1, 1024330204) == this) {
                        programIndex = i1;
                        break;
                    }
                }
                // An unregistered program returns false here with linked still false, so the next
                // call compiles and links again.
                if (programIndex == -1) return false;

                // Running maxima of the slots for scalar and vector kinds and for all other kinds;
                // both start at 0, so each array allocated below has at least one element.
                int vec4Alloc = 0;
                int textureAlloc = 0;

                // Null entries are skipped, and non-null entries must be BoundShaderVariable or
                // the cast throws ClassCastException. FLOAT, FLOAT_ALIAS, VEC2, VEC3 and VEC4
                // raise vec4Alloc; any other kind, including MAT4 and VEC2_ARRAY, raises
                // textureAlloc.
                for (int k = 0; k < registry.operandCount((byte) -81); k++) {
                    BaseLabel var = registry.operandAt(k, (byte) 6);
                    if (var != null) {
                        var.isLocked(programIndex);
                        OpCode opCode = var.getKind((byte) 78);
                        int slot = ((BoundShaderVariable) var).indices[programIndex];
                        if (opCode != OpCode.FLOAT && opCode != OpCode.FLOAT_ALIAS && opCode != OpCode.VEC2 && opCode != OpCode.VEC3 && opCode != OpCode.VEC4) {
                            textureAlloc = Math.max(slot, textureAlloc);
                        } else {
                            vec4Alloc = Math.max(slot, vec4Alloc);
                        }
                    }
                }

                // The same classification over the registry's slot variables, so the maxima cover
                // both lists.
                for (int k = 0; k < registry.slotCount((byte) 1); k++) {
                    BaseLabel var = registry.slotAt(k, 854711241);
                    if (var != null) {
                        var.isLocked(programIndex);
                        OpCode opCode = var.getKind((byte) 100);
                        int slot = ((BoundShaderVariable) var).indices[programIndex];
                        if (opCode != OpCode.FLOAT && opCode != OpCode.FLOAT_ALIAS && opCode != OpCode.VEC2 && opCode != OpCode.VEC3 && opCode != OpCode.VEC4) {
                            textureAlloc = Math.max(slot, textureAlloc);
                        } else {
                            vec4Alloc = Math.max(slot, vec4Alloc);
                        }
                    }
                }

                // Arrays are sized by the largest slot plus one, not by the number of variables.
                // For example, scalar or vector slots 0, 2 and 5 give vec4Alloc 5 and four arrays
                // of 6 floats, and other-kind slots 0 and 3 give a textureUnits array of length 4.
                uniformValues1 = new float[vec4Alloc + 1];
                uniformValues2 = new float[vec4Alloc + 1];
                uniformValues3 = new float[vec4Alloc + 1];
                uniformValues4 = new float[vec4Alloc + 1];
                textureUnits = new int[textureAlloc + 1];

                // -1 matches no unit, so the first sampler setter call at each location always
                // uploads its unit.
                for (int i1 = 0; i1 < textureUnits.length; i1++) {
                    textureUnits[i1] = -1;
                }
                // Sources are dropped after a successful link; because compileShader returns 0 for
                // null, this object cannot build its program from source again.
                vertexSource = null;
                fragmentSource = null;
                linked = true;
                return true;
            }
        } else {
            // At most one shader compiled; it is deleted, and no program was created on this path.
            if (vertexShader != 0) OpenGL.glDeleteShader(vertexShader);
            if (fragmentShader != 0) OpenGL.glDeleteShader(fragmentShader);
            return false;
        }
    }

    /**
     * Follows the same compile, link, index lookup and cache sizing sequence as isReady, and
     * likewise sets linked only after full success.
     */
    @Override
    public boolean isEnabled() {
        if (linked) return true;
        context.currentProgram = null;

        vertexShader = compileShader(VERTEX_SHADER, vertexSource, tooltip);
        fragmentShader = compileShader(FRAGMENT_SHADER, fragmentSource, description);

        // A zero id for either stage ends the build; the shader that did compile, if any, is
        // deleted.
        if (vertexShader == 0 || fragmentShader == 0) {
            if (vertexShader != 0) OpenGL.glDeleteShader(vertexShader);
            if (fragmentShader != 0) OpenGL.glDeleteShader(fragmentShader);
            return false;
        } else {
            programId = OpenGL.glCreateProgram();

            if (vertexShader != 0) OpenGL.glAttachShader(programId, vertexShader);
            if (fragmentShader != 0) OpenGL.glAttachShader(programId, fragmentShader);

            OpenGL.glLinkProgram(programId);
            OpenGL.glGetProgramiv(programId, 35714, shaderStatus, 0);

            // On a zero link status both shaders are detached and deleted, and the program is
            // deleted, before returning false.
            if (shaderStatus[0] == 0) {
                if (vertexShader != 0) {
                    OpenGL.glDetachShader(programId, vertexShader);
                    OpenGL.glDeleteShader(vertexShader);
                }
                if (fragmentShader != 0) {
                    OpenGL.glDetachShader(programId, fragmentShader);
                    OpenGL.glDeleteShader(fragmentShader);
                }
                OpenGL.glDeleteProgram(programId);

                return false;
            } else {
                OpenGL.glUseProgram(programId);

                // Index of this object among the registry's programs; -1 after the loop means it
                // is not registered, and the method returns false with linked unset.
                int programIndex = -1;
                for (int i1 = 0; i1 < registry.count(1041975871); i1++) {
                    if (registry.programAt(i1, 1024330204) == this) {
                        programIndex = i1;
                        break;
                    }
                }
                if (programIndex == -1) return false;

                int vec4Alloc = 0;
                int textureAlloc = 0;

                // Operands and then slot variables are scanned as in isReady, keeping the largest
                // slot per kind group; each entry must be a BoundShaderVariable.
                for (int k = 0; k < registry.operandCount((byte) -50); k++) {
                    BaseLabel var = registry.operandAt(k, (byte) 6);
                    if (var != null) {
                        var.isLocked(programIndex);
                        OpCode opCode = var.getKind((byte) 51);
                        int slot = ((BoundShaderVariable) var).indices[programIndex];
                        if (opCode != OpCode.FLOAT && opCode != OpCode.FLOAT_ALIAS && opCode != OpCode.VEC2 && opCode != OpCode.VEC3 && opCode != OpCode.VEC4) {
                            textureAlloc = Math.max(slot, textureAlloc);
                        } else {
                            vec4Alloc = Math.max(slot, vec4Alloc);
                        }
                    }
                }

                for (int k = 0; k < registry.slotCount((byte) 1); k++) {
                    BaseLabel var = registry.slotAt(k, 716073817);
                    if (var != null) {
                        var.isLocked(programIndex);
                        OpCode opCode = var.getKind((byte) 47);
                        int slot = ((BoundShaderVariable) var).indices[programIndex];
                        if (opCode != OpCode.FLOAT && opCode != OpCode.FLOAT_ALIAS && opCode != OpCode.VEC2 && opCode != OpCode.VEC3 && opCode != OpCode.VEC4) {
                            textureAlloc = Math.max(slot, textureAlloc);
                        } else {
                            vec4Alloc = Math.max(slot, vec4Alloc);
                        }
                    }
                }

                // Cache sizes are the largest slot plus one, so locations passed to the cached
                // setters must not exceed these maxima.
                uniformValues1 = new float[vec4Alloc + 1];
                uniformValues2 = new float[vec4Alloc + 1];
                uniformValues3 = new float[vec4Alloc + 1];
                uniformValues4 = new float[vec4Alloc + 1];
                textureUnits = new int[textureAlloc + 1];

                for (int i1 = 0; i1 < textureUnits.length; i1++) {
                    textureUnits[i1] = -1;
                }
                // Sources are no longer needed once linked is set.
                vertexSource = null;
                fragmentSource = null;
                linked = true;
                return true;
            }
        }
    }

    /**
     * A third copy of the build sequence in isReady, with the same early return once linked and
     * the same registry lookup and cache sizing.
     */
    @Override
    public boolean isInteractive() {
        if (linked) return true;
        context.currentProgram = null;

        vertexShader = compileShader(VERTEX_SHADER, vertexSource, tooltip);
        fragmentShader = compileShader(FRAGMENT_SHADER, fragmentSource, description);

        // Either missing shader ends the build, with the compiled one, if any, deleted.
        if (vertexShader == 0 || fragmentShader == 0) {
            if (vertexShader != 0) OpenGL.glDeleteShader(vertexShader);
            if (fragmentShader != 0) OpenGL.glDeleteShader(fragmentShader);
            return false;
        } else {
            programId = OpenGL.glCreateProgram();

            if (vertexShader != 0) OpenGL.glAttachShader(programId, vertexShader);
            if (fragmentShader != 0) OpenGL.glAttachShader(programId, fragmentShader);

            OpenGL.glLinkProgram(programId);
            OpenGL.glGetProgramiv(programId, 35714, shaderStatus, 0);

            if (shaderStatus[0] == 0) {
                if (vertexShader != 0) {
                    OpenGL.glDetachShader(programId, vertexShader);
                    OpenGL.glDeleteShader(vertexShader);
                }
                if (fragmentShader != 0) {
                    OpenGL.glDetachShader(programId, fragmentShader);
                    OpenGL.glDeleteShader(fragmentShader);
                }
                OpenGL.glDeleteProgram(programId);

                return false;
            } else {
                // Binding happens before the registry lookup, so the program stays bound even when
                // the lookup fails.
                OpenGL.glUseProgram(programId);

                int programIndex = -1;
                for (int i1 = 0; i1 < registry.count(1041975871); i1++) {
                    if (registry.programAt(i1, 1024330204) == this) {
                        programIndex = i1;
                        break;
                    }
                }
                if (programIndex == -1) return false;

                int vec4Alloc = 0;
                int textureAlloc = 0;

                // Each BoundShaderVariable contributes its slot for this program to one of the two
                // maxima according to its kind.
                for (int k = 0; k < registry.operandCount((byte) 1); k++) {
                    BaseLabel var = registry.operandAt(k, (byte) 6);
                    if (var != null) {
                        var.isLocked(programIndex);
                        OpCode opCode = var.getKind((byte) 56);
                        int slot = ((BoundShaderVariable) var).indices[programIndex];
                        if (opCode != OpCode.FLOAT && opCode != OpCode.FLOAT_ALIAS && opCode != OpCode.VEC2 && opCode != OpCode.VEC3 && opCode != OpCode.VEC4) {
                            textureAlloc = Math.max(slot, textureAlloc);
                        } else {
                            vec4Alloc = Math.max(slot, vec4Alloc);
                        }
                    }
                }

                for (int k = 0; k < registry.slotCount((byte) 1); k++) {
                    BaseLabel var = registry.slotAt(k, -695213258);
                    if (var != null) {
                        var.isLocked(programIndex);
                        OpCode opCode = var.getKind((byte) 50);
                        int slot = ((BoundShaderVariable) var).indices[programIndex];
                        if (opCode != OpCode.FLOAT && opCode != OpCode.FLOAT_ALIAS && opCode != OpCode.VEC2 && opCode != OpCode.VEC3 && opCode != OpCode.VEC4) {
                            textureAlloc = Math.max(slot, textureAlloc);
                        } else {
                            vec4Alloc = Math.max(slot, vec4Alloc);
                        }
                    }
                }

                // One float per location per component, plus one int per sampler location.
                uniformValues1 = new float[vec4Alloc + 1];
                uniformValues2 = new float[vec4Alloc + 1];
                uniformValues3 = new float[vec4Alloc + 1];
                uniformValues4 = new float[vec4Alloc + 1];
                textureUnits = new int[textureAlloc + 1];

                for (int i1 = 0; i1 < textureUnits.length; i1++) {
                    textureUnits[i1] = -1;
                }
                // Clearing the sources and setting linked makes later calls return true
                // immediately.
                vertexSource = null;
                fragmentSource = null;
                linked = true;
                return true;
            }
        }
    }

    /**
     * Returns a compiled shader id, or 0 when the source is null (no GL call is made) or the
     * compile status is zero, in which case the shader object is deleted first.
     */
    int compileShader(int shaderTypeTag, String source, String label) {
        if (source == null) return 0;
        int shaderId = OpenGL.glCreateShader(shaderTypeTag);
        OpenGL.glShaderSource(shaderId, source);
        OpenGL.glCompileShader(shaderId);
        OpenGL.glGetShaderiv(shaderId, 35713, shaderStatus, 0);
        if (shaderStatus[0] == 0) {
            OpenGL.glDeleteShader(shaderId);
            shaderId = 0;
        }
        return shaderId;
    }

    /**
     * Identical steps to compileShader, with the same 0 result for a null source or a failed
     * compile.
     */
    int buildShader(int shaderTypeTag, String source, String label) {
        if (source == null) return 0;
        int shaderId = OpenGL.glCreateShader(shaderTypeTag);
        OpenGL.glShaderSource(shaderId, source);
        OpenGL.glCompileShader(shaderId);
        OpenGL.glGetShaderiv(shaderId, 35713, shaderStatus, 0);
        if (shaderStatus[0] == 0) {
            OpenGL.glDeleteShader(shaderId);
            shaderId = 0;
        }
        return shaderId;
    }

    /**
     * Frees GL objects through the context rather than by direct OpenGL calls. Nothing happens
     * while programId is 0, and shader ids are freed only together with a program.
     */
    @Override
    public void release() {
        if (programId != 0) {
            context.deleteProgram(programId);
            if (vertexShader != 0) {
                context.deleteShader(vertexShader);
            }
            if (fragmentShader != 0) context.deleteShader(fragmentShader);
            // Zeroing the ids keeps a second call from handing the same ids to the context again.
            programId = 0;
            fragmentShader = 0;
            vertexShader = 0;
        }
    }

    /**
     * Same steps as release, with the same programId guard.
     */
    @Override
    public void deleteProgram() {
        if (programId != 0) {
            context.deleteProgram(programId);
            if (vertexShader != 0) {
                context.deleteShader(vertexShader);
            }
            if (fragmentShader != 0) context.deleteShader(fragmentShader);
            programId = 0;
            fragmentShader = 0;
            vertexShader = 0;
        }
    }

    /**
     * Runs release when the object is garbage collected; the programId guard makes this a no-op
     * after an explicit release.
     */
    @Override
    protected void finalize() {
        release();
    }

    /**
     * Uploads a three-component value to the operand's location, ignoring a location of -1. The
     * cache compares all three components with ==, so a repeat of the stored values returns early,
     * while NaN never compares equal and is always uploaded. The operand's kind must be VEC3,
     * otherwise ValidationException is thrown.
     */
    @Override
    void setColor(BaseLabel operand, float inputR, float inputG, float inputB) {
        final int slotIndex = ((BoundShaderVariable) operand).location();
        if (slotIndex == -1) return;
        if (uniformValues1[slotIndex] == inputR && uniformValues2[slotIndex] == inputG && uniformValues3[slotIndex] == inputB) {
            return;
        }
        // The cache is written before the upload, so the next call with the same values returns
        // early.
        uniformValues1[slotIndex] = inputR;
        uniformValues2[slotIndex] = inputG;
        uniformValues3[slotIndex] = inputB;
        if (operand.getKind((byte) 56) != OpCode.VEC3)
            throw new ValidationException(operand, "");
        OpenGL.glUniform3f(slotIndex, inputR, inputG, inputB);
    }

    /**
     * Same cached three-component upload as setColor, also requiring kind VEC3.
     */
    @Override
    void setVelocity(BaseLabel operand, float inputR, float inputG, float inputB) {
        final int slotIndex = ((BoundShaderVariable) operand).location();
        if (slotIndex == -1) return;
        if (uniformValues1[slotIndex] == inputR && uniformValues2[slotIndex] == inputG && uniformValues3[slotIndex] == inputB) {
            return;
        }
        uniformValues1[slotIndex] = inputR;
        uniformValues2[slotIndex] = inputG;
        uniformValues3[slotIndex] = inputB;
        if (operand.getKind((byte) 74) != OpCode.VEC3)
            throw new ValidationException(operand, "");
        OpenGL.glUniform3f(slotIndex, inputR, inputG, inputB);
    }

    /**
     * Uploads directly to a raw location with no -1 check and no cache update, so uniformValues
     * keeps whatever the cached setters last stored there.
     */
    @Override
    void setDepth(int slotIndex, float inputR, float inputG, float inputB) {
        OpenGL.glUniform3f(slotIndex, inputR, inputG, inputB);
    }

    /**
     * An uncached raw-location upload, like setDepth.
     */
    @Override
    void setAngle(int slotIndex, float inputR, float inputG, float inputB) {
        OpenGL.glUniform3f(slotIndex, inputR, inputG, inputB);
    }

    /**
     * Two-component cached upload: only uniformValues1 and uniformValues2 are compared and
     * written, and the kind must be VEC2.
     */
    @Override
    void setSize(BaseLabel operand, float inputR, float inputG) {
        final int slotIndex = ((BoundShaderVariable) operand).location();
        if (slotIndex == -1) return;
        // Example: with (1.0, 2.0) stored, input (1.0, 2.0) returns here, while input (1.0, 3.0)
        // falls through, stores both values and uploads.
        if (uniformValues1[slotIndex] == inputR && uniformValues2[slotIndex] == inputG) return;
        uniformValues1[slotIndex] = inputR;
        uniformValues2[slotIndex] = inputG;
        if (operand.getKind((byte) 67) != OpCode.VEC2)
            throw new ValidationException(operand, "");
        OpenGL.glUniform2f(slotIndex, inputR, inputG);
    }

    /**
     * Same cached VEC2 upload as setSize.
     */
    @Override
    void setOffset(BaseLabel operand, float inputR, float inputG) {
        final int slotIndex = ((BoundShaderVariable) operand).location();
        if (slotIndex == -1) return;
        if (uniformValues1[slotIndex] == inputR && uniformValues2[slotIndex] == inputG) return;
        uniformValues1[slotIndex] = inputR;
        uniformValues2[slotIndex] = inputG;
        if (operand.getKind((byte) 67) != OpCode.VEC2)
            throw new ValidationException(operand, "");
        OpenGL.glUniform2f(slotIndex, inputR, inputG);
    }

    /**
     * Same cached VEC2 upload as setSize.
     */
    @Override
    void setPosition(BaseLabel operand, float inputR, float inputG) {
        final int slotIndex = ((BoundShaderVariable) operand).location();
        if (slotIndex == -1) return;
        if (uniformValues1[slotIndex] == inputR && uniformValues2[slotIndex] == inputG) return;
        uniformValues1[slotIndex] = inputR;
        uniformValues2[slotIndex] = inputG;
        if (operand.getKind((byte) 104) != OpCode.VEC2)
            throw new ValidationException(operand, "");
        OpenGL.glUniform2f(slotIndex, inputR, inputG);
    }

    /**
     * Single-component cached upload. The kind check throws only when the kind is neither FLOAT
     * nor FLOAT_ALIAS, so both scalar kinds are accepted.
     */
    @Override
    void setRotation(BaseLabel operand, float inputRadians) {
        final int slotIndex = ((BoundShaderVariable) operand).location();
        if (slotIndex == -1) return;
        if (uniformValues1[slotIndex] == inputRadians) return;
        uniformValues1[slotIndex] = inputRadians;
        if (operand.getKind((byte) 3) != OpCode.FLOAT && operand.getKind((byte) 61) != OpCode.FLOAT_ALIAS)
            throw new ValidationException(operand, "");
        OpenGL.glUniform1f(slotIndex, inputRadians);
    }

    /**
     * Same single-component path as setRotation, accepting FLOAT or FLOAT_ALIAS.
     */
    @Override
    void setScale(BaseLabel operand, float inputScale) {
        final int slotIndex = ((BoundShaderVariable) operand).location();
        if (slotIndex == -1) return;
        if (uniformValues1[slotIndex] == inputScale) return;
        uniformValues1[slotIndex] = inputScale;
        if (operand.getKind((byte) 125) != OpCode.FLOAT && operand.getKind((byte) 123) != OpCode.FLOAT_ALIAS)
            throw new ValidationException(operand, "");
        OpenGL.glUniform1f(slotIndex, inputScale);
    }

    /**
     * Four-component cached upload: all four cache arrays must match for the early return, and the
     * kind must be VEC4.
     */
    @Override
    void setClipRect(BaseLabel operand, float inputR, float inputG, float inputB, float inputA) {
        final int slotIndex = ((BoundShaderVariable) operand).location();
        if (slotIndex == -1) return;
        if (uniformValues1[slotIndex] == inputR && uniformValues2[slotIndex] == inputG && uniformValues3[slotIndex] == inputB && uniformValues4[slotIndex] == inputA) {
            return;
        }
        uniformValues1[slotIndex] = inputR;
        uniformValues2[slotIndex] = inputG;
        uniformValues3[slotIndex] = inputB;
        uniformValues4[slotIndex] = inputA;
        if (operand.getKind((byte) 14) != OpCode.VEC4)
            throw new ValidationException(operand, "");
        OpenGL.glUniform4f(slotIndex, inputR, inputG, inputB, inputA);
    }

    /**
     * Single-component cached upload accepting FLOAT or FLOAT_ALIAS.
     */
    @Override
    void setAlpha(BaseLabel operand, float inputAlpha) {
        final int slotIndex = ((BoundShaderVariable) operand).location();
        if (slotIndex == -1) return;
        if (uniformValues1[slotIndex] == inputAlpha) return;
        uniformValues1[slotIndex] = inputAlpha;
        if (operand.getKind((byte) 17) != OpCode.FLOAT && operand.getKind((byte) 17) != OpCode.FLOAT_ALIAS)
            throw new ValidationException(operand, "");
        OpenGL.glUniform1f(slotIndex, inputAlpha);
    }

    /**
     * Same four-component path as setClipRect.
     */
    @Override
    void setTint(BaseLabel operand, float inputR, float inputG, float inputB, float inputA) {
        final int slotIndex = ((BoundShaderVariable) operand).location();
        if (slotIndex == -1) return;
        if (uniformValues1[slotIndex] == inputR && uniformValues2[slotIndex] == inputG && uniformValues3[slotIndex] == inputB && uniformValues4[slotIndex] == inputA) {
            return;
        }
        uniformValues1[slotIndex] = inputR;
        uniformValues2[slotIndex] = inputG;
        uniformValues3[slotIndex] = inputB;
        uniformValues4[slotIndex] = inputA;
        if (operand.getKind((byte) 26) != OpCode.VEC4)
            throw new ValidationException(operand, "");
        OpenGL.glUniform4f(slotIndex, inputR, inputG, inputB, inputA);
    }

    /**
     * Uncached four-component upload to a location the caller supplies; uniformValues is left
     * untouched.
     */
    @Override
    void setRect(int slotIndex, float inputR, float inputG, float inputB, float inputA) {
        OpenGL.glUniform4f(slotIndex, inputR, inputG, inputB, inputA);
    }

    @Override
    void setMargin(int slotIndex, float inputR, float inputG, float inputB, float inputA) {
        OpenGL.glUniform4f(slotIndex, inputR, inputG, inputB, inputA);
    }

    @Override
    void setBounds(int slotIndex, float inputR, float inputG, float inputB, float inputA) {
        OpenGL.glUniform4f(slotIndex, inputR, inputG, inputB, inputA);
    }

    /**
     * Same raw upload as setRect.
     */
    @Override
    void queueRectFill(int slotIndex, float inputR, float inputG, float inputB, float inputA) {
        OpenGL.glUniform4f(slotIndex, inputR, inputG, inputB, inputA);
    }

    /**
     * Cached four-component upload with a VEC4 kind check, in the same steps as setTint.
     */
    @Override
    void drawRect(BaseLabel operand, float inputR, float inputG, float inputB, float inputA) {
        final int slotIndex = ((BoundShaderVariable) operand).location();
        if (slotIndex == -1) return;
        if (uniformValues1[slotIndex] == inputR && uniformValues2[slotIndex] == inputG && uniformValues3[slotIndex] == inputB && uniformValues4[slotIndex] == inputA) {
            return;
        }
        uniformValues1[slotIndex] = inputR;
        uniformValues2[slotIndex] = inputG;
        uniformValues3[slotIndex] = inputB;
        uniformValues4[slotIndex] = inputA;
        if (operand.getKind((byte) 99) != OpCode.VEC4)
            throw new ValidationException(operand, "");
        OpenGL.glUniform4f(slotIndex, inputR, inputG, inputB, inputA);
    }

    /**
     * Same cached VEC4 path as drawRect.
     */
    @Override
    void pushRect(BaseLabel operand, float inputR, float inputG, float inputB, float inputA) {
        final int slotIndex = ((BoundShaderVariable) operand).location();
        if (slotIndex == -1) return;
        if (uniformValues1[slotIndex] == inputR && uniformValues2[slotIndex] == inputG && uniformValues3[slotIndex] == inputB && uniformValues4[slotIndex] == inputA) {
            return;
        }
        uniformValues1[slotIndex] = inputR;
        uniformValues2[slotIndex] = inputG;
        uniformValues3[slotIndex] = inputB;
        uniformValues4[slotIndex] = inputA;
        if (operand.getKind((byte) 79) != OpCode.VEC4)
            throw new ValidationException(operand, "");
        OpenGL.glUniform4f(slotIndex, inputR, inputG, inputB, inputA);
    }

    /**
     * Same raw upload as setRect.
     */
    @Override
    void setPadding(int slotIndex, float inputR, float inputG, float inputB, float inputA) {
        OpenGL.glUniform4f(slotIndex, inputR, inputG, inputB, inputA);
    }

    /**
     * Selects the unit through the context, binds tex there, then points the sampler at that unit;
     * this always goes through the context helpers and uploads without reading or updating
     * textureUnits.
     */
    @Override
    void queueSpriteDraw(int slotIndex, int unitOrder, TextureBinding tex) {
        context.activateUnit(unitOrder);
        context.bindSampler(tex);
        OpenGL.glUniform1i(slotIndex, unitOrder);
    }

    /**
     * Same steps as queueSpriteDraw.
     */
    @Override
    void queueSprite(int slotIndex, int unitOrder, TextureBinding tex) {
        context.activateUnit(unitOrder);
        context.bindSampler(tex);
        OpenGL.glUniform1i(slotIndex, unitOrder);
    }

    /**
     * Uploads a 4x4 matrix as four consecutive vec4 elements (16 floats) from the array
     * fillMatrix4 returns when given the shared scratch; there is no location check and no cache.
     */
    @Override
    void hideModel(int slotIndex, Matrix4 matrix) {
        OpenGL.glUniform4fv(slotIndex, 4, matrix.fillMatrix4(matrixScratch), 0);
    }

    @Override
    void showModel(int slotIndex, Matrix4 matrix) {
        OpenGL.glUniform4fv(slotIndex, 4, matrix.fillMatrix4(matrixScratch), 0);
    }

    @Override
    void loadModel(int slotIndex, Matrix4 matrix) {
        OpenGL.glUniform4fv(slotIndex, 4, matrix.fillMatrix4(matrixScratch), 0);
    }

    /**
     * The MAT4 assertion runs only when assertions are enabled; a -1 location returns before the
     * scratch is filled.
     */
    @Override
    void updateModel(BaseLabel operand, Matrix4 matrix) {
        assert operand.getKind((byte) 65) == OpCode.MAT4;
        final int slotIndex = ((BoundShaderVariable) operand).location();
        if (slotIndex == -1) return;
        OpenGL.glUniform4fv(slotIndex, 4, matrix.fillMatrix4(matrixScratch), 0);
    }

    /**
     * Uploads four vec2 elements (8 floats) from what fillVec2 returns for the scratch.
     */
    @Override
    void addModel(int slotIndex, Matrix4 matrix) {
        OpenGL.glUniform2fv(slotIndex, 4, matrix.fillVec2(matrixScratch), 0);
    }

    /**
     * Asserts VEC2_ARRAY, then uploads 8 floats as four vec2 elements.
     */
    @Override
    void drawModel(BaseLabel operand, Matrix4 matrix) {
        assert operand.getKind((byte) 13) == OpCode.VEC2_ARRAY;
        final int slotIndex = ((BoundShaderVariable) operand).location();
        if (slotIndex == -1) return;
        OpenGL.glUniform2fv(slotIndex, 4, matrix.fillVec2(matrixScratch), 0);
    }

    /**
     * Uploads three vec3 elements (9 floats) from fillVec3's result.
     */
    @Override
    void attachModel(int slotIndex, Matrix4 matrix) {
        OpenGL.glUniform3fv(slotIndex, 3, matrix.fillVec3(matrixScratch), 0);
    }

    @Override
    void detachModel(int slotIndex, Matrix4 matrix) {
        OpenGL.glUniform2fv(slotIndex, 4, matrix.fillVec2(matrixScratch), 0);
    }

    @Override
    void removeModel(int slotIndex, Matrix4 matrix) {
        OpenGL.glUniform2fv(slotIndex, 4, matrix.fillVec2(matrixScratch), 0);
    }

    /**
     * Same nine-float vec3 upload as attachModel.
     */
    @Override
    void resetModel(int slotIndex, Matrix4 matrix) {
        OpenGL.glUniform3fv(slotIndex, 3, matrix.fillVec3(matrixScratch), 0);
    }

    /**
     * Same MAT4 path as updateModel.
     */
    @Override
    void pushModel(BaseLabel operand, Matrix4 matrix) {
        assert operand.getKind((byte) 122) == OpCode.MAT4;
        final int slotIndex = ((BoundShaderVariable) operand).location();
        if (slotIndex == -1) return;
        OpenGL.glUniform4fv(slotIndex, 4, matrix.fillMatrix4(matrixScratch), 0);
    }

    /**
     * Same eight-float vec2 upload as addModel.
     */
    @Override
    void swapModel(int slotIndex, Matrix4 matrix) {
        OpenGL.glUniform2fv(slotIndex, 4, matrix.fillVec2(matrixScratch), 0);
    }

    /**
     * Uploads count vec4 elements starting at index 0 of value, so value must hold at least 4 *
     * count floats (16 when count is 4). No cache is kept for array uniforms.
     */
    @Override
    void applyMatrix(BaseLabel operand, float[] value, int count) {
        final int slotIndex = ((BoundShaderVariable) operand).location();
        if (slotIndex == -1) return;
        OpenGL.glUniform4fv(slotIndex, count, value, 0);
    }

    @Override
    void pushVertices(BaseLabel operand, float[] value, int count) {
        final int slotIndex = ((BoundShaderVariable) operand).location();
        if (slotIndex == -1) return;
        OpenGL.glUniform4fv(slotIndex, count, value, 0);
    }

    /**
     * Raw-location form of the same vec4 array upload; the caller must supply a valid location.
     */
    @Override
    void writeVertices(int slotIndex, float[] data, int count) {
        OpenGL.glUniform4fv(slotIndex, count, data, 0);
    }

    @Override
    void readVertices(BaseLabel operand, float[] value, int count) {
        final int slotIndex = ((BoundShaderVariable) operand).location();
        if (slotIndex == -1) return;
        OpenGL.glUniform4fv(slotIndex, count, value, 0);
    }

    @Override
    void fillVertices(int slotIndex, float[] data, int count) {
        OpenGL.glUniform4fv(slotIndex, count, data, 0);
    }

    @Override
    void uploadVertices(int slotIndex, float[] data, int count) {
        OpenGL.glUniform4fv(slotIndex, count, data, 0);
    }

    @Override
    void fillColors(int slotIndex, float[] data, int count) {
        OpenGL.glUniform4fv(slotIndex, count, data, 0);
    }

    /**
     * Same operand-based vec4 array upload as applyMatrix.
     */
    @Override
    void fillIndices(BaseLabel operand, float[] value, int count) {
        final int slotIndex = ((BoundShaderVariable) operand).location();
        if (slotIndex == -1) return;
        OpenGL.glUniform4fv(slotIndex, count, value, 0);
    }

    @Override
    void fillUVs(int slotIndex, float[] data, int count) {
        OpenGL.glUniform4fv(slotIndex, count, data, 0);
    }

    @Override
    void fillNormals(int slotIndex, float[] data, int count) {
        OpenGL.glUniform4fv(slotIndex, count, data, 0);
    }

    /**
     * Same MAT4 path as updateModel.
     */
    @Override
    void drawOutline(BaseLabel operand, Matrix4 matrix) {
        assert operand.getKind((byte) 59) == OpCode.MAT4;
        final int slotIndex = ((BoundShaderVariable) operand).location();
        if (slotIndex == -1) return;
        OpenGL.glUniform4fv(slotIndex, 4, matrix.fillMatrix4(matrixScratch), 0);
    }

    /**
     * Same VEC2_ARRAY path as drawModel.
     */
    @Override
    void pushOutline(BaseLabel operand, Matrix4 matrix) {
        assert operand.getKind((byte) 31) == OpCode.VEC2_ARRAY;
        final int slotIndex = ((BoundShaderVariable) operand).location();
        if (slotIndex == -1) return;
        OpenGL.glUniform2fv(slotIndex, 4, matrix.fillVec2(matrixScratch), 0);
    }

    /**
     * Binds a texture to unit unitIndex and points the sampler at that unit, falling back to
     * context.defaultTexture when binding is null. Units below context.textureUnitCount go through
     * the context's helpers. Higher units call glActiveTexture with 33984 plus unitIndex and are
     * bound directly, which requires the binding to be a GlTexture. The texture is bound on every
     * call, but the sampler uniform is uploaded only when the recorded unit differs.
     */
    @Override
    void drawSpriteAt(BaseLabel operand, int unitIndex, TextureBinding binding) {
        final int slotIndex = ((BoundShaderVariable) operand).location();
        if (slotIndex == -1) return;
        if (binding == null) binding = context.defaultTexture;
        if (unitIndex < context.textureUnitCount) {
            context.activateUnit(unitIndex);
            context.bindSampler(binding);
        } else {
            OpenGL.glActiveTexture(33984 + unitIndex);
            OpenGL.glBindTexture(((GlTexture) binding).target, ((GlTexture) binding).textureId);
        }
        // Example: textureUnits[slot] is -1 after linking, so a call with unit 2 stores 2 and
        // uploads; a second call with unit 2 rebinds the texture but returns here.
        if (textureUnits[slotIndex] == unitIndex) return;
        textureUnits[slotIndex] = unitIndex;
        OpenGL.glUniform1i(slotIndex, unitIndex);
    }

    /**
     * Same binding and cached sampler upload as drawSpriteAt.
     */
    @Override
    void drawText(BaseLabel operand, int unitIndex, TextureBinding binding) {
        final int slotIndex = ((BoundShaderVariable) operand).location();
        if (slotIndex == -1) return;
        if (binding == null) binding = context.defaultTexture;
        if (unitIndex < context.textureUnitCount) {
            context.activateUnit(unitIndex);
            context.bindSampler(binding);
        } else {
            OpenGL.glActiveTexture(33984 + unitIndex);
            OpenGL.glBindTexture(((GlTexture) binding).target, ((GlTexture) binding).textureId);
        }
        if (textureUnits[slotIndex] == unitIndex) return;
        textureUnits[slotIndex] = unitIndex;
        OpenGL.glUniform1i(slotIndex, unitIndex);
    }

    /**
     * Same binding and cached sampler upload as drawSpriteAt.
     */
    @Override
    void pushSprite(BaseLabel operand, int unitIndex, TextureBinding binding) {
        final int slotIndex = ((BoundShaderVariable) operand).location();
        if (slotIndex == -1) return;
        if (binding == null) binding = context.defaultTexture;
        if (unitIndex < context.textureUnitCount) {
            context.activateUnit(unitIndex);
            context.bindSampler(binding);
        } else {
            OpenGL.glActiveTexture(33984 + unitIndex);
            OpenGL.glBindTexture(((GlTexture) binding).target, ((GlTexture) binding).textureId);
        }
        if (textureUnits[slotIndex] == unitIndex) return;
        textureUnits[slotIndex] = unitIndex;
        OpenGL.glUniform1i(slotIndex, unitIndex);
    }

    /**
     * Delegates to release, so it shares the same programId guard.
     */
    void releaseAll() {
        this.release();
    }
}
