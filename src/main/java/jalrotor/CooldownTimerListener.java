package jalrotor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Ticks once a second while the portfolio manager action cools down, so the action updates its
 * countdown and enables itself again when the time is up.
 */
class CooldownTimerListener implements ActionListener {
    final PortfolioManagerAction action;

    CooldownTimerListener(PortfolioManagerAction action) {
        this.action = action;
    }

    public void actionPerformed(ActionEvent e) {
        PortfolioManagerAction.invokeRefreshState(action);
    }
}
