package jalrorio.strategy;

public class MaturityPair {
}
