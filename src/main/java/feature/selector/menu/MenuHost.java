package feature.selector.menu;

public class MenuHost {
}
