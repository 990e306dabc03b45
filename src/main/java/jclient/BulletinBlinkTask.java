package jclient;

import feature.bulletin.BulletinBlinkSourceType;

class BulletinBlinkTask implements Runnable {
   final TableView TableView;

   BulletinBlinkTask(TableView tableView) {
      this.TableView = tableView;
   }
   
   public void run() {      
      // Blinks only when blinking is enabled and the source type should blink. Otherwise any blink
      // is stopped, so each run reconciles the state.
      BulletinBlinkSourceType type =
            TableView.getController().getBulletinManager().getBlinkSourceType();
      if (TableView.getController().isBlinkEnabled() && type.shouldBlink())
           TableView.startBlink(type);
      else
         TableView.stopBlink();         
   }
}
