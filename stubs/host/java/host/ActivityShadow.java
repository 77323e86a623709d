// Stand-in for Android's activity handling (the host's part) where Robolectric's own activity shadow differs: its
// onBackPressed() finishes the activity without the activity's own finish(), and its finishAffinity() finishes only
// the one activity. This one goes through the activity's finish(), and marks finishAffinity() so that the host also
// finishes the activities below it in the task.
package host;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;

@Implements(Activity.class)
public class ActivityShadow extends ShadowActivity {
    @RealObject
    private Activity activity;
    private boolean affinityFinished;

    /** Android's default for the back key: the activity finishes (after its exit transition), as its finish() does. */
    @Implementation
    @Override
    protected void onBackPressed() {
        activity.finishAfterTransition();
    }

    @Implementation
    @Override
    protected void finishAffinity() {
        affinityFinished = true;
        super.finishAffinity();
    }

    /** Whether the activity called finishAffinity(). */
    static boolean affinityFinished(Activity a) {
        Object shadow = Shadow.extract(a);
        return shadow instanceof ActivityShadow && ((ActivityShadow) shadow).affinityFinished;
    }
}
