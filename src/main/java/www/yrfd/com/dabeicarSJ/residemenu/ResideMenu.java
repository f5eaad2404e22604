package www.yrfd.com.dabeicarSJ.residemenu;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import www.yrfd.com.dabeicarSJ.R;

/**
 * Side menu laid under the activity's content in the decor view. Opening it shows the panel (info
 * header, then the items) on the left and moves the content, scaled down, to its right. The
 * activity forwards its touch events to dispatchTouchEvent: a swipe to the right from the left
 * edge opens the menu, a tap beside the open panel closes it, everything else reaches the activity.
 */
public class ResideMenu extends FrameLayout {
    public static final int DIRECTION_LEFT = 0;
    public static final int DIRECTION_RIGHT = 1;

    private Activity activity;
    private View content;
    private LinearLayout panel;
    private OnMenuListener menuListener;
    private float scale = 0.6f;
    private int disabledDirection = -1;
    private boolean opened;
    private float edge, slide;
    // State of the gesture in progress, set at ACTION_DOWN.
    private float downX;
    private boolean fromEdge, inPanel, swallow;

    public ResideMenu(Activity activity) {
        super(activity);
        LayoutInflater.from(activity).inflate(R.layout.residemenu, this);
        panel = (LinearLayout) findViewById(R.id.residemenu_panel);
        panel.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels * 3 / 5;
        float density = getResources().getDisplayMetrics().density;
        edge = 30 * density;
        slide = 40 * density;
        setVisibility(GONE);
    }

    public void setBackground(int res) {
        setBackgroundResource(res);
    }

    /**
     * Puts the menu under the activity's content. A menu attached earlier is taken away (the
     * activity builds a new one each time its user data is loaded), keeping its open state.
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        boolean wasOpened = false;
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (decor.getChildAt(i) instanceof ResideMenu) {
                wasOpened = ((ResideMenu) decor.getChildAt(i)).opened;
                decor.removeViewAt(i);
            }
        }
        content = decor.getChildAt(0);
        decor.addView(this, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        show(wasOpened);
    }

    public void setMenuListener(OnMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    /** Scale of the activity's content while the menu is open. */
    public void setScaleValue(float scale) {
        this.scale = scale;
    }

    /** Only the left menu exists; disabling DIRECTION_LEFT turns off the edge swipe. */
    public void setDirectionDisable(int direction) {
        disabledDirection = direction;
    }

    public void addMenuItem(ResideMenuItem item, int direction) {
        panel.addView(item);
    }

    public void addMenuInfo(ResideMenuInfo info) {
        panel.addView(info, 0);
    }

    /** No view is ever set to be ignored by the swipe, so there is nothing to clear. */
    public void clearIgnoredViewList() {
    }

    public boolean isOpened() {
        return opened;
    }

    public void openMenu(int direction) {
        show(true);
        menuListener.openMenu();
    }

    public void closeMenu() {
        show(false);
        menuListener.closeMenu();
    }

    private void show(boolean open) {
        opened = open;
        setVisibility(open ? VISIBLE : GONE);
        float s = open ? scale : 1f;
        content.setPivotX(0);
        content.setPivotY(content.getHeight() / 2f);
        content.setScaleX(s);
        content.setScaleY(s);
        content.setTranslationX(open ? panel.getLayoutParams().width : 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            swallow = false;
            inPanel = opened && downX < panel.getRight();
            fromEdge = !opened && disabledDirection != DIRECTION_LEFT && downX < edge;
        }
        if (opened) {
            if (inPanel) {
                return super.dispatchTouchEvent(ev);
            }
            if (action == MotionEvent.ACTION_UP && !swallow) {
                closeMenu();
            }
            return true;
        }
        if (swallow) {
            return true;
        }
        if (fromEdge && action == MotionEvent.ACTION_MOVE && ev.getX() - downX > slide) {
            // The swipe is the menu's from here on: the activity's views get a cancel.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            activity.getWindow().superDispatchTouchEvent(cancel);
            cancel.recycle();
            swallow = true;
            openMenu(DIRECTION_LEFT);
            return true;
        }
        return activity.getWindow().superDispatchTouchEvent(ev);
    }

    public interface OnMenuListener {
        void openMenu();

        void closeMenu();
    }
}
