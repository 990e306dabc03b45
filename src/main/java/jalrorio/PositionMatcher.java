package jalrorio;

public class PositionMatcher {
}
