package feature.selector.menu;

public class YesAction {
}
