// Stand-in for PiracyChecker (JitPack only, not on Maven Central): a detected piracy app, passed
// to DoNotAllowCallback (always null from this stand-in and from the app's code).
package com.github.javiersantos.piracychecker.enums;

public final class PirateApp {
}
