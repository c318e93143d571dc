// Stand-in for PiracyChecker (com.github.javiersantos:piracy-checker, served on JitPack only, not
// on Maven Central), with the member names the app's code uses (R8-shortened):
//   a  - whether to check the signing certificate      b - installer ids to accept
//   d  - the allow callback                             e - the do-not-allow callback
//   f  - the Context                                    a(boolean) - final verification step
// This stand-in ALWAYS REFUSES on its own account: a(...) never calls the allow callback `d`; it
// reports NOT_LICENSED through `e`. There is no key, setting or hook that makes it pass.
package com.github.javiersantos.piracychecker;

import android.content.Context;

import com.github.javiersantos.piracychecker.callbacks.AllowCallback;
import com.github.javiersantos.piracychecker.callbacks.DoNotAllowCallback;
import com.github.javiersantos.piracychecker.enums.InstallerID;
import com.github.javiersantos.piracychecker.enums.PiracyCheckerError;

import java.util.ArrayList;
import java.util.List;

public class PiracyChecker {
    public boolean a;
    public final List<InstallerID> b = new ArrayList<>();
    public AllowCallback d;
    public DoNotAllowCallback e;
    public Context f;

    public PiracyChecker(Context context) {
        f = context;
    }

    /** Final step after the caller's own checks. Refuses whatever {@code verified} says. */
    public void a(boolean verified) {
        DoNotAllowCallback callback = e;
        if (callback != null) callback.e(PiracyCheckerError.NOT_LICENSED, null);
    }
}
