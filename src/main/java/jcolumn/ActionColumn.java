/*
 * Shows the side of an order row as a colored cell and lets it be changed through a combo editor.
 * When side reversal is active for the order, renderCell fills the combo with reversal items;
 * otherwise it uses side labels from SideHolder. commitAction sends an edited value either to
 * applySide or to SideReversal, and always reapplies the allocation afterwards. applySide relies
 * on resolveStatus to decide whether a short sale is allowed, in which case it attaches a short
 * sale slot, or else falls back to the previous side. The column is required, not configurable and
 * accepted by no row filter, and it sorts with one shared static comparator.
 */
package jcolumn;

import feature.blotter.BlotterRow;

import norrivio.attribs.SideReversal;
import norrivio.attribs.holder.SideHolder;
import norrivio.attribs.slb.SLBOrderTypeEnum;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Comparator;

import javax.swing.JComboBox;

import jclient.AppContext;
import jclient.Order;
import jclient.RowType;
import jclient.ShortSaleSlot;

import jfa.FAController;

import jfix.FixOrderState;
import jfix.InstrumentType;
import jfix.OrderCodes;

import ji18n.Language;

import syvivio.OrderTypes;

import jtable.basic.BasicTable;
import jtable.basic.MiscCellEditor;
import jtable.jtsrow.RowFilter;

import veldaren.ActionEditor;
import veldaren.ComboEditor;
import veldaren.OrderFields;
import veldaren.OrderTicket;

import jutils.AdjustmentSettings;

import mivalia.DontObfuscate;

import trader.common.data.table.DataRow;
import trader.common.tag.Tags;

