/*
 * Lets the user pick a province and then a city from two spinners whose entries come from
 * string-array resources, and shows the result in a text field that a button confirms. onCreate
 * hands the activity to separate province, city and confirm listener classes. Those listeners
 * reach the activity's private fields through the static get/set pairs below, and can refill a
 * spinner through loadSpinnerItemsOf. Only the province spinner is filled here. When autoSelect is
 * on, loadSpinnerItems preselects the entry named in the intent's "DEFAULT_VALUE" extra.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;

import unnamed.AreaCitySelectedListener;
import unnamed.AreaConfirmListener;
import unnamed.AreaProvinceSelectedListener;
import unnamed.StringUtils;

/**
 * @ClassName: AreaChooseActivity
 * @Description: 地区选择
 */
public class AreaChooseActivity extends PublicActivity {
	/** 显示选择结果的输入框 */
	private EditText outputCityResult;
	/** 对应的省的字符串 */
	private String selectedProvince;
	/** 对应的市区字符串 */
	private String selectedCity;
	/** 对应的区字符串 */
	private String selectedArea;
	/** 用于选择省份的下拉框 */
	private Spinner provinceSpinner;
	/** 用于选择市区的下拉框 */
	private Spinner citySpinner;
	/** 选中项的序号 */
	private Integer selectedId;
	/** 是否自动显示检索结果，默认为true **/
	private boolean autoSelect = true;
	private Button confirmButton;

	/**
	 * Thirty-four city array resource ids at indices 0 through 33; the listeners read them through
	 * getCityItemArrays.
	 */
	private int[] cityItemArrays = {R.array.city_item_0, R.array.city_item_1,
			R.array.city_item_2, R.array.city_item_3, R.array.city_item_4,
			R.array.city_item_5, R.array.city_item_6, R.array.city_item_7,
			R.array.city_item_8, R.array.city_item_9, R.array.city_item_10,
			R.array.city_item_11, R.array.city_item_12, R.array.city_item_13,
			R.array.city_item_14, R.array.city_item_15, R.array.city_item_16,
			R.array.city_item_17, R.array.city_item_18, R.array.city_item_19,
			R.array.city_item_20, R.array.city_item_21, R.array.city_item_22,
			R.array.city_item_23, R.array.city_item_24, R.array.city_item_25,
			R.array.city_item_26, R.array.city_item_27, R.array.city_item_28,
			R.array.city_item_29, R.array.city_item_30, R.array.city_item_31,
			R.array.city_item_32, R.array.city_item_33};

	/** 供监听器访问的方法 */
	public static EditText getOutputCityResult(AreaChooseActivity activity) {
		// Static accessors let the listener classes in another package read and write this
		// activity's private fields.
		return activity.outputCityResult;
	}

	/**
	 * Each setter returns the value it stored, so a caller can assign and use it in one
	 * expression.
	 */
	public static Integer setSelectedId(AreaChooseActivity activity, Integer selectedId) {
		activity.selectedId = selectedId;
		return selectedId;
	}

	public static String setSelectedArea(AreaChooseActivity activity, String selectedArea) {
		activity.selectedArea = selectedArea;
		return selectedArea;
	}

	/**
	 * Refills any spinner with the same autoSelect preselection rule that onCreate uses for
	 * provinces.
	 */
	public static void loadSpinnerItemsOf(AreaChooseActivity activity, Spinner spinner, int itemArrayId) {
		activity.loadSpinnerItems(spinner, itemArrayId);
	}

	/**
	 * Clearing autoSelect stops later loadSpinnerItems calls from reapplying the DEFAULT_VALUE
	 * extra and rewriting the text field.
	 */
	public static boolean setAutoSelect(AreaChooseActivity activity, boolean autoSelect) {
		activity.autoSelect = autoSelect;
		return autoSelect;
	}

	public static String getSelectedArea(AreaChooseActivity activity) {
		return activity.selectedArea;
	}

	public static String setSelectedProvince(AreaChooseActivity activity, String selectedProvince) {
		activity.selectedProvince = selectedProvince;
		return selectedProvince;
	}

	public static Spinner getProvinceSpinner(AreaChooseActivity activity) {
		return activity.provinceSpinner;
	}

	public static String setSelectedCity(AreaChooseActivity activity, String selectedCity) {
		activity.selectedCity = selectedCity;
		return selectedCity;
	}

	public static Spinner getCitySpinner(AreaChooseActivity activity) {
		return activity.citySpinner;
	}

	public static int[] getCityItemArrays(AreaChooseActivity activity) {
		return activity.cityItemArrays;
	}

	public static Integer getSelectedId(AreaChooseActivity activity) {
		return activity.selectedId;
	}

	public static String getSelectedProvince(AreaChooseActivity activity) {
		return activity.selectedProvince;
	}

	public static String getSelectedCity(AreaChooseActivity activity) {
		return activity.selectedCity;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.cyvodex.ruyi.patient.ui.activitys.PublicActivity#onCreate(android.os
	 * .Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qa_area_choose);
		setTitleText("选择省市");

		confirmButton = (Button) findViewById(R.id.confirm_city_result);
		confirmButton.setOnClickListener(new AreaConfirmListener(this));

		// This field must be assigned before the closing loadSpinnerItems call, because the
		// auto-select branch writes into it.
		outputCityResult = (EditText) findViewById(R.id.output_city_result);

		provinceSpinner = (Spinner) findViewById(R.id.province_spinner);
		provinceSpinner.setPrompt("请选择省份");
		provinceSpinner.setOnItemSelectedListener(new AreaProvinceSelectedListener(this));

		citySpinner = (Spinner) findViewById(R.id.city_spinner);
		citySpinner.setPrompt("请选择城市");
		citySpinner.setOnItemSelectedListener(new AreaCitySelectedListener(this));

		// 加载省份
		loadSpinnerItems(provinceSpinner, R.array.province_item);
	}

	/**
	 * @Description 加载下拉框项目
	 * @param spinner
	 * @param itemArrayId
	 * @return void
	 */
	private void loadSpinnerItems(Spinner spinner, int itemArrayId) {
		// Builds an adapter over the string array, so getPosition below matches entries by equal
		// text.
		ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(this,
			itemArrayId, android.R.layout.simple_spinner_item);
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(spinnerAdapter);
		// On each load with autoSelect on, the whole default value is written into the text field
		// again.
		if (autoSelect) {
			String selected = getIntent().getStringExtra("DEFAULT_VALUE");
			if (!StringUtils.isEmpty(selected)) {
				outputCityResult.setText(selected);
				// For "A-B", arr is ["A","B"], so the province is "A" and the city is "B"; a value
				// without a dash leaves city null, and parts after a second dash are ignored.
				String[] arr = selected.split("-");
				String province = arr[0];
				String city = arr.length > 1 ? arr[1] : null;
				int pos = spinnerAdapter.getPosition(province);
				// If the province is not among this spinner's items (for example, when this is the
				// city list), the city is tried; a null city finds no position.
				if (pos != -1) {
					spinner.setSelection(pos, false);
				} else {
					pos = spinnerAdapter.getPosition(city);
					if (pos != -1) {
						spinner.setSelection(pos, false);
					}
				}
			}
		}
	}
}
