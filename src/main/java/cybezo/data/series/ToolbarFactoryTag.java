package cybezo.data.series;

public class ToolbarFactoryTag {
}
