package jalrorio;

public class Marker2 {
}
