package unnamed;

/**
 * The effect kinds the area sounds (ObjectType.updateAreaSound: the loop and the random sound) and
 * the scripted effect op (ConditionCheck2.drawHintSprite) spawn their effects as. No line says
 * which of EffectType's kinds they are, so each is a kind of its own.
 */
public class SoundType {

	/**
	 * Three distinct instances; identity alone tells these kinds apart from each other and from
	 * any other kind.
	 */
	static final EffectType AREA_LOOP = new EffectType();

	static final EffectType AREA_RANDOM = new EffectType();

	static final EffectType SCRIPTED = new EffectType();
}
