package jalrorio;

public class TextValueCallback {
}
