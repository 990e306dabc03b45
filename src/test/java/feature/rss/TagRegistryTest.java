/*
 * Checks the tag registry and how tags link to contract tables. Symbol tags come out literal and
 * id tags numeric, and asking again by name returns the same tag object; a tag stays in use until
 * its last table detaches, and a table marked removed takes no links and reports itself disposed.
 */
package feature.rss;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TagRegistryTest {

    @Test
    public void symbolTagsAreLiteralAndIdTagsNumericOncePerName() {
        TagRegistry registry = new TagRegistry();
        Tag symbol = registry.symbolTag("IBM");
        Tag id = registry.idTag("8314");

        assertTrue(symbol.isLiteral());
        assertFalse(symbol.isNumeric());
        assertFalse(id.isLiteral());
        assertTrue(id.isNumeric());
        // A name with a non-digit character, as 83x4, is expected to give an id tag that is not
        // numeric.
        assertFalse(registry.idTag("83x4").isNumeric());
        // create and find hand back the very instances made above, so each name has one tag.
        assertSame(symbol, registry.create("IBM"));
        assertSame(id, registry.find("8314"));
    }

    @Test
    public void tagIsInUseWhileATableHoldsIt() {
        Tag tag = new TagRegistry().symbolTag("IBM");
        ContractTable first = new ContractTable();
        ContractTable second = new ContractTable();
        tag.attach(first);
        tag.attach(second);
        // The second table still holds the tag, so detaching only the first must leave it in use.
        tag.detach(first);
        assertTrue(tag.isInUse());
        tag.detach(second);
        assertFalse(tag.isInUse());
    }

    @Test
    public void removedTableTakesNoMoreLinks() {
        ContractTable table = new ContractTable();
        Tag tag = new TagRegistry().symbolTag("IBM");
        table.setRemoved(true);
        // On a removed table the link call is expected to add nothing, even with a null first
        // argument.
        table.link(null, tag);
        assertTrue(table.getTags().isEmpty());
        assertTrue(table.isDisposed());
    }
}
