package jcolumn.unit;

public class UnitCellEditor
{
}
