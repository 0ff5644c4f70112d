/*
 * A single main-looper handler, shared across the process, shows toasts one at a time. Callers add
 * toasts to the public queue and call showNext, which attaches only the head. A delayed REMOVE
 * message carrying that toast later reaches removeToast, which detaches it, drops it from the
 * queue and shows the next one.
 */
package com.pridalio.widget.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.LinkedList;

/**
 * Shows queued SuperActivityToasts one at a time in their activity's content view and removes
 * each after its duration, on the main looper.
 */
public final class ActivityToastManager extends Handler
{
  private static final int REMOVE = 0;
  private static ActivityToastManager instance;
  public final LinkedList<SuperActivityToast> queue = new LinkedList<SuperActivityToast>();

  private ActivityToastManager()
  {
    // Because the handler is bound to the main looper, handleMessage, and with it every timed view
    // removal, runs on the UI thread, whichever thread first calls getInstance.
    super(Looper.getMainLooper());
  }

  public static synchronized ActivityToastManager getInstance()
  {
    if (instance == null)
      instance = new ActivityToastManager();
    return instance;
  }

  /**
   * Adds the head of the queue to its root view unless it is already there, and schedules its
   * removal unless it is persistent.
   */
  public final void showNext()
  {
    SuperActivityToast toast = this.queue.peek();
    if ((toast == null) || toast.isShown() || (toast.view.getParent() != null))
      return;
    if (toast.text != null)
      toast.messageView.setText(toast.text);
    toast.rootView.addView(toast.view);
    if (!toast.isPersistent)
      sendMessageDelayed(obtainMessage(REMOVE, toast), toast.duration);
  }

  public final void removeToast(SuperActivityToast toast)
  {
    // Cancels any pending timed removal for this toast, so a manual dismiss is not followed by a
    // second removeToast for it.
    removeMessages(REMOVE, toast);
    if (toast.view.getParent() != null)
      toast.rootView.removeView(toast.view);
    toast.isRemoved = true;
    this.queue.remove(toast);
    showNext();
  }

  @Override
  public final void handleMessage(Message msg)
  {
    if (msg.what == REMOVE)
      removeToast((SuperActivityToast)msg.obj);
  }
}
