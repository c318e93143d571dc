// Stand-in for com.google.android.gms.common.util.BiConsumer (play-services-basement, not on
// Maven Central). It holds only the member the app calls.
package com.google.android.gms.common.util;

public interface BiConsumer<T, U> {
    void accept(T t, U u);
}
