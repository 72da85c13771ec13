/*
 * Lists GroupItem entries as rows with a name and a circular icon, opens JoinGroupActivity with
 * the tapped group, and can narrow the rows with a name search. The constructor keeps a copy of
 * the full list in allGroups, filter rebuilds groups from that copy, and the row count is written
 * to SelectedCategory.groupCountView. An interstitial ad is loaded at construction and reloaded
 * after each close or failed load. The shared counter AppUtils.clickCount decides which taps show
 * the ad first, and the ad listener then completes the pending tap using selectedPosition.
 */
package whatsapp.group.ngen.com.groupforwhatsapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.ngen.groupforwhatsapp.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Locale;

import whatsapp.group.ngen.com.groupforwhatsapp.Category.SelectedCategory;
import whatsapp.group.ngen.com.groupforwhatsapp.JoinGroupActivity;
import whatsapp.group.ngen.com.groupforwhatsapp.model.GroupItem;
import whatsapp.group.ngen.com.groupforwhatsapp.util.AdManager;
import whatsapp.group.ngen.com.groupforwhatsapp.util.AppUtils;
import whatsapp.group.ngen.com.groupforwhatsapp.util.DataLoader;

public class GroupAdapter extends BaseAdapter {

    Context context;
    ArrayList<GroupItem>groups;
    /**
     * Snapshot of the full list taken in the constructor. Because filter always rebuilds groups
     * from it, groups can shrink and later grow back.
     */
    ArrayList<GroupItem>allGroups;
    /**
     * The field is static, so every instance shares the inflater set by the most recent
     * constructor.
     */
    private static LayoutInflater inflater=null;
    DataLoader nativeAdLoader;
    AdManager adsManager;
    /**
     * Position of the tap that showed the interstitial; onAdClosed reads it to open that group
     * once the ad is dismissed.
     */
    int selectedPosition=0;
    InterstitialAd interstitialAd;

    /**
     * groups is held by reference, so filter clears and refills the caller's list as well. An
     * empty list at construction only triggers a "No result" toast.
     */
    public GroupAdapter(SelectedCategory selectedCategory,ArrayList<GroupItem>groups) {
        this.groups=groups;
        context=selectedCategory;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        allGroups=new ArrayList<>();
        allGroups.addAll(groups);
        if (groups.isEmpty()){
            AppUtils.showToast(context,"No result");
        }
        nativeAdLoader=new DataLoader(selectedCategory);
        adsManager=new AdManager(selectedCategory);
        interstitialAd = new InterstitialAd(selectedCategory);
        interstitialAd.setAdUnitId(selectedCategory.getResources().getString(R.string.admob_init_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                adsManager.loadInterstitial(interstitialAd);
                // Resetting the count to 0 means the next two taps open groups directly, and the
                // third tap can show the ad again.
                AppUtils.clickCount=0;
                GroupItem group = groups.get(selectedPosition);
                context.startActivity(new Intent(context, JoinGroupActivity.class).putExtra("selectedItem",group));
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // Requests a new ad immediately after any failed load, so a later third tap may
                // find one ready.
                adsManager.loadInterstitial(interstitialAd);
                super.onAdFailedToLoad(i);
            }
        });
        adsManager.loadInterstitial(interstitialAd);
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder {
        TextView title;
        CircleImageView icon;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        ViewHolder holder = new ViewHolder();
        View rowView;
        rowView = inflater.inflate(R.layout.custom_listview, null);
        holder.title = rowView.findViewById(R.id.tv_group_names);
        holder.title.setText(groups.get(position).name);
        holder.icon = rowView.findViewById(R.id.circleImageview);
        String iconUrl=groups.get(position).iconUrl;
        // Only the file name after the last slash is kept and appended to AppUtils.iconBaseUrl;
        // for example ".../img/abc.jpg" gives "abc.jpg". With no slash, lastIndexOf returns -1, so
        // the whole string is used.
        String dpName=iconUrl.substring(iconUrl.lastIndexOf('/') + 1);
        Picasso
                .with(context)
                .load(AppUtils.iconBaseUrl+dpName)
                .placeholder(R.drawable.group_removed)
                .into(holder.icon);
        // Trace starting with clickCount 0: the first tap raises it to 1 and the second to 2, and
        // both open the group at once. The third tap shows the loaded ad and leaves the opening to
        // onAdClosed; if no ad is ready, it resets the count and opens the group directly.
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every third click shows an interstitial before opening the group
                if (AppUtils.clickCount==2){
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        // Setting this after show() still works, because onAdClosed only runs on a
                        // later main-thread callback and finds the position already stored.
                        selectedPosition=position;
                    } else {
                        AppUtils.clickCount = 0;
                        GroupItem group = groups.get(position);
                        context.startActivity(new Intent(context, JoinGroupActivity.class).putExtra("selectedItem",group));
                    }
                }else {
                    AppUtils.clickCount+=1;
                    GroupItem group = groups.get(position);
                    context.startActivity(new Intent(context, JoinGroupActivity.class).putExtra("selectedItem",group));
                }
            }
        });
        return rowView;
    }

    public void filter(String query) {
        // Both sides are lowercased in the default locale, so matching ignores case; for example,
        // "FUN" matches a group named "Funny Jokes".
        query = query.toLowerCase(Locale.getDefault());

        groups.clear();

        // An empty query restores every group from allGroups.
        if (query.length() == 0) {
            groups.addAll(allGroups);
        } else {
            for (GroupItem group : allGroups) {
                if (group.name.toLowerCase(Locale.getDefault()).contains(query)) {
                    groups.add(group);
                }
            }
        }
        // Updates the shared count label before notifyDataSetChanged redraws the rows.
        SelectedCategory.groupCountView.setText(groups.size()+"");
        notifyDataSetChanged();
    }
}
