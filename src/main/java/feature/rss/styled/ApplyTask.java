package feature.rss.styled;

/**
 * Shows the data of a loaded contract in its header once its company details came.
 */
class ApplyTask implements Runnable {

    final NewsLoadTask task;

    ApplyTask(NewsLoadTask task) {
        this.task = task;
    }

    public void run() {
        NewsLoadTask.getSource(task).load(NewsLoadTask.getCurrent(task).getQuote().getData());
    }
}
