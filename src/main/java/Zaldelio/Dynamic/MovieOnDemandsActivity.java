/*
 * Shows the movie-on-demand screen: onCreate sets the layout, then loadMovieList looks up the list
 * view and starts MovieOnDemandTask with this activity, which fills the list.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.utilies.MovieOnDemandAdapter;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ListView;

public class MovieOnDemandsActivity extends GenActionBarActivity {
	ListView movieListView;
	ProgressDialog progressDialog;
	MovieOnDemandAdapter movieListHelper;

	private void loadMovieList() {
		// The lookup only works after setContentView, which is why onCreate sets the layout first.
		movieListView = (ListView) this.findViewById(R.id.lv_movie_on_demand);

		MovieOnDemandTask task = new MovieOnDemandTask(this);
		task.execute();
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_movie_on_demand);

		loadMovieList();
	}

}
