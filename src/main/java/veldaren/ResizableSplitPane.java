package veldaren;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JSplitPane;

/**
 * A split pane that remembers where the user left its divider. The location is kept under the
 * pane's name (with the selected id, when one is set, so each selection has its own), saved by
 * the save methods and put back by the restore methods; a pane without a saved location keeps
 * the location it was created with.
 */
public class ResizableSplitPane extends JSplitPane {
    /** The name of a pane that is given none. */
    public static final String DEFAULT = "Split";

    /** Saved divider locations by key; shared by all panes for the session. */
    private static final Map savedLocations = new HashMap();

    private final Object owner;
    private final String name;
    private final int initialLocation;
    private String selectedId = null;
    private String caption = null;

    public ResizableSplitPane(final Object owner, final String name, final int orientation,
            final boolean continuousLayout, final Component first, final Component second,
            final int dividerLocation) {
        super(orientation, continuousLayout, first, second);
        this.owner = owner;
        this.name = name == null ? DEFAULT : name;
        this.initialLocation = dividerLocation;
        if (dividerLocation >= 0) {
            setDividerLocation(dividerLocation);
        }
    }

    public ResizableSplitPane(final Object owner, final int orientation, final Component first,
            final Component second) {
        this(owner, nameOf(owner), orientation, true, first, second, -1);
    }

    public ResizableSplitPane(final Object owner, final int orientation, final int dividerLocation) {
        this(owner, nameOf(owner), orientation, true, null, null, dividerLocation);
    }

    private static String nameOf(final Object owner) {
        return owner == null ? DEFAULT : owner.getClass().getName();
    }

    public Object getOwner() {
        return owner;
    }

    public String getSettingsName() {
        return name;
    }

    public void setTitle(final String title) {
        setCaption(title);
    }

    public void setCaption(final String caption) {
        this.caption = caption;
        getAccessibleContext().setAccessibleName(caption);
    }

    public String getCaption() {
        return caption;
    }

    public String getSelectedId() {
        return selectedId;
    }

    /** Keeps the current location for the old id and moves the divider to the new id's. */
    public void setSelectedId(final String id) {
        saveState();
        selectedId = id;
        restoreDivider();
    }

    /** Saves the divider location; nothing is saved before the pane has been laid out. */
    public void saveDivider() {
        final int location = getDividerLocation();
        if (location > 0 && getWidth() > 0 && getHeight() > 0) {
            synchronized (savedLocations) {
                savedLocations.put(key(), Integer.valueOf(location));
            }
        }
    }

    /** Moves the divider to the saved location, or to the initial one when none is saved. */
    public void restoreDivider() {
        final Integer saved;
        synchronized (savedLocations) {
            saved = (Integer) savedLocations.get(key());
        }
        if (saved != null) {
            setDividerLocation(saved.intValue());
        } else if (initialLocation >= 0) {
            setDividerLocation(initialLocation);
        }
    }

    public void saveState() {
        saveDivider();
    }

    public void saveLayout() {
        saveDivider();
    }

    public void restoreLayout() {
        restoreDivider();
    }

    public void saveSettings() {
        saveDivider();
    }

    public void applySettings() {
        restoreDivider();
    }

    /** Called when the pane's window is shown again. */
    public void activate() {
        restoreDivider();
    }

    /** Called when the pane's window is hidden. */
    public void deactivate() {
        saveDivider();
    }

    String key() {
        return selectedId == null ? name : name + "." + selectedId;
    }
}
