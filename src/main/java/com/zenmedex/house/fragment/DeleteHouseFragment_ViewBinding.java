/*
 * Binds the delete-house screen's views onto a DeleteHouseFragment, routes their clicks to it, and
 * undoes both on unbind. The constructor first lets the base action-bar binding bind its own
 * views. It then looks up each required view by id in the inflated source and casts it into the
 * matching fragment field. For the eight clickable views it installs a debouncing listener that
 * forwards the clicked view to the fragment's single onViewClicked handler, which must tell them
 * apart by id. Those views are also kept in this class's own fields, so unbind can detach their
 * listeners after the fragment's fields are nulled; unbind may run once per instance.
 */
package com.zenmedex.house.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmedex.house.R;
import com.zenmedex.house.base.fragment.BaseActionbarFragment_ViewBinding;
import com.zenmedex.house.base.widget.MyImageView;

public class DeleteHouseFragment_ViewBinding extends BaseActionbarFragment_ViewBinding {
  /**
   * Held until unbind, which treats null here as the sign that the bindings were already cleared.
   */
  private DeleteHouseFragment target;

  /**
   * Each of these eight fields keeps one clickable view so unbind can remove its listener;
   * updateImageView holds the view with id updete_image_bt.
   */
  private View deleteAllView;
  private View deleteImageView;
  private View uploadIv1View;
  private View uploadIv2View;
  private View uploadIv3View;
  private View uploadIv4View;
  private View uploadIv5View;
  private View updateImageView;

  public DeleteHouseFragment_ViewBinding(final DeleteHouseFragment target, View source) {
    // The base binding runs first, so the action-bar views are bound before this class's own
    // views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the inflated layout, naming the field and
    // method in its message, so a layout missing any of these ids fails here rather than later
    // with a null field.
    view = Utils.findRequiredView(source, R.id.delete_all_bt, "field 'mDeleteAllBt' and method 'onViewClicked'");
    target.mDeleteAllBt = Utils.castView(view, R.id.delete_all_bt, "field 'mDeleteAllBt'", TextView.class);
    deleteAllView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a burst of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_image_bt, "field 'mDeleteImageBt' and method 'onViewClicked'");
    target.mDeleteImageBt = Utils.castView(view, R.id.delete_image_bt, "field 'mDeleteImageBt'", TextView.class);
    deleteImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_iv1, "field 'mUploadIv1' and method 'onViewClicked'");
    target.mUploadIv1 = Utils.castView(view, R.id.upload_iv1, "field 'mUploadIv1'", MyImageView.class);
    uploadIv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_iv2, "field 'mUploadIv2' and method 'onViewClicked'");
    target.mUploadIv2 = Utils.castView(view, R.id.upload_iv2, "field 'mUploadIv2'", MyImageView.class);
    uploadIv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_iv3, "field 'mUploadIv3' and method 'onViewClicked'");
    target.mUploadIv3 = Utils.castView(view, R.id.upload_iv3, "field 'mUploadIv3'", MyImageView.class);
    uploadIv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_iv4, "field 'mUploadIv4' and method 'onViewClicked'");
    target.mUploadIv4 = Utils.castView(view, R.id.upload_iv4, "field 'mUploadIv4'", MyImageView.class);
    uploadIv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_iv5, "field 'mUploadIv5' and method 'onViewClicked'");
    target.mUploadIv5 = Utils.castView(view, R.id.upload_iv5, "field 'mUploadIv5'", MyImageView.class);
    uploadIv5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.updete_image_bt, "field 'mUpdeteImageBt' and method 'onViewClicked'");
    target.mUpdeteImageBt = Utils.castView(view, R.id.updete_image_bt, "field 'mUpdeteImageBt'", TextView.class);
    updateImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The text field is bound without a listener, so it has no entry among the click views and
    // needs no detaching in unbind.
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    DeleteHouseFragment target = this.target;
    // A second unbind call throws instead of silently working on already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields keeps the fragment from holding on to the destroyed view
    // hierarchy.
    target.mDeleteAllBt = null;
    target.mDeleteImageBt = null;
    target.mUploadIv1 = null;
    target.mUploadIv2 = null;
    target.mUploadIv3 = null;
    target.mUploadIv4 = null;
    target.mUploadIv5 = null;
    target.mUpdeteImageBt = null;
    target.mEditText = null;

    // Listeners are removed before the references are dropped, since each listener captures the
    // fragment as its target.
    deleteAllView.setOnClickListener(null);
    deleteAllView = null;
    deleteImageView.setOnClickListener(null);
    deleteImageView = null;
    uploadIv1View.setOnClickListener(null);
    uploadIv1View = null;
    uploadIv2View.setOnClickListener(null);
    uploadIv2View = null;
    uploadIv3View.setOnClickListener(null);
    uploadIv3View = null;
    uploadIv4View.setOnClickListener(null);
    uploadIv4View = null;
    uploadIv5View.setOnClickListener(null);
    uploadIv5View = null;
    updateImageView.setOnClickListener(null);
    updateImageView = null;

    // The base binding is cleared last, mirroring the constructor where it was bound first.
    super.unbind();
  }
}
