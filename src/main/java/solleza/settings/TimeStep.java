package solleza.settings;

public class TimeStep {
}
