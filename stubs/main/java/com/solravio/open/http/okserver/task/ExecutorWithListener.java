/*
 * Stand-in for okserver's download executor: a thread pool that tells its listeners when the
 * last running task has ended.
 */
package com.solravio.open.http.okserver.task;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorWithListener extends ThreadPoolExecutor {

    private final List<OnAllTaskEndListener> listeners = new CopyOnWriteArrayList<OnAllTaskEndListener>();

    public ExecutorWithListener(int threads) {
        super(threads, threads, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        allowCoreThreadTimeOut(true);
    }

    public void addOnAllTaskEndListener(OnAllTaskEndListener listener) {
        listeners.add(listener);
    }

    @Override
    protected void afterExecute(Runnable task, Throwable error) {
        super.afterExecute(task, error);
        if (getActiveCount() == 1 && getQueue().isEmpty()) {
            for (OnAllTaskEndListener listener : listeners) {
                listener.onAllTaskEnd();
            }
        }
    }

    public interface OnAllTaskEndListener {
        void onAllTaskEnd();
    }
}
