package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.r0_2;

import com.welvarel.appkwq.fragments.ChannelBannerFragment;

public abstract class ChannelBannerFragmentBase extends g0.x_2 implements b3.b_2 {
    public volatile Z2.g_2 componentManager;
    public final Object componentLock = new Object();
    public Z2.k_2 componentContext;
    public boolean usesHiltContext;
    public boolean injected;

    public ChannelBannerFragmentBase() {
        super(2131558469);
        injected = false;
    }

    public final void ensureComponentContext() {
        if (componentContext == null) {
            Z2.k_2 context = new Z2.k_2(super.i(), this);
            componentContext = context;
            usesHiltContext = t0.b_2.h0(super.i());
        }
    }

    @Override
    public final LayoutInflater C(Bundle bundle) {
        LayoutInflater inflater = super.C(bundle);
        return inflater.cloneInContext(new Z2.k_2(inflater, this));
    }

    @Override
    public final Context i() {
        if (super.i() == null && !usesHiltContext) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final Object b() {
        if (componentManager == null) {
            Object lock = componentLock;
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = new Z2.g_2(this);
                }
            }
        }
        return componentManager.b();
    }

    @Override
    public final r0_2 getDefaultViewModelProviderFactory() {
        return t0.b_2.N(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void v(Activity activity) {
        G_3 = true;
        Z2.k_2 context = componentContext;
        boolean flag = false;
        if (context == null || Z2.g_2.c(context) == activity) {
            flag = true;
        }
        t0.b_2.o(flag, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!injected) {
            injected = true;
            ChannelBannerFragmentInjector injector = (ChannelBannerFragmentInjector) b();
            ChannelBannerFragment fragment = (ChannelBannerFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void w(Context context) {
        super.w(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            ChannelBannerFragmentInjector injector = (ChannelBannerFragmentInjector) b();
            ChannelBannerFragment fragment = (ChannelBannerFragment) this;
            injector.getClass();
        }
    }

}
