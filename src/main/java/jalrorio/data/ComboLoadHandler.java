package jalrorio.data;

public class ComboLoadHandler {
}
