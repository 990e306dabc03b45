/*
 * Runs the alarm manager's toggle step about once a second on a named background thread until the
 * thread is interrupted.
 */
package jclient;

import jutils.NamedThread;

class AlarmThread extends NamedThread {
    final AlarmManager am;

    public AlarmThread(AlarmManager am) {
        super("JTS-Alarm");
        this.am = am;
    }

    @Override
    public void run() {
        boolean b = AppContext.debug;
        while (b || !isInterrupted()) {
            // The pause comes before each toggle, so the first toggle happens one second after
            // start. A false result from pause ends run.
            if (!b && !pause(1000L)) {
                return;
            }
            AlarmManager.runToggleState(am);
            if (b)
                return;
        }
    }

    /** Sleeps for the time given; false when the thread was interrupted meanwhile. */
    boolean pause(long millis) {
        try {
            sleep(millis);
            return true;
        } catch (InterruptedException e) {
            // sleep clears the interrupt flag when it throws, so the flag is set again here for
            // the loop's isInterrupted check.
            interrupt();
            return false;
        }
    }
}
