/*
 * Field rule that stores the cell's security type code on the basket line; an unrecognized code,
 * which maps to SecType.NONE, throws BasketException with the cell text.
 */
package tordenex;

import jfix.SecType;
import jutils.CellValue;

class SecTypeSetter extends NamedRule
{

    SecTypeSetter(String s)
    {
        super(s);
    }

    public void apply(CellValue value, BasketFileReader annotation, BasketLine security)
        throws BasketException
    {
        security.setSecType(SecType.forCode(value.getString()));
        if(security.getSecType() == SecType.NONE)
            throw new BasketException("SecType", value.getText());
        else
            return;
    }
}
