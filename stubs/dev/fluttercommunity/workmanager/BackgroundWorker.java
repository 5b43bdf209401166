// Stand-in for the background worker that the work scheduler runs, with its obfuscated field names.
package dev.fluttercommunity.workmanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.work.WorkData;
import app.workmanager.background.TaskHolder;
import app.workmanager.background.TaskRunnable;

import completion.Completer;

import engine.EngineHost;

import java.util.concurrent.CompletableFuture;

import loader.LoaderResult;

import taskchannel.TaskChannel;

import workplugin.WorkPluginBridge;

public final class BackgroundWorker {
    public final Context a;
    public final Params e;
    public TaskChannel f;
    public int g;
    public final Handler h = new Handler(Looper.getMainLooper());
    public EngineHost i;
    public TaskHolder j;
    public WorkPluginBridge l;
    public Completer m;

    public BackgroundWorker(Context context, WorkData inputData, int runAttemptCount) {
        a = context;
        e = new Params();
        e.inputData = inputData;
        g = runAttemptCount;
    }

    public CompletableFuture<Object> startWork() {
        m = new Completer();
        h.post(new TaskRunnable(21, this, new LoaderResult("flutter_assets")));
        return m.future;
    }

    public static final class Params {
        public WorkData inputData;
    }
}
