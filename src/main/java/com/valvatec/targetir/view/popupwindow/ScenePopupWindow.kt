/*
 * A popup menu of seven scene choices. Construction inflates the layout, binds every view, sizes
 * the window to wrap its content with a transparent background, lets an outside touch close it,
 * and wires the click handlers. A tap on a scene does three things in order: it sends the scene
 * index through HttpManager.sendScene, reports the same index to the optional ItemClickListener,
 * and repaints the highlight through the matching choice method. The host can call a choice method
 * directly to preset the highlight without sending anything. It can call initMeasure so the
 * content view has a measured size before it is shown.
 */
package com.valvatec.targetir.view.popupwindow

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.valvatec.targetir.R
import com.valvatec.targetir.base.BasePop
import com.valvatec.targetir.http.HttpManager

/**
 * Class name: ScenePopupWindow
 * Function:  场景选择界面
 */

class ScenePopupWindow(private val ctx: Context) : BasePop(ctx) {
    private val TAG: String = "ScenePopupWindow"

    /**
     * Root of the inflated layout. initView looks up every other lateinit view from it, so it must
     * be assigned before any of them.
     */
    private lateinit var mContentView: View
    /**
     * Stays null until setListener(ItemClickListener) is called. Clicks still send the scene and
     * repaint without it; only the callbacks are skipped.
     */
    private var mItemClickListener: ItemClickListener? = null
    /**
     * Tap targets for scenes 0 to 6, in the order default, forest, desert, city, snowfield,
     * enhance, highlight. That order matches the indices passed to sendScene and onItemClick.
     */
    private lateinit var mDefaultLayout: LinearLayout
    private lateinit var mForestLayout: LinearLayout
    private lateinit var mDesertLayout: LinearLayout
    private lateinit var mCityLayout: LinearLayout
    private lateinit var mSnowfieldLayout: LinearLayout
    private lateinit var mEnhanceLayout: LinearLayout
    private lateinit var mHighlightLayout: LinearLayout

    /**
     * Each icon shows either its _selected or its _normal drawable. The choice methods keep
     * exactly one of them selected.
     */
    private lateinit var mDefaultIv: ImageView
    private lateinit var mForestIv: ImageView
    private lateinit var mDesertIv: ImageView
    private lateinit var mCityIv: ImageView
    private lateinit var mSnowfieldIv: ImageView
    private lateinit var mEnhanceIv: ImageView
    private lateinit var mHighlightIv: ImageView

    /**
     * Labels are painted main_color when their scene is selected and white otherwise. All seven
     * also scroll as a marquee.
     */
    private lateinit var mDefaultTv: TextView
    private lateinit var mForestTv: TextView
    private lateinit var mDesertTv: TextView
    private lateinit var mCityTv: TextView
    private lateinit var mSnowfieldTv: TextView
    private lateinit var mEnhanceTv: TextView
    private lateinit var mHighlightTv: TextView

