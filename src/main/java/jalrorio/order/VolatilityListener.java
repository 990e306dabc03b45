package jalrorio.order;

public interface VolatilityListener {
}
