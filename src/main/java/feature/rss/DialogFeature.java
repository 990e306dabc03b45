package feature.rss;

public class DialogFeature {
}
