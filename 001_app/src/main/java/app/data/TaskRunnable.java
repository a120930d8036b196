/*
 * Runs one of six unrelated jobs selected by kind: reset data on a connected service, install a
 * newly connected conduit, run a continuation that yields a value, run one that yields another
 * task, hand an event to a dispatcher, or, for any other kind, start queued move animations.
 * Target and data are untyped and are cast per kind, so the kind given to the constructor must
 * match the objects passed in.
 */
package app.data;

import tasks.ContinuationListener;
import tasks.DirectExecutor;
import tasks.PendingTask;
import tasks.TaskExecutionException;
import tasks.TaskExecutors;

import android.os.RemoteException;
import android.view.View;
import android.view.ViewPropertyAnimator;

import java.util.ArrayList;
import java.util.Iterator;

import app.net.parse.RuntimeComponent;
import dispatch.DispatchEvent;
import dispatch.Dispatcher;
import recycler.ItemHolder;
import recycler.MoveAnimator;
import recycler.MoveInfo;
import recycler.MoveListener;

public final class TaskRunnable implements Runnable {

    // selects which of the task bodies in run() is executed
    public final int kind;
    public final Object data;
    public final Object target;

    public TaskRunnable(int kind, Object target, Object data) {
        this.kind = kind;
        this.data = data;
        this.target = target;
    }

    /**
     * Always uses kind 4, pairing a DispatchEvent with its Dispatcher.
     */
    public TaskRunnable(DispatchEvent data, Dispatcher target) {
        kind = 4;
        this.data = data;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ServiceClient service = (ServiceClient) target;
                ServiceConduit conduit = service.conduit;
                AnalyticsRuntime app = (AnalyticsRuntime) ((RuntimeComponent) service).runtime;
                // Without a conduit the reset is dropped and the idle timer is left alone. A
                // RemoteException is only logged, and the timer is still reset.
                if (conduit == null) {
                    Logger logger = app.logger;
                    AnalyticsRuntime.checkActive(logger);
                    logger.error.log("Failed to reset data on the service: not connected to service");
                    return;
                }
                try {
                    conduit.resetData((ConditionalUserProperty) data);
                } catch (RemoteException e5) {
                    Logger logger = app.logger;
                    AnalyticsRuntime.checkActive(logger);
                    logger.error.logValue("Failed to reset data on the service: remote exception", e5);
                }
                service.resetIdleTimer();
                return;
            case 1:
                ServiceConnectionHandler connection = (ServiceConnectionHandler) target;
                // Clearing connecting and installing the conduit both happen under the
                // connection's lock.
                synchronized (connection) {
                    connection.connecting = false;
                    ServiceClient client = connection.client;
                    // If the client already reports connected, the new conduit is discarded.
                    // Otherwise it is stored, then the idle timer is reset, then queued work is
                    // processed.
                    if (!client.isConnected()) {
                        Logger logger = ((AnalyticsRuntime) ((RuntimeComponent) client).runtime).logger;
                        AnalyticsRuntime.checkActive(logger);
                        logger.verbose.log("Connected to service");
                        ServiceConduit conduit2 = (ServiceConduit) data;
                        client.assertWorkerThread();
                        client.conduit = conduit2;
                        client.resetIdleTimer();
                        client.processQueue();
                        return;
                    }
                    return;
                }
            case 2:
                // A canceled antecedent cancels the result task without calling the continuation.
                if (((PendingTask) data).canceled) {
                    ((ContinuationListener) target).resultTask.cancel();
                    return;
                } else {
                    Object result;
                    try {
                        result = ((ContinuationListener) target).continuation.then((PendingTask) data);
                    } catch (TaskExecutionException error) {
                        // A TaskExecutionException is unwrapped, so the result task fails with its
                        // cause when that cause is an Exception. Otherwise the wrapper itself is
                        // reported.
                        if (error.getCause() instanceof Exception) {
                            ((ContinuationListener) target).resultTask.fail((Exception) error.getCause());
                            return;
                        }
                        ((ContinuationListener) target).resultTask.fail(error);
                        return;
                    } catch (Exception e) {
                        ((ContinuationListener) target).resultTask.fail(e);
                        return;
                    }
                    ((ContinuationListener) target).resultTask.complete(result);
                    return;
                }
            case 3:
                ContinuationListener task = (ContinuationListener) target;
                PendingTask next;
                try {
                    next = (PendingTask) task.continuation.then((PendingTask) data);
                }
                catch (TaskExecutionException error) {
                    if (error.getCause() instanceof Exception) {
                        task.resultTask.fail((Exception) error.getCause());
                    } else {
                        task.resultTask.fail(error);
                    }
                    return;
                }
                catch (Exception e) {
                    task.resultTask.fail(e);
                    return;
                }
                // A null task from the continuation is reported through onFailure as a
                // NullPointerException.
                if (next == null) {
                    task.onFailure(new NullPointerException("Continuation returned null"));
                    return;
                }
                // The listener subscribes to success, failure and cancel on the returned task with
                // the direct executor, so resultTask can follow whichever outcome that task
                // reaches.
                DirectExecutor executor = TaskExecutors.direct;
                next.addSuccessListener(executor, task);
                next.addFailureListener(executor, task);
                next.addCanceledListener(executor, task);
                return;
            case 4:
                ((Dispatcher) target).handle((DispatchEvent) data);
                return;
            default:
                // Default kind: data is a batch of pending moves owned by the MoveAnimator target.
                ArrayList traverse = (ArrayList) data;
                Iterator it = traverse.iterator();
                while (it.hasNext()) {
                    MoveInfo move = (MoveInfo) it.next();
                    ItemHolder rv = move.holder;
                    MoveAnimator sv = (MoveAnimator) target;
                    sv.getClass();
                    View view2 = rv.itemView;
                    // Each delta is the distance moved; for example, fromX 10 and toX 40 give
                    // deltaX 30. Only an axis with a nonzero delta is animated to translation 0.
                    int deltaX = move.toX - move.fromX;
                    int deltaY = move.toY - move.fromY;
                    if (deltaX != 0) {
                        view2.animate().translationX(0.0f);
                    }
                    if (deltaY != 0) {
                        view2.animate().translationY(0.0f);
                    }
                    ViewPropertyAnimator move2 = view2.animate();
                    // The holder is added to runningMoves before its animation starts, and
                    // MoveListener receives the animator, the holder, both deltas, the view and
                    // the animation.
                    sv.runningMoves.add(rv);
                    move2.setDuration(sv.moveDuration).setListener(new MoveListener(sv, rv, deltaX, view2, deltaY, move2)).start();
                }
                // Once every move is started, the batch is emptied and removed from
                // pendingMoveLists, so it cannot be run a second time.
                traverse.clear();
                ((MoveAnimator) target).pendingMoveLists.remove(traverse);
        }
    }

}
