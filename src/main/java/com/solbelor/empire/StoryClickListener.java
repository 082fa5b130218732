/*
 * Advances the intro story by one page per click, showing pages 0 to 2 from the activity's bitmap
 * and text arrays. The click that reaches index 3 turns the story flag off and saves it to
 * preferences. It then opens the loading screen and finishes this activity.
 */
package com.solbelor.empire;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.solbelor.empire.data.GameCache;
import com.solbelor.util.preference.PrefUtil;

final class StoryClickListener implements android.view.View.OnClickListener
{
	final StoryActivity activity;
	StoryClickListener(final StoryActivity activity)
	{
		this.activity = activity;
	}
	
    public final void onClick(View view)
    {
      activity.currentIndex++;
      // Only the exact value 3 leaves the story; any clicks that land before the activity closes
      // push the index above 3 and just return.
      if (activity.currentIndex == 3)
      {
        GameCache.showStory = false;
        PrefUtil.saveBoolean(activity, GameCache.showStoryKey, GameCache.showStory);
        activity.startActivity(new Intent(activity, LoadingActivity.class));
        activity.finish();
      }
      // Past index 2 nothing is drawn, so the arrays are never read at 3.
      if (activity.currentIndex > 2)
        return;
      activity.storyImageView.setBackgroundDrawable(new BitmapDrawable(activity.storyBitmaps[activity.currentIndex]));
      activity.storyTextView.setText(activity.storyTextIds[activity.currentIndex]);
    }
}
