package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BlotterActionListener implements ActionListener {

    BlotterActionListener(final ExecReportPanel caller) {
        this.owner = caller;
    }

    /**
     * The event is ignored: the order of the panel's selected execution is opened (as OpenOrderListener
     * does).
     */
    public void actionPerformed(ActionEvent e) {
        ExecReportPanel.openSelected(owner);
    }

    final ExecReportPanel owner;

}
