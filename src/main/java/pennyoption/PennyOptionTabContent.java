package pennyoption;

public class PennyOptionTabContent {
}
