package cybezo.data;

public class RangeShifter {
}
