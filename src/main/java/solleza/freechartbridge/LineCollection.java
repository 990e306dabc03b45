package solleza.freechartbridge;

public class LineCollection {
}
