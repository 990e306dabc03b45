package feature.rss;

public class RegistryAccess {
}
