/*
 * Shows an inflated layout in a full-screen, focusable PopupWindow, optionally sliding one child
 * view in from the bottom. The constructor builds and configures the window once; show() centres
 * it and starts the animation; callers use the getters to reach the view and window, for instance
 * to dismiss it.
 */
package com.qs.huanpeng;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

public class CommonPopupWindow {
    private View mView;
    private PopupWindow mPopupWindow;
    private View mAnimView;
    private boolean mIsAnim;

    public CommonPopupWindow(Context context, int layout,boolean isAnim) {
        mIsAnim = isAnim;
        mView = LayoutInflater.from(context).inflate(layout, null);
        // Null if the layout has no popup_anima view; show() only hands it to the animation when
        // isAnim is true.
        mAnimView = mView.findViewById(R.id.popup_anima);
        mPopupWindow = new PopupWindow(mView,
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        //设置窗口可以点击  否则窗口后边的控件也可以点击
        mPopupWindow.setFocusable(true);
        //设置窗口是否可以触摸
        mPopupWindow.setTouchable(true);
        //设置窗口外边是否可以点击
        mPopupWindow.setOutsideTouchable(false);
    }

    public void show() {
        if (mPopupWindow != null && mView != null) {
            //参数三代表x坐标
            //参数四代表y坐标
            mPopupWindow.showAtLocation(mView, Gravity.CENTER, 0, 0);
        }

        // 出现的动画
        if(mIsAnim){
            SimpleAnimUtil.getDefaultSlideFromBottomAnimationSet(mAnimView).start();
        }
    }


    public View getView(){
        return mView;
    }

    public PopupWindow getPopupWindow(){
        return mPopupWindow;
    }


}
