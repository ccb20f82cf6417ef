// Stand-in for RxPermissions (rxpermissions2): requests runtime permissions through the
// framework (a headless fragment's requestPermissions) and emits one Permission per name on
// RxJava 2. Permissions already granted are emitted at once without asking.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Build;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {
    private static final String TAG = "RxPermissionsRequest";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(ObservableEmitter<Permission> emitter) {
                List<String> pending = new ArrayList<>();
                for (String name : permissions) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                            || ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED) {
                        // Granted names go out now and the rest only after the result, so (A, B,
                        // C) with only B granted emits B, A, C; RxPermissions keeps input order.
                        emitter.onNext(new Permission(name, true, false));
                    } else {
                        pending.add(name);
                    }
                }
                // With no names this just completes, where RxPermissions throws
                // IllegalArgumentException.
                if (pending.isEmpty()) {
                    emitter.onComplete();
                } else {
                    requestFragment().request(pending.toArray(new String[0]), emitter);
                }
            }
        });
    }

    private RequestFragment requestFragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /** Headless fragment that receives the framework's permission result. */
    public static class RequestFragment extends Fragment {
        private final SparseArray<String[]> names = new SparseArray<>();
        private final SparseArray<ObservableEmitter<Permission>> emitters = new SparseArray<>();
        private int nextCode = 1;

        void request(String[] permissions, ObservableEmitter<Permission> emitter) {
            int code = nextCode;
            // RxPermissions uses one fixed code; here codes cycle 1 to 255, since 255 % 0xff + 1
            // wraps back to 1.
            nextCode = nextCode % 0xff + 1;
            names.put(code, permissions);
            emitters.put(code, emitter);
            requestPermissions(permissions, code);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            ObservableEmitter<Permission> emitter = emitters.get(requestCode);
            String[] asked = names.get(requestCode);
            if (emitter == null) return;
            emitters.remove(requestCode);
            names.remove(requestCode);
            for (int i = 0; i < asked.length; i++) {
                // A cancelled request comes back with empty arrays: every name counts as denied.
                boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                emitter.onNext(new Permission(asked[i], granted,
                        !granted && shouldShowRequestPermissionRationale(asked[i])));
            }
            emitter.onComplete();
        }
    }
}
