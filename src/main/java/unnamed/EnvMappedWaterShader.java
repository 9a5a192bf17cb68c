/*
 * Drives an environment-mapped water or sea shader: it looks up the effect's uniform handles and
 * picks a program, then uploads per-frame constants and draws the water tier. The
 * loadShaderHandles variants must succeed before any renderWater variant runs, because rendering
 * reads the handles and waterProgram they store. Callers set the public eye, matrix, fog and
 * viewport fields beforehand. initWaveConstants refreshes the sun and wave vectors from the
 * renderer's current light on every draw. The wave-scaling overrides temporarily enlarge
 * renderer.waveScale as the light nears the horizon and restore it afterwards.
 */
package unnamed;
public class EnvMappedWaterShader extends ProgrammableShader {
    /**
     * Supplies the normal map bound to sampler unit 0; each handle loader first asks it to make
     * sure that map exists.
     */
    TerrainTextureSet heightMapTextures;
    /**
     * Set once in the constructor; selects the EnvMappedSea program instead of EnvMappedWater when
     * handles are loaded.
     */
    boolean useSea;
    DrawCommand waterProgram;
    public int viewportX;
    public int viewportY;
    public int viewportWidth;
    public int viewportHeight;
    /**
     * Only its low two bits after the multiply matter, because they choose the time-scale shift in
     * the render methods.
     */
    public int phaseIndex;
    /**
     * Packed into the xyz of EyePosAndTime; the w component carries the looping time value.
     */
    public Vector3 eyePosition = new Vector3();
    public Matrix4 wvpMatrix = new Matrix4();
    public Matrix4 texCoordMatrix = new Matrix4();
    /**
     * Uploaded as a three-component vector; the matching planes are four-component and allocated
     * in the constructor.
     */
    public Vector3 heightFogColour = new Vector3();
    public Vector4 heightFogPlane;
    public Vector3 distanceFogColour = new Vector3();
    public Vector4 distanceFogPlane;
    /**
     * Starts at 0 from the constructor and is only set to its small scale factor inside
     * initWaveConstants, so a transform built before the first render call scales x and y by zero.
     */
    float epsilon;
    BaseLabel wvpMatrixUniform;
    BaseLabel distanceFogPlaneUniform;
    BaseLabel eyePosAndTimeUniform;
    BaseLabel envMapSamplerUniform;
    BaseLabel sunDirectionUniform;
    BaseLabel distanceFogColourUniform;
    BaseLabel heightFogPlaneUniform;
    BaseLabel normalSamplerUniform;
    BaseLabel heightFogColourUniform;
    Vector4 sunDirection;
    Vector4 waveIntensity;
    Vector4 sunColour;
    BaseLabel texCoordMatrixUniform;
    BaseLabel sunColourUniform;
    BaseLabel waveIntensityUniform;
    /**
     * Computed once in the constructor and returned unchanged by all three query methods.
     */
    boolean envMappedWater;

    /**
     * Rebuilds the constant uniform vectors just before upload, so a light change on the renderer
     * shows up on the next draw. The parameter is not read.
     */
    void initWaveConstants(int i) {
        epsilon = 0.00024414062F;
        int waveZ = 256;
        float waveW = 0.3F;
        float waveY = 0.4F;
        float waveX = 0.1F;
        int waveExponent = 5;
        // Writes the same factor on all four diagonal entries of the texture-coordinate matrix
        // every call.
        texCoordMatrix.setDiagonal(epsilon, epsilon, epsilon, epsilon);
        // Points away from the renderer's light direction by negating each axis; w holds 32, the
        // value the SunDirectionAndExponent uniform packs alongside the direction.
        sunDirection.set(-renderer.lightDirection[0], -renderer.lightDirection[1], -renderer.lightDirection[2], 32.0F);
        // The int exponent 5 widens to float and rides in w of SunColourAndWaveExponent.
        sunColour.set(renderer.lightRed, renderer.lightGreen, renderer.lightBlue, waveExponent);
        // The int 256 widens to 256.0 in z; the four values fill
        // WaveIntensityAndBreakWaterDepthAndOffset as one vector.
        waveIntensity.set(waveX, waveY, waveZ, waveW);
    }

