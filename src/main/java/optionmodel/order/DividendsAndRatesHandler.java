package optionmodel.order;

import javax.swing.event.ChangeListener;

/**
 * The order ticket's handler of dividends and rates: it is told through stateChanged when the
 * dividends or interest rates it shows change, until its values are stored.
 */
public interface DividendsAndRatesHandler extends ChangeListener {
}
