/*
 * Wires a fragment into Hilt: a component manager created lazily, a wrapped context used by
 * getContext and by the inflater, Hilt's default view model factory, and injection carried out on
 * the first attach only. The wrapper is derived from the first host and kept, and an attach to a
 * different activity afterwards fails a state check. The cast to HomeFragment on attach means only
 * that subclass can attach.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import androidx.fragment.app.Fragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import com.welvarel.appkwq.fragments.HomeFragment;

public abstract class HomeFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper componentContext;
    public boolean usesHiltContext;
    public boolean injected;

    public HomeFragmentBase() {
        // No other fragment base shown passes this resource id to Fragment's content-layout
        // constructor.
        super(2131558471);
        injected = false;
    }

    /**
     * This does nothing once the wrapper exists, so the first host's context stays; the flag
     * stored here lets getContext return the wrapper even without a host.
     */
    public final void ensureComponentContext() {
        if (componentContext == null) {
            ContextWrapper context = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            componentContext = context;
            usesHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this fragment get a fragment-bound wrapper of the inflater's context,
        // not the bare host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !usesHiltContext) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final Object generatedComponent() {
        // Checked again under componentLock, and the field is volatile, so concurrent first
        // callers share one manager.
        if (componentManager == null) {
            Object lock = componentLock;
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper context = componentContext;
        boolean flag = false;
        // With no wrapper yet, which is the first attach, the flag is set; later, the wrapper must
        // resolve to this same activity or checkState throws.
        if (context == null || FragmentComponentManager.findActivity(context) == activity) {
            flag = true;
        }
        Preconditions.checkState(flag, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        // The flag matters because one attach reaches both overloads: Fragment's onAttach(Context)
        // calls onAttach(Activity) when there is a host activity.
        if (!injected) {
            injected = true;
            HomeFragmentInjector injector = (HomeFragmentInjector) generatedComponent();
            HomeFragment fragment = (HomeFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            HomeFragmentInjector injector = (HomeFragmentInjector) generatedComponent();
            HomeFragment fragment = (HomeFragment) this;
            injector.getClass();
        }
    }

}
