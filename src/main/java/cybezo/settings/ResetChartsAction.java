package cybezo.settings;

public class ResetChartsAction {
}
