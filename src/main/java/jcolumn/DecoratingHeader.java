package jcolumn;

import java.awt.Component;

/**
 * A header row that decorates the renderer of its cells.
 */
public interface DecoratingHeader
{
	Component decorate(Component component);
}
