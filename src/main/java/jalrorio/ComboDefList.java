package jalrorio;

public interface ComboDefList {
}
