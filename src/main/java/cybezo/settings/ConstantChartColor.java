/*
 * Defines a fixed set of chart colours, each a ChartDisplayColor tagged with an integer id, and
 * maps an id back to its instance. Every constant is also listed in ALL_COLORS, which fromId scans
 * in array order. When ChartWindowConfig.controlFlag is 0, fromId returns the entry whose id
 * matches, and an unknown id is logged and answered with BLACK_BACKGROUND. Ids run from 0 to 57
 * with no repeats, so the lookup depends on the id and not on the position in the array.
 */
package cybezo.settings;

import java.awt.Color;

import jutils.AdjustmentSettings;
import jutils.Colors;

import mivalia.DontObfuscate;

public class ConstantChartColor extends ChartDisplayColor implements DontObfuscate
{
    /**
     * Three-argument constants pass their first colour as the superclass's first (foreground)
     * argument and the second as its background argument; for BLACK_BACKGROUND that is black, then
     * white.
     */
    public static final ConstantChartColor BLACK_BACKGROUND = new ConstantChartColor(0, Color.BLACK, Color.WHITE);
    public static final ConstantChartColor GRAY80_BACKGROUND = new ConstantChartColor(1, new Color(80, 80, 80), Color.BLACK);
    public static final ConstantChartColor WHITE_BACKGROUND = new ConstantChartColor(2, Color.WHITE, Color.BLACK);
    public static final ConstantChartColor BLUE_BACKGROUND = new ConstantChartColor(3, Color.BLUE, Color.BLUE);
    public static final ConstantChartColor WHITE_BACKGROUND_ALT1 = new ConstantChartColor(4, Color.WHITE, Color.BLACK);
    public static final ConstantChartColor WHITE_BACKGROUND_ALT2 = new ConstantChartColor(5, Color.WHITE, Color.BLACK);
    /**
     * Two-argument constants pass the one colour as both foreground and background, so
     * SKY_BLUE_BACKGROUND uses RGB (0, 153, 255) for both.
     */
    public static final ConstantChartColor SKY_BLUE_BACKGROUND = new ConstantChartColor(6, new Color(0, 153, 255));
    public static final ConstantChartColor LAVENDER_BACKGROUND = new ConstantChartColor(7, new Color(204, 153, 255));
    public static final ConstantChartColor APRICOT_BACKGROUND = new ConstantChartColor(8, new Color(255, 204, 102));
    public static final ConstantChartColor RED_BACKGROUND = new ConstantChartColor(9, new Color(255, 0, 0));
    public static final ConstantChartColor GREEN_BACKGROUND = new ConstantChartColor(10, new Color(0, 255, 0));
    public static final ConstantChartColor GRAY153_BACKGROUND = new ConstantChartColor(11, new Color(153, 153, 153));
    public static final ConstantChartColor MAGENTA_BACKGROUND = new ConstantChartColor(12, new Color(255, 0, 255));
    public static final ConstantChartColor CYAN_BACKGROUND = new ConstantChartColor(13, new Color(0, 255, 255));
    public static final ConstantChartColor PINK_BACKGROUND = new ConstantChartColor(14, new Color(255, 153, 153));
    public static final ConstantChartColor PURPLE_BACKGROUND = new ConstantChartColor(15, new Color(153, 0, 255));
    public static final ConstantChartColor DARK_GREEN_BACKGROUND = new ConstantChartColor(16, new Color(0, 153, 0));
    public static final ConstantChartColor BROWN_BACKGROUND = new ConstantChartColor(17, new Color(204, 102, 0));
    public static final ConstantChartColor ORANGE_BACKGROUND = new ConstantChartColor(18, new Color(255, 153, 0));
    public static final ConstantChartColor DARK_MAGENTA_BACKGROUND = new ConstantChartColor(19, new Color(204, 0, 153));
    public static final ConstantChartColor YELLOW_BACKGROUND = new ConstantChartColor(20, new Color(255, 255, 0));
    public static final ConstantChartColor SLATE_BACKGROUND = new ConstantChartColor(21, new Color(102, 153, 153));
    public static final ConstantChartColor STEEL_BACKGROUND = new ConstantChartColor(22, new Color(153, 255, 153));
    public static final ConstantChartColor MAUVE_BACKGROUND = new ConstantChartColor(23, new Color(204, 102, 153));
    public static final ConstantChartColor PEACH_BACKGROUND = new ConstantChartColor(24, new Color(255, 153, 100));
    /**
     * Ids 25, 29, 30 and 31 are separate instances built from the same blue (0, 0, 255), and only
     * their ids tell them apart.
     */
    public static final ConstantChartColor BLUE_BACKGROUND_ALT = new ConstantChartColor(25, new Color( 0, 0, 255 ));
    /**
     * These take their colour from the shared Colors.UP and Colors.DOWN values, as SCALE_TOP and
     * SCALE_BOTTOM do for their first colour.
     */
    public static final ConstantChartColor UP_BACKGROUND = new ConstantChartColor(26, Colors.UP);
    public static final ConstantChartColor DOWN_BACKGROUND = new ConstantChartColor(27, Colors.DOWN);
    public static final ConstantChartColor BRIGHT_YELLOW_BACKGROUND = new ConstantChartColor(28, Color.yellow);
    public static final ConstantChartColor BLUE_BACKGROUND_ALT2 = new ConstantChartColor(29, new Color( 0, 0, 255 ));
    public static final ConstantChartColor BLUE_BACKGROUND_ALT3 = new ConstantChartColor(30, new Color( 0, 0, 255 ));
    public static final ConstantChartColor BLUE_BACKGROUND_ALT4 = new ConstantChartColor(31, new Color( 0, 0, 255 ));
    public static final ConstantChartColor CHARCOAL_BACKGROUND = new ConstantChartColor(32, Colors.CHARCOAL);
    public static final ConstantChartColor COBALT_BACKGROUND = new ConstantChartColor(33, new Color( 0, 102, 204));
    public static final ConstantChartColor GRAPHITE_BACKGROUND = new ConstantChartColor(34, Colors.GRAPHITE);
    public static final ConstantChartColor ORANGE_BACKGROUND_ALT = new ConstantChartColor(35, Color.ORANGE, Color.BLACK );
    
