/*
 * Tests a real NewFrame by reading and clicking its fields directly, so they depend on its field
 * names and on indexes starting at 1. Each test builds a fresh frame in start and disposes it in
 * close. Most tests must press play first. Then they pick a board by clicking its answer label and
 * press a digit button. The helpers turn the game's background threads into plain waits: they poll
 * the wait and curtainsareclosed flags with a 60-second limit.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.swing.JLabel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives a real NewFrame under a display (Xvfb in CI): its buttons, clicks on its labels and its
 * own threads.
 */
public class GameTest {

    NewFrame f;

    @Before
    public void start() {
        f = new NewFrame();
    }

    @After
    public void close() {
        f.dispose();
    }

    static void click(Component c) {
        // dispatchEvent delivers the click to the label's listeners on the test thread: a single
        // click at (1,1) with no modifiers. Labels have no doClick, so this stands in for the
        // mouse.
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, 1, false));
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms. After 60 s it fails with "timed out", so a stuck game thread fails
        // the test instead of hanging the build.
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    static boolean onScreen(JLabel label) {
        // The tests count a label as shown when it sits at x zero or more and has a width. A
        // circle at negative x or with zero width counts as hidden.
        return label.getX() >= 0 && label.getWidth() > 0;
    }

    /** A circle of board p that play put on screen. */
    JLabel shownCircle(int p) {
        // Every index starts at 1: boards 1 to 4, columns 1 to 4 and rows 1 to 3, so up to 12
        // circles per board.
        for (int c = 1; c < 5; c++) {
            for (int r = 1; r < 4; r++) {
                if (onScreen(f.circleLabel[p][c][r])) {
                    return f.circleLabel[p][c][r];
                }
            }
        }
        throw new AssertionError("board " + p + " shows no circle");
    }

    void answerAllBoards() throws InterruptedException {
        f.playb.doClick();
        for (int p = 1; p < 5; p++) {
            click(f.answerLabel[p]);
            // The digit equal to the board's own number is the right answer. After all four, the
            // curtains are expected to open.
            f.button[f.pinakanumber[p]].doClick();
        }
        waitFor(() -> !f.curtainsareclosed);
    }

    void shoot(int target) throws InterruptedException {
        click(f.shootbuttonLabel[target]);
        // Waits for wait to turn true and then false again, so the next step runs only after the
        // whole shot has played out.
        waitFor(() -> f.wait);
        waitFor(() -> !f.wait);
    }

    @Test
    public void startShowsClosedCurtains() {
        assertTrue(f.curtainsareclosed);
        Rectangle covered = f.VcurtainLLabel.getBounds().union(f.VcurtainRLabel.getBounds());
        Rectangle panel = f.numbersPanelLabel.getBounds();
        assertEquals(panel.x, covered.x);
        assertEquals(panel.width, covered.width, 2);
        assertFalse(f.instructions1b.isEnabled() || f.instructions2b.isEnabled() || f.instructions3b.isEnabled() || f.helpb.isEnabled());
        for (int p = 1; p < 5; p++) {
            for (int c = 1; c < 5; c++) {
                for (int r = 1; r < 4; r++) {
                    assertFalse(onScreen(f.circleLabel[p][c][r]));
                }
            }
        }
    }

    @Test
    public void playGivesEachBoardItsNumberOfCircles() {
        f.playb.doClick();
        assertFalse(f.playb.isEnabled());
        boolean[] given = new boolean[10];
        for (int p = 1; p < 5; p++) {
            int n = f.pinakanumber[p];
            // given is indexed by digit 1 to 9. A second board with the same number finds its slot
            // already true and fails.
            assertTrue(n >= 1 && n <= 9 && !given[n]);
            given[n] = true;
            int shown = 0;
            for (int c = 1; c < 5; c++) {
                for (int r = 1; r < 4; r++) {
                    if (onScreen(f.circleLabel[p][c][r])) {
                        // Every shown circle must lie fully inside its board's label.
                        assertTrue(f.pinakasLabel[p].getBounds().contains(f.circleLabel[p][c][r].getBounds()));
                        shown++;
                    }
                }
            }
            assertEquals(n, shown);
        }
    }

    @Test
    public void chooseBoardAndMarkItsCircles() {
        f.playb.doClick();
        click(f.answerLabel[2]);
        assertEquals(2, f.chosenpinakas);
        assertSame(f.num1GIcon, f.answerLabel[2].getIcon());
        JLabel mine = shownCircle(2), other = shownCircle(1);
        click(mine);
        click(other);
        assertSame(f.circleGIcon, mine.getIcon());
        assertSame(f.circleYIcon, other.getIcon());
    }

    @Test
    public void answerMarksRightAndWrongDigits() throws InterruptedException {
        f.playb.doClick();
        // A digit pressed before any board is chosen must leave all four answer labels on
        // num1WIcon.
        f.button[f.pinakanumber[1]].doClick();
        for (int p = 1; p < 5; p++) {
            assertSame(f.num1WIcon, f.answerLabel[p].getIcon());
        }
        click(f.answerLabel[1]);
        f.button[f.pinakanumber[1]].doClick();
        assertSame(f.IconG[f.pinakanumber[1]], f.answerLabel[1].getIcon());
        assertEquals(1, f.correctanswers);
        click(f.answerLabel[2]);
        // p % 9 + 1 is the next digit, wrapping 9 to 1: 4 gives 5 and 9 gives 1. It is never the
        // right number.
        int wrong = f.pinakanumber[2] % 9 + 1;
        f.button[wrong].doClick();
        // The red icon is polled for rather than checked at once, because it may appear later.
        waitFor(() -> f.answerLabel[2].getIcon() == f.IconR[wrong]);
        assertEquals(1, f.correctanswers);
    }

    @Test
    public void answeredBoardIgnoresFurtherDigits() throws InterruptedException {
        f.playb.doClick();
        click(f.answerLabel[3]);
        int right = f.pinakanumber[3];
        f.button[right].doClick();
        f.button[right].doClick();
        f.button[right % 9 + 1].doClick();
        // The 200 ms pause gives any delayed reaction to the repeated presses time to show before
        // the checks.
        Thread.sleep(200);
        assertSame(f.IconG[right], f.answerLabel[3].getIcon());
        assertEquals(1, f.correctanswers);
        assertFalse(f.wait);
    }

    @Test
    public void allRightOpensCurtains() throws InterruptedException {
        answerAllBoards();
        assertTrue(f.shootnumber >= 2 && f.shootnumber <= 8);
        assertFalse(f.wait);
        // A left curtain narrower than a tenth of the panel counts as open.
        assertTrue(f.VcurtainLLabel.getWidth() < f.numbersPanelLabel.getWidth() / 10);
    }

    @Test
    public void shotAtTargetEndsRound() throws InterruptedException {
        answerAllBoards();
        shoot(f.shootnumber);
        assertTrue(f.playb.isEnabled());
        assertTrue(f.curtainsareclosed);
    }

    @Test
    public void thirdMissEndsRound() throws InterruptedException {
        answerAllBoards();
        // shootnumber lies from 2 to 8, so plus or minus 1 is still a digit from 1 to 9 and always
        // a miss. The round must survive two misses and end on the third.
        shoot(f.shootnumber + 1);
        assertFalse(f.playb.isEnabled() || f.curtainsareclosed);
        shoot(f.shootnumber - 1);
        assertFalse(f.playb.isEnabled() || f.curtainsareclosed);
        shoot(f.shootnumber + 1);
        assertTrue(f.playb.isEnabled());
        assertTrue(f.curtainsareclosed);
    }

    @Test
    public void instructionDisablesButtonsWhileItPlays() throws InterruptedException {
        f.playb.doClick();
        f.instructions2b.doClick();
        waitFor(() -> f.wait);
        assertFalse(f.instructions1b.isEnabled() || f.instructions2b.isEnabled() || f.instructions3b.isEnabled());
        waitFor(() -> f.instructions1b.isEnabled() && f.instructions2b.isEnabled() && f.instructions3b.isEnabled() && f.helpb.isEnabled());
    }

    /** Started in a child JVM by byeReturnsToLoader. */
    public static class Bye {
        public static void main(String[] args) {
            // This runs in its own JVM, so the game ending its process leaves the test runner
            // alive.
            new NewFrame().exitb.doClick();
        }
    }

    @Test
    public void byeReturnsToLoader() throws Exception {
        // The six values go in as system properties, and the output must repeat them in the
        // loader's print format. AppLauncher starts the loader with inheritIO, so the loader's
        // line comes back through this child's merged output.
        Process game = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                "-Dlvl=1", "-Dcase=2", "-Dpage=3", "-Dchoice=4", "-DfromwhereLoader=5", "-Dusr=6", "GameTest$Bye")
                .redirectErrorStream(true).start();
        try {
            assertTrue(game.waitFor(60, TimeUnit.SECONDS));
            // readAllBytes reads until every writer to the pipe has closed, the loader included,
            // so the loader's line is not cut off.
            String out = new String(game.getInputStream().readAllBytes());
            assertTrue(out, out.contains("lvl=1 case=2 page=3 choice=4 fromwhereLoader=5 usr=6"));
        }
        finally {
            // Stops the child if it outlives the timeout or an assertion fails.
            game.destroyForcibly();
        }
    }

    @Test
    public void makenumbersAndMakecellsDrawDifferentOnes() {
        // Repeats the random draws 200 times so a rare duplicate number is likely to show. Each
        // board must have exactly as many chosen cells as its number.
        for (int round = 0; round < 200; round++) {
            f.makenumbers();
            f.makecells();
            for (int p = 1; p < 5; p++) {
                for (int q = 1; q < p; q++) {
                    assertNotEquals(f.pinakanumber[q], f.pinakanumber[p]);
                }
                int cells = 0;
                for (int c = 1; c < 5; c++) {
                    for (int r = 1; r < 4; r++) {
                        cells += f.haschosencell[p][c][r] ? 1 : 0;
                    }
                }
                assertEquals(f.pinakanumber[p], cells);
            }
        }
    }

    @Test
    public void historyCountsTriesAndSuccessesPerNumber() throws Exception {
        f.filenameSt = "historytest.txt";
        File file = DataPaths.getDataFile("Files/historytest.txt");
        try {
            file.delete();
            f.Dealwritehistoryfile(1, 3);
            f.Dealwritehistoryfile(2, 3);
            f.Dealwritehistoryfile(1, 9);
            List<String> lines = Files.readAllLines(file.toPath());
            assertEquals(List.of("0,0", "0,0", "2,1", "0,0", "0,0", "0,0", "0,0", "0,0", "1,1"), lines);

            Files.writeString(file.toPath(), "\n\n");
            f.Dealwritehistoryfile(1, 2);
            assertEquals(List.of("0,0", "1,1", "0,0", "0,0", "0,0", "0,0", "0,0", "0,0", "0,0"), Files.readAllLines(file.toPath()));

            Files.writeString(file.toPath(), "4,2\nno comma\n\n5,3\n");
            f.Dealwritehistoryfile(2, 1);
            assertEquals(List.of("5,2", "0,0", "5,3", "0,0", "0,0", "0,0", "0,0", "0,0", "0,0"), Files.readAllLines(file.toPath()));
        }
        finally {
            file.delete();
        }
    }
}
