/*
 * Shows and edits the account of an order row, switching between two editors. When the context
 * allows account editing in multi-account or clearing mode, getCellEditor returns an allocation
 * combo wrapped in a cell editor whose adapter is bound to the row. Otherwise it uses the
 * inherited editor lookup, and initialize stores the clearing combo wrapper in m_editor.
 * renderCell records the last rendered table and row, which allocate, getRow and getTable read
 * later, and fills whichever combo is in use. commitValue writes the chosen value back to the
 * order as an allocation or as a clearing account, and initialize must run before any rendering or
 * editing because it creates the editors.
 */
package jcolumn;

import feature.clearing.ClearingContext;
import feature.clearing.ClearingEditor;
import feature.clearing.ClearingRules;
import feature.oats.dialog.AllocationCombo;

import norrivio.attribs.ClearingAttrib;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.Order;
import jclient.RowType;

import jfa.FAController;

import jfix.AccountList;
import jfix.FixOrderState;

import ji18n.Language;

import belvalio.RoutingStrategy;

import jtable.basic.BasicTable;
import jtable.basic.EditorAdapter;
import jtable.basic.MiscCellEditor;

import jutils.AdjustmentSettings;

import mivalia.DontObfuscate;

import trader.common.document.TextDocument;

public class AccountColumn
  extends OrderColumn
  implements DontObfuscate, Allocatable
{
  private static final long serialVersionUID = 1L;
  
  /**
   * Static, so it is shared by every instance. Once any initialize sees an account-required or
   * multi-account context it becomes true, and nothing shown sets it back to false.
   */
  private static boolean required = false;
  
  /**
   * Editor and rendering state are transient, so after deserialization they are null until
   * initialize and renderCell run again.
   */
  private transient JComboBox clearingEditor;
  private transient BasicTable table;
  private transient RowType row;
  private transient AllocationCombo dialogEditor;
  private transient TableCellEditor dialogCellEditor;
  private transient EditorAdapter editorAdapter;
  
  public BasicTable getTable()
  {
    return this.table;
  }
  
  public RowType getRow()
  {
    return this.row;
  }
  
  @Override
  public boolean isRequired()
  {
    return required;
  }
  
  AccountColumn()
  {
    super(3055, CandlestickRenderer.ACCOUNT);
    this.m_width = 24;
    this.m_tooltip = Language.get("Column_Tip_20");
  }
  
  // The allocation dialog replaces the clearing combo when the account may be edited
  private boolean isEditable(AppContext context)
  {
    // Example: multi-account true but canEditAccount false gives false, so the clearing combo
    // stays in use.
    return ((context.isMultiAccount()) || (context.isClearingMode())) && (context.canEditAccount());
  }
  
  @Override
  public void initialize(AppContext context, Layout layout, int index)
  {
    super.initialize(context, layout, 3055);
    
    this.clearingEditor = new ClearingEditor(this, true);
    this.m_editor = new MiscCellEditor(this.clearingEditor, true);
    // The adapter is created in every case, but getCellEditor uses it only together with
    // dialogCellEditor.
    this.editorAdapter = new AccountCellEditor(this, null);
    
    this.m_header = (context.isAllocationMode() ? Language.get("Allocation") : Language.get("Account"));
    boolean editable = isEditable(context);
    if (editable)
    {
      // The dialog combo lists the account names from the settings, and its text field gets a
      // fresh TextDocument. It is built only when isEditable holds at initialize time; otherwise
      // dialogCellEditor stays null.
      this.dialogEditor = new AllocationCombo(context.getSettings().getAccountSettings().getAccountNames());
      
      ((JTextField)this.dialogEditor.getEditor().getEditorComponent()).setDocument(new TextDocument());
      this.dialogCellEditor = new MiscCellEditor(this.dialogEditor, true, this.editorAdapter);
    }
    if ((context.isAccountRequired()) || (context.isMultiAccount())) {
      required = true;
    }
  }
  
  @Override
  public boolean isApplicable(BasicTable table, Object row)
  {
    Order order = ((RowType)row).getSecurity();
    // Editing is offered only when the context allows order changes and the row has an order in
    // state FixOrderState.A that is not locked; a null order gives false.
    return (getContext().canModifyOrders()) && (order != null) && (order.getState() == FixOrderState.A) && (!order.isLocked());
  }
  
  @Override
  public TableCellEditor getCellEditor(BasicTable table, Object row)
  {
    // The null check covers contexts where editing was impossible at initialize. The context is
    // asked again because its flags are read live here. The adapter gets the row before the editor
    // is returned, so it is bound to the row being edited.
    if (this.dialogCellEditor != null) {
      if (isEditable(AppContext.getInstance()))
      {
        this.editorAdapter.setRow(row);
        return this.dialogCellEditor;
      }
    }
    return super.getCellEditor(table, row);
  }
  
  @Override
  public void renderCell(BasicTable table, Object nextValue, Component component, boolean isSelected)
  {
    RowType rt = (RowType)nextValue;
    
    // These hold the last rendered row and table, which need not be the row being edited.
    this.row = rt;
    this.table = table;
    
    boolean editable = isEditable(AppContext.getInstance());
    if (editable)
    {
      this.dialogEditor.setSelectedItem(getValue(rt));return;
    }
    // In multi-account or clearing mode without edit rights, the clearing combo is reset and
    // refilled with the order's current account. In any other mode it is only bound to this
    // column.
    if ((AppContext.getInstance().isMultiAccount()) || (AppContext.getInstance().isClearingMode()))
    {
      ((ClearingEditor)this.clearingEditor).reset();
      nextValue = getValue(rt);
    }
    else
    {
      ((ClearingEditor)this.clearingEditor).bind(this);
      return;
    }
    Instrument2 instrument = rt.getOrder();
    if (instrument == null) {
      return;
    }
    boolean editableSenderSubID = instrument.getExchangeInfo().isSenderSubIdEditable();
    getContext().getAllocationManager().fillAccounts(this.clearingEditor, nextValue, editableSenderSubID);
    ClearingRules rules = rt.getOrder().getClearingRules();
    if (rules == null) {
      return;
    }
    // Clearing rules, when present, prune items from the freshly filled combo, so this must follow
    // fillAccounts.
    rules.removeStaleItems(this.clearingEditor);
  }
  
  @Override
  public final Object getValue(RowType row)
  {
    // Any exception while reading the account, such as a row without an order, yields null.
    try
    {
      return row.getSecurity().getAccount();
    }
    catch (Exception ex) {}
    return null;
  }
  
  public void commitValue(BasicTable table, Object row, Object value)
  {
    RowType rt = (RowType)row;
    Order order = rt.getSecurity();
    // A change made through the clearing combo outside dialog mode is not stored from value.
    // Instead, the routing strategy is applied and the quantity is synced to any allocation, and
    // the method returns without resetting the dialog.
    if ((((ClearingEditor)this.clearingEditor).isModified()) && (!isEditable(AppContext.getInstance())))
    {
      RoutingStrategy.apply(order);
      if (FAController.hasAllocation(order)) {
        order.setQuantity(FAController.getAllocationQuantity(order));
      }
      return;
    }
    if (isChanged(value, rt))
    {
      String account = toEditText(value);
      // In multi-account mode a blank account is refused with a message, and the order is left
      // unchanged.
      if ((getContext().isMultiAccount()) && (AdjustmentSettings.isBlank(account)))
      {
        showSimpleMessage(rt, Language.get("Page_Inf_17"));
        return;
      }
      // In allocation mode the text sets the allocation, adds the clearing attribute and updates
      // the clearing context before the quantity sync. Otherwise the account is mapped to its
      // clearing account when an account list exists, and stored as typed when there is none.
      if (getContext().isAllocationMode())
      {
        getContext().getFAController().setAllocation(account, order);
        order.getAttributes().add(ClearingAttrib.INSTANCE);
        ClearingContext.update(order, false);
        if (FAController.hasAllocation(order)) {
          order.setQuantity(FAController.getAllocationQuantity(order));
        }
      }
      else
      {
        AccountList accountList = getContext().getAccountList();
        String clearingAccountName = accountList == null ? 
          account : 
          accountList.getClearingAccount(account);
        order.setAccount(clearingAccountName);
      }
    }
    // Reached on every commit that is not an early return, whether or not the value changed.
    if (this.dialogEditor != null) {
      this.dialogEditor.reset();
    }
  }
  
  public void stopEditing()
  {
    this.m_editor.stopCellEditing();
  }
  
  @Override
  public String getToolTip(BasicTable table, Object row, MouseEvent evt)
  {
    Order order = ((RowType)row).getSecurity();
    return order == null ? null : order.getAccountToolTip();
  }
  
  /**
   * Allocates the order of the last rendered row to its account.
   */
  public void allocate()
  {
    // Does nothing if no row has been rendered yet or the row has no order.
    Order order = this.row == null ? null : this.row.getSecurity();
    if (order != null) {
      getContext().getFAController().setAllocation(order.getAccount(), order);
    }
  }
  
  static AllocationCombo getDialog(AccountColumn column)
  {
    // Null when editing was not possible at initialize.
    return column.dialogEditor;
  }
}
