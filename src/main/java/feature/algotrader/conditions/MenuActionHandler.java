package feature.algotrader.conditions;

import feature.algotrader.TimeUnit;

import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import ji18n.Language;

import trader.common.document.AmountDocument;

/**
 * The time option of a condition: a check box that turns a time on, and the time itself, a count
 * and its unit, shown only while the box is checked. The time is read again whenever the box is
 * toggled or the count is changed.
 */
class MenuActionHandler
  extends JPanel
{
  private final JCheckBox timeBox = new JCheckBox(Language.get("For_at_least"));
  private final JPanel timePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
  private final AmountDocument timeField = AmountDocument.createInteger(4, false);
  private final JComboBox timeUnitBox = new JComboBox(new TimeUnit[] {
    TimeUnit.SECONDS, TimeUnit.MINUTES, TimeUnit.HOURS });
  /** The time in milliseconds; Long.MAX_VALUE while none is set. */
  private long duration = Long.MAX_VALUE;

  MenuActionHandler()
  {
    super(new FlowLayout(FlowLayout.LEFT, 2, 0));
    setBackground(null);
    timePanel.setBackground(null);
    timePanel.add(timeField);
    timePanel.add(timeUnitBox);
    timePanel.setVisible(false);
    add(timeBox);
    add(timePanel);
    timeBox.addActionListener(new ToggleTimeListener(this));
    timeField.addFocusListener(new PreviousTextFocusListener(this));
  }

  /** Whether the time is off. */
  boolean isTimeDisabled()
  {
    return !timeBox.isSelected();
  }

  /** The time in milliseconds; Long.MAX_VALUE while it is off or no count is entered. */
  long getDuration()
  {
    return duration;
  }

  /** Reads the time from the box, the count and the unit. */
  void updateState()
  {
    int count = timeField.getIntValue();
    duration = isTimeDisabled() || count == Integer.MAX_VALUE ? Long.MAX_VALUE
      : count * ((TimeUnit) timeUnitBox.getSelectedItem()).durationInMillis();
  }

  static JPanel getTimePanel(MenuActionHandler panel)
  {
    return panel.timePanel;
  }

  static AmountDocument getTimeField(MenuActionHandler panel)
  {
    return panel.timeField;
  }

  static JComboBox getTimeUnitBox(MenuActionHandler panel)
  {
    return panel.timeUnitBox;
  }
}
