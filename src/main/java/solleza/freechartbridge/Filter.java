package solleza.freechartbridge;

public class Filter {
}
