package cybezo.hotkey;

public class ChartAreaColumn {
}
