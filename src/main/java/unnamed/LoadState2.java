/*
 * Wraps one int read from a packet and answers every CategorySource query with
 * OrthoRenderer.MODE_ONE. Static helpers finish a queued task by closing its buffer and reporting
 * its id, parse integers in any radix from 2 to 36, and draw either the loading bar or the map
 * view with an optional frame and memory overlay.
 */
package unnamed;
import java.lang.Runtime;
public class LoadState2 implements CategorySource {
	public int value;

	@Override
	public OrthoRenderer primary() {
		return OrthoRenderer.MODE_ONE;
	}

	@Override
	public OrthoRenderer lookup(int opaque) {
		return OrthoRenderer.MODE_ONE;
	}

	static int sharedCount;

	/**
	 * Consumes exactly one int from the buffer.
	 */
	public static LoadState2 read(PacketBuffer buffer) {
		int i = buffer.readInt(-828002378);
		return new LoadState2(i);
	}

	LoadState2(int value) {
		this.value = 410192017 * value;
	}

	@Override
	public OrthoRenderer secondary() {
		return OrthoRenderer.MODE_ONE;
	}

	@Override
	public OrthoRenderer tertiary() {
		return OrthoRenderer.MODE_ONE;
	}

	public static ScriptOps8[] getSupportedTypes(int opaque) {
		return new ScriptOps8[]{ScriptOps8.NORMAL,
				ScriptOps8.STRICT, ScriptOps8.ALTERNATE};
	}

	/**
	 * When slot i holds a task, its buffer is closed and its id reported before the task is
	 * unlinked; an empty slot does nothing.
	 */
	public static void refreshEntry(int i, int opaque) {
		QueuedTask task = ((QueuedTask) CacheManager.slots
				.get(i));
		if (null != task) {
			task.buffer.closeAll((byte) 0);
			LoadState2.sendIdUpdate((task.id * -545370535),
					(task.cursor), 37352);
			task.unlink(1664923859);
		}
	}

	/**
	 * When flag is set, the id goes out as a short in a TASK_ID packet on the current connection.
	 * Otherwise it is passed to a local sprite draw.
	 */
	static void sendIdUpdate(int taskId, boolean flag, int opaque) {
		if (flag) {
			Packet packet = PacketFactory
					.createBuffer(OutgoingPacket.TASK_ID,
							client.connection.cipher, 2094168336);
			packet.layout.writeShort(taskId, 99312870);
			client.connection.preparePacket(packet, 1971558020);
		} else
			ExpiringCache.drawSprite(RenderConstants2.KIND_18, taskId, -1, (byte) -10);
	}

	/**
	 * Parses a signed integer in the given radix, rejecting bad digits and
	 * overflow.
	 */
	static int parseRadixInt(CharSequence string, int radix, boolean isNegative,
							 byte opaque) {
		if (radix < 2 || radix > 36)
			throw new IllegalArgumentException("" + radix);
		// Set only after a digit is accepted, so "", "-" and "+" alone all throw.
		boolean decoded = false;
		boolean negative = false;
		int result = 0;
		int l = string.length();
		for (int index = 0; index < l; index++) {
			int j = string.charAt(index);
			if (index == 0) {
				// A '-' (45) in first place marks the value negative. A '+' (43) is skipped only
				// when isNegative is true; otherwise it fails the digit check below and throws.
				if (45 == j) {
					negative = true;
					continue;
				}
				if (43 == j && isNegative)
					continue;
			}
			// Maps '0'-'9' to 0-9 and both 'A'-'Z' and 'a'-'z' to 10-35; any digit at or above
			// radix is rejected.
			if (j >= 48 && j <= 57)
				j -= 48;
			else if (j >= 65 && j <= 90)
				j -= 55;
			else if (j >= 97 && j <= 122)
				j -= 87;
			else
				throw new NumberFormatException();
			if (j >= radix)
				throw new NumberFormatException();
			// Negative input is built from negated digits, so "-12" in radix 10 goes 0, -1, -12
			// and the most negative int can be reached.
			if (negative)
				j = -j;
			// If the step wraps, dividing it by radix no longer gives the previous result, and
			// that is treated as overflow.
			int max_value = result * radix + j;
			if (result != max_value / radix)
				throw new NumberFormatException();
			result = max_value;
			decoded = true;
		}
		if (!decoded)
			throw new NumberFormatException();
		return result;
	}

