package trader.common.chart;

import trader.common.tag.MenuTag;

/**
 * A mouse tool of a chart; its tag names it in menus and toolbars.
 */
public interface ChartTool
{
    MenuTag getTag();
}
