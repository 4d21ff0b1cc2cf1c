package unnamed;

/**
 * The disk worker: one background thread that carries out the disk cache requests that the
 * archives queue (BossBarRenderer nodes: flags 0 writes the buffer, any other value reads the entry
 * and hands it to the requesting archive's onFileReceived). A request stays at the front of the
 * queue until it is done, so an archive that looks for a write still waiting finds its buffer. The
 * thread ends after threadCount idle pauses of 100 ms; an archive that queues a request restarts
 * the count, or a new thread when the old one has ended.
 */
public class Worker implements Runnable {

    static final DoublyLinkedList queue = new DoublyLinkedList();
    static final Object threadLock = new Object();
    /**
     * Idle pauses left before the thread ends; 0 when no thread runs. Read as threadCount *
     * 508619279, written as v * 379503855.
     */
    static int threadCount = 0;

    @Override
    public void run() {
        // The thread sleeps only when the queue is empty; while requests wait, it drains them
        // without pausing or spending the idle count.
        while (true) {
            if (!processNext()) {
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                    // Woken early: check the queue again.
                }
                synchronized (threadLock) {
                    // At 1 or less this pause was the last; zeroing the count under threadLock
                    // shows archives that no thread runs, so the next request starts a new one.
                    if (threadCount * 508619279 <= 1) {
                        threadCount = 0;
                        return;
                    }
                    // Subtracting the write key lowers the decoded count by one: v * W - W = (v -
                    // 1) * W.
                    threadCount -= 379503855;
                }
            }
        }
    }

    /**
     * Carries out the request at the front of the queue and then takes it off the queue. Returns
     * false when the queue is empty. A request that fails is reported and dropped, so one bad
     * entry does not stop the requests behind it.
     */
    static boolean processNext() {
        BossBarRenderer request;
        synchronized (queue) {
            // The lock is held only to peek, never across disk I/O, so archives can queue requests
            // while one runs.
            request = (BossBarRenderer) queue.peekFirst();
        }
        if (request == null) {
            return false;
        }
        try {
            if (request.flags * -1312025255 == 0) {
                request.atlas.write(request.index, request.buffer);
                synchronized (queue) {
                    // A write leaves the queue only after the disk write, so until then an archive
                    // looking for it still finds its buffer.
                    request.unlinkFromList();
                }
            } else {
                byte[] data = TextureAtlas.loadBytes(request.atlas, request.index, 0);
                synchronized (queue) {
                    // The read leaves the queue before onFileReceived, and the callback runs
                    // outside the queue lock.
                    request.unlinkFromList();
                }
                request.entities.onFileReceived(request.atlas, request.index, data, false, (byte) 0);
            }
        } catch (RuntimeException e) {
            synchronized (queue) {
                request.unlinkFromList();
            }
            // The request is already off the queue, so the next call moves on to the one behind
            // it.
            System.err.println("disk cache request " + request.index + " failed: " + e);
        }
        return true;
    }
}
