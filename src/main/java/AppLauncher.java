import java.io.File;

/**
 * Hands control back to the suite's loader when a game closes.
 */
class AppLauncher {

    /**
     * Starts the loader, EnLoader, in a new JVM from the code location of from, passing back the
     * values the game was started with, and ends this program.
     */
    static void returnToEnLoaderAndExit(Class<?> from, int level, int case1, int page, int choice, int fromwhereLoader, int userId) throws Exception {
        // Uses the same Java installation as this game.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // EnLoader must be found under this one location; toURI turns escapes such as %20 back
        // into characters.
        String classpath = new File(from.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        new ProcessBuilder(java, "-Dlvl=" + level, "-Dcase=" + case1, "-Dpage=" + page, "-Dchoice=" + choice,
                "-DfromwhereLoader=" + fromwhereLoader, "-Dusr=" + userId, "-cp", classpath, "EnLoader")
                .inheritIO().start();
        // Exits at once without waiting for the loader.
        System.exit(0);
    }
}
