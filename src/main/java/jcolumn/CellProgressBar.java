package jcolumn;

import java.awt.Color;

import javax.swing.JProgressBar;

/**
 * The progress bar that draws a progress cell: not focusable, with the table's colors.
 */
public class CellProgressBar extends JProgressBar
{
	public CellProgressBar()
	{
		super(0, 100);
		setFocusable(false);
		setOpaque(true);
		setBackground(Color.white);
	}

	/**
	 * A renderer is never validated or repainted by itself.
	 */
	@Override
	public void validate()
	{
	}

	@Override
	public void revalidate()
	{
	}
}
