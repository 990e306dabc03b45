package jalrorio.dn;

public class ActivationGuard {
}
