/*
 * Holds the scanner's locations as a list and answers questions about them for instruments and
 * their group ids. Most methods walk every location and test `containsGroup` against each id of a
 * set, stopping at the first match so a location is handled at most once per call. Several methods
 * change the locations in place (`assignGroups`, `setParent`, `setSelected`, `applySettings`,
 * `applySelection`, `applyList`) rather than returning copies. The string builders join entries
 * with "," inside one group and ";" between groups, and skip empty parts. `filterByInstrument`
 * returns a new tree that shares the same Location objects, and `addInstrument` relies on it.
 */
package scanner;

import java.util.List;
import java.util.Map;
import java.util.Set;

import jutils.AdjustmentSettings;

/**
 * Baseclass: ScannerList
 *
 * Die Liste der vorhandenen Locations.
 */
public class LocationTree extends ScannerList {

    private static final long serialVersionUID = 1L;

    public LocationTree() {
    }

    @Override
    public java.lang.Class getItemClass() {
        // The element type is Location, and `getLocation` and the for-each loops cast to it on
        // that basis.
        return scanner.Location.class;
    }

    @Override
    public String getItemTag() {
        return null;
    }

    /**
     * Location hinzufügen.
     */
    public void addLocation(scanner.Location location) {
        add(location);
    }

    public scanner.Location getLocation(int index) {
        return (scanner.Location) get(index);
    }

    /**
     * Ordnet die Gruppen des Instruments den passenden Positionen zu.
     */
    public void addInstrument(final Instrument instrument) {
        // An instrument whose group set is null by `AdjustmentSettings.isNull`, or empty, changes
        // nothing.
        if (AdjustmentSettings.isNull(instrument.getGroupIds())) {
            return;
        }
        if (instrument.getGroupIds().isEmpty()) {
            return;
        }

        // Positionen suchen, die zu einer Gruppe des Instruments passen
        final LocationTree locationsWithI = filterByInstrument(instrument, false);

        // genau eine passende Position: direkt zuordnen
        if (locationsWithI.size() == 1) {
            // A single match gets the groups even if it is fixed, and whether or not the
            // instrument shows the root.
            locationsWithI.getLocation(0).assignGroups(instrument.getGroupIds());
            return;
        }

        // From here on there are zero or several matches, and they are only touched for
        // instruments that show the root.
        if (!instrument.showsRoot()) {
            return;
        }

        // ist eine der Positionen fixiert, bleibt alles unverändert
        boolean anyFixed = false;
        // One fixed location among the matches blocks assignment to all of them. With zero matches
        // both loops do nothing.
        for (int i = 0; i < locationsWithI.size(); i++) {
            if (locationsWithI.getLocation(i).isFixed()) {
                anyFixed = true;
                break;
            }
        }
        if (!anyFixed) {
            for (int i = 0; i < locationsWithI.size(); i++) {
                locationsWithI.getLocation(i).assignGroups(instrument.getGroupIds());
            }
        }
    }

