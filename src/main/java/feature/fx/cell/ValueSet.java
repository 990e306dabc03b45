package feature.fx.cell;

/**
 * The value line of an fx cell: its text and which way it points.
 */
public class ValueSet
{
    private final String text;
    private final ValueKind kind;

    public ValueSet( final String text, final ValueKind kind )
    {
        this.text = text == null ? "" : text;
        this.kind = kind == null ? ValueKind.NONE : kind;
    }

    public String getText()
    {
        return text;
    }

    public ValueKind getKind()
    {
        return kind;
    }
}