    public static final ConstantChartColor MAGENTA_BACKGROUND_ALT = new ConstantChartColor(36, Color.MAGENTA, Color.BLACK );
    public static final ConstantChartColor WHITE_BACKGROUND_ALT3 = new ConstantChartColor(37, Color.WHITE, Color.BLACK);

    public static final ConstantChartColor YELLOW_BACKGROUND_ALT = new ConstantChartColor(38, Color.YELLOW);
    public static final ConstantChartColor PINK_BACKGROUND_ALT1 = new ConstantChartColor(39, Color.PINK);
    public static final ConstantChartColor PINK_BACKGROUND_ALT2 = new ConstantChartColor(40, Color.PINK );
    public static final ConstantChartColor GREEN_BACKGROUND_ALT = new ConstantChartColor(41, Color.GREEN);
    public static final ConstantChartColor RED_BACKGROUND_ALT1 = new ConstantChartColor(42, Color.RED );
    /**
     * Id 57 sits between ids 42 and 43 here and at the very end of ALL_COLORS. A new constant
     * needs the next unused id, 58, plus an entry in ALL_COLORS, or fromId cannot find it.
     */
    public static final ConstantChartColor ORANGE_BACKGROUND_ALT2 = new ConstantChartColor(57, Color.ORANGE );
    
    public static final ConstantChartColor RED_BACKGROUND_ALT2 = new ConstantChartColor(43, Color.RED );

    public static final ConstantChartColor GRAY_BACKGROUND = new ConstantChartColor(44, Color.GRAY);

    public static final ConstantChartColor BLACK_BACKGROUND_ALT = new ConstantChartColor(45, Color.BLACK);
    public static final ConstantChartColor WHITE_BACKGROUND_ALT4 = new ConstantChartColor(46, Color.WHITE );

    public static final ConstantChartColor YELLOW_BACKGROUND_ALT2 = new ConstantChartColor(47, Color.YELLOW, Color.BLACK);
    public static final ConstantChartColor RED_BACKGROUND_ALT3 = new ConstantChartColor(48, Color.RED, Color.BLACK);
    public static final ConstantChartColor GREEN_BACKGROUND_ALT2 = new ConstantChartColor(49, Color.GREEN, Color.BLACK);
    public static final ConstantChartColor BLUE_BACKGROUND_ALT5 = new ConstantChartColor(50, Color.BLUE, Color.BLACK);
    /**
     * Color.brighter() runs once, when the class initialises, so this constant holds one fixed
     * lighter red.
     */
    public static final ConstantChartColor RED_BRIGHT_BACKGROUND = new ConstantChartColor(51, Color.RED.brighter(), Color.BLACK);
    public static final ConstantChartColor SCALE_TOP = new ConstantChartColor(52, Colors.UP, Color.BLACK);
    public static final ConstantChartColor SCALE_BOTTOM = new ConstantChartColor(53, Colors.DOWN, Color.BLACK);
    public static final ConstantChartColor SCALE_START = new ConstantChartColor(54, Color.GRAY, Color.BLACK);
    public static final ConstantChartColor ALERT = new ConstantChartColor(55, Color.ORANGE, Color.BLACK);
    public static final ConstantChartColor CURSOR_HIGHLIGHT_BACKGROUND = new ConstantChartColor(56, Color.WHITE, Color.BLACK);
    
