package feature.selector.menu;

public class MenuPopupListener {
}
