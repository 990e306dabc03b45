package feature.algotrader.conditions;

import feature.algotrader.AlgoContent;
import feature.algotrader.AlgoTab;
import feature.algotrader.MovingAveragesCondition;
import feature.algotrader.movingaverages.MovingAveragesAware;
import feature.algotrader.validation.ValidationUtils;
import feature.algotrader.validation.Validator;

import java.awt.Insets;
import java.text.DecimalFormat;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

import jclient.Instrument2;

import ji18n.Language;

import jtoolbar.AlgoToolbarButton;

import veldaren.plaf.PanelBuilder;

import trader.common.BorderFactory2;
import trader.common.IconCatalog;
import trader.common.document.AmountDocument;

/**
 * The condition panel editor for moving average items.
 */
public class MovingAveragesConditionEditor
		extends ConditionPanel
		implements MovingAveragesAware
  {

  /**
   * Shared by all editors and set once in the static block; the two labels are both the comparison
   * choices and the values save() matches against.
   */
  private static final DecimalFormat percentFormat;
  private static final String greaterThanLabel, lessThanLabel;
  private final AlgoTab strategy;
  private final MovingAveragesCondition condition;
  private final MovingAverageSideEditor leftAverage, rightAverage;
  private final AmountDocument deviationField;
  private final JLabel currentValueLabel;
  private final JComboBox comparisonBox;
  private final AlgoToolbarButton clearLineButton;

  public MovingAveragesConditionEditor(final AlgoTab strategy,
                                       final MovingAveragesCondition condition,
                                       final boolean readOnly,
                                       final String debugClusterName,
                                       final String debugInstanceName)
    {

    super(condition);

    // Initialize fields

    this.strategy = strategy;
    // The deviation is typed as a percentage, while the condition stores a fraction; load()
    // multiplies by 100 and save() divides by 100.
    this.deviationField = AmountDocument.create(6, false);
    this.currentValueLabel = new JLabel("");
    // The items are the localized label strings themselves, so save() and onMovingAverage()
    // identify the choice by comparing against greaterThanLabel.
    this.comparisonBox = new JComboBox(new String[]{greaterThanLabel, lessThanLabel});
    this.condition = condition;
    this.clearLineButton = new AlgoToolbarButton(new ClearLineAction(this), IconCatalog.CLEAR_LINE, "Clear_line");

    //
    // Set component names
    //

    deviationField.setName("Deviation" + debugInstanceName);
    comparisonBox.setName("Comparison" + debugInstanceName);
    clearLineButton.getButton().setName("ClearLine" + debugInstanceName);

    // Create the deviation value editor

    deviationField.setColumns(0);
    BorderFactory2.setFixedWidth(deviationField, 38);
    comparisonBox.addActionListener(new ComparisonChangeListener(this));

    // Create the editors for both sides

    leftAverage = new MovingAverageSideEditor(this.strategy, this.condition.getLeft(), this,
            readOnly, "Left", debugInstanceName);
    rightAverage = new MovingAverageSideEditor(this.strategy, this.condition.getRight(), this,
            readOnly, "Right", debugInstanceName);

    // Assemble public lines

    final PanelBuilder deviationLine = PanelBuilder.createRow(17, 0, new Insets(0, 0, 2, 0));

    deviationLine.getPanel().setBackground(null);
    deviationLine.addText(Language.get("is_at_least"));
    deviationLine.add(BorderFactory2.createGap());
    deviationLine.add(deviationField);
    deviationLine.addText(Language.get("%"));
    deviationLine.add(BorderFactory2.createGap());
    deviationLine.add(comparisonBox);

    final PanelBuilder valueLine = PanelBuilder.createRow(17, 0, new Insets(0, 0, 0, 0));

    valueLine.getPanel().setBackground(null);
    valueLine.addText(Language.get("Current_value") + ":");
    valueLine.add(BorderFactory2.createGap());
    valueLine.add(currentValueLabel);

    // Assemble public column

    final PanelBuilder publicArea = PanelBuilder.createColumn(17, 0, new Insets(0, 0, 0, 0));

    publicArea.getPanel().setBackground(null);
    publicArea.add(deviationLine.getPanel());
    publicArea.add(valueLine.getPanel());

    // Assemble both sides around the public column

    final PanelBuilder assembler = PanelBuilder.createRow(18, 0, new Insets(0, 0, 0, 0));

    assembler.getPanel().setBackground(null);
    assembler.add(leftAverage);
    assembler.add(BorderFactory2.createGap());
    assembler.add(publicArea.getPanel());
    assembler.add(BorderFactory2.createGap());
    assembler.add(rightAverage);
    assembler.add(BorderFactory2.createGap());
    assembler.add(clearLineButton);
    assembler.finish();

    // Create the description area

    final PanelBuilder descriptionArea = PanelBuilder.createColumn(this, 17, 0, new Insets(0, 0, 5, 0));
    descriptionArea.addText(debugClusterName);
    descriptionArea.add(assembler.getPanel());
    descriptionArea.finish();
    }

  public void refresh()
    {
    leftAverage.refresh();
    rightAverage.refresh();
    }  // refresh

  // True as soon as the deviation or either side holds a value
  @Override
  public boolean isSatisfied()
    {
    // Double.MAX_VALUE marks "no value"; text that fails to parse is mapped to it too, so it
    // counts the same as an empty field.
    double deviation;
    try {
      deviation = deviationField.getDouble();
      }
    catch (NumberFormatException e) {
      deviation = Double.MAX_VALUE;
      }
    // The condition counts as in use once any one part holds a value, which makes validateFields()
    // demand the rest.
    final boolean deviationOK = (Double.MAX_VALUE != deviation);

    return deviationOK
            || leftAverage.isSpecified() || rightAverage.isSpecified();
    } // isSatisfied

  @Override
  public void setStrategy(final Instrument2 theStrategy)
    {
    super.setStrategy(theStrategy);
    leftAverage.updateState();
    rightAverage.updateState();
    } // setStrategy

  @Override
  public void setReadOnly(boolean readOnly)
    {
    super.setReadOnly(readOnly);
    leftAverage.updateState();
    rightAverage.updateState();
    } // setReadOnly

  @Override
  public void load(final AlgoContent content)
    {
    // Load the members from the condition
    leftAverage.load();
    rightAverage.load();
    // Fraction to percent, e.g. a stored 0.015 shows as 1.5.
    deviationField.setDouble(condition.getDeviation() * 100.0);
    comparisonBox.setSelectedItem(condition.isGreaterThan() ? greaterThanLabel : lessThanLabel);
    } // load

  @Override
  public void save(final AlgoContent content)
    {
    // Save the members to the condition
    leftAverage.save();
    rightAverage.save();
    // Percent to fraction, e.g. 1.5 typed is stored as 0.015.
    condition.setDeviation(deviationField.getDouble() / 100.0);
    // Anything other than the greater-than label is saved as less-than.
    condition.setGreaterThan(greaterThanLabel.equals(comparisonBox.getSelectedItem()));
    } // save

  /**
   * Add the fields to be validated to the validator
   */
  @Override
  public void addValidationComponents(final Validator validator)
    {
      leftAverage.addValidationComponents(validator);
      rightAverage.addValidationComponents(validator);

      validator.registerComponents(new JComponent[]{
              deviationField,
              comparisonBox
      });
    } // addValidationComponents

  /**
   * Validate the fields which do not come from the algorithm element
   */
  @Override
  public void validateFields(final Validator validator)
    {
    // Validate that the condition is in scope

    final double deviation = ValidationUtils.parseNumber(validator, deviationField);
    // The same Double.MAX_VALUE sentinel as isSatisfied() means the deviation was not entered.
    final boolean deviationOK
            = (Double.MAX_VALUE != deviation);

    // Now, if there was something in any field, that means the
    // condition is functional, so it should validate

    if (this.isSatisfied()) {


      // Mark the fields which need to be specified

      if (!deviationOK) {
        // Reached only when some part of the condition is filled, so an untouched condition never
        // demands a deviation.
        validator.markRequired(deviationField);
        }

      // Validate the sides

      leftAverage.validateRequired(validator);
      rightAverage.validateRequired(validator);

      //
      // Check whether the moving averages are part of the same series.
      //

      final boolean sameSeries
              = leftAverage.getSeries().getKey().equals(rightAverage.getSeries().getKey());

      // With the same series, identical bar size, length and average type would compare an average
      // with itself, so that case only warns. Ranges are checked on every path, whether or not the
      // condition is in use.
      if (sameSeries) {

        //
        // Verify that the two specified moving averages are indeed different
        //

        if ((leftAverage.getBarSize() == rightAverage.getBarSize())
                && (leftAverage.getLength() == rightAverage.getLength())
                && (leftAverage.getAverageType() == rightAverage.getAverageType()))
          {
          validator.addMessage(Language.get("Warn_moving_averages_must_differ"));
          }

        // Validate the ranges

        leftAverage.validateRanges(validator);
        rightAverage.validateRanges(validator);
        }
      else {
        leftAverage.validateRanges(validator);
        rightAverage.validateRanges(validator);
        }
      }
    else {
      leftAverage.validateRanges(validator);
      rightAverage.validateRanges(validator);
      }
    } // validateFields

  /**
   * We have changed something, so clear out the deviation value
   */
  public void onMovingAverageError(final String message)
    {
    // Any change blanks the shown value until onMovingAverage() fills it again.
    currentValueLabel.setText("");
    } // clearMessage

  /**
   * Update the deviation label to reflect the current state of the fields.
   */
  public void onMovingAverage(final double attribute)
    {

    // Get the price for both sides

    final double leftPrice = leftAverage.getPrice();
    final double rightPrice = rightAverage.getPrice();

    // A side whose price is Double.MAX_VALUE has no price yet; the label stays blank unless both
    // sides have one.
    if (Double.MAX_VALUE != leftPrice) {
      if (Double.MAX_VALUE != rightPrice) {

        // OK, we can calculate a difference

        double percentage = (leftPrice - rightPrice) / rightPrice * 100.0;
        // The difference is relative to the right price, e.g. left 102, right 100 gives 2.00%.
        // With less-than selected the sign flips, showing -2.00%.
        if (!comparisonBox.getSelectedItem().equals(greaterThanLabel)) {
          percentage = -percentage;
          }
        currentValueLabel.setText("" + percentFormat.format(percentage) + Language.get("%"));
        }
      else {
        currentValueLabel.setText("");
        }
      }
    else {
      currentValueLabel.setText("");
      }
    } // onMovingAverage

  static {
    // Always two decimals, rounded half-even, e.g. 1.005 shows as "1.00" or "1.01" depending on
    // the exact double.
    percentFormat = new DecimalFormat("0.00");
    greaterThanLabel = Language.get("Greater_than");
    lessThanLabel = Language.get("Less_than");
    }

  /**
   * Package-private static accessors let other classes in this package reach the private fields
   * and label.
   */
  static String greaterThanText() {
    return greaterThanLabel;
    }  // greaterThanText

  static JComboBox getComparisonBox(MovingAveragesConditionEditor editor) {
    return editor.comparisonBox;
    }  // getComparisonBox

  static AmountDocument getDeviationField(MovingAveragesConditionEditor editor) {
    return editor.deviationField;
    }  // getDeviationField

  static MovingAverageSideEditor getLeftAverage(MovingAveragesConditionEditor editor) {
    return editor.leftAverage;
    }  // getLeftAverage

  static MovingAverageSideEditor getRightAverage(MovingAveragesConditionEditor editor) {
    return editor.rightAverage;
    }  // getRightAverage

  }  // MovingAveragesConditionEditor
