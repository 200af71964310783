/*
 * Robolectric tests that drive the case-history screens end to end: the patient folder tab, the
 * record form, disease courses, image reports, OCR text and exam reports. Each test sets canned
 * server replies with answer before the click or start that triggers the request. It then reads
 * the request line the app sent, in the form "action key=value&...", and checks the views it
 * filled in. Screens are chained by taking the intent the previous activity started with
 * nextStarted and passing it to start. Every test runs with the user and storage state set in
 * logIn.
 */
package com.cyvodex.ruyi.patient.ui.activitys.casehistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvodex.ruyi.model.Exam;
import com.cyvodex.ruyi.model.User;
import com.cyvodex.ruyi.model.ex.CaseHistoryEx;
import com.cyvodex.ruyi.patient.AppTestCase;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.MainActivity;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.imagereport.ImageReportActivity;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.imagereport.PhotoViewActivity;

import unnamed.AppConstants;
import unnamed.GsonUtil;

/**
 * The helpers build on AppTestCase: answer, start, waitFor, waitForRequest, nextStarted and
 * requests are its members and are used as shown here.
 */
public class CaseHistoryJobsTest extends AppTestCase {

	/**
	 * A folder reply with two records. The first has every field the list row shows. The second
	 * has an empty name and zero counts, so it exercises the "匿名" fallback.
	 */
	private static final String RECORDS = "{\"message\":\"OK\",\"showMessage\":false,\"caseHistory\":["
			+ "{\"id\":11,\"name\":\"李四\",\"gender\":\"男\",\"birthday\":\"1980-05-01 00:00:00 +0000\",\"firstDate\":\"2026-10-01 00:00:00 +0000\",\"result\":\"高血压\",\"description\":\"头晕\",\"courseNum\":2,\"imageNum\":5,\"identificationNum\":1},"
			+ "{\"id\":12,\"name\":\"\",\"gender\":\"女\",\"courseNum\":0,\"imageNum\":0,\"identificationNum\":0}]}";

