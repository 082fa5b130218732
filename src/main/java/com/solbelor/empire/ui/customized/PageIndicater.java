/*
 * A custom View that draws pageCount marks in a centred row, with the current page in the on
 * image. Paging changes only the page number and redraws, staying within 1 and pageCount.
 */
package com.solbelor.empire.ui.customized;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of page marks, the current page drawn with the "on" image. Pages count from 1.
 */
public final class PageIndicater extends View {
	private Bitmap onImage;
	private Bitmap offImage;
	private int pageCount = 1;
	private int page = 1;

	public PageIndicater(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setImages(Bitmap on, Bitmap off) {
		onImage = on;
		offImage = off;
		invalidate();
	}

	public final void setPageCount(int count) {
		pageCount = count;
		invalidate();
	}

	public final int getPage() {
		return page;
	}

	public final void nextPage() {
		if (page < pageCount) {
			page++;
			invalidate();
		}
	}

	public final void prevPage() {
		if (page > 1) {
			page--;
			invalidate();
		}
	}

	public final void reset() {
		page = 1;
		invalidate();
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		// Nothing is drawn until setImages has supplied both images.
		if (onImage == null || offImage == null) {
			return;
		}
		// Each mark takes 1.5 image widths. With a view 300 wide, 4 pages and a 20-wide image, the
		// slots span 120 and the first mark sits at 90, then 120, 150 and 180.
		float x = (getWidth() - pageCount * onImage.getWidth() * 1.5f) / 2;
		for (int i = 1; i <= pageCount; i++) {
			canvas.drawBitmap(i == page ? onImage : offImage, x, 0, null);
			x += onImage.getWidth() * 1.5f;
		}
	}
}
