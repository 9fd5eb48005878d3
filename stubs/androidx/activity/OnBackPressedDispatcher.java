// Stand-in for androidx.activity.OnBackPressedDispatcher (activity): runs the host's default back handling.
package androidx.activity;

public final class OnBackPressedDispatcher {
    private final Runnable fallback;

    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    /** onBackPressed: no callbacks are registered by the app, so the fallback runs. */
    public void b() {
        fallback.run();
    }
}
