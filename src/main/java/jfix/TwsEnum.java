/*
 * Base for enum-like constant classes: each constant holds an int value, an optional label and a
 * text, and each subclass supplies readResolve to swap a deserialized copy for its shared
 * constant. The static find methods scan an array of constants by value, text, key or label and
 * return the given default when nothing matches; fillComboBox adds an array to a Swing combo box
 * in array order. toString and compareTo both use the text. Only m_val is serialized, because
 * label and text are transient, so readResolve has to map the value back to a constant to get them
 * back.
 */
package jfix;

import javax.swing.JComboBox;

import mivalia.DontObfuscate;

public abstract class TwsEnum implements DontObfuscate, Comparable
{
    public int getValue()
    {
        return m_val; 
    }

    public String getLabel()
    {
        // With flowGuard zero a null label falls back to the value as text, so a value of 2 gives
        // "2".
        return ParserBase.flowGuard != 0 || label != null ? label : m_val + ""; 
    }

    public String getText()
    { 
        return text; 
    }

    public String getKey()
    { 
        return getText(); 
    }

    public abstract Object readResolve(); 

    public TwsEnum()
    {
    }

    public TwsEnum(int val, String text)
    {
        this(val, null, text);
    }

    public TwsEnum(int val, String label, String text)
    {
        this.m_val = val;
        this.label = label;
        this.text = text;
    }

    /**
     * With flowGuard zero this returns the first element whose value equals val, or defValue when
     * none does; a nonzero flowGuard leaves the loop on its first pass and returns defValue.
     */
    public static TwsEnum findByValue(TwsEnum values[], TwsEnum defValue, int val)
    {
        int guard = ParserBase.flowGuard;
        int i = 0;

        while (i < values.length)
        {
            if (guard == 0 && values[i].getValue() == val)
            {
                defValue = values[i];
                break;
            }

            if (guard != 0)
            {
                break;
            }

            i++;
        }

        return defValue;
    }

    public static TwsEnum findByText(TwsEnum values[], TwsEnum defValue, String code)
    {
        for (int i = 0; i < values.length; i++)
        {
            TwsEnum ev = values[i];

            // A constant whose text is null throws NullPointerException here, and a null code
            // never matches.
            if (ev.getText().equals(code))
            {
                defValue = ev;
                break;
            }
        }

        return defValue;
    }

    public static TwsEnum findByKeyIgnoreCase(TwsEnum values[], TwsEnum defValue, String code)
    {
        int guard = ParserBase.flowGuard;
        int i = 0;

        while (i < values.length)
        {
            // Key comparison ignores case; getKey returns the text unless a subclass overrides it,
            // as the code-based subclasses do.
            if (guard == 0 && values[i].getKey().equalsIgnoreCase(code))
            {
                defValue = values[i];
                break;
            }

            if (guard != 0)
            {
                break;
            }

            i++;
        }

        return defValue;
    }

    public static TwsEnum findByLabel(TwsEnum values[], TwsEnum defValue, String code)
    {
        int guard = ParserBase.flowGuard;
        int i = 0;

        while (i < values.length)
        {
            // Constants without a label compare by their numeric text from getLabel.
            if (guard == 0 && values[i].getLabel().equals(code))
            {
                defValue = values[i];
                break;
            }

            if (guard != 0)
            {
                break;
            }

            i++;
        }

        return defValue;
    }

    public static void fillComboBox(TwsEnum values[], JComboBox combo)
    {
        for (int i = 0; i < values.length; i++)
        {
            combo.addItem(values[i]);
        }
    }

    @Override
    public String toString()
    { 
        return getText(); 
    }

    public int compareTo(Object obj)
    { 
        // The cast throws ClassCastException when obj is not a TwsEnum.
        return getText().compareTo(((TwsEnum)obj).getText()); 
    }

    private int m_val;

    private transient String label;

    private transient String text;
}
