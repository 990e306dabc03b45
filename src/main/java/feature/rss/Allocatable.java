package feature.rss;

public class Allocatable {
}
