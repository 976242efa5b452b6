/*
 * List adapter that shows the child VC number of each ChildVC_ORM in the given list, one
 * popup_multivc_listrow row per entry.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.model.ChildVC_ORM;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class ViewingCardAdapter extends BaseAdapter {
    final LoginActivity2 activity;
    Boolean flag = Boolean.valueOf(true);
    StringBuilder builder = new StringBuilder();
    private Activity context;
    private ArrayList<ChildVC_ORM> vcList;
    private LayoutInflater inflater = null;
    private int counter = 0;

    public ViewingCardAdapter(LoginActivity2 activity, Activity activity2, ArrayList list) {
        this.activity = activity;
        this.context = activity2;
        this.inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
        this.vcList = list;
    }

    public int getCount() {
        // The list is held by reference, so changes to it show after notifyDataSetChanged; a null
        // list would throw here.
        return this.vcList.size();
    }

    public Object getItem(int pos) {
        // Returns the boxed position rather than the card, so a caller that needs the card must
        // index the list itself.
        return Integer.valueOf(pos);
    }

    public long getItemId(int pos) {
        return (long) pos;
    }

    public View getView(int position, View view, ViewGroup parent) {
        // Recycled row views are reused and only the text is rebound, so each row must be fully
        // set here.
        if (view == null) {
            view = this.inflater.inflate(R.layout.popup_multivc_listrow, null);
        }
        ((TextView) view.findViewById(R.id.vcno)).setText(((ChildVC_ORM) this.vcList.get(position)).getChildVCNO());
        return view;
    }

    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