    /**
     * Sind alle Positionen selektiert (Default: true)
     */
    public boolean allLocationsSelected() {
        // An empty tree gives true.
        for (final Location location : (Iterable<Location>) this) {
            if (!location.isSelected()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Ist irgendeine Position teilweise selektiert (Default: false)
     */
    public boolean anyLocationPartlySelected() {
        // An empty tree gives false.
        for (final Location location : (Iterable<Location>) this) {
            if (location.isPartlySelected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every location gets the same map.
     */
    public void applyMap(final Map map) {
        for (final Location location : (Iterable<Location>) this) {
            location.applySettings(map);
        }
    }

    /**
     * Clears the selection on every location, fixed ones included, since no flag is checked.
     */
    public void resetLocations() {
        for (final Location location : (Iterable<Location>) this) {
            location.setSelected(false);
        }
    }

    /**
     * erzeugt eine Liste von Locations für das mitgegebene Instrument
     */
    public LocationTree filterByInstrument(final Instrument instrument, final boolean includeRoot) {
        // The result holds the same Location references, not copies. A root location is created
        // and put first only when the instrument shows the root and `includeRoot` is true. The
        // group set is iterated directly, so it must not be null, and its elements are cast to
        // String.
        final LocationTree ret = new LocationTree();
        if (instrument.showsRoot() && includeRoot) {
            ret.addLocation(Location.createRoot());
        }

        final Set set = instrument.getGroupIds();
        for (final Location location : (Iterable<Location>) this) {
            for (final Object object : set) {
                final String user = (String)object;
                if (location.containsGroup(user)) {
                    ret.addLocation(location);
                    // The break adds a location only once. With groups {"A","B"}, a location
                    // containing both appears once.
                    break;
                }
            }
        }
        return ret;
    }

    public void applySet(final Set newSelection) {
        for (final Location location : (Iterable<Location>) this) {
            location.applySelection(newSelection);
        }
    }

    public void setFromString(final String description) {
        // Turns the ";" group separators into "," so that all groups become one flat list. For
        // example "a,b;c" becomes "a,b,c" before `AdjustmentSettings.toList` parses it.
        // `applyList` then gives every location a null parent.
        final String placesDescription = description.replaceAll(";", ",");
        final List newList = AdjustmentSettings.toList(placesDescription);
        applyList(newList, null);
    }

    /**
     * Ordnet die Menge allen Positionen zu, die zu einem ihrer Einträge passen.
     */
    public void applySetToMatching(final Set set) {
        // Works like the matching step of `addInstrument`, but with no fixed check: every location
        // that contains any id of the set gets the whole set assigned.
        if (AdjustmentSettings.isNull(set)) {
            return;
        }
        if (set.isEmpty()) {
            return;
        }

        for (final Location location : (Iterable<Location>) this) {
            for (final Object object : set) {
                final String foreignUser = (String)object;
                if (location.containsGroup(foreignUser)) {
                    location.assignGroups(set);
                    break;
                }
            }
        }
    }

    /**
     * Only enabled locations that contain one of the ids add their `describe(set)` text. Empty
     * texts are dropped and the rest are joined with ", ", so "X", "" and "Y" give "X, Y". A
     * disabled match does not break, but later ids cannot add it either, so it never contributes.
     */
    public String describeLocations(final Set set) {
        final StringBuilder sb = new StringBuilder();
        for (final Location location : (Iterable<Location>) this) {
            for (final Object object : set) {
                final String user = (String)object;
                if (location.containsGroup(user)) {
                    if (location.isEnabled()) {
                        final String entry = location.describe(set);
                        if (AdjustmentSettings.isNotEmpty(entry)) {
                            if (sb.length() > 0) {
                                sb.append(", ");
                            }
                            sb.append(entry);
                        }
                        break;
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * kurze Liste aller Positionsnamen zurückliefern.
     */
    public String joinLocationNames() {
        // Names that `isNotEmpty` rejects are skipped, and the rest are joined with ", ". An empty
        // tree gives "".
        final StringBuilder sb = new StringBuilder();
        for (final Location location : (Iterable<Location>) this) {
            final String name = location.getName();
            if (AdjustmentSettings.isNotEmpty(name)) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(name);
            }
        }
        return sb.toString();
    }

    public String buildQueryString(final Set instrumentGroupIds, final boolean withNames) {
        final StringBuffer flat = new StringBuffer();
        // Each group yields its `buildListString` part. Non-empty parts are joined with ";" in the
        // set's iteration order, so g1 → "a,b", g2 → "" and g3 → "c" give "a,b;c". The set must
        // not be null.
        for (final Object object : instrumentGroupIds) {
            final String groupId = (String)object;
            final String encoded = buildListString(groupId, withNames);
            if (!"".equals(encoded)) {
                if (flat.length() > 0) {
                    flat.append(";");
                }
                flat.append(encoded);
            }
        }
        return flat.toString();
    }

    public String buildListString(final String userId, final boolean withNames) {
        final StringBuffer flat = new StringBuffer();
        for (final Location location : (Iterable<Location>) this) {
            if (location.containsGroup(userId)) {
                // With `withNames` true, disabled locations are included as well. Otherwise only
                // enabled ones give their query value.
                if (location.isEnabled() || withNames) {
                    if (flat.length() > 0) {
                        flat.append(",");
                    }
                    flat.append(location.getQueryValue(userId));
                }
            }
        }
        return flat.toString();
    }

    public String buildCodeString(final Set instrumentGroupIds) {
        final StringBuilder abbrSet = new StringBuilder();
        // A null set gives "" here.
        if (instrumentGroupIds == null) {
            return abbrSet.toString();
        }
        for (final Object userIdKey : instrumentGroupIds) {
            final String abbrGroup = joinAbbreviations((String)userIdKey);
            if (!"".equals(abbrGroup)) {
                if (abbrSet.length() > 0) {
                    abbrSet.append(";");
                }
                abbrSet.append(abbrGroup);
            }
        }
        return abbrSet.toString();
    }

    public String joinAbbreviations(final String userId) {
        final StringBuilder descriptionOfGroup = new StringBuilder();
        for (final Location location : (Iterable<Location>) this) {
            if (location.containsGroup(userId)) {
                // Unlike `buildListString`, there is no switch here: only enabled locations give
                // an abbreviation.
                if (location.isEnabled()) {
                    if (descriptionOfGroup.length() > 0) {
                        descriptionOfGroup.append(",");
                    }
                    descriptionOfGroup.append(location.getAbbreviation(userId));
                }
            }
        }
        return descriptionOfGroup.toString();
    }

    public javax.swing.tree.DefaultMutableTreeNode buildTreeNode(final Instrument instrument, final Set instrumentGroupIds) {
        Location rootLocation = null;
        javax.swing.tree.DefaultMutableTreeNode rootNode = null;

        // show ROOT if instruments wants it!
        if (instrument.showsRoot()) {
            // The root is a fresh Location, marked as root, and wraps the Swing root node.
            rootLocation = Location.createRoot();
            rootLocation.setRoot(true);
            rootNode = new javax.swing.tree.DefaultMutableTreeNode(rootLocation);
        }

        for (final Location location : (Iterable<Location>) this) {
            for (final Object object : instrumentGroupIds) {
                final String userId = (String)object;

                if (location.containsGroup(userId)) {
                    // Without a root, the first location that matches any group ends the method as
                    // its own node, and all later locations are ignored. If none matches, the
                    // result is null.
                    if (rootNode == null) {
                        return location.createTreeNode(userId);
                    }

                    // als Kind der ROOT-Position eintragen
                    rootLocation.getChildren().add(location);
                    // Each match is linked three ways: into the root's child list, into the Swing
                    // node by `addToTree`, and by its parent pointer. These are changes to the
                    // shared Location objects.
                    location.addToTree(rootNode, userId);
                    location.setParent(rootLocation);
                    // The break keeps a location that holds several of the groups from being added
                    // twice.
                    break;
                }
            }
        }

        return rootNode;
    }

    /**
     * true, wenn alle erlaubten Positionen selektiert sind, d.h. die Suche weltweit läuft.
     */
    public boolean allNLocations() {
        // Locations the scan type does not allow cannot be chosen, so they do not count. An empty
        // tree gives true.
        for (final Location location : (Iterable<Location>) this) {
            if (location.exists() && !location.isSelected()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Query string of the selected locations for the given groups; null takes every group of the
     * tree, in tree order. The format is that of buildQueryString.
     */
    public String joinGValues(final Set groupIds) {
        Set groups = groupIds;
        if (groups == null) {
            // A LinkedHashSet drops duplicates and keeps first-seen order. Locations with groups
            // [a,b] and [b,c] give a, b, c. Passing `false` leaves out disabled locations.
            groups = new java.util.LinkedHashSet();
            for (final Location location : (Iterable<Location>) this) {
                groups.addAll(location.getGroups());
            }
        }
        return buildQueryString(groups, false);
    }

    /**
     * Liefert true, wenn alle Positionen unverändert sind.
     */
    public boolean allLocationsUnchanged() {
        // An empty tree gives true.
        for (final Location location : (Iterable<Location>) this) {
            if (!location.isUnchanged()) {
                return false;
            }
        }
        return true;
    }

    /**
     * true, wenn keine Position fixiert ist
     */
    public boolean noLocationFixed() {
        // An empty tree gives true.
        for (final Location location : (Iterable<Location>) this) {
            if (location.isFixed()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Setzt für alle Positionen die Eltern-Position und übernimmt die Liste.
     */
    public void applyList(final List newList, final Location destinationLocation) {
        // Every location gets the same parent, which may be null as from `setFromString`, and the
        // same list.
        for (final Location location : (Iterable<Location>) this) {
            location.setParent(destinationLocation);
            location.applyList(newList);
        }
    }

}
