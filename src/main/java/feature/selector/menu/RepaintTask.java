package feature.selector.menu;

public class RepaintTask {
}
