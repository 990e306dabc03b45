package cybezo.settings;

// marker type for the constructors that take a tag argument
class ConstructorTag {}
