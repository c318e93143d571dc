// Stand-in for PiracyChecker (JitPack only, not on Maven Central): a detected piracy app, passed
// to DoNotAllowCallback (always null from this stand-in and from the app's code).
package com.github.javiersantos.piracychecker.enums;

public final class PirateApp {
    private final String name;
    private final String packageName;

    public PirateApp(String name, String packageName) {
        this.name = name;
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }
}
