/*
 * Runs one dictation per helper. The constructor either starts listening or asks for the recording
 * permission, and a granted result coming back through onRequestPermissionsResult starts it too.
 * The recognizer reports to this object, which inserts the top result at the cursor and destroys
 * the recognizer after one result or error.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.EditText;

import java.util.ArrayList;

/**
 * 语音输入：建立后即开始听写（没有录音权限时先申请，请求码 REQUEST_RECORD_AUDIO），
 * 识别出的文字插入输入框的光标处。
 */
public class VoiceInputHelper implements RecognitionListener {
	/**
	 * The activity must pass this code's permission result on to onRequestPermissionsResult;
	 * otherwise dictation never starts after the permission dialog.
	 */
	public static final int REQUEST_RECORD_AUDIO = 56;

	private final Context context;
	private final EditText editText;
	private SpeechRecognizer recognizer;

	public VoiceInputHelper(Context context, EditText editText) {
		this.context = context;
		this.editText = editText;
		// A context that is not an Activity cannot show the permission dialog, so listening starts
		// at once and relies on the permission already being granted.
		if (context instanceof Activity && ContextCompat.checkSelfPermission(context,
				Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions((Activity) context, new String[] { Manifest.permission.RECORD_AUDIO },
					REQUEST_RECORD_AUDIO);
		} else {
			startListening();
		}
	}

	/**
	 * 录音权限的结果：允许后开始听写。
	 */
	public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
			int[] grantResults) {
		// Results for other request codes are left to the activity.
		if (requestCode != REQUEST_RECORD_AUDIO) {
			return;
		}
		// An empty result array counts as a refusal.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			startListening();
		} else {
			UiMessages.showShortToast(activity, "没有录音权限，无法语音输入");
		}
	}

	private void startListening() {
		// Devices with no recognition service get a toast, and no recognizer is created.
		if (!SpeechRecognizer.isRecognitionAvailable(context)) {
			UiMessages.showShortToast(context, "语音识别不可用");
			return;
		}
		// A new recognizer is made for each start, and the result and error callbacks destroy it.
		recognizer = SpeechRecognizer.createSpeechRecognizer(context);
		recognizer.setRecognitionListener(this);
		// Free-form dictation in Simplified Chinese.
		recognizer.startListening(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
				.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
				.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN"));
	}

	@Override
	public void onReadyForSpeech(Bundle params) {
		UiMessages.showShortToast(context, "请说话");
	}

	@Override
	public void onResults(Bundle results) {
		ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
		if (texts != null && !texts.isEmpty()) {
			// getSelectionStart gives -1 when the field has no cursor, so the text then goes at
			// the start.
			int start = Math.max(editText.getSelectionStart(), 0);
			// Only the first, best-ranked result is used.
			editText.getText().insert(start, texts.get(0));
		}
		// The recognizer is destroyed after one result, so another dictation needs a new helper.
		recognizer.destroy();
	}

	@Override
	public void onError(int error) {
		UiMessages.showShortToast(context, "没有听清，请再说一次");
		recognizer.destroy();
	}

	// Level, audio and partial-result callbacks carry nothing the text field needs.
	@Override
	public void onBeginningOfSpeech() {
	}

	@Override
	public void onRmsChanged(float rmsdB) {
	}

	@Override
	public void onBufferReceived(byte[] buffer) {
	}

	@Override
	public void onEndOfSpeech() {
	}

	@Override
	public void onPartialResults(Bundle partialResults) {
	}

	@Override
	public void onEvent(int eventType, Bundle params) {
	}
}
