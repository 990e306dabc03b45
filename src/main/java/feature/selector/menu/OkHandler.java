package feature.selector.menu;

public class OkHandler {
}
