// Stand-in for IAB OMID internals (not on Maven Central): the UiModeManager the SDK keeps
// (com.iab.omid.library.<partner> device info) and its error logger.
package util;

import android.app.UiModeManager;

public class Globals {
    public static UiModeManager uiModeManager;

    public static UiModeManager optionalUiModeManager;

    public static void logError(String message, Exception e) {
        throw new UnsupportedOperationException("stub");
    }

    public static void reportError(String message, Exception e) {
        throw new UnsupportedOperationException("stub");
    }
}
