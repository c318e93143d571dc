/*
 * Abstract d_2 base keeping the c_2 passed to its constructor plus a ConcurrentHashMap that
 * subclasses share.
 */
package com.unity3d.scar.adapter.common;

import java.util.concurrent.ConcurrentHashMap;

public abstract class f_2 implements d_2 {
    public x2.a_2 c;
    public final c_2 d;
    public h1.e_2 a;
    public final ConcurrentHashMap b = new ConcurrentHashMap();

    public f_2(c_2 successResult) {
        this.d = successResult;
    }
}
