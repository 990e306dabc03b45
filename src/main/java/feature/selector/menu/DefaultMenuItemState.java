package feature.selector.menu;

public class DefaultMenuItemState {
}
