/*
 * Edits a MovingAverageComparisonCondition. The top MenuConfig row edits the left side, the bottom
 * row edits the right side, and a percent field holds the difference. load and save hand each row
 * its side's flag, average and market price, and convert the difference between percent and
 * fraction. Live moving-average updates arrive through onMovingAverage and show the top row's
 * current value minus the bottom row's in a label under the field. isSatisfied counts the line as
 * in use once any part is filled, and validateFields then demands every part.
 */
package feature.algotrader.conditions;

import feature.algotrader.AlgoContent;

import java.awt.Component;
import java.awt.Insets;
import java.text.DecimalFormat;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.Instrument2;
import jclient.PriceType;

import ji18n.Language;

import jtoolbar.AlgoToolbarButton;

import veldaren.plaf.LayoutBuilder;

import trader.common.BorderFactory2;
import trader.common.IconCatalog;
import trader.common.document.AmountDocument;

import feature.algotrader.movingaverages.MovingAveragesAware;
import feature.algotrader.validation.ValidationUtils;
import feature.algotrader.validation.Validator;

public class MovingAverageComparisonPanel extends ConditionPanel
  implements MovingAveragesAware
{
  private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat(
    "0.00");
  private static final PriceType[] PRICE_TYPES = { 
    PriceType.MOVING_VWAP, PriceType.MOVING_AVG, 
    PriceType.EXP_MOVING_AVG };
  private final MovingAverageComparisonCondition condition2;
  private final MenuConfig topPanel, bottomPanel;
  /**
   * The user enters percent, but the condition stores a fraction. load multiplies by 100 and save
   * divides by 100, so an entry of 1.5 is stored as 0.015; an empty field stays Double.MAX_VALUE.
   */
  private final AmountDocument differenceField = AmountDocument.createDecimal(6, false);
  private final JLabel differenceLabel = new JLabel(" ");
  private final AlgoToolbarButton clearButton = new AlgoToolbarButton(new ResetComparisonAction(this), 
    IconCatalog.CLEAR_ICON, "Clear_line");

  public MovingAverageComparisonPanel(MovingAverageComparisonCondition paramMovingAverageComparisonCondition) {
    super(paramMovingAverageComparisonCondition);
    this.condition2 = paramMovingAverageComparisonCondition;
    this.differenceField.setName("Difference");
    this.clearButton.getButton().setName("ClearLine3");
    // The field's width is fixed at 38 through BorderFactory2 rather than taken from a column
    // count.
    this.differenceField.setColumns(0);

    BorderFactory2.setPreferredWidth(this.differenceField, 38);

    this.topPanel = new MenuConfig(this, true, "Top");
    this.bottomPanel = new MenuConfig(this, false, "Bottom");
    // These listeners are attached only to the top row's controls; the bottom row gets none here.
    this.topPanel.getComparisonBox().addActionListener(new Filter(this));

    this.topPanel.getLengthField().addFocusListener(new CreateOnDoubleClick(this));

    this.topPanel.getLengthField().addActionListener(new ConfigureOnDoubleClick(this));

    this.topPanel.getTypeBox().addActionListener(new SeriesColors(this));

    this.topPanel.getMarketBox().addActionListener(new ValueFieldListener(this));

    // Column holding the difference field with the live difference label beneath it.
    LayoutBuilder localo = LayoutBuilder.createColumn(10, 2, 
      new Insets(0, 0, 2, 0));

    // A null background makes Swing use the parent's color, so the tint set by setHighlighted
    // shows through the nested panels.
    localo.getPanel().setBackground(null);
    localo.add((Component) this.differenceField);
    localo.add((Component) this.differenceLabel);

    // Row with a spacer, the prompt text, the field column and a percent sign.
    LayoutBuilder localo2 = LayoutBuilder.createRow(18, 0, 
      new Insets(0, 0, 0, 0));

    localo2.getPanel().setBackground(null);

    localo2.add(createSpacerPanel(), 1.0F, 0.0F);

    localo2.add(Language.get("Difference_must_be_at_least"));
    localo2.add(BorderFactory2.createGap());
    localo2.add((Component) localo.getPanel());
    localo2.add(Language.get("%"));

    // The two side rows stacked above the difference row.
    LayoutBuilder localo3 = LayoutBuilder.createColumn(10, 2, 
      new Insets(0, 0, 5, 0));

    localo3.getPanel().setBackground(null);

    localo3.add((Component) this.topPanel);
    localo3.add((Component) this.bottomPanel);
    localo3.add((Component) localo2.getPanel());

    // Lays this panel out as a row: the column of rows, a gap, then the clear button.
    LayoutBuilder localo4 = LayoutBuilder.createRow(this, 18, 0, 
      new Insets(0, 0, 0, 0));

    localo4.add((Component) localo3.getPanel());
    localo4.add(BorderFactory2.createGap());
    localo4.add((Component) this.clearButton);
  }

  public void refresh() {
    this.topPanel.refresh();
    this.bottomPanel.refresh();
  }

  public JPanel createSpacerPanel() {
    JPanel localJPanel = new JPanel();

    localJPanel.setBackground(null);
    return localJPanel;
  }

  @Override
  public boolean isSatisfied() {
    // An unparsable entry counts as unset rather than throwing.
    double num;
    try {
      num = this.differenceField.getDoubleValue();
    } catch (NumberFormatException ex) {
      num = Double.MAX_VALUE;
    }

    int i = (num > Double.MAX_VALUE) ? 1 : (num == Double.MAX_VALUE) ? 0 : -1;

    // While disabled is false, the line is unsatisfied only when the difference is unset and
    // neither row is satisfied. Filling any one part, say only the top row, makes it satisfied.
    if (!ConditionPanel.disabled) {
      if (i == 0 && !this.topPanel.isSatisfied() && !this.bottomPanel.isSatisfied()) {
        return false;
      }
      i = 1;
    }

    return (i & 1) != 0;
  }

  @Override
  public void setReadOnly(boolean readOnly) {
    this.topPanel.setReadOnly(readOnly);
    this.bottomPanel.setReadOnly(readOnly);
    this.differenceField.setEnabled(!readOnly);
    this.clearButton.getButton().setEnabled(!readOnly);
  }

  /** Rows whose prices name no contract of their own are taken on the algo's contract. */
  @Override
  public void setStrategy(Instrument2 contract) {
    this.topPanel.setStrategy(contract);
    this.bottomPanel.setStrategy(contract);
  }

  /**
   * An error blanks the label instead of leaving a stale difference.
   */
  public void onMovingAverageError(String paramString) {
    this.differenceLabel.setText(" ");
  }

  /**
   * The argument is not used; the label is built from the rows' current values. With top 2.5 and
   * bottom 1.25, it reads 1.25 followed by the localized percent sign, and it is blanked while
   * either row still holds Double.MAX_VALUE.
   */
  public void onMovingAverage(double d1)
  {
    if ((!ConditionPanel.disabled) && 
      (this.topPanel.getCurrentValue() != Double.MAX_VALUE) && 
      (this.bottomPanel.getCurrentValue() != Double.MAX_VALUE))
    {
      this.differenceLabel.setText(DECIMAL_FORMAT
        .format(this.topPanel.getCurrentValue() - this.bottomPanel
        .getCurrentValue()) + 
        Language.get("%"));
      return;
    }
    this.differenceLabel.setText(" ");
  }

  @Override
  public void load(AlgoContent paramAlgoContent)
  {
    this.topPanel.load(this.condition2.getLhsGreaterThan(), 
      this.condition2.getLhsAverage(), 
      this.condition2.getLhsMarket());
    this.bottomPanel.load(this.condition2.getRhsGreaterThan(), 
      this.condition2.getRhsAverage(), 
      this.condition2.getRhsMarket());
    this.differenceField.setDoubleValue(this.condition2.getDifference() * 100.0D);
  }

  @Override
  public void save(AlgoContent paramAlgoContent) {
    // Rows write back into the same objects load read from, so the top row always saves the left
    // side.
    this.topPanel.save(this.condition2.getLhsGreaterThan(), 
      this.condition2.getLhsAverage(), 
      this.condition2.getLhsMarket());
    this.bottomPanel.save(this.condition2.getRhsGreaterThan(), 
      this.condition2.getRhsAverage(), 
      this.condition2.getRhsMarket());
    double difference = this.differenceField.getDoubleValue();
    this.condition2.setDifference(difference == Double.MAX_VALUE ? difference : difference / 100.0D);
  }

  @Override
  public void addValidationComponents(Validator validator) {
    this.topPanel.addValidationComponents(validator);
    this.bottomPanel.addValidationComponents(validator);
    validator.registerComponents(new JComponent[] { this.differenceField });
  }

  @Override
  public void validateFields(Validator validator) {
    double num = ValidationUtils.parseNumber(validator, this.differenceField);
    if (!ConditionPanel.disabled) {
      // A line in use must have every part. The difference is marked required when unset, and each
      // row checks its own required fields; after that, each row validates its own entries.
      if (isSatisfied()) {
        if (num == Double.MAX_VALUE)
          validator.markRequired(this.differenceField);
        this.topPanel.validateRequired(validator);
        this.bottomPanel.validateRequired(validator);
      }
      this.topPanel.validateFields(validator);
    }
    this.bottomPanel.validateFields(validator);
  }

  /**
   * Package-level accessors to the private rows and the difference field for other classes in this
   * package.
   */
  static MenuConfig getTopPanel(MovingAverageComparisonPanel panel) {
    return panel.topPanel;
  }

  static MenuConfig getBottomPanel(MovingAverageComparisonPanel panel) {
    return panel.bottomPanel;
  }

  static AmountDocument getDifferenceField(MovingAverageComparisonPanel panel) {
    return panel.differenceField;
  }
}
