/*
 * Shows one category of search results behind a robot message: diseases, symptoms, drugs, group
 * chats or related topics. The category comes from the "type" extra, or from the message's
 * relatedType when that is numeric. onCreate fixes the type, initSearchResult makes an empty
 * SearchResultDomain and binds its list for that type to a matching adapter, and loadByType sets
 * the title and posts a request for 15 items per page that carries the raw robot JSON. Each
 * request gets a SearchResultCallback, and the static accessors expose pageNum, the results, the
 * keyword list and the adapter to outside code; handleResults runs updateLoadState. Taps open the
 * detail screen for the tapped item's type.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.cyvodex.ruyi.model.ex.RobtoMsgEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.SearchResultDomain;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.activitys.self.CommonDiseasesPageActivity;
import com.cyvodex.ruyi.patient.ui.activitys.self.CommonMedicinesPageActivity;
import com.cyvodex.ruyi.patient.ui.activitys.self.CommonSymptomPageActivity;
import com.cyvodex.ruyi.patient.ui.control.XListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;

import unnamed.GroupChatSearchAdapter;
import unnamed.ContactHelper;
import unnamed.SearchResultCallback;
import unnamed.SelectableItemList;
import unnamed.GsonUtil;
import unnamed.DiseaseSearchAdapter;
import unnamed.MedicineSearchAdapter;
import unnamed.RelevantChatAdapter;
import unnamed.SymptomAdapter;
import unnamed.HttpHelper;
import unnamed.StringUtils;

/**
 * 搜索结果
 */
