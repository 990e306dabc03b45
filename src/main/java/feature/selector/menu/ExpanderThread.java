package feature.selector.menu;

public class ExpanderThread {
}
