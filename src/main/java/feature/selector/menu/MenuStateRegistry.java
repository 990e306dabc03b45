package feature.selector.menu;

public class MenuStateRegistry {
}
