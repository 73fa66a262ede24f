package game.wordsearch;

import android.content.Context;
import android.content.SharedPreferences;

public class HighScoreStore {

	public SharedPreferences preferences;

	public HighScoreStore(Context context)
	{
		// This class itself neither reads nor writes scores.
		this.preferences = context.getSharedPreferences("com.taldeno.quijotewordsearch.HIGHSCORE", Context.MODE_PRIVATE);
	}
}
