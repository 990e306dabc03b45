package solleza.indicator;

public class CreateOnDoubleClick {
}
