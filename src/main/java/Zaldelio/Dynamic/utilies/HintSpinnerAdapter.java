/*
 * Wraps another SpinnerAdapter and puts a hint row at position 0, shifting each wrapped position
 * up by one. The closed spinner inflates the hint from hintResource. The drop-down inflates it
 * from dropDownResource, or shows an empty View when that is -1, which the three-argument
 * constructor passes. Position 0 is disabled and its item is null, so it cannot be picked from the
 * list. Ids, view types, emptiness and observers are delegated to the wrapped adapter.
 */
package Zaldelio.Dynamic.utilies;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

public class HintSpinnerAdapter implements ListAdapter, SpinnerAdapter {

    protected SpinnerAdapter wrappedAdapter;
    protected Context context;
    protected int dropDownResource,hintResource;
    protected LayoutInflater inflater;

    public HintSpinnerAdapter(SpinnerAdapter wrappedAdapter, int hintResource, Context context){
        this(wrappedAdapter,hintResource,-1,context);
    }

    /**
     *
     * @param wrappedAdapter --usually your Adapter
     * @param hintResourse   --the hint resource - main graphical idication of the hint
     * @param dropDownResource   --the dropDownResource - main graphical idication of the hint in drop down menu
     * @param context  --the context
     */
    public HintSpinnerAdapter(SpinnerAdapter wrappedAdapter, int hintResourse, int dropDownResource, Context context) {
        this.wrappedAdapter = wrappedAdapter;
        this.context = context;
        this.hintResource=hintResourse;
        this.dropDownResource=dropDownResource;
        inflater = LayoutInflater.from(context);
    }

    protected View createHintView(ViewGroup parent){
        return inflater.inflate(hintResource, parent, false);
    }

    @Override
    public boolean areAllItemsEnabled() {
        // False because position 0 is disabled, which makes list views ask isEnabled row by row.
        return false;
    }

    protected View createDropDownHintView(ViewGroup parent){

        return inflater.inflate(dropDownResource, parent, false);
    }

    @Override
    public int getCount() {
        int count = wrappedAdapter.getCount();
        // An empty wrapped adapter gives 0 rather than 1, so a lone hint row is never shown. Three
        // wrapped items give 4.
        return count == 0 ? 0 : count + 1;
    }

    @Override
    public View getDropDownView(int position, View cv, ViewGroup parent) {
        if (position == 0) {
            if(dropDownResource==-1){
                return new View(context);
            }else{
                return createDropDownHintView(parent);
            }
        }
        // Null is passed instead of cv because the recycled view may be the hint view, which the
        // wrapped adapter cannot reuse.
        return wrappedAdapter.getDropDownView(position-1, null, parent);
    }

    @Override
    public Object getItem(int position) {
        if (position == 0) {
            return null;
        }
        return wrappedAdapter.getItem(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return wrappedAdapter.getItemId(position - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The hint shares the rows' type, as a Spinner takes one view type only; getView never
        // reuses a recycled view, so the hint is not drawn as a row.
        return position == 0 ? getViewTypeCount() - 1 : wrappedAdapter.getItemViewType(position-1);
    }

    @Override
    public final View getView(int position, View cv, ViewGroup parent) {
        return position == 0 ? createHintView(parent) : wrappedAdapter.getView(position-1, null, parent);
    }

    @Override
    public int getViewTypeCount() {
        return wrappedAdapter.getViewTypeCount();
    }


    @Override
    public boolean hasStableIds() {
        return wrappedAdapter.hasStableIds();
    }

    @Override
    public boolean isEmpty() {
        // Matches getCount, which is 0 exactly when the wrapped adapter is empty.
        return wrappedAdapter.isEmpty();
    }

    @Override
    public boolean isEnabled(int position) {
        // Only the hint is disabled; each shifted wrapped row stays selectable regardless of the
        // wrapped adapter's isEnabled.
        return position != 0;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Registering on the wrapped adapter means its data-change notifications refresh the
        // spinner, and getCount is recomputed from it.
        wrappedAdapter.registerDataSetObserver(observer);

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        wrappedAdapter.unregisterDataSetObserver(observer);
    }



}
