/*
 * Edits an order's trigger method through the enum column's combo box, which is emptied and
 * refilled before each edit so that it lists only the methods that FixTriggerMethod allows for the
 * exchange of the row's order.
 */
package jcolumn;

import norrivio.attribs.TriggerMethod;

import java.awt.Component;

import jclient.RowType;

import jfix.FixTriggerMethod;
import jfix.TwsEnum;

import ji18n.Language;

import jtable.basic.BasicTable;

public class TriggerMethodColumn extends EnumColumn {

  public TriggerMethodColumn() {
    super(TriggerMethod.INSTANCE, CandlestickRenderer.ATTRIBUTE_COLUMN);
    m_tooltip = Language.get("TriggerMethod_Tip");
  }

  @Override
  public void prepareEditor(BasicTable table, Object value, Component component, boolean isSelected) {
    // Clears the entries left from the previously edited row before refilling.
    getComboBox().removeAllItems();
    // offer only the trigger methods allowed for the row's order
    TwsEnum.fillComboBox(FixTriggerMethod.getTriggerMethods(((RowType) value).getSecurity().getExchange()), getComboBox());
    super.prepareEditor(table, value, component, isSelected);
  }
}
