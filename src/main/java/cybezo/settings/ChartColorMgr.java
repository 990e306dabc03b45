/*
 * Holds the full set of adjustable chart colors. create builds each fixed slot from its constant
 * default, plus a display list with one color per CHART_COLOR_DEFAULTS entry in the same order.
 * Scale and alert colors are made on first access, and axis colors only when set. applyColorSet
 * takes the index of a stored color set and recreates each group whose limit is above it, then
 * rebinds the default ids, so older sets gain the newer colors. A ColorView and a ColorListener
 * are built over the display list, and isListenerActive needs resetListener to have run first.
 */
package cybezo.settings;

import java.awt.Color;

import mivalia.DontObfuscate;

public class ChartColorMgr implements DontObfuscate {
    /**
     * These are the limits used by applyColorSet, in rising order; a group is recreated when the
     * color set index is below its limit. For index 12, the groups with limits 13 and above run,
     * while those at 2, 7 and 11 keep their loaded colors.
     */
    private static final int GRIDLINE_LIMIT = 2;
    private static final int SELECTED_BAR_LIMIT = 7;
    private static final int ORDER_LIMIT = 11;
    private static final int DEFAULTS_LIMIT = 13;
    private static final int HIGHLIGHT_LIMIT = 20;
    private static final int MODE_LINE_LIMIT = 21;
    private static final int WHITE_CHECK_LIMIT = 26;
    private static final int CURSOR_LIMIT = 27;

    /**
     * Gives the default for each entry of the display list. rebuildColorList and
     * applyDefaultColors index the list by the same position, so the list must hold at least these
     * 21 entries in this order.
     */
    public static final ConstantChartColor[] CHART_COLOR_DEFAULTS = {
        ConstantChartColor.WHITE_BACKGROUND_ALT2,
        ConstantChartColor.SKY_BLUE_BACKGROUND,
        ConstantChartColor.LAVENDER_BACKGROUND,
        ConstantChartColor.APRICOT_BACKGROUND,
        ConstantChartColor.RED_BACKGROUND,
        ConstantChartColor.GREEN_BACKGROUND,
        ConstantChartColor.GRAY153_BACKGROUND,
        ConstantChartColor.MAGENTA_BACKGROUND,
        ConstantChartColor.CYAN_BACKGROUND,
        ConstantChartColor.PINK_BACKGROUND,
        ConstantChartColor.PURPLE_BACKGROUND,
        ConstantChartColor.DARK_GREEN_BACKGROUND,
        ConstantChartColor.BROWN_BACKGROUND,
        ConstantChartColor.ORANGE_BACKGROUND,
        ConstantChartColor.DARK_MAGENTA_BACKGROUND,
        ConstantChartColor.YELLOW_BACKGROUND,
        ConstantChartColor.SLATE_BACKGROUND,
        ConstantChartColor.STEEL_BACKGROUND,
        ConstantChartColor.MAUVE_BACKGROUND,
        ConstantChartColor.PEACH_BACKGROUND,
        ConstantChartColor.BLUE_BACKGROUND_ALT
    };
    
    public static final ChartDisplayColor DEFAULT_CHART_DISPLAY_COLOR = ConstantChartColor.GRAPHITE_BACKGROUND;

    /**
     * The display list, made lazily by getColorList. Its first two entries back
     * getFirstDisplayColor and getSecondDisplayColor.
     */
    private ListOfAdjustableChartColor m_colorList;    

    private AdjustableChartColor m_chartBackgroundColor;
    private AdjustableChartColor m_chartGridlineColor;
    private AdjustableChartColor m_chartTrendlineMarkerColor;
    private AdjustableChartColor m_selectedChartTrendlineMarkerColor;
    private AdjustableChartColor m_chartCrosshairColor;
    private AdjustableChartColor m_highLowBarUpColor;
    private AdjustableChartColor m_highLowBarDownColor;
    private AdjustableChartColor m_highLowBarBaseColor;
    private AdjustableChartColor m_selectedBarColor;
    private AdjustableChartColor m_removedBarColor;
    private AdjustableChartColor m_wapColor;
    private AdjustableChartColor m_timeAvgColor;
    private AdjustableChartColor m_sellOrderColor;
    private AdjustableChartColor m_buyOrderColor;
    private AdjustableChartColor m_lastHighlight;
    private AdjustableChartColor m_bidHighlight;
    private AdjustableChartColor m_askHighlight;
    private AdjustableChartColor m_highHighlight;
    private AdjustableChartColor m_lowHighlight;
    private AdjustableChartColor m_cursorHighlight;
    private AdjustableChartColor m_modeLine;
    
