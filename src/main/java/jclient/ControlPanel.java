package jclient;

import javax.swing.JSpinner;

/**
 * Keeps the two fields of a control view in a fixed ratio: the secondary value is the primary
 * value times the ratio. A change of either field sets the other (ChangeForwarder).
 */
class ControlPanel {

    final ControlView view = new ControlView();

    private final double ratio;

    ControlPanel(double ratio) {
        this.ratio = ratio;
        ChangeForwarder forwarder = new ChangeForwarder(this);
        ControlView.getPrimaryControl(view).addChangeListener(forwarder);
        ControlView.getSecondaryControl(view).addChangeListener(forwarder);
    }

    ControlView getView() {
        return view;
    }

    /** The primary value changed: the secondary follows. */
    static void primaryChanged(ControlPanel panel) {
        double primary = valueOf(ControlView.getPrimaryControl(panel.view));
        panel.set(ControlView.getSecondaryControl(panel.view), primary * panel.ratio);
    }

    /** The secondary value changed: the primary follows, where the ratio allows. */
    static void secondaryChanged(ControlPanel panel) {
        if (panel.ratio != 0) {
            double secondary = valueOf(ControlView.getSecondaryControl(panel.view));
            panel.set(ControlView.getPrimaryControl(panel.view), secondary / panel.ratio);
        }
    }

    /** Sets the field; one that holds the value already is left alone, so the echo ends there. */
    private void set(JSpinner control, double value) {
        if (valueOf(control) != value) {
            control.setValue(Double.valueOf(value));
        }
    }

    private static double valueOf(JSpinner control) {
        return ((Number) control.getValue()).doubleValue();
    }
}
