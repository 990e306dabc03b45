package solleza.settings;

/**
 * The choices of what a graph shows, for the graph settings dialog's combo box.
 */
public class WhatToShowChoices
{
    /** Shown with the volume option off: midpoints, which have no volume. */
    public static final WhatToShow NO_VOLUME_DEFAULT = GraphSettingPresets.MIDPOINT;
    /** Shown when the choice is fixed. */
    public static final WhatToShow FIXED_DEFAULT = GraphSettingTypes.DEFAULT;

    /** The choices of a plain chart. */
    public static final Object[] STANDARD = {
        GraphSettingPresets.TRADES, GraphSettingPresets.MIDPOINT, GraphSettingTypes.BID_ASK, GraphSettingTypes.HISTORICAL_VOLATILITY
    };
    /** The choices of a chart that allows every kind. */
    public static final Object[] EXTENDED = {
        GraphSettingPresets.TRADES, GraphSettingPresets.MIDPOINT, GraphSettingTypes.BID_ASK, GraphSettingTypes.HISTORICAL_VOLATILITY, GraphSettingTypes.HISTORICAL_VOLATILITY_BARS,
        GraphSettingTypes.ARBITRAGE_METER, GraphSettingTypes.DAILY_PNL
    };
    /** The choices when only one kind fits. */
    public static final Object[] LIMITED = {
        GraphSettingPresets.TRADES
    };

    private WhatToShowChoices()
    {
    }
}
