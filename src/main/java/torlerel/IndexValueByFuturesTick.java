/*
 * Tick bound to one premium source. It reads two doubles, a and b, and stores them as a
 * LinearScale in the price model's future-premium map, keyed by the source's serial, so several
 * sources can coexist on one index. It is offered only to index instruments, and its subscriptions
 * go through IndexFuturesTick, which tags each request with the source's key.
 */
package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import jclient.Instrument2;
import jclient.PriceMath;

import jfix.InstrumentType;

import jutils.AdjustmentSettings;

import optionmodel.order.OrderIdentity;

/**
 * Index Value by Futures
 * Receives the linear scale of the premium source for an index.
 *
 */

public class IndexValueByFuturesTick extends TorleRel {
  /**
   * Set once in the constructor: getSerial keys the stored scales, and buildKey tags the
   * subscription entries.
   */
  private final OrderIdentity premiumSource;

  public OrderIdentity getPremiumSource() {
    return premiumSource;
  }

  public IndexValueByFuturesTick(OrderIdentity premiumSource) {
    super(INDEX_VALUE_BY_FUTURES_TYPE,"Index Value by Futures");
    this.premiumSource=premiumSource;
  }

  @Override
  public boolean supports(InstrumentType securityType) {
    return false;
  }

  @Override
  public void onData(byte[] data, PriceMath ec, int ttype) {

    try {
      DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
      double a = in.readDouble();
      double b = in.readDouble();
      AdjustmentSettings.info("Fut Prem:"+premiumSource.getUserId()+" a=" + a + " b=" + b + " params:"+premiumSource.buildKey());
      // A later payload for the same serial replaces the earlier scale.
      ec.getFuturePremiums().put(premiumSource.getSerial(), new LinearScale(a,b));
      ec.fireChanged();
    }
    catch (Exception e) {
      // Fewer than 16 bytes leaves the map unchanged and fires no change.
      AdjustmentSettings.error("market price parse error",e);
    } 
  }

  @Override
  public TorleRelHandler createSubscription(TorleRelManager manager) {
    return new IndexFuturesTick(manager,this);
  }

  @Override
  public boolean isAvailable(Instrument2 c) {
    return c.getInstrumentType() == InstrumentType.INDEX;
  }
}
