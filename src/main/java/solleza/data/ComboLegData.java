package solleza.data;

public class ComboLegData {
}
