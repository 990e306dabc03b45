package solleza.update;

public class TimeKey {
}
