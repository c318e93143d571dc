// Stand-in for PiracyChecker (JitPack only, not on Maven Central): called when the app is allowed.
package com.github.javiersantos.piracychecker.callbacks;

public interface AllowCallback {
    void allow();
}
