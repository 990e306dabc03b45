package cybezo.data.series;

public class KeyExtractor {
}
