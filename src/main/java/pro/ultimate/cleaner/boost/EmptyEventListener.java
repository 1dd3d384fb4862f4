package pro.ultimate.cleaner.boost;

import d.i.b.f;

/**
 * Listener used for the arc's initial show event; it takes no other action on either callback.
 */
public final class EmptyEventListener implements com.hookedonplay.decoviewlib.c.a_2.d_2 {
    EmptyEventListener() {
    }

    @Override
    public void a(com.hookedonplay.decoviewlib.c.a_2 decoEvent) {
        f.c(decoEvent, "decoEvent");
    }

    @Override
    public void b(com.hookedonplay.decoviewlib.c.a_2 decoEvent) {
        f.c(decoEvent, "decoEvent");
    }
}
