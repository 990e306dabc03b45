package scanner.filter.ui;

import javax.swing.JComponent;

import scanner.AdvancedFilter;
import scanner.filter.AbstractField;

import trader.common.FilterException;

/**
 * Editor of one scanner filter: a component for its field(s) that writes the entered values into
 * an AdvancedFilter.
 */
public interface FilterEditor {

  /**
   * Writes the entered value(s) into the filter under the field code.
   *
   * @throws FilterException when the input is not valid; it names the component at fault
   */
  void apply( AdvancedFilter filter) throws FilterException;

  /** Empties the input. */
  void clear();

  JComponent getComponent();

  AbstractField getField();

  /**
   * Shows the editor again after its page changed, e.g. when the page is shown anew.
   */
  default void update() {
    JComponent component = getComponent();
    if ( component != null) {
      component.revalidate();
      component.repaint();
    }
  }
}
