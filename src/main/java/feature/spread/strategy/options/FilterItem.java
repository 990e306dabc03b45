package feature.spread.strategy.options;

import feature.spread.options.FilterEntry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

import jalrorio.Listener;

/**
 * The check box of one option filter in the filters panel: ticking it chooses the filter, and the
 * panel is told. Its tooltip lists the values of the combination's filter row.
 */
class FilterItem
{
    private final Listener row;
    private final FilterEntry filter;
    private final JCheckBox box;

    FilterItem(Listener row, FilterEntry filter, final ActionListener selectionListener)
    {
        this.row = row;
        this.filter = filter;
        box = new JCheckBox(filter.toString(), filter.isSelected());
        box.setOpaque(false);
        box.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                FilterItem.this.filter.setSelected(box.isSelected());
                selectionListener.actionPerformed(e);
            }
        });
        box.setToolTipText(String.valueOf(row.getValues()));
    }

    JCheckBox getComponent()
    {
        return box;
    }

    FilterEntry getFilter()
    {
        return filter;
    }

    boolean isSelected()
    {
        return filter.isSelected();
    }

    void setSelected(boolean selected)
    {
        filter.setSelected(selected);
        box.setSelected(selected);
    }
}
