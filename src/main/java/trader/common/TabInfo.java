package trader.common;

/**
 * What a tab is opened as: its kind, whose name the settings store the tab under and whose text
 * is the title of a page that has none of its own.
 */
public interface TabInfo
{
    String getName();
}
