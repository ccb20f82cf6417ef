/*
 * Declares two callbacks that a hosting activity can forward to its page fragments; subclasses
 * must implement both, even when they ignore them.
 */
package predictor.namer.ui.expand;

import android.content.Intent;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

/**
 * Base of the pages hosted by the feature screens: each page answers key presses and new intents
 * that its screen hands on.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * True when the page used the key.
     */
    public abstract boolean onKeyDown(int keyCode, KeyEvent event);

    public abstract void onNewIntent(Intent intent);
}
