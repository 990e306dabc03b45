package belvalio;

/**
 * The persisted content of the securities lending tab. The tab loads its portfolio itself, so the
 * content marks only that the tab was open; it is never empty.
 */
public class SlbContent extends AbstractContent {

    private static final long serialVersionUID = 1L;

    public SlbContent() {
    }
}
