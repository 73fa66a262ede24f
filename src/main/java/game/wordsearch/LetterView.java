/*
 * Draws one letter centred in a square cell and redraws it every refreshInterval milliseconds
 * while state is 2. The Handler's message calls scheduleRefresh, which queues the next message,
 * and then invalidate, so the loop runs until state changes. arrayX and arrayY hold the cell's
 * position in the grid.
 */
package game.wordsearch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

public class LetterView extends View  {
	private static final String LOG_TAG = "LetterView";
	public int cellSize;
	public String letter;
	public int arrayX;
	public int arrayY;
	public boolean isWord;
	public Paint paint;
	public int state;
	public long refreshInterval = 30L;
	public long lastUpdate;
	public Handler refreshHandler;

	public LetterView(Context context, int cellSize, String letter, int arrayX, int arrayY, float textSize) {
		super(context);
		isWord = false;
		setFocusable(true);
		this.cellSize = cellSize;
		this.letter = letter;
		this.arrayX = arrayX;
		this.arrayY = arrayY;
		paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setTextSize(textSize);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setFakeBoldText(true);

		Log.d(LOG_TAG, String.format("CELL SIZE: [%d, %d], textSize=%f", cellSize, cellSize, textSize));
		Log.d(LOG_TAG, String.format("paintText.ascent: %f, paintText.descent: %f", paint.ascent(), paint.descent()));

		// Handler(Callback) binds to the Looper of the thread that creates it, so the view has to
		// be built on a thread that has one, such as the UI thread.
		refreshHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message message) {
				scheduleRefresh();
				invalidate();
				return true;
			}
		});
		// visible state
		state = 2;
		scheduleRefresh();
	}

	public void scheduleRefresh() {
		if (state == 2) {
			long now = System.currentTimeMillis();
			if (now - lastUpdate > refreshInterval) {
				lastUpdate = now;
			}
			// Clearing pending messages first keeps at most one refresh in the queue.
			refreshHandler.removeMessages(0);
			refreshHandler.sendMessageDelayed(refreshHandler.obtainMessage(0), refreshInterval);
		}
	}

	public int getArrayX()
	{
		return this.arrayX;
	}

	public int getArrayY()
	{
		return this.arrayY;
	}

	public boolean getIsWord()
	{
		return this.isWord;
	}

	public String getLetter()
	{
		return this.letter;
	}

	@Override
	public void onDraw(Canvas c) {
		super.onDraw(c);
		if (state == 2) {
			int size = cellSize;
			// With cellSize 60, ascent -30 and descent 8, the baseline is 30 + 11 = 41, so the
			// glyph spans 11 to 49, centred on 30.
			c.drawText(this.letter, (float)size/2.f, (float)size/2.f - ((paint.ascent() + paint.descent()) / 2.f), paint);
		}
	}
}
