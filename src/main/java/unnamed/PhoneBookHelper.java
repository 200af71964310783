/*
 * Reads phone contacts and their numbers, and turns them into number lists or TbPhoneContact rows
 * for syncing. readPhoneBook groups the query rows by contact id into PhoneBook objects.
 * getPhoneNumbers and toPhoneContacts flatten those, and syncPhoneNumbers posts the numbers to the
 * server.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.util.Log;

import com.cyvodex.ruyi.patient.domain.PhoneBook;
import com.cyvodex.ruyi.patient.domain.TbPhoneContact;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 手机通讯录：读取联系人及其号码，号码去掉空格、横线和 +86 前缀。
 */
public class PhoneBookHelper {
	private static final String TAG = PhoneBookHelper.class.getSimpleName();

	/**
	 * 通讯录里的联系人；没有读取权限时为空列表。
	 */
	public static List<PhoneBook> readPhoneBook(Context context) {
		// Each phone row is one number, so rows are grouped by contact id. The LinkedHashMap keeps
		// the order in which the query returned them.
		Map<String, PhoneBook> books = new LinkedHashMap<String, PhoneBook>();
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					new String[] { ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
							ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
							ContactsContract.CommonDataKinds.Phone.NUMBER },
					null, null, null);
			while (cursor != null && cursor.moveToNext()) {
				String contactId = cursor.getString(0);
				PhoneBook book = books.get(contactId);
				if (book == null) {
					book = new PhoneBook();
					// The name is taken from the contact's first row only.
					book.name = cursor.getString(1);
					books.put(contactId, book);
				}
				String number = normalize(cursor.getString(2));
				// Numbers that are null or empty after normalizing are skipped.
				if (!StringUtils.isEmpty(number)) {
					book.phones.add(number);
				}
			}
		} catch (SecurityException e) {
			Log.w(TAG, "no permission to read contacts", e);
		} finally {
			// The cursor is closed on every path, including the permission failure.
			if (cursor != null) {
				cursor.close();
			}
		}
		return new ArrayList<PhoneBook>(books.values());
	}

	/**
	 * 所有联系人的全部号码。
	 */
	public static List<String> getPhoneNumbers(List<PhoneBook> phoneBooks) {
		List<String> numbers = new ArrayList<String>();
		if (phoneBooks != null) {
			for (PhoneBook book : phoneBooks) {
				numbers.addAll(book.phones);
			}
		}
		return numbers;
	}

	/**
	 * 每个号码一条，名字为通讯录里的名字。
	 */
	public static List<TbPhoneContact> toPhoneContacts(List<PhoneBook> phoneBooks) {
		List<TbPhoneContact> contacts = new ArrayList<TbPhoneContact>();
		if (phoneBooks != null) {
			for (PhoneBook book : phoneBooks) {
				// A contact with two numbers gives two entries with the same local name.
				for (String number : book.phones) {
					TbPhoneContact contact = new TbPhoneContact();
					contact.setLocalName(book.name);
					contact.setPhoneNumber(number);
					contacts.add(contact);
				}
			}
		}
		return contacts;
	}

	/**
	 * 把号码同步给服务器（不显示加载框），服务器据此找出已注册的联系人。
	 */
	public static void syncPhoneNumbers(Context context, List<String> phoneNumbers) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("phoneNumberList", GsonUtil.createDefaultGson().toJson(phoneNumbers));
		boolean showLoading = HttpHelper.showLoading;
		HttpHelper.showLoading = false;
		// The callback adds no handling, so nothing is done here with the server's reply.
		HttpHelper.requestWithCallback(context, "patientContact_getContactsByPhoneNumber.action", params,
				new HttpHelper.DefaultCallback(context));
		// The caller's loading flag is restored right after the call.
		HttpHelper.showLoading = showLoading;
	}

	private static String normalize(String number) {
		if (number == null) {
			return null;
		}
		// Example: "+86 123-4567" loses its spaces and dashes to give "+861234567", then its
		// prefix to give "1234567". Only a leading "+86" is removed.
		String digits = number.replaceAll("[\\s-]", "");
		return digits.startsWith("+86") ? digits.substring(3) : digits;
	}
}
