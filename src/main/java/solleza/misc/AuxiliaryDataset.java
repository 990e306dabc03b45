package solleza.misc;

public class AuxiliaryDataset {
}
