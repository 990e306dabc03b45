/*
 * Fires the target's trigger once for each pending request. The flag is cleared before firing, so
 * a request made while fireTrigger runs stays pending for a later run.
 */
package jclient;

class AlertFrameTriggerTask implements Runnable {
   final AlertFrameTriggerable target;

   AlertFrameTriggerTask(AlertFrameTriggerable alertFrameTriggerable) {
     this.target = alertFrameTriggerable;
   }

   public void run() {
     if (!target.isTriggerPending()) {
       return;
     }

     target.clearTriggerPending();
     target.fireTrigger();
   }
}
