package bft.chaostricksmod;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

import standin.MixinHost;

/**
 * Applies the mod's mixins before any test class, and so any game class, loads: the loader does
 * this before the game starts.
 */
public class MixinSessionListener implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        // This runs once per launcher session, before discovery loads any test class and with it
        // any class the mixins change.
        MixinHost.boot();
    }
}
