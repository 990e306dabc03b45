package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;

import javax.swing.Timer;

import belvalio.OrderSettings;

/**
 * The session's automatic logoff. Its scheduler ends the session at the next midnight while the
 * order settings ask for the logoff at midnight; OrderSettings reschedules it on every change.
 */
public class AutoLogoff {

    private final Scheduler scheduler;

    public AutoLogoff(AppContext context) {
        this.scheduler = new Scheduler(context);
    }

    public Scheduler scheduler() {
        return scheduler;
    }

    /** Holds the one pending logoff of the session. */
    public static class Scheduler implements ActionListener {

        private final AppContext context;
        private Timer timer;

        Scheduler(AppContext context) {
            this.context = context;
        }

        /** Drops the pending logoff and, while the setting is on, plans one for the next midnight. */
        public synchronized void reschedule() {
            if (timer != null) {
                timer.stop();
                timer = null;
            }
            OrderSettings settings = context.getSettings().getOrderSettings();
            if (settings == null || !settings.isUseAutoLogoffAsMidnight()) {
                return;
            }
            Calendar midnight = Calendar.getInstance();
            midnight.add(Calendar.DAY_OF_MONTH, 1);
            midnight.set(Calendar.HOUR_OF_DAY, 0);
            midnight.set(Calendar.MINUTE, 0);
            midnight.set(Calendar.SECOND, 0);
            midnight.set(Calendar.MILLISECOND, 0);
            long delay = Math.max(0L, midnight.getTimeInMillis() - System.currentTimeMillis());
            timer = new Timer((int) Math.min(delay, Integer.MAX_VALUE), this);
            timer.setRepeats(false);
            timer.start();
        }

        /** The planned midnight came: the session ends. */
        public void actionPerformed(ActionEvent e) {
            synchronized (this) {
                timer = null;
            }
            context.shutdown(true);
        }
    }
}
