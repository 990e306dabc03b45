/*
 * Runnable that, when run, creates a LoginWindow from the stored login config, credentials and
 * flag and shows it, making a new window on each run.
 */
package jclient;

import jclient.login.Credentials;
import jclient.login.LoginConfig;

class LoginTask implements Runnable {

      final LoginConfig callback;
      final Credentials user;
      final boolean flag;

      LoginTask( LoginConfig callback, Credentials user, boolean flag) {
         this.callback = callback;
         this.user = user;
         this.flag = flag;
      }

      public void run() {
         new LoginWindow( callback, user, flag).showWindow();
      }
   }
