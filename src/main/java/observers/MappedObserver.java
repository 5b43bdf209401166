package observers;

import androidx.lifecycle.b0_2;
import androidx.lifecycle.d0_2;
import app.workmanager.background.MessageBridge;
import mapping.Mapper;

/** Maps each value on the task executor and posts the result to the output. */
public final class MappedObserver implements d0_2 {
    final MessageBridge bridge;
    final Object lock;
    final Mapper mapper;
    final b0_2 output;

    public MappedObserver(MessageBridge bridge, Object lock, Mapper mapper, b0_2 output) {
        this.bridge = bridge;
        this.lock = lock;
        this.mapper = mapper;
        this.output = output;
    }

    public void onChanged(Object value) {
        bridge.executor.execute(() -> {
            synchronized (lock) {
                output.postValue(mapper.apply(value));
            }
        });
    }
}
