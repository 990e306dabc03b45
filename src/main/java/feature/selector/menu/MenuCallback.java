package feature.selector.menu;

public interface MenuCallback {
}
