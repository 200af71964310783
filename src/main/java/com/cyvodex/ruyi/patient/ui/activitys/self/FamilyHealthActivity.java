/*
 * Lists the family-health categories from a string-array resource, keeping the array in a field
 * that getCategories exposes to callers outside the activity.
 */
package com.cyvodex.ruyi.patient.ui.activitys.self;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;

import unnamed.FamilyHealthItemClickListener;

/**
 * 家庭健康
 */
public class FamilyHealthActivity extends PublicActivity {

    private ListView healthList;

    /**
     * The same array the adapter displays, so a list position indexes it directly.
     */
    private String[] categories;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_family_health);

        // 标题栏
        setTitle(R.string.FamilyHealthActivity001);

        // 数据取得
        categories = getResources().getStringArray(R.array.FamilyHealthActivity002);

        // 画面部品初期化
        healthList = (ListView) findViewById(R.id.family_health_list);

        // ListView事件设定
        healthList.setOnItemClickListener(new FamilyHealthItemClickListener(FamilyHealthActivity.this));

        //ListViwe中设置数据
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(FamilyHealthActivity.this,
                R.layout.adapter_self_family_health, R.id.tv_family_health_list, categories);
        // Each row is inflated from adapter_self_family_health, and the category string is placed
        // in its tv_family_health_list text view.
        healthList.setAdapter(adapter);

    }

    public static String[] getCategories(FamilyHealthActivity familyHealthActivity) {
        return familyHealthActivity.categories;
    }
}