    /**
     * Returns false, leaving every handle and waterProgram as they were, when the normal map
     * cannot be ensured; otherwise fetches all twelve uniform handles, chooses the sea or water
     * program by useSea and makes it current.
     */
    @Override
    boolean loadShaderHandlesA() throws ValidationException {
        if (!heightMapTextures.ensureNormalMap())
            return false;
        // Each lookup uses the uniform's name as it appears in the effect, so renaming a shader
        // uniform requires changing these strings in all five loaders.
        normalSamplerUniform = effect.getUniform("NormalSampler", -1679171347);
        envMapSamplerUniform = effect.getUniform("EnvMapSampler", -1327913557);
        wvpMatrixUniform = effect.getUniform("WVPMatrix", -1338429599);
        texCoordMatrixUniform = effect.getUniform("TexCoordMatrix", -1516712078);
        eyePosAndTimeUniform = effect.getUniform("EyePosAndTime", -1206563049);
        sunDirectionUniform = effect.getUniform("SunDirectionAndExponent", -1191694117);
        sunColourUniform = effect.getUniform("SunColourAndWaveExponent", -1350552669);
        waveIntensityUniform = effect.getUniform("WaveIntensityAndBreakWaterDepthAndOffset", -1797306227);
        heightFogPlaneUniform = effect.getUniform("HeightFogPlane", -1243488772);
        heightFogColourUniform = effect.getUniform("HeightFogColour", -1421273377);
        distanceFogPlaneUniform = effect.getUniform("DistanceFogPlane", -1776538269);
        distanceFogColourUniform = effect.getUniform("DistanceFogColour", -1285159880);
        // With useSea true the EnvMappedSea part is required, otherwise EnvMappedWater.
        waterProgram = effect.requirePartByName(useSea ? "EnvMappedSea" : "EnvMappedWater", 614656085);
        effect.setProgram(waterProgram);
        return true;
    }

    /**
     * Same flag as the other two query methods; the argument is ignored.
     */
    public boolean isEnvMappedWater(short i) {
        return envMappedWater;
    }

    /**
     * Pre-scales the caller's matrix by diag(epsilon, epsilon, 1, 1) so x and y are shrunk before
     * the base class stores the transform.
     */
    @Override
    void setTransform(Matrix4 matrix) {
        Matrix4 scaled = new Matrix4();
        scaled.setDiagonal(epsilon, epsilon, 1.0F, 1.0F);
        scaled.setToProductAlt(matrix, scaled);
        // The combined matrix, not the caller's original, is what the base class receives.
        super.setTransform(scaled);
    }

    /**
     * Multiplies renderer.waveScale for the duration of the base render and then puts the old
     * value back, so the boost never compounds across calls.
     */
    @Override
    void renderWithScaledWave(boolean bool) {
        // Grows as the light direction gets closer to the horizon
        float f = 1.0F + (1.0F - Math.abs(renderer.lightDirection[1])) * 2.0F;
        // For a light direction with y = -0.5 the factor is 1 + 0.5 * 2 = 2; with y = ±1 it is 1,
        // and with y = 0 it is 3.
        float saved = renderer.waveScale;
        renderer.waveScale *= f;
        super.renderWithScaledWave(bool);
        // Restores the saved value so the scale is only changed while the base render runs.
        renderer.waveScale = saved;
    }

