/*
 * Holds a state with no adjustment logic: the default hooks return 0, the index hooks return 1,
 * the noop methods have empty bodies, and the accessors decode seed as seed * 1870493895. The
 * setter overrides store newState * 1489225975.
 */
package unnamed;
public class SafeModeSetting extends Setting {
    public SafeModeSetting(ClientConfig context) {
        super(context);
    }

    @Override
    int computeCode(byte dummy) {
        return 0;
    }

    @Override
    int getChecksum() {
        return 0;
    }

    @Override
    int peekBits() {
        return 0;
    }

    @Override
    void setMode(int newState) {
        this.seed = newState * 1489225975;
    }

    @Override
    void setLimit(int newState) {
        this.seed = newState * 1489225975;
    }

    @Override
    void setCursor(int newState) {
        this.seed = newState * 1489225975;
    }

    @Override
    void setOffset(int newState) {
        this.seed = newState * 1489225975;
    }

    @Override
    void emitValue(int newState, byte dummy) {
        this.seed = newState * 1489225975;
    }

    @Override
    int mapIndex(int lowestState) {
        return 1;
    }

    @Override
    int getStatus() {
        return 0;
    }

    @Override
    int getCount() {
        return 0;
    }

    @Override
    int lookupState(int value, byte dummy) {
        return 1;
    }

    /**
     * The body is empty and the argument is unused, so a call leaves seed unchanged.
     */
    public void noopFirst(int dummy) {

    }

    /**
     * Returns the state the setters stored; for example, after setMode(0) it returns 0.
     */
    public int getValue(int dummy) {
        return this.seed * 1870493895;
    }

    public void noopSecond() {

    }

    public int getValueSecond() {
        return this.seed * 1870493895;
    }

    public void noopThird() {

    }

    public SafeModeSetting(int configId, ClientConfig context) {
        super(configId, context);
    }

    @Override
    int computeIndex(int currentCount) {
        return 1;
    }

}
