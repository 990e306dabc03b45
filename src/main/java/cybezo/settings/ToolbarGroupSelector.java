package cybezo.settings;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.Map;

import jtoolbar.ToolbarButton;

/**
 * Keeps at most one button of a toolbar group selected: when a group's button is selected, the
 * button selected before it in that group is deselected.
 */
class ToolbarGroupSelector implements ItemListener {
    /**
     * The selected button of each group, by group name.
     */
    private static final Map selectedByGroup = new HashMap();

    final GroupableChartAction owner;
    final ToolbarButton button;

    ToolbarGroupSelector(GroupableChartAction owner, ToolbarButton button) {
        this.owner = owner;
        this.button = button;
    }

    public void itemStateChanged(ItemEvent e) {
        String group = owner.getName();
        ToolbarButton previous = null;
        synchronized (selectedByGroup) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                previous = (ToolbarButton) selectedByGroup.put(group, button);
            } else if (selectedByGroup.get(group) == button) {
                selectedByGroup.remove(group);
            }
        }
        if (previous != null && previous != button) {
            previous.setSelected(false);
        }
    }
}
