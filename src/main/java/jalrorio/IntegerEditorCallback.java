package jalrorio;

public class IntegerEditorCallback {
}
