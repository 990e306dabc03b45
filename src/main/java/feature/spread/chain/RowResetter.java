package feature.spread.chain;

/**
 * Row operation that gives each row its initial values back.
 */
class RowResetter
      implements RowOperation
{
    public void accept(CashDividendAnnotation row)
    {
        row.reset();
    }
}
