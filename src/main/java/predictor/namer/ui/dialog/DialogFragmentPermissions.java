/*
 * Shows a consent dialog chosen by the key stored in its arguments, and records agreement in
 * private shared preferences under that same key. getIsShow reads that preference, so callers can
 * check it before showing the dialog; only the agree button writes it, so disagreeing leaves the
 * dialog due again next time. For any key other than "palm" or "user", the message is a spannable
 * text whose bracketed titles become links, and onStart makes the message view pass taps to them.
 * Callbacks are skipped while no listener is set.
 */
package predictor.namer.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import predictor.namer.R;

/**
 * Asks the user's consent before a step that needs it: "main" for the user agreement and privacy
 * policy at start, "palm" and "user" for the camera and photos. An agreement is kept, so the
 * dialog for that key is shown only until the user agrees once.
 */
public class DialogFragmentPermissions extends DialogFragment {
    /**
     * Name of the preferences file holding one boolean per consent key.
     */
    private static final String PREFS = "dialog_permissions";
    /**
     * Argument key under which getInstance stores the consent key.
     */
    private static final String KEY = "key";
    private OnClickLisenter onClickLisenter;

    public interface OnClickLisenter {
        void onClick(boolean isAgree);
    }

    public static boolean getIsShow(Context context, String key) {
        // A key never agreed to reads false by default, so this returns true (show) until the
        // agree button has stored true.
        return !context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static DialogFragmentPermissions getInstance(String key) {
        DialogFragmentPermissions dialog = new DialogFragmentPermissions();
        Bundle bundle = new Bundle();
        bundle.putString(KEY, key);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setOnClickLisenter(OnClickLisenter onClickLisenter) {
        this.onClickLisenter = onClickLisenter;
    }

    /**
     * Shows the user agreement (isAgreement) or the privacy policy.
     */
    public static void openUrl(Context context, boolean isAgreement) {
        new AlertDialog.Builder(context)
                .setTitle(isAgreement ? R.string.shell_agreement_title : R.string.shell_privacy_title)
                .setMessage(isAgreement ? R.string.shell_agreement_text : R.string.shell_privacy_text)
                .setPositiveButton(R.string.shell_ok, null)
                .show();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Keys other than "palm" and "user", including null, fall through to the general consent
        // text.
        final String key = getArguments().getString(KEY);
        CharSequence message;
        int title;
        if ("palm".equals(key)) {
            title = R.string.shell_permission_title;
            message = getString(R.string.shell_permission_palm);
        } else if ("user".equals(key)) {
            title = R.string.shell_permission_title;
            message = getString(R.string.shell_permission_user);
        } else {
            title = R.string.shell_consent_title;
            message = consentText();
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.shell_agree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // apply() writes to disk in the background but updates the in-memory value
                        // at once, so a getIsShow call right after already returns false.
                        getActivity().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(key, true).apply();
                        if (onClickLisenter != null) onClickLisenter.onClick(true);
                    }
                })
                .setNegativeButton(R.string.shell_disagree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Nothing is stored, so getIsShow still returns true for this key.
                        if (onClickLisenter != null) onClickLisenter.onClick(false);
                    }
                })
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without LinkMovementMethod, the ClickableSpans set in link() would not react to taps;
        // the null check skips a dialog that has no message view.
        TextView message = getDialog().findViewById(android.R.id.message);
        if (message != null) message.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The consent text, whose two book-title marks open the agreement and the policy.
     */
    private CharSequence consentText() {
        String text = getString(R.string.shell_consent_text);
        SpannableString span = new SpannableString(text);
        link(span, text, getString(R.string.shell_agreement_title), true);
        link(span, text, getString(R.string.shell_privacy_title), false);
        return span;
    }

    private void link(SpannableString span, String text, String title, final boolean isAgreement) {
        // Searches for the title wrapped in 《》; if the consent text does not contain it, no link
        // is added.
        int start = text.indexOf("《" + title + "》");
        if (start < 0) return;
        // The span covers the title plus its two bracket characters: a 4-character title found at
        // index 10 spans indexes 10 to 16.
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the document dialog with the clicked view's context, not the fragment's.
                openUrl(widget.getContext(), isAgreement);
            }
        }, start, start + title.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
