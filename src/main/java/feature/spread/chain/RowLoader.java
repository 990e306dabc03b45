package feature.spread.chain;

/**
 * Row operation that lets a row go before the panel removes it.
 */
class RowLoader
      implements RowOperation
{
    public void accept(CashDividendAnnotation row)
    {
        row.dispose();
    }
}
