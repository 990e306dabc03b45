package feature.rss;

public class ContractTable {
}
