package unnamed;
public class ValueFileSystem extends FileSystem {
	public int value;

	ValueFileSystem(SceneRenderer renderer, int id) {
		super(renderer, id);
	}

	@Override
	void applyUpdate(PacketBuffer buffer, int typeId, int extra) {
		// Resolves the queue for typeId, and the stored value changes only when that queue is the
		// expected one; any other queue leaves it untouched.
		PacketQueue queue = (PacketQueue) HeightMapBuilder.lookup(QueueTypeSource.getTypes(-1384318776), typeId, 1129004357);
		if (PacketQueue.expectedQueue == queue) {
			this.value = buffer.readValue() * -403061815;
		}
	}

	public void setTarget(int target) {
	}

	@Override
	void applyUpdateValue(PacketBuffer buffer, int typeId) {
		// Same check as applyUpdate, for updates that carry no extra argument.
		PacketQueue queue = (PacketQueue) HeightMapBuilder.lookup(QueueTypeSource.getTypes(-392380616), typeId, -1198004255);
		if (PacketQueue.expectedQueue == queue) {
			this.value = buffer.readValue() * -403061815;
		}
	}

	public void reset() {
	}

	static void drawLabelWidget(Renderer renderer, WidgetNode node, Point3i style, int x, int y, int height, int width, byte dummy) {
		// The box extends 5 pixels past each side of the text and starts 2 below y. For example,
		// y=10 and height=20 give boxY=12 and a box height of 19.
		int boxX = x - 5;
		int boxY = y + 2;
		if (1659560747 * style.background != 0)
			renderer.fillRectangle(boxX, boxY, width + 10, y + height - boxY + 1, 1659560747 * style.background, (byte) -32);
		if (style.border * 1388653483 != 0)
			renderer.drawRectangle(boxX, boxY, width + 10, 1 + (y + height - boxY), style.border * 1388653483, -739192586);
		int color = 1889771237 * style.textColor;
		// Hover colour applies only when hovering is enabled and the hover colour is not -1.
		if (node.hoverEnabled && -1 != style.hoverTextColor * 540931337)
			color = 540931337 * style.hoverTextColor;
		// ORing in 0xFF000000 forces full alpha on the chosen colour.
		Fonts.font.drawTextBox(style.text, x, y, width, height, color | 0xFF000000, 697900095 * SlotSettings.palette.colorValue, 1, 0, 0, null, null, null, 0, 0, (byte) 46);
	}
}
