package cybezo.settings;

public class IConfigurableColumn {
}
