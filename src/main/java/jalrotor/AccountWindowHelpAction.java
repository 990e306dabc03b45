/*
 * Toolbar action that makes the shared help viewer visible and then opens its topic for the
 * account window.
 */
package jalrotor;

import java.awt.event.ActionEvent;

class AccountWindowHelpAction extends trader.action.ToolbarAction {
   final AccountFrame frame;

   AccountWindowHelpAction(AccountFrame frame, String name) {
      super(name);
      this.frame = frame;
   }

   public void actionPerformed(ActionEvent event) {
      jhelp.HelpViewer.getInstance().setVisible(true);
      jhelp.HelpViewer.getInstance().showTopic("usersguidebook_realtimeactivitymonitoring_the_account_window_htm");
   }
}
