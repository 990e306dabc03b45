/*
 * Syncs the view's blinking with the bulletin manager. It starts a blink of the current source
 * type when blinking is enabled and that type should blink; otherwise it stops any blink.
 */
package jclient;

import feature.bulletin.BulletinBlinkSourceType;

class BulletinBlinkTask implements Runnable {
   final TableView view;

   BulletinBlinkTask(TableView tableView) {
      this.view = tableView;
   }
   
   public void run() {      
      BulletinBlinkSourceType type =
            view.getController().getBulletinManager().getBlinkSourceType();
      if (view.getController().isBlinkEnabled() && type.shouldBlink())
           view.startBlink(type);
      else
         view.stopBlink();         
   }
}
