/*
 * Lists gifts with an image, a name and a price, and highlights the name at one selected position.
 * getView binds each row through a holder kept in the view tag and loads the image. It then
 * colours the name through secletBg. setSelection stores a new position and calls
 * notifyDataSetChanged, so the visible rows are bound again and only the matching one is
 * highlighted.
 */
package io.dcloud.HBuilder.video.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.bean.Gift;
import io.dcloud.HBuilder.video.util.OkHttpUtils;

import java.util.List;

public class GiftAdapter extends BaseAdapter {

    /**
     * Starts at 0, so the first gift is highlighted before setSelection is ever called.
     */
    private int mSelection = 0;
    private Resources resources;
    @Override
    public int getCount() {
        return mGiftInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return mGiftInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * getView must assign this before calling secletBg, because secletBg colours whichever row
     * this holder points to.
     */
    GiftHolder mGiftHolder;

    private List<Gift> mGiftInfo;
    private Context context;
    public GiftAdapter(Context context,List<Gift > mGiftInfo){
        this.context=context;
        this.mGiftInfo=mGiftInfo;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Gift giftInfo= (Gift) getItem(position);
        LayoutInflater from = LayoutInflater.from(context);
        if (convertView==null){
            mGiftHolder = new GiftHolder();
            convertView=from.inflate(R.layout.item_gift_detail,null);
            mGiftHolder.giftItem_img= (ImageView) convertView.findViewById(R.id.giftItem_img);
            mGiftHolder.giftItem_text= (TextView) convertView.findViewById(R.id.giftItem_text);
            mGiftHolder.giftMoney_text= (TextView) convertView.findViewById(R.id.giftMoney_text);
            convertView.setTag(mGiftHolder);
        }else{
            mGiftHolder= (GiftHolder) convertView.getTag();
        }
        mGiftHolder.giftItem_text.setText(giftInfo.getGiftName());
        // The price is shown with a fixed coin suffix, so a price of 10 appears as 10 followed by
        // that suffix.
        mGiftHolder.giftMoney_text.setText(giftInfo.getGiftPrice()+"币");
        // An empty image path uses the bundled ab mipmap. Otherwise the relative path is appended
        // to a fixed host prefix and loaded through OkHttpUtils.picassoImage.
        if (giftInfo.getGiftImg().equals("")){
            mGiftHolder.giftItem_img.setImageResource(R.mipmap.ab);
        }else{
            String url="https://www.media.example"+giftInfo.getGiftImg();
            OkHttpUtils.picassoImage(url,context,mGiftHolder.giftItem_img);
        }
        secletBg(position);
        return convertView;
    }
    private class GiftHolder{
        ImageView giftItem_img;
        TextView giftItem_text;
        TextView giftMoney_text;

    }

    /**
     * Both branches set a colour, so a recycled row that was once selected loses the pink when it
     * is bound at another position.
     */
    private void secletBg(int position) {
        if (mSelection>=0){
            resources = context.getResources();
            if (position == mSelection) {
                mGiftHolder.giftItem_text.setTextColor(resources.getColor(R.color.lightpink));
            } else {
                mGiftHolder.giftItem_text.setTextColor(resources.getColor(R.color.home_word));
            }
        }
    }


    public void setSelection(int position) {
        this.mSelection = position;
        notifyDataSetChanged();
    }
}
