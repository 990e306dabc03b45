package feature.rss;

import java.util.Set;

import jclient.ContractKey;
import jclient.Instrument2;

import jutils.StringSetListener;

/**
 * What a tag manager reports to: the model of the contracts' news tags, the loader of the tags'
 * news, the counters of news per tag, the toolbar that shows them and the feed manager.
 */
public abstract class TagHost {

    abstract Model getModel();

    abstract Loader getLoader();

    abstract TagCounter getCounters();

    abstract Toolbar getToolbar();

    abstract RssFeedManager getFeedManager();

    /** Told which contracts gained or lost news tags. */
    interface Model {
        void tagAdded(ContractKey contract, Tag tag);

        void tagsRemoved(Set contracts, Set tags);
    }

    /** Holds the news read for each tag and asks for the tag names of a contract. */
    interface Loader {
        boolean isReady();

        void removeTag(Tag tag);

        TagService getService();
    }

    /** Answers the news tag names of a contract. */
    public interface TagService {
        void request(Instrument2 instrument, StringSetListener listener);
    }

    /** Shows how much news the tags have. */
    interface Toolbar {
        void onContractAdded();

        void refresh();
    }
}
