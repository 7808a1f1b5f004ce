/*
 * Screen driven by a house ID typed into the edit text. Two buttons ask DeleteHousePresenter to
 * run deleteHouse or removeHouse for that ID, and a third uploads up to five chosen pictures
 * through UploadImagePresenter. Each of the five image slots records its index in uploadIndex and
 * then opens the PickPicFeature picker; onActivityResult shows the cropped image in that slot and
 * stores its path in selectedImages. During an upload the fragment receives byte progress as a
 * ProgressRequestListener and drives progressDialog from it. Every request reports its result in a
 * one-button dialog.
 */
package com.zenmedex.house.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenmedex.house.R;
import com.zenmedex.house.base.actionbar.ActionbarConfig;
import com.zenmedex.house.base.fragment.BaseActionbarFragment;
import com.zenmedex.house.base.http.ProgressRequestBody;
import com.zenmedex.house.base.utils.CollectionUtils;
import com.zenmedex.house.base.utils.FileUtils;
import com.zenmedex.house.base.utils.FragmentUtils;
import com.zenmedex.house.base.utils.Log;
import com.zenmedex.house.base.utils.ViewUtils;
import com.zenmedex.house.base.widget.MyImageView;
import com.zenmedex.house.feature.PickPicFeature;
import com.zenmedex.house.mvp.DeleteHousePresenter;
import com.zenmedex.house.mvp.UploadImagePresenter;
import com.zenmedex.house.mvp.base.ILoadingView;
import com.zenmedex.house.mvp.base.IRequestView;
import com.zenmedex.house.mvp.base.IRequestView$$CC;
import com.zenmedex.house.response.StatusData;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeleteHouseFragment extends BaseActionbarFragment implements
    ProgressRequestBody.ProgressRequestListener, PickPicFeature {

  private DeleteHousePresenter deleteHousePresenter;
  private UploadImagePresenter uploadImagePresenter;

  @BindView(R.id.delete_all_bt) TextView mDeleteAllBt;
  @BindView(R.id.delete_image_bt) TextView mDeleteImageBt;
  @BindView(R.id.updete_image_bt) TextView mUpdeteImageBt;
  @BindView(R.id.edit_text) EditText mEditText;
  @BindView(R.id.upload_iv1) MyImageView mUploadIv1;
  @BindView(R.id.upload_iv2) MyImageView mUploadIv2;
  @BindView(R.id.upload_iv3) MyImageView mUploadIv3;
  @BindView(R.id.upload_iv4) MyImageView mUploadIv4;
  @BindView(R.id.upload_iv5) MyImageView mUploadIv5;

  /**
   * Upload progress dialog: it is built empty in onViewInflated, updated and shown by onProgress,
   * and dismissed at 100 percent or when the upload request completes.
   */
  private AlertDialog progressDialog;

  public static void open(Activity activity) {
    FragmentUtils.startFragmentActivity(activity, DeleteHouseFragment.class, null);
  }

  @Override protected ActionbarConfig getActionbarConfig() {
    return createActionbarConfig("删除房屋(图片+数据)");
  }

  @Override public int getLayoutResource() {
    return R.layout.fragment_delete_house;
  }

  @Override protected void onViewInflated(View view) {
    super.onViewInflated(view);
    // Five square slots share the screen width minus 30dp. For example, on a 1080px screen where
    // 30dp is 90px, each side is (1080 - 90) / 5 = 198px, and integer division drops any
    // remainder.
    int itemWidth = (ViewUtils.getScreenWidthPixels() - ViewUtils.dpToPx(30.0F)) / 5;
    mUploadIv1.getLayoutParams().width = itemWidth;
    mUploadIv1.getLayoutParams().height = itemWidth;
    mUploadIv2.getLayoutParams().width = itemWidth;
    mUploadIv2.getLayoutParams().height = itemWidth;
    mUploadIv3.getLayoutParams().width = itemWidth;
    mUploadIv3.getLayoutParams().height = itemWidth;
    mUploadIv4.getLayoutParams().width = itemWidth;
    mUploadIv4.getLayoutParams().height = itemWidth;
    mUploadIv5.getLayoutParams().width = itemWidth;
    mUploadIv5.getLayoutParams().height = itemWidth;

    // Tapping outside cannot close the dialog, so it stays up while progress updates arrive.
    progressDialog = new AlertDialog.Builder(getActivity()).create();
    progressDialog.setCanceledOnTouchOutside(false);
  }

  @Override protected void onViewBound() {
    super.onViewBound();

    // onStart does nothing because the progress dialog is shown from onProgress rather than
    // through the shared loading view; onComplete only dismisses that dialog.
    uploadImagePresenter = new UploadImagePresenter(new IRequestView<StatusData, String>() {
      @Override public void onSuccess(StatusData statusData, String s) {
        if (Log.logEnabled) {
          Log.debug("DeleteHouseFragment", "onSuccess--------");
        }
        showDialog("", "修改成功", "确定");
      }

      @Override public void onFailure(String httpMsg) {
        showDialog("", "修改失败", "确定");
        if (Log.logEnabled) {
          Log.debug("DeleteHouseFragment", "onFail--------" + httpMsg);
        }
      }

      @Override public void onStart(String s) {

      }

      @Override public void onComplete(String s) {
        if (progressDialog != null) {
          progressDialog.dismiss();
        }
      }

      @Override public void showLoading(boolean loading) {
        IRequestView$$CC.showLoading(this, loading);
      }

      @Override public ILoadingView getLoadingView() {
        return IRequestView$$CC.defaultLoadingView(this);
      }
    });

    // Deletion wraps its request in the shared loading indicator, and each outcome is reported in
    // a one-button dialog.
    deleteHousePresenter = new DeleteHousePresenter(new IRequestView<StatusData, String>() {
      @Override public void onSuccess(StatusData statusData, String houseId) {
        if (Log.logEnabled) {
          Log.debug("DeleteHouseFragment", "onSuccess--------");
        }

        showDialog("", "删除成功", "确定");
      }

      @Override public void onFailure(String httpMsg) {
        showDialog("", "删除失败", "确定");
      }

      @Override public void onStart(String houseId) {
        DeleteHouseFragment.this.showLoading("删除中...", null);
      }

      @Override public void onComplete(String houseId) {
        dismissLoading();
      }

      @Override public void showLoading(boolean loading) {
        IRequestView$$CC.showLoading(this, loading);
      }

      @Override public ILoadingView getLoadingView() {
        return IRequestView$$CC.defaultLoadingView(this);
      }

    });
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    disposePresenters(deleteHousePresenter, uploadImagePresenter);
  }

  @OnClick({
      R.id.delete_all_bt, R.id.delete_image_bt, R.id.updete_image_bt, R.id.upload_iv1,
      R.id.upload_iv2, R.id.upload_iv3, R.id.upload_iv4, R.id.upload_iv5
  })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.delete_all_bt:
        // The typed ID must not be empty; otherwise only an error dialog appears and no request is
        // sent.
        if (!TextUtils.isEmpty(mEditText.getText().toString())) {
          deleteHousePresenter.deleteHouse(mEditText.getText().toString());
        } else {
          showDialog("删除失败", "请输入HouseID", "确定");
        }
        break;
      case R.id.delete_image_bt:
        if (!TextUtils.isEmpty(mEditText.getText().toString())) {
          deleteHousePresenter.removeHouse(mEditText.getText().toString());
        } else {
          showDialog("删除失败", "请输入HouseID", "确定");
        }
        break;
      case R.id.updete_image_bt:
        // An upload needs both an ID and at least one picked image; if either is missing, the same
        // message dialog is shown, even when only the ID is absent.
        if (!TextUtils.isEmpty(mEditText.getText().toString()) && !CollectionUtils.isEmpty(selectedImages)) {
          uploadImages(mEditText.getText().toString(), selectedImages);
        } else {
          showDialog("", "请选择图片", "确定");
        }
        break;
      case R.id.upload_iv1:
        // Each slot records its index, 0 to 4, before opening the picker, because the result
        // arrives later in onActivityResult with no slot attached.
        uploadIndex = 0;
        showPickPicDialog(this);
        break;
      case R.id.upload_iv2:
        uploadIndex = 1;
        showPickPicDialog(this);
        break;
      case R.id.upload_iv3:
        uploadIndex = 2;
        showPickPicDialog(this);
        break;
      case R.id.upload_iv4:
        uploadIndex = 3;
        showPickPicDialog(this);
        break;
      case R.id.upload_iv5:
        uploadIndex = 4;
        showPickPicDialog(this);
        break;
    }
  }


  /**
   * The slot that the next picker result will fill; only onActivityResult reads it.
   */
  private int uploadIndex;
  /**
   * Maps slot index to cropped image path. Picking again for a slot replaces its entry, so the map
   * holds at most five paths, one per slot.
   */
  private HashMap<Integer, String> selectedImages = new HashMap<>();

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any result other than RESULT_OK is ignored.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        // Matches the request code used by PickPicFeature.showPickDialog.
        case 188:
          // The picker runs in single-selection mode, so only the first entry is used, and
          // getCutPath gives the cropped file because the picker is set to crop.
          List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
          if (!CollectionUtils.isEmpty(selectList)) {
            LocalMedia media = selectList.get(0);
            if (media != null) {
              if (Log.logEnabled) {
                Log.debug("ProfileFragment", "onActivityResult--------" + media.toString());
              }
              // The path goes to both the slot's view and selectedImages under the same index.
              if (uploadIndex == 0) {
                mUploadIv1.loadPath(getActivity(), media.getCutPath());
                selectedImages.put(0, media.getCutPath());
              } else if (uploadIndex == 1) {
                selectedImages.put(1, media.getCutPath());
                mUploadIv2.loadPath(getActivity(), media.getCutPath());
              } else if (uploadIndex == 2) {
                selectedImages.put(2, media.getCutPath());
                mUploadIv3.loadPath(getActivity(), media.getCutPath());
              } else if (uploadIndex == 3) {
                selectedImages.put(3, media.getCutPath());
                mUploadIv4.loadPath(getActivity(), media.getCutPath());
              } else if (uploadIndex == 4) {
                selectedImages.put(4, media.getCutPath());
                mUploadIv5.loadPath(getActivity(), media.getCutPath());
              }
            }
          }
          break;
        default:
          break;
      }
    }
  }

  /**
   * One-button dialog whose button only closes it; callers pass an empty title for messages that
   * need none.
   */
  private void showDialog(String title, String message, String button) {
    new AlertDialog.Builder(getActivity()).setTitle(title)
        .setMessage(message)
        .setPositiveButton(button, null)
        .create()
        .show();
  }

  private void uploadImages(String houseId, HashMap<Integer, String> path) {
    // hadPic counts the picked slots, which is 1 to 5 given the caller's check.
    int hadPic = path.size();
    List<String> realList = new ArrayList<>();

    // Paths are taken in the HashMap's iteration order and the slot numbers are dropped, so the
    // presenter receives a plain list.
    for (Map.Entry<Integer, String> entry : path.entrySet()) {
      realList.add(entry.getValue());
    }

    // fill the remaining of the five slots with the placeholder file
    if (hadPic > 0 && hadPic < 5) {
      // For example, two picked images give hadPic = 2 and three placeholder paths, five in total,
      // while five picks add none.
      for (int i = 0; i < (5 - hadPic); i++) {
        realList.add(FileUtils.getAddFile().getAbsolutePath());
      }
    }
    // Passing this registers the fragment as the progress listener for the upload body.
    uploadImagePresenter.uploadImages(houseId, realList, this);
  }

  @Override public void onProgress(long bytesWritten, long contentLength, boolean done) {
    // The product is computed as a long before dividing, so large sizes do not overflow; 512000 of
    // 2048000 bytes gives 51200000 / 2048000 = 25.
    final int percent = (int) ((100 * bytesWritten) / contentLength);
    // The update is posted to the UI thread because the dialog must be changed there; with no
    // attached activity, the update is skipped.
    if (getActivity() != null) {
      getActivity().runOnUiThread(new Runnable() {
        @Override public void run() {
          progressDialog.setMessage("正在上传..." + percent + "%");
          // Every update below 100 percent calls show, which keeps the dialog visible, and
          // reaching exactly 100 closes it.
          if (percent == 100) {
            progressDialog.dismiss();
          } else {
            progressDialog.show();
          }
          if (Log.logEnabled) {
            Log.debug("DeleteHouseFragment", "run--------" + percent);
          }
        }
      });
    }
  }

  /**
   * Delegates to the PickPicFeature default, whose picker returns its result to the given
   * fragment's onActivityResult.
   */
  public void showPickPicDialog(Fragment fragment) {
    showPickDialog(fragment);
  }

}
