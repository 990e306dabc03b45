package belvalio;

public interface IAttachedOrderSupport {
}
