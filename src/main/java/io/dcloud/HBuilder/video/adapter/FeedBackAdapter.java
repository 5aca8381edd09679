/*
 * Binds a list of FeedBack entries to rows that show a speaker label and the message text. The
 * list and context come in through the constructor, and getCount and getItem read that list
 * directly. getView inflates a row or reuses a recycled one, keeping its two text views in a
 * holder stored as the view tag.
 */
package io.dcloud.HBuilder.video.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.bean.FeedBack;

import java.util.List;

public class FeedBackAdapter  extends BaseAdapter {

    private FeedBack mFeedBack;

    /**
     * Reassigned on every getView call, so it only refers to the row currently being bound.
     */
    private FeedHolder mFeedHolder;
    @Override
    public int getCount() {
        return feedBacks.size();
    }

    @Override
    public Object getItem(int position) {
        return feedBacks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FeedBack item = (FeedBack) getItem(position);
        LayoutInflater from = LayoutInflater.from(mContext);
        // A null convertView means there is no recycled row, so the layout is inflated and its
        // views looked up once; a recycled row gets its holder back from its tag.
        if (convertView == null) {
            mFeedHolder = new FeedHolder();
            convertView=from.inflate(R.layout.feedback_item,null);
            mFeedHolder.feed_name= (TextView) convertView.findViewById(R.id.feed_name);
            mFeedHolder.feed_content= (TextView) convertView.findViewById(R.id.feed_content);
            convertView.setTag(mFeedHolder);
        }else{
            mFeedHolder = (FeedHolder) convertView.getTag();
        }
        // A user type of 1 always gets the fixed guest label and ignores the nickname. Other types
        // show the nickname followed by a full-width colon, or the fixed anonymous label when the
        // nickname is an empty string.
        if (item.getUser_type()==1){
            mFeedHolder.feed_name.setText("嘉宾：");
        }else{
            if (item.getNick_name().equals("")){
                mFeedHolder.feed_name.setText("无名氏：");
            }else{
                mFeedHolder.feed_name.setText(item.getNick_name()+"："  );
            }

        }
        Log.e("ADAD",item.getContent());
        mFeedHolder.feed_content.setText(item.getContent());
        return convertView;
    }
    private class FeedHolder{
        TextView feed_name;
        TextView feed_content;
    }

    private List<FeedBack> feedBacks = null;

    private Context mContext;

    public FeedBackAdapter(Context context, List<FeedBack> feedbacks) {
        this.mContext = context;
        this.feedBacks = feedbacks;
    }
}
