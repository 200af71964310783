/*
 * Asks for permission to read the phone book before showing MobileContactActivity. onCreate runs
 * initTitleBar before updateViewState because the latter uses the views the former assigns. If an
 * earlier refusal is stored but the phone book can now be read with entries, it records
 * permission, syncs the numbers and jumps to the contact list, finishing itself. Otherwise the
 * intent extra "isFirstGoinContact" picks the layout. A first visit shows the allow button and a
 * close action; later visits show back plus either the allow button or a guide text.
 */
package com.cyvodex.ruyi.patient.ui.activitys.contract;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.PhoneBook;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;

import java.util.List;

import unnamed.AppUtils;
import unnamed.PhoneBookAuthAllowListener;
import unnamed.PhoneBookHelper;
import unnamed.StorageUtils;

public class PhoneBookAuthActivity extends PublicActivity
  implements View.OnClickListener
{
  private Button     allowButton;
  private TextView   guideText;
  private TextView   rightTitleText;
  private TableRow   rightRow;
  private TableRow   backRow;
  private Context activityContext;

  public static Context getActivityContext(PhoneBookAuthActivity activity)
  {
    return activity.activityContext;
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_contact_isallowgetmobilecontact);
    // Kept so outside listeners can reach this activity as a Context through the static getter.
    this.activityContext = this;

    initTitleBar();
    updateViewState();
  }

  private void initTitleBar() {
    setTitleText("添加手机联系人");

    this.backRow = ((TableRow)findViewById(R.id.title_bar_back));
    this.rightRow = ((TableRow)findViewById(R.id.title_bar_right));
    this.rightTitleText = ((TextView)findViewById(R.id.title_bar_right_txt));
    this.rightTitleText.setText(getResources().getString(R.string.text_colse));
    this.rightRow.setOnClickListener(this);

    this.guideText = ((TextView)findViewById(R.id.tv_contact_open_guide));
    this.allowButton = ((Button)findViewById(R.id.isallowgetmobilecontact_button));

    this.allowButton.setOnClickListener(new PhoneBookAuthAllowListener(this));

    // For example, after a refusal the user may grant access in system settings; a non-empty read
    // then counts as permission.
    if ("true".equals(StorageUtils.getUserString("isRefuseReadContact"))) {
      List<PhoneBook> phoneBookList = PhoneBookHelper.readPhoneBook(this);
      if ((phoneBookList != null) && (phoneBookList.size() > 0)) {
        StorageUtils.putUserString("isAllowGetMobileContactStr", "true");

        List<String> phoneNumberList = PhoneBookHelper.getPhoneNumbers(phoneBookList);
        if ((phoneNumberList != null) && (phoneNumberList.size() > 0))
        {
          PhoneBookHelper.syncPhoneNumbers(this, phoneNumberList);
        }

        startActivity(new Intent(this, MobileContactActivity.class));
        // Finishing removes this screen from the back stack, so leaving the contact list does not
        // return here.
        finish();
      }
    }
  }

  private void updateViewState()
  {
    String isFirstGoinContactStr = getIntent().getStringExtra("isFirstGoinContact");

    // Overwritten on every creation with this intent's extra, so the stored value reflects the
    // latest visit.
    StorageUtils.putUserString("isFirstGoinContact", isFirstGoinContactStr);

    if ("true".equals(isFirstGoinContactStr)) {
      this.allowButton.setVisibility(View.VISIBLE);
      this.guideText.setVisibility(View.GONE);
      this.backRow.setVisibility(View.GONE);
      this.rightRow.setVisibility(View.VISIBLE);
    } else {
      this.backRow.setVisibility(View.VISIBLE);
      this.rightRow.setVisibility(View.GONE);

      // When permission was refused, the guide text replaces the allow button, unless the phone
      // book reads back non-empty. Any other flag value, including none, shows the allow button.
      if ("false".equals(StorageUtils.getUserString("isAllowGetMobileContactStr"))) {
        this.allowButton.setVisibility(View.GONE);
        this.guideText.setVisibility(View.VISIBLE);

        List<PhoneBook> phoneBookList = PhoneBookHelper.readPhoneBook(this);
        if ((phoneBookList != null) && (phoneBookList.size() > 0)) {
          this.allowButton.setVisibility(View.VISIBLE);
          this.guideText.setVisibility(View.GONE);
        }
      }
      else {
        this.allowButton.setVisibility(View.VISIBLE);
        this.guideText.setVisibility(View.GONE);
      }
    }
  }

  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // -1 is RESULT_OK; a screen started for a result with request code 0 and returning OK closes
    // this one as well.
    if ((resultCode == -1) && (requestCode == 0))
      finish();
  }

  public void onClick(View v)
  {
    switch (v.getId())
    {
    case R.id.title_bar_right:
      // The close is tracked and the soft keyboard hidden before the activity finishes.
      AppUtils.trackEvent(this.activityContext, "PhoneBookAuth_Close");
      hideSoftInput();
      finish();
      break;
    // Taps from any other view are ignored.
    default:
    }
  }
}
