/*
 * Field rule that copies a cell's string into the basket line's value, with no checking of the
 * text.
 */
package tordenex;

import jutils.CellValue;

class ApplyValueRule extends NamedRule
{

    ApplyValueRule(String s)
    {
        super(s);
    }

    public void apply(CellValue value, BasketFileReader annotation, BasketLine security)
        throws BasketException
    {
        security.setValue(value.getString());
    }
}
