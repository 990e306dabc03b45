/*
 * Thread that keeps calling connect on a FixConnection until it succeeds, the pause between
 * attempts is refused, or the user cancels. In the normal mode it runs with a LoginDialog that is
 * scheduled to appear after a delay and shows the attempt number; in background mode it only logs.
 * ShowLoginDialogTask and HideLoginDialogTask share the dialogShown field with this thread, so a
 * dialog closed before its timer fires stays hidden.
 */
package jconnection;

import javax.swing.SwingUtilities;

import jutils.AdjustmentSettings;
import jutils.NamedThread;

public class LoginThread extends NamedThread {
    /**
     * Sleep time before the first attempt only; zero or less skips the sleep.
     */
    private final int retryDelay;

    private final FixConnection connection;
    /**
     * Set true by HideLoginDialogTask when the dialog was never visible, which stops
     * ShowLoginDialogTask from showing it late.
     */
    private boolean dialogShown;

    LoginThread(FixConnection connection, int retryDelay) {
        super("Login");

        this.connection = connection;
        this.retryDelay = retryDelay;
    }

    private void connectWithDialog() {
        // show a dialog in the near future if we are still waiting
        LoginDialog dialog = new LoginDialog();

        // Because of the delay, a quick connect can finish before the dialog ever appears.
        jutils.thread.Scheduler.schedule(200, new ShowLoginDialogTask(this, dialog));

        int attempt = 1;

        while (true)
        {
            try {
                if (ConnectionFlags.FLAG != 0 || attempt == 1) {
                    if (ConnectionFlags.FLAG != 0 || retryDelay > 0) {
                        sleep(retryDelay);
                    }
                }
                // From the second attempt on, the dialog text is updated with the attempt number
                // on the event thread, where Swing components are changed.
                if (ConnectionFlags.FLAG != 0 || attempt > 1) {
                    // pass the attempt number to the dialog
                    final int showDialog = attempt;

                    if (ConnectionFlags.FLAG == 0) {
                        SwingUtilities.invokeLater(new ExDividendAnnotation(this, dialog, showDialog));
                    }
                }
                connection.connect();

                break;
            }
            catch (Exception ex) {
                // The error is recorded on every failure, so the last one is kept if the loop
                // gives up.
                connection.setLastError(ex.toString());

                AdjustmentSettings.logDetail("Error: creating socket failed - " + ex);

                if (ConnectionFlags.FLAG == 0) {
                    // Cancellation is checked only after a failed attempt, both before and after
                    // the pause, so a cancel pressed during the pause ends the loop without
                    // another try. A cancel reports the exception as the failure.
                    if (dialog.isCancelled()) {
                        connection.reportFailure(ex.toString());

                        break;
                    }
                }

                // The connection is reset before pausing. If pause returns false, the loop ends
                // silently, without calling reportFailure.
                connection.resetConnection();
                boolean canRetry = AdjustmentSettings.pause(connection.getRetryInterval());
                if (ConnectionFlags.FLAG == 0) {
                    if (!canRetry) {
                        break;
                    }
                    if (dialog.isCancelled()) {
                        connection.reportFailure(ex.toString());

                        break;
                    }
                }
                attempt++;
            }
        }

        // Reached on every break out of the loop, whether after success, cancel or a refused
        // pause, so the dialog is handled each time.
        SwingUtilities.invokeLater(new HideLoginDialogTask(this, dialog));
    }

    /**
     * The same retry loop without a dialog. It records no last error and reports no failure, and
     * it ends only on success or when pause returns false.
     */
    private void connectInBackground() {
        int attempt = 1;

        while (true) {
            try {
                if (ConnectionFlags.FLAG == 0) {
                    if (attempt == 1) {
                        if (ConnectionFlags.FLAG != 0 || retryDelay > 0) {
                            sleep(retryDelay);
                        }
                    }
                }
                if (ConnectionFlags.FLAG != 0 || attempt > 1) {
                    AdjustmentSettings.logInfo("Login in progress(in background) (attempt #" + attempt + ")");
                }
                connection.connect();

                break;
            }
            catch (Exception ex) {
                AdjustmentSettings.logException("Error: creating socket failed", ex);

                connection.resetConnection();
                if (ConnectionFlags.FLAG == 0) {
                    if (!AdjustmentSettings.pause(connection.getRetryInterval())) {
                        break;
                    }
                    attempt++;
                }
            }
        }
    }

    @Override
    public void run() {
        AdjustmentSettings.logInfo("Starting");
        // ConnectMode chooses between the two loops once, at start; retries keep the same loop.
        if (ConnectionFlags.FLAG == 0) {
            if (!torviria.ConnectMode.isBackground())
                connectWithDialog();
            else
                connectInBackground();
        }
        if (ConnectionFlags.FLAG != 0) {
            connectWithDialog();
        }
        AdjustmentSettings.logInfo("Terminating");
    }

    /**
     * @param dialogShown The dialogShown to set
     */
    static boolean setDialogShown(LoginThread loginThread, boolean dialogShown) {
        loginThread.dialogShown = dialogShown;
        return dialogShown;
    }

    /**
     * @return Returns the dialogShown.
     */
    static boolean isDialogShown(LoginThread loginThread) {
        return loginThread.dialogShown;
    }
}
