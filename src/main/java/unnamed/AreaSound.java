package unnamed;

/**
 * An area sound as ObjectType.updateAreaSound names it: a looping sound and a randomly repeated
 * one, played at the middle of the area's bounds while the area is on the listener's plane. Its
 * fields step with SceneSprite's multipliers (it is SceneSprite's area sound under other names, and
 * updateAreaSound an uncalled copy of SceneSprite.updateSprite); no line creates one.
 */
public class AreaSound {

	int soundId;

	int[] randomSoundIds;

	int volume;

	int radius;

	int falloff;

	int plane;

	int minX;

	int maxX;

	int minY;

	int maxY;

	int minRate;

	int maxRate;

	int minDelay;

	int maxDelay;

	int randomDelay;

	/**
	 * The looping sound and the random sound each have their own stream and position, so both can
	 * play at once.
	 */
	PlaybackState loopStream;

	PlaybackState randomStream;

	/**
	 * Both positions start at the origin.
	 */
	Vector3 loopPosition = new Vector3(0.0F, 0.0F, 0.0F);

	Vector3 randomPosition = new Vector3(0.0F, 0.0F, 0.0F);
}
