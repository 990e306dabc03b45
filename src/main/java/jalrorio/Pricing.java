package jalrorio;

public interface Pricing {
}
