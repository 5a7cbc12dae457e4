/*
 * Activity base that wires an MVP presenter into the activity lifecycle through a lazily created
 * MvpActivityDelegateImpl. onCreate either reuses a presenter found in PresenterStore under the
 * view id kept in the saved Bundle, or has the delegate create a new id and presenter; it then
 * stores the presenter via setPresenter and attaches this activity as the view.
 * onSaveInstanceState writes that id back so a recreated activity can find the same presenter.
 * onDestroy detaches the view and, unless the destruction is temporary, destroys the presenter and
 * removes it from the store. The other lifecycle callbacks are forwarded to the delegate after the
 * superclass call.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import org.jetbrains.annotations.NotNull;

public abstract class MvpActivityBase<V extends PresenterView, P extends BaseContract<?>> extends BaseActivity implements PresenterView, MvpViewCallback<V, P> {

    /**
     * Created on the first getMvpDelegate call; every lifecycle method here reaches the delegate
     * through that getter.
     */
    public MvpDelegate mvpDelegate;

    @NotNull
    public P presenter;

    @Override
    @NotNull
    public P getPresenter() {
        return this.presenter;
    }

    public MvpDelegate<V, P> getMvpDelegate() {
        // Lazy creation gives any lifecycle callback a delegate, whichever of them runs first.
        if (this.mvpDelegate == null) {
            this.mvpDelegate = new MvpActivityDelegateImpl(this, this, true);
        }
        return this.mvpDelegate;
    }

    @Override
    public void setPresenter(P p) {
        this.presenter = p;
    }

    @Override
    public V getMvpView() {
        // Unchecked cast that relies on the concrete subclass implementing V.
        return (V) this;
    }

    @Override
    public void onContentChanged() {
        // handleContentChanged runs before the delegate is told of the new content.
        handleContentChanged();
        ((MvpActivityDelegateImpl) getMvpDelegate()).onContentChanged();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        MvpActivityDelegateImpl delegate = (MvpActivityDelegateImpl) getMvpDelegate();
        BaseContract presenter;
        // A saved id is looked up only when a Bundle exists and the delegate keeps presenters; a
        // first launch takes the else branch.
        if (bundle != null && delegate.keepPresenter) {
            delegate.viewId = bundle.getString("com.hannesdorfmann.mosby3.activity.mvp.id");
            if (MvpActivityDelegateImpl.DEBUG) {
                Log.d("ActivityMvpDelegateImpl", LogBuilder.create("MosbyView ID = ").append(delegate.viewId).append(" for MvpView: ").append(delegate.delegateCallback.getMvpView()).toString());
            }
            String viewId = delegate.viewId;
            // A missing id or a store miss, for example after the process was killed, falls
            // through to creating a new presenter.
            if (viewId != null && (presenter = (BaseContract) PresenterStore.get(delegate.activity, viewId)) != null) {
                if (MvpActivityDelegateImpl.DEBUG) {
                    Log.d("ActivityMvpDelegateImpl", LogBuilder.join("Reused presenter ", presenter, " for view ").append(delegate.delegateCallback.getMvpView()).toString());
                }
            } else {
                presenter = delegate.createViewIdAndPresenter();
                if (MvpActivityDelegateImpl.DEBUG) {
                    Log.d("ActivityMvpDelegateImpl", LogBuilder.create("No presenter found although view Id was here: ").append(delegate.viewId).append(". Most likely this was caused by a process death. New Presenter created").append(presenter).append(" for view ").append(delegate.getMvpView()).toString());
                }
            }
        } else {
            presenter = delegate.createViewIdAndPresenter();
            if (MvpActivityDelegateImpl.DEBUG) {
                Log.d("ActivityMvpDelegateImpl", LogBuilder.join("New presenter ", presenter, " for view ").append(delegate.getMvpView()).toString());
            }
        }
        // Both branches are expected to yield a presenter; null stops onCreate with an
        // IllegalStateException instead of attaching a view to nothing.
        if (presenter == null) {
            throw new IllegalStateException("Oops, Presenter is null. This seems to be a Mosby internal bug. Please report this issue here: https://github.com/sockeqwe/mosby/issues");
        }
        // The presenter is handed to this activity before attachView, so getPresenter already
        // returns it while the view attaches.
        delegate.delegateCallback.setPresenter(presenter);
        delegate.getPresenter().attachView(delegate.getMvpView());
        if (MvpActivityDelegateImpl.DEBUG) {
            Log.d("ActivityMvpDelegateImpl", LogBuilder.create("View").append(delegate.getMvpView()).append(" attached to Presenter ").append(presenter).toString());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MvpActivityDelegateImpl delegate = (MvpActivityDelegateImpl) getMvpDelegate();
        // Example: on rotation isChangingConfigurations is true and the presenter is kept; when
        // back navigation finishes the activity, both checks fail and it is destroyed.
        boolean keepPresenter = delegate.keepPresenter;
        Activity activity = delegate.activity;
        // The presenter survives only a temporary destruction such as a configuration change
        boolean retainPresenter = keepPresenter && (activity.isChangingConfigurations() || !activity.isFinishing());
        // The view is detached in both cases, so a recreated activity can attach to the retained
        // presenter afresh.
        delegate.getPresenter().detachView();
        if (!retainPresenter) {
            delegate.getPresenter().destroy();
        }
        // The store entry is removed only on permanent destruction, which keeps the id saved in
        // onSaveInstanceState resolvable after recreation.
        if (!retainPresenter) {
            String viewId = delegate.viewId;
            if (viewId != null) {
                PresenterStore.remove(delegate.activity, viewId);
            }
        }
        if (MvpActivityDelegateImpl.DEBUG) {
            if (retainPresenter) {
                Log.d("ActivityMvpDelegateImpl", LogBuilder.create("View").append(delegate.getMvpView()).append(" destroyed temporarily. View detached from presenter ").append(delegate.getPresenter()).toString());
            } else {
                Log.d("ActivityMvpDelegateImpl", LogBuilder.create("View").append(delegate.getMvpView()).append(" destroyed permanently. View detached permanently from presenter ").append(delegate.getPresenter()).toString());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ((MvpActivityDelegateImpl) getMvpDelegate()).onPause();
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        ((MvpActivityDelegateImpl) getMvpDelegate()).onPostCreate(bundle);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        ((MvpActivityDelegateImpl) getMvpDelegate()).onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MvpActivityDelegateImpl) getMvpDelegate()).onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        MvpActivityDelegateImpl delegate = (MvpActivityDelegateImpl) getMvpDelegate();
        // Without keepPresenter no id is saved, and onCreate after recreation then always builds a
        // new presenter.
        if (delegate.keepPresenter && bundle != null) {
            bundle.putString("com.hannesdorfmann.mosby3.activity.mvp.id", delegate.viewId);
            if (MvpActivityDelegateImpl.DEBUG) {
                Log.d("ActivityMvpDelegateImpl", LogBuilder.create("Saving MosbyViewId into Bundle. ViewId: ").append(delegate.viewId).append(" for view ").append(delegate.getMvpView()).toString());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        ((MvpActivityDelegateImpl) getMvpDelegate()).onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        ((MvpActivityDelegateImpl) getMvpDelegate()).onStop();
    }
}
