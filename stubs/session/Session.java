// Stand-in for an IAB OMID internal (not on Maven Central): an ad session
// (com.iab.omid.library.<partner>.adsession.a) of the other OMID copy.
package session;

import android.view.View;
import java.lang.ref.WeakReference;

public class Session {
    public WeakReference<View> viewRef;
}
