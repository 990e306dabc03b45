package jclient;

import jclient.login.LoginCallback;
import jclient.login.LoginUser;

/**
 * Each run opens a new login window, passing on the callback, the user and the flag.
 */
class LoginTask implements Runnable {

      final LoginCallback callback;
      final LoginUser user;
      final boolean flag;

      LoginTask( LoginCallback callback, LoginUser user, boolean flag) {
         this.callback = callback;
         this.user = user;
         this.flag = flag;
      }

      public void run() {
         new LoginWindow( callback, user, flag).open();
      }
   }
