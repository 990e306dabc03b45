package cybezo.settings;

public class UniqueNameFilter {
}