	/**
	 * Clips to the given rectangle. While loadStage is below 100 it draws a loading bar whose fill
	 * width follows the stage. Otherwise it sets a map viewport centred on the cursor and camera
	 * centre, scaled by zoomFactor, draws the map and agents, and ticks down the flash counter.
	 */
	static void drawLoadingProgress(RenderSurface target, int x, int y,
									int width, int height, short opaque) {
		target.setClip(x, y, x + width, height + y);
		if (-1788376051 * RegionLoader.loadStage < 100) {
			int progressBarHeight = 20;
			int centerX = (x + width / 2);
			// Places the bar 38 pixels above the vertical middle: height 200 at y 0 gives j = 100
			// - 18 - 20 = 62.
			int j = height / 2 + y - 18 - progressBarHeight;
			target.fillRect(x, y, width, height, (int) -16777216, 0);
			// The 304-wide border starts 152 left of centre; the fill starts 150 left and 2 down,
			// so it sits inside the border.
			target.drawRectA((centerX - 152), j, 304, 34,
					(client.loadingBorderColours[(-414039157 * client.sourceIndex)]
							.getRGB()),
					0);
			target.fillRect((centerX - 150), j + 2,
					-1070160857 * RegionLoader.loadStage, 30,
					(client.loadingBarColours[(-414039157 * client.sourceIndex)]
							.getRGB()),
					0);
			Alignment2.activeFrame.drawCentered((ColorPalette.LOADING
							.getText(ParamTable.sharedLayout, (short) 14101)),
					centerX, j + progressBarHeight,
					(client.loadingTextColours[(-414039157 * client.sourceIndex)]
							.getRGB()),
					-1, (short) 685);
		} else {
			// Edges lie width or height divided by zoom on each side of the centre: width 400 at
			// zoom 2 spans centre minus 200 to centre plus 200.
			int x0 = (-1306320807 * Flags.cursorPos
					- (int) (width / RegionLoader.zoomFactor));
			int y2 = ((int) (height / RegionLoader.zoomFactor) + (-1322860315
					* CameraOffset.centerY));
			int x1 = ((int) (width / RegionLoader.zoomFactor) + (-1306320807
					* Flags.cursorPos));
			int y3 = (-1322860315 * CameraOffset.centerY
					- (int) (height / RegionLoader.zoomFactor));
			// Publishes the left and top edges and the full spans (twice width or height over
			// zoom) in shared statics.
			PacketStream.counter = (1227117381 * ((Flags.cursorPos
					* -1306320807)
					- ((int) (width / RegionLoader.zoomFactor))));
			UpdateThread.tickCounter = (719356999
					* ((-1322860315 * CameraOffset.centerY)
					- ((int) (height / RegionLoader.zoomFactor))));
			Animator.nextId = (996176753
					* ((int) (2 * width / RegionLoader.zoomFactor)));
			ScriptHelper.timeBase = ((int) (2 * height
					/ RegionLoader.zoomFactor) * -355305649);
			RegionLoader.cache = RegionLoader.groundItemTable;
			RegionLoader.setViewport((x0 + RegionLoader.baseX),
					(y2 + RegionLoader.baseY),
					(x1 + RegionLoader.baseX),
					(y3 + RegionLoader.baseY), x, y, (x + width),
					(1 + height + y));
			RegionLoader.drawMap(target,
					!RegionLoader.minimapEnabled,
					!RegionLoader.routeEnabled,
					client.highDetail, false);
			ListHandle entryCache = RegionLoader.renderFull(target);
			Frame3.updateAgents(target, entryCache, 0, 0, (byte) 39);
			// Each pass lowers flashTicks; when it reaches zero one flash is used up and the tick
			// count is reset.
			if (949077027 * FlashState.flashCount > 0) {
				FlashTimer.flashTicks -= 209937593;
				if (1345151369 * FlashTimer.flashTicks == 0) {
					FlashState.flashCount -= -1590752373;
					FlashTimer.flashTicks = -96215436;
				}
			}
			if (client.fpsOverlay) {
				int textX = x + width - 5;
				int textY = y + height - 8;
				ServiceLocator2.sharedInstance.drawRight(("Fps: " //$NON-NLS-1$
								+ (1483596725 * client.fps)
								+ " (" + ((-406860075 * client.frameDelay) //$NON-NLS-1$
								+ " ms)")),
						textX, textY, (int) 16776960, -1, 1903360062);
				textY -= 15;
				Runtime runtime = Runtime.getRuntime();
				// Used heap in KiB. The text turns from yellow (16776960) to red (16711680) above
				// 65536 KiB.
				int usedMemory = (int) ((runtime.totalMemory() - runtime
						.freeMemory()) / 1024L);
				int memoryColour = (int) 16776960;
				if (usedMemory > 65536)
					memoryColour = 16711680;
				ServiceLocator2.sharedInstance
						.drawRight(("Mem:" + usedMemory + "k"), textX, textY,
								memoryColour, -1, 1367397206);
				textY -= 15;
			}
			RegionLoader.groundItemTable.expireEntries(5);
		}
	}
}
