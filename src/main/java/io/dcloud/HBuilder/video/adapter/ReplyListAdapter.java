/*
 * Binds each ReplyList entry to a list row that shows the asker's name, the question, the time and
 * the reply. Each row's views are looked up once, when the row is first inflated, and kept in a
 * ReplyHolder stored as the view's tag, so later binds only set the texts again.
 */
package io.dcloud.HBuilder.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.base.MyBaseAdapter;
import io.dcloud.HBuilder.video.bean.ReplyList;

import java.util.List;

public class ReplyListAdapter extends MyBaseAdapter<ReplyList> {
    public ReplyListAdapter(List<ReplyList> mData, Context context) {
        super(mData, context);
    }
    @Override
    public View MyData(int position, View convertView, ViewGroup parent, LayoutInflater inflater, List<ReplyList> list, Context context) {
        ReplyList replyList = list.get(position);
        ReplyHolder replyHolder;
        // A null convertView means there is no row to reuse, so a new layout is inflated and its
        // four text views are cached. Otherwise the holder stored on that view earlier is reused.
        if (convertView == null) {
            replyHolder = new ReplyHolder();
            convertView = inflater.inflate(R.layout.item_reply_list, null);
            //实例化控件
            replyHolder.item_reply_qname = (TextView) convertView.findViewById(R.id.item_reply_qname);
            replyHolder.item_reply_qcontent = (TextView) convertView.findViewById(R.id.item_reply_qcontent);
            replyHolder.item_reply_time = (TextView) convertView.findViewById(R.id.item_reply_time);
            replyHolder.item_reply_rcontent = (TextView) convertView.findViewById(R.id.item_reply_rcontent);
            convertView.setTag(replyHolder);
        } else {
            replyHolder = (ReplyHolder) convertView.getTag();
        }
        //赋值
        replyHolder.item_reply_qname.setText(replyList.getReplyQName());
        // Every text is set again on each bind, so a reused row shows nothing from the item it
        // held before.
        replyHolder.item_reply_qcontent.setText("问：" + replyList.getReplyQ());
        replyHolder.item_reply_time.setText(replyList.getReplyTime());
        // The guest prefix, the replier name and the reply are joined with no separator; for
        // example, name "A" and reply "B" give the prefix followed by "AB".
        replyHolder.item_reply_rcontent.setText("嘉宾" + replyList.getReplyRName() + replyList.getReplyR());
        return convertView;
    }

    /**
     * Lives as the tag of one inflated row and holds the text views found in it.
     */
    class ReplyHolder {
        TextView item_reply_qname, item_reply_qcontent, item_reply_time, item_reply_rcontent, item_reply_rname;
    }
}
