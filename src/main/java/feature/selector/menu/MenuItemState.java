package feature.selector.menu;

public class MenuItemState {
}
