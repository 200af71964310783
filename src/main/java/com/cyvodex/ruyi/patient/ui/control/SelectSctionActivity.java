/*
 * Screen that lists the sections passed in its intent in a left ListView and closes when the back
 * control is tapped. onCreate sets the layout, then bindSections reads the extras, builds the left
 * adapter and attaches leftItemClickListener. The public static accessors expose the selection
 * index, the data, the adapter, the section text, the right list and the context to code outside
 * the class.
 */
package com.cyvodex.ruyi.patient.ui.control;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.DoctorSectionAdapter;
import unnamed.SectionItemClickListener;

public class SelectSctionActivity extends PublicActivity   implements View.OnClickListener{

	/**
	 * -1 means no section is chosen yet; within this class it changes only through
	 * setSelectedIndex.
	 */
	private int selectedIndex = -1 ;
	
	private ArrayList<HashMap<String, Object>> leftData = new ArrayList<>() ;
	
	private String sectionContent  ;
	
	private DoctorSectionAdapter leftAdapter ;
	
	public static int getSelectedIndex( SelectSctionActivity s ) {
		return s.selectedIndex ;
	}

	/**
	 * Returns the value just stored, so a caller can set and read it in one step.
	 */
	public static int setSelectedIndex( SelectSctionActivity s , int idx ) {
		s.selectedIndex = idx ;
		return s.selectedIndex ;
	}

	public static ArrayList<HashMap<String, Object>> getLeftData( SelectSctionActivity s ) {
		return s.leftData ;
	}
	
	public static DoctorSectionAdapter getLeftAdapter( SelectSctionActivity s ) {
		return s.leftAdapter ;
	}
	public static String  getSectionContent( SelectSctionActivity s ) {
		return s.sectionContent ;
	}
	
	public static ListView getRightListView( SelectSctionActivity s ) {
		return s.rightListView ;
	}	

	public static Context getActivityContext( SelectSctionActivity s ) {
		return s.context ;
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.control_activity_selectsection_);
    	// Must come after setContentView, since bindSections looks up the lists in that layout.
    	bindSections();
    }
    private ListView leftListView ;
    private ListView rightListView ;
    private void bindSections() {
	     // The intent must carry extras: with none, getExtras returns null and the next line
	     // throws NullPointerException. A missing "leftSectionData" leaves leftData null, and the
	     // unchecked cast does not check its element types.
	     Bundle b = getIntent().getExtras();
	     sectionContent=b.getString("mSectionContent");
	     leftData = (ArrayList<HashMap<String, Object>>) b
					.getSerializable("leftSectionData");
	     leftListView = (ListView) findViewById( R.id.section_left_lv );
	     rightListView = (ListView) findViewById(R.id.section_right_lv);
	     leftAdapter = new DoctorSectionAdapter(this, leftData);
	     leftListView.setAdapter( leftAdapter );
	     leftListView.setOnItemClickListener( leftItemClickListener );
	     findViewById(R.id.qa_section_back_ll).setOnClickListener(SelectSctionActivity.this);
    }

	
	
	@Override
	public void onClick(View v) {
		switch ( v.getId() ) {
			case R.id.qa_section_back_ll :	
				finish();
				break;
			default :
				break;
		}
		
	}

	/**
	 * Created at construction, before onCreate. It only takes effect once bindSections attaches it
	 * to the left list.
	 */
	AdapterView.OnItemClickListener leftItemClickListener = new SectionItemClickListener(this);
	
	
	
}
