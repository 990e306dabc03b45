package cybezo.data.series;

public class HmdsSeries {
}
