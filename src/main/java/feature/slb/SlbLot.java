package feature.slb;

/**
 * One lot of a securities lending position: the lot name, its quantity and price, and the flags
 * the server sends with it (6645).
 */
public class SlbLot {
  /** Flag bit set by the server on a lot that may not be traded. */
  public static final int RESTRICTED = 1;

  private final int m_conid;
  private final String m_name;
  private double m_quantity;
  private double m_price;
  private int m_flag;

  public SlbLot(int conid, String name) {
    m_conid = conid;
    m_name = name;
  }

  /**
   * True when there is no lot, or the lot carries the RESTRICTED flag: only a lot without the
   * flag can be acted on (SelectionItem.isPending, isOpenable).
   */
  public static boolean isRestricted(SlbLot lot) {
    return lot == null || (lot.m_flag & RESTRICTED) != 0;
  }

  public int getConid() {
    return m_conid;
  }

  /**
   * The id of the position the lot belongs to; lots are created with it.
   */
  public int getPositionId() {
    return m_conid;
  }

  public String getName() {
    return m_name;
  }

  /**
   * The lot is identified by its name within its position.
   */
  public String getId() {
    return m_name;
  }

  /**
   * The lot is described by its name.
   */
  public String getDescription() {
    return m_name == null ? "" : m_name;
  }

  public double getQuantity() {
    return m_quantity;
  }

  public void setQuantity(double quantity) {
    m_quantity = quantity;
  }

  /**
   * The lot size as the server sends it (6629).
   */
  public void setSize(int size) {
    m_quantity = size;
  }

  public double getPosition() {
    return m_quantity;
  }

  public double getPrice() {
    return m_price;
  }

  public void setPrice(double price) {
    m_price = price;
  }

  /**
   * A lot holds one price, which is its cost.
   */
  public double getAverageCost() {
    return m_price;
  }

  public int getFlag() {
    return m_flag;
  }

  public void setFlag(int flag) {
    m_flag = flag;
  }

  @Override
  public String toString() {
    return m_name + " " + m_quantity + "@" + m_price;
  }
}
