package solleza.settings;

public class GraphSettingTypes {
}
