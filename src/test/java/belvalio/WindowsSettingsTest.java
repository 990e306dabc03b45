/*
 * Tests how window settings keep per-window configurations and their content. Lookups create an
 * entry on first use and return the same object afterwards, content is found by class or replaced,
 * a deep copy is detached from its source, and window groups compare by id.
 */
package belvalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WindowsSettingsTest {

    @Test
    public void windowConfigurationIsCreatedOnceAndKept() {
        WindowsSettings settings = new WindowsSettings();
        assertFalse(settings.contains("Index Meter"));

        // get creates the configuration on demand, so contains becomes true after it even though
        // nothing was put explicitly, and later calls return the same instance.
        WindowConfiguration configuration = settings.get("Index Meter");
        configuration.setOpen(true);

        assertTrue(settings.contains("Index Meter"));
        assertSame(configuration, settings.get("Index Meter"));
        assertTrue(settings.get("Index Meter").isOpen());
    }

    @Test
    public void contentByClassIsFoundOrAdded() {
        WindowConfiguration configuration = new WindowConfiguration();
        assertFalse(configuration.hasContent());

        // Asking for a class with no content present creates content of that class. Asking again
        // finds it rather than adding a second one, so the count stays at one.
        AbstractContent created = configuration.getContent(IndexMeterContent.class);
        assertTrue(created instanceof IndexMeterContent);
        assertSame(created, configuration.getContent(IndexMeterContent.class));
        assertEquals(1, configuration.getContentCount());

        IndexMeterContent replacement = new IndexMeterContent(new ListOfConidExchangePairs());
        configuration.setContent(replacement);
        assertSame(replacement, configuration.getContent());
        // An index meter built over an empty list of pairs reports itself empty.
        assertTrue(replacement.isEmpty());

        configuration.clearContent();
        assertFalse(configuration.hasContent());
    }

    @Test
    public void deepCopyIsIndependentOfItsSource() {
        SortableTableConfiguration source = new SortableTableConfiguration();
        source.setSortColumn(3);
        source.setAscending(false);

        SortableTableConfiguration copy = (SortableTableConfiguration) WindowsSettings.deepCopy(source);
        assertNotSame(source, copy);
        assertEquals(3, copy.getSortColumn());
        assertFalse(copy.isAscending());

        // Changing the copy leaves the source's sort column at 3, which shows the copy holds its
        // own state.
        copy.setSortColumn(5);
        assertEquals(3, source.getSortColumn());
    }

    @Test
    public void groupsAreEqualByIdAcrossBothNames() {
        // A group from the trader.common package with id 0 equals GROUP_NONE despite a different
        // name, so equality goes by id. Id 0 is unlinked and id 2 is linked.
        assertEquals(new trader.common.WindowGroup(0, "x"), WindowGroup.GROUP_NONE);
        assertFalse(WindowGroup.GROUP_NONE.isLinked());
        assertTrue(new WindowGroup(2, "Group 2").isLinked());
    }
}
