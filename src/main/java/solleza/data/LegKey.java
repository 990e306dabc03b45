package solleza.data;

public class LegKey {
}
