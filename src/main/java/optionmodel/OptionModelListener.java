package optionmodel;

import javax.swing.event.ChangeListener;

/**
 * Told through stateChanged when the option model of an instrument changes, such as when its
 * interest rates arrive.
 */
public interface OptionModelListener extends ChangeListener {
}
