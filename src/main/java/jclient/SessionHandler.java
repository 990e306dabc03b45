/*
 * Connects the login window to the FIX connection during sign-in. connect creates one connection
 * lazily and reuses it for later logins. Through its ConnectionHost methods, startSession builds
 * the application context on first success, and sendMessage forwards connection events only once
 * that context exists. Competing sessions are handled by a small state machine in competingState,
 * with the user's choice taken from a dialog on the Swing thread. Messages, errors and updates run
 * later through small task objects.
 */
package jclient;

import java.awt.Window;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import feature.configure.language.LanguageSupport;
import feature.login.SettingsInheritance;
import jauthentication.AuthState;
import jauthentication.LockoutHandler;
import jclient.login.LoginDetails;
import jclient.login.LoginInfo;
import jclient.login.LoginMode;
import jclient.login.LoginState;
import ji18n.Language;
import jconnection.AuthHandler;
import jconnection.ConnectionEvent;
import jconnection.ConnectionHost;
import jconnection.CredentialsHandler;
import jconnection.FixConnection;
import jutils.AppUtil;
import jutils.Scheduler;
import trader.common.tag.MenuTag;
import trader.common.tag.Tags;

class SessionHandler implements ConnectionHost {
   private final LoginInfo loginInfo;
   private final LoginState loginState;
   private FixConnection connection;
   private AppContext session;
   private Window window;
   final LoginWindow frame;
   /**
    * 0 when no competing session is pending; 1 after one was detected and a disconnect scheduled;
    * 2 once the user chose to disconnect the other session and login was resent.
    */
   private int competingState;
   
   public LoginDetails getLoginInfo() {
      return loginInfo;
   }
   @Override
   public Window getWindow() {
      return window;
   }

   private LoginState getLoginState() {
      return loginState;
   }

   public SessionHandler(LoginWindow frame, LoginInfo loginInfo, LoginState loginState) {
      this.frame = frame;
      this.competingState = 0;
      this.loginInfo = loginInfo;
      this.loginState = loginState;
   }

   @Override
   public String getSessionMode() {
      // B when logging in on behalf of a delegate, W for web login, otherwise S.
      return loginInfo.getDelegate() != null ? "B" : (LoginMode.isWebLogin() ? "W" : "S");
   }

   @Override
   public void connect(LoginState _loginState) {
      FixConnection fc = this.connection;
      // Created once and kept, so later calls reuse the same connection with the login info set at
      // creation.
      if (fc == null) {
         this.connection = fc = new FixConnection(this);
         fc.setLoginInfo(loginInfo);
      }

      // update the stored login state
      loginState.update(_loginState);

      fc.login(_loginState);
   }

   @Override
   public void showMessage(String msg) {
      AppUtil.runLater(new ShowMessageTask(this, msg));
   }

   @Override
   public void onLockout() {
      LockoutHandler.handleLockout(frame);
      LoginWindow.getPasswordField(frame).setEnabled(true);
      LoginWindow.getLoginButton(frame).setEnabled(true);
      LoginWindow.callRecordFailedLogin(frame);
   }

   @Override
   public AuthHandler startSession() {
      LoginWindow.getUserNameField(frame).setEditable(false);
      LoginWindow.getBrowseButton(frame).setEnabled(false);
      // Only the first call builds the context; later calls just rerun the version check.
      if (session == null) {
         loginInfo.setServerInfo(connection.getServerInfo());

         // The language jar's availability is decided after any pending resource update has run.
         boolean ensureLanguageJar = trader.common.url.UrlResources.getInstance().needsUpdate();
         if (ensureLanguageJar) {
            trader.common.url.UrlResources.getInstance().update();
         }
         ensureLanguageJar = LanguageSupport.ensureLanguageJar(false);
         Language.setLanguageJarAvailable(ensureLanguageJar);

         //Instantiate the credential handler for this session.
         CredentialsHandler credentialsHandler = new CredentialsHandler(loginInfo, loginState); 

         // launch config auto-uploader job
         feature.configupload.ConfigUploader.getInstance().start(frame);

         boolean inheriting = false; // If we are inheriting in Global Settings.
         if (LoginWindow.getMigrateSettingsBox(frame).isSelected()) {
            // Check for Global Settings and inherit if found.
            inheriting = SettingsInheritance.inherit(frame, this, loginState);
         }

         // update title
         SwingUtilities.invokeLater(new TitleUpdateTask(this));
         this.frame.setTitle(Tags.APP_TITLE.getText());

         // The read-only flag and the inherited setting are applied before start, so the context
         // starts with them.
         this.session = new AppContext(this, connection, credentialsHandler);
         session.setReadOnly(loginState.isReadOnly());
         
         if (inheriting) {
            session.getConfig().setInherited(true);
         }

         session.start();
      } else {
         // Run the version check.
         this.frame.runVersionCheck();
      }

      // Disable the Login frame.
      this.frame.setEnabled(false);
      // The password field is cleared unless the login was automatic or the password is saved.
      if (!this.loginState.isAutoLogin()) {
         if (!LoginWindow.hasSavedPasswordFlag(this.frame)) {
            LoginWindow.getPasswordField(this.frame).setText("");
            LoginWindow.getPasswordField(this.frame).setCaretPosition(0);
         }
      }

      // clear any failed logins
      LoginWindow.callClearFailedLogins(frame);

      // Repeat calls return the context built by the first call.
      return session;
   }

