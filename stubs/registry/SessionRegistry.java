// Stand-in for an IAB OMID internal (not on Maven Central): the ad-session registry
// (com.iab.omid.library.<partner>.internal.c) of the other OMID copy.
package registry;

import java.util.Collection;
import session.Session;

public class SessionRegistry {
    public static SessionRegistry instance;

    public Collection<Session> sessions;
}
