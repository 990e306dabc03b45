/*
 * Runnable that passes each URL string in its list, in order, to TagLinkListener.validateImage for
 * a single entry; the loop does its work in its update clause.
 */
package feature.rss;

import java.util.Iterator;
import java.util.List;

	class ImageLoadTask implements Runnable{
		final List urls;
		final TagLinkListener newsEntry;

		ImageLoadTask(TagLinkListener newsEntry, List list){
			this.newsEntry = newsEntry;
			urls = list;
		}

		public void run(){
			for(Iterator iter = urls.iterator(); iter.hasNext(); TagLinkListener.validateImage(newsEntry, (String)iter.next()));
		}
	}
