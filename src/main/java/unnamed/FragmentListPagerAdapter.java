/*
 * Pages a caller-supplied list of fragments through FragmentStatePagerAdapter, returning the list
 * entry at each position. The list is stored by reference, so the caller's later changes to it are
 * what getCount and getItem see. A null list reports zero pages.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentListPagerAdapter extends FragmentStatePagerAdapter {
	ArrayList<Fragment> fragments;

	public FragmentListPagerAdapter(FragmentManager fm,
			ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments == null ? 0 : fragments.size();
	}

	/**
	 * instantiateItem and destroyItem only delegate to the superclass.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return super.instantiateItem(container, position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
	}

}
