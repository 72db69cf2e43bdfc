/*
 * Shows a pop-up with three scene rows and highlights the chosen one. The constructor inflates the
 * layout, makes it the window content with wrap-content size and a transparent background that
 * closes on outside touch, then wires the click handlers. A tap on a row sends a scene code
 * through HttpManager, reports the row's position to the optional ItemClickListener, then restyles
 * all three rows. The public choice methods change only the highlight and send nothing, and
 * initMeasure gives the content a measured size before the window is placed.
 */
package com.valvatec.targetir.view.popupwindow

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.valvatec.targetir.R
import com.valvatec.targetir.base.BasePop
import com.valvatec.targetir.http.HttpManager

class NewScenePopupWindow(ctx: Context) : BasePop(ctx) {
    private val ctx: Context = ctx
    private var mContentView: View? = null

    private var mNaturalLayout: LinearLayout? = null
    private var mEnhanceLayout: LinearLayout? = null
    private var mHighlightLayout: LinearLayout? = null

    /**
     * 选中自然
     */
    private var mNaturalIv: ImageView? = null
    /**
     * 选中肤色增强
     */
    private var mEnhanceIv: ImageView? = null
    /**
     * 选中高光增强
     */
    private var mHighlightIv: ImageView? = null
    private val TAG: String = "ScenePopupWindow"


    private var mNaturalTv: TextView? = null
    private var mEnhanceTv: TextView? = null
    private var mHighlightTv: TextView? = null

    private var mItemClickListener: ItemClickListener? = null