    /**
     * The axis colors stay null until setAxisForeground or setAxisBackground receives a non-null
     * color.
     */
    private AdjustableChartColor m_axisForeground;
    private AdjustableChartColor m_axisBackground;

    /**
     * These four colors can be null after construction. Their getters create them from constants
     * on first access, so they should be read through the getters.
     */
    private AdjustableChartColor m_scaleTop;
    private AdjustableChartColor m_scaleBottom;
    private AdjustableChartColor m_scaleStart;
    private AdjustableChartColor m_alert;
    
    /**
     * Both fields are transient, so after deserialization initialized is false and listener is
     * null. initialized changes only through setInitialized, and listener only through
     * resetListener.
     */
    private transient boolean initialized;
    private transient ColorListener listener;

    public AdjustableChartColor getChartBackgroundColor() {
        return m_chartBackgroundColor;
    }

    public AdjustableChartColor getChartGridlineColor() {
        return m_chartGridlineColor;
    }
    
    public AdjustableChartColor getChartTrendlineMarkerColor() {
        return m_chartTrendlineMarkerColor;
    }

    public AdjustableChartColor getSelectedChartTrendlineMarkerColor() {
        return m_selectedChartTrendlineMarkerColor;
    }

    public AdjustableChartColor getChartCrosshairColor() {
        return m_chartCrosshairColor;
    }
    
    public AdjustableChartColor getHighLowBarUpColor() {
        return m_highLowBarUpColor;
    }
    
    public AdjustableChartColor getHighLowBarDownColor() {
        return m_highLowBarDownColor;
    }
    
    public AdjustableChartColor getHighLowBarBaseColor() {
        return m_highLowBarBaseColor;
    }

    public AdjustableChartColor getSelectedBarColor() {
        return m_selectedBarColor;
    }

    public AdjustableChartColor getRemovedBarColor() {
        return m_removedBarColor;
    }

    public AdjustableChartColor getWapColor() {
        return m_wapColor;
    }
    
    public AdjustableChartColor getTimeAvgColor() {
        return m_timeAvgColor;
    }
    
    /**
     * Reads position 0 of the display list, which initColors fills from the first entry of
     * CHART_COLOR_DEFAULTS.
     */
    public ChartDisplayColor getFirstDisplayColor() {
        return getDisplayColor(0);
    }
    
    public ChartDisplayColor getSecondDisplayColor() {
        return getDisplayColor(1);
    }

    public AdjustableChartColor getSellOrderColor() {
        return m_sellOrderColor;
    }

    public AdjustableChartColor getBuyOrderColor() {
        return m_buyOrderColor;
    }
    
    public AdjustableChartColor getLastHighlight() {
        return m_lastHighlight;
    }

    public AdjustableChartColor getBidHighlight() {
        return m_bidHighlight;
    }

    public AdjustableChartColor getAskHighlight() {
        return m_askHighlight;
    }

    public AdjustableChartColor getHighHighlight() {
        return m_highHighlight;
    }

    public AdjustableChartColor getLowHighlight() {
        return m_lowHighlight;
    }
    
    public AdjustableChartColor getCursorHighlight() {
        return m_cursorHighlight;
    }
    
    public AdjustableChartColor getModeLine() {
        return m_modeLine;
    }

    /**
     * Price axis level colors: the high, low and last price highlights, the 52 week high and
     * low at the scale's top and bottom colors, and the crosshair at the cursor highlight.
     */
    public AdjustableChartColor getHighColor() {
        return m_highHighlight;
    }

    public AdjustableChartColor getLowColor() {
        return m_lowHighlight;
    }

    public AdjustableChartColor getCloseColor() {
        return m_lastHighlight;
    }

