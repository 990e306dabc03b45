package jalvatra.api;

/**
 * The contract parameters that a risk measure reads (settlement currency, last trading date, ...),
 * by their descriptors of {@link ContractParameterDescriptors}.
 */
public interface ContractParameterITF
{
    Object getExtendedAttribute( ExtendedAttributeDescriptor ead);
}
