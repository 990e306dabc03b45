/*
 * Leg table model that adds a per-leg short-sale code column, shown as a label and edited through
 * a combo while the order is pending. The constructor copies each leg's order code and a clone of
 * its short-sale slot for the clearing account, and edits change only these local arrays. Choosing
 * code 1 on an option row refreshes that slot's quantity and asks the user to confirm all
 * short-sale slots before the code is stored.
 */
package jalrorio;

import java.util.ArrayList;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

import jclient.AppContext;
import jclient.Order;
import jclient.ShortSaleSlot;

import jfix.FixOrderState;
import jfix.InstrumentType;

public class ShortSaleTableModel extends LegTableModel {

  /**
   * Short-sale code for each table row; clearing a cell stores 3.
   */
  private final int[] orderCodes;
  /**
   * Clone of each row's short-sale slot, or null when the order has none for that row.
   */
  private final ShortSaleSlot[] shortSaleSlots;
  /**
   * Supplies the clearing account, quote state and the size used for slot quantities.
   */
  private final trader.order.entry.OrderEntryContext context;

  /**
   * Created only when the order is pending at construction; otherwise both stay null and
   * getCellEditor returns null.
   */
  private JComboBox choiceCombo;
  private DefaultCellEditor cellEditor;

  /**
   * Returns the live array, so writes by callers change the table's codes.
   */
  public int[] getOrderCodes() {
    return orderCodes;
  }

  /** The order code of each leg, by table row. */
  public int[] getSlotCodes() {
    return orderCodes;
  }

  /** Whether a short sale may be chosen now; see isShortSaleAllowed. */
  public boolean isShortSaleAvailable() {
    return isShortSaleAllowed();
  }

  public ShortSaleSlot[] getSlots() {
    return shortSaleSlots;
  }

  public DefaultCellEditor getCellEditor() {
    return cellEditor;
  }

  @Override
  public boolean allowsShortSale() {
    return true;
  }

  public ShortSaleTableModel(Order q, trader.order.entry.OrderEntryContext context) {
    // Requests column set 2, where SimpleTableModel requests 0.
    super(q, LegTableModel.createColumns(q,2));

    this.context = context;
    jalrorio.order.ComboOrder order = q.getComboOrder();

    // Both arrays have one entry per order code, so table row i maps to index i.
    orderCodes = new int[order.getOrderCodes().length];
    shortSaleSlots = new ShortSaleSlot[order.getOrderCodes().length];

    for (int i = 0; i < order.getOrderCodes().length; i ++) {

      orderCodes[i] = order.getOrderCodes()[i];

      // Fetches the order's slots for the clearing account on every pass and takes entry i.
      ShortSaleSlot[] slots = order.getShortSaleSlots(context.getClearingInfo().getAccount());
      // Stores a clone, so later setQuantity calls act on the clone rather than on the order's
      // slot.
      if (slots[i] != null)
        shortSaleSlots[i] = (ShortSaleSlot)slots[i].clone();
    }

    // A non-pending order gets no combo or editor.
    if (!isPendingState()) {
      return;
    }

    choiceCombo = new JComboBox();
    cellEditor = new DefaultCellEditor(choiceCombo);
  }

  /**
   * Allowed only when a context exists and its quote exists and is neither locked, submitted nor
   * completed.
   */
  public boolean isShortSaleAllowed() {

    if (context == null)
      return false;

    if (context.getQuote() == null)
      return false;

    if (context.getQuote().isLocked())
      return false;

    if (context.getQuote().isSubmitted())
      return false;

    if (context.getQuote().isCompleted())
      return false;

    return true;
  }

  @Override
  public void onCharTyped(char fixMsgType) {
    // Ends any combo edit in progress before the base class handles the typed character, then
    // redraws every row.
    if (cellEditor != null) {
      cellEditor.stopCellEditing();
    }
    super.onCharTyped(fixMsgType);
    fireTableDataChanged();

  }

  @Override
  public Object getValueAt(int lineNo, int cln) {
    // Column 10 shows the label for the row's stored code instead of the base value.
    if (isColumn(cln,10)) {
      Leg leg =  getLeg(lineNo);

      return lookupLabel (orderCodes[lineNo],
                          leg.getProductType(),
                          leg.isOpening(getOrderSide()));
    }

    return super.getValueAt(lineNo, cln);
  }

