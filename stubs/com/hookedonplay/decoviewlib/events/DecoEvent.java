// Stand-in for DecoView's DecoEvent: EVENT_SHOW (shows every series) or a move of series setIndex()
// to a target, after setDelay() over setDuration() (1000 ms when not set). Its ExecuteEventListener
// hears onEventStart() and onEventEnd().
package com.hookedonplay.decoviewlib.events;

public class DecoEvent {
    private final EventType eventType;
    private final float endPosition;
    private final int index;
    private final long delay;
    private final long duration;
    private final ExecuteEventListener listener;

    private DecoEvent(Builder builder) {
        eventType = builder.eventType;
        endPosition = builder.endPosition;
        index = builder.index;
        delay = builder.delay;
        duration = builder.duration;
        listener = builder.listener;
    }

    public EventType getEventType() {
        return eventType;
    }

    public float getEndPosition() {
        return endPosition;
    }

    public int getIndex() {
        return index;
    }

    public long getDelay() {
        return delay;
    }

    public long getDuration() {
        return duration;
    }

    public ExecuteEventListener getListener() {
        return listener;
    }

    /**
     * Only EVENT_SHOW and EVENT_MOVE exist in this stub, whereas DecoView also defines other event
     * types such as EVENT_HIDE and EVENT_EFFECT.
     */
    public enum EventType {
        EVENT_SHOW,
        EVENT_MOVE
    }

    public interface ExecuteEventListener {
        /** The event starts. */
        void onEventStart(DecoEvent event);

        /** The event ends. */
        void onEventEnd(DecoEvent event);
    }

    public static class Builder {
        private final EventType eventType;
        private float endPosition;
        private int index = -1;
        private long delay = 0;
        private long duration = 1000;
        private ExecuteEventListener listener;

        public Builder(EventType eventType, boolean display) {
            this.eventType = eventType;
        }

        public Builder(float endPosition) {
            this.eventType = EventType.EVENT_MOVE;
            this.endPosition = endPosition;
        }

        public Builder setDelay(long delay) {
            this.delay = delay;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        public Builder setListener(ExecuteEventListener listener) {
            this.listener = listener;
            return this;
        }

        public DecoEvent build() {
            return new DecoEvent(this);
        }
    }
}
