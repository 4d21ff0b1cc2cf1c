package unnamed;

/**
 * Waits for the disk worker: shutdown calls flush so that every write that the archives queued
 * reaches the disk before the cache files are closed.
 */
public class Scheduler {

    static final Scheduler instance = new Scheduler();

    /**
     * Returns once the disk queue is empty. While the worker thread runs it does the work; when no
     * thread runs (it ended or was never started), the queued requests are carried out here.
     */
    void flush() {
        while (true) {
            // The queue is checked under its own lock. The lock is released before any work or
            // sleep, so the worker can take requests.
            synchronized (Worker.queue) {
                if (Worker.queue.isEmpty()) {
                    return;
                }
            }
            Thread thread = ThreadHolder.thread;
            // With no live worker, the requests are carried out on this thread, or the loop would
            // never end.
            if (thread == null || !thread.isAlive()) {
                Worker.processNext();
                continue;
            }
            try {
                Thread.sleep(10L);
            } catch (InterruptedException e) {
                // The interrupt is restored and flush returns early, so queued writes may remain.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
