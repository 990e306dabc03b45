package jclient;

import java.awt.FlowLayout;

import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Two number fields side by side: a primary value and a secondary value that follows it (see
 * ControlPanel).
 */
class ControlView extends JPanel {

    private final JSpinner primaryControl = new JSpinner(new SpinnerNumberModel(0.0, -1e9, 1e9, 1.0));

    private final JSpinner secondaryControl = new JSpinner(new SpinnerNumberModel(0.0, -1e9, 1e9, 1.0));

    ControlView() {
        super(new FlowLayout(FlowLayout.LEFT, 5, 0));
        add(primaryControl);
        add(secondaryControl);
    }

    static JSpinner getPrimaryControl(ControlView view) {
        return view.primaryControl;
    }

    static JSpinner getSecondaryControl(ControlView view) {
        return view.secondaryControl;
    }
}
