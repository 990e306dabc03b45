/*
 * Field rule that sets and checks an expiry date on basket lines that need one.
 */
package tordenex;

import jutils.CellValue;

class SecTypeValidator extends NamedRule
{

    SecTypeValidator(String s)
    {
        super(s);
    }

    /**
     * Derivatives, and other lines whose requested type requires a date, take the cell's date
     * string as their expiry. That expiry must pass DateChecks.isValidExpiry, or a BasketException
     * naming SecType is thrown. Lines that need no date return without reading the cell.
     */
    public void apply(CellValue value, BasketFileReader annotation, BasketLine security)
        throws BasketException
    {
        boolean e  = BasketException.suppressChecks;
        boolean bl = security.isDerivative();
        if (!e)
        {
            if (!bl)
            {
                bl = security.getRequestedType().requiresDate();
                if (!e)
                {
                    if (!bl)
                        return;
                    security.setExpiry(value.getDateString());
                    bl = DateChecks.isValidExpiry(security.getExpiry());
                }
            } else
            {
                security.setExpiry(value.getDateString());
                bl = DateChecks.isValidExpiry(security.getExpiry());
            }
        }
        if(!bl)
            throw new BasketException("SecType", value.getText());
        else
            return;
    }
}
