/*
 * Integer counterpart of the decimal limit row, with the same label, comparison box and codes, but
 * its field takes whole numbers while the condition still stores a double. Unset travels as
 * Double.MAX_VALUE in the condition and as Integer.MAX_VALUE in the field, and load and save
 * convert one to the other.
 */
package feature.algotrader.conditions;

import feature.algotrader.AlgoContent;
import feature.algotrader.DoubleLimitCondition;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JComponent;

import veldaren.plaf.LayoutBuilder;

import trader.common.BorderFactory2;
import trader.common.document.AmountDocument;

import feature.algotrader.validation.Validator;

public class IntegerLimitPanel extends ConditionPanel
{
  private static final String LESS_THAN = " <";
  private static final String GREATER_THAN = " >";
  private final JComboBox comparisonBox = new JComboBox(new String[] { " <", 
    " >" });

  private final AmountDocument valueField = AmountDocument.createInteger(8, true);
  private final DoubleLimitCondition limit;
  private final String label;

  protected JComboBox getComparisonBox()
  {
    return this.comparisonBox;
  }

  protected AmountDocument getValueField() {
    return this.valueField;
  }

  protected DoubleLimitCondition getLimit() {
    return this.limit;
  }

  public IntegerLimitPanel(DoubleLimitCondition limit, String label, String paramString)
  {
    super(limit);

    this.limit = limit;
    this.label = label;

    this.comparisonBox.setName(paramString + "Comparison");
    this.valueField.setName(paramString + "Value");

    layoutComponents();
  }

  protected void layoutComponents() {
    BorderFactory2.applyFieldStyle(this.valueField);

    LayoutBuilder layout = LayoutBuilder.createRow(this);
    layout.add(this.label);
    layout.add(BorderFactory2.createGap());
    layout.add((Component) this.comparisonBox);
    layout.add(BorderFactory2.createGap());
    layout.add((Component) this.valueField);
    layout.finish();
  }

  public void refresh() {
  }

  @Override
  public boolean isSatisfied() {
    // While disabled is false, the result is true for any entry other than Integer.MAX_VALUE, the
    // field's unset value.
    int i = this.valueField.getIntValue();

    if (!ConditionPanel.disabled) {
      i = (i != Integer.MAX_VALUE) ? 1 : 0;
    }

    return (i & 1) != 0;
  }

  @Override
  public void load(AlgoContent content)
  {
    // An unset Double.MAX_VALUE becomes 2147483647 (Integer.MAX_VALUE); other values are cast, so
    // a stored 150.7 shows as 150.
    this.valueField.setIntValue(ConditionPanel.disabled ? (int)this.limit.getValue() : this.limit.getValue() == Double.MAX_VALUE ? 2147483647 : (int)this.limit.getValue());

    this.comparisonBox.setSelectedItem(this.limit.getComparison() == 1 ? 
      " <" : " >");
  }

  @Override
  public void save(AlgoContent content)
  {
    // The reverse of load: 2147483647 goes back to Double.MAX_VALUE, so an unset limit stays unset
    // after a round trip, and 150 is stored as 150.0.
    this.limit.setValue(ConditionPanel.disabled ? this.valueField.getIntValue() : this.valueField.getIntValue() == 2147483647 ? Double.MAX_VALUE : this.valueField.getIntValue());

    int comparison = this.comparisonBox
      .getSelectedItem().equals(" <") ? 
      1 : 0;
    if (!ConditionPanel.disabled) {
      // Codes as in load: 1 for " <", 2 for " >".
      comparison = (comparison != 0) ? 1 : 2;
    }
    this.limit.setComparison(comparison);
  }

  @Override
  public void addValidationComponents(Validator validator)
  {
    validator.registerComponents(new JComponent[] { this.comparisonBox, this.valueField });
  }

  /**
   * No field check is made here, unlike the decimal row, which parses its value.
   */
  @Override
  public void validateFields(Validator validator)
  {
  }
}
