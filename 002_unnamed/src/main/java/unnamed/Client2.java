/*
 * Declares what a client object offers: boolean flags and an enabled switch, Callback listener
 * registration and removal, PacketBuffer targets set directly or fetched by index, StateInfo,
 * StateConfig and StateData getters, int getters and int-to-int computations, refresh and reset
 * actions, and placement and region updates that take coordinates.
 */
package unnamed;

public interface Client2
{

	void setFlagA(boolean flag);

	StateInfo getStateA();

	void addListener(Callback listener);

	void setTarget(PacketBuffer target);

	void reset();

	StateConfig getStateB();

	StateData getStateC();

	int getValueA();

	void clearAll();

	void setTargetB(PacketBuffer target);

	PacketBuffer getTarget(int index);

	int computeA(int value);

	int computeB(int value);

	boolean isEnabled();

	void setEnabled(boolean enabled);

	/**
	 * updateRegion and updateRegionB take the same parameter shape: a boolean followed by three
	 * ints.
	 */
	void updateRegion(boolean cached, int minX, int minY, int maxX);

	boolean isActiveA();

	void setFlagB(boolean flag);

	int getValueB();

	void refreshA();

	void refreshB();

	void refreshC();

	StateInfo getStateD();

	StateInfo getStateE();

	StateInfo getStateF();

	int getValueC();

	void removeListener(Callback listener);

	void addListenerB(Callback listener);

	void setTargetC(PacketBuffer target);

	boolean isActiveB();

	void refreshD();

	int getValueD();

	/**
	 * placeA, placeB and placeC share one parameter shape: an int, a StateConfig, a StateData and
	 * an int.
	 */
	void placeA(int width, StateConfig height, StateData data, int region);

	void refreshE();

	int getValueE();

	int computeC(int value);

	int computeD(int value);

	void placeB(int layer, StateConfig config, StateData stream, int region);

	StateInfo getStateG();

	StateConfig getStateH();

	StateData getStateI();

	PacketBuffer getTargetB(int index);

	void placeC(int layer, StateConfig config, StateData data, int region);

	int getValueF();

	int computeE(int value);

	void setFlagC(boolean flag);

	void updateRegionB(boolean cached, int minX, int minY, int x);
}
