package cybezo.data.series;

public class Fields {
}
