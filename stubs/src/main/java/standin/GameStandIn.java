// Stand-in for the game's start: Fabric Loader applies the mixins before any game class loads, then the game runs (standin.Game).
package standin;

public final class GameStandIn {
    /** Arguments: the seconds to run (else until stopped) and --multiplayer. */
    public static void main(String[] args) throws Exception {
        MixinHost.boot();
        Class.forName("standin.Game").getMethod("main", String[].class).invoke(null, (Object) args);
    }
}
