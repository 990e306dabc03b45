package jalrorio;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.ListSelectionModel;

import jfix.InstrumentType;

/**
 * The spreads of a spread panel as a single-selection list; the panel hears of each change of
 * the selection.
 */
@SuppressWarnings("serial")
class SpreadTableView extends SpreadTable {
    private final DefaultListModel model = new DefaultListModel();
    private final JList list = new JList(model);

    SpreadTableView(SpreadPanel panel, List spreads) {
        setLayout(new BorderLayout());
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.addListSelectionListener(panel);
        add(list, BorderLayout.CENTER);
        setSpreads(spreads, false);
    }

    public InstrumentType getSelectedInstrument() {
        return (InstrumentType) list.getSelectedValue();
    }

    public String getSelectedLabel() {
        Object value = list.getSelectedValue();
        return value == null ? null : value.toString();
    }

    /** Shows the spreads; with keepSelection the spread chosen before stays chosen if listed. */
    public void setSpreads(List spreads, boolean keepSelection) {
        Object selected = keepSelection ? list.getSelectedValue() : null;
        model.clear();
        for (int i = 0; i < spreads.size(); i++) {
            model.addElement(spreads.get(i));
        }
        if (selected != null && model.contains(selected)) {
            list.setSelectedValue(selected, true);
        } else if (!model.isEmpty()) {
            list.setSelectedIndex(0);
        }
    }
}
