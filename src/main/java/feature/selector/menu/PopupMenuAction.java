package feature.selector.menu;

public class PopupMenuAction {
}
