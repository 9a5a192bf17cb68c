package unnamed;

/**
 * The level of the mixer's SOUND channel, which EffectManager.initSprites hangs under MASTER:
 * the player's volume setting divided by 255, so 255 gives 1.0 and 128 gives about 0.502, as
 * ChatSender does for AMBIENT. Which of ClientConfig's five volume levels is this channel's no
 * line says; this reads volumeSettingA, taking the order ClientConfig stores its levels (A, B, D, C, E)
 * to follow the order the mixer makes its channels (SOUND, MUSIC, VOICE, AMBIENT, INTERFACE);
 * INTERFACE's listener is the first commit's Runtime, which reads volumeSettingE.
 * Written because the mixer makes this listener under a name no class declares: the first
 * commit's other two uncreated samplers of this shape (ActorStateHolder, VolumeLevels) read
 * settings fields that stand nowhere, and no line pins which channel is theirs.
 */
class SoundVolumeListener implements Sampler {

	final EffectManager effectManager;

	SoundVolumeListener(EffectManager manager) {
		this.effectManager = manager;
	}

	@Override
	public float getAlpha() {
		// All three getters return the same level, so effectCount changes nothing. For example, a
		// level of 64 gives about 0.251.
		return FrameScheduler.settings.volumeSettingA.getLevelAt(0) / 255.0F;
	}

	@Override
	public float getValue(int effectCount) {
		// Dividing by 255.0F keeps levels 0..255 within 0..1 as a float.
		return FrameScheduler.settings.volumeSettingA.getLevelAt(0) / 255.0F;
	}

	@Override
	public float getMax() {
		return FrameScheduler.settings.volumeSettingA.getLevelAt(0) / 255.0F;
	}
}
