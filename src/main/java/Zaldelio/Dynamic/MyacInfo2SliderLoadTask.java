/*
 * Fetches banner images from ApiService in the background and replaces the activity's stored
 * slider images with them. The scroll block is disabled in onPreExecute and re-enabled in
 * onPostExecute whatever the outcome. Failures are recorded in hasError and errorMessage but are
 * not shown to the user.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.model.SliderImge_ORM;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;

import java.util.ArrayList;

class MyacInfo2SliderLoadTask extends AsyncTask<String, Integer, ArrayList<SliderImge_ORM>> {

        private boolean hasError;
        private String errorMessage;

        final MyacInfoActivity2 activity;

        MyacInfo2SliderLoadTask(MyacInfoActivity2 activity) {
            this.activity = activity;
        }

        @Override
        protected ArrayList<SliderImge_ORM> doInBackground(String... args) {
            ApiService service = new ApiService();
            ArrayList<SliderImge_ORM> sliderImgeList = null;
            if (activity.isServerReachable()) {
                try {
                    sliderImgeList = service.getBannerImages();
                    return sliderImgeList;
                } catch (ServiceException ex) {
                    hasError = true;
                    errorMessage = ex.getMessage();
                }
            } else {
                hasError = true;
                errorMessage = activity.getResources().getString(R.string.net_prob_msg);
            }
            return sliderImgeList;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            activity.setViewsEnabled(activity.scrollBlock, false);
        }

        @Override
        protected void onPostExecute(ArrayList<SliderImge_ORM> sliderImgeList) {
            // Old images are deleted only when a non-empty list arrived without error, so a failed
            // or empty fetch keeps the existing slider. For example, three returned images cause
            // one deleteSliderImages call followed by three saveSliderImage calls in list order.
            if (!hasError&&sliderImgeList != null && sliderImgeList.size() > 0) {
                activity.deleteSliderImages();

                for (int i = 0; i < sliderImgeList.size(); i++) {
                    SliderImge_ORM slider= sliderImgeList.get(i);
                    activity.saveSliderImage(slider);

                }
            }
            activity.setViewsEnabled(activity.scrollBlock, true);
        }
    }
