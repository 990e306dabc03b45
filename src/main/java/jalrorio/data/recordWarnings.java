package jalrorio.data;

public class recordWarnings {
}
