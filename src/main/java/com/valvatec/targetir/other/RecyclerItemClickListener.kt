/*
 * Turns RecyclerView touches into item click and long-click callbacks. A GestureDetector is fed
 * events during interception. A completed single tap makes it return true, which fires onItemClick
 * with the child's layout position and consumes the event. A long press fires onLongItemClick from
 * the detector's own callback.
 */
package com.valvatec.targetir.other

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

class RecyclerItemClickListener : RecyclerView.OnItemTouchListener {
    private val mListener: OnItemClickListener?
    internal var mGestureDetector: GestureDetector

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)

        @SuppressWarnings("unused")
        fun onLongItemClick(view: View, position: Int)
    }

    constructor(context: Context, recyclerView: RecyclerView, listener: OnItemClickListener?) {
        this.mListener = listener
        mGestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            // Returning true marks tap-up as the event that counts as a click.
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                return true
            }

            override fun onLongPress(e: MotionEvent) {
                val childView = recyclerView.findChildViewUnder(e.x, e.y)
                if (childView != null && mListener != null) {
                    mListener.onLongItemClick(childView, recyclerView.getChildLayoutPosition(childView))
                }
            }
        })
    }


    override fun onInterceptTouchEvent(view: RecyclerView, e: MotionEvent): Boolean {
        val childView = view.findChildViewUnder(e.x, e.y)
        // Because of short-circuiting, the detector only sees events that land on a child while a
        // listener is set.
        if (childView != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
            mListener.onItemClick(childView, view.getChildLayoutPosition(childView))
            return true
        }
        return false
    }


    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    override fun onTouchEvent(view: RecyclerView, motionEvent: MotionEvent) {}
}
