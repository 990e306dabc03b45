package cybezo.data;

public class RangeUpdater {
}
