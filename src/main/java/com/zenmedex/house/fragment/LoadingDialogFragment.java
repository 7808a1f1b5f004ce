/*
 * Shows a modal loading dialog as a DialogFragment, registered in a FragmentManager under
 * "LoadingDialogFragment" plus a caller tag. A second show with the same tag is skipped, and the
 * static dismiss finds the dialog by that tag. If the fragment is not resumed when dismissal is
 * asked for, needDismiss is set and onResume carries it out. onCreateDialog builds the dialog from
 * the arguments through DialogBuilder, optionally hooks the back key and, for a positive duration,
 * starts a one-second tick that reports timeouts until onDestroy removes it.
 */
package com.zenmedex.house.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zenmedex.house.R;
import com.zenmedex.house.widget.BaseDialog;

public class LoadingDialogFragment extends DialogFragment {
    /**
     * Bound to the looper of the thread that constructs the fragment, and the timeout tick runs
     * there.
     */
    private Handler handler = new Handler();
    private Runnable timeTickRunnable;
    /**
     * Counts one-second ticks since the dialog was created.
     */
    private long elapsedSeconds = 0;
    private LoadingDialogFragment.LoadingBackListener backListener;
    private LoadingDialogFragment.TimeOutListener timeOutListener;
    private boolean needDismiss;

    /**
     * Public no-argument constructor, which the framework needs to recreate the fragment.
     * Arguments come through newInstance instead.
     */
    public LoadingDialogFragment() {
    }

    /**
     * Only the title and cancelable keys are set here. The duration and style keys read in
     * onCreateDialog(Bundle) are absent, so they come back as 0 and false.
     */
    public static LoadingDialogFragment newInstance(String message, boolean cancelable) {
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        Bundle args = new Bundle();
        args.putString("com.jiemoapp.LoadingDialogFragment.title", message);
        args.putBoolean("com.wuay.LoadingDialogFragment.cancelable", cancelable);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Overrides DialogFragment.show with a prefixed tag and leaves an existing fragment under that
     * tag alone. The IllegalStateException thrown by a commit after the host has saved its state
     * is caught and printed, and the dialog is then not shown.
     */
    public void show(FragmentManager manager, String tag) {
        if (manager != null) {
            String name = "LoadingDialogFragment" + tag;
            Fragment fragment = manager.findFragmentByTag(name);
            if (fragment == null) {
                try {
                    super.show(manager, name);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Looks the fragment up under the same prefixed tag, so show(fm, "upload") and dismiss(fm,
     * "upload") both use "LoadingDialogFragmentupload". A missing fragment is ignored, and the
     * cast expects whatever sits under that tag to be this class.
     */
    public static void dismiss(FragmentManager manager, String tag) {
        if (manager != null) {
            String name = "LoadingDialogFragment" + tag;
            Fragment fragment = manager.findFragmentByTag(name);

            if (fragment != null) {
                if (fragment.isResumed()) {
                    ((LoadingDialogFragment) fragment).dismiss();
                } else {
                    // dismissed once the fragment is resumed again
                    ((LoadingDialogFragment) fragment).setNeedDismiss(true);
                }

            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Keys must match newInstance exactly, and the title and cancelable keys use different
        // prefixes.
        String message = this.getArguments().getString("com.jiemoapp.LoadingDialogFragment.title");
        boolean cancelable = this.getArguments().getBoolean("com.wuay.LoadingDialogFragment.cancelable");
        final long duration = this.getArguments().getLong("com.jiemoapp.LoadingDialogFragment.duration");
        boolean transparentStyle = this.getArguments().getBoolean("com.jiemoapp.LoadingDialogFragment.style");
        BaseDialog loadingDialog = (new DialogBuilder(this.getActivity(), transparentStyle)).setMessage(message).setCancelable(cancelable).build();
        // DialogFragment applies its own cancelable flag to the dialog, so the fragment is set to
        // match the builder.
        this.setCancelable(cancelable);
        // The key listener is installed only if a back listener was set before the dialog is
        // created.
        if (this.backListener != null) {
            loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // The back key is consumed here, so no default back
                    // handling runs.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        LoadingDialogFragment.this.dismiss();
                        if (LoadingDialogFragment.this.backListener != null) {
                            LoadingDialogFragment.this.backListener.onBack();
                        }

                        return true;
                    } else {
                        return false;
                    }
                }
            });
        }

        // With duration 0 no tick is scheduled. Otherwise the runnable reposts itself every second
        // without stopping, so with duration 3 onTimeOut fires on the third tick and on every tick
        // after it.
        if (duration > 0L) {
            this.timeTickRunnable = new Runnable() {
                public void run() {
                    ++LoadingDialogFragment.this.elapsedSeconds;
                    if (LoadingDialogFragment.this.elapsedSeconds >= duration && LoadingDialogFragment.this.timeOutListener != null) {
                        LoadingDialogFragment.this.timeOutListener.onTimeOut();
                    }

                    LoadingDialogFragment.this.handler.postDelayed(this, 1000L);
                }
            };
            this.handler.postDelayed(this.timeTickRunnable, 1000L);
        }

        return loadingDialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the self-reposting tick so it no longer runs after the fragment is gone.
        this.handler.removeCallbacks(this.timeTickRunnable);
    }

    public LoadingDialogFragment.LoadingBackListener getLoadingBackListener() {
        return this.backListener;
    }

    /**
     * Returns this for chaining, and takes effect only for dialogs created afterwards.
     */
    public LoadingDialogFragment setLoadingBackListener(LoadingDialogFragment.LoadingBackListener backListener) {
        this.backListener = backListener;
        return this;
    }

    public LoadingDialogFragment.TimeOutListener getTimeOutListener() {
        return this.timeOutListener;
    }

    /**
     * Carries out a dismissal deferred by the static dismiss. The flag is cleared first, so the
     * dismissal runs once.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this.isNeedDismiss()) {
            this.setNeedDismiss(false);
            this.dismiss();
        }

    }

    public boolean isNeedDismiss() {
        return this.needDismiss;
    }

    public void setNeedDismiss(boolean needDismiss) {
        this.needDismiss = needDismiss;
    }

    public interface TimeOutListener {
        void onTimeOut();
    }

    public interface LoadingBackListener {
        void onBack();
    }

    /**
     * Builds a BaseDialog with the loading layout, choosing the transparent or the normal loading
     * style.
     */
    private class DialogBuilder {
        private final BaseDialog dialog;

        public DialogBuilder(Context context, boolean transparentStyle) {
            if (transparentStyle) {
                this.dialog = new BaseDialog(context, R.style.loading_dialog_transparent);
            } else {
                this.dialog = new BaseDialog(context, R.style.loading_dialog);
            }

            this.dialog.setContentView(R.layout.loading);
        }

        public DialogBuilder setCancelable(boolean cancelable) {
            this.dialog.setCancelable(cancelable);
            return this;
        }

        public DialogBuilder setMessage(String message) {
            // An empty or null message leaves the message view in its layout-default visibility.
            if (!TextUtils.isEmpty(message)) {
                // Expects the loading layout's message view to be a TextView.
                View messageView = this.dialog.findViewById(R.id.message);
                ((TextView) messageView).setText(message);
                messageView.setVisibility(View.VISIBLE);
            }

            return this;
        }

        public BaseDialog build() {
            return this.dialog;
        }
    }
}
