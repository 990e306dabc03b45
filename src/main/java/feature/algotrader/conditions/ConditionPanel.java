/*
 * Abstract base for the rows that edit one trading condition. Subclasses copy the condition in
 * from and out to AlgoContent with load and save, hand their fields to a Validator, and report
 * through isSatisfied whether the user filled anything in. The base keeps the condition only to
 * color the row in setHighlighted, and it gives each row a 4-pixel empty border.
 */
package feature.algotrader.conditions;

import feature.algotrader.AlgoContent;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;

import jclient.Instrument2;

import veldaren.plaf.Theme;

import trader.common.RowFilter;

import feature.algotrader.validation.Validator;

public abstract class ConditionPanel extends JPanel
  implements RowFilter
{
  private static final Border emptyBorder = BorderFactory.createEmptyBorder(4, 4, 4, 4);
  private final ICondition condition;
  /**
   * Shared by all panels and conditions in this package; while it is true, several methods here
   * skip their checks.
   */
  public static boolean disabled;

  public abstract void load(AlgoContent paramAlgoContent);

  public abstract void save(AlgoContent paramAlgoContent);

  public abstract void addValidationComponents(Validator paramValidator);

  public abstract void validateFields(Validator paramValidator);

  public abstract boolean isSatisfied();

  /** Shows the condition's current state again. */
  public abstract void refresh();

  public void setIndex(int index)
  {
  }

  public boolean isAvailable() {
    return true;
  }

  public void setStrategy(Instrument2 contract) {
  }

  public void setReadOnly(boolean readOnly) {
  }

  protected ConditionPanel(ICondition condition) {
    this.condition = condition;
    setBorder(emptyBorder);
  }

  /**
   * With disabled false, value false keeps the plain panel background. Value true asks
   * condition.isValid(): true keeps the plain background, and false gives the tint, for example
   * new Color(150, 150, 75) under the "dark" theme.
   */
  public void setHighlighted(boolean value) {
    boolean bool = ConditionPanel.disabled;
    boolean highlight = value;
    if (!bool) {
      if (!highlight) {
        setBackground(Theme.getCurrent().getPanelBackground());
        return;
      }
      highlight = this.condition.isValid();
    }
    // conditions that are not met yet are shown in yellow
    if (!highlight) {
      if ("dark".equals(Theme.getThemeName())) {
        setBackground(new Color(150, 150, 75));
        if (!bool) {
          return;
        }
      }
      setBackground(new Color(225, 225, 150));
      if (!bool) {
        return;
      }
    }
    setBackground(Theme.getCurrent().getPanelBackground());
  }
}
