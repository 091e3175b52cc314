package world.easysolution.engine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Places its children left to right and starts a new line when a child does not fit the rest of
 * the width. mLines holds the views of each line of the last layout, and the size listener is
 * called after a layout that changed the view's size, once mLines holds the new lines.
 */
public class FlowLayout extends ViewGroup {

	public interface OnFlowLayoutSizeChanged {
		void onSizeChanged();
	}

	public static class LayoutParams extends ViewGroup.LayoutParams {
		public LayoutParams(int width, int height) {
			super(width, height);
		}
	}

	public List<List<View>> mLines = new ArrayList<List<View>>();
	private OnFlowLayoutSizeChanged onFlowLayoutSizeChanged;
	private boolean sizeChanged = false;

	public FlowLayout(Context context) {
		super(context);
	}

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setOnFlowLayoutSizeChanged(OnFlowLayoutSizeChanged listener) {
		onFlowLayoutSizeChanged = listener;
	}

	/**
	 * Splits the visible children into lines no wider than width. The children must be measured.
	 */
	private List<List<View>> splitLines(int width) {
		List<List<View>> lines = new ArrayList<List<View>>();
		List<View> line = null;
		int lineWidth = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == View.GONE) {
				continue;
			}
			int childWidth = child.getMeasuredWidth();
			if (line == null || lineWidth + childWidth > width) {
				line = new ArrayList<View>();
				lines.add(line);
				lineWidth = 0;
			}
			line.add(child);
			lineWidth += childWidth;
		}
		return lines;
	}

	private static int lineHeight(List<View> line) {
		int height = 0;
		for (View child : line) {
			height = Math.max(height, child.getMeasuredHeight());
		}
		return height;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		measureChildren(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

		int maxLineWidth = 0;
		int height = 0;
		for (List<View> line : splitLines(width)) {
			int lineWidth = 0;
			for (View child : line) {
				lineWidth += child.getMeasuredWidth();
			}
			maxLineWidth = Math.max(maxLineWidth, lineWidth);
			height += lineHeight(line);
		}
		setMeasuredDimension(
				resolveSize(maxLineWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		sizeChanged = true;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		mLines = splitLines(r - l - getPaddingLeft() - getPaddingRight());
		int top = getPaddingTop();
		for (List<View> line : mLines) {
			int left = getPaddingLeft();
			for (View child : line) {
				child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
				left += child.getMeasuredWidth();
			}
			top += lineHeight(line);
		}
		if (sizeChanged) {
			sizeChanged = false;
			if (onFlowLayoutSizeChanged != null) {
				onFlowLayoutSizeChanged.onSizeChanged();
			}
		}
	}
}
