// Stand-in for PiracyChecker (JitPack only, not on Maven Central): called when the app is refused
// (method name `e` as the app's R8-shortened code calls it).
package com.github.javiersantos.piracychecker.callbacks;

import com.github.javiersantos.piracychecker.enums.PiracyCheckerError;
import com.github.javiersantos.piracychecker.enums.PirateApp;

public interface DoNotAllowCallback {
    void e(PiracyCheckerError error, PirateApp app);
}
