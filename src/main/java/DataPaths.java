import java.io.File;

/**
 * Finds the game's data files, which lie under the folder the program runs in.
 */
class DataPaths {

    static File getDataFile(String name) {
        // Depends on the working directory, not on where the classes lie.
        return new File(System.getProperty("user.dir"), name);
    }
}
