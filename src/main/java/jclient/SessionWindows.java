package jclient;

import java.util.concurrent.Executor;

import trader.alert.AlertFrameFactory;
import trader.common.WindowDispatcher;

/**
 * The windows of a session as the hotkeys and window actions reach them: the runner that the
 * deferred window tasks go through, the factory of the alert windows and the dispatcher that
 * keeps the session's chart windows. One per session (AppContext.getWindows).
 */
public class SessionWindows {

    private final Executor runner;
    private AlertFrameFactory alertFrames;
    private final WindowOpener windowOpener;
    private final FundamentalsWindow fundamentals = new FundamentalsWindow();

    /**
     * Keeps the session's chart windows; its data handler, which new chart windows take, shows the
     * page rows of the instrument that a market data packet carries again.
     */
    private final WindowDispatcher dispatcher;

    public SessionWindows(final AppContext context) {
        this.runner = new Executor() {
            public void execute(Runnable task) {
                context.execute(task);
            }
        };
        this.windowOpener = new WindowOpener(context);
        this.dispatcher = new WindowDispatcher(new trader.common.DataHandler() {
            public void handle(jutils.DataPacket packet) {
                if (packet.getData() instanceof Instrument2) {
                    context.getTickerModel().update((Instrument2) packet.getData());
                }
            }
        });
    }

    /** Opens the order entry window for the orders and contracts of the hotkeys. */
    public WindowOpener getWindowOpener() {
        return windowOpener;
    }

    /** The session's fundamentals window. */
    public FundamentalsWindow getFundamentals() {
        return fundamentals;
    }

    /** Runs the tasks of the windows on the event thread, as the session's execute(Runnable) does. */
    public Executor getRunner() {
        return runner;
    }

    /** The factory of the session's alert windows, created on first use. */
    public synchronized AlertFrameFactory getAlertFrames() {
        if (alertFrames == null) {
            alertFrames = new AlertFrameFactory();
        }
        return alertFrames;
    }

    /** The main window, whose current page the monitor hotkeys add contracts to. */
    public TableView getMainPanel() {
        return AppContext.getMainWindow();
    }

    /** The dispatcher of the session's chart windows (ChartWindow adds and removes itself). */
    public WindowDispatcher getDispatcher() {
        return dispatcher;
    }
}