public class SearchDetailsActivityForRobot extends PublicActivity
        implements AdapterView.OnItemClickListener, XListView.ListRefreshListener {

    public static final int DISEASE = 1;
    public static final int SYMPTOM = 2;
    public static final int DRUG = 3;
    public static final int GROUP_CHAT = 4;
    public static final int RELEVANTCHAT = 5;

    private DiseaseSearchAdapter diseaseAdapter;
    private SymptomAdapter symptomAdapter;
    private MedicineSearchAdapter medicineAdapter;
    private RelevantChatAdapter topicAdapter;
    private GroupChatSearchAdapter groupChatAdapter;

    private XListView listView;
    /**
     * Value 0 matches no case, so without a valid type nothing is bound, requested or titled.
     */
    private int searchType = 0;
    /**
     * -1 means the robot message gave no usable related type.
     */
    private int relatedType = -1;
    private SearchResultDomain searchResult;
    /**
     * Set once by createAdapter; while it is non-null, no second adapter is built.
     */
    private SelectableItemList currentAdapter;
    /**
     * Starts empty; this same list object is given to whichever adapter is built and is returned
     * by getKeywordList.
     */
    private ArrayList<String> keywordList = new ArrayList<String>();
    private String keyword;
    private int pageSize = 15;// 每页15个item
    /**
     * Reset to 1 by onRefresh, raised by onLoadMore, and sent with every request.
     */
    private int pageNum = 1;
    private RobtoMsgEx robotMsg;



    public static int getPageNum(SearchDetailsActivityForRobot mActivity) {
        return mActivity.pageNum;
    }

    public static void handleResults(
            SearchDetailsActivityForRobot mActivity, ArrayList mContainer) {
        mActivity.updateLoadState(mContainer);
    }

    public static SearchResultDomain getSearchResult(
            SearchDetailsActivityForRobot mActivity) {
        return mActivity.searchResult;
    }

    public static ArrayList getKeywordList(SearchDetailsActivityForRobot mActivity) {
        return mActivity.keywordList;
    }

    public static SelectableItemList getCurrentAdapter(
            SearchDetailsActivityForRobot mActivity) {
        return mActivity.currentAdapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa_searchdetails);
        View mainView = findViewById(R.id.SearchDetails_listView);
        setOnTouchView(mainView);
        listView = (XListView) findViewById(R.id.SearchDetails_listView);
        listView.setOnItemClickListener(this);
        listView.setXListViewListener(this);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        searchType = getIntent().getIntExtra("type", 0);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("robtoMsgExe"))) {
            robotMsg = GsonUtil.createDefaultGson().fromJson(getIntent().getStringExtra("robtoMsgExe"),RobtoMsgEx.class);
        }
        // relatedType must be numeric; any parsed value other than -1 overrides the intent type,
        // so type 1 with relatedType "3" loads drugs.
        if(robotMsg != null && StringUtils.isNumeric(robotMsg.getRelatedType())){
            relatedType = Integer.parseInt(robotMsg.getRelatedType());
            if(relatedType != -1) searchType = relatedType;
        }
        keyword = getIntent().getStringExtra("key");
        // initSearchResult must run before loadByType, because loadByType passes the adapter
        // fields that createAdapter fills.
        initSearchResult();
        loadByType();
    }

    private void loadByType() {
        // Every case posts to the same action and clears the divider; only topics also get a 20px
        // divider height.
        switch (searchType) {
            case DISEASE:
                listView.setDivider(null);
                requestPage(diseaseAdapter, "patientRobot_searchMore.action",searchType);
                setTitle("相关疾病");
                break;
            case SYMPTOM:
                listView.setDivider(null);
                requestPage(symptomAdapter, "patientRobot_searchMore.action", searchType);
                setTitle("相关症状");
                break;
            case DRUG:
                listView.setDivider(null);
                requestPage(medicineAdapter, "patientRobot_searchMore.action", searchType);
                setTitle("相关药物");
                break;
            case GROUP_CHAT:
                listView.setDivider(null);
                requestPage(groupChatAdapter, "patientRobot_searchMore.action", searchType);
                setTitle("相关群聊");
                break;
            case RELEVANTCHAT:
                listView.setDivider(null);
                listView.setDividerHeight(20);
                requestPage(topicAdapter, "patientRobot_searchMore.action", searchType);
                setTitle("相关话题");
                break;
            default:
                break;
        }
    }

    /**
     * Page 1 sets the static HttpHelper.showLoading flag to true and later pages set it to false;
     * because the flag is static, it keeps that value for other posts until something changes it.
     */
    private void requestPage(BaseAdapter adapter, String path, int type) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("pageNum", String.valueOf(pageNum));
        params.addBodyParameter("pageSize", String.valueOf(pageSize));
        // Sends the raw robot JSON string from the intent, not the parsed robotMsg.
        params.addBodyParameter("robtoJson", getIntent().getStringExtra("robtoMsgExe"));
        if (1==pageNum) {
            HttpHelper.showLoading = true;
        } else
            HttpHelper.showLoading = false;

        HttpHelper.post(this, path, params,
                new SearchResultCallback(this, type));
    }

    /**
     * Runs only while searchResult is null and binds the searchResult list that matches
     * searchType, so onItemClick later reads from that same list.
     */
    private void initSearchResult() {
        if (searchResult == null) {
            searchResult = new SearchResultDomain();
            switch (searchType) {
                case DISEASE:
                    createAdapter(searchResult.diseases, searchType);
                    break;
                case SYMPTOM:
                    createAdapter(searchResult.symptoms, searchType);
                    break;
                case DRUG:
                    createAdapter(searchResult.medicines, searchType);
                    break;
                case GROUP_CHAT:
                    createAdapter(searchResult.mGroupChatList, searchType);
                    break;
                case RELEVANTCHAT:
                    createAdapter(searchResult.replys, searchType);
                    break;
                default:
                    break;
            }
        }
    }

    private void createAdapter(ArrayList<?> container, int type) {
        // Only the first call builds an adapter; each branch sets it on the list, refreshes it and
        // records it as currentAdapter.
        if (currentAdapter == null) {
            switch (type) {
                case DISEASE:
                    diseaseAdapter = new DiseaseSearchAdapter(this,
                            (ArrayList) container, keywordList);
                    listView.setAdapter(diseaseAdapter);
                    diseaseAdapter.notifyDataSetChanged();
                    currentAdapter = diseaseAdapter;
                    break;
                case SYMPTOM:
                    symptomAdapter = new SymptomAdapter(this,
                            (ArrayList) container, keywordList);
                    listView.setAdapter(symptomAdapter);
                    symptomAdapter.notifyDataSetChanged();
                    currentAdapter = symptomAdapter;
                    break;
                case DRUG:
                    medicineAdapter = new MedicineSearchAdapter(this,
                            (ArrayList) container, keywordList);
                    listView.setAdapter(medicineAdapter);
                    medicineAdapter.notifyDataSetChanged();
                    currentAdapter = medicineAdapter;
                    break;
                case GROUP_CHAT:
                    groupChatAdapter=new GroupChatSearchAdapter(context, (ArrayList) container,keywordList);
                    listView.setAdapter(groupChatAdapter);
                    groupChatAdapter.notifyDataSetChanged();
                    currentAdapter=groupChatAdapter;
                    break;
                case RELEVANTCHAT:
                    topicAdapter = new RelevantChatAdapter(this,
                            (ArrayList) container, keywordList, true);
                    listView.setAdapter(topicAdapter);
                    topicAdapter.notifyDataSetChanged();
                    currentAdapter = topicAdapter;
                default:
                    break;
            }
        }
    }

    /**
     * A full page of at least pageSize (15) items turns pull-to-load-more on, while a shorter or
     * null result turns it off; for example, 15 items enable it and 9 disable it. Both loading
     * indicators are stopped either way.
     */
    private void updateLoadState(ArrayList<?> container) {
        if (container != null) {
            if (container.size() < pageSize) {
                listView.setPullLoadEnable(false);
            } else {
                listView.setPullLoadEnable(true);
            }
        } else {
            listView.setPullLoadEnable(false);
        }
        listView.stopLoadMore();
        listView.stopRefresh();
    }

    @Override
    public void onRefresh() {
        // Starts over from page 1 with the same type.
        pageNum = 1;
        loadByType();
    }

    @Override
    public void onLoadMore() {
        pageNum += 1;
        loadByType();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Position 0 is skipped and the remaining positions shift down by one, so position 1 opens
        // index 0 of the result list for the current type.
        if (position != 0) {
            position -= 1;
            Intent it;
            // The disease, symptom and drug cases start a detail screen with the item's id as a
            // string under "id"; group chats go through ContactHelper, and topics pass payrecordId
            // instead.
            switch (searchType) {
                case DISEASE:
                    it = new Intent(SearchDetailsActivityForRobot.this,
                            CommonDiseasesPageActivity.class);
                    it.putExtra("id", searchResult.diseases.get(position)
                                    .getId() + "");// 传递疾病id
                    startActivity(it);
                    break;
                case SYMPTOM:
                    it = new Intent(SearchDetailsActivityForRobot.this,
                            CommonSymptomPageActivity.class);
                    it.putExtra("id", searchResult.symptoms.get(position)
                                    .getId() + "");// 传递症状id
                    startActivity(it);
                    break;
                case DRUG:
                    it = new Intent(SearchDetailsActivityForRobot.this,
                            CommonMedicinesPageActivity.class);
                    it.putExtra("id", searchResult.medicines.get(position)
                                    .getId() + "");// 传递药物id
                    startActivity(it);
                    break;
                case GROUP_CHAT:
                    ContactHelper.openContact(this, searchResult.mGroupChatList.get(position).getId()+"", "0");//传递数据id
                    break;
                case RELEVANTCHAT:
                    startActivity(new Intent(SearchDetailsActivityForRobot.this,OnlyReadChatActivity.class).putExtra("payrecordId", searchResult.replys.get(position).getPayrecordId()));
                    break;
            }
        }
    }





}
