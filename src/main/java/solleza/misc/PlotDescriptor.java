package solleza.misc;

public class PlotDescriptor {
}
