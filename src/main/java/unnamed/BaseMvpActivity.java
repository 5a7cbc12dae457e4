package unnamed;

import android.os.Bundle;

/**
 * MVP activity whose dependencies are injected first ({@link #injectDependencies()}, before the
 * activity's own onCreate), and whose presenter comes from {@link #getShellPresenter()}.
 */
public abstract class BaseMvpActivity<V extends BaseView2, P extends BaseContract<?>> extends MvpActivityBase<V, P> {

    public void injectDependencies() {
    }

    public abstract P getShellPresenter();

    @Override
    public P createPresenter() {
        return getShellPresenter();
    }

    /** The tag under which this screen reports itself. */
    public String pageTag() {
        return getClass().getSimpleName();
    }

    public boolean useDefaultToolbar() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        injectDependencies();
        super.onCreate(savedInstanceState);
    }
}
