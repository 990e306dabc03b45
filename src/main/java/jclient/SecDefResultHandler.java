/*
 * Applies an order once a security definition arrives, passing the order the request name, the
 * options panel and a contract ric.
 */
package jclient;

class SecDefResultHandler implements FeatureFlags {
    final String requestName;

        /**
         * Failure messages and instrument updates are ignored; only handle reaches the order.
         */
        public void onFailure(String message) {

        }

        public void onInstrument(Instrument2 is) {

        }

        final DeleteOptionsPanel callback;
        final Order order;

        SecDefResultHandler(Order order, String requestName, DeleteOptionsPanel callback) {
            this.order = order;
            this.requestName = requestName;
            this.callback = callback;
        }

        @Override
        public void handle(
                elrelin.SecurityDefinition result, AppContext appContext, UpdateContext context) {
            // Only the first contract is used; a result without contracts applies with no ric.
            String ric = result.getContracts().isEmpty() ? null : ((elrelin.ContractDetails) result.getContracts().get(0)).getRic();
            order.apply(requestName, callback, ric);
        }
    }
