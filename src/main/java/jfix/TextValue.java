/*
 * Parses a message text with FieldDecoder and keeps the string from field 6529, which getValue
 * returns.
 */
package jfix;

public class TextValue extends ParserBase
{
    public TextValue(String msgText)
    {
        FieldDecoder fd = FieldDecoder.parse(msgText);
        value = fd.getString(6529);
    }

    public String getValue()
    { 
        return value; 
    }

    private final String value;
}
