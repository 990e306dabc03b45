package trader.common.buttons;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.JTable;
import javax.swing.JToggleButton;

import jtable.expandable.ExpandableTableModel;

import ji18n.Language;

/**
 * The subscription of an expandable table model to the changes of its inner model: the button
 * (create) starts the updates while it is selected, taking the rows at once, and stops them when
 * it is not; it starts in the model's own state. A table installed (install) subscribes its model
 * while it is showing and lets go of it while it is hidden.
 */
public class SubscribeButton extends JToggleButton implements ActionListener
{
    private final ExpandableTableModel model;

    private SubscribeButton(ExpandableTableModel model)
    {
        super(Language.get("Subscribe"), model.isUpdating());
        this.model = model;
        setToolTipText(Language.get("Subscribe"));
        addActionListener(this);
    }

    public static SubscribeButton create(ExpandableTableModel model)
    {
        return new SubscribeButton(model);
    }

    public void actionPerformed(ActionEvent e)
    {
        if (isSelected()) {
            model.startUpdates(true);
        } else {
            model.stopUpdates();
        }
    }

    /** The table's model must be an expandable one. */
    public static void install(final JTable table)
    {
        table.addHierarchyListener(new HierarchyListener() {
            public void hierarchyChanged(HierarchyEvent e)
            {
                if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) == 0) {
                    return;
                }
                ExpandableTableModel model = (ExpandableTableModel) table.getModel();
                if (table.isShowing()) {
                    model.startUpdates(true);
                } else {
                    model.stopUpdates();
                }
            }
        });
    }
}
