// Stand-in for the JieCao video player library (fm.jiecao.jcvideoplayer_lib), which no registry here
// serves: only the members this app calls. It plays nothing.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The player view's base: a plain FrameLayout. */
public class JCVideoPlayer extends FrameLayout {

    public JCVideoPlayer(Context context) {
        super(context);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Stops every player; nothing plays here, so there is nothing to stop. */
    public static void releaseAllVideos() {
    }

    /** Whether a player consumed the back key (leaving full screen); never here. */
    public static boolean backPress() {
        return false;
    }
}
