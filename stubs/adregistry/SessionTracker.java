// Stand-in for an IAB OMID internal (not on Maven Central): the ad-session registry
// (com.iab.omid.library.<partner>.internal.c) with its singleton and live sessions.
package adregistry;

import adsession.TrackedSession;
import java.util.Collection;

public class SessionTracker {
    public static SessionTracker instance;

    public Collection<TrackedSession> sessions;
}
