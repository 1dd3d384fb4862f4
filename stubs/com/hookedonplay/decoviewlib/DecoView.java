// Stand-in for DecoView: a view of arc series that runs its queued events one after another on
// the main looper (each after its delay, over its duration, in steps of at most 16 ms).
// EVENT_SHOW makes every series visible, telling the series listeners how far the show is; a move
// takes one series from its current value to the target, telling the series listeners the value
// as it goes. Each event's listener hears a() at its start and b() at its end. Arcs drawn plainly.
package com.hookedonplay.decoviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * addEvent starts the queue only when no event is running; each step recomputes its fraction from
 * elapsed uptime, so a late step jumps ahead, and the step that reaches fraction 1 fires the end
 * listener and polls the next event. onDraw sweeps 360 times the value's share of the range, from
 * the top. Every event other than EVENT_SHOW is run as a move, unlike the library, whose hide,
 * effect and colour events do other things.
 */
public class DecoView extends View {
    private static final long STEP_MS = 16;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<SeriesItem> series = new ArrayList<>();
    private final List<Float> positions = new ArrayList<>();
    private final List<Boolean> visible = new ArrayList<>();
    private final ArrayDeque<DecoEvent> events = new ArrayDeque<>();
    private boolean running;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();

    public DecoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public int addSeries(SeriesItem item) {
        series.add(item);
        positions.add(item.getInitialValue());
        visible.add(item.getInitialVisibility());
        invalidate();
        return series.size() - 1;
    }

    public void addEvent(DecoEvent event) {
        events.add(event);
        if (!running) {
            runNext();
        }
    }

    private void runNext() {
        final DecoEvent event = events.poll();
        running = event != null;
        if (event != null) {
            handler.postDelayed(() -> start(event), event.getDelay());
        }
    }

    private void start(final DecoEvent event) {
        final boolean show = event.getEventType() == DecoEvent.EventType.EVENT_SHOW;
        final float from = show ? 0f : positions.get(event.getIndex());
        final long begin = SystemClock.uptimeMillis();
        if (event.getListener() != null) {
            event.getListener().onEventStart(event);
        }
        if (show) {
            for (int i = 0; i < visible.size(); i++) {
                visible.set(i, true);
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                long duration = event.getDuration();
                float fraction = duration <= 0 ? 1f : Math.min(1f, (SystemClock.uptimeMillis() - begin) / (float) duration);
                if (show) {
                    for (SeriesItem item : series) {
                        for (int i = 0; i < item.getListeners().size(); i++) {
                            item.getListeners().get(i).onSeriesItemDisplayProgress(fraction);
                        }
                    }
                } else {
                    float value = from + (event.getEndPosition() - from) * fraction;
                    positions.set(event.getIndex(), value);
                    SeriesItem item = series.get(event.getIndex());
                    for (int i = 0; i < item.getListeners().size(); i++) {
                        item.getListeners().get(i).onSeriesItemAnimationProgress(fraction, value);
                    }
                }
                invalidate();
                if (fraction < 1f) {
                    handler.postDelayed(this, Math.min(STEP_MS, begin + duration - SystemClock.uptimeMillis()));
                } else {
                    if (event.getListener() != null) {
                        event.getListener().onEventEnd(event);
                    }
                    runNext();
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < series.size(); i++) {
            SeriesItem item = series.get(i);
            if (!visible.get(i)) {
                continue;
            }
            float inset = item.getLineWidth() / 2f;
            arc.set(inset, inset, getWidth() - inset, getHeight() - inset);
            paint.setColor(item.getColor());
            paint.setStrokeWidth(item.getLineWidth());
            float sweep = 360f * (positions.get(i) - item.getMinValue()) / (item.getMaxValue() - item.getMinValue());
            canvas.drawArc(arc, -90f, sweep, false, paint);
        }
    }
}
