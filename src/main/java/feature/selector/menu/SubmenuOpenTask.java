package feature.selector.menu;

public class SubmenuOpenTask {
}
