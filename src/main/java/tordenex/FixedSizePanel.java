/*
 * Panel that returns the same Dimension object for both its minimum and preferred size, so
 * changing that object resizes the panel. It also keeps a reference to its owning view.
 */
package tordenex;

import java.awt.Dimension;

import javax.swing.JPanel;

class FixedSizePanel extends JPanel
{

    @Override
    public Dimension getMinimumSize()
    {
        return size;
    }

    @Override
    public Dimension getPreferredSize()
    {
        return size;
    }

    final Dimension size;
    final BasketView owner;

    FixedSizePanel(BasketView view, Dimension dimension)
    {
        owner = view;
        size = dimension;
    }
}
