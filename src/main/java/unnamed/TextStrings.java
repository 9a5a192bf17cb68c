package unnamed;

/**
 * Texts the console prints: the notice before a command that could not be sent, and the banner
 * shown when the console opens.
 */
public class TextStrings {

	/**
	 * Neither text is final; both read as LocalizedText.blank() until reassigned.
	 */
	static LocalizedText commandNotSentText = LocalizedText.blank();

	static LocalizedText bannerText = LocalizedText.blank();
}