    /**
     * Order matters here: initView must run before contentView is assigned, and setListener uses
     * the rows that initView found, so running it first would make its !! accesses throw.
     */
    init {
        initView()
        contentView = mContentView
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        // A background is set together with isOutsideTouchable; PopupWindow needs a background for
        // touches outside the window to dismiss it on older platform versions.
        setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(ctx, R.color.transparent)))
        // 允许触摸窗体外部
        isOutsideTouchable = true

        setListener()
    }

    private fun initView() {
        // Inflated with no parent, so the root's XML layout params are ignored and the size comes
        // from the width and height set in init.
        mContentView = LayoutInflater.from(ctx).inflate(R.layout.view_new_scene_layout, null)

        mNaturalLayout = mContentView!!.findViewById(R.id.scene_natural_layout)
        mEnhanceLayout = mContentView!!.findViewById(R.id.scene_enhance_layout)
        mHighlightLayout = mContentView!!.findViewById(R.id.scene_highlight_layout)

        mNaturalIv = mContentView!!.findViewById(R.id.scene_natural_iv)
        mEnhanceIv = mContentView!!.findViewById(R.id.scene_enhance_iv)
        mHighlightIv = mContentView!!.findViewById(R.id.scene_highlight_iv)
        mNaturalTv = mContentView!!.findViewById(R.id.scene_natural_tv)
        mEnhanceTv = mContentView!!.findViewById(R.id.scene_enhance_tv)
        mHighlightTv = mContentView!!.findViewById(R.id.scene_highlight_tv)

        setTextMarquee(mNaturalTv)
        setTextMarquee(mEnhanceTv)
        setTextMarquee(mHighlightTv)
    }

    private fun setListener() {

        mNaturalLayout!!.setOnClickListener {
            // Scene codes differ from listener positions: the natural row sends 0 and reports 0,
            // the enhance row sends 5 and reports 1, and the highlight row sends 6 and reports 2.
            HttpManager.getInstance().sendScene(0)
            if (mItemClickListener != null) {
                mItemClickListener?.onItemClick(0)
            }
            choiceNatural()
        }


        mEnhanceLayout!!.setOnClickListener {
            HttpManager.getInstance().sendScene(5)
            if (mItemClickListener != null) {
                mItemClickListener?.onItemClick(1)
            }
            choiceEnhance()
        }


        mHighlightLayout!!.setOnClickListener {
            HttpManager.getInstance().sendScene(6)
            if (mItemClickListener != null) {
                mItemClickListener?.onItemClick(2)
            }
            choiceHighlight()
        }

        // Runs each time the window closes, outside taps included, and passes the close on to the
        // listener.
        setOnDismissListener {
            if (mItemClickListener != null) {
                mItemClickListener?.onDismissScenePopWindow()
            }
            dismiss()
        }

    }


    /**
     * Each choice method sets all three icons and text colours, so the result never depends on the
     * previous selection; initView must already have found the views.
     */
    fun choiceNatural() {
        mNaturalIv!!.setImageResource(R.drawable.pop1_mode1_s)
        mEnhanceIv!!.setImageResource(R.drawable.pop1_mode2_n)
        mHighlightIv!!.setImageResource(R.drawable.pop1_mode3_n)
        mNaturalTv!!.setTextColor(ContextCompat.getColor(ctx,R.color.main_color))
        mEnhanceTv!!.setTextColor(ContextCompat.getColor(ctx,R.color.white))
        mHighlightTv!!.setTextColor(ContextCompat.getColor(ctx,R.color.white))
    }

    fun choiceEnhance() {
        mNaturalIv!!.setImageResource(R.drawable.pop1_mode1_n)
        mEnhanceIv!!.setImageResource(R.drawable.pop1_mode2_s)
        mHighlightIv!!.setImageResource(R.drawable.pop1_mode3_n)
        mNaturalTv!!.setTextColor(ContextCompat.getColor(ctx,R.color.white))
        mEnhanceTv!!.setTextColor(ContextCompat.getColor(ctx,R.color.main_color))
        mHighlightTv!!.setTextColor(ContextCompat.getColor(ctx,R.color.white))
    }

    fun choiceHighlight() {
        mNaturalIv!!.setImageResource(R.drawable.pop1_mode1_n)
        mEnhanceIv!!.setImageResource(R.drawable.pop1_mode2_n)
        mHighlightIv!!.setImageResource(R.drawable.pop1_mode3_s)
        mNaturalTv!!.setTextColor(ContextCompat.getColor(ctx,R.color.white))
        mEnhanceTv!!.setTextColor(ContextCompat.getColor(ctx,R.color.white))
        mHighlightTv!!.setTextColor(ContextCompat.getColor(ctx,R.color.main_color))
    }

    private fun setTextMarquee(textView: TextView?) {
        if (textView != null) {
            // A marquee only scrolls on a single-line TextView that is selected, which is why
            // isSelected is set. maxEms of 5 caps the width, so longer labels scroll instead of
            // widening the row. A null view is skipped.
            textView.ellipsize = TextUtils.TruncateAt.MARQUEE
            textView.setSingleLine(true)
            textView.maxEms = 5
            textView.isSelected = true
            textView.isFocusable = true
            textView.isFocusableInTouchMode = true

        }
    }

    /**
     * Call this before reading the content's measured width or height, for example to offset the
     * window when showing it. With both sizes set to WRAP_CONTENT in init, both specs become
     * UNSPECIFIED.
     */
    fun initMeasure() {
        contentView.measure(makeDropDownMeasureSpec(width), makeDropDownMeasureSpec(height))
    }


    /**
     * Trace: WRAP_CONTENT maps to UNSPECIFIED, where the size part is ignored; any other value,
     * such as a fixed 300 px, becomes EXACTLY 300.
     */
    private fun makeDropDownMeasureSpec(measureSpec: Int): Int {
        val mode: Int
        if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mode = View.MeasureSpec.UNSPECIFIED
        } else {
            mode = View.MeasureSpec.EXACTLY
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode)
    }

    /**
     * position is 0, 1 or 2 in row order (natural, enhance, highlight), not the scene code sent to
     * HttpManager.
     */
    interface ItemClickListener {
        fun onItemClick(position: Int)
        fun onDismissScenePopWindow()
    }

    /**
     * Only one listener is held, and a later call replaces it. Taps made before a listener is set
     * still send the scene and change the highlight, but report to no one.
     */
    fun setListener(itemClickListener: ItemClickListener) {
        this.mItemClickListener = itemClickListener
    }
}
