package jclient;

class AlertFrameTriggerTask implements Runnable {
   final AlertFrameTriggerable AlertFrameTriggerable;

   AlertFrameTriggerTask(AlertFrameTriggerable alertFrameTriggerable) {
     this.AlertFrameTriggerable = alertFrameTriggerable;
   }

   public void run() {
     // The pending flag is cleared before firing, so several queued tasks fire only once.
     if (!AlertFrameTriggerable.isTriggerPending()) {
       return;
     }

     AlertFrameTriggerable.clearTriggerPending();
     AlertFrameTriggerable.fireTrigger();
   }
}
