package trader.common.document;

import java.math.BigDecimal;

import javax.swing.JTextField;

import jclient.InvalidValueException;

import trader.common.FilterException;

import jmarketrules.MarketRules;

/**
 * A text field for an amount: a whole number, a decimal number, or (for search fields) any text.
 * Its document takes only input that can still become a valid amount. An empty field has no
 * value, which the getters give as Double.MAX_VALUE or Integer.MAX_VALUE, and the setters take
 * the same values to clear the field.
 */
public class AmountDocument extends JTextField
{
    static final int INTEGER = 0;

    static final int DECIMAL = 1;

    static final int TEXT = 2;

    private final AmountFilter filter;

    /** A field for a positive decimal number. */
    public AmountDocument()
    {
        this(0, DECIMAL, false, 0);
    }

    /** A field on a document of the caller's own, which then decides what it takes. */
    public AmountDocument(javax.swing.text.Document document, int columns)
    {
        super(document, null, columns);
        filter = null;
    }

    AmountDocument(int columns, int mode, boolean negativeAllowed, int maxLength)
    {
        super(columns);
        filter = new AmountFilter(mode, negativeAllowed, maxLength);
        setDocument(filter);
        if (mode != TEXT) {
            setHorizontalAlignment(RIGHT);
        }
    }

    /** A field for a positive whole number. */
    public static AmountDocument create(int columns)
    {
        return new AmountDocument(columns, INTEGER, false, 0);
    }

    /** A field for a decimal number, negative where allowed. */
    public static AmountDocument create(int columns, boolean negativeAllowed)
    {
        return new AmountDocument(columns, DECIMAL, negativeAllowed, 0);
    }

    /** A field for a text of at most maxLength characters, or a decimal number when anyText is false. */
    public static AmountDocument create(int maxLength, int columns, boolean anyText)
    {
        return new AmountDocument(columns, anyText ? TEXT : DECIMAL, false, maxLength);
    }

    public static AmountDocument createDecimal(int columns, boolean negativeAllowed)
    {
        return create(columns, negativeAllowed);
    }

    public static AmountDocument createField(int columns, boolean negativeAllowed)
    {
        return create(columns, negativeAllowed);
    }

    public static AmountDocument createInteger(int columns, boolean negativeAllowed)
    {
        return new AmountDocument(columns, INTEGER, negativeAllowed, 0);
    }

    /** A field for any text. */
    public static AmountDocument createTextField(int columns)
    {
        return new AmountDocument(columns, TEXT, false, 0);
    }

    /** The field then takes no amount above the limit; a negative or undefined limit is refused. */
    public void setLimit(double limit) throws InvalidValueException
    {
        if (Double.isNaN(limit) || limit < 0) {
            throw new InvalidValueException("Invalid limit " + limit);
        }
        if (filter != null) {
            filter.setLimit(limit);
        }
    }

    public void clearLimit()
    {
        if (filter != null) {
            filter.setLimit(Double.MAX_VALUE);
        }
    }

    /** The amount, or Double.MAX_VALUE when the field is empty or holds no number. */
    public double getValue()
    {
        return AmountFilter.parse(getText());
    }

    /** The amount, or Double.MAX_VALUE when the field is empty; text that is no number throws. */
    public double getAmount()
    {
        double value = getValue();
        if (value == Double.MAX_VALUE && getText().trim().length() > 0) {
            throw FilterException.create("Invalid_number", this);
        }
        return value;
    }

    public double getDouble()
    {
        return getValue();
    }

    public double getDoubleValue()
    {
        return getValue();
    }

    /** The amount as a price of the given market; the rules may be null. */
    public double getDoubleValue(MarketRules rules)
    {
        return getValue();
    }

    public double getPrice(MarketRules rules)
    {
        return getDoubleValue(rules);
    }

    /** The whole amount, or Integer.MAX_VALUE when the field is empty or holds no number. */
    public int getIntValue()
    {
        double value = getValue();
        if (value == Double.MAX_VALUE || value > Integer.MAX_VALUE || value < Integer.MIN_VALUE) {
            return Integer.MAX_VALUE;
        }
        return (int) value;
    }

    public int getInt()
    {
        return getIntValue();
    }

    /** Shows the amount; Double.MAX_VALUE (also scaled, so infinite) empties the field. */
    public void setValue(double value)
    {
        setText(format(value));
    }

    static String format(double value)
    {
        if (value == Double.MAX_VALUE || Double.isNaN(value) || Double.isInfinite(value)) {
            return "";
        }
        return new BigDecimal(Double.toString(value)).stripTrailingZeros().toPlainString();
    }

    /** Shows the whole amount; Integer.MAX_VALUE empties the field. */
    public void setValue(int value)
    {
        setText(value == Integer.MAX_VALUE ? "" : Integer.toString(value));
    }

    public void setIntValue(int value)
    {
        setValue(value);
    }

    public void setInt(int value)
    {
        setValue(value);
    }

    public void setDoubleValue(double value)
    {
        setValue(value);
    }

    public void setDouble(double value)
    {
        setValue(value);
    }

    public void setAmount(double value)
    {
        setValue(value);
    }

    public void setDoubleValue(double value, MarketRules rules)
    {
        setValue(value);
    }

    public void setPrice(double value, MarketRules rules)
    {
        setDoubleValue(value, rules);
    }
}
