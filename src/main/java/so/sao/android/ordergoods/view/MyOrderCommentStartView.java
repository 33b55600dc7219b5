/*
 * Shows a row of five star images with a label, used to display or pick a score from 1 to 5. The
 * constructor inflates the layout into this LinearLayout and caches the child views in a MyView
 * holder, which every setter reads. setScore repaints the stars, onClick turns a tapped star into
 * a score through setScore, and setIscomment decides whether the stars take taps at all.
 */
package so.sao.android.ordergoods.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import so.sao.android.ordergoods.R;

/**
 * 类描述： 评价星星
 */

public class MyOrderCommentStartView extends LinearLayout implements View.OnClickListener {

    /**
     * Holds the inflated children; it is filled once by initViews, and the setters rely on it
     * being there.
     */
    private MyView myView;
    private String text;
    private Boolean iscomment;
    private int score;

    /**
     * Passing true removes the click listeners from all five stars, so the score is read-only.
     * Passing false attaches this view as their listener. Construction attaches no listeners, so
     * the stars stay untappable until this is called with false.
     */
    public void setIscomment(Boolean iscomment) {
        this.iscomment = iscomment;
        myView.start_imageView_0.setOnClickListener(iscomment ? null : this);
        myView.start_imageView_1.setOnClickListener(iscomment ? null : this);
        myView.start_imageView_2.setOnClickListener(iscomment ? null : this);
        myView.start_imageView_3.setOnClickListener(iscomment ? null : this);
        myView.start_imageView_4.setOnClickListener(!iscomment ? this : null);
    }

    public void setText(String text) {
        this.text = text;
        myView.textView.setText(text);
    }

    private void initViews(Context mContext) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_my_order_start, this, true);
        myView = new MyView();
        myView.textView = (TextView) view.findViewById(R.id.start_textview);
        myView.start_imageView_0 = (ImageView) view.findViewById(R.id.start_imageview_0);
        myView.start_imageView_1 = (ImageView) view.findViewById(R.id.start_imageview_1);
        myView.start_imageView_2 = (ImageView) view.findViewById(R.id.start_imageview_2);
        myView.start_imageView_3 = (ImageView) view.findViewById(R.id.start_imageview_3);
        myView.start_imageView_4 = (ImageView) view.findViewById(R.id.start_imageview_4);
    }

    /**
     * This two-argument constructor is the only one, so the view is created by layout inflation or
     * with explicit attributes.
     */
    public MyOrderCommentStartView(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
        initViews(mContext);
    }


    public int getScore() {
        return score;
    }

    /**
     * Stars whose zero-based index is below score are lit and the rest are gray. For example,
     * setScore(3) lights stars 0 to 2 and grays 3 and 4. A score of 0 or less grays all five, and
     * 5 or more lights all five.
     */
    public void setScore(int score) {
        this.score = score;
        myView.start_imageView_0.setImageResource(score > 0 ? R.mipmap.myorder_icon_star_comment_light : R.mipmap.myorder_icon_star_comment_gray);
        myView.start_imageView_1.setImageResource(score > 1 ? R.mipmap.myorder_icon_star_comment_light : R.mipmap.myorder_icon_star_comment_gray);
        myView.start_imageView_2.setImageResource(score > 2 ? R.mipmap.myorder_icon_star_comment_light : R.mipmap.myorder_icon_star_comment_gray);
        myView.start_imageView_3.setImageResource(score > 3 ? R.mipmap.myorder_icon_star_comment_light : R.mipmap.myorder_icon_star_comment_gray);
        myView.start_imageView_4.setImageResource(score > 4 ? R.mipmap.myorder_icon_star_comment_light : R.mipmap.myorder_icon_star_comment_gray);

    }

    @Override
    public void onClick(View v) {
        // A tap on star index i sets a score of i+1, so the lowest score reachable by tapping is
        // 1. Any other id leaves the score unchanged.
        switch (v.getId()) {
            case R.id.start_imageview_0:
                setScore(1);
                break;
            case R.id.start_imageview_1:
                setScore(2);
                break;
            case R.id.start_imageview_2:
                setScore(3);
                break;
            case R.id.start_imageview_3:
                setScore(4);
                break;
            case R.id.start_imageview_4:
                setScore(5);
                break;
        }
    }

    /**
     * Plain holder for the label and the five star views, so the setters reach them through one
     * field.
     */
    static class MyView {
        private TextView textView;
        private ImageView start_imageView_0;
        private ImageView start_imageView_1;
        private ImageView start_imageView_2;
        private ImageView start_imageView_3;
        private ImageView start_imageView_4;
    }

}
