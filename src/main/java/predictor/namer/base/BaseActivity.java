package predictor.namer.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Template for the app's toolbar screens: sets the layout from getLayoutId(), binds its views with
 * ButterKnife, then calls initToolBar() and initViews() in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private final PublishSubject<Object> destroyed = PublishSubject.create();
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initToolBar();
        initViews(savedInstanceState);
    }

    public abstract int getLayoutId();

    public abstract void initViews(Bundle savedInstanceState);

    public abstract void initToolBar();

    public void loadData() {
    }

    /**
     * Ends the stream when this activity is destroyed.
     */
    public <T> Observable.Transformer<T, T> bindToLifecycle() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> source) {
                return source.takeUntil(destroyed);
            }
        };
    }

    @Override
    protected void onDestroy() {
        destroyed.onNext(null);
        unbinder.unbind();
        super.onDestroy();
    }
}
