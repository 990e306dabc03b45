package feature.selector.menu;

public class ModalCallback {
}
