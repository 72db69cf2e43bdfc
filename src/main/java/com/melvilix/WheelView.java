/*
 * Draws a column of five text rows centred on the current item and turns vertical drags and taps
 * into item changes. The constructor turns the dp sizes into pixels once. setItems and
 * setCurrentItem keep currentItem clamped and notify the changed listeners, and onTouchEvent
 * drives them while dragging. A drag is counted in whole rows of itemHeight from the down point,
 * between scrolling-started and scrolling-finished callbacks. A release without a drag maps the
 * finger to a row and fires the clicked listeners, using the same padded centre line onDraw draws
 * from.
 */
package com.melvilix;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items with a current item in the centre row.
 * Dragging moves the current item by whole rows; tapping clicks the row under the finger.
 */
public class WheelView extends View {

	/**
	 * Odd, so one centre row has equal rows above and below: onDraw draws rows -2 to 2 and
	 * onMeasure sizes the view to five rows.
	 */
	private static final int VISIBLE_ITEMS = 5;
	private static final int ITEM_HEIGHT_DP = 40;
	private static final int TEXT_SIZE_DP = 18;
	/**
	 * ARGB colours: the centre row is drawn dark and the other rows light grey.
	 */
	private static final int CURRENT_COLOR = 0xFF111111;
	private static final int OTHER_COLOR = 0xFF999999;

	/**
	 * Each listener list is copied before dispatch, so a callback may add or remove listeners
	 * without disturbing the loop.
	 */
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
	private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

	private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	private String[] items = new String[0];
	private int currentItem;
	/**
	 * Row height in px, shared by drawing, measuring and turning drag and tap distances into rows.
	 */
	private int itemHeight;
	private int touchSlop;

	// Touch state
	private float downY;
	/**
	 * The item at the moment the drag crossed the slop; every move sets the item relative to this,
	 * not to the previous move.
	 */
	private int scrollStartItem;
	/**
	 * True from the move that crosses touchSlop until UP or CANCEL; while true, a release is not
	 * treated as a tap.
	 */
	private boolean scrolling;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		float density = context.getResources().getDisplayMetrics().density;
		// At density 2.0 a row is 80 px and the text 36 px.
		itemHeight = Math.round(ITEM_HEIGHT_DP * density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		paint.setTextSize(TEXT_SIZE_DP * density);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	/** Sets the items; the current item is clamped to the new range. */
	public void setItems(String[] items) {
		this.items = items != null ? items : new String[0];
		// Re-clamps the old index against the new length, so a shorter array can move the item and
		// fire the changed listeners.
		setCurrentItem(currentItem);
		// The measured width depends on the widest item, so the view must be measured again.
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** Sets the current item (clamped to the item range); changed listeners hear a real change. */
	public void setCurrentItem(int index) {
		// On an empty array the upper bound is -1 and max(0, -1) gives 0, so currentItem stays 0
		// even with nothing to show.
		index = Math.max(0, Math.min(index, items.length - 1));
		// An unchanged index returns early, so repeated moves within one row fire no listener.
		if (index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		invalidate();
		for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
			listener.onChanged(this, old, index);
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void removeChangingListener(OnWheelChangedListener listener) {
		changingListeners.remove(listener);
	}

	public void addClickingListener(OnWheelClickedListener listener) {
		clickingListeners.add(listener);
	}

	public void removeClickingListener(OnWheelClickedListener listener) {
		clickingListeners.remove(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public void removeScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.remove(listener);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float y = event.getY();
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downY = y;
				// Returning true on DOWN is what lets this view receive the MOVE and UP events
				// that follow.
				return true;
			case MotionEvent.ACTION_MOVE:
				if (!scrolling && Math.abs(y - downY) > touchSlop) {
					scrolling = true;
					scrollStartItem = currentItem;
					if (getParent() != null) {
						// Keeps an enclosing scroll container from taking the gesture once the
						// wheel is dragging.
						getParent().requestDisallowInterceptTouchEvent(true);
					}
					for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
						listener.onScrollingStarted(this);
					}
				}
				// The offset is measured from downY, so it includes the slop distance. Example:
				// itemHeight 80, dragging up from y 500 to 330 gives 170 / 80 = 2.125, which the
				// cast truncates to 2 rows later. The same drag downward gives -2, because the
				// cast rounds toward zero.
				if (scrolling) {
					// Dragging up (y decreases) shows later items
					setCurrentItem(scrollStartItem + (int) ((downY - y) / itemHeight));
				}
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (scrolling) {
					// Cleared on CANCEL as well as UP, so the next gesture starts as a possible
					// tap.
					scrolling = false;
					for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
						listener.onScrollingFinished(this);
					}
				} else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
					// Runs for every tap, even one that lands on no item.
					performClick();
					// Row offset of the tap from the centre row
					float centreY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
					// Adding 0.5 before floor rounds to the nearest row. Example: centreY 200,
					// itemHeight 80, a tap at y 110 gives -90 / 80 + 0.5 = -0.625, floor -1, the
					// row above the current one.
					int index = currentItem + (int) Math.floor((y - centreY) / itemHeight + 0.5f);
					// Taps on blank rows past either end of the array are dropped.
					if (index >= 0 && index < items.length) {
						for (OnWheelClickedListener listener : new ArrayList<>(clickingListeners)) {
							listener.onItemClicked(this, index);
						}
					}
				}
				return true;
		}
		// Other actions, such as secondary pointers, fall back to View's default handling.
		return super.onTouchEvent(event);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float textWidth = 0;
		for (String item : items) {
			// Null items count as empty text, matching onDraw, which skips them.
			textWidth = Math.max(textWidth, paint.measureText(item != null ? item : ""));
		}
		int width = (int) Math.ceil(textWidth) + getPaddingLeft() + getPaddingRight();
		// Example: itemHeight 80 and no padding give 400 px; resolveSize then keeps, caps or
		// replaces it according to the parent's spec.
		int height = VISIBLE_ITEMS * itemHeight + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
				resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float centreX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
		float centreY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		// Shift from row centre to text baseline
		float baseline = -(paint.ascent() + paint.descent()) / 2f;
		int half = VISIBLE_ITEMS / 2;
		for (int row = -half; row <= half; row++) {
			int index = currentItem + row;
			// Rows past either end, or holding null, stay blank.
			if (index < 0 || index >= items.length || items[index] == null) {
				continue;
			}
			paint.setColor(row == 0 ? CURRENT_COLOR : OTHER_COLOR);
			canvas.drawText(items[index], centreX, centreY + row * itemHeight + baseline, paint);
		}
	}
}