   @Override
   public void sendMessage(ConnectionEvent event) {
      // Events that arrive before startSession built the context are dropped.
      if (session == null) {
         return;
      }
      session.onConnectionEvent(event);
   }

   @Override
   public void scheduleUpdate() {
      AppUtil.runLater(new UpdateTask(this));
   }

   @Override
   public void showError(String msg) {
      AppUtil.runLater(new ShowErrorTask(this, msg));
   }
   
   public void resetCompeting(AuthState authState) {
      competingState = 0;
      authState.reset();
   }
   
   public void handleCompetingSession(AuthState authState, String userId, Date conTime) {
      // After the user chose to disconnect the other session, the next report resets the state to
      // 0 and resets the auth state instead of prompting again.
      if (competingState == 2) {
         // reset the auth state
         competingState = 0;
         authState.reset();
         return;
      } else if (competingState == 1) {
         scheduleDisconnect();
         return;
      }

      // try to disconnect other session if user OK is recvd, otherwise scrap current session
      competingState = 1;
      scheduleDisconnect();

      // The dialog is shown on the Swing event thread; the disconnect above has already been
      // requested.
      SwingUtilities.invokeLater(new CompetingSessionTask(this, userId, conTime));   
   }
   
   private void showCompetingDialog(String userId, Date conTime) {
      SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss MM/dd/yyyy z");
      
      String msg = new MenuTag("Competing_session_msg").format(new String[] {userId, sdf.format(conTime)});
      int response = 0;
      
      Window owner = null;
      // The dialog sits over the main trading frame once one exists, otherwise over the login
      // window.
      if (!AppContext.hasInstance() || !AppContext.getInstance().hasMainFrame()) {
         owner = frame;
      } else {
         owner = AppContext.getInstance().getMainFrame();
      }
      
      if (owner != null) {
         owner.toFront();
      }
   
      response = JOptionPane.showOptionDialog((JFrame)owner, msg, Language.get("Another_session_detected"),
            JOptionPane.OK_CANCEL_OPTION,
            JOptionPane.QUESTION_MESSAGE,
            null,     //do not use a custom Icon
            null,     //the titles of buttons
            null);    //default button title

      // The dialog is OK/Cancel, and OK returns the same value as YES_OPTION. OK therefore sets
      // state 2 and logs in again with the stored login state.
      if (response == JOptionPane.YES_OPTION) {
         AppUtil.logInfo("Competing selection: disconnect another session");
         competingState = 2;
         connection.login(this.loginState);
         return;
      }

      // Cancel, or closing the dialog, drops the current session: the main frame closes if it owns
      // the dialog, otherwise the login window closes.
      AppUtil.logInfo("Competing selection: terminate current session");
      competingState = 0;
      boolean isMainTMF = owner instanceof TradingMenu;
      if (isMainTMF) {
         ((TradingMenu)owner).onCloseFrame();
         return;
      }
      LoginWindow.callOnWindowClosed(frame);
   }   
   
   private void scheduleDisconnect() {
      // Disconnects with code 9, then schedules a timeout task named cfd after 500.
      connection.disconnect(9);
      Scheduler.schedule("cfd", 500, new DisconnectTimeoutTask(this));
   }
   

   @Override
   public void closeFrame() {
      LoginWindow.callExitSession(frame);
   }

   /**
    * The credentials the login window shows: the stored login state.
    */
   static LoginState getCredentials(SessionHandler handler) {
      return handler.getLoginState();
   }

   /**
    * Same result as getCredentials.
    */
   static LoginState accessGetLoginState(SessionHandler handler) {
      return handler.getLoginState();
   }

   /**
    * Returns the window it stores, so a caller can assign and use it in one expression.
    */
   static Window accessSetWindow(SessionHandler handler, Window window) {
      handler.window = window;
      return window;
   }

   static Window accessGetWindow(SessionHandler handler) {
      return handler.window;
   }

   static void accessShowCompetingDialog(SessionHandler handler, String userId, Date conTime) {
      handler.showCompetingDialog(userId, conTime);
   }
}
