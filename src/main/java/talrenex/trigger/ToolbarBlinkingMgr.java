/*
 * Drives the blinking of the trades, sidebar and alerts toolbar buttons. Execution record changes
 * reach updateBlink, which starts the trades blink when the trade blink setting is enabled and
 * registers it with the client's alarms. The first such start also adds the shared window listener
 * to the main frame, so showing, focusing or de-iconifying the window can stop that blink. refresh
 * stops the trades blink once the setting is turned off, blinkThen runs a task four seconds after
 * the sidebar starts blinking, and setAlertBlink starts or stops the alerts blink.
 */
package talrenex.trigger;

import jclient.AppContext;

import belvalio.TradeBlinkType;

import jtoolbar.JtsToolbar;

import jutils.Colors;
import jutils.thread.TaskScheduler;

public class ToolbarBlinkingMgr {
    private final ToolbarButtonTriggerable blinkButton;
    private final AppContext client;
    /**
     * Makes sure the window listener is added to the main frame at most once, and only when a
     * trade first starts a blink.
     */
    private boolean listenerAdded = false;
    public static boolean suppressed = false;
    /**
     * Created lazily by setAlertBlink and set back to null when that blink stops, so the next
     * start builds a new instance.
     */
    private ToolbarButtonTriggerable alertBlink;
    /**
     * Created lazily by the first blinkThen call and then kept for reuse.
     */
    private ToolbarButtonTriggerable sidebarBlink;
    private final ToolbarWindowListener windowListener;

    public ToolbarBlinkingMgr(AppContext appContext) {
        this.client = appContext;
        this.blinkButton = new ToolbarButtonTriggerable(this, JtsToolbar.TRADES, Colors.BLINK);
        this.windowListener = new ToolbarWindowListener(this);
        if (appContext.getExecutions() != null) {
            appContext.getExecutions().addListener(new BlinkStateListener(this));
        }
        // the trades window, once shown or focused, stops the trades blink
        appContext.getExecutionWindowFactory().setTrigger(this.windowListener);
    }

    /**
     * A true z means no blink: the record change carried no execution, or one already known. With
     * z false, the setting enabled and the button idle, the blink starts and is registered. If the
     * button is already blinking, nothing happens, so a burst of trades neither restarts it nor
     * registers it twice.
     */
    protected void updateBlink(boolean z) {
        boolean z2 = suppressed;
        TradeBlinkType blinkType = this.client.getSettings().getTradeSettings().getBlinkType();
        if (!z2) {
            if (z || !blinkType.isEnabled()) {
                return;
            }
            if (!this.listenerAdded) {
                this.client.getMainFrame().addListener(this.windowListener);
                this.listenerAdded = true;
            }
            if (this.blinkButton.isActive()) {
                return;
            }
        } else if (z) {
            return;
        }
        this.blinkButton.start();
        this.client.getAlarms().registerTrigger(this.blinkButton);
    }

    /**
     * Stops the trades blink only when it is active and the blink type is no longer enabled. An
     * idle button is left untouched.
     */
    public void refresh() {
        boolean z = suppressed;
        TradeBlinkType blinkType = this.client.getSettings().getTradeSettings().getBlinkType();
        boolean result = this.blinkButton.isActive();
        if (!z) {
            if (!result) {
                return;
            }
            result = blinkType.isEnabled();
        }
        if (!result) {
            this.blinkButton.stop();
        }
    }

    public void blinkThen(Runnable runnable) {
        ToolbarButtonTriggerable buttonTriggerable;
        boolean z = suppressed;
        buttonTriggerable = this.sidebarBlink;
        if (!z) {
            if (buttonTriggerable == null) {
                this.sidebarBlink = new ToolbarButtonTriggerable(this, JtsToolbar.SIDEBAR, Colors.BLINK);
            }
            buttonTriggerable = this.sidebarBlink;
        }
        // Holds 1 for an already active sidebar blink and 0 otherwise. On a fresh start it is then
        // reused as the 4000 ms wait.
        int delay = buttonTriggerable.isActive() ? 1 : 0;
        if (!z) {
            // Already blinking: the runnable is not scheduled again
            if (delay != 0) {
                return;
            }
            this.sidebarBlink.start();
            this.client.getAlarms().registerTrigger(this.sidebarBlink);
            delay = 4000;
        }
        TaskScheduler.runAfter(delay, new BlinkRunnable(this, runnable));
    }

    /**
     * If alert blinking is disabled in the client, this returns at once, so even a false z leaves
     * a running alerts blink alone. When it is enabled, true starts an idle alerts blink, and
     * false stops it and drops it.
     */
    public void setAlertBlink(boolean z) {
        boolean useAlertBlink = suppressed;
        boolean enabled = this.client.isAlertBlinkEnabled();
        if (!useAlertBlink) {
            if (!enabled) {
                return;
            }
            enabled = z;
        }
        if (enabled) {
            ToolbarButtonTriggerable buttonTriggerable = this.alertBlink;
            if (!useAlertBlink) {
                if (buttonTriggerable == null) {
                    this.alertBlink = new ToolbarButtonTriggerable(this, JtsToolbar.ALERTS, Colors.BLINK);
                }
                buttonTriggerable = this.alertBlink;
                if (buttonTriggerable.isActive()) {
                    return;
                }
                buttonTriggerable = this.alertBlink;
            }
            buttonTriggerable.start();
            this.client.getAlarms().registerTrigger(this.alertBlink);
            if (!useAlertBlink) {
                return;
            }
        }
        ToolbarButtonTriggerable alertBlink = this.alertBlink;
        if (!useAlertBlink) {
            if (alertBlink == null) {
                return;
            }
            alertBlink = this.alertBlink;
        }
        alertBlink.stop();
        this.alertBlink = null;
    }

    /**
     * Static accessors let other classes in the package reach the private blink fields.
     * ToolbarWindowListener, for example, uses getBlinkButton to stop the trades blink.
     */
    static ToolbarButtonTriggerable getSidebarBlink(ToolbarBlinkingMgr manager) {
        return manager.sidebarBlink;
    }

    static ToolbarButtonTriggerable setSidebarBlink(ToolbarBlinkingMgr manager, ToolbarButtonTriggerable triggerable) {
        manager.sidebarBlink = triggerable;
        return triggerable;
    }

    static ToolbarButtonTriggerable getBlinkButton(ToolbarBlinkingMgr manager) {
        return manager.blinkButton;
    }
}
