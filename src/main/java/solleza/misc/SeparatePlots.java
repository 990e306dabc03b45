package solleza.misc;

public class SeparatePlots {
}
