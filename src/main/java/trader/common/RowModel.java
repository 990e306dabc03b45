package trader.common;

/**
 * How the rows of a chain panel show their contracts: the spread settings hold the one that every
 * row of the panel takes (ChainPanel.setRowModel). No caller asks anything of it yet.
 */
public interface RowModel
{
}
