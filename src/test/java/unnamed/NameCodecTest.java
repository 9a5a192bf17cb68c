package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Player names as the friend and ignore lists compare them: through their base-37 code and back. */
public class NameCodecTest {
    private static String normal(String name) {
        // decodeNonNull folds case, turns separators into a non-breaking space and capitalises
        // each word.
        return ResponseReader.decodeNonNull(name, 0);
    }

    @Test
    public void namesFoldCaseAndSeparatorsIntoOneSpellingWithCapitalisedWords() {
        assertEquals("Mod\u00a0Ash", normal("mod ash"));
        assertEquals("Mod\u00a0Ash", normal("MOD-ASH"));
        // Trailing spaces are dropped.
        assertEquals("Bob2", normal("bob2  "));
        // Twelve characters are kept, the rest dropped.
        assertEquals("Abcdefghijkl", normal("abcdefghijklmnop"));
        // A name of only unusable characters becomes the empty string, not null.
        assertEquals("", normal("!!"));
    }

    @Test
    public void codesOutOfRangeOrEndingInASeparatorDecodeToNothing() {
        // Zero and negative codes decode to null.
        assertNull(NodeMatcher.decodeBase37Name(0L));
        assertNull(NodeMatcher.decodeBase37Name(-5L));
        assertNull(NodeMatcher.decodeBase37Name(37L));
        assertNull(NodeMatcher.decodeBase37Name(6582952005840035281L));
        // A name round-trips through its code in capitalised form.
        assertEquals("Ab", NodeMatcher.decodeBase37Name(ColorKey.encodeBase37("ab", 0)));
    }
}
