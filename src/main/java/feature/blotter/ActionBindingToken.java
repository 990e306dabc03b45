package feature.blotter;

/**
 * Selects the constructor of ActionBinding that classes outside it may call; it holds nothing.
 */
final class ActionBindingToken {
}
