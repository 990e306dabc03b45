package jcolumn;

import ji18n.Language;

/**
 * - Immutable value object
 */
public class ColumnOption implements Comparable
{
    // not final: the settings file fills them in
    private String label;
    private int code;

    /** For the settings file, which fills in the fields it kept. */
    private ColumnOption()
    {
        this(0, null);
    }

    private ColumnOption(int code, String label)
	{
        this.code = code;
        this.label = label;
    }

    /**
     * Orders by code only and ignores labels, so two options with equal codes compare as 0.
     */
    public int compareCode(ColumnOption opt2)
    // Sorts by code.
	{
        if (Column.mode == 0)
        {
            if (code < opt2.code)
                return -1;
        }
        if (code < opt2.code)
            return -1;
        if (code > opt2.code)
            return 1;
        return 0;
    }

    /**
     * Returns the translated label, while getLabel returns the untranslated key.
     */
    public String toString()
	{
        return Language.translate(label);
    }

    public String getLabel()
	{
        return label;
    }

    /**
     * Sorts by code.
     */
    public int compareTo(Object arg0) {
        return compareCode((ColumnOption)arg0);
    }

    /**
     * A column option made outside this package, such as the header option of a list column
     * whose columns are not known until run time (one per account of a customer panel).
     */
    public static ColumnOption create(int code, String label)
	{
        return new ColumnOption(code, label, ColumnOptionAccess.TOKEN);
    }

    /**
     * The access argument is unused. This package-private constructor delegates to the private
     * one.
     */
    ColumnOption(int code, String label, ColumnOptionAccess access)
	{
        this(code, label);
    }
}
