/*
 * Binds TestFragment's close image, account and password fields, and login and logout buttons from
 * the given view, and sends clicks on the three buttons to onViewClicked. The clicked views are
 * also kept here so unbind can remove their listeners. unbind works only once and, unlike the
 * publish binding, has no super binding to clear.
 */
package com.zenmedex.house.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmedex.house.R;

public class TestFragment_ViewBinding implements Unbinder {
    private TestFragment target;

    /**
     * These are kept so unbind can still reach the views after it nulls the fragment's fields.
     */
    private View closeView;
    private View loginView;
    private View logoutView;

    public TestFragment_ViewBinding(TestFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.close_vt, "field 'mCloseVt' and method 'onViewClicked'");
        target.mCloseVt = Utils.castView(view, R.id.close_vt, "field 'mCloseVt'", ImageView.class);
        closeView = view;
        // The debounced listener ignores clicks that follow too quickly, so a double tap on close
        // does not call finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The text fields get no listener here; TestFragment attaches its own text watchers after
        // inflation.
        target.mAccountEt = Utils.findRequiredViewAsType(source, R.id.account_et, "field 'mAccountEt'", EditText.class);
        target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'mPasswordEt'", EditText.class);

        view = Utils.findRequiredView(source, R.id.login_bt, "field 'mLoginBt' and method 'onViewClicked'");
        target.mLoginBt = Utils.castView(view, R.id.login_bt, "field 'mLoginBt'", TextView.class);
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.logout_bt, "field 'mLogoutBt' and method 'onViewClicked'");
        target.mLogoutBt = Utils.castView(view, R.id.logout_bt, "field 'mLogoutBt'", TextView.class);
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        TestFragment target = this.target;
        // A second unbind finds target already null and throws before clearing anything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCloseVt = null;
        target.mAccountEt = null;
        target.mPasswordEt = null;
        target.mLoginBt = null;
        target.mLogoutBt = null;

        // Each listener captures target, so it is removed to keep the view from holding the
        // fragment after unbind.
        closeView.setOnClickListener(null);
        closeView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
    }
}
