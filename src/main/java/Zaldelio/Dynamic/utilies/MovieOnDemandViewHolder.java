package Zaldelio.Dynamic.utilies;

import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one MovieOnDemandAdapter row, kept in the row's tag.
 */
class MovieOnDemandViewHolder {
    /**
     * The class and its fields are package-private, so the adapter sets and reads them directly,
     * with no accessors.
     */
    TextView movieNameText;
    TextView availabilityText;
    TextView channelNoText;
    TextView movieCodeText;
    TextView priceText;
    TextView showTimeText;
    ImageView imageView;
    Button bookmarkButton;
    ViewPager channelPager;
}
