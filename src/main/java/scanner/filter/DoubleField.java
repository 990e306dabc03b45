package scanner.filter;

import javax.swing.JComponent;

import trader.common.FilterException;
import trader.common.document.AmountDocument;

/**
 * Numeric field that takes a decimal number, negative ones included.
 */
public class DoubleField extends AbstractNumberField {

    DoubleField() {
    }

    DoubleField(String code, String displayName, String suffix) {
        super(code, displayName, suffix);
    }

    @Override
    AmountDocument createTextField() {
        return AmountDocument.createDecimal(DEFAULT_COLUMNS, true);
    }

    /**
     * Text that is not a number is rejected, naming the input at fault.
     */
    @Override
    void applyValue(String s, JComponent jcomponent) throws FilterException {
        try {
            Double.parseDouble(s.trim());
        } catch (NumberFormatException ex) {
            throw FilterException.ofInput(s, jcomponent);
        }
    }

    @Override
    public String toString() {
        return "DoubleField: " + super.toString();
    }
}
