package feature.spread.strategy.options;

import feature.spread.options.FilterSet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JPanel;

/**
 * The filter items of an options filters panel and which of them are chosen. Listeners added are
 * told when the choice is changed as a whole (clear, or the applied set chosen again).
 */
class FilterSelectionModel
{
    private final List items = new ArrayList();
    private final List listeners = new ArrayList();

    /**
     * @param initial the items to start with, as FilterItem objects; null for none
     */
    FilterSelectionModel(Collection initial)
    {
        if(initial != null)
            items.addAll(initial);
    }

    void add(FilterItem item)
    {
        items.add(item);
    }

    /**
     * Puts the check boxes of the items into the panel, in order.
     */
    void add(JPanel panel)
    {
        for(int i = 0; i < items.size(); i++)
            panel.add(((FilterItem) items.get(i)).getComponent());
    }

    void add(ActionListener listener)
    {
        if(!listeners.contains(listener))
            listeners.add(listener);
    }

    /**
     * Chooses the items whose filters are in the set, and only those.
     */
    void add(FilterSet set)
    {
        for(int i = 0; i < items.size(); i++)
        {
            FilterItem item = (FilterItem) items.get(i);
            item.setSelected(set.contains(item.getFilter()));
        }
        fireChanged();
    }

    void clear()
    {
        for(int i = 0; i < items.size(); i++)
            ((FilterItem) items.get(i)).setSelected(false);
        fireChanged();
    }

    boolean hasSelection()
    {
        for(int i = 0; i < items.size(); i++)
        {
            if(((FilterItem) items.get(i)).isSelected())
                return true;
        }
        return false;
    }

    private void fireChanged()
    {
        ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "selection");
        for(int i = 0; i < listeners.size(); i++)
            ((ActionListener) listeners.get(i)).actionPerformed(event);
    }
}
