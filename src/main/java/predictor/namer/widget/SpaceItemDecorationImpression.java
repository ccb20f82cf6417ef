/*
 * Sets item gaps for a grid RecyclerView. Each item's top and left gap depends on its adapter
 * position and column; the right and bottom gaps are always zero.
 */
package predictor.namer.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecorationImpression extends RecyclerView.ItemDecoration {

    private int marginLeft;//边距
    private int marginTop;//边距

    public SpaceItemDecorationImpression(int marginLeft, int marginTop) {
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // The parent must use a GridLayoutManager, or this cast throws ClassCastException.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();

        //得到itemPosition
        int itemPosition = parent.getChildAdapterPosition(view);
        //列数
        int spanCount = layoutManager.getSpanCount();

        //设置上边距
        if (itemPosition < 3) {
            outRect.top = 0;
        } else {
            outRect.top = marginTop;
        }

        //设置左边距
        if (itemPosition % spanCount == 0) {
            outRect.left = 0;
        } else if (itemPosition % spanCount == 2) {
            outRect.left = marginLeft * 2;
        } else {
            outRect.left = marginLeft;
        }


        outRect.right = 0;
        //设置下边距
        outRect.bottom = 0;
    }
}
