package belvalio;

public class AttachedOrderData {
}
