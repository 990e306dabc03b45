package ia.gui.var;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JCheckBox;

/**
 * Listener of the vol-up check box of a plot. The box sets the vol-up setting that all plots
 * share: the vol-up boxes of every plot follow it, and the plots are drawn again.
 */
class VolUpListener implements ActionListener {
    final VariablePlot plot;

    VolUpListener(VariablePlot plot) {
        this.plot = plot;
    }

    public void actionPerformed(ActionEvent e) {
        boolean selected = VariablePlot.getVolUpBox(plot).isSelected();
        VariablePlot.getSettings(plot).setVolUp(selected);
        for (Iterator i = VariablePlot.volUpBoxes.iterator(); i.hasNext();) {
            ((JCheckBox) i.next()).setSelected(selected);
        }
        plot.refreshAll();
    }
}