	/**
	 * Runs before each test, so every screen starts with a logged-in user whose id 7 equals the
	 * userId of RECORD.
	 */
	@Before
	public void logIn() {
		User user = new User();
		user.setId(7L);
		user.setName("张三");
		AppConstants.setUser(user);
		// Reports external storage as mounted for any screen code that checks the storage state
		// before using camera output paths.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/**
	 * Opens MainActivity on its case-history tab and waits for the folder list request. The caller
	 * must register the caseHistory_readMedicalRecord reply first.
	 */
	private MainActivity openFolder() throws Exception {
		Intent intent = new Intent();
		// The extra "3" selects the fragment that holds the case-history list.
		intent.putExtra(MainActivity.goFragmentFlagKey, "3");
		MainActivity main = start(MainActivity.class, intent);
		waitForRequest("caseHistory_readMedicalRecord");
		return main;
	}

	/** Waits until the app has sent the action n times, and gives the n-th request. */
	private String waitForNth(final String action, final int n) throws Exception {
		// First waits until at least n matching requests exist, then lets waitForRequest finish as
		// in the single-request case. For n = 2 the result is sent(action).get(1), the second
		// request.
		waitFor(() -> sent(action).size() >= n);
		waitForRequest(action);
		return sent(action).get(n - 1);
	}

	/**
	 * Filters requests() down to those for one action, keeping the order in which they were sent.
	 */
	private List<String> sent(String action) {
		List<String> found = new ArrayList<String>();
		for (String r : requests()) {
			// The trailing space keeps one action from matching another that merely begins with
			// the same text, e.g. "caseHistory_save" does not match "caseHistory_saveX ...".
			if (r.startsWith(action + " ")) {
				found.add(r);
			}
		}
		return found;
	}

	/**
	 * A single record (id 31) with one disease course (id 41) whose counts feed the image-type
	 * cells. The later tests expect course id 41 in their requests.
	 */
	private static final String RECORD = "{\"message\":\"OK\",\"caseHistory\":{\"id\":31,\"name\":\"李四\",\"gender\":\"男\",\"birthday\":\"1980-05-01 00:00:00 +0000\",\"userId\":7},"
			+ "\"diseaseCourseItems\":[{\"diseaseCourseId\":41,\"date\":\"2026-11-02\",\"desc\":\"咳嗽\",\"diagnosisType\":\"1\",\"count\":3,\"num1\":2,\"num2\":1}]}";

	private CaseHistoryBasicInfoActivity openRecord() throws Exception {
		answer("caseHistory_readCaseContent", RECORD);
		// isNew=false opens the record as an existing one, and caseHistoryId "31" matches RECORD.
		// The empty list extra is a placeholder that the activity reads.
		Intent intent = new Intent().putExtra("isNew", false).putExtra("oneNew", false).putExtra("caseHistoryId", "31")
				.putExtra("caseHistorysList", new ArrayList<CaseHistoryEx>());
		CaseHistoryBasicInfoActivity record = start(CaseHistoryBasicInfoActivity.class, intent);
		waitForRequest("caseHistory_readCaseContent");
		return record;
	}

	/** Taps the label of one image type ("检查报告(2)") in the first course row of the record. */
	private static void tapImageType(CaseHistoryBasicInfoActivity record, int cell) {
		ListView courses = (ListView) record.findViewById(R.id.listView_DiseaseCourseList);
		// Builds row 0 through the adapter instead of the ListView's children, so the test does
		// not depend on layout having run.
		View row = courses.getAdapter().getView(0, null, courses);
		GridView types = (GridView) row.findViewById(R.id.basicinfo_gridView);
		// The click lands on the label view inside the cell. In the tests below, cell 0 leads to
		// the exam report list and cell 1 to the OCR details with img_type=2.
		types.getAdapter().getView(cell, null, types).findViewById(R.id.gridviewadapter_text_ocrtype).performClick();
	}

	/** A small JPEG where the camera would write it. */
	private static void takePicture(Intent camera) throws Exception {
		// The app supplies the file location as EXTRA_OUTPUT, so the picture must be written
		// exactly there for the app to find it.
		File file = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		// The parent directory may not exist in the test file system, and FileOutputStream would
		// fail without it.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		// A 40x30 ARGB bitmap compressed as JPEG at quality 90 gives a small valid image file.
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
	}

	/** The folder tab lists the patients' records with their disease and counts. */
	@Test
	public void caseHistoryList() throws Exception {
		answer("caseHistory_readMedicalRecord", RECORDS);
		MainActivity main = openFolder();
		ListView list = (ListView) main.findViewById(R.id.SearchListView_CaseHistorySub);
		// Both RECORDS entries appear, including the one with an empty name.
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("李四", ((TextView) row.findViewById(R.id.txt_casehistory_item_name)).getText().toString());
		assertEquals("高血压", ((TextView) row.findViewById(R.id.txt_casehistory_item_disease)).getText().toString());
		assertEquals("2", ((TextView) row.findViewById(R.id.txt_casehistory_item_course)).getText().toString());
		// Only the day part of firstDate is shown; the time and zone are dropped.
		assertEquals("2026-10-01", ((TextView) row.findViewById(R.id.txt_casehistory_item_createtime)).getText().toString());
		row = list.getAdapter().getView(1, null, list);
		assertEquals("匿名", ((TextView) row.findViewById(R.id.txt_casehistory_item_name)).getText().toString());
	}

	/** The case history list shows the records the server lists, an unnamed one as "匿名". */
	@Test
	public void caseHistoryMainList() throws Exception {
		// This reply is a bare JSON array rather than the wrapped object in RECORDS. The screen is
		// expected to list both forms the same way.
		answer("caseHistory_readMedicalRecord", "[{\"id\":11,\"name\":\"李四\",\"gender\":\"男\",\"result\":\"高血压\",\"courseNum\":2},"
				+ "{\"id\":12,\"name\":\"\",\"gender\":\"女\"}]");
		CaseHistoryMainList screen = start(CaseHistoryMainList.class);
		waitForRequest("caseHistory_readMedicalRecord");
		ListView list = (ListView) screen.findViewById(R.id.casehistory_main_lv);
		assertEquals(2, list.getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("李四", ((TextView) row.findViewById(R.id.txt_casehistory_item_name)).getText().toString());
		assertEquals("高血压", ((TextView) row.findViewById(R.id.txt_casehistory_item_disease)).getText().toString());
		row = list.getAdapter().getView(1, null, list);
		assertEquals("匿名", ((TextView) row.findViewById(R.id.txt_casehistory_item_name)).getText().toString());
	}

	/** "添加患者" creates an empty record, whose form is then filled in and saved. */
	@Test
	public void createCaseHistory() throws Exception {
		answer("caseHistory_readMedicalRecord", RECORDS);
		MainActivity main = openFolder();
		answer("caseHistory_save", "{\"message\":\"OK\",\"caseHistoryId\":\"21\"}");
		// The title bar's right button on the folder tab creates a record on the server first
		// (caseHistory_save). Only after that reply is the form opened, with the returned id 21.
		main.findViewById(R.id.title_bar_right).performClick();
		waitForRequest("caseHistory_save");
		// The intent that MainActivity started is reused, so the form receives exactly the extras
		// the app put in it.
		Intent intent = nextStarted(main);
		assertEquals(CaseHistoryBasicInfoActivity.class.getName(), intent.getComponent().getClassName());

		answer("caseHistory_readCaseContent", "{\"message\":\"OK\",\"caseHistory\":{\"id\":21},\"diseaseCourseItems\":[]}");
		CaseHistoryBasicInfoActivity record = start(CaseHistoryBasicInfoActivity.class, intent);
		// The form loads page 1 with page size 10 for the new id before anything is typed.
		assertEquals("caseHistory_readCaseContent caseHistoryId=21&pageNum=1&pageSize=10", waitForRequest("caseHistory_readCaseContent"));
		assertEquals("新建资料", ((TextView) record.findViewById(R.id.title_bar_name)).getText().toString());
		((EditText) record.findViewById(R.id.name_editText)).setText("王五");
		record.findViewById(R.id.edt_basicinfo_gender).performClick();
		// The second menu item of the gender dialog is what yields "女" in the saved JSON below.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_menu_itme2).performClick();
		record.findViewById(R.id.dateofbirth_TextView).performClick();
		// Confirms the date picker popup with its default value, so a birthday is set without
		// choosing one.
		shadowOf(record.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.submit).performClick();
		answer("caseHistory_save", "{\"message\":\"OK\"}");
		record.findViewById(R.id.title_bar_right).performClick();
		// The creation save was the first caseHistory_save, so the form's save is the second one.
		String sent = waitForNth("caseHistory_save", 2);
		assertTrue(sent, sent.contains("\"id\":21") && sent.contains("\"name\":\"王五\"") && sent.contains("\"gender\":\"女\"")
				&& sent.contains("\"type\":2"));
		assertTrue(record.isFinishing());
	}

	/** A long press on a record and "确定" deletes it from the server and the list. */
	@Test
	public void deleteCaseHistory() throws Exception {
		answer("caseHistory_readMedicalRecord", RECORDS);
		MainActivity main = openFolder();
		ListView list = (ListView) main.findViewById(R.id.SearchListView_CaseHistorySub);
		// Calls the long-click listener directly for row 0, which holds record id 11.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
		answer("caseHistory_deleteById", "{\"message\":\"OK\"}");
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_ok).performClick();
		// After "确定" the delete request carries only the id, and the adapter drops from two rows
		// to one.
		assertEquals("caseHistory_deleteById id=11", waitForRequest("caseHistory_deleteById"));
		assertEquals(1, list.getAdapter().getCount());
	}

	/** A record's avatar is taken with the camera, cropped and uploaded. */
	@Test
	public void setAvatarPhoto() throws Exception {
		answer("caseHistory_readMedicalRecord", RECORDS);
		MainActivity main = openFolder();
		ListView list = (ListView) main.findViewById(R.id.SearchListView_CaseHistorySub);
		// The avatar of row 0 belongs to record 11, which is the caseHistoryId expected in the
		// upload.
		list.getChildAt(0).findViewById(R.id.img_casehistory_item_avatar).performClick();
		// The first button of the photo popup starts the camera.
		shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_myquestion_first).performClick();
		Intent camera = nextStarted(main);
		takePicture(camera);
		// The result intent carries no data, so the app has to read the photo from the output path
		// written by takePicture.
		shadowOf(main).receiveResult(camera, Activity.RESULT_OK, new Intent());
		Intent crop = nextStarted(main);
		// The camera result leads to a crop request, which also gets a file written at its own
		// EXTRA_OUTPUT before its result is delivered.
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		takePicture(crop);
		answer("caseHistory_updateAvatar", "{\"message\":\"OK\"}");
		shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent());
		String sent = waitForRequest("caseHistory_updateAvatar");
		// The upload names the file inside angle brackets, and it must end in .jpg.
		assertTrue(sent, sent.startsWith("caseHistory_updateAvatar caseHistoryId=11&files=<") && sent.endsWith(".jpg>"));
	}

	/** A new visit with date, type, description and a camera photo is stored with the record. */
	@Test
	public void addDiseaseCourseWithPhoto() throws Exception {
		CaseHistoryBasicInfoActivity record = openRecord();
		// The add-course button starts DiseaseCourseActivity, which is then launched by hand from
		// the captured intent.
		record.findViewById(R.id.diseasecourseBasicinFormation_button).performClick();
		Intent toCourse = nextStarted(record);
		DiseaseCourseActivity course = start(DiseaseCourseActivity.class, toCourse);
		course.findViewById(R.id.layout_diseasecreate_date).performClick();
		shadowOf(course.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.submit).performClick();
		// Choosing "select_fuzhen" is what makes diagnosisType "2" in the stored course.
		course.findViewById(R.id.select_fuzhen).performClick();
		((EditText) course.findViewById(R.id.edt_diseasecourse_create_description)).setText("复查血常规");
		course.findViewById(R.id.img_add_img).performClick();
		shadowOf(course.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_myquestion_first).performClick();
		Intent camera = nextStarted(course);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		takePicture(camera);
		shadowOf(course).receiveResult(camera, Activity.RESULT_OK, new Intent());

		answer("caseHistory_storageMedicalRecords", "{\"message\":\"OK\"}");
		// This button saves the course: the photo goes as file[0] and the parent record as
		// caseHistoryJson with id 31.
		course.findViewById(R.id.layout_disease_add_exam_report).performClick();
		String sent = waitForRequest("caseHistory_storageMedicalRecords");
		assertTrue(sent, sent.contains("file[0]=<") && sent.contains("\"diagnosisType\":\"2\"")
				&& sent.contains("\"description\":\"复查血常规\"") && sent.contains("caseHistoryJson={\"id\":31"));
		assertTrue(course.isFinishing());
		// A successful save finishes the screen with result code 888, which the record screen can
		// use to refresh.
		assertEquals(888, shadowOf(course).getResultCode());
	}

	/** A new record left unsaved with "退出" is deleted again on the server. */
	@Test
	public void leavingUnsavedNewRecordDeletesIt() throws Exception {
		// The record is opened with isNew=true, so leaving it without saving counts as abandoning
		// a new record.
		answer("caseHistory_readCaseContent", "{\"message\":\"OK\",\"caseHistory\":{\"id\":21},\"diseaseCourseItems\":[]}");
		CaseHistoryBasicInfoActivity record = start(CaseHistoryBasicInfoActivity.class,
				new Intent().putExtra("isNew", true).putExtra("oneNew", false).putExtra("caseHistoryId", "21"));
		waitForRequest("caseHistory_readCaseContent");
		record.findViewById(R.id.title_bar_back).performClick();
		answer("caseHistory_deleteById", "{\"message\":\"OK\"}");
		// The cancel button of the exit dialog, not the OK button, is the one that deletes record
		// 21 and closes the form.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_cancel).performClick();
		assertEquals("caseHistory_deleteById id=21", waitForRequest("caseHistory_deleteById"));
		assertTrue(record.isFinishing());
	}

	/** A saved visit opens as saved; a photo removed in the viewer is sent as deleted. */
	@Test
	public void editCourseRemovingPhoto() throws Exception {
		CaseHistoryBasicInfoActivity record = openRecord();
		ListView courses = (ListView) record.findViewById(R.id.listView_DiseaseCourseList);
		// A short click on row 0 opens the saved course 41 for editing.
		courses.getChildAt(0).findViewById(R.id.casehistory_adapter_listview_item).performClick();
		answer("diseaseCourse_readDiseaseCourseById", "{\"diseaseCourse\":{\"id\":41,\"initialTime\":\"2026-11-02 00:00:00 +0000\","
				+ "\"description\":\"咳嗽\",\"diagnosisType\":\"2\"},\"diseaseImageList\":[{\"imgUrl\":\"c1.jpg\",\"orderIndex\":1}]}");
		DiseaseCourseActivity course = start(DiseaseCourseActivity.class, nextStarted(record));
		assertEquals("diseaseCourse_readDiseaseCourseById diseaseCourseId=41", waitForRequest("diseaseCourse_readDiseaseCourseById"));
		assertEquals("李四的病程", ((TextView) course.findViewById(R.id.title_bar_name)).getText().toString());
		assertEquals("2026-11-02", ((TextView) course.findViewById(R.id.tv_diseasecreate_date)).getText().toString());
		assertEquals("咳嗽", ((TextView) course.findViewById(R.id.edt_diseasecourse_create_description)).getText().toString());

		// Item 0 of the grid is the course's only loaded image, c1.jpg.
		shadowOf((GridView) course.findViewById(R.id.noScrollgridview)).performItemClick(0);
		PhotoViewActivity photo = start(PhotoViewActivity.class, nextStarted(course));
		// Deleting in the viewer and confirming finishes PhotoViewActivity; the removal takes
		// effect in the course screen.
		photo.findViewById(R.id.photo_bt_del).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_ok).performClick();
		assertTrue(photo.isFinishing());

		answer("caseHistory_storageMedicalRecords", "{\"message\":\"OK\"}");
		course.findViewById(R.id.layout_disease_add_exam_report).performClick();
		String sent = waitForRequest("caseHistory_storageMedicalRecords");
		// After the deletion the kept list is empty and the removed image is sent in
		// diseaseImageListDeleted, together with the course id 41.
		assertTrue(sent, sent.contains("diseaseImageListDeleted=[{\"imgUrl\":\"c1.jpg\"") && sent.contains("diseaseImageList=[]")
				&& sent.contains("diseaseCourseJson={\"id\":41"));
	}

	/** A long press on a visit and "确定" deletes it from the server and the record. */
	@Test
	public void deleteCourse() throws Exception {
		CaseHistoryBasicInfoActivity record = openRecord();
		ListView courses = (ListView) record.findViewById(R.id.listView_DiseaseCourseList);
		// A long click on the course row asks for confirmation; "确定" deletes course 41 and empties
		// the course list.
		courses.getChildAt(0).findViewById(R.id.casehistory_adapter_listview_item).performLongClick();
		answer("diseaseCourse_deleteById", "{\"message\":\"OK\"}");
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_ok).performClick();
		assertEquals("diseaseCourse_deleteById id=41", waitForRequest("diseaseCourse_deleteById"));
		assertEquals(0, courses.getAdapter().getCount());
	}

	/** An image type of a visit opens its pictures and the recognised text. */
	@Test
	public void courseDetailsWithOcr() throws Exception {
		CaseHistoryBasicInfoActivity record = openRecord();
		// Cell 1 of the first course row opens CaseHistoryCourseDetailsActivity with img_type=2.
		tapImageType(record, 1);
		Intent intent = nextStarted(record);
		assertEquals(CaseHistoryCourseDetailsActivity.class.getName(), intent.getComponent().getClassName());
		// One of the three images has an empty imgUrl, and only two cells are expected, so empty
		// URLs are not shown.
		answer("diseaseCourseImageReport_getImageOCR", "{\"content\":\"白细胞 5.6\",\"diseaseImage\":[{\"imgUrl\":\"a.jpg\"},{\"imgUrl\":\"\"},{\"imgUrl\":\"b.jpg\"}]}");
		CaseHistoryCourseDetailsActivity details = start(CaseHistoryCourseDetailsActivity.class, intent);
		String sent = waitForRequest("diseaseCourseImageReport_getImageOCR");
		assertEquals("diseaseCourseImageReport_getImageOCR diseaseCourseId=41&img_type=2", sent);
		assertEquals("资料", ((TextView) details.findViewById(R.id.title_bar_name)).getText().toString());
		assertEquals("首诊日期   2026-11-02", ((TextView) details.findViewById(R.id.course_item_name_tv)).getText().toString());
		assertEquals("白细胞 5.6", ((TextView) details.findViewById(R.id.course_item_detail_tv)).getText().toString());
		// Two grid cells remain from the three returned images.
		assertEquals(2, ((GridView) details.findViewById(R.id.case_history_course_detail_gv)).getAdapter().getCount());
		assertEquals(View.VISIBLE, details.findViewById(R.id.inspection_item_detail_ll).getVisibility());

		// A second reply with no diseaseImage field checks that the screen still shows the text,
		// with an empty grid.
		answer("diseaseCourseImageReport_getImageOCR", "{\"content\":\"红细胞 4.5\"}");
		details = start(CaseHistoryCourseDetailsActivity.class, intent);
		waitForNth("diseaseCourseImageReport_getImageOCR", 2);
		assertEquals("红细胞 4.5", ((TextView) details.findViewById(R.id.course_item_detail_tv)).getText().toString());
		// Without images the grid is empty, but the detail section stays visible.
		assertEquals(0, ((GridView) details.findViewById(R.id.case_history_course_detail_gv)).getAdapter().getCount());
		assertEquals(View.VISIBLE, details.findViewById(R.id.inspection_item_detail_ll).getVisibility());
	}

	/** The exam reports of a visit are listed by name; one opens its items and pictures. */
	@Test
	public void examReportListAndDetails() throws Exception {
		CaseHistoryBasicInfoActivity record = openRecord();
		// Cell 0 of the first course row leads to the exam report groups of course 41.
		tapImageType(record, 0);
		Intent intent = nextStarted(record);
		assertEquals(AnalyzeCaseListActivity.class.getName(), intent.getComponent().getClassName());
		// The group "尿常规" has count "0", and only one row is expected, so groups with a zero count
		// are left out.
		answer("diseaseCourseExamReport_getCountGroup", "[{\"name\":\"血常规\",\"count\":\"3\"},{\"name\":\"尿常规\",\"count\":\"0\"}]");
		AnalyzeCaseListActivity groups = start(AnalyzeCaseListActivity.class, intent);
		assertEquals("diseaseCourseExamReport_getCountGroup diseaseCourseId=41", waitForRequest("diseaseCourseExamReport_getCountGroup"));
		ListView list = (ListView) groups.findViewById(R.id.inspection_item_lv);
		// Only "血常规" remains; clicking it opens its details with examName set to that name.
		assertEquals(1, list.getAdapter().getCount());
		shadowOf(list).performItemClick(0);
		Intent toDetails = nextStarted(groups);

		answer("diseaseCourseExamReport_getAllItems", "{\"examReport\":{\"postTime\":\"2026-11-02 09:00:00 +0000\",\"name\":\"血常规\"},"
				+ "\"exams\":[{\"item\":\"白细胞\",\"refValue\":\"5.6\",\"unit\":\"10^9/L\"},{\"item\":\"红细胞\",\"refValue\":\"4.5\",\"unit\":\"10^12/L\"}],"
				+ "\"imgUrl\":[\"r1.jpg\"]}");
		AnalyzeCaseDetailsActivity details = start(AnalyzeCaseDetailsActivity.class, toDetails);
		// The details screen starts on page 1 for the chosen exam name.
		assertEquals("diseaseCourseExamReport_getAllItems diseaseCourseId=41&examName=血常规&pageNum=1",
				waitForRequest("diseaseCourseExamReport_getAllItems"));
		assertEquals("李四的病情分析", ((TextView) details.findViewById(R.id.title_bar_name)).getText().toString());
		assertEquals("2026-11-02", ((TextView) details.findViewById(R.id.inspection_post_time)).getText().toString());
		ListView items = (ListView) details.findViewById(R.id.inspection_item_detail_lv);
		assertEquals(2, items.getAdapter().getCount());
		View first = items.getAdapter().getView(0, null, items);
		assertEquals("白细胞", ((TextView) first.findViewById(R.id.inspection_one_tv)).getText().toString());
		assertEquals(1, ((GridView) details.findViewById(R.id.case_history_inspection_gv)).getAdapter().getCount());

		// On page 1 the left arrow sends nothing and only shows the first-page toast.
		details.findViewById(R.id.inspection_page_left).performClick();
		assertEquals("已经是第一页了", ShadowToast.getTextOfLatestToast());
		// An empty array as the page-2 reply makes the screen report that it is on the last page.
		answer("diseaseCourseExamReport_getAllItems", "[]");
		details.findViewById(R.id.inspection_page_right).performClick();
		// The right arrow asks for pageNum=2, the second getAllItems request of this test.
		assertTrue(waitForNth("diseaseCourseExamReport_getAllItems", 2).endsWith("pageNum=2"));
		assertEquals("已经是最后一页了", ShadowToast.getTextOfLatestToast());
	}

	/** A picture report with a camera photo and a description is uploaded for the visit. */
	@Test
	public void uploadImageReport() throws Exception {
		// The image report screen needs only the course id; "41" is expected back as
		// diseaseCourseId.
		ImageReportActivity report = start(ImageReportActivity.class, new Intent().putExtra("diseaseCourseId", "41"));
		((EditText) report.findViewById(R.id.edt_images_desc)).setText("胸片");
		GridView grid = (GridView) report.findViewById(R.id.noScrollgridview);
		// Item 0 of the empty grid is the add-picture cell that opens the photo popup.
		shadowOf(grid).performItemClick(0);
		shadowOf(report.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_myquestion_first).performClick();
		Intent camera = nextStarted(report);
		takePicture(camera);
		shadowOf(report).receiveResult(camera, Activity.RESULT_OK, new Intent());

		answer("diseaseCourseImageReport_upload", "{\"message\":\"OK\"}");
		report.findViewById(R.id.title_bar_right).performClick();
		String sent = waitForRequest("diseaseCourseImageReport_upload");
		// The single photo is file[0] with orderIndex 1, and the typed description is sent as
		// info.
		assertTrue(sent, sent.contains("file[0]=<") && sent.contains("diseaseCourseId=41")
				&& sent.contains("\"info\":\"胸片\"") && sent.contains("\"orderIndex\":1"));
		assertTrue(report.isFinishing());
	}

	/** Values typed for the exam items are saved with the report. */
	@Test
	public void enterExamValues() throws Exception {
		ArrayList<Exam> exams = new ArrayList<Exam>();
		exams.add(GsonUtil.createDefaultGson().fromJson("{\"id\":51,\"name\":\"血常规\",\"item\":\"白细胞\",\"unit\":\"10^9/L\"}", Exam.class));
		ExamActivity screen = start(ExamActivity.class, new Intent().putExtra("diseaseCourseId", "41").putExtra("exams", exams));
		// Saving with the value field empty shows "请输入检查结果"; the test then types a value and saves
		// again.
		screen.findViewById(R.id.title_bar_right).performClick();
		assertEquals("请输入检查结果", ShadowToast.getTextOfLatestToast());
		LinearLayout rows = (LinearLayout) screen.findViewById(R.id.lv_exam_list);
		// Each exam row is a ViewGroup whose child at index 1 is the value EditText.
		EditText value = (EditText) ((ViewGroup) rows.getChildAt(0)).getChildAt(1);
		value.setText("5.6");
		answer("diseaseCourseExamReport_save", "{\"message\":\"OK\"}");
		screen.findViewById(R.id.title_bar_right).performClick();
		String sent = waitForRequest("diseaseCourseExamReport_save");
		// The typed value is saved as refValue, and the course id is sent as the number 41 rather
		// than the string passed in the intent.
		assertTrue(sent, sent.contains("\"diseaseCourseId\":41") && sent.contains("\"refValue\":\"5.6\""));
		assertTrue(screen.isFinishing());
	}
}
