package app.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * The test suite's list adapters: a row is inflated once and bound again on every getView. A
 * subclass inflates either by position (inflateView) or by view type (createView), and gives its
 * rows' data through getItemAt, getItem or getHolder (what bindView receives).
 */
public abstract class BaseListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;

    public BaseListAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public View inflateView(int position, LayoutInflater inflater, ViewGroup parent) {
        return createView(getItemViewType(position), inflater, parent);
    }

    public View createView(int viewType, LayoutInflater inflater, ViewGroup parent) {
        throw new UnsupportedOperationException(getClass().getName() + " inflates its rows in inflateView");
    }

    public Object getItemAt(int position) {
        throw new UnsupportedOperationException(getClass().getName() + " has no items by position");
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public Object getHolder(int position) {
        return getItem(position);
    }

    public abstract void bindView(View view, Object item);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflateView(position, inflater, parent);
        bindView(view, getHolder(position));
        return view;
    }
}
