// Stand-in for PiracyChecker (JitPack only, not on Maven Central): an accepted installer; field
// `a` (R8-shortened) is its package name, or several joined with '|'.
package com.github.javiersantos.piracychecker.enums;

public final class InstallerID {
    public String a;
}
