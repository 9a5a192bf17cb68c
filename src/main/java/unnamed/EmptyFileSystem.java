package unnamed;
/**
 * File system whose update, target and reset calls do nothing, so incoming data is ignored and no
 * state changes.
 */
public class EmptyFileSystem extends FileSystem {

	public void reset() {

	}

	@Override
	void applyUpdate(PacketBuffer buffer, int typeId, int extra) {

	}

	public void setTarget(int target) {

	}

	@Override
	void applyUpdateValue(PacketBuffer buffer, int typeId) {

	}

	EmptyFileSystem(SceneRenderer renderer, int id) {
		super(renderer, id);
	}

	/**
	 * Moves the camera toward a point above the base tile, then turns it to face a second point.
	 * Each position axis closes part of the gap per frame and is clamped so it never passes its
	 * target.
	 */
	static final void updateCamera(byte dummy) {
		int targetX = 256 + -714323456 * CameraBaseX.baseX;
		int targetZ = CameraBaseZ.baseZ * -1307019776 + 256;
		int targetY = EnumRegistry.getTileSettingAt(targetX, targetZ, ArchiveStreamBase.scale * 436150667, -1092194550) - GroundItemRenderer.groundOffset * 1717328989;
		// After a long frame (100 or more), the position jumps straight to the target rather than
		// easing.
		if (1694107441 * TrigTables.frameTime >= 100) {
			CameraXState.cameraX = CameraBaseX.baseX * -1972849152 - 1913094400;
			CurveConfig.cameraZ = -1066472192 + CameraBaseZ.baseZ * -480690688;
			ProbeResult.cameraY = (EnumRegistry.getTileSettingAt(874104703 * CameraXState.cameraX, -1414455579 * CurveConfig.cameraZ, 436150667 * ArchiveStreamBase.scale, -752125678) - 1717328989 * GroundItemRenderer.groundOffset) * -556727553;
		} else {
			if (CameraXState.cameraX * 874104703 < targetX) {
				// Step = fixed speed + gap * frameTime / 1000, so larger gaps and longer frames
				// move faster. The clamp below stops overshoot.
				CameraXState.cameraX += (SpriteLoader.speed * 1878214681 + (targetX - CameraXState.cameraX * 874104703) * (TrigTables.frameTime * 1694107441) / 1000) * 864942207;
				if (CameraXState.cameraX * 874104703 > targetX) {
					CameraXState.cameraX = targetX * 864942207;
				}
			}

			if (CameraXState.cameraX * 874104703 > targetX) {
				CameraXState.cameraX -= 864942207 * (TrigTables.frameTime * 1694107441 * (CameraXState.cameraX * 874104703 - targetX) / 1000 + 1878214681 * SpriteLoader.speed);
				if (CameraXState.cameraX * 874104703 < targetX) {
					CameraXState.cameraX = targetX * 864942207;
				}
			}

			if (539360511 * ProbeResult.cameraY < targetY) {
				ProbeResult.cameraY += ((targetY - 539360511 * ProbeResult.cameraY) * (1694107441 * TrigTables.frameTime) / 1000 + 1878214681 * SpriteLoader.speed) * -556727553;
				if (539360511 * ProbeResult.cameraY > targetY) {
					ProbeResult.cameraY = -556727553 * targetY;
				}
			}

			if (ProbeResult.cameraY * 539360511 > targetY) {
				ProbeResult.cameraY -= (SpriteLoader.speed * 1878214681 + (539360511 * ProbeResult.cameraY - targetY) * (TrigTables.frameTime * 1694107441) / 1000) * -556727553;
				if (539360511 * ProbeResult.cameraY < targetY) {
					ProbeResult.cameraY = -556727553 * targetY;
				}
			}

			if (CurveConfig.cameraZ * -1414455579 < targetZ) {
				CurveConfig.cameraZ += (1878214681 * SpriteLoader.speed + 1694107441 * TrigTables.frameTime * (targetZ - -1414455579 * CurveConfig.cameraZ) / 1000) * 1321234157;
				if (-1414455579 * CurveConfig.cameraZ > targetZ) {
					CurveConfig.cameraZ = targetZ * 1321234157;
				}
			}

			if (CurveConfig.cameraZ * -1414455579 > targetZ) {
				CurveConfig.cameraZ -= 1321234157 * (TrigTables.frameTime * 1694107441 * (CurveConfig.cameraZ * -1414455579 - targetZ) / 1000 + 1878214681 * SpriteLoader.speed);
				if (CurveConfig.cameraZ * -1414455579 < targetZ) {
					CurveConfig.cameraZ = 1321234157 * targetZ;
				}
			}
		}

		targetX = 256 + LibraryLoader2.targetX * 2074076672;
		targetZ = 687586816 * FadeInterpolator.sharedCount + 256;
		targetY = EnumRegistry.getTileSettingAt(targetX, targetZ, ArchiveStreamBase.scale * 436150667, -910350583) - TooltipHoverColor.heightOffset * 1860155855;
		int dx = targetX - 874104703 * CameraXState.cameraX;
		int dy = targetY - 539360511 * ProbeResult.cameraY;
		int dz = targetZ - CurveConfig.cameraZ * -1414455579;
		int horizontalDistance = (int) Math.sqrt(dz * dz + dx * dx);
		// atan2 gives radians. Multiplying by 2607.59 (16384 / 2π) maps a full turn to 16384
		// units, and & 16383 wraps negatives into 0..16383.
		int targetPitch = (int) (Math.atan2(dy, horizontalDistance) * 2607.5945876176133) & 16383;
		int targetYaw = (int) (Math.atan2(dx, dz) * -2607.5945876176133) & 16383;
		// Pitch is held between 1024 and 3072, one sixteenth to three sixteenths of a turn.
		if (targetPitch < 1024) {
			targetPitch = 1024;
		}

		if (targetPitch > 3072) {
			targetPitch = 3072;
		}

		if (MinimapState.pitch * -1925385541 < targetPitch) {
			MinimapState.pitch += (ByteStreamReader.accel * 801861997 + CollisionUtil.friction * -510766523 * (targetPitch - MinimapState.pitch * -1925385541 >> 3) / 1000 << 3) * 257196659;
			if (MinimapState.pitch * -1925385541 > targetPitch) {
				MinimapState.pitch = 257196659 * targetPitch;
			}
		}

		if (-1925385541 * MinimapState.pitch > targetPitch) {
			MinimapState.pitch -= 257196659 * (-510766523 * CollisionUtil.friction * (-1925385541 * MinimapState.pitch - targetPitch >> 3) / 1000 + 801861997 * ByteStreamReader.accel << 3);
			if (MinimapState.pitch * -1925385541 < targetPitch) {
				MinimapState.pitch = targetPitch * 257196659;
			}
		}

		int yawDelta = targetYaw - CameraYawState.cameraYaw * 1918452615;
		// Wrap the difference into -8192..8192 so the camera turns the short way. For example,
		// target 100 and current 16300 give -16200, which becomes +184.
		if (yawDelta > 8192) {
			yawDelta -= 16384;
		}

		if (yawDelta < -8192) {
			yawDelta += 16384;
		}

		// Scaled down by 8 before the rate and back up by 8 after. A gap of 1..7 gives 0 and no
		// turn, while a small negative gap stays at -1.
		yawDelta >>= 3;
		if (yawDelta > 0) {
			CameraYawState.cameraYaw += -233500105 * (yawDelta * (-510766523 * CollisionUtil.friction) / 1000 + 801861997 * ByteStreamReader.accel << 3);
			CameraYawState.cameraYaw = -233500105 * (CameraYawState.cameraYaw * 1918452615 & 16383);
		}

		if (yawDelta < 0) {
			CameraYawState.cameraYaw -= (ByteStreamReader.accel * 801861997 + -yawDelta * (-510766523 * CollisionUtil.friction) / 1000 << 3) * -233500105;
			CameraYawState.cameraYaw = (CameraYawState.cameraYaw * 1918452615 & 16383) * -233500105;
		}

		int remainingYaw = targetYaw - CameraYawState.cameraYaw * 1918452615;
		if (remainingYaw > 8192) {
			remainingYaw -= 16384;
		}

		if (remainingYaw < -8192) {
			remainingYaw += 16384;
		}

		// snap to the target yaw when the step overshot it
		if (remainingYaw < 0 && yawDelta > 0 || remainingYaw > 0 && yawDelta < 0) {
			CameraYawState.cameraYaw = targetYaw * -233500105;
		}

		ModelBuilder.dirty = 0;
	}

	/**
	 * Slots are checked in order A, B, C, and the first matching id wins. Returns false and
	 * changes nothing when no slot matches.
	 */
	public static boolean setFlagForSlot(int slotId, boolean flag, byte dummy) {
		if (SlotSettings.slotAId * 822541677 == slotId) {
			SlotSettings.slotAFlag = flag;
		} else if (slotId == SlotSettings.slotBId * -1750042161) {
			SlotSettings.slotBFlag = flag;
		} else {
			if (SlotSettings.slotCId * -869857361 != slotId) {
				return false;
			}

			SlotSettings.slotCFlag = flag;
		}

		return true;
	}
}
