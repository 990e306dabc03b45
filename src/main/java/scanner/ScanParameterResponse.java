/*
 * Bundles the lists of a scan-parameter answer: instruments, the location tree, scan types,
 * settings, filters and instrument groups. Instruments, locations and scan types are the core
 * lists. `isIncomplete` and `hasContent` test only these three, and `clone` copies them without
 * null checks. Settings, filters and instrument groups are optional and are cloned only when
 * present. `getFilterListFor` links the lists together: it asks an instrument for its location
 * keys against this location tree and uses them to narrow the filter list.
 */
package scanner;

import jutils.ArString;
import jutils.AdjustmentSettings;

import scanner.filter.FilterList;

/**
 * Verpackungsklasse für die Antwort mit den Scan-Parametern.
 */
public class ScanParameterResponse implements Cloneable, mivalia.DontObfuscate {

    private InstrumentList m_instrumentList;
    private LocationTree m_locationTree;
    private ScanTypeList m_scanTypeList;
    private SettingList m_settingList;
    private FilterList m_filterList;
    private InstrumentGroupList m_instrumentGroupList;

    public InstrumentList getInstrumentList() {
        return m_instrumentList;
    }

    public LocationTree getLocationTree() {
        return m_locationTree;
    }

    public ScanTypeList getScanTypeList() {
        return m_scanTypeList;
    }

    public SettingList getSettingList() {
        return m_settingList;
    }

    public InstrumentGroupList getInstrumentGroupList() {
        return m_instrumentGroupList;
    }
    
    @Override
    public Object clone() {
        try {
        	// `super.clone` copies only the references. Each list is then replaced by the result
        	// of its own `clone()`, so the copy does not share the list objects. Because the first
        	// three clones have no null check, those lists must be set or a NullPointerException
        	// follows.
        	ScanParameterResponse theClone = (ScanParameterResponse)super.clone();
            // nicht-primitive Attribute clonen:
            theClone.m_instrumentList = (InstrumentList)m_instrumentList.clone();
            theClone.m_locationTree = (LocationTree)m_locationTree.clone();
            theClone.m_scanTypeList = (ScanTypeList)m_scanTypeList.clone();
            if (m_settingList != null) {
                theClone.m_settingList = (SettingList)m_settingList.clone();
            }
            if (m_filterList != null) {
                theClone.m_filterList = (FilterList)m_filterList.clone();
            }
            if (m_instrumentGroupList != null) {
                theClone.m_instrumentGroupList = (InstrumentGroupList)m_instrumentGroupList.clone();
            }
            return theClone;
        } catch (CloneNotSupportedException e) {
            // The exception is logged and the caller gets null instead of a copy.
            AdjustmentSettings.logException(e);
            return null;
        }
    }

    /**
     * true, wenn eine der Listen für Instrumente, Positionen oder Scantypen fehlt.
     */
    public boolean isIncomplete() {
        if (m_instrumentList == null) {
            return true;
        }
        if (m_locationTree == null) {
            return true;
        }
        if (m_scanTypeList == null) {
            return true;
        }
        return false;
    }

    /**
     * true, wenn alle Listen mit Nutzdaten da sind, d.h. wenigstens ein Instrument, eine Position, ein Scantyp.
     */
    public boolean hasContent() {
        // `isIncomplete` runs first, so the `isEmpty` calls below never meet a null list.
        // Settings, filters and instrument groups play no part.
        boolean hasContent = isIncomplete();
        if (hasContent) {
            return false;
        }
        hasContent = m_instrumentList.isEmpty();
        if (hasContent) {
            return false;
        }
        hasContent = m_locationTree.isEmpty();
        if (hasContent) {
            return false;
        }
        hasContent = m_scanTypeList.isEmpty();
        if (hasContent) {
            return false;
        }
        return true;
    }

    /**
     * Liste aller Filter für das mitgegebene Instrument liefern.
     */
    public FilterList getFilterListFor(final Instrument instrument) {
        // The keys depend on this response's location tree. Without a filter list the result is a
        // new FilterList rather than null.
        final ArString locationKeys = ArString.of(instrument.getLocationKeys(m_locationTree));
        FilterList filterList = m_filterList;
        if (filterList != null) {
            filterList = filterList.selectFilters(locationKeys);
        } else {
            filterList = new FilterList();
        }
        return filterList;
    }

}