public class ActionColumn
  extends OrderColumn
  implements DontObfuscate
{
  /**
   * Created in initialize and shared by rendering and editing. Being transient, it is null after
   * deserialization until initialize runs again.
   */
  private transient ComboEditor comboEditor;
  private static final Comparator COMPARATOR = new ActionSortKey();
  
  @Override
  public boolean isRequired()
  {
    return true;
  }
  
  @Override
  public boolean isConfigurable()
  {
    return false;
  }
  
  @Override
  public boolean accepts(RowFilter filter)
  {
    return false;
  }
  
  public JComboBox getEditor()
  {
    return this.comboEditor;
  }
  
  public ActionColumn()
  {
    super(3130, CandlestickRenderer.ACTION);
  }
  
  @Override
  public void initialize(AppContext context, Layout layout, int index)
  {
    super.initialize(context, layout, 3130);
    
    this.m_header = Tags.ACTION.getText();
    this.m_tooltip = Language.get("Column_Tip_22");
    this.comboEditor = new ActionEditor();
    
    this.m_editor = new MiscCellEditor(this.comboEditor, false);
  }
  
  @Override
  public void mouseClicked(BasicTable table, Object newValue, MouseEvent event)
  {
    // Clicks on rows that are not BlotterRow are ignored, and a blotter row toggles using its own
    // current state.
    if (!(newValue instanceof BlotterRow)) {
      return;
    }
    BlotterRow row = (BlotterRow)newValue;
    row.toggle(row.getState());
  }
  
  @Override
  public boolean isApplicable(BasicTable table, Object row)
  {
    Order order = ((RowType)row).getSecurity();
    if (order == null) {
      return false;
    }
    // Orders of InstrumentType.SLB that carry a locate id or a non-null SLB order type are never
    // editable here, even when side reversal is active.
    if (order.getContract().getType() == InstrumentType.SLB)
    {
      if (AdjustmentSettings.hasText(order.getAttributes().getLocateId())) {
        return false;
      }
      if (!SLBOrderTypeEnum.isNull(order.getAttributes().getSlbOrderType())) {
        return false;
      }
    }
    // Otherwise editing is allowed for an unlocked order in state FixOrderState.A, or for any
    // order with active side reversal.
    return ((order.getState() == FixOrderState.A) && (!order.isLocked())) || (SideReversal.INSTANCE.isActive(order));
  }
  
  @Override
  public void renderCell(BasicTable table, Object nextValue, Component component, boolean isSelected)
  {
    RowType rt = (RowType)nextValue;
    
    Order order = rt.getSecurity();
    // With side reversal active, the combo holds the reversal items with the current action text
    // selected, and the normal side list is skipped.
    if (SideReversal.INSTANCE.isActive(order))
    {
      fillReversalItems(this.comboEditor, order);
      this.comboEditor.setSelectedItem(getValue(rt));
      return;
    }
    // Passing true for addBlankLast puts label '1' first. Label '5' is added as a third item only
    // when SideHolder allows a short sale.
    boolean editablePrice = SideHolder.allowsShortSale(order);
    fillSides(this.comboEditor, order.getInstrumentType(), order.getAttributes().getSlbOrderType(), order.getAttributes().getLocalSymbol(), true, editablePrice, getValue(rt));
  }
  
  private void fillReversalItems(JComboBox comboBox, Order order)
  {
    String[] items = SideReversal.INSTANCE.getItems(order);
    
    // The same combo is refilled for each rendered row, so it is emptied first to keep the list
    // from growing.
    comboBox.removeAllItems();
    for (int i = 0; i < items.length; i++) {
      comboBox.addItem(items[i]);
    }
  }
  
  /**
   * Rebuilds the combo from SideHolder labels for the type, SLB order type and local symbol. Label
   * '1' is added only when addBlankLast is set, '2' always, and '5' only when addSellCovered is
   * set. Example: addBlankLast true and addSellCovered false give two items, '1' then '2'. The
   * selection is set after the items are in place.
   */
  public static void fillSides(JComboBox comboBox, InstrumentType type, SLBOrderTypeEnum slbOrderTypeEnum, String localSymbol, boolean addBlankLast, boolean addSellCovered, Object selectedItem)
  {
    comboBox.removeAllItems();
    if (addBlankLast) {
      comboBox.addItem(SideHolder.INSTANCE.getLabel(Character.valueOf('1'), type, slbOrderTypeEnum, localSymbol));
    }
    comboBox.addItem(SideHolder.INSTANCE.getLabel(Character.valueOf('2'), type, slbOrderTypeEnum, localSymbol));
    if (addSellCovered) {
      comboBox.addItem(SideHolder.INSTANCE.getLabel(Character.valueOf('5'), type, slbOrderTypeEnum, localSymbol));
    }
    comboBox.setSelectedItem(selectedItem);
  }
  
  @Override
  public void applyColors(RowType row, boolean isSelected, Component component)
  {
    // Colors are reset first. The side comes from the order when there is one, or else from the
    // table data, and a row with neither keeps the reset colors.
    resetColors(component);
    if (row.getSecurity() != null)
    {
      char side = SideHolder.INSTANCE.getSide(row.getSecurity());
      colorCell(component, side);
      return;
    }
    if (row.getTableData() != null)
    {
      char side = row.getTableData().getSide();
      colorCell(component, side);
    }
  }
  
  private void colorCell(Component component, char orderSide)
  {
    // Only side '1' gets the buy color; every other side code gets the sell color, both with white
    // text.
    if (orderSide == '1')
    {
      component.setForeground(Color.white);
      component.setBackground(jutils.Colors.BUY_COLOR);
      return;
    }
    component.setForeground(Color.white);
    component.setBackground(jutils.Colors.SELL_COLOR);
  }
  
  @Override
  public String getToolTip(BasicTable table, Object row, MouseEvent evt)
  {
    Order order = ((RowType)row).getSecurity();
    if (order == null) {
      return null;
    }
    // A tip appears only when the order has a contract, side reversal is supported and enabled for
    // it, and tips are switched on in the display settings.
    if ((order.getContract() != null) && (SideReversal.INSTANCE.isSupported(order)) && (SideReversal.INSTANCE.isEnabled(order)) && (getContext().getSettings().getDisplaySettings().showTips())) {
      return Tags.SIDE_REVERSAL.getText();
    }
    return null;
  }
  
  @Override
  public final Object getValue(RowType row)
  {
    // The row's action text from its table data, or null when the row has none; getActionText
    // returns the same text.
    return getTooltipText(row);
  }
  
  private static String getTooltipText(RowType row)
  {
    DataRow info = row.getTableData();
    return info == null ? null : info.getActionText();
  }
  
  /**
   * An edited action is stored through commitAction.
   */
  @Override
  public void commitEdit(BasicTable table, Object row, Object actionValue)
  {
    commitAction(table, row, actionValue);
  }
  
  public void commitAction(BasicTable table, Object row, Object actionValue)
  {
    RowType rt = (RowType)row;
    Order order = rt.getSecurity();
    // Unchanged values skip the side update, but the allocation is still reapplied. When side
    // reversal is active, the reversal is applied only if setSide accepts the new side.
    if (isChanged(actionValue, rt))
    {
      if (!SideReversal.INSTANCE.isActive(order))
      {
        applySide(order, OrderCodes.toSide(toEditText(actionValue)), false);
      }
      else if (SideReversal.INSTANCE.setSide(order, OrderCodes.toSide(toEditText(actionValue))))
      {
        SideReversal.INSTANCE.apply(order, order.getAttributes(), new AttributeUpdater());
      }
    }
    FAController.applyAllocation(order);
  }
  
  public static void applySide(Order order, char actionValue, boolean useCharAttVal)
  {
    String securityID = order.getSecurityId();
    String securityDesc = order.getSecurityDescription();
    
    // With useCharAttVal true, '2' replaces the order's own side as the comparison side, so a
    // requested '5' always goes through the short-sale check.
    ActionResult result = resolveStatus(actionValue, securityID, securityDesc, order, useCharAttVal ? '2' : order.getSide());
    if (result.getSlot() != null) {
      order.setShortSaleSlot(result.getSlot());
    }
    // A result side of '0', or one equal to the current side, leaves the side alone. A real change
    // also resets a set open/close attribute to '0'.
    if ((result.getSide() != '0') && (result.getSide() != order.getSide()))
    {
      order.setSide(result.getSide());
      if ((order.hasOpenClose()) && (order.isOpenCloseSet())) {
        order.getAttributes().setOpenClose('0');
      }
    }
    // An order now on side '1' that needs a locate and is restricted by the order rules gets the
    // RESTRICTED attribute. notifyChanged runs in every case.
    if (order.getSide() == '1') {
      if ((order.needsLocate()) && (getClient().getOrderRules().isRestricted(order))) {
        order.getAttributes().add(OrderTypes.RESTRICTED);
      }
    }
    order.notifyChanged();
  }
  
  /**
   * Returns the side to use together with a short sale slot. Example: action '5', friendSide '2'
   * and a refused short sale give status '2' and a null slot. Any action other than '5' comes back
   * unchanged with a null slot.
   */
  public static ActionResult resolveStatus(char actionValue, String securityID, String securityDesc, OrderFields orderFields, char friendSide)
  {
    ShortSaleSlot slot = null;
    char status = actionValue;
    // A short sale needs a slot unless the current side is already short
    if ((actionValue == '5') && (friendSide != '5'))
    {
      ShortSaleSlot slot2 = new ShortSaleSlot(securityID, securityDesc);
      if (OrderTicket.isShortSaleAllowed(getClient(), slot2, orderFields))
      {
        slot = slot2;
      }
      else
      {
        status = friendSide;
      }
    }
    return new ActionResult(status, slot);
  }
  
  @Override
  public Comparator getOrCreateComparator()
  {
    return COMPARATOR;
  }
  
  static String getActionText(RowType row)
  {
    return getTooltipText(row);
  }
}
