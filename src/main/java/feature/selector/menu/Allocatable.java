package feature.selector.menu;

public class Allocatable {
}
