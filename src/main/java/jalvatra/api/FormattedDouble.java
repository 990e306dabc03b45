/*
 * Pairs a number with the text it is shown as, and compares instances by both, so the same number
 * shown in two ways is unequal.
 */
package jalvatra.api;

/**
 * A number together with the text it is shown as.
 */
public class FormattedDouble
{
    private final Double value;
    private final String formatted;

    public FormattedDouble( Double value, String formatted)
    {
        this.value = value;
        this.formatted = formatted;
    }

    public Double getValue()
    {
        return value;
    }

    public String getFormattedValue()
    {
        return formatted;
    }

    @Override
    public boolean equals( Object o)
    {
        if ( !(o instanceof FormattedDouble))
            return false;
        FormattedDouble f = (FormattedDouble)o;
        return (value == null ? f.value == null : value.equals( f.value))
            && (formatted == null ? f.formatted == null : formatted.equals( f.formatted));
    }

    @Override
    public int hashCode()
    {
        // Only the value is hashed, since equal objects always have equal values; a null value
        // hashes to 0.
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public String toString()
    {
        // Null or empty text falls back to the value: 2.5 with text "" prints 2.5.
        return formatted != null && formatted.length() > 0 ? formatted : String.valueOf( value);
    }
}
