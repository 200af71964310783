/*
 * Shows the device phone book matched against server accounts in a letter-indexed list. On
 * creation it wires the title bar, a letter side bar with a hint view and a scroll listener onto
 * the list. Unless the app is in travel preview mode, it then reads the phone book, posts its
 * numbers as a JSON array and hands the reply to a load callback. The static accessors let those
 * external listener and callback objects read and replace the list, adapter, selected position and
 * catalog header views. Nothing in this class assigns contacts or contactAdapter except the static
 * setters.
 */
package com.cyvodex.ruyi.patient.ui.activitys.contract;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ex.PhoneContact;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.PhoneBook;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.DiseaseMedicinesSideBar;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

import unnamed.CharacterParser;
import unnamed.GsonUtil;
import unnamed.HttpHelper;
import unnamed.MobileContactAdapter;
import unnamed.MobileContactBackListener;
import unnamed.MobileContactScrollListener;
import unnamed.MobileContactSideBarListener;
import unnamed.PhoneBookHelper;
import unnamed.PhoneContactComparator;
import unnamed.PhoneContactLoadCallback;

public class MobileContactActivity extends PublicActivity implements SectionIndexer
{
  private ListView              contactListView;
  private MobileContactAdapter  contactAdapter;
  private CharacterParser       contactManager;
  private PhoneContactComparator contactStore;
  private List<PhoneContact>       contacts;
  /**
   * Starts at -1 until a listener records a position through setSelectedPosition.
   */
  private int             selectedPosition = -1;
  private DiseaseMedicinesSideBar               sideBar;
  private TextView        dialogText;
  private LinearLayout          titleLayout;
  private TextView        catalogTitle;

  /**
   * Returns the value just assigned, so a caller can store and use it in one expression.
   */
  public static int setSelectedPosition(MobileContactActivity activity, int selectedPosition)
  {
    activity.selectedPosition = selectedPosition;
    return selectedPosition;
  }

  public static List getContacts(MobileContactActivity activity)
  {
    return activity.contacts;
  }

  public static List setContacts(MobileContactActivity activity, List contacts)
  {
    activity.contacts = contacts;
    return contacts;
  }

  public static MobileContactAdapter setContactAdapter(MobileContactActivity activity, MobileContactAdapter contactAdapter)
  {
    activity.contactAdapter = contactAdapter;
    return contactAdapter;
  }

  public static MobileContactAdapter getContactAdapter(MobileContactActivity activity)
  {
    return activity.contactAdapter;
  }

  public static ListView getContactListView(MobileContactActivity activity)
  {
    return activity.contactListView;
  }

  public static int getSelectedPosition(MobileContactActivity activity)
  {
    return activity.selectedPosition;
  }

  public static LinearLayout getTitleLayout(MobileContactActivity activity)
  {
    return activity.titleLayout;
  }

  public static TextView getCatalogTitle(MobileContactActivity activity)
  {
    return activity.catalogTitle;
  }

  public static CharacterParser getContactManager(MobileContactActivity activity)
  {
    return activity.contactManager;
  }

  public static PhoneContactComparator getContactStore(MobileContactActivity activity)
  {
    return activity.contactStore;
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_contact_mobilecontact);
    setTitleText("添加手机联系人");
    bindViews();

    findViewById(R.id.title_bar_back).setOnClickListener(new MobileContactBackListener(this));
  }

  private void bindViews()
  {
    titleLayout = ((LinearLayout)findViewById(R.id.title_layout));
    catalogTitle = ((TextView)findViewById(R.id.title_layout_catalog));

    this.contactManager = CharacterParser.getInstance();
    this.contactStore = new PhoneContactComparator();

    this.sideBar = ((DiseaseMedicinesSideBar)findViewById(R.id.mobilecontact_sidrbar));
    this.dialogText = ((TextView)findViewById(R.id.mobilecontact_dialog));
    this.sideBar.setHintView(this.dialogText);
    this.sideBar.setOnLetterTouchListener(new MobileContactSideBarListener(this));
    this.contactListView = ((ListView)findViewById(R.id.mobilecontact_country_lvcountry));
    this.contactListView.setOnScrollListener(new MobileContactScrollListener(this));

    // In travel preview mode no phone book is read and no request is sent, so contacts stays unset
    // and the SectionIndexer methods must not be called.
    if (!MyApplication.isTravelPreview())
      loadPhoneContacts(PhoneBookHelper.readPhoneBook(this));
  }

  private void loadPhoneContacts(List<PhoneBook> pbList)
  {
    // Only the numbers go to the server; the full phone book list is handed to the callback
    // together with the reply.
    List numberList = PhoneBookHelper.getPhoneNumbers(pbList);

    RequestParams rp = new RequestParams();
    rp.addBodyParameter("phoneNumberList", GsonUtil.createDefaultGson().toJson(numberList));

    HttpHelper.requestWithCallback(this, "patientContact_getContactsByPhoneNumber.action", rp, new PhoneContactLoadCallback(this, pbList));
  }

  /**
   * The section is the raw character code of the first sort letter, with no case change; sort
   * letters "B" give 66. It throws if contacts is unset or the sort letters are empty.
   */
  public int getSectionForPosition(int position)
  {
    return contacts.get(position).getSortLetters().charAt(0);
  }

  /**
   * A linear scan returns the first contact whose upper-cased first sort letter equals the section
   * code. With first letters A, B, C, C and section 'C' (67) it returns 2; with no match it
   * returns -1.
   */
  public int getPositionForSection(int section)
  {
    for (int i = 0; i < this.contacts.size(); ++i) {
      String sortStr = this.contacts.get(i).getSortLetters();
      char firstChar = sortStr.toUpperCase().charAt(0);
      if (firstChar == section) {
        return i;
      }
    }

    return -1;
  }

  /**
   * There is no section array; callers get null.
   */
  public Object[] getSections()
  {
    return null;
  }
}