    /**
     * Delegates to getScaleTop rather than reading the field, so the color is created if it is
     * still missing.
     */
    public AdjustableChartColor getWeek52HighColor() {
        return getScaleTop();
    }

    public AdjustableChartColor getWeek52LowColor() {
        return getScaleBottom();
    }

    public AdjustableChartColor getCrosshairColor() {
        return m_cursorHighlight;
    }

    /**
     * Color of a bar that has no color of its own.
     */
    public AdjustableChartColor getDefaultBarColor() {
        return m_highLowBarBaseColor;
    }

    public AdjustableChartColor getBackground() {
        return m_chartBackgroundColor;
    }

    public AdjustableChartColor getPlotColor() {
        return m_chartBackgroundColor;
    }

    public AdjustableChartColor getGridlineColor() {
        return m_chartGridlineColor;
    }

    boolean isInitialized() {
        return initialized;
    }
    
    public ColorListener getListener() {
        return listener;
    }
    
    public AdjustableChartColor getAxisForeground() {
        return m_axisForeground;
    }

    public AdjustableChartColor getAxisBackground() {
        return m_axisBackground;
    }
    
    public void setInitialized(boolean b) {
        initialized = b;
    }

    /**
     * Leaves every color null; create fills them by calling initColors.
     */
    @SuppressWarnings("unused")
    private ChartColorMgr() {
    }

    public static ChartColorMgr create() {
        ChartColorMgr ccm = new ChartColorMgr();
        ccm.initColors();
        return ccm;
    }
    
    public AdjustableChartColor getScaleTop() {
        if (m_scaleTop == null) {
            m_scaleTop = createAdjustableColor(ConstantChartColor.SCALE_TOP);
        }
        return m_scaleTop;
    }
    
    public AdjustableChartColor getScaleBottom() {
        if (m_scaleBottom == null) {
            m_scaleBottom = createAdjustableColor(ConstantChartColor.SCALE_BOTTOM);
        }
        return m_scaleBottom;
    }
    
    public AdjustableChartColor getScaleStart() {
        if (m_scaleStart == null) {
            m_scaleStart = createAdjustableColor(ConstantChartColor.SCALE_START);
        }
        return m_scaleStart;
    }
    
    public AdjustableChartColor getAlert() {
        if (m_alert == null) {
            m_alert = createAdjustableColor(ConstantChartColor.ALERT);
        }
        return m_alert;
    }

    /**
     * Recreates every group of colors whose limit is above the given index.
     */
    public void applyColorSet(int colorSetIndex) {
        // For example, index 20 keeps every group up to and including the highlights. It recreates
        // only the mode line and removed bar, runs the gridline check and recreates the cursor
        // highlight. Index 0 recreates every group.
        if (colorSetIndex < GRIDLINE_LIMIT) {
            m_chartGridlineColor = createAdjustableColor(ConstantChartColor.GRAY80_BACKGROUND);
        }

        if (colorSetIndex < SELECTED_BAR_LIMIT) {
            m_selectedBarColor = createAdjustableColor(ConstantChartColor.BLUE_BACKGROUND_ALT2);
        }

        if (colorSetIndex < ORDER_LIMIT) {
            m_sellOrderColor = createAdjustableColor(ConstantChartColor.CHARCOAL_BACKGROUND);
            m_buyOrderColor = createAdjustableColor(ConstantChartColor.COBALT_BACKGROUND);
        }

        // Only default ids change here, so the current colors stay as loaded. Every slot it
        // touches, and the display list, must be non-null for any index below 13.
        if (colorSetIndex < DEFAULTS_LIMIT) {
            applyDefaultColors();
        }

        if (colorSetIndex < HIGHLIGHT_LIMIT) {
            // New objects replace the old highlight colors entirely, which discards any changes
            // the user made to them.
            m_lastHighlight = createAdjustableColor(ConstantChartColor.MAGENTA_BACKGROUND_ALT);
            m_bidHighlight = createAdjustableColor(ConstantChartColor.PINK_BACKGROUND_ALT1);
            m_askHighlight = createAdjustableColor(ConstantChartColor.PINK_BACKGROUND_ALT2);
            m_highHighlight = createAdjustableColor(ConstantChartColor.GREEN_BACKGROUND_ALT);
            m_lowHighlight = createAdjustableColor(ConstantChartColor.RED_BACKGROUND_ALT1);
        }

        if (colorSetIndex < MODE_LINE_LIMIT) {
            m_modeLine = createAdjustableColor(ConstantChartColor.RED_BACKGROUND_ALT2);
            m_removedBarColor = createAdjustableColor(ConstantChartColor.GRAY_BACKGROUND);
        }
        
        // a white/black gridline color is replaced by the default gridline color
        if (colorSetIndex < WHITE_CHECK_LIMIT) {
            // This needs a non-null gridline color, which the loaded settings must supply for
            // indexes 2 to 25, since only indexes below 2 recreate it above.
            boolean white = Color.WHITE.equals(m_chartGridlineColor.getColor());
            if (white) {
                boolean dark = Color.BLACK.equals(m_chartGridlineColor.getSecondColor());
                if (dark) {
                    m_chartGridlineColor = createAdjustableColor(ConstantChartColor.GRAY80_BACKGROUND);
                }
            }
        }

        if (colorSetIndex < CURSOR_LIMIT) {
            m_cursorHighlight = createAdjustableColor(ConstantChartColor.CURSOR_HIGHLIGHT_BACKGROUND);
        }
    }
    
