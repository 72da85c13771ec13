/*
 * Shows CategoryItem entries as grid cells of the categroy_grid_item layout, each labelled with
 * its key and given a rounded icon loaded through Picasso. The entry whose key is exactly "All"
 * uses a bundled asset image, and every other entry loads its iconUrl.
 */
package whatsapp.group.ngen.com.groupforwhatsapp.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ngen.groupforwhatsapp.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import whatsapp.group.ngen.com.groupforwhatsapp.model.CategoryItem;

public class Category extends BaseAdapter {

    private ArrayList<CategoryItem> categories;
    private Context context;
    private Resources resources;

    /**
     * Holds the caller's list by reference, so later changes to that list appear on the next
     * redraw.
     */
    public Category(Context context, ArrayList<CategoryItem> categories) {
        this.context = context;
        this.categories = categories;
        resources = context.getResources();
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View root = view;
        // Inflates a new cell only when no recycled cell is passed in; the label and icon are
        // rebound on each call.
        if (root == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            root = inflater.inflate(R.layout.categroy_grid_item, null);
        }
        TextView txtTitle = root.findViewById(R.id.txtCategroyName);
        ImageView imgCategoryIcon = root.findViewById(R.id.imgCategoryIcon);
        ImageView imgBrightness = root.findViewById(R.id.imgBrightness);
        txtTitle.setText(categories.get(position).key);
        // equals is case-sensitive, so a key of "all" goes to the iconUrl branch.
        if (categories.get(position).key.equals("All")) {
            // Both branches round the image with a 20 px corner radius and no margin, and then
            // fit() scales it to the cell.
            Picasso.with(context)
                    .load("file:///android_asset/icon_allgroup.jpg")
                    .transform(new RoundedTransformation(20, 0))
                    .fit().into(imgCategoryIcon);
        } else {
            Picasso.with(context)
                    .load(categories.get(position).iconUrl)
                    .transform(new RoundedTransformation(20, 0))
                    .fit().into(imgCategoryIcon);
        }
        return root;
    }
}
