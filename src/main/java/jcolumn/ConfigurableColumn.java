package jcolumn;

public interface ConfigurableColumn
{
}
