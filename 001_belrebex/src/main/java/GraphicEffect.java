/*
 * Abstract base for packet-built effects that name a graphic type; it reads a graphic id, a delay
 * and a height after the superclass fields. Its four readiness checks are identical: each fetches
 * the graphic type from the shared list and checks that it is loaded. Each then fetches the model
 * type named by the graphic's secondary model id and requires that it is loaded too. A static
 * helper clears one cached entry.
 */
package unnamed;
public abstract class GraphicEffect extends LoadableTexture {
    int graphicId;
    int height;
    int delay;

    /**
     * Reads two unsigned shorts and then a byte, into graphicId, delay and height in that order.
     */
    GraphicEffect(PacketBuffer buffer) {
        super(buffer);
        this.graphicId = buffer.readUnsignedShort(865070804) * 770656271;
        this.delay = buffer.readUnsignedShort(1309359740) * -970238975;
        this.height = buffer.readUnsignedByte((byte) 29) * -543822249;
    }

    @Override
    boolean isReady() {
        GraphicType sequenceData = GraphicTypes.graphicTypeList.getGraphicType(graphicId * 721331951, 1325544710);
        boolean ready = sequenceData.isLoaded((byte) -39);

        ModelType graphicData = ModelTypes.modelTypeList.getModelType(-1188375767 * sequenceData.secondaryModelId, (byte) 16);

        // &= does not short-circuit, so the model type is fetched and checked even when the
        // graphic itself is not loaded yet.
        ready &= graphicData.isModelLoaded((byte) 0);

        return ready;
    }

    @Override
    boolean canStart() {
        GraphicType sequenceData = GraphicTypes.graphicTypeList.getGraphicType(graphicId * 721331951, -2088161550);
        boolean ready = sequenceData.isLoaded((byte) -9);

        ModelType graphicData = ModelTypes.modelTypeList.getModelType(-1188375767 * sequenceData.secondaryModelId, (byte) 16);

        ready &= graphicData.isModelLoaded((byte) 0);

        return ready;
    }

    @Override
    boolean isAllowed(int i) {
        GraphicType sequenceData = GraphicTypes.graphicTypeList.getGraphicType(graphicId * 721331951, -1001692841);
        boolean ready = sequenceData.isLoaded((byte) -48);

        ModelType graphicData = ModelTypes.modelTypeList.getModelType(-1188375767 * sequenceData.secondaryModelId, (byte) 16);

        ready &= graphicData.isModelLoaded((byte) 0);

        return ready;
    }

    @Override
    boolean isActive() {
        GraphicType sequenceData = GraphicTypes.graphicTypeList.getGraphicType(graphicId * 721331951, -322394297);
        boolean ready = sequenceData.isLoaded((byte) -94);

        ModelType graphicData = ModelTypes.modelTypeList.getModelType(-1188375767 * sequenceData.secondaryModelId, (byte) 16);

        ready &= graphicData.isModelLoaded((byte) 0);

        return ready;
    }

    public static void clearPendingEffects(int localX, byte opcode) {
        // The entry is found by the pair 8 and localX and is cleared in place.
        CachedEntry pendingGraphics = EntryCache.lookupCached(8, localX);

        pendingGraphics.clear(1887588831);
    }
}
