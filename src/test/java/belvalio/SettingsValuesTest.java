/*
 * Checks small settings value types in isolation, each test building its own objects with no
 * shared state. They cover clean-up and lookup in lists, fallback to defaults, ordering and
 * equality of values, and recursive registration of panels.
 */
package belvalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JPanel;

import org.junit.Test;

public class SettingsValuesTest {

    @Test
    public void emptyAwayRowsAreDropped() {
        ArAwayLocation locations = new ArAwayLocation();
        locations.add(new AwayLocation("DEST1"));
        // A blank-only name and a location built with no arguments both count as empty rows. Of
        // the four entries only DEST1 and DEST2 remain, with DEST2 at index 1.
        locations.add(new AwayLocation(" "));
        locations.add(new AwayLocation());
        locations.add(new AwayLocation("DEST2"));

        locations.removeEmptyRows();

        assertEquals(2, locations.size());
        assertEquals("DEST2", ((AwayLocation) locations.get(1)).getName());
    }

    @Test
    public void clearingPairIsFoundByAccount() {
        ArClearingPair pairs = new ArClearingPair();
        pairs.add(new ClearingPair("U1", "C1"));
        pairs.add(new ClearingPair("U2", "C2"));

        assertEquals("C2", pairs.find("U2").getClearingAccount());
        // An account with no pair gives null rather than an exception.
        assertNull(pairs.find("U3"));
    }

    @Test
    public void blotterRangeFallsBackToDefaultsUntilStored() {
        BlotterSettings settings = new BlotterSettings();
        assertFalse(settings.isInitialized());
        assertEquals(BlotterSettings.DEFAULT_COUNT, settings.getCount());

        // The expectation is that initDefaults puts the percent back to DEFAULT_PERCENT without
        // marking the range initialized. Only the later setCount marks it initialized.
        settings.setPercent(150);
        settings.initDefaults();
        assertFalse(settings.isInitialized());
        assertEquals(BlotterSettings.DEFAULT_PERCENT, settings.getPercent(), 0);

        settings.setCount(12);
        assertTrue(settings.isInitialized());
        assertEquals(12, settings.getCount());
    }

    @Test
    public void linkPatternArraysCompareByText() {
        LinkPattern[] a = { new LinkPattern("IBM"), new LinkPattern("MSFT") };
        LinkPattern[] b = { new LinkPattern("IBM"), new LinkPattern("MSFT") };
        // c holds the same texts in reverse order, so the comparison is positional: a and c
        // differ, and a null array never equals a.
        LinkPattern[] c = { new LinkPattern("MSFT"), new LinkPattern("IBM") };

        assertTrue(LinkPattern.arraysEqual(a, b));
        assertFalse(LinkPattern.arraysEqual(a, c));
        assertFalse(LinkPattern.arraysEqual(a, null));
        // The RSS default interval is expected to be five minutes, which is 300000 ms.
        assertEquals(5 * 60000L, RefreshInterval.RSS_DEFAULT_INTERVAL.millis());
    }

    @Test
    public void nestedPanelsOfTheSameKindAreRegistered() {
        Container outer = new JPanel();
        JPanel inner = new JPanel();
        // box is a plain Container, not a JPanel, so it is not registered itself, but the JPanel
        // inside it is. Together with outer and inner, that makes three panels.
        Container box = new Container();
        JPanel deep = new JPanel();
        box.add(deep);
        outer.add(inner);
        outer.add(box);

        PanelRegistry registry = new PanelRegistry();
        registry.add(outer, true);
        // Registering the same tree a second time must not add duplicates, so the count stays at
        // three.
        registry.add(outer, true);

        assertEquals(3, registry.getPanels().size());
        assertTrue(registry.contains(deep));
        assertFalse(registry.contains(box));

        registry.unregister(inner);
        assertFalse(registry.contains(inner));
        // After inner is unregistered, outer is still first in the list.
        assertSame(outer, (Component) registry.getPanels().get(0));
    }

    @Test
    public void settingsVersionNumberOrdersVersions() {
        // The results fit major times 100 plus minor: 10 and 19 give 1019, and 8 and 58 give 858,
        // which is below 859.
        assertEquals(1019, new SettingsVersion(10, 19).getNumber());
        assertTrue(new SettingsVersion(8, 58).getNumber() < 859);
    }

    @Test
    public void fxPortfolioCountsAsSetUpOnceItsColumnsAreStored() {
        Settings settings = new Settings();
        assertFalse(settings.getFxPortfolioSettings().isConfigured());

        // Storing only the plain portfolio layout under Portfolio_Columns leaves the FX settings
        // unconfigured; only the FX_Portfolio_Columns key counts.
        settings.put("Portfolio_Columns", new jalrotor.portfolio.PortfolioLayout());
        assertFalse(settings.getFxPortfolioSettings().isConfigured());

        settings.put("FX_Portfolio_Columns", new jalrotor.portfolio.PortfolioLayout(true));
        assertTrue(settings.getFxPortfolioSettings().isConfigured());
    }
}
