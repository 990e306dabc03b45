package solleza.update;

public class TimeUpdate {
}
