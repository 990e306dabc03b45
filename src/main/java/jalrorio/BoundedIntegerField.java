package jalrorio;

public class BoundedIntegerField {
}
