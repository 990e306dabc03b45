package tordenex;

import jutils.CellValue;

/**
 * Rule for one field of a basket file line: it reads the cell and stores what it finds on the
 * security, or throws BasketException when the cell is not valid.
 */
interface FieldRule
{
    /**
     * @return the name of the field the rule reads
     */
    public abstract String getName();

    public abstract void apply(CellValue value, BasketFileReader annotation, BasketLine security)
        throws BasketException;
}
