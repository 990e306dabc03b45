package cybezo.hotkey;

public class InteractiveChartsAction {
}
