/*
 * Orders nearby-search results by ascending sort value.
 */
package unnamed;

import com.cyvodex.ruyi.patient.domain.NearItem;

import java.util.Comparator;

/**
 * 周边搜索结果排序
 */
class NearItemSortComparator implements Comparator {
    final NearPoiSearchListener searchListener;
    NearItemSortComparator(NearPoiSearchListener searchlistener) {
        searchListener = searchlistener;
    }
    @Override
    public int compare(Object arg0, Object arg1) {
        int flag = compareBySort((NearItem) arg0, (NearItem) arg1);
        return flag;
    }

    public int compareBySort(NearItem arg0, NearItem arg1) {
        // Compares sort values scaled by 100 and truncated. For example, 0.5 against 1.2 gives 50
        // - 120 = -70, and 1.231 against 1.239 gives 0, since both become 123.
        return (int) (arg0.getSort() * (float) (100)) - (int) (arg1.getSort() * (float) (100));
    }
}
