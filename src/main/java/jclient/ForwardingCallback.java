package jclient;

import elrelin.SecurityDefinition;

class ForwardingCallback implements SelectionHandler {
    final ContractRequest request;
    final SelectionHandler next;
    final SecDefProcessor processor;

    ForwardingCallback(SecDefProcessor processor, ContractRequest request, SelectionHandler next) {
        this.processor = processor;
        this.request = request;
        this.next = next;
    }

    public void handle(SecurityDefinition definition, AppContext context, UpdateContext updateContext) {
        // Only definitions resolving to exactly one contract are cached, keyed by a copy of the
        // request. Every definition is still passed on to next.
        if (definition.getContracts().size() == 1) {
            SecDefProcessor.getRequestCache(this.processor).put(new ContractRequest(this.request), new TimedEntry(this.request, definition));
        }
        this.next.handle(definition, context, updateContext);
    }
}
