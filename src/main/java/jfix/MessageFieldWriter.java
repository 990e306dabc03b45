/*
 * Writes one named value as four tagged fields in fixed order through the inherited addField,
 * encoding the required flag as 1 or 0.
 */
package jfix;

public class MessageFieldWriter extends Message
{
    String value;
    String name;
    boolean required;
    
    public MessageFieldWriter(String v, String n, boolean r)
    {
        value = v;
        name = n;
        required = r;
    }
    
    @Override
    public void appendTo(StringBuffer sb)
    {
        addField(sb,6040,30);
        addField(sb,1,name);
        addField(sb,9821,required ? 1 : 0);
        addField(sb,6008,value);
    }
}
