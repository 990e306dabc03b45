package trader.tab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

import jclient.AppContext;

/**
 * Brings the session's main window up to date after the layout of one of its pages changed.
 */
public class MainWindowRefresher implements ActionListener {
    private final AppContext context;

    public MainWindowRefresher(AppContext context) {
        this.context = context;
    }

    public AppContext getContext() {
        return this.context;
    }

    /**
     * Refreshes the main window once the delay, in milliseconds, has passed; with no main window
     * there is nothing to do.
     */
    public void refresh(int delay) {
        if (AppContext.getMainFrame() == null) {
            return;
        }
        Timer timer = new Timer(delay, this);
        timer.setRepeats(false);
        timer.start();
    }

    public void actionPerformed(ActionEvent e) {
        TabFrame frame = AppContext.getMainFrame();
        if (frame != null) {
            new FrameRefreshTask(frame).run();
        }
    }
}
