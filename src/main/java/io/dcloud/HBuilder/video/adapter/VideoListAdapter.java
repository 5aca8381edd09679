/*
 * Binds VideoList entries to rows that show a cover picture, a title and a name, and marks one
 * selected row by tinting its title. setSelect stores a position and redraws the list, and each
 * bind compares its own position with that stored value. Views are cached per row in a VideoHolder
 * kept as the view's tag.
 */
package io.dcloud.HBuilder.video.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.base.MyBaseAdapter;
import io.dcloud.HBuilder.video.bean.VideoList;
import io.dcloud.HBuilder.video.util.OkHttpUtils;

import java.util.List;

public class VideoListAdapter extends MyBaseAdapter<VideoList> {
    private Resources resources;
    /**
     * Starts at 0, so the first video's title is tinted before anything is selected.
     */
    private int mSelection = 0;
    /**
     * Shared by MyData and secletBg; it points at the holder of the row bound last.
     */
    VideoHolder videoHolder = null;
    public VideoListAdapter(List<VideoList> mData, Context context) {
        super(mData, context);
    }
    @Override
    public View MyData(int position, View convertView, ViewGroup parent, LayoutInflater inflater, List<VideoList> list, Context context) {
        VideoList videoList = list.get(position);
        if (convertView == null) {
            videoHolder = new VideoHolder();
            convertView = inflater.inflate(R.layout.item_viewpager_video_list, null);
            videoHolder.video_listImg = (ImageView) convertView.findViewById(R.id.item_video_listImg);
            videoHolder.video_listTitle = (TextView) convertView.findViewById(R.id.item_video_listTitle);
            videoHolder.video_listName = (TextView) convertView.findViewById(R.id.item_video_listName);
            convertView.setTag(videoHolder);
        } else {
            videoHolder = (VideoHolder) convertView.getTag();
        }
        // getVideoListImg() must not be null, since equals() is called on it. Both branches set
        // an image, so a recycled row never keeps the previous video's picture.
        if (!videoList.getVideoListImg().equals("")) {
            OkHttpUtils.picassoImage("https://www.videoshop.example" + videoList.getVideoListImg(), context, videoHolder.video_listImg);
        } else {
            videoHolder.video_listImg.setImageResource(R.mipmap.home_bnner_img);
        }
        videoHolder.video_listTitle.setText(videoList.getVideoListTitle());
        videoHolder.video_listName.setText(videoList.getVideoListName());
        // secletBg reads the videoHolder field, so it must run after the holder for this row has
        // been set above.
        secletBg(position);
        return convertView;
    }
    //点击item事件，变换标题颜色
    private void secletBg(int position) {
        // Only the title color changes. For example, with mSelection at 2, row 2 gets the accent
        // color and every other row gets the plain color, so a redraw after setSelect clears the
        // old highlight.
        if (position == mSelection) {
            resources = context.getResources();
            videoHolder.video_listTitle.setTextColor(Color.parseColor("#20A29A"));
        } else {
            videoHolder.video_listTitle.setTextColor(Color.parseColor("#484848"));
        }
    }
    // 实现点击事件单选
    public void setSelect(int position) {
        // Any int is accepted; a value that matches no row leaves every title in the plain color.
        mSelection = position;
        notifyDataSetChanged();
    }

    class VideoHolder {
        ImageView video_listImg;
        TextView video_listTitle, video_listName;
    }
}
