/*
 * Builds the phone contact screen's list by merging the server's reply with the local phone book.
 * parseResponse keeps the server's contactGroups, or toasts messageContent on a non-OK reply.
 * onSuccess adds each local number missing from the server list as a new entry with add status
 * "5", and overrides those new entries' statuses from locally recorded added contacts. It then
 * gives every entry a sort letter from the pinyin of its name, sorts the list and installs a new
 * MobileContactAdapter.
 */
package unnamed;

import android.text.TextUtils;

import com.cyvodex.ruyi.model.ex.PhoneContact;
import com.cyvodex.ruyi.patient.domain.PhoneBook;
import com.cyvodex.ruyi.patient.domain.TbPhoneContact;
import com.cyvodex.ruyi.patient.ui.activitys.contract.MobileContactActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhoneContactLoadCallback extends HttpHelper.DefaultCallback {
    /**
     * Null until an OK reply is parsed; onSuccess replaces a null or empty list with a new empty
     * one.
     */
    ArrayList<PhoneContact> contacts;
    JSONObject result;
    final MobileContactActivity activity;
    /**
     * Raw list that onSuccess iterates as PhoneBook entries, so it must hold PhoneBook objects.
     */
    final List phoneBooks;

    public PhoneContactLoadCallback(MobileContactActivity mobileContactActivity, List list) {
        this.activity = mobileContactActivity;
        this.phoneBooks = list;
    }

    @Override
    public void parseResponse(String str) throws JSONException {
        JSONObject jSONObject = new JSONObject(str);
        String message = jSONObject.optString("message");
        if (!"OK".equalsIgnoreCase(message)) {
            if (TextUtils.isEmpty(jSONObject.optString("messageContent"))) {
                return;
            }
            this.activity.showShortToast(jSONObject.optString("messageContent"));
        } else {
            this.result = jSONObject.getJSONObject("result");
            Gson gson = GsonUtil.createDefaultGson();
            JSONArray jSONArray = this.result.getJSONArray("contactGroups");
            this.contacts = (ArrayList) gson.fromJson(jSONArray.toString(), new PhoneContactListTypeToken(this).getType());
        }
    }

    @Override
    public void onSuccess(String str) {
        // Collects only the local numbers that are absent from the server list; they are appended
        // to contacts after the status pass.
        ArrayList arrayList = new ArrayList();
        if (this.contacts == null || this.contacts.size() == 0) {
            this.contacts = new ArrayList<>();
            // With no server entries, every phone number of every phone book entry becomes its own
            // row, so an entry with two numbers gives two rows with the same name.
            Iterator<PhoneBook> it = this.phoneBooks.iterator();
            while (it.hasNext()) {
                PhoneBook phoneBook = it.next();
                for (String str2 : phoneBook.phones) {
                    PhoneContact phoneContact = new PhoneContact();
                    phoneContact.setLocalName(phoneBook.name);
                    phoneContact.setAddStatus("5");
                    phoneContact.setPhoneNumber(str2);
                    arrayList.add(phoneContact);
                }
            }
        } else {
            // Each local number is matched by exact string equality against the server entries; a
            // match copies the local name onto the server entry, and no match adds a new row with
            // status "5".
            List<TbPhoneContact> phoneContacts = PhoneBookHelper.toPhoneContacts(this.phoneBooks);
            if (phoneContacts != null && phoneContacts.size() > 0) {
                for (int i = 0; i < phoneContacts.size(); i++) {
                    int size = -1;
                    for (int i2 = 0; i2 < this.contacts.size(); i2++) {
                        if (this.contacts.get(i2).getPhoneNumber().equals(phoneContacts.get(i).getPhoneNumber())) {
                            this.contacts.get(i2).setLocalName(phoneContacts.get(i).getLocalName());
                            // size only records that a match was found; -1 means none was.
                            size = i;
                            break;
                        }
                    }
                    if (size == -1) {
                        PhoneContact phoneContact2 = new PhoneContact();
                        phoneContact2.setLocalName(phoneContacts.get(i).getLocalName());
                        phoneContact2.setAddStatus("5");
                        phoneContact2.setPhoneNumber(phoneContacts.get(i).getPhoneNumber());
                        arrayList.add(phoneContact2);
                    }
                }
            }
        }
        // Only the new local rows are checked here. A number found among the added phone contacts
        // gets "5" when DateUtils.isExpired says its date has passed, and "6" otherwise; each
        // matching record is applied in turn, so the last match wins.
        List<TbPhoneContact> addedPhoneContacts = ChatDatabase.getAddedPhoneContacts();
        if (addedPhoneContacts != null && addedPhoneContacts.size() > 0) {
            for (int i3 = 0; i3 < arrayList.size(); i3++) {
                for (int i4 = 0; i4 < addedPhoneContacts.size(); i4++) {
                    if (((PhoneContact) arrayList.get(i3)).getPhoneNumber().equals(addedPhoneContacts.get(i4).getPhoneNumber())) {
                        if (DateUtils.isExpired(addedPhoneContacts.get(i4).getDateTime())) {
                            ((PhoneContact) arrayList.get(i3)).setAddStatus("5");
                        } else {
                            ((PhoneContact) arrayList.get(i3)).setAddStatus("6");
                        }
                    }
                }
            }
        }
        this.contacts.addAll(arrayList);
        for (PhoneContact phoneContact3 : this.contacts) {
            // Takes the first letter of the name's pinyin, upper-cased with the default locale;
            // anything outside A to Z, such as a digit, becomes "#". Example: pinyin starting with
            // "zh" gives "Z".
            String sortLetter = MobileContactActivity.getContactManager(this.activity).getPinyin(phoneContact3.getLocalName()).substring(0, 1).toUpperCase(Locale.getDefault());
            if (sortLetter.matches("[A-Z]")) {
                phoneContact3.setSortLetters(sortLetter);
            } else {
                phoneContact3.setSortLetters("#");
            }
        }
        // setContacts comes first, because both the sort and the new adapter read the list back
        // through getContacts.
        MobileContactActivity.setContacts(this.activity, this.contacts);
        Collections.sort(MobileContactActivity.getContacts(this.activity), MobileContactActivity.getContactStore(this.activity));
        MobileContactActivity.setContactAdapter(this.activity, new MobileContactAdapter(this.activity, MobileContactActivity.getContacts(this.activity)));
        MobileContactActivity.getContactListView(this.activity).setAdapter(MobileContactActivity.getContactAdapter(this.activity));
    }
}
