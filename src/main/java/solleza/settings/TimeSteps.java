package solleza.settings;

public class TimeSteps {
}