    /**
     * Sequence matters: constants are refreshed, the program is made current and bound, and only
     * then are samplers and uniforms set, ending with the draw of the water tier.
     */
    public void renderWater(int i) {
        initWaveConstants(-285602572);
        effect.setProgram(waterProgram);
        effect.bind();
        // The normal map goes to texture unit 0 and the renderer's environment map to unit 1.
        effect.setSampler(normalSamplerUniform, 0, heightMapTextures.normalMap, -90227144);
        effect.setSampler(envMapSamplerUniform, 1, renderer.getEnvironmentMap(), -90227144);
        effect.setMatrix(wvpMatrixUniform, wvpMatrix, 1397161756);
        effect.loadMatrix(texCoordMatrixUniform, texCoordMatrix, (byte) -64);
        // Time speed multiplier of 1, 2, 4 or 8
        int timeScale = 1 << (phaseIndex * 2000472919 & 0x3);
        // The w value loops from 0 up to just under 1 every 40000 scaled frames; for example frame
        // 30000 with a scale of 2 gives 60000 % 40000 = 20000, so w = 0.5.
        effect.setFloat4(eyePosAndTimeUniform, eyePosition.x, eyePosition.y, eyePosition.z, renderer.frame * timeScale % 40000 / 40000.0F, 1249362301);
        effect.setVector4(sunDirectionUniform, sunDirection, 1907697621);
        effect.setVector4(sunColourUniform, sunColour, 1958611281);
        effect.setVector4(waveIntensityUniform, waveIntensity, 1897603891);
        effect.setVector4(heightFogPlaneUniform, heightFogPlane, 2003839464);
        effect.setVector3(heightFogColourUniform, heightFogColour, 1878240295);
        effect.setVector4(distanceFogPlaneUniform, distanceFogPlane, 1915965227);
        effect.setVector3(distanceFogColourUniform, distanceFogColour, 1878240295);
        // The viewport fields are transformed by their multipliers here before being handed to the
        // draw call.
        renderer.draw(Tier.waterTier, 1133537127 * viewportX, 1098537777 * viewportY, -1977334633 * viewportWidth, -2126373645 * viewportHeight);
    }

    /**
     * Same horizon-based boost as renderWithScaledWave, and it too delegates to the base class's
     * renderWithScaledWave.
     */
    @Override
    void renderWithScaledWaveAlt(boolean bool) {
        float f = 1.0F + (1.0F - Math.abs(renderer.lightDirection[1])) * 2.0F;
        float saved = renderer.waveScale;
        renderer.waveScale *= f;
        super.renderWithScaledWave(bool);
        renderer.waveScale = saved;
    }

    /**
     * Identical in effect to loadShaderHandlesA: normal-map check, twelve handle lookups, program
     * selection by useSea.
     */
    @Override
    boolean loadShaderHandlesB() throws ValidationException {
        if (!heightMapTextures.ensureNormalMap())
            return false;
        normalSamplerUniform = effect.getUniform("NormalSampler", -1530869133);
        envMapSamplerUniform = effect.getUniform("EnvMapSampler", -1781197227);
        wvpMatrixUniform = effect.getUniform("WVPMatrix", -1453536287);
        texCoordMatrixUniform = effect.getUniform("TexCoordMatrix", -1983117075);
        eyePosAndTimeUniform = effect.getUniform("EyePosAndTime", -1921383204);
        sunDirectionUniform = effect.getUniform("SunDirectionAndExponent", -1781325130);
        sunColourUniform = effect.getUniform("SunColourAndWaveExponent", -1966423761);
        waveIntensityUniform = effect.getUniform("WaveIntensityAndBreakWaterDepthAndOffset", -1202866843);
        heightFogPlaneUniform = effect.getUniform("HeightFogPlane", -1776446270);
        heightFogColourUniform = effect.getUniform("HeightFogColour", -1947883668);
        distanceFogPlaneUniform = effect.getUniform("DistanceFogPlane", -1278387339);
        distanceFogColourUniform = effect.getUniform("DistanceFogColour", -2117290341);
        waterProgram = effect.requirePartByName(useSea ? "EnvMappedSea" : "EnvMappedWater", 614656085);
        effect.setProgram(waterProgram);
        return true;
    }

    public boolean isEnvMappedWaterEnabled() {
        return envMappedWater;
    }

