/**
 * Stand-in for EnLoader, the suite's loader program, which is not in this repository. It prints
 * the values a game handed back to it on one line, and ends.
 */
public class EnLoader {

    public static void main(String[] args) {
        System.out.println("EnLoader lvl=" + System.getProperty("lvl") + " case=" + System.getProperty("case")
                + " page=" + System.getProperty("page") + " choice=" + System.getProperty("choice")
                + " fromwhereLoader=" + System.getProperty("fromwhereLoader") + " usr=" + System.getProperty("usr"));
    }
}
