package jclient;

class NotifyObserversTask implements Runnable {
  final Double value;
  final PriceHistogram PriceHistogram;

  NotifyObserversTask(PriceHistogram PriceHistogram, Double d) {
    this.PriceHistogram = PriceHistogram;
    this.value = d;
  }

  public void run() {
   // Observers receive the value captured when the task was created.
   PriceHistogram.observersOf(this.PriceHistogram).notifyObservers(this.value);
  }
}
