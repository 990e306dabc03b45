package jalrorio;

public class ComboValueCallback {
}