    /**
     * Same lookup sequence as the other loaders; on success waterProgram is current on the effect.
     */
    @Override
    boolean loadShaderHandlesC() throws ValidationException {
        if (!heightMapTextures.ensureNormalMap())
            return false;
        normalSamplerUniform = effect.getUniform("NormalSampler", -1386728161);
        envMapSamplerUniform = effect.getUniform("EnvMapSampler", -1977446386);
        wvpMatrixUniform = effect.getUniform("WVPMatrix", -1938947041);
        texCoordMatrixUniform = effect.getUniform("TexCoordMatrix", -1160301311);
        eyePosAndTimeUniform = effect.getUniform("EyePosAndTime", -1133093582);
        sunDirectionUniform = effect.getUniform("SunDirectionAndExponent", -1299521408);
        sunColourUniform = effect.getUniform("SunColourAndWaveExponent", -1446023620);
        waveIntensityUniform = effect.getUniform("WaveIntensityAndBreakWaterDepthAndOffset", -1666428968);
        heightFogPlaneUniform = effect.getUniform("HeightFogPlane", -2033820059);
        heightFogColourUniform = effect.getUniform("HeightFogColour", -1472021819);
        distanceFogPlaneUniform = effect.getUniform("DistanceFogPlane", -1929790293);
        distanceFogColourUniform = effect.getUniform("DistanceFogColour", -1427211777);
        waterProgram = effect.requirePartByName(useSea ? "EnvMappedSea" : "EnvMappedWater", 614656085);
        effect.setProgram(waterProgram);
        return true;
    }

    /**
     * Same lookup sequence as the other loaders, returning false early if the normal map is not
     * available.
     */
    @Override
    boolean loadShaderHandlesD() throws ValidationException {
        if (!heightMapTextures.ensureNormalMap())
            return false;
        normalSamplerUniform = effect.getUniform("NormalSampler", -2057771308);
        envMapSamplerUniform = effect.getUniform("EnvMapSampler", -1814999856);
        wvpMatrixUniform = effect.getUniform("WVPMatrix", -1314608040);
        texCoordMatrixUniform = effect.getUniform("TexCoordMatrix", -2125850391);
        eyePosAndTimeUniform = effect.getUniform("EyePosAndTime", -2020463540);
        sunDirectionUniform = effect.getUniform("SunDirectionAndExponent", -1137903245);
        sunColourUniform = effect.getUniform("SunColourAndWaveExponent", -2112588867);
        waveIntensityUniform = effect.getUniform("WaveIntensityAndBreakWaterDepthAndOffset", -1295306014);
        heightFogPlaneUniform = effect.getUniform("HeightFogPlane", -2131467372);
        heightFogColourUniform = effect.getUniform("HeightFogColour", -1854259579);
        distanceFogPlaneUniform = effect.getUniform("DistanceFogPlane", -1762076068);
        distanceFogColourUniform = effect.getUniform("DistanceFogColour", -1590268913);
        waterProgram = effect.requirePartByName(useSea ? "EnvMappedSea" : "EnvMappedWater", 614656085);
        effect.setProgram(waterProgram);
        return true;
    }

    /**
     * Same diag(epsilon, epsilon, 1, 1) pre-scaling as setTransform, also passing the result to
     * the base setTransform.
     */
    @Override
    void setTransformB(Matrix4 matrix) {
        Matrix4 scaled = new Matrix4();
        scaled.setDiagonal(epsilon, epsilon, 1.0F, 1.0F);
        scaled.setToProductAlt(matrix, scaled);
        super.setTransform(scaled);
    }

    /**
     * Allocates the sun, wave and fog vectors so initWaveConstants and the render methods can
     * write and upload them without null checks.
     */
    public EnvMappedWaterShader(Platform renderer, TerrainTextureSet heightmaptextures, boolean bool) throws ValidationException {
        super(renderer);
        sunDirection = new Vector4();
        sunColour = new Vector4();
        waveIntensity = new Vector4();
        heightFogPlane = new Vector4();
        distanceFogPlane = new Vector4();
        // Leaves epsilon at 0 until the first initWaveConstants call.
        epsilon = 0.0F;
        new Matrix4();
        heightMapTextures = heightmaptextures;
        useSea = bool;
        // The water program name is probed even when useSea is set, and only when the renderer
        // reports both shader and environment-map support.
        if (renderer.hasShaderSupport() && renderer.hasEnvMapSupport())
            envMappedWater = hasProgram("EnvMappedWater");
        else
            envMappedWater = false;
    }

