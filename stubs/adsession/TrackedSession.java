// Stand-in for an IAB OMID internal (not on Maven Central): an ad session
// (com.iab.omid.library.<partner>.adsession.a) and the weak reference to its ad view.
package adsession;

import android.view.View;
import java.lang.ref.WeakReference;

public class TrackedSession {
    public WeakReference<View> viewRef;
}
