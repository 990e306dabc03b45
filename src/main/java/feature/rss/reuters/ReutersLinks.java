package feature.rss.reuters;

public class ReutersLinks {
}
