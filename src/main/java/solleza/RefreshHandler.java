package solleza;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Calls its callback every REFRESH_MILLIS on the event thread, from restart until stop.
 */
public class RefreshHandler implements ActionListener {
    public static final int REFRESH_MILLIS = 60000;

    private final RefreshCallback callback;
    private final Timer timer;

    public RefreshHandler(RefreshCallback callback) {
        this.callback = callback;
        this.timer = new Timer(REFRESH_MILLIS, this);
    }

    /**
     * Starts the period anew, whether or not it was running.
     */
    public void restart() {
        timer.restart();
    }

    public void stop() {
        timer.stop();
    }

    public boolean isRunning() {
        return timer.isRunning();
    }

    public void actionPerformed(ActionEvent e) {
        callback.onRefresh();
    }
}
