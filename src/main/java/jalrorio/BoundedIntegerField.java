package jalrorio;

import veldaren.IntegerField;

/**
 * Integer editor of a strategy parameter, bounded to minimum..maximum.
 */
@SuppressWarnings("serial")
class BoundedIntegerField extends IntegerField {
    final StrategyPanel panel;

    BoundedIntegerField(StrategyPanel panel, int minimum, int maximum) {
        super(minimum, maximum);
        this.panel = panel;
    }
}
