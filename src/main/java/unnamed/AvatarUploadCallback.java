package unnamed;

import android.util.Log;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

class AvatarUploadCallback extends HttpHelper.DefaultCallback{
	String responseMessage;
	final AccountFragment fragment;
	final File avatarFile;

	AvatarUploadCallback(AccountFragment f,File tmp){
		this.fragment=f;
		this.avatarFile=tmp;
	}

	/**
	 * Keeps the server message for onSuccess, which uses it both as the icon URL and as a path
	 * under STORAGE_DIR.
	 */
	@Override
	public void parseResponse(String responseBody) throws JSONException {
		JSONObject json = new JSONObject(responseBody);
		this.responseMessage = json.getString("message");
	}

	@Override
	public void onSuccess(String responseBody) {
		AppConstants.getUser().setIconUrl(this.responseMessage);
		try {
			// The uploaded file is moved to that path after its parent folders are created. Any
			// exception is only logged, and the icon URL has already changed by then.
			File dest = new File(AppConstants.STORAGE_DIR + responseMessage);
			dest.getParentFile().mkdirs();
			avatarFile.renameTo(dest);
			PhotoPicker.display(this.fragment.avatarImage, AppConstants.getUser().getIconUrl());
		} catch (Exception e) {
			Log.e(fragment.logTag, e.getMessage(), e);
		}
	}
}
