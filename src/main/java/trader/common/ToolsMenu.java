package trader.common;

public class ToolsMenu {
}
