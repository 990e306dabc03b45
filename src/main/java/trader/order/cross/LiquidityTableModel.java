package trader.order.cross;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableCellEditor;

import ji18n.Language;

import jtable.basic.BasicTable;
import jtable.basic.ColumnList;
import jtable.basic.IColumn;

import trader.order.cross.xml.OrderLiquidityProvider;
import trader.order.entry.OrderEntryContext;

/**
 * The liquidity worksheet of a cross order: one row per liquidity provider, with the size the user
 * commits to it and the size it is allocated. When more is committed than the order's size, each
 * provider is allocated its share of the order's size, rounded down; otherwise it is allocated
 * what is committed to it.
 */
public class LiquidityTableModel extends BasicTable
{
  private static final long serialVersionUID = 1L;

  private final List countListeners = new ArrayList();
  private final List liquidityListeners = new ArrayList();
  private final List providers = new ArrayList();
  private final boolean editable;
  private int[] allocated = new int[0];
  private long orderId;
  private OrderEntryContext context;
  private boolean active = true;
  private int index = -1;
  private int contracts;
  private long refreshed;

//------------------------------------------------------------------------------------
  /**
   * A worksheet whose committed sizes, open/close and option accounts can be edited when
   * editable is set.
   */
  public static LiquidityTableModel create(boolean editable)
  {
    return new LiquidityTableModel(editable);
  }

  private LiquidityTableModel(boolean editable)
  {
    super(new ColumnList());
    this.editable = editable;
    getColumns().add(new NameColumn());
    getColumns().add(new CommittedColumn());
    getColumns().add(new AllocatedColumn());
    getColumns().add(new OpenCloseColumn());
    getColumns().add(new OptionAccountColumn());
  }

//------------------------------------------------------------------------------------
  /** The order the worksheet is bound to; 0 while it is bound to none. */
  public long getOrderId() { return orderId; }

  public void setOrderId(long orderId) { this.orderId = orderId; }

  /** The order entry whose size the providers are allocated from. */
  public void setContext(OrderEntryContext context) { this.context = context; }

  /** While inactive, edits and refreshes do not tell the listeners. */
  public void setActive(boolean active) { this.active = active; }

  public boolean isActive() { return active; }

  /** The time, in milliseconds, of the last refresh. */
  public long getValue() { return refreshed; }

//------------------------------------------------------------------------------------
  /** Shows the providers of the order, with what is committed to each. */
  public void setProviders(List list)
  {
    providers.clear();
    providers.addAll(list);
    removeAllRows();
    for (Iterator it = providers.iterator(); it.hasNext();)
      appendRow(it.next());
    if (index >= providers.size())
      index = -1;
    recalculate();
  }

  public void addLiquidityListener(LiquidityListener listener)
  {
    if (!liquidityListeners.contains(listener))
      liquidityListeners.add(listener);
  }

  /** Told when the committed total (getContracts) changes. */
  public void addCountChangeListener(ChangeListener listener)
  {
    countListeners.add(listener);
  }

//------------------------------------------------------------------------------------
  /**
   * Works the allocations out again for the order of the listener, when it is the order the
   * worksheet is bound to, and shows them.
   */
  public void refresh(LiquidityListener listener)
  {
    if (listener.getOrder() == null || listener.getOrder().getOrderId() != orderId)
      return;
    recalculate();
    refresh();
  }

  /** As refresh: the order's size may have changed with its price or time in force. */
  public void recalculate(LiquidityListener listener)
  {
    refresh(listener);
  }

  /** Shows the rows again. */
  public void refresh()
  {
    refreshed = System.currentTimeMillis();
    if (active)
      fireTableDataChanged();
  }

//------------------------------------------------------------------------------------
  /** The size of the order the providers are allocated from. */
  int getOrderQuantity()
  {
    return context == null ? 0 : context.getQuantity();
  }

  /**
   * Allocates the order's size to the providers: each gets what is committed to it, or its share
   * of the order's size, rounded down, when more is committed than the order's size.
   */
  private void recalculate()
  {
    int committed = getCommittedQuantity();
    int quantity = getOrderQuantity();
    allocated = new int[providers.size()];
    for (int i = 0; i < allocated.length; i++)
    {
      int size = provider(i).getCommittedSize();
      allocated[i] = committed <= quantity ? size : (int) ((long) size * quantity / committed);
    }
    if (committed != contracts)
    {
      contracts = committed;
      ChangeEvent event = new ChangeEvent(this);
      for (Iterator it = new ArrayList(countListeners).iterator(); it.hasNext();)
        ((ChangeListener) it.next()).stateChanged(event);
    }
  }

  private OrderLiquidityProvider provider(int i)
  {
    return (OrderLiquidityProvider) providers.get(i);
  }

//------------------------------------------------------------------------------------
  /** The total committed to the providers. */
  public int getContracts() { return contracts; }

  public int getCommittedQuantity()
  {
    int total = 0;
    for (int i = 0; i < providers.size(); i++)
      total += provider(i).getCommittedSize();
    return total;
  }

  /** The total allocated to the providers. */
  public int getAllocatedQuantity()
  {
    int total = 0;
    for (int i = 0; i < allocated.length; i++)
      total += allocated[i];
    return total;
  }

  public int getAllocated(OrderLiquidityProvider provider)
  {
    int i = providers.indexOf(provider);
    return i < 0 || i >= allocated.length ? 0 : allocated[i];
  }

