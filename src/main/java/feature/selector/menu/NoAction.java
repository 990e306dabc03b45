package feature.selector.menu;

public class NoAction {
}
