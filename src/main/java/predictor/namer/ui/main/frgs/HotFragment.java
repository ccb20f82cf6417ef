/*
 * Base page type that adds one abstract reload hook, Refresh, for its holder to call.
 */
package predictor.namer.ui.main.frgs;

import predictor.namer.base.BaseFragment;

/**
 * A page that AcMain's "hot" tab reloads when it is tapped while the page shows. None of the pages
 * of this version is one.
 */
public abstract class HotFragment extends BaseFragment {

    public abstract void Refresh();
}
