// Stand-in for BindViewBinding of by.kirich1409's ViewBindingPropertyDelegate (not on Maven
// Central; stubs/by/kirich1409/viewbindingdelegate has no counterpart), R8-renamed. It holds only
// the member app.ui.lambdas.DispatchLambda (kind 5) uses: a is the binding class's static
// bind(View) method.
package h1;

import android.view.View;
import java.lang.reflect.Method;

public final class a_2 {
    public final Method a;

    public a_2(Class<?> viewBindingClass) {
        try {
            a = viewBindingClass.getMethod("bind", View.class);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(viewBindingClass + " has no static bind(View)", e);
        }
    }
}