  /** The providers that something is committed to but whose share comes out as nothing. */
  public OrderLiquidityProvider[] getZeroProratedProviders()
  {
    List zero = new ArrayList();
    for (int i = 0; i < allocated.length; i++)
    {
      if (provider(i).getCommittedSize() > 0 && allocated[i] == 0)
        zero.add(provider(i));
    }
    return (OrderLiquidityProvider[]) zero.toArray(new OrderLiquidityProvider[zero.size()]);
  }

//------------------------------------------------------------------------------------
  /** Selects the provider of the row; an index out of range selects none. */
  public void setIndex(int index)
  {
    this.index = index >= 0 && index < providers.size() ? index : -1;
  }

  /**
   * The provider the cross goes against: the selected row, else the one provider something is
   * committed to; null where neither holds.
   */
  public OrderLiquidityProvider getSelectedProvider()
  {
    if (index >= 0)
      return provider(index);
    OrderLiquidityProvider found = null;
    for (int i = 0; i < providers.size(); i++)
    {
      if (provider(i).getCommittedSize() > 0)
      {
        if (found != null)
          return null;
        found = provider(i);
      }
    }
    return found;
  }

//------------------------------------------------------------------------------------
  /**
   * Writes the worksheet into the order's providers that the manager keeps, matched by name.
   * Throws, with nothing written, when a row's provider is no longer among them.
   */
  public void commit(List targets) throws Exception
  {
    OrderLiquidityProvider[] matched = new OrderLiquidityProvider[providers.size()];
    for (int i = 0; i < matched.length; i++)
    {
      for (Iterator it = targets.iterator(); it.hasNext() && matched[i] == null;)
      {
        OrderLiquidityProvider target = (OrderLiquidityProvider) it.next();
        if (target.getName() != null && target.getName().equals(provider(i).getName()))
          matched[i] = target;
      }
      if (matched[i] == null)
        throw new Exception(Language.get("Liquidity_Provider") + " " + provider(i).getName());
    }
    for (int i = 0; i < matched.length; i++)
    {
      if (matched[i] == provider(i))
        continue;
      matched[i].setCommittedSize(provider(i).getCommittedSize());
      matched[i].setOpenClose(provider(i).isOpenClose());
      matched[i].setOptionAccount(provider(i).getOptionAccount());
      matched[i].setClearingFirm(provider(i).getClearingFirm());
      matched[i].setClearingAccount(provider(i).getClearingAccount());
    }
  }

//------------------------------------------------------------------------------------
  /** An edit of a row: the allocations are worked out again and shown. */
  void onEdit()
  {
    recalculate();
    refresh();
  }

  /** The text columns of the worksheet; the editable ones take a text field editor. */
  abstract class WorksheetColumn extends IColumn
  {
    private final String key;

    WorksheetColumn(String key)
    {
      this.key = key;
    }

    public String getHeaderText() { return Language.get(key); }

    abstract String textOf(OrderLiquidityProvider provider);

    public void renderCell(BasicTable table, Object row, Component component, boolean selected, boolean focused)
    {
      if (component instanceof JLabel)
        ((JLabel) component).setText(row instanceof OrderLiquidityProvider ? textOf((OrderLiquidityProvider) row) : "");
    }

    public TableCellEditor getCellEditor(BasicTable table, Object row)
    {
      return new DefaultCellEditor(new JTextField());
    }
  }

  class NameColumn extends WorksheetColumn
  {
    NameColumn() { super("Liquidity_Provider"); }

    String textOf(OrderLiquidityProvider provider) { return provider.getName(); }
  }

  /** The size committed to the provider; text that is no size leaves it as it was. */
  class CommittedColumn extends WorksheetColumn
  {
    CommittedColumn() { super("Committed_Size"); }

    String textOf(OrderLiquidityProvider provider) { return String.valueOf(provider.getCommittedSize()); }

    public boolean isCellEditable(BasicTable table, Object row) { return editable; }

    public void setValue(BasicTable table, Object row, Object value)
    {
      try
      {
        int size = Integer.parseInt(String.valueOf(value).trim());
        if (size >= 0)
        {
          ((OrderLiquidityProvider) row).setCommittedSize(size);
          onEdit();
        }
      }
      catch (NumberFormatException e)
      {
      }
    }
  }

  class AllocatedColumn extends WorksheetColumn
  {
    AllocatedColumn() { super("Allocated_Size"); }

    String textOf(OrderLiquidityProvider provider) { return String.valueOf(getAllocated(provider)); }
  }

  /** Open or close; any text starting with O (either case) opens. */
  class OpenCloseColumn extends WorksheetColumn
  {
    OpenCloseColumn() { super("Open_Close"); }

    String textOf(OrderLiquidityProvider provider) { return Language.get(provider.isOpenClose() ? "Open" : "Close"); }

    public boolean isCellEditable(BasicTable table, Object row) { return editable; }

    public void setValue(BasicTable table, Object row, Object value)
    {
      String text = String.valueOf(value).trim();
      ((OrderLiquidityProvider) row).setOpenClose(text.length() > 0 && Character.toUpperCase(text.charAt(0)) == 'O');
      onEdit();
    }
  }

  /** The option account code, one character; empty text clears it. */
  class OptionAccountColumn extends WorksheetColumn
  {
    OptionAccountColumn() { super("Option_Account"); }

    String textOf(OrderLiquidityProvider provider)
    {
      return provider.getOptionAccount() == '\0' ? "" : String.valueOf(provider.getOptionAccount());
    }

    public boolean isCellEditable(BasicTable table, Object row) { return editable; }

    public void setValue(BasicTable table, Object row, Object value)
    {
      String text = String.valueOf(value).trim();
      ((OrderLiquidityProvider) row).setOptionAccount(text.length() == 0 ? '\0' : text.charAt(0));
      onEdit();
    }
  }
}
