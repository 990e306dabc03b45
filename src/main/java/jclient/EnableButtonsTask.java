/*
 * Runnable that enables the password field and login button again on the session handler's login
 * window.
 */
package jclient;

class EnableButtonsTask implements Runnable
{
  final SessionHandler handler;

  EnableButtonsTask(SessionHandler handler)
  {
    this.handler = handler;
  }

  public void run() {
    LoginWindow.getPasswordField(handler.frame).setEnabled(true);
    LoginWindow.getLoginButton(handler.frame).setEnabled(true);
  }
}
