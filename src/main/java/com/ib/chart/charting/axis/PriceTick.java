package com.ib.chart.charting.axis;

import java.awt.Color;

import org.jfree.chart.axis.NumberTick;
import org.jfree.ui.TextAnchor;

/**
 * A price label on a price axis, drawn on a box of its own colour (the colour of the graph or
 * quote it marks).
 */
public class PriceTick extends NumberTick
{
    private final Color color;

    public PriceTick(double price, String label, TextAnchor textAnchor, TextAnchor rotationAnchor, double angle, Color color)
    {
        super(Double.valueOf(price), label, textAnchor, rotationAnchor, angle);
        this.color = color;
    }

    /**
     * @return the colour of the box behind the label
     */
    public Color getColor()
    {
        return color;
    }
}
