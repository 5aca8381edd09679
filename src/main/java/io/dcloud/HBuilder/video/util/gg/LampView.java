package io.dcloud.HBuilder.video.util.gg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import io.dcloud.HBuilder.video.R;

/**
 * The announcement strip: holds a VerticalLampView (layout view_lamp) that scrolls through the
 * notices given to setData.
 */
public class LampView extends LinearLayout {

    @BindView(R.id.lamp_view)
    VerticalLampView lampView;

    public LampView(Context context) {
        this(context, null);
    }

    public LampView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_lamp, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Shows the notices, one after the other.
     */
    public void setData(List<LampBean> data) {
        lampView.setData(data);
        lampView.start();
    }
}