    /**
     * Same save, scale, render and restore steps as renderWithScaledWave.
     */
    @Override
    void renderWithScaledWaveB(boolean bool) {
        float f = 1.0F + (1.0F - Math.abs(renderer.lightDirection[1])) * 2.0F;
        float saved = renderer.waveScale;
        renderer.waveScale *= f;
        super.renderWithScaledWave(bool);
        renderer.waveScale = saved;
    }

    /**
     * Same save, scale, render and restore steps as renderWithScaledWave.
     */
    @Override
    void renderWithScaledWaveC(boolean bool) {
        float f = 1.0F + (1.0F - Math.abs(renderer.lightDirection[1])) * 2.0F;
        float saved = renderer.waveScale;
        renderer.waveScale *= f;
        super.renderWithScaledWave(bool);
        renderer.waveScale = saved;
    }

    /**
     * Returns the flag the constructor derived from platform support and program presence.
     */
    public boolean isEnvMappedWaterSupported() {
        return envMappedWater;
    }

    /**
     * Same upload and draw sequence as renderWater, so it relies on handles from a prior
     * successful loader call.
     */
    public void renderWaterB() {
        initWaveConstants(-2010931432);
        effect.setProgram(waterProgram);
        effect.bind();
        effect.setSampler(normalSamplerUniform, 0, heightMapTextures.normalMap, -90227144);
        effect.setSampler(envMapSamplerUniform, 1, renderer.getEnvironmentMap(), -90227144);
        effect.setMatrix(wvpMatrixUniform, wvpMatrix, 1979681958);
        effect.loadMatrix(texCoordMatrixUniform, texCoordMatrix, (byte) -5);
        int i = 1 << (phaseIndex * 2000472919 & 0x3);
        effect.setFloat4(eyePosAndTimeUniform, eyePosition.x, eyePosition.y, eyePosition.z, renderer.frame * i % 40000 / 40000.0F, 1249362301);
        effect.setVector4(sunDirectionUniform, sunDirection, 1878685654);
        effect.setVector4(sunColourUniform, sunColour, 2139235856);
        effect.setVector4(waveIntensityUniform, waveIntensity, 1933656365);
        effect.setVector4(heightFogPlaneUniform, heightFogPlane, 2016579211);
        effect.setVector3(heightFogColourUniform, heightFogColour, 1878240295);
        effect.setVector4(distanceFogPlaneUniform, distanceFogPlane, 1896621854);
        effect.setVector3(distanceFogColourUniform, distanceFogColour, 1878240295);
        renderer.draw(Tier.waterTier, 1133537127 * viewportX, 1098537777 * viewportY, -1977334633 * viewportWidth, -2126373645 * viewportHeight);
    }

    /**
     * Same upload and draw sequence as renderWater.
     */
    public void renderWaterC() {
        initWaveConstants(-1591560712);
        effect.setProgram(waterProgram);
        effect.bind();
        effect.setSampler(normalSamplerUniform, 0, heightMapTextures.normalMap, -90227144);
        effect.setSampler(envMapSamplerUniform, 1, renderer.getEnvironmentMap(), -90227144);
        effect.setMatrix(wvpMatrixUniform, wvpMatrix, 1869960902);
        effect.loadMatrix(texCoordMatrixUniform, texCoordMatrix, (byte) -116);
        int i = 1 << (phaseIndex * 2000472919 & 0x3);
        effect.setFloat4(eyePosAndTimeUniform, eyePosition.x, eyePosition.y, eyePosition.z, renderer.frame * i % 40000 / 40000.0F, 1249362301);
        effect.setVector4(sunDirectionUniform, sunDirection, 2039523900);
        effect.setVector4(sunColourUniform, sunColour, 1868193962);
        effect.setVector4(waveIntensityUniform, waveIntensity, 2108416899);
        effect.setVector4(heightFogPlaneUniform, heightFogPlane, 1906097067);
        effect.setVector3(heightFogColourUniform, heightFogColour, 1878240295);
        effect.setVector4(distanceFogPlaneUniform, distanceFogPlane, 1964341425);
        effect.setVector3(distanceFogColourUniform, distanceFogColour, 1878240295);
        renderer.draw(Tier.waterTier, 1133537127 * viewportX, 1098537777 * viewportY, -1977334633 * viewportWidth, -2126373645 * viewportHeight);
    }

