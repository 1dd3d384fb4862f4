// Stand-in for WaveLoadingView: keeps its progress value (0 to 100) and wave colour, and fills that
// share of its height, from the bottom, plainly in the wave colour.
package me.itangqi.waveloadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class WaveLoadingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progressValue = 50;
    private int waveColor = Color.parseColor("#80C5FF");

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getProgressValue() {
        return progressValue;
    }

    public void setProgressValue(int progressValue) {
        this.progressValue = progressValue;
        invalidate();
    }

    public int getWaveColor() {
        return waveColor;
    }

    public void setWaveColor(int waveColor) {
        this.waveColor = waveColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(waveColor);
        float top = getHeight() * (1f - progressValue / 100f);
        canvas.drawRect(0, top, getWidth(), getHeight(), paint);
    }
}
