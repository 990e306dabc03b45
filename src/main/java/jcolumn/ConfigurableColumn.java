package jcolumn;

/**
 * A column whose total row can be configured from its header menu.
 */
public interface ConfigurableColumn
{
	boolean isConfigurable();
}