    /**
     * Points each default id at the same constant that initColors uses, so resetToDefault restores
     * the built-in colors. The loop needs the display list to be at least as long as
     * CHART_COLOR_DEFAULTS.
     */
    private void applyDefaultColors() {
        m_chartBackgroundColor.setDefaultId(ConstantChartColor.BLACK_BACKGROUND);
        m_chartGridlineColor.setDefaultId(ConstantChartColor.GRAY80_BACKGROUND);
        m_chartTrendlineMarkerColor.setDefaultId(ConstantChartColor.WHITE_BACKGROUND);
        m_selectedChartTrendlineMarkerColor.setDefaultId(ConstantChartColor.BLUE_BACKGROUND);
        m_chartCrosshairColor.setDefaultId(ConstantChartColor.WHITE_BACKGROUND_ALT1);
        m_highLowBarUpColor.setDefaultId(ConstantChartColor.UP_BACKGROUND);
        m_highLowBarDownColor.setDefaultId(ConstantChartColor.DOWN_BACKGROUND);
        m_highLowBarBaseColor.setDefaultId(ConstantChartColor.BRIGHT_YELLOW_BACKGROUND);
        m_selectedBarColor.setDefaultId(ConstantChartColor.BLUE_BACKGROUND_ALT2);
        m_wapColor.setDefaultId(ConstantChartColor.BLUE_BACKGROUND_ALT3);
        m_timeAvgColor.setDefaultId(ConstantChartColor.BLUE_BACKGROUND_ALT4);
        m_sellOrderColor.setDefaultId(ConstantChartColor.CHARCOAL_BACKGROUND);
        m_buyOrderColor.setDefaultId(ConstantChartColor.COBALT_BACKGROUND);
        
        for (int i = 0; i < CHART_COLOR_DEFAULTS.length; ++i) {
            ((AdjustableChartColor)getColorList().get(i)).setDefaultId(
                    CHART_COLOR_DEFAULTS[i]);
        }
    }
    
