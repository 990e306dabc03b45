/*
 * Tag label whose width is fixed at the rounded preferred width of its initial text and whose
 * height is fixed at 20 pixels; later text changes do not resize it.
 */
package tordenex;

import java.awt.Dimension;

import trader.common.tag.TagLabel;

public class FixedWidthLabel extends TagLabel
{

    FixedWidthLabel(String s)
    {
        super(s);
        int width = (int)Math.round(getPreferredSize().getWidth());
        setPreferredSize(new Dimension(width, 20));
        setMaximumSize(new Dimension(width, 20));
    }
}
