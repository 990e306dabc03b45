/*
 * Holds the colour scheme for a time-and-sales display as packed RGB ints: setters store
 * Color.getRGB(), and getters build a fresh Color from it. new Color(int) ignores the alpha byte,
 * so any transparency comes back opaque; a colour set with alpha 128 is returned with alpha 255.
 */
package cybezo.settings;

import java.awt.Color;

import jutils.AdjustmentSettings;
import jutils.Colors;

import mivalia.DontObfuscate;

public class TimeSalesColors implements Cloneable, DontObfuscate
{
    private static final Color DEFAULT_UP_COLOR = Colors.UP;
    private static final Color DEFAULT_DOWN_COLOR = Colors.DOWN;
    private static final Color DEFAULT_NO_CHANGE_COLOR = Color.YELLOW;
    private static final Color DEFAULT_FOREGROUND_COLOR = Color.WHITE;
    private static final Color DEFAULT_BACKGROUND_COLOR = Color.BLACK;
    private static final Color DEFAULT_AGGREGATED_COLOR = Color.WHITE;

    // Data
    private int            m_upColorRgb         = DEFAULT_UP_COLOR.getRGB();
    private int            m_downColorRgb       = DEFAULT_DOWN_COLOR.getRGB();
    private int            m_noChangeColorRgb   = DEFAULT_NO_CHANGE_COLOR.getRGB();
    private int            m_foregroundColor   = DEFAULT_FOREGROUND_COLOR.getRGB();
    private int            m_backgroundColor   = DEFAULT_BACKGROUND_COLOR.getRGB();
    private int            m_aggregatedColor   = DEFAULT_AGGREGATED_COLOR.getRGB();


    // Accessors
    protected void setUpColor(Color aUpColor)
    {
        // A null argument throws NullPointerException here and leaves the old value in place.
        m_upColorRgb = aUpColor.getRGB();
    }

    protected void setDownColor(Color aDownColor)
    {
        m_downColorRgb = aDownColor.getRGB();
    }

    /**
     * This is the only public setter; the others are protected.
     */
    public void setNoChangeColor(Color aNoChangeColor)
    {
        m_noChangeColorRgb = aNoChangeColor.getRGB();
    }

    protected void setForegroundColor(Color aForegroundColor)
    {
        m_foregroundColor = aForegroundColor.getRGB();
    }

    protected void setBackgroundColor(Color aBackgroundColor)
    {
        m_backgroundColor = aBackgroundColor.getRGB();
    }

    protected void setAggregatedColor(Color aAggregatedColor)
    {
        m_aggregatedColor = aAggregatedColor.getRGB();
    }


    public Color getUpColor()
    {
        // Each call returns a new Color built from the stored int.
        return new Color(m_upColorRgb);
    }

    public Color getDownColor()
    {
        return new Color(m_downColorRgb);
    }

    public Color getNoChangeColor()
    {
        return new Color(m_noChangeColorRgb);
    }

    public Color getForegroundColor()
    {
        return new Color(m_foregroundColor);
    }

    public Color getBackgroundColor()
    {
        return new Color(m_backgroundColor);
    }

    public Color getAggregatedColor()
    {
        return new Color(m_aggregatedColor);
    }


    // Operations

    /**
     * Resets the colors to their defaults; the no-change color is left as it is.
     *
     */
    public void resetToDefaults()
    {
        m_upColorRgb = DEFAULT_UP_COLOR.getRGB();
        m_downColorRgb = DEFAULT_DOWN_COLOR.getRGB();
        m_foregroundColor = DEFAULT_FOREGROUND_COLOR.getRGB();
        m_backgroundColor = DEFAULT_BACKGROUND_COLOR.getRGB();
        m_aggregatedColor = DEFAULT_AGGREGATED_COLOR.getRGB();
    }

    // Overridden methods

    @Override
    public Object clone()
    {
        TimeSalesColors copy;
        try
        {
            // Object.clone() copies the six int fields, and since the object holds no references,
            // the copy shares nothing with this instance.
            copy = (TimeSalesColors) super.clone();
        }
        catch( CloneNotSupportedException cause )
        {
            // Cannot happen since we are cloneable
        	AdjustmentSettings.log( "Error cloning TimeSalesColors" );
            // Callers receive null when cloning fails, after the failure has been logged.
            copy = null;
        }

        return copy;
    }

}