    /**
     * Creates each fixed slot from its default constant and then refills the display list. The
     * scale, alert and axis colors are left null here.
     */
    private void initColors() {
        m_chartBackgroundColor = createAdjustableColor(ConstantChartColor.BLACK_BACKGROUND);
        m_chartGridlineColor = createAdjustableColor(ConstantChartColor.GRAY80_BACKGROUND);
        m_chartTrendlineMarkerColor = createAdjustableColor(ConstantChartColor.WHITE_BACKGROUND);
        m_selectedChartTrendlineMarkerColor = createAdjustableColor(ConstantChartColor.BLUE_BACKGROUND);
        m_chartCrosshairColor = createAdjustableColor(ConstantChartColor.WHITE_BACKGROUND_ALT1);
        m_highLowBarUpColor = createAdjustableColor(ConstantChartColor.UP_BACKGROUND);
        m_highLowBarDownColor = createAdjustableColor(ConstantChartColor.DOWN_BACKGROUND);
        m_highLowBarBaseColor = createAdjustableColor(ConstantChartColor.BRIGHT_YELLOW_BACKGROUND);
        m_selectedBarColor = createAdjustableColor(ConstantChartColor.BLUE_BACKGROUND_ALT2);
        m_wapColor = createAdjustableColor(ConstantChartColor.BLUE_BACKGROUND_ALT3);
        m_timeAvgColor = createAdjustableColor(ConstantChartColor.BLUE_BACKGROUND_ALT4);
        m_sellOrderColor = createAdjustableColor(ConstantChartColor.CHARCOAL_BACKGROUND);
        m_buyOrderColor = createAdjustableColor(ConstantChartColor.COBALT_BACKGROUND);
        m_lastHighlight = createAdjustableColor(ConstantChartColor.MAGENTA_BACKGROUND_ALT);
        m_bidHighlight = createAdjustableColor(ConstantChartColor.PINK_BACKGROUND_ALT1);
        m_askHighlight = createAdjustableColor(ConstantChartColor.PINK_BACKGROUND_ALT2);
        m_highHighlight = createAdjustableColor(ConstantChartColor.GREEN_BACKGROUND_ALT);
        m_lowHighlight = createAdjustableColor(ConstantChartColor.RED_BACKGROUND_ALT1);
        m_cursorHighlight = createAdjustableColor(ConstantChartColor.CURSOR_HIGHLIGHT_BACKGROUND);
        m_modeLine = createAdjustableColor(ConstantChartColor.RED_BACKGROUND_ALT2);
        m_removedBarColor = createAdjustableColor(ConstantChartColor.GRAY_BACKGROUND);
        
        rebuildColorList();
    }
    
    /**
     * A null color is ignored and keeps the previous object. Otherwise a new object is made whose
     * default is a constant, so resetToDefault returns to that constant, not to the passed color.
     */
    public void setAxisForeground(Color color) {
        if (color != null) {
            m_axisForeground = createAdjustableColor(ConstantChartColor.WHITE_BACKGROUND_ALT4); 
            m_axisForeground.setColor(color);
        }
    }
    
    public void setAxisBackground(Color color) {
        if (color != null) {
            m_axisBackground = createAdjustableColor(ConstantChartColor.BLACK_BACKGROUND_ALT); 
            m_axisBackground.setColor(color);
        }
    }
    
    /**
     * Clearing first keeps exactly one entry per CHART_COLOR_DEFAULTS item, even when the list
     * already holds entries.
     */
    private void rebuildColorList() {
        getColorList().clear();
        for (int i = 0; i < CHART_COLOR_DEFAULTS.length; ++i) {
            getColorList().add(createAdjustableColor(
                    CHART_COLOR_DEFAULTS[i]));
        }
    }
    
    private ListOfAdjustableChartColor getColorList() {
        if (m_colorList == null) {
            m_colorList = new ListOfAdjustableChartColor();
        }
        return m_colorList;
    }
    
    /**
     * Each call makes a separate object, so two slots built from the same constant never share
     * color state.
     */
    public static AdjustableChartColor createAdjustableColor(ConstantChartColor c) {
        return new AdjustableChartColor(c);
    }
    
    /**
     * The cast assumes every entry is a ChartDisplayColor, and the index must lie within the list.
     */
    private ChartDisplayColor getDisplayColor(int index) {
        return (ChartDisplayColor)getColorList().get(index);
    }

    /**
     * The view and the listener both receive the manager's own display list object.
     */
    public ColorView createColorView() {
        return new ColorViewImpl(getColorList());
    }
    
    public ColorListener createListener() {
        return new ColorListenerImpl(getColorList());
    }
    
    public boolean isListenerActive() {
        // Needs resetListener to have run first, because listener is null after construction and
        // after deserialization.
        return listener.isChanged();
    }
    
    public void resetListener() {
        // Replaces any earlier listener with a fresh one over the display list; isListenerActive
        // then asks this new listener.
        listener = createListener();
    }
}
