package trader.common;

/**
 * A setting or entry that cannot be saved; it names the page or field it comes from.
 */
public class ValidationException extends Exception
{
    private final String source;

    public ValidationException(String message)
    {
        this(message, null);
    }

    public ValidationException(String message, String source)
    {
        super(message);
        this.source = source;
    }

    public String getSource()
    {
        return source;
    }
}
