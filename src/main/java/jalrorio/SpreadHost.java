package jalrorio;

public class SpreadHost {
}
