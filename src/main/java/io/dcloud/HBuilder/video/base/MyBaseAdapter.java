/*
 * Base for list adapters that holds the data list and a context and fetches a LayoutInflater once.
 * It answers the list view's count, item and id queries itself. Building rows is left to
 * subclasses through MyData, which getView calls with that inflater, the list and the context.
 */
package io.dcloud.HBuilder.video.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class MyBaseAdapter<T> extends BaseAdapter {
    private LayoutInflater inflater;
    protected List<T> list;
    public Context context;
    /**
     * Stores the list reference as given and fetches the inflater once, shared by every MyData
     * call. A null context throws here.
     */
    public MyBaseAdapter(List<T> list, Context context) {
        this.context = context;
        this.list=list;
        //获取系统服务
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {

        // A null list counts as empty, so the view shows no rows instead of failing. Otherwise the
        // count is list.size().
        return list==null?0: list.size()==0?0:list.size();
    }

    public List<T> getList() {
        return list;
    }

    @Override
    public Object getItem(int i) {
        // Indexes the list directly, so i must be below getCount().
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        return MyData(position, convertView, parent, inflater, list, context);
    }

    public abstract View MyData(int position, View convertView, ViewGroup parent, LayoutInflater inflater, List<T> list, Context context);
}
