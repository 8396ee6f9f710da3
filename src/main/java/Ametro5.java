/**
 * Starts the game. NewFrame shows itself.
 */
public class Ametro5 {

    public static void main(String[] args) {
        new NewFrame();
    }
}
