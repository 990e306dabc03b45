package jalrorio;

public class SpreadOrderPanel {
}
