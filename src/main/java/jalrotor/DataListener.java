/*
 * Receives the outcome of a value request made for an AmountDialog, carrying the row, column,
 * amount and text it was created with. Both outcomes are moved onto the Swing event thread, as
 * ShowValueTask or ErrorMessageTask, which read these fields from the listener.
 */
package jalrotor;

import javax.swing.SwingUtilities;

import jclient.ValueCallback;

class DataListener implements ValueCallback {

    public void onValue(double value) {
        SwingUtilities.invokeLater(new ShowValueTask(this, value));
    }

    public void onFailure() {
        SwingUtilities.invokeLater(new ErrorMessageTask(this));
    }

    final int row;
    final int column;
    final double amount;
    final String text;
    final AmountDialog owner;

    DataListener(AmountDialog dialog, int i, int j, double d, String s) {
        owner = dialog;
        row = i;
        column = j;
        amount = d;
        text = s;
    }
}
