// Stand-in for the JieCao video player library (fm.jiecao.jcvideoplayer_lib), which no registry here
// serves: only the members this app calls. It plays nothing.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The standard player view: a thumbnail filling the view, and a top row with the back buttons and
 * the title. {@link #setUp} keeps the URL and shows the title.
 */
public class JCVideoPlayerStandard extends JCVideoPlayer {

    public ImageView backButton;
    public ImageView tinyBackImageView;
    public ImageView thumbImageView;

    private TextView titleTextView;
    private String url;
    private int screen;

    public JCVideoPlayerStandard(Context context) {
        super(context);
        build(context);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        build(context);
    }

    private void build(Context context) {
        setBackgroundColor(Color.BLACK);

        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout top = new LinearLayout(context);
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        tinyBackImageView = new ImageView(context);
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setSingleLine(true);
        top.addView(backButton);
        top.addView(tinyBackImageView);
        top.addView(titleTextView);
        addView(top, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    /**
     * Takes the video URL and the screen mode; {@code objects[0]}, if given, is the title shown.
     * Returns true: the player is set up (it never plays).
     */
    public boolean setUp(String url, int screen, Object... objects) {
        this.url = url;
        this.screen = screen;
        Object title = objects != null && objects.length > 0 ? objects[0] : null;
        titleTextView.setText(title == null ? "" : title.toString());
        return true;
    }
}
