// Stand-in for the Flutter engine's host activity: builds the in-process messenger and the plugins, forwards the system's calls.
package host;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import app.input.KeyResultHandler;
import app.multi.MultiHandler;
import app.multi.PluginCoordinator;

import engine.LocalMessenger;

public class HostActivity extends Activity {

    public LocalMessenger messenger;
    public PluginCoordinator coordinator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No engine or FlutterView is created, unlike FlutterActivity, and each onCreate replaces
        // the messenger and coordinator.
        messenger = new LocalMessenger();
        coordinator = new PluginCoordinator(getApplicationContext(), messenger);
        coordinator.requester.activity = this;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        coordinator.requester.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        coordinator.requester.onActivityResult(requestCode, resultCode, data);
    }

    // The engine sees the key first; an unhandled key goes the activity's default way.
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        MultiHandler keys = (MultiHandler) coordinator.handlers.get("keys");
        if (keys == null) {
            return super.dispatchKeyEvent(event);
        }
        keys.onKeyEvent(event, new KeyResultHandler() {
            @Override
            public void onKeyHandled(boolean handled) {
                if (!handled) {
                    HostActivity.super.dispatchKeyEvent(event);
                }
            }
        });
        return true;
    }
}
