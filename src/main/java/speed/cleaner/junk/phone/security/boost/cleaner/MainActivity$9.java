package speed.cleaner.junk.phone.security.boost.cleaner;

import com.b.a.x;
import com.b.a.z;

final class MainActivity$9 implements z {
    final MainActivity activity;

    MainActivity$9(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public final void a(x animation)
    {
        activity.progressView.setPercent(((Integer)animation.g()).intValue());
        activity.percentText.setText((new StringBuilder()).append(animation.g().toString()).append("%").toString());
    }
}
