package trader.common;

/**
 * The tools page of the account portal, which the "Tools" system action opens (as the other
 * system actions open their portal pages).
 */
public class ToolsMenu extends Links
{
    public static final ToolsMenu TOOLS = new ToolsMenu("TOOLS");

    private ToolsMenu(String pageKey)
    {
        super(pageKey);
    }
}
