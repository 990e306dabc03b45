package feature.spread.chain;

/**
 * Something the chain panel does to each of its rows.
 */
interface RowOperation
{
    void accept(CashDividendAnnotation row);
}
