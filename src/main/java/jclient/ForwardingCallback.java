package jclient;

import elrelin.SecurityDefinition;
import jfix.ContractSpec;

class ForwardingCallback implements SelectionHandler {
    final ContractSpec request;
    final SelectionHandler next;
    final SecDefProcessor processor;

    ForwardingCallback(SecDefProcessor processor, ContractSpec request, SelectionHandler next) {
        this.processor = processor;
        this.request = request;
        this.next = next;
    }

    public void handle(SecurityDefinition definition, AppContext context, UpdateContext updateContext) {
        // Only definitions resolving to exactly one contract are cached, keyed by the request's
        // spec, as SecDefProcessor looks them up. Every definition is still passed on to next.
        if (definition.getContracts().size() == 1) {
            SecDefProcessor.getRequestCache(this.processor).put(this.request, new TimedEntry(this.request, definition));
        }
        this.next.handle(definition, context, updateContext);
    }
}
