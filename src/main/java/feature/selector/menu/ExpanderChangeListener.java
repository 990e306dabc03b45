package feature.selector.menu;

public class ExpanderChangeListener {
}
