package solleza.settings;

public class GraphSettingPresets {
}
