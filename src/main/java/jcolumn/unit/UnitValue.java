package jcolumn.unit;

public class UnitValue
{
}
