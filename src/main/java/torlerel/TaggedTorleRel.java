package torlerel;

import java.util.Set;

import jclient.Instrument2;
import jclient.ContractOrder;

/**
 * Generic Tick handler decorated with a tag
 */

public class TaggedTorleRel extends TorleRelHandler {
  private final String tag;

  public String getTag() {
    return tag;
  }

  public TaggedTorleRel(TorleRelManager manager,TorleRel t, String tag,
                           Set exclusions) {
    super(manager,t);
    this.tag = tag;
    // Fills the excluded set inherited from TorleRelHandler.
    this.excluded = exclusions;
  }

  /**
   * Always returns a new entry and never null. The tag is its last argument, and the type comes
   * from resolveTickType, so an active override is used; the id is the one this tick was
   * requested under.
   */
  @Override
  public ContractOrder isExcluded(Instrument2 c) {
    return new ContractOrder(this,
                               c,
                               getTickType().getSymbol(c),
                               getTickType().getSize(c),
                               getTickType().getSecurityType(c),
                               getTickType().resolveTickType(),
                               getTickType().getMarketData(c),
                               c.getPrimaryExchange(),
                               c.getCurrency(),
                               c.getAggGroup(),
                               tag);
  }
}
