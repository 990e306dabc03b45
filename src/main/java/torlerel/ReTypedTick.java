/*
 * Base for ticks offered only to instruments whose type has options. Subclasses supply the tick
 * type, the label and onData.
 */
package torlerel;

import jclient.Instrument2;

abstract class ReTypedTick extends TorleRel {
  ReTypedTick(int tickType,String label) {
    super(tickType,label);
  }
  @Override
  public boolean isAvailable(Instrument2 c) {
    return c.getInstrumentType().hasOptions();
  }

  
}
