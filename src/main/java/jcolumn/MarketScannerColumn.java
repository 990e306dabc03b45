package jcolumn;

public class MarketScannerColumn extends TickerColumn
{
}
