package ia.gui.var;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JCheckBox;

/**
 * Listener of the vol-down check box of a plot. The box sets the vol-down setting that all plots
 * share: the vol-down boxes of every plot follow it, and the plots are drawn again.
 */
class VolDownListener implements ActionListener {
    final VariablePlot plot;

    VolDownListener(VariablePlot plot) {
        this.plot = plot;
    }

    public void actionPerformed(ActionEvent e) {
        boolean selected = VariablePlot.getVolDownBox(plot).isSelected();
        VariablePlot.getSettings(plot).setVolDown(selected);
        for (Iterator i = VariablePlot.volDownBoxes.iterator(); i.hasNext();) {
            ((JCheckBox) i.next()).setSelected(selected);
        }
        plot.refreshAll();
    }
}
