/*
 * Decodes a named definition from a byte array. The layout is a version that must equal
 * FORMAT_VERSION, a name, three counts, and then that many MapLocation, MapLocation and
 * TooltipFont records, all read in sequence from one reader. The constructor runs decodeWithSeedA;
 * decodeWithSeedB and decodeWithSeedC read the same layout and differ only in the trailing
 * arguments they pass. Two static helpers return an angle in radians and forward the current
 * target of a script's queue.
 */
package unnamed;
public class OptionSetDefinition {
    MapLocation[] primaryOptions;
    static final int FORMAT_VERSION = 4;
    static final int CAPACITY = 256;
    String name;
    MapLocation[] secondaryOptions;
    TooltipFont[] tooltipFonts;
    static final int MIN_VERSION = 2;
    public static int sequenceCounter = 0;

    void decodeWithSeedA(byte[] data, int seed) throws StateException {
        ByteStreamReader reader = new ByteStreamReader(data);
        // Checked before any field is assigned, so a version other than 4 throws StateException
        // and leaves the fields untouched.
        int version = reader.readShortLength(-692192869);
        if (version != FORMAT_VERSION) {
            throw new StateException(this, version, FORMAT_VERSION);
        }
        this.name = reader.readString(1035040410);
        // All three counts come before any record, so the arrays are sized first, and a count of 0
        // just gives an empty array.
        this.primaryOptions = new MapLocation[reader.readShortLength(-692192869)];
        this.secondaryOptions = new MapLocation[reader.readShortLength(-692192869)];
        this.tooltipFonts = new TooltipFont[reader.readShortLength(-692192869)];
        // Records are read back to back from the shared reader, so the three loops must stay in
        // this order to match the byte layout.
        for (int i = 0; i < this.primaryOptions.length; i++) {
            this.primaryOptions[i] = new MapLocation();
            this.primaryOptions[i].decodeFrom(reader, 456336229);
        }
        for (int i = 0; i < this.secondaryOptions.length; i++) {
            this.secondaryOptions[i] = new MapLocation();
            this.secondaryOptions[i].decodeFrom(reader, 2143581113);
        }
        for (int i = 0; i < this.tooltipFonts.length; i++) {
            this.tooltipFonts[i] = new TooltipFont();
            this.tooltipFonts[i].readDefinition(reader, 900501080);
        }
    }

    /**
     * A StateException from decoding propagates, so no instance is produced from data with the
     * wrong version.
     */
    public OptionSetDefinition(byte[] data) throws StateException {
        this.decodeWithSeedA(data, -1876325188);
    }

    void decodeWithSeedB(byte[] data) throws StateException {
        ByteStreamReader reader = new ByteStreamReader(data);
        int version = reader.readShortLength(-692192869);
        if (version != FORMAT_VERSION) {
            throw new StateException(this, version, FORMAT_VERSION);
        }
        this.name = reader.readString(333984327);
        this.primaryOptions = new MapLocation[reader.readShortLength(-692192869)];
        this.secondaryOptions = new MapLocation[reader.readShortLength(-692192869)];
        this.tooltipFonts = new TooltipFont[reader.readShortLength(-692192869)];
        for (int i = 0; i < this.primaryOptions.length; i++) {
            this.primaryOptions[i] = new MapLocation();
            this.primaryOptions[i].decodeFrom(reader, 861533965);
        }
        for (int i = 0; i < this.secondaryOptions.length; i++) {
            this.secondaryOptions[i] = new MapLocation();
            this.secondaryOptions[i].decodeFrom(reader, 1399262468);
        }
        for (int i = 0; i < this.tooltipFonts.length; i++) {
            this.tooltipFonts[i] = new TooltipFont();
            this.tooltipFonts[i].readDefinition(reader, 1969146077);
        }
    }

    void decodeWithSeedC(byte[] data) throws StateException {
        ByteStreamReader reader = new ByteStreamReader(data);
        int version = reader.readShortLength(-692192869);
        if (version != FORMAT_VERSION) {
            throw new StateException(this, version, FORMAT_VERSION);
        }
        this.name = reader.readString(979259768);
        this.primaryOptions = new MapLocation[reader.readShortLength(-692192869)];
        this.secondaryOptions = new MapLocation[reader.readShortLength(-692192869)];
        this.tooltipFonts = new TooltipFont[reader.readShortLength(-692192869)];
        for (int i = 0; i < this.primaryOptions.length; i++) {
            this.primaryOptions[i] = new MapLocation();
            this.primaryOptions[i].decodeFrom(reader, 318188136);
        }
        for (int i = 0; i < this.secondaryOptions.length; i++) {
            this.secondaryOptions[i] = new MapLocation();
            this.secondaryOptions[i].decodeFrom(reader, 1813258089);
        }
        for (int i = 0; i < this.tooltipFonts.length; i++) {
            this.tooltipFonts[i] = new TooltipFont();
            this.tooltipFonts[i].readDefinition(reader, 1679405782);
        }
    }

    // Angle of (x, y) mapped into [0, 2*pi)
    public static float atan2Positive(float y, float x, int dummy) {
        double d = Math.atan2(y, x);
        // Math.atan2 gives values in [-pi, pi], and negative ones get 2*pi added. For example, (y
        // = -1, x = 0) gives -pi/2, which is returned as 3pi/2, about 4.712.
        if (d < 0.0) {
            d = 3.141592653589793 + d + 3.141592653589793;
        }
        return (float) d;
    }

    static final void executeCurrentTarget(ScriptState state, byte dummy) {
        // The secondary flag picks which queue is used; that queue's current component and level
        // are passed with the state to OpcodeKind.opStoreIntoField.
        TileCursor data = state.secondary ? state.secondaryQueue : state.primaryQueue;
        ComponentState _component = data.current;
        ClientFlags _interface = data.level;
        OpcodeKind.opStoreIntoField(_component, _interface, state, 174074723);
    }
}
