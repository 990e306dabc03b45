package jalrorio.data;

public interface ComboDataCallback {
}
