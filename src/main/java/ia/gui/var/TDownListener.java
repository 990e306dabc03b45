package ia.gui.var;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JCheckBox;

/**
 * Listener of the T-down check box of a plot. The box sets the T-down setting that all plots
 * share: the T-down boxes of every plot follow it, and the plots are drawn again.
 */
class TDownListener implements ActionListener {
    final VariablePlot plot;

    TDownListener(VariablePlot plot) {
        this.plot = plot;
    }

    public void actionPerformed(ActionEvent e) {
        boolean selected = VariablePlot.getTDownBox(plot).isSelected();
        VariablePlot.getSettings(plot).setTDown(selected);
        for (Iterator i = VariablePlot.tDownBoxes.iterator(); i.hasNext();) {
            ((JCheckBox) i.next()).setSelected(selected);
        }
        plot.refreshAll();
    }
}
