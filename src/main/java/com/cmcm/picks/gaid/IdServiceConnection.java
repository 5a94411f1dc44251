/*
 * Passes the binder from the service-connection callback to a waiting thread through a blocking
 * queue. takeBinder blocks until onServiceConnected has queued the binder, and it may be called
 * only once per connection.
 */
package com.cmcm.picks.gaid;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class IdServiceConnection implements ServiceConnection {

    /**
     * Set by the first takeBinder call; any later call throws IllegalStateException before it
     * touches the queue.
     */
    boolean binderTaken = false;
    private final BlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<IBinder>();

    public void onServiceConnected(ComponentName name, IBinder service) {
        try {
            binderQueue.put(service);
        } catch (InterruptedException e) {
        }
    }

    public void onServiceDisconnected(ComponentName name) {
    }

    public IBinder takeBinder() throws InterruptedException {
        if (this.binderTaken) {
            throw new IllegalStateException();
        }
        this.binderTaken = true;
        return binderQueue.take();
    }
}
