/*
 * For each value, queues a job on the bridge's executor that maps the value and posts the result
 * to the output LiveData.
 */
package observers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import app.workmanager.background.MessageBridge;
import mapping.Mapper;

/** Maps each value on the task executor and posts the result to the output. */
public final class MappedObserver implements Observer {
    final MessageBridge bridge;
    final Object lock;
    final Mapper mapper;
    final LiveData output;

    public MappedObserver(MessageBridge bridge, Object lock, Mapper mapper, LiveData output) {
        this.bridge = bridge;
        this.lock = lock;
        this.mapper = mapper;
        this.output = output;
    }

    public void onChanged(Object value) {
        bridge.executor.execute(() -> {
            // The shared lock keeps mapping jobs from running at the same time. postValue may
            // coalesce results, so observers can end up seeing only the latest one.
            synchronized (lock) {
                output.postValue(mapper.apply(value));
            }
        });
    }
}
