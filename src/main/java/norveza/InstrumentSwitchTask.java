package norveza;

import jclient.Instrument2;

class InstrumentSwitchTask
  implements Runnable
{
  final ClickTraderFrame window;
  final Instrument2 instrument;

  InstrumentSwitchTask(ClickTraderFrame window, Instrument2 instrument)
  {
    this.window = window;
    this.instrument = instrument;
  }

  /**
   * Queued on the event thread once a requested definition arrived: the window shows its book.
   */
  public void run() {
    this.window.setInstrument(this.instrument);
  }
}
