package solleza.data;

public interface ScalingPoint {
}
