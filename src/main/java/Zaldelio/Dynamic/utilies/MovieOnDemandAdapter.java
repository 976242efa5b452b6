/*
 * Renders MovieOnDemandModel rows, recycling row views through a MovieOnDemandViewHolder kept in
 * each view's tag. A row shows an image that ImageLoader loads from getTitle(), an availability
 * range built from two timestamps reformatted to day and month, and a price whose layout depends
 * on AppConfig.retryLimit. Each bookmark button gets a MovieOnDemandClickListener for its row.
 * That listener confirms and then starts the order through OrderDialogClickListener and
 * OrderRequestTask, and those classes read the activity and items fields directly.
 */
package Zaldelio.Dynamic.utilies;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.imageloader.ImageLoader;
import Zaldelio.Dynamic.model.MovieOnDemandModel;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MovieOnDemandAdapter extends BaseAdapter {
    /**
     * The click listeners index this list with the position they were created with, so it must not
     * be reordered while rows are shown.
     */
    ArrayList<MovieOnDemandModel> items = null;
    Activity activity;
    public ImageLoader imageLoader;

    public MovieOnDemandAdapter(Activity act, ArrayList<MovieOnDemandModel> lists) {
        this.activity = act;
        imageLoader = new ImageLoader(activity);
        this.items = lists;
    }

    /**
     * Parses the pattern yyyy-MM-dd'T'HH:mm:ss in the default time zone and locale, and returns
     * only the day and abbreviated month (dd MMM), dropping year and time.
     */
    private String formatDate(String dateString) {
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date date = null;
        try {
            date = dateFormat1.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new SimpleDateFormat("dd MMM").format(date);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        return items.size();
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        MovieOnDemandViewHolder viewHolder = null;

        if (view == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            // Inflated without a parent, so layout parameters on the row layout's root are not
            // applied.
            view = inflater.inflate(R.layout.row_movie_on_demands, null);
            viewHolder = new MovieOnDemandViewHolder();
            viewHolder.movieNameText = (TextView) view.findViewById(R.id.txv_movie_name);
            viewHolder.availabilityText = (TextView) view.findViewById(R.id.txv_availability);
            viewHolder.channelNoText = (TextView) view.findViewById(R.id.txv_channel_no);
            viewHolder.movieCodeText = (TextView) view.findViewById(R.id.txv_movie_code);
            viewHolder.priceText = (TextView) view.findViewById(R.id.txv_price);
            viewHolder.showTimeText = (TextView) view.findViewById(R.id.txv_show_time);
            viewHolder.imageView = (ImageView) view.findViewById(R.id.img_movie);
            viewHolder.bookmarkButton = (Button) view.findViewById(R.id.btn_bookmark);
            viewHolder.channelPager = (ViewPager) view.findViewById(R.id.channelPager);
            // Turning off clipping lets the pager draw neighbouring pages outside its own bounds.
            viewHolder.channelPager.setClipChildren(false);

            view.setTag(viewHolder);

        } else {
            viewHolder = (MovieOnDemandViewHolder) view.getTag();
        }
        imageLoader.displayImage(items.get(i).getTitle(), viewHolder.imageView, new TextView(activity));

        // The two formatted values are shown as the range ": start-end".
        final String part1 = formatDate(items.get(i).getRating().toString());
        final String part2 = formatDate(items.get(i).getDescription().toString());

        viewHolder.availabilityText.setText(": " + part1 + "-" + part2);
        viewHolder.channelNoText.setText(": " + items.get(i).getDuration());
        viewHolder.movieCodeText.setText(": " + items.get(i).trailerUrl);
        viewHolder.movieNameText.setText(items.get(i).getThumbnailUrl());

        // With retryLimit at zero only the total is shown; otherwise it shows base + tax =
        // total. Amounts round half-even to whole rupees, so "149.5" shows as "150" and "148.5" as
        // "148".
        if(AppConfig.retryLimit==0) {
            viewHolder.priceText.setText("Rs." + new BigDecimal(items.get(i).getImageUrl()).setScale(0, BigDecimal.ROUND_HALF_EVEN) +"*");
        }else{
            // Both getters must hold numeric strings, because new BigDecimal throws
            // NumberFormatException otherwise. AppConfig.tax is inserted as it is, without
            // rounding.
            viewHolder.priceText.setText("Rs." + new BigDecimal(items.get(i).getPreviewUrl()).setScale(0, BigDecimal.ROUND_HALF_EVEN) +" + "+AppConfig.tax+"* =\nRs."+ new BigDecimal(items.get(i).getImageUrl()).setScale(0, BigDecimal.ROUND_HALF_EVEN));
        }

        // A new listener is attached on each bind with the current i, so a recycled row's button
        // orders the item it now shows.
        viewHolder.bookmarkButton.setOnClickListener(new MovieOnDemandClickListener(this,i));
        viewHolder.showTimeText.setText(items.get(i).getLanguage());
        // A TextView needs to be selected for marquee ellipsizing to start scrolling.
        viewHolder.showTimeText.setSelected(true);
        return view;
    }
}
