// Stand-in for the background worker that the work scheduler runs.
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
    public final Context applicationContext;
    public final Params workerParams;
    public TaskChannel backgroundChannel;
    public int runAttemptCount;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public EngineHost engine;
    public TaskHolder timeout;
    public WorkPluginBridge workPlugin;
    public Completer completer;

    public BackgroundWorker(Context context, WorkData inputData, int runAttemptCount) {
        applicationContext = context;
        workerParams = new Params();
        workerParams.inputData = inputData;
        this.runAttemptCount = runAttemptCount;
    }

    public CompletableFuture<Object> startWork() {
        completer = new Completer();
        // The bundle path is fixed here. The workmanager plugin's worker instead waits for the
        // Flutter loader's asynchronous initialization before it starts.
        handler.post(new TaskRunnable(21, this, new LoaderResult("flutter_assets")));
        return completer.future;
    }

    public static final class Params {
        public WorkData inputData;
    }
}
