package solleza.settings;

public class Allocatable {
}
