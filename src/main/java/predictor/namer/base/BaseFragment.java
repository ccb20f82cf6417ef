/*
 * Subclasses supply the layout id and initView. onCreateView inflates, binds and then calls
 * initView, in that order. onDestroyView first stops the streams wrapped with bindToLifecycle and
 * then unbinds the views.
 */
package predictor.namer.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Template for the app's pages: inflates getLayoutResId(), binds its views with ButterKnife and
 * calls initView().
 */
public abstract class BaseFragment extends Fragment {
    protected Activity mActivity;
    /**
     * Emits once per view destruction. Being a PublishSubject, it reaches only the streams
     * subscribed at that moment, so a later view can bind new streams.
     */
    private final PublishSubject<Object> viewDestroyed = PublishSubject.create();
    private Unbinder unbinder;

    public abstract int getLayoutResId();

    public abstract void initView(View view, Bundle savedInstanceState);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View view = inflater.inflate(getLayoutResId(), container, false);
        // Binding comes before initView so that initView can use the bound fields.
        unbinder = ButterKnife.bind(this, view);
        initView(view, savedInstanceState);
        return view;
    }

    /**
     * Ends the stream when this page's view is destroyed.
     */
    public <T> Observable.Transformer<T, T> bindToLifecycle() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> source) {
                // At the first emission of viewDestroyed, takeUntil unsubscribes from the source
                // and completes the stream.
                return source.takeUntil(viewDestroyed);
            }
        };
    }

    public FragmentActivity getSupportActivity() {
        // Null while the fragment is not attached.
        return getActivity();
    }

    /**
     * The hosting screen offers key presses here first; true means the page used it.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onDestroyView() {
        // Signalled before unbinding, so the streams stop before their bound views are cleared.
        viewDestroyed.onNext(null);
        unbinder.unbind();
        super.onDestroyView();
    }
}
