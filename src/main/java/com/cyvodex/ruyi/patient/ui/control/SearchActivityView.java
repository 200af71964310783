/*
 * Shows one search result as eight stacked sections: doctors, diseases, symptoms, medicines,
 * topics, subscription accounts, group chats and users. Each section is a BreviaryListView with a
 * header and a "more" footer. initViews inflates the layout and sends every section's row and
 * footer clicks to this view. showSearchResults then stores the result and keywords, drops
 * placeholder contacts and builds a fresh adapter for each section. Row clicks map back to the
 * stored result lists at position - 1 and open a detail, chat or contact screen, while footer
 * clicks open SearchDetailsActivity with the section type and the current keyword.
 */
package com.cyvodex.ruyi.patient.ui.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cyvodex.ruyi.model.ex.ContactEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.SearchResultDomain;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.OnlyReadChatActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.SearchDetailsActivity;
import com.cyvodex.ruyi.patient.ui.activitys.pubnum.SubscriptionNumberDetailsActivity;
import com.cyvodex.ruyi.patient.ui.activitys.self.CommonDiseasesPageActivity;
import com.cyvodex.ruyi.patient.ui.activitys.self.CommonMedicinesPageActivity;
import com.cyvodex.ruyi.patient.ui.activitys.self.CommonSymptomPageActivity;

import java.util.ArrayList;

import unnamed.ChatDatabase;
import unnamed.ChatNavigator;
import unnamed.ContactHelper;
import unnamed.DiseaseSearchAdapter;
import unnamed.DoctorClinicLoader;
import unnamed.DoctorContactAdapter;
import unnamed.GroupChatSearchAdapter;
import unnamed.MedicineSearchAdapter;
import unnamed.PatientContactAdapter;
import unnamed.PatientSearchAdapter;
import unnamed.RelevantChatAdapter;
import unnamed.SymptomAdapter;

/**
 * Serves as the row-click and footer-click listener for all eight sections, and as a click
 * listener keyed by footer layout ids.
 */
