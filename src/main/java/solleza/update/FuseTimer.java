package solleza.update;

public class FuseTimer {
}
