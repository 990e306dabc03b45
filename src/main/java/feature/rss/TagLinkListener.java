/*
 * Holds one news entry taken from a feed item and cleans its HTML description during construction.
 * loadImages strips a summary wrapper and CDATA, rewrites image tags and collects their URLs. It
 * then queues an ImageLoadTask on a shared background thread, which calls removeInvalidImage for
 * each URL and may cut a table cell from the description or replace the URL. equals and hashCode
 * use only the title and date, while isSameEntry compares all five content fields.
 */
package feature.rss;

import com.sun.syndication.feed.synd.SyndEntryImpl;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jutils.UrlConnector;
import jutils.AdjustmentSettings;
import jutils.Matchable;
import jutils.SecondaryActionHandler;

import mivalia.Util;

 public class TagLinkListener implements Link{

    private final String m_title;
    private String m_description;
    private final String link;
    private final Date m_publishedDate;
    private final SeriesColors m_supplierName;
    private final String prefix;
    /**
     * Mutable and null until setBaseUrl is called; resolveBaseUrl prefers it to the page URL.
     */
    private String baseUrl;

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public Date getPublishedDate() {
        return m_publishedDate;
    }

    public  String getTitle() { return m_title; }

    public String getPrefix() {
        return prefix;
    }

    public  String getDescription() { return m_description; }

    public  String getLink() { return link; }

    public  SeriesColors getSupplier() { return m_supplierName; }

    public Date getDate() { return m_publishedDate; }

    public String getSummary() { return m_description; }

    /**
     * A null description becomes an empty string, so title "T" gives "T ".
     */
    public String getBody() { return m_title + " " + (m_description == null ? "" : m_description); }

    public LinkSource getSource() { return m_supplierName; }

    public boolean isValid() { return isUsable(); }

    /**
     * The link itself when it is absolute; otherwise resolved against the base URL.
     */
    public String toLinkString(URL url) {
        if (link == null || link.startsWith("http://") || link.startsWith("https://")) {
            return link;
        }
        try {
            return new URL(new URL(resolveBaseUrl(url)), link).toString();
        } catch (java.net.MalformedURLException e) {
            return link;
        }
    }

    public boolean isSameAs(SecondaryActionHandler other) {
        return other instanceof Matchable && isSameEntry((Matchable) other);
    }

    public  String resolveBaseUrl(URL url) {
        String burl = baseUrl;
        // Without a baseUrl the argument supplies the base, so url must then be non-null.
        if (burl==null) {
            burl = url.toString();
        } else {
            burl = baseUrl;
        }
        return burl;
    }

    /**
     * Usable only with a publication date and a title that hasText accepts.
     */
    public boolean isUsable() {
        boolean b = true;
        if (m_publishedDate == null){
            b = false;
        }
        if (!AdjustmentSettings.hasText(m_title)){
            b = false;
        }
        return b;
    }

   public  TagLinkListener(String title, String description, String link, Date publishedDate, SeriesColors s) {
	   // Delegates with an empty prefix.
	   this("", title, description, link, publishedDate, s);
   }

    public  TagLinkListener(String prefix, String title, String description, String link, Date publishedDate, SeriesColors s) {
		this.prefix = prefix;
        // The title is stored normalized, so equals and hashCode compare normalized titles.
        m_title = Util.normalize(title);
        this.link = link;
        m_publishedDate = publishedDate;
	    m_supplierName = s;
        m_description = description;
		// Runs last, after all fields are set, because it may hand this object to a background
		// task.
		loadImages();
	}

	private void loadImages(){
		if (m_description != null){
			List urls = new ArrayList();
			String desc = m_description;
			// Only descriptions that start with a tag are unwrapped and rewritten.
			if (desc.startsWith("<")){
				// strip a surrounding <summary>*</summary> wrapper
				m_description = stripSummary(m_description);
				if (m_description.startsWith("<")){
					// collect image urls and rewrite image tags
					m_description = replaceImageTags(m_description, urls);
				}
				// The lowercased copy is used only for the URL-prefix test below; m_description
				// keeps its case.
				desc = m_description.toLowerCase();
			} else {
				desc = m_description.toLowerCase();
			}
			if (desc.startsWith("http://")){
				int idx = desc.indexOf(" ");
				if (idx < 0){
					m_description = "";
				}
			}
			// No task is queued for an empty description or when no image URL was collected.
			if (!AdjustmentSettings.hasText(m_description) || urls.size() <= 0){
				return;
			}
			if (urls.size() > 0){
				// The task keeps a reference to this entry and edits m_description later on the
				// background thread.
				imageExecutor.execute(new ImageLoadTask(TagLinkListener.this, urls));
			}
		}
	}

	/**
	 * Entries without a description get a null description.
	 */
	public static final TagLinkListener fromEntry(SeriesColors supplierName, SyndEntryImpl rssEntry) {
		// getDescription returns a SyndContent; only its text value is kept.
		String description = rssEntry.getDescription() == null ? null : rssEntry.getDescription().getValue();
		return new TagLinkListener(rssEntry.getTitle(),
				description,
				rssEntry.getLink(),
				rssEntry.getPublishedDate(),
				supplierName);
	}

   @Override
   public boolean equals(Object obj) {
       if (obj == this) {
           return true;
       }
       if (!(obj instanceof TagLinkListener)) {
           return false;
       }
       TagLinkListener entry = (TagLinkListener) obj;

       // Two entries with the same title and date are equal even if their links or descriptions
       // differ, matching the fields hashCode uses.
       if (AdjustmentSettings.stringsEqual(m_title, entry.m_title) &&
               AdjustmentSettings.objectsEqual(m_publishedDate, entry.m_publishedDate)) {
           return true;
       }
       return false;
   }

   @Override
   public int hashCode(){
       return AdjustmentSettings.hashOf((Object) m_title) + AdjustmentSettings.hashOf(m_publishedDate);
   }

	public boolean isSameEntry(Matchable other) {
		if (other == this) {
           return true;
       }
       if (!(other instanceof TagLinkListener)) {
           return false;
       }
       TagLinkListener entry = (TagLinkListener) other;

       // Stricter than equals: description, link and supplier must match too.
       if (AdjustmentSettings.stringsEqual(m_title, entry.m_title) &&
    	   AdjustmentSettings.stringsEqual(m_description, entry.m_description) &&
    	   AdjustmentSettings.stringsEqual(link, entry.link) &&
	       AdjustmentSettings.objectsEqual(m_publishedDate, entry.m_publishedDate) &&
	       AdjustmentSettings.objectsEqual(m_supplierName, entry.m_supplierName)
           ) {
           return true;
       }
       return false;
	}

	@Override
	public  String toString() {
        return "NewsEntry: m_title [" + m_title + "], " + "m_description [" + m_description + "], "
                + "v [" + link + "], " + "m_publishedDate ["
                + m_publishedDate + "], " + "m_supplierName [" + m_supplierName + "] ";
  }

    /**
     * 9 is the length of both "<summary>" and "<![CDATA[". For example, "<summary>abc</summary>"
     * becomes "abc". Without a closing tag the input is returned unchanged.
     */
    private String stripSummary(String description){
		if (description.startsWith("<summary>")){
			int idx = description.indexOf("</summary>");
			if (idx > 0){
				// 9 is also the index just after "<summary>", so the text runs up to the closing
				// tag.
				description = description.substring(9, idx);
			} else {
				return description;
			}
			if (description.startsWith("<![CDATA[")){
				// lastIndexOf keeps any "]]>" inside the body and cuts at the final one.
				idx = description.lastIndexOf("]]>");
				if (idx > 0){
					description = description.substring(9, idx);
				}
			}
		}
		return description;
	}

    private String replaceImageTags(String html, List urls){
    	String description = NewsUtils.rewriteImages((CharSequence) html);
		StringBuffer result = new StringBuffer(description);
		int imgIdx = 0;
		// position of the last accepted image tag; the search restarts there after a removal
		int lastValidIdx = 0;
		int replacer = 8;
		String imageTag = "img src=http://";
		while ((imgIdx = result.indexOf(imageTag, imgIdx +1)) > 0){
			int idx = result.indexOf(" ", imgIdx + 10);
			if (idx <= 0){
				// With no space after the URL this tag is skipped and the search moves on.
				continue;
			}
			String url = result.substring(imgIdx + replacer, idx);
			try {
				// The connect check runs only when a SecurityManager is installed; otherwise every
				// well-formed match is collected.
				if (System.getSecurityManager() != null){
					// check if we can read image
					URL u = new URL(url);
					try {
						System.getSecurityManager().checkConnect(u.getHost(), u.getPort());
					} catch (SecurityException ex){
						AdjustmentSettings.logInfo("Insufficient privileges to load image from:" + u.getHost() + " port:" + u.getPort());
						removeImage(result, imgIdx + replacer, url);
						// Removal shifts the text after the tag, so the search restarts from the
						// last accepted tag.
						imgIdx = lastValidIdx;
						continue;
					}
				}
				urls.add(url);
				lastValidIdx = imgIdx;
			} catch (Exception ex){
				AdjustmentSettings.logError(ex);
				removeImage(result, imgIdx + replacer, url);
				imgIdx = lastValidIdx;
				continue;
			}
		}
		return result.toString();
    }

    private void removeImage(StringBuffer desc, int start, String url){
    	// If "<td" is found on both sides of start, the span from the preceding one up to the next
    	// is deleted, removing the whole cell; otherwise only the URL text becomes "#".
    	int idx = desc.lastIndexOf("<td", start);
    	int idx2 = desc.indexOf("<td", start);
    	if (idx > 0 && idx2 > 0){
    		desc.delete(idx, idx2);
    	} else {
    		desc.replace(start, start + url.length(), "#");
    	}
    }

	/**
	 * One background thread shared by all entries, so image checks run one queue across entries.
	 */
	private static jutils.thread.BackgroundThread imageExecutor = jutils.thread.BackgroundThread.create("JTS-RSS-Image", 50);

	private void removeInvalidImage(String imageUrl){
		int idx = m_description.indexOf("src=" + imageUrl);
		// Stops if the URL is no longer in the description, for example because an earlier removal
		// cut its cell.
		if (idx < 0){
			return;
		}
		HttpURLConnection conn = null;
		try {
			UrlConnector url = new UrlConnector(imageUrl);
			conn = url.openConnection();
			conn.setDoOutput(true);
			conn.setRequestMethod("GET");
			int responseCode = conn.getResponseCode();
			String contentType = conn.getContentType();
			// The image stays only on HTTP 200 with a content type starting with "image/" in any
			// case; any exception falls through to removal.
			if (responseCode==200 && contentType!=null && contentType.toLowerCase().startsWith("image/")){
				return;
			}
		} catch (Exception ex){
			// ignore;
		} finally {
			if (conn != null){
				conn.disconnect();
			}
		}
		StringBuffer desc = new StringBuffer(m_description);
		// idx + 4 skips "src=" so removal starts at the URL itself.
		removeImage(desc, idx + 4, imageUrl);
		m_description = desc.toString();
	}

	/**
	 * Package-level entry point used by ImageLoadTask for the private check.
	 */
	static void validateImage(TagLinkListener newsEntry, String imageUrl){
		newsEntry.removeInvalidImage(imageUrl);
	}
}
