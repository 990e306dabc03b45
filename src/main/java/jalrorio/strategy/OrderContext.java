package jalrorio.strategy;

public interface OrderContext {
}
