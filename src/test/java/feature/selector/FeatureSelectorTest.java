/*
 * Checks the feature switches and their bookkeeping: FeatureSelector's per-feature listeners and
 * batched changes, FeatureTracker's availability and last-use record, SelectorFeature's constants
 * and name lookup, the ArFeatures and ArFeatureUsage settings lists, FeatureManager's edit
 * sessions and selection callbacks, and SelectorRegistry's column ids by kind. Each test builds
 * its own objects, so none relies on state another leaves.
 */
package feature.selector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class FeatureSelectorTest {

    /**
     * Keeps every event in arrival order so a test can count them and read the first.
     */
    private static class Recorder implements SelectorListener {
        final List events = new ArrayList();

        public void onSelectionChanged(SelectorEvent event) {
            events.add(event);
        }
    }

    @Test
    public void switchingAFeatureOffTellsItsListenersOnce() {
        FeatureSelector selector = new FeatureSelector();
        Recorder toolbar = new Recorder();
        Recorder news = new Recorder();
        selector.addListener(SelectorFeature.TOOLBAR, toolbar);
        selector.addListener(SelectorFeature.NEWS, news);

        assertTrue(selector.isEnabled(SelectorFeature.TOOLBAR));
        selector.select(SelectorFeature.TOOLBAR, false);
        // Repeating the same off switch changes nothing, so only one event is expected.
        selector.select(SelectorFeature.TOOLBAR, false);

        assertFalse(selector.isEnabled(SelectorFeature.TOOLBAR));
        assertFalse(selector.has(SelectorFeature.TOOLBAR));
        assertEquals(1, toolbar.events.size());
        SelectorEvent event = (SelectorEvent) toolbar.events.get(0);
        assertSame(SelectorFeature.TOOLBAR, event.getKey());
        assertFalse(event.isEnabled());
        // The news listener is registered for another feature and must hear nothing of TOOLBAR.
        assertTrue(news.events.isEmpty());

        // After removal, turning TOOLBAR back on still takes effect, but the count stays at one.
        selector.removeListener(toolbar);
        selector.select(SelectorFeature.TOOLBAR, true);
        assertTrue(selector.isEnabled(SelectorFeature.TOOLBAR));
        assertEquals(1, toolbar.events.size());
    }

    @Test
    public void changesInsideABatchReachListenersOnlyAtTheOuterCommit() {
        FeatureSelector selector = new FeatureSelector();
        Recorder news = new Recorder();
        selector.addListener(SelectorFeature.NEWS, news);
        // Two nested batches: the state changes at once, yet the first commit only closes the
        // inner batch, so listeners hear of it at the second.
        selector.beginChanges();
        selector.beginChanges();
        selector.select(SelectorFeature.NEWS, false);
        assertFalse(selector.isEnabled(SelectorFeature.NEWS));
        selector.commitChanges();
        assertTrue(news.events.isEmpty());
        selector.commitChanges();
        assertEquals(1, news.events.size());
        // A commit beyond the open batches is expected not to hold back later changes: the next
        // select notifies at once, making two events.
        selector.commitChanges();
        selector.select(SelectorFeature.NEWS, true);
        assertEquals(2, news.events.size());
    }

    @Test
    public void nullKeyIsNeverEnabledAndUseIsRecorded() {
        FeatureTracker tracker = new FeatureTracker();
        // A null key answers false rather than throwing.
        assertFalse(tracker.isAvailable(null));
        // Last use stays null until track is called for that feature.
        assertNull(tracker.getLastUsed(SelectorFeature.ALARMS));
        tracker.track(SelectorFeature.ALARMS);
        assertNotNull(tracker.getLastUsed(SelectorFeature.ALARMS));
    }

    @Test
    public void featuresAreFoundByNameAndSharedConstantsAreTheSame() {
        assertSame(SelectorFeature.INDEX_METER, SelectorFeature.valueOf("INDEX_METER"));
        // An unknown name gives null rather than an exception.
        assertNull(SelectorFeature.valueOf("NO_SUCH_FEATURE"));
        assertSame(SelectorFeature.SELECTOR_VOLATILITY, Selectors.VOLATILITY);
        // A constant from FeatureTags is expected among SelectorFeature.values(), so that
        // collection includes tags declared outside SelectorFeature.
        FeatureTag tag = FeatureTags.PROFESSIONAL_EXECUTION;
        assertTrue(SelectorFeature.values().contains(tag));
    }

    @Test
    public void settingsListsGetOneEntryPerFeatureAndKeepStoredOnes() {
        ArFeatures features = new ArFeatures();
        features.add(new Feature("NEWS", true));
        // NEWS is stored first; initDefaults fills in the remaining features, and a second call
        // must add none.
        features.initDefaults();
        int size = features.size();
        features.initDefaults();

        assertEquals(size, features.size());
        // The list is expected to hold one entry fewer than SelectorFeature.values() counts.
        assertEquals(SelectorFeature.values().size() - 1, size);
        // NEWS keeps its stored true, while RSS, added by the defaults, starts off.
        assertTrue(features.getFeature(SelectorFeature.NEWS).isEnabled());
        assertFalse(features.getFeature(SelectorFeature.RSS).isEnabled());

        ArFeatureUsage usage = new ArFeatureUsage();
        usage.initDefaults();
        assertEquals(size, usage.size());
        // Default usage entries carry no last-use time.
        assertNull(usage.getUsage("RSS").getLastUsed());
    }

    @Test
    public void commitReportsChangedFeaturesOrAllEnabledOnesFromInitialized() {
        ArFeatures features = new ArFeatures();
        features.add(new Feature("NEWS", true));
        features.add(new Feature("RSS", false));
        FeatureManager manager = new FeatureManager(features);
        final List selected = new ArrayList();
        manager.addSelectionListener(new SelectionListener() {
            public void onSelected(Feature feature) {
                selected.add(feature.getName());
            }
        });

        manager.beginEdit();
        features.getFeature(SelectorFeature.RSS).setEnabled(true);
        // Only RSS changed between begin and commit, so it alone is reported.
        manager.commitEdit();
        assertEquals(1, selected.size());
        assertEquals("RSS", selected.get(0));
        assertTrue(manager.isEnabled(SelectorFeature.RSS));

        selected.clear();
        // With INITIALIZED_FEATURES the commit reports every enabled feature, NEWS and the now
        // enabled RSS, though neither changed.
        manager.beginEdit(FeatureSelection.INITIALIZED_FEATURES);
        manager.commitEdit();
        assertEquals(2, selected.size());

        selected.clear();
        // A commit with no edit open reports nothing and leaves the manager not editing.
        manager.commitEdit();
        assertTrue(selected.isEmpty());
        assertFalse(manager.isEditing());
    }

    @Test
    public void registryListsColumnIdsByKind() {
        SelectorRegistry registry = new SelectorRegistry();
        // Ids 3 and 9 are BOND, registered in that order and also ascending, so getIds gives 9
        // second.
        registry.register(3, SelectorFeature.BOND);
        registry.register(7, SelectorFeature.DATA_SOURCE);
        registry.register(9, SelectorFeature.BOND);
        assertSame(SelectorFeature.DATA_SOURCE, registry.getKind(7));
        assertEquals(2, registry.getIds(SelectorFeature.BOND).length);
        assertEquals(9, registry.getIds(SelectorFeature.BOND)[1]);
    }
}
