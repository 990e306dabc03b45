package jalrorio;

public class TabLayoutSpec {
}
