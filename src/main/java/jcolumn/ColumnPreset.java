package jcolumn;

public class ColumnPreset
{
}
