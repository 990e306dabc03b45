package feature.rss;

public class RefresherAccess {
}
