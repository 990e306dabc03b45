package solleza;

public class DataLimits {
}
