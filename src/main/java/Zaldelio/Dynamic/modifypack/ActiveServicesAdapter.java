/*
 * Shows the subscriber's offer packages as list rows, each with a short name, a rounded price and
 * a highlight for default packages. The fragment supplies the list in the constructor, and getView
 * reads it for every row without changing it.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.model.OfferPackageDetail;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class ActiveServicesAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList<OfferPackageDetail> packages;
    final ActiveServicesFragment host;


    /**
     * The list is kept as passed, so the caller's later changes show on the next redraw; its
     * elements must be OfferPackageDetail, since getView calls their getters.
     */
    public ActiveServicesAdapter(ActiveServicesFragment activeServicesFragment, Activity activity, ArrayList pckName) {

        host = activeServicesFragment;
        this.activity = activity;
        this.packages = pckName;
    }

    @Override
    public int getCount() {
        return packages.size();
    }

    @Override
    public Object getItem(int position) {
        return packages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call and the recycled convertView is not reused, so
        // nothing from an earlier row carries over.
        convertView = inflater.inflate(R.layout.base_pack_item_layout, null);

        ViewHolder holder = new ViewHolder(this);
        holder.nameText = (TextView) convertView.findViewById(R.id.txtPackName);
        holder.priceText = (TextView) convertView.findViewById(R.id.txtPrice);
        holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.rel_layout);
        holder.iconView = (ImageView) convertView.findViewById(R.id.imgselectedpack);
        holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.packinfo);


        // The position stored as the tag is read back below to pick the package for the default
        // check.
        holder.contentLayout.setTag(position);
        holder.rootLayout.setVisibility(View.GONE);

        convertView.setTag(holder);

        String packName = packages.get(position).getPackageName();
        // The name shows only the text before the first hyphen, so "Gold-HD" shows "Gold"; names
        // containing "NONE" keep the layout's text and show no price.
        String[] parts = packName.split("-");

        if (!packName.contains("NONE")) {
            holder.nameText.setText(parts[0]);

            // Math.round gives the nearest whole number, so a price of 149.5 shows as 150, after
            // the Rs string and a space.
            holder.priceText.setText(new StringBuilder().append(activity.getResources().getString(R.string.Rs)).append(" ").append(Math.round(packages.get(position).getPrice())).toString());
        }
        int plistPos = (int) holder.contentLayout.getTag();
        // Default packages get the highlight background, white text and a visible selection icon;
        // other rows keep the layout's look.
        if (packages.get(plistPos).getIsDefault()) {
            holder.contentLayout.setBackgroundColor(Color.parseColor("#cf381d"));
            holder.nameText.setTextColor(Color.parseColor("#ffffff"));
            holder.priceText.setTextColor(Color.parseColor("#ffffff"));
            holder.iconView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
