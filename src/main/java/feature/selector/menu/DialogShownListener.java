package feature.selector.menu;

public class DialogShownListener {
}