public class SearchActivityView extends LinearLayout implements
        View.OnClickListener, AdapterView.OnItemClickListener, BreviaryListView.OnFooterClickListener {

    /**
     * TYPE_DISEASE_PAGE and TYPE_SYMPTOM_PAGE reuse the values 1 and 2 of TYPE_DISEASE and
     * TYPE_SYMPTOM below, so a switch that accepts both sets cannot tell a page code from a result
     * type.
     */
    public static final int TYPE_UNKNOWN = 0x00;
    public static final int TYPE_DISEASE_PAGE = 0x01;
    public static final int TYPE_SYMPTOM_PAGE = 0x02;

    /**
     * Result-section types 1 to 8: setResultAdapter picks the adapter by them, and the footer
     * handlers pass them to SearchDetailsActivity as the "type" extra.
     */
    public static final int TYPE_DISEASE = 0x01;
    public static final int TYPE_SYMPTOM = 0x02;
    public static final int TYPE_MEDICINE = 0x03;
    public static final int TYPE_REPLY = 0x04;
    public static final int TYPE_DOCTOR = 0x05;
    public static final int TYPE_PATIENT = 0x06;
    public static final int TYPE_CONTACT = 0x07;
    public static final int TYPE_GROUP_CHAT = 0x08;

    /**
     * The construction context, cast to Activity in initViews; every adapter is built with it and
     * most screens this view opens are started from it.
     */
    private Activity activity;

    /**
     * The last result given to showSearchResults, and null before that call; onItemClick reads its
     * lists at position - 1 to find the tapped item.
     */
    private SearchResultDomain searchResult;

    /**
     * Handed to every adapter constructor on each bind.
     */
    private ArrayList<String> keywords;

    /**
     * The search text sent as the "key" extra whenever a footer opens SearchDetailsActivity; null
     * until showSearchResults runs.
     */
    private String keyword;

    // 相关医生
    private BreviaryListView doctorListView;

    // 相关疾病
    private BreviaryListView diseaseListView;

    // 相关症状
    private BreviaryListView symptomListView;

    // 相关药物
    private BreviaryListView medicineListView;

    // 相关回复
    private BreviaryListView replyListView;

    // 相关公共联系人
    private BreviaryListView publicContactListView;

    // 相关群聊联系人
    private BreviaryListView groupChatListView;

    // 相关患者
    private BreviaryListView patientListView;

    /**
     * Each adapter field is replaced by a new instance on every showSearchResults call, built from
     * that call's list and keywords.
     */
    private DiseaseSearchAdapter diseaseAdapter;
    private SymptomAdapter symptomAdapter;
    private MedicineSearchAdapter medicineAdapter;
    private RelevantChatAdapter replyAdapter;

    private DoctorContactAdapter doctorAdapter;
    private GroupChatSearchAdapter groupChatAdapter;
    private PatientContactAdapter patientAdapter;
    private PatientSearchAdapter publicContactAdapter;

    /**
     * Both constructors inflate and wire the sections at once, so the view is ready right after
     * inflation from XML or creation in code.
     */
    public SearchActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SearchActivityView(Context context) {
        super(context);
        initViews(context);
    }


    public int loadedCount = 0;

    /**
     * Rebinds every section from sr, so a second call fully replaces the previous results; sr must
     * not be null, since its fields are read directly.
     */
    public void showSearchResults(SearchResultDomain sr,
                                  ArrayList<String> keywords, String keyword) {
        this.searchResult = sr;
        this.keywords = keywords;
        this.keyword = keyword;
        this.loadedCount = 0;
        // The placeholder is dropped before binding, so the doctor and patient adapters get lists
        // without it. onItemClick's position - 1 lookups read these same list objects, which were
        // changed in place.
        removeDummyContact(sr.patients);
        removeDummyContact(sr.doctors);
        // Section order on screen comes from the inflated layout, not from the order of these
        // calls; each call hands one list and its type on to setResultAdapter.
        bindResultList(sr.diseases, diseaseListView, TYPE_DISEASE);
        bindResultList(sr.symptoms, symptomListView, TYPE_SYMPTOM);
        bindResultList(sr.medicines, medicineListView, TYPE_MEDICINE);
        bindResultList(sr.replys, replyListView, TYPE_REPLY);
        bindResultList(sr.doctors, doctorListView, TYPE_DOCTOR);
        bindResultList(sr.patients, patientListView, TYPE_PATIENT);
        bindResultList(sr.publicContactList, publicContactListView,
                TYPE_CONTACT);
        bindResultList(sr.mGroupChatList, groupChatListView, TYPE_GROUP_CHAT);
        boolean isResulsts = 5 == loadedCount;

    }


    // Removes the first placeholder contact whose id is "-99".
    private void removeDummyContact(ArrayList<ContactEx> aT) {
        // A null or empty list is left untouched.
        if (null != aT && aT.size() > 0) {
            for (ContactEx demo : aT) {
                // String.valueOf turns the id into text before comparing, so a numeric id of -99
                // matches as "-99".
                if ("-99".equals(String.valueOf(demo.getId()))) {
                    // Removing inside the for-each works only because the loop breaks at once;
                    // another iteration over the modified ArrayList would throw
                    // ConcurrentModificationException. As a result, a second -99 entry stays in
                    // the list.
                    aT.remove(demo);
                    break;
                }
            }
        }
    }

    /**
     * Hands d and type to setResultAdapter, which chooses the section's list view and adapter from
     * type alone; the return value is always 0.
     */
    private int bindResultList(ArrayList<?> d, SearchListView glv, int type) {
        setResultAdapter(d, type);
        return 0;
    }

    /**
     * The footer view is stored as a tag under the footer layout's id, and the tag marks the list
     * as having a footer. While that tag is set, a second call adds nothing, so the footer is
     * attached at most once.
     */
    private void addFooter(SearchListView lv, View v) {
        if (null == lv.getTag(R.layout.view_control_search_disease_footer)) {
            lv.addFooterView(v);
            lv.setTag(R.layout.view_control_search_disease_footer, v);
        }
    }

    /**
     * Acts only while the tag is set, then clears it so addFooter can attach again. It removes the
     * view passed in, so callers must pass the same view they added.
     */
    private void removeFooter(ListView lv, View v) {
        if (null != lv.getTag(R.layout.view_control_search_disease_footer)) {
            lv.removeFooterView(v);
            lv.setTag(R.layout.view_control_search_disease_footer, null);
        }
    }

    /**
     * Builds a fresh adapter over d with the current keywords and installs it on the matching
     * section; an unknown type falls to default and changes nothing. The raw (ArrayList) casts are
     * unchecked, so a list with the wrong element type gets through here and fails only where the
     * adapter reads its items.
     */
    private void setResultAdapter(ArrayList<?> d, int type) {
        switch (type) {
            case TYPE_DISEASE:
                diseaseAdapter = new DiseaseSearchAdapter(activity, (ArrayList) d, keywords);
                diseaseAdapter.setShowAll(false);
                diseaseListView.setAdapter(diseaseAdapter);
                diseaseAdapter.notifyDataSetChanged();
                break;
            case TYPE_SYMPTOM:
                symptomAdapter = new SymptomAdapter(activity, (ArrayList) d, keywords);
                symptomAdapter.setShowAll(false);
                symptomListView.setAdapter(symptomAdapter);
                symptomAdapter.notifyDataSetChanged();
                break;
            case TYPE_MEDICINE:
                medicineAdapter = new MedicineSearchAdapter(activity, (ArrayList) d, keywords);
                medicineAdapter.setShowAll(false);
                medicineListView.setAdapter(medicineAdapter);
                medicineAdapter.notifyDataSetChanged();
                break;
            case TYPE_REPLY:
                // The reply adapter is the only one that gets no setShowAll call here.
                replyAdapter = new RelevantChatAdapter(activity, (ArrayList) d, keywords);
                replyListView.setAdapter(replyAdapter);
                replyAdapter.notifyDataSetChanged();
                break;
            case TYPE_PATIENT:
                patientAdapter = new PatientContactAdapter(activity, (ArrayList) d, keywords);
                patientAdapter.setShowAll(false);
                patientListView.setAdapter(patientAdapter);
                patientAdapter.notifyDataSetChanged();
                break;
            case TYPE_CONTACT:
                publicContactAdapter = new PatientSearchAdapter(activity, (ArrayList) d, keywords);
                publicContactListView.setAdapter(publicContactAdapter);
                // In this case setShowAll comes after setAdapter, and the notifyDataSetChanged
                // that follows makes the list redraw with the changed flag.
                publicContactAdapter.setShowAll(false);
                publicContactAdapter.notifyDataSetChanged();
                break;
            case TYPE_GROUP_CHAT:
                groupChatAdapter = new GroupChatSearchAdapter(activity, (ArrayList) d, keywords);
                groupChatListView.setAdapter(groupChatAdapter);
                groupChatAdapter.setShowAll(false);
                groupChatAdapter.notifyDataSetChanged();
                break;
            case TYPE_DOCTOR:
                doctorAdapter = new DoctorContactAdapter(activity, (ArrayList) d, keywords);
                doctorAdapter.setShowAll(false);
                doctorListView.setAdapter(doctorAdapter);
                doctorAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    private void initViews(Context context) {
        // attachToRoot is true, so the layout's children become children of this LinearLayout and
        // the findViewById calls below can reach the sections.
        LayoutInflater.from(context).inflate(R.layout.view_search_layout, this, true);
        // Throws ClassCastException when the view is built with a context that is not an Activity,
        // such as the application context.
        this.activity = (Activity) context;
        LayoutInflater li = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 医生
        doctorListView = (BreviaryListView) findViewById(R.id.listView_search_layout_Doctor);
        // Row clicks go to onItemClick and footer clicks to onFooterClick, and both handlers tell
        // the sections apart by these list ids.
        doctorListView.setOnItemClickListener(this);
        doctorListView.setHeaderTitle("相关医生");
        doctorListView.setFooterDescription("更多相关医生");
        doctorListView.setFooterClickListener(this);

        // 疾病
        diseaseListView = (BreviaryListView) findViewById(R.id.listView_search_layout_Disease);
        diseaseListView.setOnItemClickListener(this);
        diseaseListView.setHeaderTitle("相关疾病");
        diseaseListView.setFooterDescription("更多相关疾病");
        diseaseListView.setFooterClickListener(this);

        // 症状
        symptomListView = (BreviaryListView) findViewById(R.id.listView_search_layout_Symptom);
        symptomListView.setOnItemClickListener(this);
        symptomListView.setHeaderTitle("相关症状");
        symptomListView.setFooterDescription("更多相关症状");
        symptomListView.setFooterClickListener(this);

        // 药物
        medicineListView = (BreviaryListView) findViewById(R.id.listView_search_layout_Drug);
        medicineListView.setOnItemClickListener(this);
        medicineListView.setHeaderTitle("相关药物");
        medicineListView.setFooterDescription("更多相关药物");
        medicineListView.setFooterClickListener(this);

        publicContactListView = (BreviaryListView) findViewById(R.id.listView_search_layout_public_contact);
        publicContactListView.setOnItemClickListener(this);
        // This section is titled as subscription accounts; its rows open either a chat or the
        // subscription details screen.
        publicContactListView.setHeaderTitle("相关订阅号");
        publicContactListView.setFooterDescription("更多相关订阅号");
        publicContactListView.setFooterClickListener(this);

        groupChatListView = (BreviaryListView) findViewById(R.id.listView_search_layout_group_chats);
        groupChatListView.setOnItemClickListener(this);
        groupChatListView.setHeaderTitle("相关群聊");
        groupChatListView.setFooterDescription("更多相关群聊");
        groupChatListView.setFooterClickListener(this);

        replyListView = (BreviaryListView) findViewById(R.id.listView_search_layout_RelevantChat);
        replyListView.setOnItemClickListener(this);
        // Titled "related topics"; its rows open a read-only chat by pay record id.
        replyListView.setHeaderTitle("相关话题");
        replyListView.setFooterDescription("更多相关话题");
        replyListView.setFooterClickListener(this);

        // 患者
        patientListView = (BreviaryListView) findViewById(R.id.listView_search_layout_patient);
        patientListView.setOnItemClickListener(this);
        patientListView.setHeaderTitle("相关用户");
        patientListView.setFooterDescription("更多相关用户");
        patientListView.setFooterClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Matches footer layout ids rather than list ids, with cases for six sections; any other
        // id is ignored. Each case opens SearchDetailsActivity with that section's TYPE_ value as
        // "type" and the current keyword as "key".
        switch (v.getId()) {
            case R.id.lin_search_RelevantChat_footer: {
                Intent intent = new Intent(this.activity, SearchDetailsActivity.class);
                intent.putExtra("type", TYPE_REPLY);
                intent.putExtra("key", keyword);
                this.activity.startActivity(intent);
            }
            break;
            case R.id.lin_search_Symptom_footer: {
                Intent intent = new Intent(this.activity, SearchDetailsActivity.class);
                intent.putExtra("type", TYPE_SYMPTOM);
                intent.putExtra("key", keyword);
                this.activity.startActivity(intent);
            }
            break;
            case R.id.lin_search_disease_footer: {
                Intent intent = new Intent(this.activity, SearchDetailsActivity.class);
                intent.putExtra("type", TYPE_DISEASE);
                intent.putExtra("key", keyword);
                this.activity.startActivity(intent);
            }
            break;
            case R.id.lin_search_Drug_footer: {
                Intent intent = new Intent(this.activity, SearchDetailsActivity.class);
                intent.putExtra("type", TYPE_MEDICINE);
                intent.putExtra("key", keyword);
                this.activity.startActivity(intent);
            }
            break;
            case R.id.lin_search_doctor_footer: {
                Intent intent = new Intent(this.activity, SearchDetailsActivity.class);
                intent.putExtra("type", TYPE_DOCTOR);
                intent.putExtra("key", keyword);
                this.activity.startActivity(intent);
            }
            break;
            case R.id.lin_search_patient_footer: {
                Intent intent = new Intent(this.activity, SearchDetailsActivity.class);
                intent.putExtra("type", TYPE_PATIENT);
                intent.putExtra("key", keyword);
                this.activity.startActivity(intent);
            }
            break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Position 0 is the list header.
        if (position == 0) {
            return;
        }
        // Every other row maps to the clicked section's searchResult list at position - 1. For
        // example, the third row (position 3) of symptoms opens searchResult.symptoms.get(2). A
        // list id with no case does nothing.
        switch (parent.getId()) {
            case R.id.listView_search_layout_RelevantChat: {
                this.activity.startActivity(new Intent(activity,
                        OnlyReadChatActivity.class).putExtra("payrecordId",
                        searchResult.replys.get(position - 1).getPayrecordId()));
                break;
            }
            case R.id.listView_search_layout_Symptom: {
                Intent intent = new Intent(this.activity, CommonSymptomPageActivity.class);
                // Symptom, disease and medicine pages get the id as a string made by
                // String.valueOf.
                intent.putExtra("id", String.valueOf(searchResult.symptoms.get(
                        position - 1).getId()));
                this.activity.startActivity(intent);
                break;
            }
            case R.id.listView_search_layout_Disease: {
                Intent intent = new Intent(this.activity, CommonDiseasesPageActivity.class);
                intent
                        .putExtra(
                                "id",
                                String.valueOf(searchResult.diseases.get(
                                        position - 1).getId()));
                this.activity.startActivity(intent);
                break;
            }
            case R.id.listView_search_layout_Drug: {
                Intent intent = new Intent(this.activity,
                        CommonMedicinesPageActivity.class);
                intent.putExtra("id", String.valueOf(searchResult.medicines
                        .get(position - 1).getId()));
                this.activity.startActivity(intent);
                break;
            }
            case R.id.listView_search_layout_public_contact: {
                ContactEx c = this.searchResult.publicContactList.get(position - 1);
                // Looks up the stored contact by type and id; if none exists, a blank TbContact is
                // created, so this path always ends with a contact being saved.
                TbContact aContact = ChatDatabase.getContactByTypeAndId(
                        c.getType(), "" + c.getId());
                if (null == aContact) {
                    aContact = new TbContact();
                }
                // Values from the search result overwrite whatever was stored, so the branch below
                // follows the result's addStatus, not the one saved earlier.
                aContact.setId(c.getId() + "");
                aContact.setType(c.getType() + "");
                aContact.setIconUrl(c.getIconUrl());
                aContact.setName(c.getName());
                aContact.setLastTopicId(c.getLastTopicId() + "");
                aContact.setDontDisturb(c.getDontDisturb());
                aContact.setAddStatus(c.getAddStatus());
                ChatDatabase.saveContact(aContact);
                // Only an addStatus of exactly "1" opens the chat, passing the contact's last
                // topic id. Any other value, null included, opens
                // SubscriptionNumberDetailsActivity.
                if ("1".equals(aContact.getAddStatus())) {
                    Intent i = new Intent(this.getContext(), ChatActivity.class);
                    i.putExtra("contactId", aContact.getId());
                    i.putExtra("topicId", aContact.getLastTopicId());
                    i.putExtra("addStatus", aContact.getAddStatus());
                    this.getContext().startActivity(i);
                } else {
                    Intent it = new Intent(this.getContext(), SubscriptionNumberDetailsActivity.class);
                    it.putExtra("contactId", String.valueOf(c.getId()));
                    it.putExtra("contactType", c.getType());
                    it.putExtra("addStatus", aContact.getAddStatus());
                    this.getContext().startActivity(it);
                }
                break;
            }
            case R.id.listView_search_layout_group_chats: {
                ContactEx c = this.searchResult.mGroupChatList.get(position - 1);
                // Group chats open straight from the result id, with no contact record saved
                // first.
                ChatNavigator.openContactChat((Activity) getContext(), String.valueOf(c.getId()), "0");
                break;
            }
            case R.id.listView_search_layout_Doctor: {
                String docterId = String.valueOf(searchResult.doctors.get(position - 1).getId());
                // Doctor rows hand the doctor id to DoctorClinicLoader instead of starting a
                // screen here.
                DoctorClinicLoader.loadClinics(activity, docterId);
                break;
            }
            case R.id.listView_search_layout_patient: {
                String docterId = String.valueOf(searchResult.patients.get(position - 1).getId());
                ContactHelper.openContact(getContext(), docterId, "2");
                break;
            }

        }

    }

    @Override
    public void onFooterClick(int id) {
        // Each footer reports its section's list id, and all eight sections have a case here. Each
        // case opens SearchDetailsActivity with that section's TYPE_ value and the current
        // keyword; an unmatched id does nothing.
        switch (id) {
            case R.id.listView_search_layout_RelevantChat: {
                Intent intent = new Intent(this.activity, SearchDetailsActivity.class);
                intent.putExtra("type", TYPE_REPLY);
                intent.putExtra("key", keyword);
                this.activity.startActivity(intent);
            }
            break;
            case R.id.listView_search_layout_Symptom: {
                Intent intent = new Intent(this.activity, SearchDetailsActivity.class);
                intent.putExtra("type", TYPE_SYMPTOM);
                intent.putExtra("key", keyword);
                this.activity.startActivity(intent);
            }
            break;
            case R.id.listView_search_layout_Disease: {
                Intent intent = new Intent(this.activity, SearchDetailsActivity.class);
                intent.putExtra("type", TYPE_DISEASE);
                intent.putExtra("key", keyword);
                this.activity.startActivity(intent);
            }
            break;
            case R.id.listView_search_layout_Drug: {
                Intent intent = new Intent(this.activity, SearchDetailsActivity.class);
                intent.putExtra("type", TYPE_MEDICINE);
                intent.putExtra("key", keyword);
                this.activity.startActivity(intent);
            }
            break;
            case R.id.listView_search_layout_Doctor: {
                Intent intent = new Intent(this.activity, SearchDetailsActivity.class);
                intent.putExtra("type", TYPE_DOCTOR);
                intent.putExtra("key", keyword);
                this.activity.startActivity(intent);
            }
            break;
            case R.id.listView_search_layout_patient: {
                Intent intent = new Intent(this.activity, SearchDetailsActivity.class);
                intent.putExtra("type", TYPE_PATIENT);
                intent.putExtra("key", keyword);
                this.activity.startActivity(intent);
            }
            break;
            // Group chat and subscription account footers reach SearchDetailsActivity only through
            // this handler, since onClick has no case for them.
            case R.id.listView_search_layout_group_chats: {
                Intent intent = new Intent(this.activity, SearchDetailsActivity.class);
                intent.putExtra("type", TYPE_GROUP_CHAT);
                intent.putExtra("key", keyword);
                this.activity.startActivity(intent);
            }
            break;
            case R.id.listView_search_layout_public_contact: {
                Intent intent = new Intent(this.activity, SearchDetailsActivity.class);
                intent.putExtra("type", TYPE_CONTACT);
                intent.putExtra("key", keyword);
                this.activity.startActivity(intent);
            }
            break;
        }

    }


}
