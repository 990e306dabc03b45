/*
 * Edits a DoubleLimitCondition as one row made of a label, a " <" or " >" choice and a decimal
 * field. load and save translate between the box text and the condition's comparison code, 1 for "
 * <" and 2 for " >", and copy the number unchanged.
 */
package feature.algotrader.conditions;

import feature.algotrader.AlgoContent;
import feature.algotrader.DoubleLimitCondition;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JComponent;

import veldaren.plaf.LayoutBuilder;

import jutils.AdjustmentSettings;

import trader.common.BorderFactory2;
import trader.common.document.AmountDocument;

import feature.algotrader.validation.ValidationUtils;
import feature.algotrader.validation.Validator;

public class DoubleLimitPanel extends ConditionPanel
{
  private static final String LESS_THAN = " <";
  private static final String GREATER_THAN = " >";
  private final JComboBox comparisonBox = new JComboBox(new String[] { " <", 
    " >" });

  private final AmountDocument valueField = AmountDocument.createDecimal(8, false);
  private final DoubleLimitCondition limit;
  private final String label;

  protected JComboBox getComparisonBox()
  {
    return this.comparisonBox;
  }

  protected AmountDocument getValueField() {
    return this.valueField;
  }

  public DoubleLimitPanel(DoubleLimitCondition limit, String label, String prefix) {
    super(limit);
    this.limit = limit;
    this.label = label;

    // Names follow the prefix, so the prefix "Position" gives components named PositionComparison
    // and PositionValue.
    this.comparisonBox.setName(prefix + "Comparison");
    this.valueField.setName(prefix + "Value");
    // A null condition is only reported; the row is still laid out.
    if (!ConditionPanel.disabled)
      if (this.limit == null)
        AdjustmentSettings.reportError("condition cannot be null");
    layoutComponents();
  }

  public void refresh() {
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

  @Override
  public boolean isSatisfied() {
    // Satisfied means the field holds anything other than Double.MAX_VALUE, the value these
    // conditions start with for unset.
    double num = this.valueField.getDoubleValue();
    int bool = (num != Double.MAX_VALUE) ? 1 : 0;
    return bool != 0;
  }

  @Override
  public void load(AlgoContent content)
  {
    this.valueField.setDoubleValue(this.limit.getValue());
    // Any comparison code other than 1, including 2, selects " >".
    this.comparisonBox.setSelectedItem(this.limit.getComparison() == 1 ? " <" : " >");
  }

  @Override
  public void save(AlgoContent content) {
    this.limit.setValue(this.valueField.getDoubleValue());
    // " <" maps to 1 and " >" to 0, which the next step turns into 2 while disabled is false,
    // matching the codes load reads.
    int comparison = this.comparisonBox.getSelectedItem().equals(" <") ? 1 : 0;
    if (!ConditionPanel.disabled) {
      comparison = (comparison != 0) ? 1 : 2;
    }
    this.limit.setComparison(comparison);
  }

  @Override
  public void addValidationComponents(Validator validator)
  {
    // Both controls are registered, but validateFields parses only the value field.
    validator.registerComponents(new JComponent[] { this.comparisonBox, this.valueField });
  }

  @Override
  public void validateFields(Validator validator) {
    ValidationUtils.parseNumber(validator, this.valueField);
  }
}
