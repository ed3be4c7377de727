/*
 * Backs a ListView of Brand rows inflated from item_brand_list. Each row shows the brand's letter,
 * hidden when it is null or empty, and the brand's name. The name is marked selected when the
 * row's position equals the static BrandSelectEvluationFragment.selectedPosition, which is read at
 * bind time. Tapping a name passes its id, name and position to the listener.
 */
package brandselect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dortania.consumer.bean.Brand;
import com.dortania.consumer.controller.fragment.brand.BrandSelectEvluationFragment;

import java.util.List;

import consumer.ttpc.com.consumer.R;

/**
 * The brand list of the brand picker: each row shows its letter (blank after a group's first
 * brand) and the brand; the row at BrandSelectEvluationFragment.selectedPosition is highlighted.
 */
public class BrandListAdapter extends BaseAdapter {

    public interface OnItemClickListener {
        void onBrandItemClick(int brandId, String brand, int position);
    }

    private final List<Brand> brands;
    private final Context context;
    /**
     * May stay null, and then taps do nothing. It is read at tap time, so setting it later still
     * covers rows already bound.
     */
    private OnItemClickListener listener;

    public BrandListAdapter(List<Brand> brands, Context context) {
        this.brands = brands;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return brands.size();
    }

    @Override
    public Brand getItem(int position) {
        return brands.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a missing row is inflated. A reused row has its text, visibility, selection and
        // click listener all overwritten below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_brand_list, parent, false);
        }
        Brand brand = brands.get(position);
        TextView letter = convertView.findViewById(R.id.brand_letter);
        TextView name = convertView.findViewById(R.id.brand_name);
        letter.setText(brand.getLetter());
        // GONE rather than INVISIBLE, so a row without a letter does not keep the letter's space.
        letter.setVisibility(brand.getLetter() == null || brand.getLetter().isEmpty() ? View.GONE : View.VISIBLE);
        name.setText(brand.getBrand());
        name.setSelected(position == BrandSelectEvluationFragment.selectedPosition);
        name.setOnClickListener(v -> {
            // Captures this bind's brand and position, so a recycled row reports the brand it now
            // shows.
            if (listener != null) listener.onBrandItemClick(brand.getId(), brand.getBrand(), position);
        });
        return convertView;
    }
}
