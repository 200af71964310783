/*
 * Lets the user type a medicine name and shows matching medicines in a drop-down list run by the
 * adapter. When nothing matches and the user taps the no-result hint, the screen returns the typed
 * text to its caller instead. The text watcher and the search listener each receive this activity
 * and reach its private state only through the static runSearch, getSearchAdapter and getMedicines
 * helpers. onCreate must call initViews before setListeners, because the listeners are attached to
 * the edit box and adapter that initViews creates.
 */
package com.cyvodex.ruyi.patient.ui.activitys.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.model.Medicine;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import unnamed.MedicineSearchAdapter;
import unnamed.MedicineSearchListener;
import unnamed.SearchTextWatcher;
import unnamed.StringUtils;

/**
 * 药品搜索页
 */
public class DonateMedicineSearchActivity extends PublicActivity implements OnClickListener
{
    private MedicineSearchAdapter searchAdapter;
    private TextView noResultView;
    private ClearEditText searchEditText;
    /**
     * This list is handed to the adapter in initViews, and searchMedicine clears it in place
     * rather than reassigning it, so the list the adapter received and the one getMedicines
     * returns are the same object.
     */
    private ArrayList<Medicine> medicines = new ArrayList<Medicine>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donate_medicine_search);
        // The title comes from the caller's "title" extra; if that extra is absent, setTitle
        // receives null.
        setTitle(getIntent().getStringExtra("title"));
        initViews();
        setListeners();
    }

    /**
     * 描述：初始化View.<br>
     */
    private void initViews()
    {
        searchEditText = (ClearEditText)findViewById(R.id.search_EditText);
        noResultView = (TextView)findViewById(R.id.no_search_result_textView);
        // Tapping the no-result hint ends the search with the typed name; see onClick.
        noResultView.setOnClickListener(this);
        //搜索结果
        searchAdapter = new MedicineSearchAdapter(this, medicines);
    }

    /**
     * 描述：设置各种点击事件监听<br>
     */
    private void setListeners()
    {
        //添加文本改变监听
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        //设置搜不到药品时的显示
        searchAdapter.setSearchListener(new MedicineSearchListener(this));

    }

    /**
     * 描述：根据编辑框内容更新药品.<br>
     */
    private void searchMedicine(String key)
    {
        // A list created here would be a different object from the one passed to the adapter in
        // initViews.
        if (medicines == null)
        {
            medicines = new ArrayList<Medicine>();
        }

        // For a non-empty key the old results are cleared and page "1" is searched, then the list
        // size picks the view. For example, if two entries are left after search, the drop-down is
        // refreshed and shown and the hint is hidden; if none are left, the hint is shown and the
        // drop-down is dismissed.
        if (!StringUtils.isEmpty(key))
        {
            // 搜索药品
            medicines.clear();
            if (medicines.size() == 0)
            {
                searchAdapter.search(key, "1");
            }

            if (medicines.size() > 0)
            { // 有结果，显示下拉列表
                searchAdapter.refresh();
                // The drop-down is only shown when it is not already open, so typing more
                // characters refreshes the list in place.
                if (!searchAdapter.isShowing())
                {
                    searchAdapter.show(searchEditText);
                }
                noResultView.setVisibility(View.GONE);
            }
            else
            { // 没有结果，隐藏下拉列表，显示提示信息
                noResultView.setVisibility(View.VISIBLE);
                searchAdapter.dismiss();
            }
        }
        else
        { // 查询关键字为空时，隐藏提示和下拉框
            // An empty key, for example after the box is cleared, hides both the hint and the
            // drop-down and empties the results.
            noResultView.setVisibility(View.GONE);
            medicines.clear();
            searchAdapter.dismiss();

        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.no_search_result_textView:
                // The keyboard is hidden before the screen finishes.
                hideSoftInput();
                Intent intent = new Intent();
                intent.putExtra("userDefinedMedicineName", searchEditText.getText().toString());
                // Result code 102 with the "userDefinedMedicineName" extra carries the raw typed
                // text, so the caller can accept a name that the search did not find.
                setResult(102, intent);
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * These static accessors expose private fields and searchMedicine to helper classes that only
     * hold a reference to the activity.
     */
    public static MedicineSearchAdapter getSearchAdapter(DonateMedicineSearchActivity activity)
    {
        return activity.searchAdapter;
    }

    public static void runSearch(DonateMedicineSearchActivity activity, String key)
    {
        activity.searchMedicine(key);
    }

    public static List getMedicines(DonateMedicineSearchActivity activity)
    {
        return activity.medicines;
    }

}
