package cybezo.settings;

public class InsertPositions {
}
