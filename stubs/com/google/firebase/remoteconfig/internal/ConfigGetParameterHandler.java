// Stand-in for Firebase Remote Config's internal ConfigGetParameterHandler (not on Maven Central).
// It holds only the member the app reads: e is the name the app's R8 build gave a static field
// (FRAMEWORK_CHARSET, UTF-8); app.emoji.DispatchRunnable (kind 8) reads it only for its side
// effect of initialising the class.
package com.google.firebase.remoteconfig.internal;

import java.nio.charset.Charset;

public class ConfigGetParameterHandler {
    public static final Charset e = Charset.forName("UTF-8");
}
