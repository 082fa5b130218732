/*
 * Shows the first page of a three-page story: onCreate decodes all three page images up front,
 * shows page 0, and gives the activity to StoryClickListener, which reaches the views, the arrays
 * and currentIndex through package-private fields.
 */
package com.solbelor.empire;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The story shown on the first run: three pages, a tap on the page turns it (StoryClickListener),
 * and after the last one loading starts.
 */
public class StoryActivity extends Activity
{
	int currentIndex;
	ImageView storyImageView;
	TextView storyTextView;
	/**
	 * The bitmaps and storyTextIds are parallel arrays, so currentIndex picks the image and the
	 * text of the same page; valid indexes are 0 to 2.
	 */
	final Bitmap[] storyBitmaps = new Bitmap[3];
	final int[] storyTextIds = { R.string.story_1, R.string.story_2, R.string.story_3 };

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.story);
		storyBitmaps[0] = BitmapFactory.decodeResource(getResources(), R.drawable.story_1);
		storyBitmaps[1] = BitmapFactory.decodeResource(getResources(), R.drawable.story_2);
		storyBitmaps[2] = BitmapFactory.decodeResource(getResources(), R.drawable.story_3);
		storyImageView = (ImageView) findViewById(R.id.story_image);
		storyTextView = (TextView) findViewById(R.id.story_text);
		// Page 0 is shown right below, so currentIndex must start at 0 to match what is on screen.
		currentIndex = 0;
		storyImageView.setBackgroundDrawable(new BitmapDrawable(storyBitmaps[0]));
		storyTextView.setText(storyTextIds[0]);
		findViewById(R.id.story_page).setOnClickListener(new StoryClickListener(this));
	}
}
