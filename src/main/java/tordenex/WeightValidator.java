/*
 * Field rule that reads a weight for basket lines that need one and rejects weights that are not
 * positive.
 */
package tordenex;

import jutils.CellValue;

class WeightValidator extends NamedRule
{
    WeightValidator(String s)
    {
        super(s);
    }

    /**
     * Derivatives, and lines whose security type requires a number, store the cell's number as a
     * float weight, which can lose precision. A weight of zero or below, such as 0 or -1, throws
     * BasketException naming SecType, while 0.5 passes. Other lines return without reading the
     * cell.
     */
    public void apply(CellValue value, BasketFileReader annotation, BasketLine security)
        throws BasketException
    {
        boolean e = BasketException.suppressChecks;
        int result = security.isDerivative() ? 1 : 0;
        if (!e)
        {
            float weight;
            if (result == 0)
            {
                result = security.getSecType().requiresNumber() ? 1 : 0;
                if (!e)
                {
                    if (result == 0)
                        return;
                    security.setWeight((float) value.getNumber());
                    weight = security.getWeight();
                    result = weight < 0.0F ? -1 : weight == 0.0F ? 0 : 1;
                }
            } else
            {
                security.setWeight((float) value.getNumber());
                weight = security.getWeight();
                result = weight < 0.0F ? -1 : weight == 0.0F ? 0 : 1;
            }
        }
        if(result <= 0)
            throw new BasketException("SecType", value.getText());
        else
            return;
    }
}
