package feature.bulletin;

public class Bulletin {
}
