package nia;

public class ContractDataService {
}
