package com.valvatec.targetir.album.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gaps between grid cells in px: half the horizontal space on each side, the vertical space
 * below. Odd horizontal values lose the remainder to integer division.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpace;
    private final int verticalSpace;

    public SpaceItemDecoration(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = horizontalSpace / 2;
        outRect.right = horizontalSpace / 2;
        outRect.bottom = verticalSpace;
    }
}
