package feature.selector.menu;

public class PopupCleanupListener {
}
