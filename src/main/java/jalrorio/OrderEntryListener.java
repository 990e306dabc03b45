package jalrorio;

/**
 * Entry listener that also accepts new trade orders and status text.
 */
public interface OrderEntryListener extends EntryListener {
  void addOrder(TradeOrder tOrder);
  void setStatus(String statusLabel);
}
