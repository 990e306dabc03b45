package cybezo.settings;

public class TimeSalesConfigTag {
}
