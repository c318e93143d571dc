// Stand-in for ViewBindingCache of by.kirich1409's ViewBindingPropertyDelegate (not on Maven
// Central; stubs/by/kirich1409/viewbindingdelegate has no counterpart), R8-renamed. It holds only
// the members app.ui.lambdas.DispatchLambda (kinds 5 and 6) uses: b is the per-class cache of
// bind(View) wrappers, and a(Class) gives the inflater that calls the binding class's static
// inflate(LayoutInflater, null, false).
package h1;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public final class f_2 {
    public static final Map<Class<?>, a_2> b = new HashMap<>();

    public static Inflate a(Class<?> viewBindingClass) {
        final Method inflate;
        try {
            inflate = viewBindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(viewBindingClass + " has no static inflate(LayoutInflater, ViewGroup, boolean)", e);
        }
        return layoutInflater -> {
            try {
                return (ViewBinding) inflate.invoke(null, layoutInflater, null, false);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                throw new IllegalStateException(e.getCause());
            }
        };
    }

    // InflateViewBinding, R8-renamed: a is its inflate(LayoutInflater).
    public interface Inflate {
        ViewBinding a(LayoutInflater layoutInflater);
    }
}
