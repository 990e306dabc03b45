/*
 * Swing panel listing completed-event types as check boxes under a heading, and keeping a set of
 * the currently checked types. setSelectedTypes pushes a set into the check boxes, syncSelection
 * pulls the checks back into the set, and the static helpers build a FilterPanel around the panel
 * and copy its set into an EnumFilter.
 */
package jclient.page;

import norrivio.attribs.history.CompletedEventType;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import veldaren.CheckBoxList;
import veldaren.enumfilter.EnumFilter;

import trader.common.BorderFactory2;
import trader.common.tag.LabelTag;
import trader.common.tag.Tags;

public class EventTypeFilterPanel extends JPanel
{
    /**
     * Live set returned by getSelectedTypes without copying; it is only up to date after
     * syncSelection has run.
     */
    private final Set selectedTypes = new HashSet();
    private CheckBoxList filterList;
    private JPanel headerPanel;

    public Set getSelectedTypes()
    {
        return selectedTypes;
    }

    public JPanel getHeaderPanel()
    {
        return headerPanel;
    }

    public EventTypeFilterPanel()
    {
        buildLayout();
        BorderFactory2.configure(this, false);
    }

    private void buildLayout()
    {
        setLayout(new FlowLayout());
        filterList = new CheckBoxList(CompletedEventType.FILTER, true);
        filterList.setCheckMode(true);
        JPanel wrapper = new JPanel(new BorderLayout());
        JLabel label = new LabelTag(Tags.EVENT_TYPES.getLabel());
        label.setFont(BorderFactory2.deriveFont(label.getFont()));
        // The header panel is kept in a field so callers can add controls beside the label through
        // getHeaderPanel.
        headerPanel = BorderFactory2.createPanel(2);
        headerPanel.add(label);
        headerPanel.add(BorderFactory2.createSpacer());
        wrapper.add(headerPanel, BorderLayout.NORTH);
        wrapper.add(new JScrollPane(filterList), BorderLayout.CENTER);
        // One more visible row than there are event types, leaving room for the extra "ALL" entry;
        // with 5 types the list shows 6 rows.
        filterList.setVisibleRowCount(CompletedEventType.FILTER.length + 1);
        filterList.setBorder(null);
        add(wrapper);
    }

    public void setSelectedTypes(Set eventTypes)
    {
        // Old checks are cleared first, so types missing from the new set end up unchecked.
        filterList.clearChecks();
        for (Iterator enumeration = eventTypes.iterator(); enumeration.hasNext(); )
        {
            // Every element must be a CompletedEventType; any other object makes this cast throw
            // ClassCastException.
            filterList.setSelectedValue((CompletedEventType) enumeration.next(), true);
        }

        // "ALL" is checked only when the set holds as many types as FILTER, e.g. 5 of 5; a Set
        // cannot hold duplicates, so the count cannot be inflated that way.
        if (eventTypes.size() == CompletedEventType.FILTER.length)
        {
            filterList.setSelectedValue("ALL", true);
        }
    }

    public void syncSelection()
    {
        // Clearing first makes the set mirror exactly the current checks instead of accumulating
        // old ones.
        selectedTypes.clear();
        Object objects[] = filterList.getCheckedValues();
        for (int i = 0; i < objects.length; i++)
        {
            Object obj = objects[i];
            // Checked values that are not event types, such as the "ALL" string, are left out of
            // the set.
            if (obj instanceof CompletedEventType)
            {
                selectedTypes.add((CompletedEventType) obj);
            }
        }
    }

    /**
     * Does nothing; FilterPanel.dispose still calls it.
     */
    public void reset()
    {
    }

    // Factory
    public static FilterPanel createFilterPanel(JComponent filterTab, boolean showCalendar, EnumFilter filter)
    {
        // The selector is set right after construction, so the panel's filter action has a
        // callback from the start.
        FilterPanel panel = new FilterPanel(filterTab, showCalendar, filter);
        panel.setSelector(new EnumFilterDialogCallback(panel, filter));
        return panel;
    }

    private static void applyFilterTo(EventTypeFilterPanel panel, EnumFilter filter)
    {
        // Hands the filter the live set itself, so later syncSelection calls change what the
        // filter holds unless the filter copies it.
        filter.setSelection(panel.getSelectedTypes());
    }

    static void applyFilterExternal(EventTypeFilterPanel panel, EnumFilter filter)
    {
        applyFilterTo(panel, filter);
    }
}
