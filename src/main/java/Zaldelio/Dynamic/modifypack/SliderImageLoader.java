/*
 * Fetches banner images for AccountFragment's slider in the background, caches a fresh result
 * through the activity, and attaches a pager adapter plus page dots on the main thread.
 * fetchSliders records an unreachable server or a ServiceException in hasError and errorMessage.
 * On error, showSliders falls back to the host's existing sliderBitmaps instead of the fetched
 * list.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.adapters.ImageLoader;
import Zaldelio.Dynamic.adapters.ImageSliderAdapter;
import Zaldelio.Dynamic.model.SliderImge_ORM;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

class SliderImageLoader extends AsyncTask {
    private boolean hasError;
    private String errorMessage;
    final AccountFragment host;

    SliderImageLoader(AccountFragment accountFragment) {
        host = accountFragment;
    }

    protected ArrayList<SliderImge_ORM> fetchSliders(String... params) {
        ArrayList<SliderImge_ORM> bitmaps = null;
        ApiService api = new ApiService();

        if (host.activity.isServerReachable()) {
            try {
                bitmaps = api.getBannerImages();
            } catch (ServiceException e) {
                hasError = true;
                errorMessage = e.getMessage();
            }
        } else {
            hasError = true;
            errorMessage = host.activity.getResources().getString(R.string.net_prob_msg);
        }

        return bitmaps;
    }

    @Override
    protected void onPreExecute() {

        super.onPreExecute();
        // The progress bar shown here is hidden again only in showSliders, and only if the
        // fragment is still added.
        host.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchSliders((String[]) params);
    }

    protected void showSliders(ArrayList<SliderImge_ORM> bitmaps) {
        // Check if Fragment is currently added to Activity
        if (host.isAdded()) {
            if (hasError) {
                // On error, the slider is built from host.sliderBitmaps with ImageSliderAdapter,
                // so the number of dots follows that list.
                host.sliderAdapter = new ImageSliderAdapter(host.activity, host.sliderBitmaps);
                host.sliderPager.setAdapter(host.sliderAdapter);
                host.buildPageDots(host.sliderBitmaps.size());
            } else {
                if (bitmaps != null && bitmaps.size() > 0) {
                    // Stored images are deleted only when a non-empty list arrives, so an empty
                    // result keeps the earlier cache; each fetched image is then saved in order.
                    host.activity.deleteSliderImages();
                    for (int i=0;i<bitmaps.size();i++) {
                        host.activity.saveSliderImage(bitmaps.get(i));
                    }
                }

                ImageLoader imageLoader = new ImageLoader(host.activity,bitmaps);
                host.sliderPager.setAdapter(imageLoader);

                host.buildPageDots(bitmaps.size());
            }
            // The scroll view is re-enabled on both paths once the pager has an adapter.
            host.activity.setViewsEnabled(host.scrollView,true);
            host.progressBar.setVisibility(View.GONE);
        }

    }

    protected void onPostExecute(Object bitmaps) {
        showSliders((ArrayList<SliderImge_ORM>) bitmaps);
    }
}
