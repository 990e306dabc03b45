/*
 * Checks how tags turn a language key into text when no bundle holds the key. Underscores become
 * blanks, labels get a single trailing colon, ellipsis variants add "...", and combine joins two
 * texts with a blank. It also checks that a tag's value is its code when it has one and its key
 * otherwise.
 */
package trader.common.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class TagTest {

    @Test
    public void textComesFromTheLanguageKey() {
        // A key that no bundle holds shows with its underscores as blanks.
        assertEquals("Zz test key", new Tag("Zz_test_key").getText());
        assertEquals("Zz test key", new Tag("Zz_test_key").toString());
        assertEquals("Zz test key", new LabelTag("Zz_test_key").getText());
        // The true flag adds "..." to the button text.
        assertEquals("Zz test key...", new ButtonTag("Zz_test_key", true).getText());
        assertEquals("Zz test key", new TagMenuItem(new Tag("Zz_test_key"), false).getText());
    }

    @Test
    public void labelEndsWithOneColon() {
        assertEquals("Zz test key:", new Tag("Zz_test_key").getLabel());
        // A key that already ends in a colon does not get a second one.
        assertEquals("Zz test key:", new Tag("Zz_test_key:").getLabel());
    }

    @Test
    public void ellipsisAndCombination() {
        MenuTag tag = new MenuTag("Zz_open");
        MenuTag dialog = tag.withEllipsis();
        assertEquals("Zz open...", dialog.getText());
        // Only the shown text gains the dots. The key stays "Zz_open".
        assertEquals("Zz_open", dialog.getKey());
        // Calling withEllipsis on a tag that already has the dots returns that same object.
        assertSame(dialog, dialog.withEllipsis());
        assertEquals("Zz conditions Zz match", new Tag("Zz_conditions").combine(new Tag("Zz_match")).getText());
    }

    @Test
    public void valueIsTheCodeOrElseTheKey() {
        assertEquals("STK", Tags.STOCK.getValue());
        assertEquals("STK", Tags.STOCK.code());
        // CANCEL has no code, so its value falls back to its key.
        assertEquals(Tags.CANCEL.getKey(), Tags.CANCEL.getValue());
    }

    @Test
    public void formatFillsTheArguments() {
        // Without a bundle the key is shown followed by the arguments.
        assertEquals("Zz invalid 12", new Tag("Zz_invalid").format(new String[] { "12" }));
    }
}
