/*
 * Gives DecoView an event listener that does nothing except check that the event passed at start
 * and at end is non-null.
 */
package pro.ultimate.cleaner.boost;

import com.hookedonplay.decoviewlib.events.DecoEvent;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyEventListener implements DecoEvent.ExecuteEventListener {
    /**
     * The constructor is package-private, so only classes in this package can create the listener.
     */
    EmptyEventListener() {
    }

    @Override
    public void onEventStart(DecoEvent decoEvent) {
        Intrinsics.checkNotNullParameter(decoEvent, "decoEvent");
    }

    @Override
    public void onEventEnd(DecoEvent decoEvent) {
        Intrinsics.checkNotNullParameter(decoEvent, "decoEvent");
    }
}
