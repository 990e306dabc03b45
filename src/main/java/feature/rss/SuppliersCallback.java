package feature.rss;

public class SuppliersCallback {
}
