/*
 * Feeds an ExpandableListView from a CitysBean: each group is one CityBean from getAllcity(),
 * shown by its label, and each child is one of that group's city name strings. Rows are plain
 * TextViews built in code. The name that equals the one given to setCurrentCity gets a highlight
 * color. Tapping a city sets RESULT_OK with the name under the extra "city" and finishes the
 * activity, so the caller reads it in its activity result.
 */
package adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.dortania.consumer.bean.CityBean;
import com.dortania.consumer.bean.response.CitysBean;

/**
 * The groups of the city picker: each label with its cities. Picking a city returns it to the
 * caller as the "city" result and closes the picker.
 */
public class CityIndexAdapter extends BaseExpandableListAdapter {

    private final Activity activity;
    private final CitysBean citys;
    /**
     * Stays null until setCurrentCity is called, and then no row matches. It is read only when a
     * child row is bound.
     */
    private String currentCity;

    public CityIndexAdapter(Activity activity, CitysBean citys) {
        this.activity = activity;
        this.citys = citys;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    @Override
    public int getGroupCount() {
        return citys.getAllcity().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        String[] names = getGroup(groupPosition).getCitys();
        // A group whose city array is null counts as empty, so getChild is never asked for a
        // position in it.
        return names == null ? 0 : names.length;
    }

    @Override
    public CityBean getGroup(int groupPosition) {
        return citys.getAllcity().get(groupPosition);
    }

    @Override
    public String getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition).getCitys()[childPosition];
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups, which is allowed only because hasStableIds returns
        // false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView view = textView(convertView, 14);
        view.setBackgroundColor(0xfff2f2f2);
        view.setTextColor(0xff999999);
        view.setText(getGroup(groupPosition).getLabel());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView view = textView(convertView, 16);
        String name = getChild(groupPosition, childPosition);
        view.setText(name);
        view.setBackgroundColor(Color.WHITE);
        view.setTextColor(name.equals(currentCity) ? 0xffff6600 : 0xff333333);
        // Set on every bind and capturing this row's name, so a recycled view never returns the
        // city it showed before.
        view.setOnClickListener(v -> {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("city", name));
            activity.finish();
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private TextView textView(View convertView, int sp) {
        // Any recycled TextView is reused, whichever row it came from, so both bind methods reset
        // its background and text color.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        // 10dp in pixels, for example 30px at density 3. The left side gets twice that, 60px, so
        // the text sits indented.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, activity.getResources().getDisplayMetrics());
        view.setPadding(padding * 2, padding, padding, padding);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return view;
    }
}
