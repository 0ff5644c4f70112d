/*
 * Robolectric tests for the in-activity toast queue. Toasts shown through SuperActivityToast.show
 * are held by the ActivityToastManager singleton and attached to the activity's content view one
 * at a time. The queue is cleared before each test because the singleton outlives a single test.
 * Time is advanced on the main looper so that each toast's duration can pass.
 */
package com.pridalio.widget.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.pridalio.widget.core.listener.ToastCallback;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import speed.cleaner.junk.phone.security.boost.cleaner.R;

@RunWith(RobolectricTestRunner.class)
public class SuperActivityToastTest
{
  private Activity a;
  private ViewGroup content;

  @Before
  public void setUp()
  {
    ActivityToastManager.getInstance().queue.clear();
    a = Robolectric.buildActivity(Activity.class).setup().get();
    content = a.findViewById(android.R.id.content);
  }

  private SuperActivityToast toast(int type, String text)
  {
    SuperActivityToast t = new SuperActivityToast(a, type);
    t.text = text;
    t.show();
    return t;
  }

  private void idle()
  {
    // Each idle moves the clock on by 2 s. The tests rely on that covering one STANDARD toast's
    // duration, so one call moves the queue forward by one toast.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
  }

  /** STANDARD toasts show one at a time in the content, each gone after its duration or at once on dismiss(). */
  @Test
  public void standardToastsQueueAndLeaveAfterDurationOrDismiss()
  {
    SuperActivityToast t1 = toast(ToastType.STANDARD, "one"), t2 = toast(ToastType.STANDARD, "two");
    // Only the first toast is attached; the second waits in the queue.
    assertEquals(1, content.getChildCount());
    assertEquals(R.id.root_layout, content.getChildAt(0).getId());
    assertTrue(t1.isShown());
    assertFalse(t2.isShown());
    assertEquals("one", t1.messageView.getText().toString());
    idle();
    assertFalse(t1.isShown());
    assertTrue(t2.isShown());
    assertEquals("two", t2.messageView.getText().toString());
    idle();
    assertEquals(0, content.getChildCount());
    assertTrue(ActivityToastManager.getInstance().queue.isEmpty());

    SuperActivityToast t3 = toast(ToastType.STANDARD, "three"), t4 = toast(ToastType.STANDARD, "four");
    // Dismissing the toast on screen brings on the next one at once, without advancing time.
    t3.dismiss();
    assertFalse(t3.isShown());
    assertTrue(t4.isShown());
    assertEquals(1, content.getChildCount());
  }

  /** A BUTTON toast's button calls its callback with the button and removes the toast. */
  @Test
  public void buttonToastCallsCallbackAndLeaves()
  {
    final List<View> clicked = new ArrayList<View>();
    SuperActivityToast t = new SuperActivityToast(a, ToastType.BUTTON);
    t.callback = new ToastCallback()
    {
      @Override
      public void onClick(View view)
      {
        clicked.add(view);
      }
    };
    t.show();
    // Found through the activity, so this is the button inside the attached toast view.
    View button = a.findViewById(R.id.button);
    // performClick returns true only when a click listener was attached.
    assertTrue(button.performClick());
    assertEquals(1, clicked.size());
    assertSame(button, clicked.get(0));
    assertFalse(t.isShown());
    assertEquals(0, content.getChildCount());
    assertTrue(ActivityToastManager.getInstance().queue.isEmpty());
  }
}
