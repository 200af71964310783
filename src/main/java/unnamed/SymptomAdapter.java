/*
 * Binds symptom names to single-text rows and highlights all search keywords when keywords are
 * given. The public symptom list is shared by reference with the caller, and setItems and
 * clearItems change it in place. No row ever reports as selectable. With showAll false at most
 * three rows are shown.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvodex.ruyi.model.Symptom;
import com.cyvodex.ruyi.patient.R;

import java.util.ArrayList;

public class SymptomAdapter extends BaseAdapter implements SelectableItemList<Symptom>
{

    private Context context;

    public ArrayList<Symptom> symptoms;

    private TextView symptomView;

    private boolean showAll = true;

    private ArrayList<String> keywords;

    /**
     * Leaves keywords null, so names are shown unhighlighted.
     */
    public SymptomAdapter(Context context, ArrayList<Symptom> symptoms)
    {
        this.context = context;
        this.symptoms = symptoms;

    }

    public SymptomAdapter(Context context, ArrayList<Symptom> symptoms, ArrayList<String> keywords)
    {
        this.context = context;
        this.symptoms = symptoms;
        this.keywords = keywords;
    }

    public void setShowAll(boolean showAll)
    {
        this.showAll = showAll;
    }

    @Override
    public int getCount()
    {
        if (symptoms != null)
        {
            int count = symptoms.size();
            if (count >= 3 && !showAll)
            {
                return 3;
            }
            return count;
        }

        return 0;
    }

    @Override
    public Object getItem(int position)
    {
        // Returns null for every position, so item data has to come from the symptoms list.
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        TextView textView;
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.view_control_search_symptom_listview_item, null);
            symptomView = (TextView) convertView.findViewById(R.id.search_item_tv_symptom);
            textView = symptomView;
            // The tag holds the TextView itself rather than a holder object, so recycled rows cast
            // it straight back.
            convertView.setTag(symptomView);
        }
        else
        {
            textView = (TextView) convertView.getTag();
        }

        if (null != keywords && keywords.size() > 0)
        {
            // All keywords go to the highlighter together in one call.
            textView.setText(StringUtils.highlight(symptoms.get(position).getName(),
                    keywords));
        }
        else
        {
            textView.setText(symptoms.get(position).getName());
        }

        return convertView;
    }

    @Override
    public int getItemCount()
    {
        return symptoms.size();
    }

    @Override
    public void setItems(ArrayList<Symptom> items)
    {
        // Appends and redraws at once. clearItems does not redraw, so call notifyItemsChanged
        // after it.
        symptoms.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void clearItems()
    {
        // Does nothing when the list is null.
        if (symptoms != null)
            symptoms.clear();
    }

    @Override
    public boolean canSelect(int position)
    {
        return false;
    }

    @Override
    public void notifyItemsChanged()
    {
        this.notifyDataSetChanged();
    }

}
