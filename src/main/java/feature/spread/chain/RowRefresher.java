package feature.spread.chain;

/**
 * Row operation that shows each row's stored values again.
 */
class RowRefresher
      implements RowOperation
{
    public void accept(CashDividendAnnotation row)
    {
        row.refresh();
    }
}
