package cybezo.settings;

public class FirstWindowFilter {
}
