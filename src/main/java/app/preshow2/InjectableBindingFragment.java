/*
 * Base for data-binding fragments that attach a lazily built FragmentComponents and swap the
 * platform context for a FragmentContext. Both onAttach overloads first ensure the wrapped context
 * exists and then inject, guarded by the injected flag so injection happens once. The Activity
 * overload also checks that an earlier wrapped context still resolves to the same activity.
 * getContext, onGetLayoutInflater and the view-model factory all use this wrapping, and
 * ensureContext reads a looked-up flag that decides whether getContext may return null.
 */
package app.preshow2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.common.collect.q0_2;
import com.talvelin.app.preshow.PreShowPlayer;

import app.binding.BaseBinding;
import app.components.ComponentHolder;
import app.entrypoints.EntryPointLookup;
import app.glue.AppUtils;
import app.injection.FragmentComponents;
import app.injection.FragmentContext;
import app.payment.listing.MultimapProvider;
import app.viewmodel.FactoryEntryPoint;
import app.viewmodel.FactoryInputs;
import app.viewmodel.InjectingViewModelFactory;

/** Base fragment that attaches the dependency component and wraps the context for its subclass. */
public abstract class InjectableBindingFragment<VDB extends BaseBinding> extends DataBindingFragment<VDB>
        implements ComponentHolder {
    /**
     * Created lazily with double-checked locking in generatedComponent; volatile so other threads
     * see a fully published instance.
     */
    public volatile FragmentComponents componentManager;
    /**
     * Set before the injector runs, so repeated onAttach calls inject only once per fragment
     * instance.
     */
    public boolean injected = false;
    public final Object componentLock = new Object();

    /**
     * Null until ensureContext first runs, which happens on attach or on the first getContext
     * call.
     */
    public FragmentContext hiltContext;

    /**
     * Decided once in ensureContext, and true when no flag is bound.
     */
    public boolean disableContextFix;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        Context currentContext = hiltContext;
        boolean contextCorrectlyAssigned = true;

        if (currentContext != null) {
            Context contextCursor = currentContext;

            // Resolve the BaseContext to compare activities
            while (true) {
                // Peels off wrapper layers until reaching an Activity or a context that is not a
                // ContextWrapper, so a wrapper around a wrapper around the Activity resolves to
                // that Activity.
                if (!(contextCursor instanceof ContextWrapper) || contextCursor instanceof Activity) {
                    break;
                }

                Context baseContext = ((ContextWrapper) contextCursor).getBaseContext();
                contextCursor = baseContext;
            }

            // If the fragment was attached before and its wrapped context resolves to a different
            // activity, attaching again throws, because the wrapped context would still point at
            // the earlier activity.
            contextCorrectlyAssigned = contextCursor == activity;
        }

        if (!contextCorrectlyAssigned) {
            throw new IllegalStateException(String.format(
                    "onAttach called multiple times with different Context! Hilt Fragments"
                            + " should not be retained.",
                    new Object[0]));
        }

        ensureContext();
        this.inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        this.inject();
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating a FragmentComponents.
                if (componentManager == null) {
                    componentManager = new FragmentComponents(this);
                }
            }
        }
        return componentManager.component();
    }

    @Override
    public Context getContext() {
        // When the fragment has no host context and the fix is enabled, null is returned; with the
        // fix disabled the wrapped context is returned even then.
        if (super.getContext() == null && !disableContextFix) {
            return null;
        }
        ensureContext();
        return hiltContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        FactoryEntryPoint entryPoint = (FactoryEntryPoint) AppUtils.findComponent(FactoryEntryPoint.class, this);
        FactoryInputs viewModelComponent = entryPoint.factoryInputs();

        // Passes the entry point's keys and component builder along with the default factory, so a
        // single factory serves view models requested from this fragment.
        return new InjectingViewModelFactory(viewModelComponent.keys, defaultFactory,
                viewModelComponent.componentBuilder);
    }

    public final void ensureContext() {
        // Only the first call builds the wrapper and reads the flag; every later call does
        // nothing.
        if (hiltContext == null) {
            hiltContext = new FragmentContext(super.getContext(), this);

            q0_2 flags = EntryPointLookup.get(super.getContext(), MultimapProvider.class).flags();
            if (!(flags.i <= 1)) {
                throw new IllegalStateException(String.format(
                        "Cannot bind the flag @DisableFragmentGetContextFix more than once.",
                        new Object[0]));
            }
            // Without a bound flag the fix counts as disabled
            disableContextFix = !flags.isEmpty()
                    ? ((Boolean) ((com.google.common.collect.a_2) flags.w_4()).next()).booleanValue()
                    : true;
        }
    }

    protected void inject() {
        // The flag is set before calling the injector, so a later or nested call does not inject
        // twice.
        if (!this.injected) {
            this.injected = true;
            FragmentInjector injector = (FragmentInjector) this.generatedComponent();
            // Only a PreShowPlayer is injected through this base
            PreShowPlayer player = (PreShowPlayer) this;
            injector.inject();
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned onto a new FragmentContext so inflated views receive the wrapped
        // context rather than the bare host context.
        return layoutInflater.cloneInContext(new FragmentContext(layoutInflater, this));
    }
}