    /**
     * initView must run first, because setContentView and setListener both read lateinit fields
     * that it assigns. Reading one of them earlier throws UninitializedPropertyAccessException.
     */
    init {
        initView()

        setContentView(mContentView)

        // 设置宽
        width = WindowManager.LayoutParams.WRAP_CONTENT
        // 设置高
        height = WindowManager.LayoutParams.WRAP_CONTENT

        // 设置背景透明
        setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(ctx, R.color.transparent)))
        // 触摸外部消失
        isOutsideTouchable = true
        // 设置点击监听
        setListener()
    }

    /**
     * Inflated with a null parent, so the root element's layout_ attributes have no parent to
     * apply to. The window size is set in init to WRAP_CONTENT instead.
     */
    private fun initView() {
        mContentView = LayoutInflater.from(ctx).inflate(R.layout.view_scene_layout, null)
        mDefaultLayout = mContentView.findViewById(R.id.scene_default_layout)
        mForestLayout = mContentView.findViewById(R.id.scene_forest_layout)
        mDesertLayout = mContentView.findViewById(R.id.scene_desert_layout)
        mCityLayout = mContentView.findViewById(R.id.scene_city_layout)
        mSnowfieldLayout = mContentView.findViewById(R.id.scene_snowfield_layout)
        mEnhanceLayout = mContentView.findViewById(R.id.scene_enhance_layout)
        mHighlightLayout = mContentView.findViewById(R.id.scene_highlight_layout)
        mDefaultIv = mContentView.findViewById(R.id.scene_default_iv)
        mForestIv = mContentView.findViewById(R.id.scene_forest_iv)
        mDesertIv = mContentView.findViewById(R.id.scene_desert_iv)
        mCityIv = mContentView.findViewById(R.id.scene_city_iv)
        mSnowfieldIv = mContentView.findViewById(R.id.scene_snowfield_iv)
        mEnhanceIv = mContentView.findViewById(R.id.scene_enhance_iv)
        mHighlightIv = mContentView.findViewById(R.id.scene_highlight_iv)
        mDefaultTv = mContentView.findViewById(R.id.scene_default_tv)
        mForestTv = mContentView.findViewById(R.id.scene_forest_tv)
        mDesertTv = mContentView.findViewById(R.id.scene_desert_tv)
        mCityTv = mContentView.findViewById(R.id.scene_city_tv)
        mSnowfieldTv = mContentView.findViewById(R.id.scene_snowfield_tv)
        mEnhanceTv = mContentView.findViewById(R.id.scene_enhance_tv)
        mHighlightTv = mContentView.findViewById(R.id.scene_highlight_tv)

        // Every label gets the same marquee setup, so a long scene name scrolls instead of
        // widening its cell.
        setTextMarquee(mDefaultTv )
        setTextMarquee(mForestTv)
        setTextMarquee(mDesertTv)
        setTextMarquee(mCityTv)
        setTextMarquee(mSnowfieldTv)
        setTextMarquee(mEnhanceTv)
        setTextMarquee(mHighlightTv)
    }

    /**
     * Only wires the views; the public overload that takes an ItemClickListener just stores the
     * listener. mItemClickListener is read when a click happens, so a listener set after
     * construction still receives every later click.
     */
    private fun setListener() {
        mDefaultLayout.setOnClickListener {
            // Each handler follows the same order: send the index, notify the listener with the
            // same index, then repaint. Changing one index literal without the others would make
            // the command, the callback and the highlight disagree.
            HttpManager.getInstance().sendScene(0)
            if (mItemClickListener != null) {
                mItemClickListener?.onItemClick(0)
            }
            choiceDefault()
        }

        // Index 1. It follows the same send, notify, repaint sequence as the default handler.
        mForestLayout.setOnClickListener {
            HttpManager.getInstance().sendScene(1)
            if (mItemClickListener != null) {
                mItemClickListener?.onItemClick(1)
            }
            choiceForest()
        }

        mDesertLayout.setOnClickListener {
            HttpManager.getInstance().sendScene(2)
            if (mItemClickListener != null) {
                mItemClickListener?.onItemClick(2)
            }
            choiceDesert()
        }

        // Index 3. Like the others, it repaints even if the listener is absent.
        mCityLayout.setOnClickListener {
            HttpManager.getInstance().sendScene(3)
            if (mItemClickListener != null) {
                mItemClickListener?.onItemClick(3)
            }
            choiceCity()
        }

        mSnowfieldLayout.setOnClickListener {
            HttpManager.getInstance().sendScene(4)
            if (mItemClickListener != null) {
                mItemClickListener?.onItemClick(4)
            }
            choiceSnowfield()
        }

        mEnhanceLayout.setOnClickListener {
            HttpManager.getInstance().sendScene(5)
            if (mItemClickListener != null) {
                mItemClickListener?.onItemClick(5)
            }
            choiceEnhance()
        }

        // Index 6, the last entry in the ItemClickListener position list.
        mHighlightLayout.setOnClickListener {
            HttpManager.getInstance().sendScene(6)
            if (mItemClickListener != null) {
                mItemClickListener?.onItemClick(6)
            }
            choiceHighlight()
        }

        // Runs whenever the window closes, including a touch outside it, since isOutsideTouchable
        // is true. The host is told before dismiss() is called here.
        setOnDismissListener {
            if (mItemClickListener != null) {
                mItemClickListener?.onDismissScenePopWindow()
            }
            dismiss()
        }
    }

    /**
     * Public so the host can restore a known selection (for example the current scene) without a
     * network call. It sets all seven icons and all seven colors, so the previous selection is
     * cleared whatever it was. Adding a scene means adding a line to every choice method.
     */
    fun choiceDefault() {
        mDefaultIv.setImageResource(R.drawable.scene_default_selected)
        mForestIv.setImageResource(R.drawable.scene_forest_normal)
        mDesertIv.setImageResource(R.drawable.scene_desert_normal)
        mCityIv.setImageResource(R.drawable.scene_city_normal)
        mSnowfieldIv.setImageResource(R.drawable.scene_snowfield_normal)
        mEnhanceIv.setImageResource(R.drawable.scene_enhance_normal)
        mHighlightIv.setImageResource(R.drawable.scene_highlight_normal)
        mDefaultTv.setTextColor(ContextCompat.getColor(ctx, R.color.main_color))
        mForestTv.setTextColor(ContextCompat.getColor(ctx, R.color.white))
        mDesertTv.setTextColor(ContextCompat.getColor(ctx, R.color.white))
        mCityTv.setTextColor(ContextCompat.getColor(ctx, R.color.white))
        mSnowfieldTv.setTextColor(ContextCompat.getColor(ctx, R.color.white))
        mEnhanceTv.setTextColor(ContextCompat.getColor(ctx, R.color.white))
        mHighlightTv.setTextColor(ContextCompat.getColor(ctx, R.color.white))
    }

    /**
     * Same full repaint as choiceDefault, with only forest (index 1) in the selected state.
     */
    fun choiceForest() {
        mDefaultIv.setImageResource(R.drawable.scene_default_normal)
        mForestIv.setImageResource(R.drawable.scene_forest_selected)
        mDesertIv.setImageResource(R.drawable.scene_desert_normal)
        mCityIv.setImageResource(R.drawable.scene_city_normal)
        mSnowfieldIv.setImageResource(R.drawable.scene_snowfield_normal)
        mEnhanceIv.setImageResource(R.drawable.scene_enhance_normal)
        mHighlightIv.setImageResource(R.drawable.scene_highlight_normal)
        mDefaultTv.setTextColor(ContextCompat.getColor(ctx, R.color.white))
        mForestTv.setTextColor(ContextCompat.getColor(ctx, R.color.main_color))
        mDesertTv.setTextColor(ContextCompat.getColor(ctx, R.color.white))
        mCityTv.setTextColor(ContextCompat.getColor(ctx, R.color.white))
        mSnowfieldTv.setTextColor(ContextCompat.getColor(ctx, R.color.white))
        mEnhanceTv.setTextColor(ContextCompat.getColor(ctx, R.color.white))
        mHighlightTv.setTextColor(ContextCompat.getColor(ctx, R.color.white))
    }

    /**
     * Full repaint with only desert (index 2) selected.
     */
    fun choiceDesert() {
        mDefaultIv.setImageResource(R.drawable.scene_default_normal)
        mForestIv.setImageResource(R.drawable.scene_forest_normal)
        mDesertIv.setImageResource(R.drawable.scene_desert_selected)
        mCityIv.setImageResource(R.drawable.scene_city_normal)
        mSnowfieldIv.setImageResource(R.drawable.scene_snowfield_normal)
        mEnhanceIv.setImageResource(R.drawable.scene_enhance_normal)
        mHighlightIv.setImageResource(R.drawable.scene_highlight_normal)
        mDefaultTv.setTextColor(ContextCompat.getColor(ctx, R.color.white))
        mForestTv.setTextColor(ContextCompat.getColor(ctx, R.color.white))
        mDesertTv.setTextColor(ContextCompat.getColor(ctx, R.color.main_color))
        mCityTv.setTextColor(ContextCompat.getColor(ctx, R.color.white))
        mSnowfieldTv.setTextColor(ContextCompat.getColor(ctx, R.color.white))
        mEnhanceTv.setTextColor(ContextCompat.getColor(ctx, R.color.white))
        mHighlightTv.setTextColor(ContextCompat.getColor(ctx, R.color.white))
    }

    /**
     * Full repaint with only city (index 3) selected.
     */
    fun choiceCity() {
        mDefaultIv.setImageResource(R.drawable.scene_default_normal)
        mForestIv.setImageResource(R.drawable.scene_forest_normal)
        mDesertIv.setImageResource(R.drawable.scene_desert_normal)
        mCityIv.setImageResource(R.drawable.scene_city_selected)
        mSnowfieldIv.setImageResource(R.drawable.scene_snowfield_normal)
        mEnhanceIv.setImageResource(R.drawable.scene_enhance_normal)
        mHighlightIv.setImageResource(R.drawable.scene_highlight_normal)
        mDefaultTv.setTextColor(ContextCompat.getColor(ctx, R.color.white))
        mForestTv.setTextColor(ContextCompat.getColor(ctx, R.color.white))
        mDesertTv.setTextColor(ContextCompat.getColor(ctx, R.color.white))
        mCityTv.setTextColor(ContextCompat.getColor(ctx, R.color.main_color))
        mSnowfieldTv.setTextColor(ContextCompat.getColor(ctx, R.color.white))
        mEnhanceTv.setTextColor(ContextCompat.getColor(ctx, R.color.white))
        mHighlightTv.setTextColor(ContextCompat.getColor(ctx, R.color.white))
    }

    /**
     * Full repaint with only snowfield (index 4) selected.
     */
    fun choiceSnowfield() {
        mDefaultIv.setImageResource(R.drawable.scene_default_normal)
        mForestIv.setImageResource(R.drawable.scene_forest_normal)
        mDesertIv.setImageResource(R.drawable.scene_desert_normal)
        mCityIv.setImageResource(R.drawable.scene_city_normal)
        mSnowfieldIv.setImageResource(R.drawable.scene_snowfield_selected)
        mEnhanceIv.setImageResource(R.drawable.scene_enhance_normal)
        mHighlightIv.setImageResource(R.drawable.scene_highlight_normal)
        mDefaultTv.setTextColor(ContextCompat.getColor(ctx, R.color.white))
        mForestTv.setTextColor(ContextCompat.getColor(ctx, R.color.white))
        mDesertTv.setTextColor(ContextCompat.getColor(ctx, R.color.white))
        mCityTv.setTextColor(ContextCompat.getColor(ctx, R.color.white))
        mSnowfieldTv.setTextColor(ContextCompat.getColor(ctx, R.color.main_color))
        mEnhanceTv.setTextColor(ContextCompat.getColor(ctx, R.color.white))
        mHighlightTv.setTextColor(ContextCompat.getColor(ctx, R.color.white))
    }

    /**
     * Full repaint with only enhance (index 5) selected.
     */
    fun choiceEnhance() {
        mDefaultIv.setImageResource(R.drawable.scene_default_normal)
        mForestIv.setImageResource(R.drawable.scene_forest_normal)
        mDesertIv.setImageResource(R.drawable.scene_desert_normal)
        mCityIv.setImageResource(R.drawable.scene_city_normal)
        mSnowfieldIv.setImageResource(R.drawable.scene_snowfield_normal)
        mEnhanceIv.setImageResource(R.drawable.scene_enhance_selected)
        mHighlightIv.setImageResource(R.drawable.scene_highlight_normal)
        mDefaultTv.setTextColor(ContextCompat.getColor(ctx, R.color.white))
        mForestTv.setTextColor(ContextCompat.getColor(ctx, R.color.white))
        mDesertTv.setTextColor(ContextCompat.getColor(ctx, R.color.white))
        mCityTv.setTextColor(ContextCompat.getColor(ctx, R.color.white))
        mSnowfieldTv.setTextColor(ContextCompat.getColor(ctx, R.color.white))
        mEnhanceTv.setTextColor(ContextCompat.getColor(ctx, R.color.main_color))
        mHighlightTv.setTextColor(ContextCompat.getColor(ctx, R.color.white))
    }

    /**
     * Full repaint with only highlight (index 6) selected.
     */
    fun choiceHighlight() {
        mDefaultIv.setImageResource(R.drawable.scene_default_normal)
        mForestIv.setImageResource(R.drawable.scene_forest_normal)
        mDesertIv.setImageResource(R.drawable.scene_desert_normal)
        mCityIv.setImageResource(R.drawable.scene_city_normal)
        mSnowfieldIv.setImageResource(R.drawable.scene_snowfield_normal)
        mEnhanceIv.setImageResource(R.drawable.scene_enhance_normal)
        mHighlightIv.setImageResource(R.drawable.scene_highlight_selected)
        mDefaultTv.setTextColor(ContextCompat.getColor(ctx, R.color.white))
        mForestTv.setTextColor(ContextCompat.getColor(ctx, R.color.white))
        mDesertTv.setTextColor(ContextCompat.getColor(ctx, R.color.white))
        mCityTv.setTextColor(ContextCompat.getColor(ctx, R.color.white))
        mSnowfieldTv.setTextColor(ContextCompat.getColor(ctx, R.color.white))
        mEnhanceTv.setTextColor(ContextCompat.getColor(ctx, R.color.white))
        mHighlightTv.setTextColor(ContextCompat.getColor(ctx, R.color.main_color))
    }

    /**
     * 设置文字跑马灯效果
     */
    private fun setTextMarquee(textView: TextView?) {
        //跑马灯显示
        textView?.ellipsize = TextUtils.TruncateAt.MARQUEE
        // A marquee only scrolls on a single-line TextView. With wrapping enabled the text would
        // break onto new lines instead.
        textView?.setSingleLine(true)
        // Caps the width at about five characters, so longer names overflow and scroll rather than
        // stretching the popup.
        textView?.maxEms = 5
        // A marquee animates only while the view is selected or focused. Setting selected starts
        // it without needing focus.
        textView?.isSelected = true
        textView?.isFocusable = true
        textView?.isFocusableInTouchMode = true
    }

    /**
     * Measures the content with specs built from the window's width and height. Both are
     * WRAP_CONTENT here, so both become UNSPECIFIED, and measuredWidth and measuredHeight then
     * hold the content's natural size. It must be called after construction, because contentView
     * is set in init.
     */
    fun initMeasure() {
        contentView.measure(makeDropDownMeasureSpec(width), makeDropDownMeasureSpec(height))
    }

    /**
     * Turns a window dimension into a MeasureSpec. A fixed width of 300 px gives EXACTLY 300,
     * forcing that size. WRAP_CONTENT gives UNSPECIFIED, where the size part is only a hint and
     * the view picks its own size.
     */
    private fun makeDropDownMeasureSpec(measureSpec: Int): Int {
        val mode: Int
        if (measureSpec == WindowManager.LayoutParams.WRAP_CONTENT) {
            mode = View.MeasureSpec.UNSPECIFIED
        } else {
            mode = View.MeasureSpec.EXACTLY
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode)
    }

    /**
     * Class name: Interface ItemClickListener
     * Function: 弹窗元素点击事件回调
     */
    interface ItemClickListener {
        /**
         * @param position 0:默认， 1:森林， 2：沙漠， 3：城市， 4：雪地， 5：增强， 6：高亮
         */
        fun onItemClick(position: Int)
        /**
         * Called from the dismiss listener each time the window closes, before dismiss() runs
         * there.
         */
        fun onDismissScenePopWindow()
    }

    /**
     * Keeps one listener; a second call replaces the first. Any listener set here receives the
     * callbacks from later clicks and dismissals.
     */
    fun setListener(itemClickListener: ItemClickListener) {
        mItemClickListener = itemClickListener
    }
}