  @Override
  public boolean isCellEditable(int lineNo, int cln) {
    // Also refills the shared combo with this row's choices, so the editor opened next lists stock
    // choices for stock legs and option choices for opening option legs; other rows use the base
    // rule.
    if (isColumn(cln,10) && isPendingState()) {

      Leg leg =  getLeg(lineNo);
      InstrumentType productType = leg.getProductType();

      if (productType.isStock()) {
        setChoices(ShortSaleChoices.STOCK_CHOICES);
        return true;
      }

      if (leg.getProductType() == InstrumentType.OPTION &&
          leg.isOpening(getOrderSide())) {
        setChoices(ShortSaleChoices.OPTION_CHOICES);
        return true;
      }

    }

    return super.isCellEditable(lineNo, cln);
  }


  @Override
  public void setValueAt(Object aValue,
                         int lineNo,
                         int cln) {
    if (isColumn(cln,10)) {


      // Converts the chosen label to its code; a null or empty value stores 3 instead.
      String sValue =
        aValue == null ? null : aValue.toString();

      int orderCode = ShortSaleChoices.codeOf(sValue);
      boolean optionTrade = getLeg(lineNo).getProductType() == InstrumentType.OPTION;

      if (aValue == null ||
          aValue.toString().length() == 0) {
        orderCodes[lineNo] = 3;
      }
      else {
        // An option row set to code 1 gets its slot quantity refreshed, and the user must confirm
        // every slot collectSlots returns; declining returns before the code is stored or the base
        // setter runs.
        if (optionTrade && orderCode==1) {
          if (shortSaleSlots[lineNo] != null)
            updateSlotQuantity(lineNo);
          if (!veldaren.OrderTicket.confirmShortSale(AppContext.getInstance().getMainFrame(),collectSlots(shortSaleSlots[lineNo])))
            return;
        }
        orderCodes[lineNo] = orderCode;
      }
      fireTableDataChanged();

    }
    super.setValueAt(aValue, lineNo, cln);
  }

  /**
   * Quantity is the leg ratio times the size source quantity; for example, ratio 2 and size 5 give
   * 10.
   */
  private void updateSlotQuantity(int lineNo) {
    shortSaleSlots[lineNo].setQuantity(getOrder().getComboContract().getLegs().getLeg(lineNo).getRatio()*context.getSizeSource().getQuantity());
  }


  /**
   * Gathers the slots of rows whose code is 1, refreshing each quantity and skipping wantedSlot,
   * then appends wantedSlot last; with rows A and B at code 1 and B wanted, the result is [A, B].
   */
  public ShortSaleSlot[] collectSlots(ShortSaleSlot wantedSlot) {

    ArrayList nonEmpty = new ArrayList();

    for (int i = 0;i < orderCodes.length; i++) {
      if (shortSaleSlots[i] != null &&
          orderCodes[i] == 1) {

        if (shortSaleSlots[i] != wantedSlot) {
          updateSlotQuantity(i);
          nonEmpty.add(shortSaleSlots[i]);
        }
      }
    }
    if (wantedSlot != null)
      nonEmpty.add(wantedSlot);

    return ((ShortSaleSlot[])nonEmpty.toArray(new ShortSaleSlot[nonEmpty.size()]));
  }

  /**
   * Called only from isCellEditable, after its pending check.
   */
  private void setChoices(String[] items) {
    choiceCombo.removeAllItems();
    for (int i = 0; i < items.length; i++) {
      choiceCombo.addItem(items[i]);
    }
  }

  /**
   * Pending means an order exists, is not read-only and has FIX state PENDING.
   */
  private boolean isPendingState() {
    if (getOrder() == null)
      return false;

    if (getOrder().isReadOnly())
      return false;

    if (getOrder().getState() == FixOrderState.PENDING)
      return true;

    return false;
  }

  private static String lookupLabel(int index,
                                    InstrumentType pType,
                                    boolean isOpening) {

    // For stock rows, NO_CHOICE maps to the first stock label and every other code indexes the
    // array directly.
    if (pType.isStock())
      return ShortSaleChoices.STOCK_CHOICES[index==ShortSaleChoices.NO_CHOICE ? 0 : index];

    if (pType == InstrumentType.OPTION &&
        isOpening) {
      return ShortSaleChoices.OPTION_CHOICES[index];
    }

    // Closing option legs and any other product type show an empty cell.
    return null;
  }

}
