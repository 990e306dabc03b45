/*
 * Passes the held value to the histogram's observers when run, so the notification can be queued
 * as a task.
 */
package jclient;

class NotifyObserversTask implements Runnable {
  final Double value;
  final PriceHistogram histogram;

  NotifyObserversTask(PriceHistogram histogram, Double d) {
    this.histogram = histogram;
    this.value = d;
  }

  public void run() {
   PriceHistogram.observersOf(this.histogram).notifyObservers(this.value);
  }
}
