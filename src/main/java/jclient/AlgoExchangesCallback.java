package jclient;

/**
 * Receives the exchanges an algo may route to, once they are known: the entry windows' name for
 * the callback that algo loads take (see DeleteOptionsPanel.onExchanges).
 */
public interface AlgoExchangesCallback extends DeleteOptionsPanel {
}
