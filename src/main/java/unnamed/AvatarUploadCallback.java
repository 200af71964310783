/*
 * Handles the server reply to an avatar upload started from either the account fragment or a
 * BaseFragmentActivity. parseResponse keeps the reply's message field, and onSuccess stores it as
 * the user's icon URL, moves the uploaded file to the matching local path and displays it.
 */
package unnamed;

import android.util.Log;

import com.cyvodex.ruyi.patient.ui.activitys.BaseFragmentActivity;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class AvatarUploadCallback extends HttpHelper.DefaultCallback{
	String responseMessage;
	final AccountFragment fragment;
	/**
	 * One of fragment and paneActivity is set by the chosen constructor and the other is null;
	 * onSuccess takes the avatar view and log tag from whichever is set.
	 */
	final BaseFragmentActivity paneActivity;
	final File avatarFile;

	AvatarUploadCallback(AccountFragment f,File tmp){
		this.fragment=f;
		this.paneActivity=null;
		this.avatarFile=tmp;
	}

	/**
	 * The account pane's upload: the avatar shown afterwards is the pane's.
	 */
	public AvatarUploadCallback(BaseFragmentActivity a,File tmp){
		this.fragment=null;
		this.paneActivity=a;
		this.avatarFile=tmp;
	}

	@Override
	public void parseResponse(String responseBody) throws JSONException {
		JSONObject json = new JSONObject(responseBody);
		// onSuccess relies on this having run first, since it uses the message both as the icon
		// URL and as a path under STORAGE_DIR.
		this.responseMessage = json.getString("message");
	}

	@Override
	public void onSuccess(String responseBody) {
		AppConstants.getUser().setIconUrl(this.responseMessage);
		try {
			// For example, a message "avatar/a.jpg" gives STORAGE_DIR + "avatar/a.jpg"; its parent
			// directories are created first so renameTo can move the temporary file there.
			File dest = new File(AppConstants.STORAGE_DIR + responseMessage);
			dest.getParentFile().mkdirs();
			avatarFile.renameTo(dest);
			PhotoPicker.display(fragment != null ? this.fragment.avatarImage
					: BaseFragmentActivity.getAvatarImage(paneActivity), AppConstants.getUser().getIconUrl());
		} catch (Exception e) {
			Log.e(fragment != null ? fragment.logTag : BaseFragmentActivity.class.getSimpleName(), e.getMessage(), e);
		}
	}
}
