/*
 * Builds a toast view inside an Activity's content area and hands it to ActivityToastManager for
 * display. The constructor picks a layout by type and looks up the message text view and root
 * layout in it. show() appends this toast to the manager's shared queue and then asks the manager
 * to show the next entry, so toasts appear in the order they were queued. dismiss() asks the
 * manager to remove this toast.
 */
package com.pridalio.widget.core;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import speed.cleaner.junk.phone.security.boost.cleaner.R;

public final class SuperActivityToast
{
  public Activity activity;
  public int animationType = ToastAnimation.DEFAULT;
  private int backgroundResId = R.drawable.background_kitkat_blue;
  public com.pridalio.widget.core.listener.ToastCallback callback;
  /**
   * Both listeners receive this instance while the fields are being initialised, before the
   * constructor body runs.
   */
  private View.OnClickListener clickListener = new ToastButtonClickListener(this);
  public int duration = 2000;
  public int gravity;
  public int iconSize;
  private int iconResId = R.drawable.icon_dark_info;
  private LayoutInflater inflater;
  boolean isPersistent;
  boolean isRemoved;
  private int maxLines = 1;
  public TextView messageView;
  private View.OnTouchListener touchListener = new ToastTouchListener(this);
  private int type = ToastType.STANDARD;
  ViewGroup rootView;
  View view;
  private LinearLayout rootLayout;
  Button actionButton;
  private int textAlignment = 0;
  private int textColor = -3355444;
  private View divider;
  public String text;

  public SuperActivityToast(Activity activity, int type)
  {
    // A non-null Activity is required because the inflater and the content frame both come from
    // it.
    if (activity == null)
      throw new IllegalArgumentException("SuperActivityToast - You cannot pass a null Activity as a parameter.");
    this.activity = activity;
    this.type = type;
    // The content frame is the inflate parent so that layout params get generated, but
    // attachToRoot is false, so the view is not added to the screen here.
    this.inflater = ((LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    this.rootView = ((ViewGroup)this.activity.findViewById(android.R.id.content));
    if (type == ToastType.STANDARD)
      this.view = this.inflater.inflate(R.layout.supertoast, this.rootView, false);
    else if (type == ToastType.BUTTON)
    {
      this.view = this.inflater.inflate(R.layout.superactivitytoast_button, this.rootView, false);
      this.actionButton = ((Button)this.view.findViewById(R.id.button));
      this.divider = this.view.findViewById(R.id.divider);
      this.actionButton.setOnClickListener(this.clickListener);
    }
    else if (type == ToastType.BUTTON_STYLE_PLAIN)
      this.view = this.inflater.inflate(R.layout.superactivitytoast_button, this.rootView, false);
    else if (type == ToastType.BUTTON_STYLE_ALTERNATE)
      this.view = this.inflater.inflate(R.layout.superactivitytoast_button, this.rootView, false);
    this.messageView = ((TextView)this.view.findViewById(R.id.message_textview));
    this.rootLayout = ((LinearLayout)this.view.findViewById(R.id.root_layout));
  }

  public final boolean isShown()
  {
    // False until a view exists, and false while the view or an ancestor is hidden or the view is
    // not attached to a window.
    return (this.view != null) && (this.view.isShown());
  }

  public final void show()
  {
    ActivityToastManager manager = ActivityToastManager.getInstance();
    // The queue is added to before showNext runs, so the manager sees this toast when it decides
    // what to show.
    manager.queue.add(this);
    manager.showNext();
  }

  public final void dismiss()
  {
    ActivityToastManager.getInstance().removeToast(this);
  }
}
