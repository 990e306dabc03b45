package loading.ref;

public class ReferenceLoader {
}
