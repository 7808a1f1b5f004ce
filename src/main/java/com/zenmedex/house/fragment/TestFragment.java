/*
 * Runs a small login screen on the fragment_login layout: two text watchers track whether the
 * account and password fields are empty and recolor the login button, and the click handler closes
 * the screen, logs in or logs out. A login first checks the typed text against Variables.getTest1
 * and getTest2 on the device. Only on a match does it show loading and pass Variables.getTest3 and
 * getTest4 to TestPresenter, whose callbacks set the refresh and admin flags and finish the
 * activity. Logout clears the cookie in Variables and Preferences, clears admin and asks for a
 * refresh. The presenter is created in onViewBound and disposed in onDestroyView.
 */
package com.zenmedex.house.fragment;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenmedex.house.R;
import com.zenmedex.house.base.fragment.BaseFragment;
import com.zenmedex.house.base.utils.FragmentUtils;
import com.zenmedex.house.base.utils.Log;
import com.zenmedex.house.base.utils.StringUtils;
import com.zenmedex.house.base.utils.Toaster;
import com.zenmedex.house.mvp.TestPresenter;
import com.zenmedex.house.mvp.base.IRequestView;
import com.zenmedex.house.response.StatusData;
import com.zenmedex.house.service.Variables;
import com.zenmedex.house.utils.Preferences;

public class TestFragment extends BaseFragment {
    @BindView(R.id.close_vt) ImageView mCloseVt;
    @BindView(R.id.account_et) EditText mAccountEt;
    @BindView(R.id.password_et) EditText mPasswordEt;
    @BindView(R.id.login_bt) TextView mLoginBt;
    @BindView(R.id.logout_bt) TextView mLogoutBt;
    private TestPresenter presenter;
    /**
     * Both start true to match the empty fields at inflation, so the button starts gray; after
     * that only the text watchers change them.
     */
    private boolean accountEmpty = true;
    private boolean passwordEmpty = true;

    /**
     * Hosts this fragment in a new activity through FragmentUtils and passes no arguments.
     */
    public static void launch(Activity activity) {
        FragmentUtils.startFragmentActivity(activity, TestFragment.class, null);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_login;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        // The presenter is built at most once per fragment instance; a second onViewBound keeps
        // the existing one.
        if (presenter == null) {
            presenter = new TestPresenter(new IRequestView<StatusData, String>() {
                @Override
                public void onComplete(String msg) {
                    // Dismisses the loading indicator shown just before sendTestRequest.
                    dismissLoading();
                }

                @Override
                public void onSuccess(StatusData result, String msg) {
                    // The shared flags are set before the activity closes. getActivity is checked
                    // because the fragment may already be detached when the callback arrives.
                    Variables.setNeedRefresh(true);
                    Variables.setAdmin(true);
                    if (getActivity() != null) getActivity().finish();
                    if (Log.logEnabled) Log.debug("TestFragment", "onSuccess--------" + result.toString());
                }

                @Override
                public void onFailure(String msg) {
                    // A failure only logs and shows a toast; the activity stays open so the user
                    // can try again.
                    if (Log.logEnabled) Log.debug("TestFragment", "onFail--------" + msg);
                    Toaster.showToast("登录失败");
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposePresenters(presenter);
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        // Runs before the watchers are attached, so the first color comes from both flags still
        // being true, which gives gray.
        updateLoginButton();
        mCloseVt.setColorFilter(getResources().getColor(R.color.pink));
        mAccountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // onTextChanged fires on every edit, so the flag follows the current text:
                // deleting the last character sets it back to true and grays the button.
                accountEmpty = TextUtils.isEmpty(charSequence);
                updateLoginButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });
        mPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                passwordEmpty = TextUtils.isEmpty(charSequence);
                updateLoginButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });
    }

    private void updateLoginButton() {
        // Gray when either field is empty, pink only when both hold text; only the color changes
        // and the button stays clickable, so onViewClicked checks the flags again.
        mLoginBt.setBackgroundColor(getResources().getColor((accountEmpty || passwordEmpty) ? R.color.gray : R.color.pink));
    }

    @OnClick({R.id.close_vt, R.id.login_bt, R.id.logout_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_vt:
                hideKeyboard();
                if (getActivity() != null) getActivity().finish();
                break;
            case R.id.login_bt:
                // With an empty field it returns at once, without hiding the keyboard or showing
                // any message.
                if (passwordEmpty || accountEmpty) return;
                hideKeyboard();
                // On a mismatch a dialog is shown and no request is sent.
                if (StringUtils.isEqual(mAccountEt.getText().toString(), Variables.getTest1()) &&
                        StringUtils.isEqual(mPasswordEt.getText().toString(), Variables.getTest2())) {
                    showLoading("登录中...", null);
                    // The request sends the values from getTest3 and getTest4, not the text the
                    // user typed.
                    presenter.sendTestRequest(Variables.getTest3(), Variables.getTest4());
                } else {
                    if (getActivity() != null) {
                        new AlertDialog.Builder(getActivity())
                                .setTitle("登录失败")
                                .setMessage("账号/密码错误")
                                .setPositiveButton("确定", null)
                                .create()
                                .show();
                    }
                }
                break;
            case R.id.logout_bt:
                hideKeyboard();
                // The cookie is cleared both in memory and in the stored Preferences entry, so a
                // restart does not restore the old value.
                Variables.setCookie("");
                Preferences.getInstance().putString("cookie", "");
                Variables.setAdmin(false);
                Variables.setNeedRefresh(true);
                if (getActivity() != null) getActivity().finish();
                break;
        }
    }
}
