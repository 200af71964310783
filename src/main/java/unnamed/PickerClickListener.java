/*
 * Click handler for the picker popup that works on a PhotoPicker's package-visible fields. It
 * dismisses the popup, then starts the camera with a fresh output file, the multi-select image
 * grid, or the system image picker. Results go back to the stored activity under PhotoPicker's
 * request codes. Unlike SourceChooserListener, it sends no "count" extra to the grid.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.qa.image.QaImageGridActivity;

import java.io.Serializable;

class PickerClickListener implements View.OnClickListener {

	final PhotoPicker picker;

	PickerClickListener(PhotoPicker picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View v) {

		picker.popupWindow.dismiss();
		switch (v.getId()) {
		case R.id.btn_myquestion_first:// 拍照
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// 判断存储卡是否可以用，可用进行存储
			if (PhotoPicker.isSdCardMounted()) {
				picker.cameraFile = picker.createUploadFile();
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(picker.cameraFile));
			}

			picker.activity.startActivityForResult(intent,
					PhotoPicker.REQUEST_CAMERA);
			break;
		case R.id.btn_myquestion_second:// 从相册中选择
			if (picker.multiSelect) {
				// Cleared so that a later tap opens the single-image picker.
				picker.multiSelect = false;
				Intent mintent = new Intent(picker.activity,
						QaImageGridActivity.class);
				mintent.putExtra("imagelist",
						(Serializable) AlbumHelper.getInstance().getImages(picker.activity));
				picker.activity.startActivityForResult(mintent,
						PhotoPicker.REQUEST_GALLERY);
			} else {
				intent = new Intent(Intent.ACTION_PICK);
				intent.setType("image/*");
				picker.activity.startActivityForResult(intent,
						PhotoPicker.REQUEST_PICK);
			}
			break;
		case R.id.btn_cancel:
			picker.popupWindow.dismiss();
			break;

		}
	}
}
