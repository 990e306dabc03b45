package jclient;

/**
 * A record whose observers are told of changes. The scope picks which observers a notification
 * reaches: all of them, only the API (extension) observers, or only the others.
 */
public interface RecObservable {

    enum Scope {
        ALL,
        API,
        NON_API;

        /**
         * Whether an observer lies inside this scope. API observers are the extension ones.
         */
        public boolean mustBeNotified(Updatable observer) {
            switch (this) {
                case API:
                    return ObserverRegistry.accessIsJextendObserver(observer);
                case NON_API:
                    return !ObserverRegistry.accessIsJextendObserver(observer);
                default:
                    return true;
            }
        }
    }

    void notifyObservers(Scope scope);
}
