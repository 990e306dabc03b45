package jcolumn;

public interface OrderHeaderColumn
{
}
