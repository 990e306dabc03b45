package cybezo;

public interface ChartWindowOpener {
}
