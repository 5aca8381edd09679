/*
 * Shows each FeedbackList entry as a question line and a reply line. It extends MyBaseAdapter and
 * supplies only MyData, which gets the position, recycled view, inflater, backing list and context
 * as parameters rather than from fields.
 */
package io.dcloud.HBuilder.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.base.MyBaseAdapter;
import io.dcloud.HBuilder.video.bean.FeedbackList;
import io.dcloud.HBuilder.video.util.EscapeUtils;

import java.util.List;

public class FeedbackListAdapter extends MyBaseAdapter<FeedbackList> {

    public FeedbackListAdapter(List<FeedbackList> t, Context context) {
        super(t, context);
    }

    @Override
    public View MyData(int position, View convertView, ViewGroup parent, LayoutInflater from, List<FeedbackList> t, Context context) {
        FeedbackList feedbackList = t.get(position);
        FeedbackHolder holder = null;
        // The two text views are looked up only for a fresh row; a recycled row already carries
        // its FeedbackHolder as its tag.
        if (convertView == null) {
            holder = new FeedbackHolder();
            convertView = from.inflate(R.layout.item_feedback_list, null);
            holder.feedback_question = (TextView) convertView.findViewById(R.id.item_feedback_question);
            holder.feedback_reply = (TextView) convertView.findViewById(R.id.item_feedback_reply);
            convertView.setTag(holder);
        } else {
            holder = (FeedbackHolder) convertView.getTag();
        }
        // Both texts pass through EscapeUtils.unescape before display. The question gets a fixed
        // content prefix, and the reply is shown as it is.
        String question = EscapeUtils.unescape(feedbackList.getFeedbackQuestion());
        String reply = EscapeUtils.unescape(feedbackList.getFeedbackReply());
        holder.feedback_question.setText("内容："+question);
        holder.feedback_reply.setText(reply);

        return convertView;
    }

    class FeedbackHolder {
        TextView feedback_question;
        TextView feedback_reply;

    }
}
