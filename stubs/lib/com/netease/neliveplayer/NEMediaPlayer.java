// Stand-in for the NetEase live player SDK (com.netease.neliveplayer), which no registry here serves:
// only the members this app calls. It plays nothing; it only keeps the URL and the play state.
package com.netease.neliveplayer;

/** A media player that accepts a source and play/pause calls and plays nothing. */
public class NEMediaPlayer {

    private String dataSource;
    private boolean playing;

    public NEMediaPlayer() {
    }

    /** Sets the SDK's log level; there is no log here. */
    public void setLogLevel(int level) {
    }

    public void setDataSource(String path) {
        this.dataSource = path;
    }

    public void start() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void release() {
        playing = false;
        dataSource = null;
    }

    /** True between start() and pause()/release(). */
    public boolean isPlaying() {
        return playing;
    }
}
