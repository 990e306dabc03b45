package jclient;

import java.io.StringReader;

import javax.swing.SwingUtilities;

import org.xml.sax.InputSource;

/**
 * Receives the company details (an XML reply) for an EarningsEstimatesDialog and takes the
 * company's name (longName) from them. A name sets the details state to 2 (received), a reply
 * without one to -1 (missing); the dialog then checks on the event thread whether both answers
 * are in.
 */
class OrderStatusCondition implements ClientEventListener {
    final EarningsEstimatesDialog dialog;

    OrderStatusCondition(EarningsEstimatesDialog dialog) {
        this.dialog = dialog;
    }

    public void handle(String details, AppContext client) {
        String companyName = null;
        try {
            companyName = mivalia.Util.getElementText(mivalia.Util.parseDocument(new InputSource(new StringReader(details))),
                    EarningsEstimatesDialog.LONG_NAME_KEY);
        } catch (Exception e) {
            jutils.AdjustmentSettings.logWarning("company details not read: " + e);
        }
        boolean received = companyName != null && companyName.trim().length() > 0;
        EarningsEstimatesDialog.setCompanyName(dialog, received ? companyName.trim() : null);
        EarningsEstimatesDialog.setEstimateState(dialog, received ? 2 : -1);
        SwingUtilities.invokeLater(new RefreshTask(this));
    }
}
