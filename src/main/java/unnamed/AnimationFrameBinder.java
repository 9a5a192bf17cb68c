package unnamed;

/**
 * The loading-screen element of kind MODE_TEN (WidgetFactory): an AttributeSetBinder whose layout,
 * an ExtendedAnimationFrame, also carries a key frame. Its drawing stands in no file, as its
 * parent's (README, "Known gaps").
 */
public class AnimationFrameBinder extends AttributeSetBinder {

	/**
	 * The extended frame is passed to the parent as its layout. This class adds no state of its
	 * own.
	 */
	AnimationFrameBinder(IndexedArchive archive, IndexedArchive indexArchive, ExtendedAnimationFrame spawn) {
		super(archive, indexArchive, spawn);
	}
}
