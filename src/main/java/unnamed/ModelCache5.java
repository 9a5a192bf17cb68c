/*
 * Loads ValuePairDefinition tables by id from the LOOKUP_TABLES group of an IndexedArchive and
 * keeps them in an ObjectCache built with 64. The cache and the archive are each locked on their
 * own and never together, so two threads missing the same id can both decode it and both add it. A
 * missing entry still yields an empty table, which is cached like any other.
 */
package unnamed;

public class ModelCache5 implements Loader2 {

    final ObjectCache cache;

    final IndexedArchive archive;

    public ModelCache5(VariantType gconf, ClientSettings vs, IndexedArchive archive) {
        try {
            this.cache = new ObjectCache(64);

            this.archive = archive;

            this.archive.getEntrySize(ArchiveIndices.LOOKUP_TABLES.id * -730095121, -706113507);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "zh.<init>(" + ')');
        }
    }

    /**
     * The check argument is not read. On a cache miss the archive bytes are decoded into a new
     * table, which is then added to the cache and returned.
     */
    public ValuePairDefinition getModel(int id, int check) {
        try {
            ValuePairDefinition table;

            synchronized (this.cache) {
                table = (ValuePairDefinition) this.cache.fetch(id);
            }

            if (null != table) {
                return table;
            } else {
                byte[] data;

                synchronized (this.archive) {
                    data = this.archive.getEntryBytes(ArchiveIndices.LOOKUP_TABLES.id * -730095121, id, -506630930);
                }

                table = new ValuePairDefinition();

                // When the archive has no data for the id, the table stays empty but is still
                // cached, so later calls for that id do not read the archive again.
                if (null != data) {
                      table.readAllEntries(new PacketBuffer( data), (byte) 0);
                }

                synchronized (this.cache) {
                    this.cache.add(table, id);
                }

                return table;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "zh.m(" + ')');
        }
    }

    /**
     * Same cache-then-archive logic as getModel, without the extra argument or error wrapping.
     */
    public ValuePairDefinition fetchModel(int id) {
        ValuePairDefinition table;

        synchronized (this.cache) {
            table = (ValuePairDefinition) this.cache.fetch(id);
        }

        if (null != table) {
            return table;
        } else {
            byte[] data;

            synchronized (this.archive) {
                data = this.archive.getEntryBytes(ArchiveIndices.LOOKUP_TABLES.id * -730095121, id, 1291213602);
            }

            table = new ValuePairDefinition();

            if (null != data) {
                table.readAllEntries(new PacketBuffer(data), (byte) 0);
            }

            synchronized (this.cache) {
                this.cache.add(table, id);
            }

            return table;
        }
    }

}