    /**
     * The lookup table for fromId. It must stay below the constants it lists, since static fields
     * are initialised in declaration order.
     */
    private static final ConstantChartColor[] ALL_COLORS =
        {
            BLACK_BACKGROUND, GRAY80_BACKGROUND, WHITE_BACKGROUND, BLUE_BACKGROUND, WHITE_BACKGROUND_ALT1,
            WHITE_BACKGROUND_ALT2,
            SKY_BLUE_BACKGROUND, LAVENDER_BACKGROUND, APRICOT_BACKGROUND, RED_BACKGROUND, GREEN_BACKGROUND,
            GRAY153_BACKGROUND, MAGENTA_BACKGROUND,
            CYAN_BACKGROUND, PINK_BACKGROUND, PURPLE_BACKGROUND, DARK_GREEN_BACKGROUND, BROWN_BACKGROUND,
            ORANGE_BACKGROUND, DARK_MAGENTA_BACKGROUND, YELLOW_BACKGROUND, SLATE_BACKGROUND, STEEL_BACKGROUND,
            MAUVE_BACKGROUND, PEACH_BACKGROUND, BLUE_BACKGROUND_ALT, UP_BACKGROUND, DOWN_BACKGROUND, BRIGHT_YELLOW_BACKGROUND, BLUE_BACKGROUND_ALT2, BLUE_BACKGROUND_ALT3, BLUE_BACKGROUND_ALT4, CHARCOAL_BACKGROUND, COBALT_BACKGROUND, GRAPHITE_BACKGROUND, ORANGE_BACKGROUND_ALT, MAGENTA_BACKGROUND_ALT, WHITE_BACKGROUND_ALT3, YELLOW_BACKGROUND_ALT, PINK_BACKGROUND_ALT1, PINK_BACKGROUND_ALT2, GREEN_BACKGROUND_ALT, RED_BACKGROUND_ALT1, RED_BACKGROUND_ALT2, GRAY_BACKGROUND, 
            BLACK_BACKGROUND_ALT, WHITE_BACKGROUND_ALT4,
            YELLOW_BACKGROUND_ALT2,
            RED_BACKGROUND_ALT3,
            GREEN_BACKGROUND_ALT2,
            BLUE_BACKGROUND_ALT5, 
            RED_BRIGHT_BACKGROUND,
            SCALE_TOP, SCALE_BOTTOM, SCALE_START, ALERT, CURSOR_HIGHLIGHT_BACKGROUND, ORANGE_BACKGROUND_ALT2
        };
    
    /**
     * The numeric key that fromId compares against; only the constructors assign it.
     */
    private int m_id;

    public int getId()
    {
        return m_id;
    }

    /**
     * Leaves m_id at 0, and the implicit no-argument superclass constructor runs.
     */
    private ConstantChartColor()
    {
    }
    
    private ConstantChartColor(int aId, Color aColor)
    {
        super(aColor, aColor);
        m_id = aId;
    }

    private ConstantChartColor(int aId, Color aForegroundColor, Color aBackgroundColor)
    {
        super(aForegroundColor, aBackgroundColor);
        m_id = aId;
    }

    /**
     * Example: fromId(33) stops at COBALT_BACKGROUND; fromId(99) matches nothing, logs the id and
     * returns BLACK_BACKGROUND. While the flag is 0 this method therefore never returns null.
     */
    public static ConstantChartColor fromId(int aId)
    {
        // The flag is read once, so a change during the scan does not affect this call.
        int flag = ChartWindowConfig.controlFlag;
        ConstantChartColor color = null;
        for (int i = 0; i < ALL_COLORS.length; i++)
        {
            ConstantChartColor candidate = ALL_COLORS[i];
            // When the flag is non-zero the id test is skipped, and the first entry,
            // BLACK_BACKGROUND, is taken whatever aId is.
            if( flag == 0 )
            {
                if (candidate.getId() != aId)
                {
                    continue;
                }
                candidate = ALL_COLORS[i];
            }
            color = candidate;
            break;
        }

        ConstantChartColor result = color;
        // With a non-zero flag no fallback step runs; the scan above has already picked the first
        // entry.
        if( flag == 0 )
        {
            if (result == null)
            {
                // This message is written each time an unknown id is requested, so repeated bad
                // ids repeat the log line.
                AdjustmentSettings.log("No color was found with id: " + aId + ", " +
                           "CHART_BACKGROUND_COLOR has been returned");
                color = BLACK_BACKGROUND;
            }
            result = color;
        }
        return result;
    }

}
