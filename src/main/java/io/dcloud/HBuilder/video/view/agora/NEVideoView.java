package io.dcloud.HBuilder.video.view.agora;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;

import com.netease.neliveplayer.NEMediaPlayer;

/**
 * The live stream view: a SurfaceView that drives an NEMediaPlayer. The buffering indicator shows
 * from setVideoPath until start.
 */
public class NEVideoView extends SurfaceView {

    private NEMediaPlayer mMediaPlayer;
    private View mBufferingIndicator;
    private int mBufferStrategy;
    private String mMediaType;
    private boolean mHardwareDecoder;
    private boolean mPauseInBackground;
    private boolean mPaused;

    public NEVideoView(Context context) {
        super(context);
    }

    public NEVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NEVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 0 for live streams (low delay), 2 for on-demand video.
     */
    public void setBufferStrategy(int bufferStrategy) {
        mBufferStrategy = bufferStrategy;
    }

    public void setBufferingIndicator(View bufferingIndicator) {
        mBufferingIndicator = bufferingIndicator;
    }

    public void setMediaType(String mediaType) {
        mMediaType = mediaType;
    }

    public void setHardwareDecoder(boolean hardwareDecoder) {
        mHardwareDecoder = hardwareDecoder;
    }

    public void setPauseInBackground(boolean pauseInBackground) {
        mPauseInBackground = pauseInBackground;
    }

    /**
     * Opens the stream in a new player, releasing any earlier one.
     */
    public void setVideoPath(String path) {
        release_resource();
        mMediaPlayer = new NEMediaPlayer();
        try {
            mMediaPlayer.setDataSource(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mBufferingIndicator != null) {
            mBufferingIndicator.setVisibility(View.VISIBLE);
        }
    }

    public void start() {
        if (mMediaPlayer == null) {
            return;
        }
        mMediaPlayer.start();
        mPaused = false;
        if (mBufferingIndicator != null) {
            mBufferingIndicator.setVisibility(View.GONE);
        }
    }

    public void pause() {
        if (mMediaPlayer == null) {
            return;
        }
        mMediaPlayer.pause();
        mPaused = true;
    }

    public boolean isPaused() {
        return mPaused;
    }

    /**
     * Stops and releases the player; the view can be given a path again afterwards.
     */
    public void release_resource() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mPaused = false;
    }
}
