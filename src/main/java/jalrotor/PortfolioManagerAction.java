/*
 * Opens the portfolio manager through its AccountFrame, then disables itself for 60 seconds per
 * key. perform records when the current key was used, disables the action and starts a one-second
 * timer. refreshState compares the time elapsed with 60 seconds, updates a countdown label and
 * re-enables the action once that time has passed. setKey switches which key's timestamp is
 * consulted, and restricted contexts skip this.
 */
package jalrotor;

import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Timer;

import feature.messages.MessageFlags;

import jclient.AppContext;

import ji18n.Language;

import trader.action.TraderAction;
import trader.common.IconCatalog;

final class PortfolioManagerAction extends TraderAction {
    /**
     * Last-use time in milliseconds per key; perform writes it and refreshState reads it, both
     * under this object's lock.
     */
    private Map lastUsed;
    private Timer cooldownTimer;
    private String currentKey;
    final AccountFrame owner;

    private PortfolioManagerAction(AccountFrame owner) {
        super(IconCatalog.PORTFOLIO_MANAGER);
        this.owner = owner;
        if (!AccountColumn.flagged) {
            lastUsed = new HashMap<>();
            if (AppContext.getInstance().isRestricted()) return;
        }
        // Ticks every 1000 ms; with the flag off, it is not created in a restricted context, where
        // setKey and perform return early.
        cooldownTimer = new Timer(1000, new CooldownTimerListener(this));
    }

    public void setKey(String key) {
        if (AppContext.getInstance().isRestricted()) return;
        currentKey = key;
        refreshState();
    }

    @Override
    public void perform(ActionEvent e) {
        boolean condition = AppContext.getInstance().isRestricted();
        if (!AccountColumn.flagged) {
            if (condition) return;
            // With the flag off, a restricted context does nothing; otherwise the
            // PORTFOLIO_MANAGER message flag must be enabled.
            condition = MessageFlags.PORTFOLIO_MANAGER.isEnabled();
        }
        if (condition) {
            owner.onPortfolioManager();
            synchronized(this) {
                lastUsed.put(currentKey, System.currentTimeMillis());
            }
            setEnabled(false);
            cooldownTimer.start();
        }
    }

    private synchronized void refreshState() {
        boolean b = AccountColumn.flagged;
        Long lastUsed = (Long) this.lastUsed.get(currentKey);
        long now = System.currentTimeMillis();
        // A key never used counts as time 0, so the elapsed time equals the current time and the
        // action counts as available.
        long last = !b && lastUsed == null ? 0L : lastUsed;
        long elapsed = now - last;
        // Countdown in whole seconds. Example: 15500 ms elapsed gives (60000 - 15500) / 1000 = 44.
        setLabel(Language.get("Try_PM") + Language.format("Enabled_In", new String[] { "" + (60000L - elapsed) / 1000L }));
        int state = elapsed < 60000L ? -1 : elapsed == 60000L ? 0 : 1;
        if (!b) {
            // At or past 60 seconds, the timer stops, the plain label returns and enablement
            // follows the frame's portfolio-manager-disabled check.
            if (state >= 0) {
                setEnabled(!AccountFrame.isPortfolioManagerDisabled(owner));
                cooldownTimer.stop();
                setLabel(Language.get("Try_PM"));
                return;
            }
            // Still cooling down: the timer is started only if it is not already running;
            // otherwise only the label changes.
            state = cooldownTimer.isRunning() ? 1 : 0;
        }
        if (state != 0) return;
        setEnabled(false);
        cooldownTimer.start();
    }

    PortfolioManagerAction(AccountFrame owner, AccountFrameAccess access) {
        this(owner);
    }

    /**
     * Package bridge so other classes in the package can run the private refresh.
     */
    static void invokeRefreshState(PortfolioManagerAction action) {
        action.refreshState();
    }
}
