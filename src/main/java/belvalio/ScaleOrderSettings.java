package belvalio;

public class ScaleOrderSettings {
}
