/*
 * Binds a list of AppItem entries to rows of the app_list_item layout, showing each app's title,
 * description and icon, and sends a tap on a row to that app's Play Store listing. The adapter
 * holds the caller's list itself, so the rows show whatever that list contains when the view
 * redraws.
 */
package whatsapp.group.ngen.com.groupforwhatsapp.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ngen.groupforwhatsapp.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import whatsapp.group.ngen.com.groupforwhatsapp.model.AppItem;

public class AppListAdapter extends BaseAdapter {

    private ArrayList<AppItem> apps;
    private Context context;
    private Resources resources;

    /**
     * Keeps a reference to the caller's list rather than a copy, so changes made to it appear
     * after notifyDataSetChanged.
     */
    public AppListAdapter(Context context,ArrayList<AppItem> apps) {
        this.context = context;
        this.apps = apps;
        resources = context.getResources();
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    /**
     * Returns null for every row, and getItemId returns 0 for every row; row data is read straight
     * from apps by position instead.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A recycled row is reused, and a new row is inflated only when the list passes none.
        // Every field is rebound afterwards, so no text or image from an earlier position remains.
        View root = view;
        if (root == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            root = inflater.inflate(R.layout.app_list_item, null);
        }
        TextView txtTitle = root.findViewById(R.id.txtTitle);
        TextView txtDescription = root.findViewById(R.id.txtDescription);
        ImageView imgDp = root.findViewById(R.id.imgAppIcon);
        CardView btnInstall = root.findViewById(R.id.card_install);

        txtTitle.setText(apps.get(position).title);

        txtDescription.setText(apps.get(position).description);

        // fit() scales the downloaded icon to the ImageView's measured size, so the image is only
        // requested once the view has been laid out.
        Picasso.with(context).load(apps.get(position).iconUrl).fit().into(imgDp);
        // The tap is taken by the whole row, not by the install card. position is final so this
        // listener can capture it.
        root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Open the Play Store app, falling back to the web page
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + apps.get(position).packageName)));
                    } catch (ActivityNotFoundException anfe) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + apps.get(position).packageName)));
                    }
                }
            });
        return root;
    }
}
