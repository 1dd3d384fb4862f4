package pro.ultimate.cleaner.boost;

/**
 * The on/off state that NormalModeLoading switches each time it opens, kept for the process.
 */
public final class ToggleState {
    public static final ToggleState instance = new ToggleState();
    private boolean enabled;

    private ToggleState() {
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void reset() {
        enabled = false;
    }
}
