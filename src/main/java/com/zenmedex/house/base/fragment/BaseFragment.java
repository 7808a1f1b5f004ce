/*
 * Base for fragments. onCreateView inflates getLayoutResource, binds views with ButterKnife and
 * runs the three hooks in turn before returning the view, and onDestroyView releases the bindings.
 * Helpers dispose presenters, hide the soft keyboard, and show or dismiss a loading dialog that is
 * tagged with this class's simple name.
 */
package com.zenmedex.house.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenmedex.house.base.app.AppContext;
import com.zenmedex.house.fragment.LoadingDialogFragment;
import com.zenmedex.house.listener.OnLoadingPressBackListener;
import com.zenmedex.house.mvp.base.BaseDisposePresenter;

public abstract class BaseFragment extends Fragment {
  public static final String tag = BaseFragment.class.getSimpleName();

  protected Unbinder unbinder;

  public abstract int getLayoutResource();

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // With a null parent, the inflater does not apply the layout params declared on the layout's
    // root.
    View view = inflater.inflate(getLayoutResource(), null);
    unbinder = ButterKnife.bind(this, view);
    onViewInflated(view);          // Inflation stuff
    onViewBound();                // Binding stuff (attach listener, adapter, animation)
    onReady();                    // Finishing stuff
    return view;
  }

  //called after onCreateView and after views have been binded
  protected void onViewBound() {}

  /**
   * Null entries are skipped, so callers may pass presenters that were never created.
   */
  public void disposePresenters(BaseDisposePresenter... presenters) {
    for (BaseDisposePresenter presenter : presenters) {
      if (presenter != null) {
        presenter.dispose();
      }
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if(unbinder != null) {
      // unbind throws IllegalStateException when the bindings were already cleared. Here that is
      // printed and not rethrown.
      try {
        unbinder.unbind();
      }catch (IllegalStateException e){
        e.printStackTrace();
      }
    }
  }

  //called after onCreateView and before onViewBound
  protected void onViewInflated(View view) {}

  //called after onViewBound
  protected void onReady() {}

  protected void hideKeyboard(){
    if (getView() != null){
      // Uses the application-wide Context to get the input manager. Nothing happens when the
      // fragment has no view.
      InputMethodManager imm = (InputMethodManager) AppContext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);

    }
  }

  /**
   * All dialogs share the fixed tag, which is how dismissLoading finds them. Pressing back
   * dismisses the dialog first and then notifies the optional listener.
   */
  public void showLoading(String title, final OnLoadingPressBackListener listener) {
    LoadingDialogFragment.newInstance(title, false)
        .setLoadingBackListener(new LoadingDialogFragment.LoadingBackListener() {
          @Override public void onBack() {
            dismissLoading();
            if (listener != null) {
              listener.onPressBack();
            }
          }
        }).show(getFragmentManager(), tag);
  }

  protected void dismissLoading() {
    LoadingDialogFragment.dismiss(getFragmentManager(), tag);
  }
}
