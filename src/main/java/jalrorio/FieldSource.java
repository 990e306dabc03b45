package jalrorio;

public class FieldSource {
}
