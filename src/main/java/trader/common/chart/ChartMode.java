package trader.common.chart;

import trader.common.tag.MenuTag;

/**
 * A mouse mode of a chart, named by its tag; the toolbar shows the button of the current mode
 * pressed.
 */
public interface ChartMode
{
    MenuTag getTag();
}