    /**
     * Same upload and draw sequence as renderWater.
     */
    public void renderWaterD() {
        initWaveConstants(-1402674323);
        effect.setProgram(waterProgram);
        effect.bind();
        effect.setSampler(normalSamplerUniform, 0, heightMapTextures.normalMap, -90227144);
        effect.setSampler(envMapSamplerUniform, 1, renderer.getEnvironmentMap(), -90227144);
        effect.setMatrix(wvpMatrixUniform, wvpMatrix, 1590433804);
        effect.loadMatrix(texCoordMatrixUniform, texCoordMatrix, (byte) -123);
        int i = 1 << (phaseIndex * 2000472919 & 0x3);
        effect.setFloat4(eyePosAndTimeUniform, eyePosition.x, eyePosition.y, eyePosition.z, renderer.frame * i % 40000 / 40000.0F, 1249362301);
        effect.setVector4(sunDirectionUniform, sunDirection, 1960902746);
        effect.setVector4(sunColourUniform, sunColour, 2111521303);
        effect.setVector4(waveIntensityUniform, waveIntensity, 2110257551);
        effect.setVector4(heightFogPlaneUniform, heightFogPlane, 2043944725);
        effect.setVector3(heightFogColourUniform, heightFogColour, 1878240295);
        effect.setVector4(distanceFogPlaneUniform, distanceFogPlane, 2033993635);
        effect.setVector3(distanceFogColourUniform, distanceFogColour, 1878240295);
        renderer.draw(Tier.waterTier, 1133537127 * viewportX, 1098537777 * viewportY, -1977334633 * viewportWidth, -2126373645 * viewportHeight);
    }

    /**
     * Identical to the other loaders; whichever one the base class calls leaves the same handles
     * and program.
     */
    @Override
    boolean loadShaderHandlesE() throws ValidationException {
        if (!heightMapTextures.ensureNormalMap())
            return false;
        normalSamplerUniform = effect.getUniform("NormalSampler", -1191170584);
        envMapSamplerUniform = effect.getUniform("EnvMapSampler", -1978403870);
        wvpMatrixUniform = effect.getUniform("WVPMatrix", -1994347065);
        texCoordMatrixUniform = effect.getUniform("TexCoordMatrix", -1868525434);
        eyePosAndTimeUniform = effect.getUniform("EyePosAndTime", -1802548533);
        sunDirectionUniform = effect.getUniform("SunDirectionAndExponent", -1636722001);
        sunColourUniform = effect.getUniform("SunColourAndWaveExponent", -1675740821);
        waveIntensityUniform = effect.getUniform("WaveIntensityAndBreakWaterDepthAndOffset", -1127096947);
        heightFogPlaneUniform = effect.getUniform("HeightFogPlane", -1615236691);
        heightFogColourUniform = effect.getUniform("HeightFogColour", -2026195972);
        distanceFogPlaneUniform = effect.getUniform("DistanceFogPlane", -1373595157);
        distanceFogColourUniform = effect.getUniform("DistanceFogColour", -1415860039);
        waterProgram = effect.requirePartByName(useSea ? "EnvMappedSea" : "EnvMappedWater", 614656085);
        effect.setProgram(waterProgram);
        return true;
    }
}
