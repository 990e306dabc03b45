package jcolumn;

public class SlbLotIdOrderColumn extends OrderColumn
{
}
