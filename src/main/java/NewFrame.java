/*
 * Runs a counting round in a window scaled from a 1366×768 design. Four grids each show a
 * different random count of 1 to 9 circles. The user selects a grid's answer box and presses the
 * matching number button, and four correct answers open the curtains and announce a target from 2
 * to 8. Clicking the shoot label with that number sends the ball along a hit, overshoot or
 * undershoot path, and a third miss ends the round. Each timed animation or sound sequence runs on
 * its own thread, and the shared wait flag makes the handlers drop input meanwhile.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.Formatter;
import java.util.Random;
import java.util.Scanner;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.WindowConstants;
import javax.swing.event.MouseInputAdapter;

class NewFrame extends JFrame implements ActionListener {

    /**
     * Scale factors from the 1366×768 design grid to real pixels, set by adjustscreen. Every
     * position and size in the class is a design value times one of these, so they must be set
     * before any layout.
     */
    float xpixel;
    float ypixel;

    int fontSize;

    /**
     * Scratch outputs of findtheposition, overwritten on each call, so each setBounds that reads
     * them must directly follow its own call.
     */
    int xpos, ypos, xwidth, yheight;
    /**
     * Scratch outputs of findIconsizes; each icon load uses whatever size was set most recently.
     */
    int xIconWidth, yIconHeight;

    float ratio;

    int numheight;
    int xballinitial, yballinitial,xball, yball, ballwidth, ballheight;
    int playerwidth,playerheight,xplayer, yplayer;
    /**
     * Column x positions per grid, indexed [grid][column] from 1. Together with ypinakacell[row]
     * they give the top-left of each circle slot: four columns by three rows on each of four
     * grids.
     */
    int[][] xpinakacell;
    int[] ypinakacell;
    /**
     * Circle count of each grid 1..4, distinct values from 1 to 9 drawn by makenumbers. It is both
     * how many slots makecells fills and the answer the number buttons are checked against.
     */
    int[] pinakanumber;
    int[] pinakaanswer;
    /**
     * Grid whose answer box is selected, 1..4, or 0 when none is; while it is 0, number buttons
     * are ignored.
     */
    int chosenpinakas;
    /**
     * Grids answered correctly this round; the fourth starts the curtain opening.
     */
    int correctanswers;
    /**
     * Target from 2 to 8, chosen when the curtains open; a shot hits only when the clicked label's
     * number equals it.
     */
    int shootnumber;
    int thepressednumber;
    /**
     * tries counts shots this round, and a miss with tries at 3 ends the round. thewronganswer and
     * theinstruction pass a value to the thread started right after each is set.
     */
    int tries, thewronganswer, theinstruction;

    int screenW,screenH;

    int  fromwhere;

    JButton playb, exitb, helpb, instructions1b,instructions2b,instructions3b ,button[];
    /**
     * IconG, IconY and IconR hold one icon per digit, indexed 1 to 10 with slot 0 left empty.
     */
    Icon IconG[], IconY[],IconR[],IconNum[], num1GIcon, num1WIcon;
    ImageIcon byeIcon, playIcon, helpIcon, ballIcon,instructionsIcon,backgroundIcon,gipedoIcon;
    ImageIcon buttonsPanelIcon, numbersPanelIcon,  curtainLIcon, curtainRIcon, VcurtainIcon[];
    ImageIcon playerIcon[],circleYIcon,circleGIcon,pinakasIcon,answerbuttonsPanelIcon, shootbuttonLabelIcon[];
    /**
     * circleLabel is indexed [grid][column][row] like haschosencell; answerLabel[i] is the answer
     * box under grid i, and shootbuttonLabel[i] is the shoot target for number i.
     */
    JLabel backgroundLabel,gipedoLabel, ballLabel,helpnumLabel,
             buttonsPanelLabel, numbersPanelLabel,  curtainLLabel, curtainRLabel,
             VcurtainLLabel, VcurtainRLabel, playerLabel, circleLabel[][][], pinakasLabel[],answerLabel[],answerbuttonsPanelLabel,shootbuttonLabel[];

    /**
     * True where a circle sits, indexed [grid][column][row] from 1; refilled by makecells each
     * round and read by placecircles.
     */
    boolean [][][] haschosencell;
    /**
     * Per grid 1..4, whether its answer has been accepted. An accepted grid ignores further number
     * presses and keeps its green digit.
     */
    boolean [] isanswercorrect;

    /**
     * Reader of the history file, opened and closed by HistoryData.openfileRead and closefileRead
     * and null in between.
     */
    Scanner input;

    // Members of the sequences that nothing in this game starts; declared so that they build.
    int selection, playersnum, givenanswer, wronganswer, currentnumber, keyboardnum, caseof, multiplier, interval;
    int xquard, yquard, quardwidth, quardheight, stepxhelicopter, stepyhelicopter, xplayerinitial, playerheight1;
    int xrabbit, yrabbit, irabbit, jrabbit, rabbitawidth, rabbitaheight, rabbitdirection, stepnum, stepbefore;
    int cellwidth, cellheight, leftcarrots, rightcarrots, tickwidth, tickheight;
    int[] xcellLabel, ycellLabel, posY;
    int[][] cellnumber, posX;
    float stepx;
    boolean [][] cell;
    boolean answerisclick, answerisgiven, hastakenhelp, helpbenabled, instructionsbenabled, playbenabled, tickison, withsound;
    JButton homeb, canceltickb;
    Icon helpfalseIcon, instructionsfalseIcon, num1RIcon, num2GIcon, num2RIcon, ball1Icon, ball2Icon, player2Icon[];
    JLabel helpbLabel, playbLabel, instructions1bLabel, instructions2bLabel, riverLabel1, riverLabel2, buttonspanelLabel,
             countNumberLabel, textcountNumberLabel, leftcarrotsnumLabel, rightcarrotsnumLabel, textleftcarrotsnumLabel, textrightcarrotsnumLabel,
             buttonLabel[], textbuttonLabel[], tickLabel[], quardLabel[], backquardLabel[], rabbitaLabel[], rabbitbLabel[],
             leftcarrotsLabel[], rightcarrotsLabel[], cellLabel[][], playerLabel1[][], playerLabel2[][], backplayerLabel1[][], backplayerLabel2[][];




    // Get parameters

    private final int level = Integer.parseInt(System.getProperty("lvl", "0"));

    /**
     * Like level, these launch values come from system properties, default to 0 and are passed
     * back unchanged to the loader on exit. A non-numeric property makes Integer.parseInt throw,
     * so the frame is not constructed.
     */
    private final int case1 = Integer.parseInt(System.getProperty("case", "0"));

    private final int page = Integer.parseInt(System.getProperty("page", "0"));

    private final int choice = Integer.parseInt(System.getProperty("choice", "0"));

    private final int fromwhereLoader = Integer.parseInt(System.getProperty("fromwhereLoader", "0"));

    /**
     * With usr=7 the history file name below becomes history7.txt.
     */
    private final int userId = Integer.parseInt(System.getProperty("usr", "0"));

    // The history file under Files/, one for each user.
    String filenameSt = "history" + userId + ".txt";

    /**
     * wait is true while a timed sequence runs, and the handlers then drop most input.
     * curtainsareclosed blocks shoot clicks until opencurtains has announced a target. endgame is
     * set by rabbitmove and cleared by imagesrun.
     */
    boolean endgame, wait, errorisfound,curtainsareclosed;

 /**
  * Builds the frame in a fixed order. Screen scaling comes first, since every size below
  * multiplies by xpixel and ypixel, which are 0 until adjustscreen runs. Icons, labels and buttons
  * follow, then the add calls that set stacking, then fixed bounds, and last initialisescene for
  * the closed-curtain start.
  */
 public NewFrame( ) {  // Constructor of the main class


  // The default close is turned off so that closing only runs the listener below, which hands
  // control back to the loader with the launch values.
  setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE); // disable auto-close

  addWindowListener(new WindowAdapter() {
    @Override
    public void windowClosing(WindowEvent e) {

      // Any exception from the return call is discarded; since closing is disabled, the window
      // then stays open.
      try {
   AppLauncher.returnToEnLoaderAndExit(Ametro5.class, level, case1, page, choice,fromwhereLoader, userId);
      } catch (Exception e1) {
          // nothing
      }
    }
  });

    isanswercorrect = new boolean[5];
    ratio=(float)(768.0/1366.0);

    // Must precede every scaled size below; it also fixes the screenW and screenH used for the
    // frame and the background.
    adjustscreen();

    setVisible(true);
    setSize(screenW,screenH);
    setLayout(null);

    // Initializations members
    ballwidth=(int) (30*xpixel);
    ballheight=(int) (30*ypixel);

    // Ball rest point, close to where the three shot paths in ballmove begin (about x 740–760, y
    // 121–140 in design units).
    xballinitial = (int) (740*xpixel);
    yballinitial = (int) (140*ypixel);

    playerwidth =(int) (121*xpixel);
    playerheight =(int) (166*ypixel);
    // Fixed spot of the player sprite; imagesrun and initialisescene put it back here.
    xplayer = (int) (650*xpixel);
    yplayer = (int) (120*ypixel);

    xpinakacell = new int[5][5];
    ypinakacell = new int[4] ;

    // Grids 1 and 2 start from a base of 20, 300 apart, with columns 55 apart: grid 1 column 1 is
    // 20+55=75, grid 2 column 4 is 20+220+300=540. Each term is truncated separately after
    // scaling.
    for (int i=1; i<3; i++) {
        for (int j=1; j<5; j++){
            xpinakacell[i][j]=(int) (20*xpixel) + (int) (55*j*xpixel) + (int) (300*(i-1)*xpixel);
        }
    }
    // Grids 3 and 4 use a base of 700: grid 3 column 1 is 755, grid 4 column 4 is
    // 700+220+300=1220.
    for (int i=3; i<5; i++) {
        for (int j=1; j<5; j++){
            xpinakacell[i][j]=(int) (700*xpixel)+ (int) (55*j*xpixel) + (int) (300*(i-3)*xpixel);
        }
    }

    // Row tops are 325+55·row, giving 380, 435 and 490; slot 0 stays 0 and is never read.
    for (int j=1; j<4; j++){
         ypinakacell[j]=(int) (325*ypixel)+ (int) (55*j*ypixel);
    }
    pinakanumber = new int[5];
    haschosencell = new boolean[5][5][4];



    // Initializations icons

    findIconsizes(55,45);
    // Each image is loaded and then rescaled to the size last set by findIconsizes, so each
    // findIconsizes call governs every load after it until the next call.
    byeIcon=new ImageIcon (new ImageIcon("Files/Pic/bye.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,BufferedImage.SCALE_SMOOTH));
    playIcon=new ImageIcon (new ImageIcon("Files/Pic/play.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,BufferedImage.SCALE_SMOOTH));
    helpIcon=new ImageIcon (new ImageIcon("Files/Pic/help.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,BufferedImage.SCALE_SMOOTH));

    findIconsizes(50,40);
    instructionsIcon=new ImageIcon (new ImageIcon("Files/Pic/instructions.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,BufferedImage.SCALE_SMOOTH));

    // The background is scaled to the whole frame rather than to a design size.
    backgroundIcon=new ImageIcon (new ImageIcon("Files/Pic/blue.gif").getImage().getScaledInstance(screenW,screenH,BufferedImage.SCALE_SMOOTH));


    findIconsizes(800,350);
    gipedoIcon=new ImageIcon (new ImageIcon("Files/Pic2/gipedo.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,BufferedImage.SCALE_SMOOTH));


    findIconsizes(600,60);
    buttonsPanelIcon=new ImageIcon (new ImageIcon("Files/Pic2/buttonsPanel.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,BufferedImage.SCALE_SMOOTH));

    findIconsizes(600,290);
    numbersPanelIcon=new ImageIcon (new ImageIcon("Files/Pic2/numbersPanel.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,BufferedImage.SCALE_SMOOTH));


    findIconsizes(730,60);
    answerbuttonsPanelIcon=new ImageIcon (new ImageIcon("Files/Pic/pink.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,BufferedImage.SCALE_SMOOTH));



    // All 28 entries hold the same rescaled image; both side curtains start with entry 0.
    VcurtainIcon= new ImageIcon[28];
    int w=(int) (271*xpixel);
    int h=(int) (290*ypixel);
    for (int i=0;i<28; i++){
       VcurtainIcon[i]= new ImageIcon (new ImageIcon("Files/Pic2/Vcurtain1.gif").getImage().getScaledInstance(w,h,BufferedImage.SCALE_SMOOTH));
    }


    // The inner curtain strips share the 290 height of the side panels but are 32 wide.
    w=(int) (32*xpixel);
    curtainRIcon=new ImageIcon (new ImageIcon("Files/Pic2/curtainR1.gif").getImage().getScaledInstance(w,h,BufferedImage.SCALE_SMOOTH));
    curtainLIcon=new ImageIcon (new ImageIcon("Files/Pic2/curtainL1.gif").getImage().getScaledInstance(w,h,BufferedImage.SCALE_SMOOTH));

    VcurtainLLabel =new JLabel(VcurtainIcon[0]);
    VcurtainRLabel =new JLabel(VcurtainIcon[0]);
    curtainLLabel =new JLabel(curtainLIcon);
    curtainRLabel =new JLabel(curtainRIcon);

    playerIcon = new ImageIcon[6];
    // Frames 1 to 5 of the player sprite; frame 1 is the resting pose, and girlmove steps through
    // 2 to 5.
    for (int i=1; i<6; i++){
            playerIcon[i]=new ImageIcon (new ImageIcon("Files/Pic2/player"+i+".gif").getImage().getScaledInstance(playerwidth,playerheight,BufferedImage.SCALE_SMOOTH));
    }
   playerLabel=new JLabel(playerIcon[1]);


    findIconsizes(50,50);
    circleYIcon= new ImageIcon (new ImageIcon("Files/Pic2/circleY.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,BufferedImage.SCALE_SMOOTH));
    circleGIcon= new ImageIcon (new ImageIcon("Files/Pic2/circleG.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,BufferedImage.SCALE_SMOOTH));


    // One label for each possible circle slot, all starting yellow; placecircles moves only the
    // chosen ones on screen.
    circleLabel = new JLabel[5][5][4];
    for (int p=1; p<5; p++) {
       for (int c=1; c<5; c++){
          for (int r=1; r<4; r++){
              circleLabel[p][c][r] = new JLabel(circleYIcon);
          }
       }
    }

    // Initializations Icons

    findIconsizes(240,200);
    pinakasIcon = new ImageIcon (new ImageIcon("Files/Pic/pinakas.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,BufferedImage.SCALE_SMOOTH));
    pinakasLabel = new JLabel[5];
    for (int i=1; i<5; i++){
        pinakasLabel[i] = new JLabel(pinakasIcon);
    }



    ballIcon=new ImageIcon (new ImageIcon("Files/Pic2/ball.gif").getImage().getScaledInstance(ballwidth,ballheight,BufferedImage.SCALE_SMOOTH));


    // The loops fill digits 1..10, while the number buttons and answer boxes show 1..9.
    IconG = new Icon[11];
    for (int i = 1; i <11; i++) {
            String st = "Files/Pic/numberG" + i + ".gif";
        findIconsizes(70,50);
        IconG[i] = new ImageIcon(new ImageIcon(st).getImage().getScaledInstance(xIconWidth,yIconHeight,BufferedImage.SCALE_SMOOTH));
    }

    IconY = new Icon[11];
    for (int i = 1; i <11; i++) {
            String st = "Files/Pic/numberY" + i + ".gif";
            findIconsizes(70,50);
            IconY[i] = new ImageIcon(new ImageIcon(st).getImage().getScaledInstance(xIconWidth,yIconHeight,BufferedImage.SCALE_SMOOTH));
    }
    IconR = new Icon[11];
    for (int i = 1; i <11; i++) {
            String st = "Files/Pic/numberR" + i + ".gif";
            findIconsizes(70,50);
            IconR[i] = new ImageIcon(new ImageIcon(st).getImage().getScaledInstance(xIconWidth,yIconHeight,BufferedImage.SCALE_SMOOTH));
    }

    findIconsizes(70,50);
    // num1G marks the selected answer box and num1W an unselected one.
    num1GIcon = new ImageIcon(new ImageIcon("Files/Pic/num1G.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, BufferedImage.SCALE_SMOOTH));
    num1WIcon= new ImageIcon(new ImageIcon("Files/Pic/num1W.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,BufferedImage.SCALE_SMOOTH));

    answerLabel= new JLabel[5];
    for (int i=1; i<5; i++){
        answerLabel[i]=new JLabel( num1WIcon);

    }

    shootbuttonLabelIcon= new ImageIcon[10];
    for (int i=1; i<10; i++){
            String st="Files/Pic2/shootbutton" +i+".gif";
        findIconsizes(75,45);
        shootbuttonLabelIcon[i]= new ImageIcon(new ImageIcon(st).getImage().getScaledInstance(xIconWidth,yIconHeight,BufferedImage.SCALE_SMOOTH));
    }
    shootbuttonLabel= new JLabel[10];
    for (int i=1; i<10; i++){
        shootbuttonLabel[i]= new JLabel(shootbuttonLabelIcon[i]);
    }



    ballLabel =new JLabel(ballIcon);


    // Number buttons 1..9 start with green digits; button i submits the answer i for the selected
    // grid.
    button = new JButton[10];
    for (int i = 1; i <10; i++) {
        button[i] = new JButton(IconG[i]);
    }

    playb = new JButton(playIcon);
    exitb = new JButton(byeIcon);
    helpb = new JButton(helpIcon);
    instructions1b = new JButton(instructionsIcon);
    instructions2b = new JButton(instructionsIcon);
    instructions3b = new JButton(instructionsIcon);

    gipedoLabel =new JLabel(gipedoIcon);
    backgroundLabel = new JLabel(backgroundIcon);
    buttonsPanelLabel = new JLabel(buttonsPanelIcon);
    numbersPanelLabel = new JLabel(numbersPanelIcon);
    answerbuttonsPanelLabel = new JLabel(answerbuttonsPanelIcon);


    helpnumLabel=new JLabel(IconG[2]);

// Buttons positions and sizes
    // With a null layout, components added earlier are drawn above those added later. The order of
    // add calls therefore sets the stacking.
    add(playb);
    // The frame itself is the ActionListener for every button; actionPerformed tells the buttons
    // apart by event source.
    playb.addActionListener(this);

    add(exitb);
    exitb.addActionListener(this);

    add(helpb);
    helpb.addActionListener(this);

    add(instructions1b);
    instructions1b.addActionListener(this);
    add(instructions2b);
    instructions2b.addActionListener(this);
    add(instructions3b);
    instructions3b.addActionListener(this);

    for (int i = 1; i <10; i++) {
        add(button[i]);
        button[i].addActionListener(this);
    }


    add(answerbuttonsPanelLabel);

    add(helpnumLabel);

    add(ballLabel);
    add(playerLabel);
    // Hidden by zero-size bounds far off screen; the class hides and shows labels this way rather
    // than by toggling visibility.
    ballLabel.setBounds(-1000,0,0,0);

    add(VcurtainLLabel);
    add(VcurtainRLabel);
    add(curtainLLabel);
    add(curtainRLabel);

    for (int i = 1; i <10; i++) {
        add(shootbuttonLabel[i]);
        // Each shoot label gets its own listener instance, and the listener finds the clicked
        // label by comparing the event source.
        shootbuttonLabel[i].addMouseListener(new theMouseListener());
    }


    //pinaka
    for (int p=1; p<5; p++) {
        for (int c=1; c<5; c++){
            for (int r=1; r<4; r++){
                // Circles are added before the grid images, so they draw above the images they are
                // placed on.
                add(circleLabel[p][c][r]);
                circleLabel[p][c][r].addMouseListener(new theMouseListener());
            }
        }
    }

    // The panels and the gipedo image come after every button and label, so all of those draw
    // above them.
    add(buttonsPanelLabel);
    add(numbersPanelLabel);
    add(gipedoLabel);
    // Top bar: play at design x 20, exit at 85, and the three instruction buttons at 150, 215 and
    // 285, each 60×50.
    findtheposition (20,0,60,50);
    playb.setBounds(xpos,ypos,xwidth,yheight);

    findtheposition (85,0,60,50);
    exitb.setBounds(xpos,ypos,xwidth,yheight);

    findtheposition (150,0,60,50);
    instructions1b.setBounds(xpos,ypos,xwidth,yheight);

    findtheposition (215,0,60,50);
    instructions2b.setBounds(xpos,ypos,xwidth,yheight);

    findtheposition (285,0,60,50);
    instructions3b.setBounds(xpos,ypos,xwidth,yheight);

    // Grids 1 and 2 go at x 60 and 360, grids 3 and 4 at 740 and 1040, all at y 360 and 240×200.
    // Grid 1 therefore spans 60–300 and holds circle slots from x 75 to 290.
    int x=(int) (60*xpixel);
    int y=(int) (360*ypixel);
    w=(int) (240*xpixel);
    h=(int) (200*ypixel);
    for (int i=1;i<3; i++){
        add(pinakasLabel[i]);
        pinakasLabel[i].setBounds(x,y,w,h);
        x=x+(int) (300*xpixel);
    }
    x=(int) (740*xpixel);
    for (int i=3;i<5; i++){
        add(pinakasLabel[i]);
        pinakasLabel[i].setBounds(x,y,w,h);
        x=x+(int) (300*xpixel);
    }

    // Answer boxes are added here but get bounds only in imagesrun, so they have zero size until
    // the first round starts.
    for (int i=1; i<5; i++) {
        add(answerLabel[i]);
        answerLabel[i].addMouseListener(new theMouseListener());
    }


    // Added last, so it lies under every other component.
    add(backgroundLabel);

    backgroundLabel.setBounds(0, 0, screenW, screenH);
    findtheposition(0, 0, 600, 60);
    buttonsPanelLabel.setBounds(xpos,ypos,xwidth,yheight);

    findtheposition(0, 60, 600, 290);
    numbersPanelLabel.setBounds(xpos,ypos,xwidth,yheight);

    findtheposition(600, 0, 800, 350);
    gipedoLabel.setBounds(xpos,ypos,xwidth,yheight);

    // Leaves the curtains closed and the help and instruction buttons disabled until play is
    // pressed.
    initialisescene();

}
//******************************************************************************************

 public void adjustscreen(){
	// Fits a 1366:768 area to the screen. A relatively wider screen keeps its height and derives
	// the width; otherwise the width is kept. The height is then cut to 96%. For 1920×1080, 0.5625
	// is not below 0.56223, so screenW=1920 and screenH=(int)(0.56223·1920)=1079, then
	// (int)(0.96·1079)=1035, giving xpixel≈1.406 and ypixel≈1.348.
	ratio = (float)(768.0/1366.0); 
	final Toolkit toolkit = Toolkit.getDefaultToolkit();
	final Dimension screenSize = toolkit.getScreenSize();
	int  scrw =screenSize.width;
	int scrh =screenSize.height;

	float ratio1 = (float) scrh/scrw;

	final float ratioinit = (float)(768.0/1366.0);
	final float ratioinitinverse =(float) ( 1366.0/768.0);

	// Wider screens such as 2560×1080 give screenH=1080 and screenW=(int)(1.77865·1080)=1920, then
	// screenH=1036, so the frame is narrower than the screen.
	if (ratio1 < ratioinit) {
	    screenH=scrh; 
	    screenW =(int) (ratioinitinverse * screenH);
	    screenH = (int) (0.96*screenH);
	    xpixel =(float) screenW/1366;
	    ypixel =(float) screenH/768;
	}
	else{
	    screenW =scrw;
	    screenH = (int)(ratioinit*screenW);
	    screenH = (int) (0.96*screenH);  // leave room for the taskbar
	    xpixel =(float) screenW/1366;
	    ypixel =(float) screenH/768;
	}
 }

//********************************************************************************************************************

public void initialisescene(){

    // Restores the between-rounds view: curtains back in place, player at its spot, answer boxes
    // white, and every circle hidden and yellow again, with help and instruction buttons disabled.
    // Counters, the ball and the player frame are left alone; imagesrun resets those when the next
    // round starts.
    curtainsareclosed = true;
    // The four curtain pieces cover design x 0–600: the left panel spans 0–270, the strips sit at
    // 270 and 300, and the right panel spans 330–600. opencurtains slides them apart from these
    // positions.
    findtheposition (0,60,270,290);
    VcurtainLLabel.setBounds(xpos,ypos,xwidth,yheight);
    findtheposition (270,60,32,290);
    curtainLLabel.setBounds(xpos,ypos,xwidth,yheight);
    findtheposition ( 300,60,32,290);
    curtainRLabel.setBounds(xpos,ypos,xwidth,yheight);
    findtheposition(330,60,270,290);
    VcurtainRLabel.setBounds(xpos,ypos,xwidth,yheight);
    playerLabel.setBounds(xplayer,yplayer,playerwidth,playerheight);

    for (int i=1; i<5; i++) {
       answerLabel[i].setIcon(num1WIcon);

    }
      for (int p=1; p<5; p++) {
        for (int c=1; c<5; c++){
            for (int r=1; r<4; r++){
                  circleLabel[p][c][r].setBounds(-1000,0,0,0);
                  circleLabel[p][c][r].setIcon(circleYIcon);
            }
        }
    }

    helpb.setEnabled(false);
    instructions1b.setEnabled(false);
    instructions2b.setEnabled(false);
    instructions3b.setEnabled(false);

}
////////////////////////////////////////////////////  buttons   ///////////////////////////////////////////////////////////////////

public void actionPerformed(ActionEvent e) {

    // Play starts a round: only the instruction buttons become usable, and imagesrun draws new
    // counts and circles.
    if (e.getSource() == playb) {
        fromwhere=2;
        playb.setEnabled(false);
        helpb.setEnabled(false);
        instructions1b.setEnabled(true);
        instructions2b.setEnabled(true);
        instructions3b.setEnabled(true);

        imagesrun();


    }
    // Exit takes the same return path as closing the window.
    if (e.getSource() == exitb) {
      try {
        AppLauncher.returnToEnLoaderAndExit(Ametro5.class, level, case1, page, choice,fromwhereLoader, userId);
      } catch (Exception ex) {
    // nothing
      }

    }
    // Instruction requests are ignored while wait is set. theinstruction is written before the
    // thread starts because the thread reads it to pick the clip.
    if (!wait && e.getSource() ==   instructions1b) {
       theinstruction= 1;
       new Thread(new instructions()).start();
    }

    if (!wait && e.getSource() == instructions2b) {
       theinstruction= 2;
       new Thread(new instructions()).start();
    }

    if (!wait && e.getSource() == instructions3b) {
       theinstruction= 3;
       new Thread(new instructions()).start();
    }

    // Number buttons count only while no sequence runs and a grid is selected; with chosenpinakas
    // at 0, every press is dropped.
    if( !wait && chosenpinakas>0){
       for (int i = 1; i <10; i++) {
            // A grid that already holds a correct answer ignores presses. On a match, its box
            // shows the green digit and the counter rises; otherwise the pressed digit goes to the
            // wronganswer thread.
            if ( e.getSource() == button[i] & !isanswercorrect[chosenpinakas]) {
                if (i==pinakanumber[chosenpinakas]) {
                    answerLabel[chosenpinakas].setIcon(IconG[i]);
                     isanswercorrect[chosenpinakas]=true;
                     correctanswers=correctanswers+1;

                     // Only the fourth acceptance opens the curtains. The same grid cannot add to
                     // the counter twice, because isanswercorrect blocks further presses.
                     if (correctanswers==4) {


                         new Thread(new opencurtains()).start();

                     }
                }
                else {
                    thewronganswer=i;
                    new Thread(new wronganswer()).start();
                }

            }
       }
    }

}

//////////////////////////////////////////////////////////////////////////////////////

    public void findtheposition (int xp, int yp, int xw, int yh) {

        // Converts a design rectangle into the shared xpos, ypos, xwidth and yheight, truncating
        // each value. With xpixel 1.406, the rectangle (20,0,60,50) gives xpos 28 and xwidth 84.
        xpos = (int) (xp*xpixel);
        ypos= (int) (yp*ypixel);
        xwidth = (int) (xw*xpixel);
        yheight = (int) (yh*ypixel);

    }

    public void findIconsizes (int xW, int yH  ) {
        // Same truncating scale for icon sizes: (70,50) at 1.406×1.348 gives 98×67.
        xIconWidth=(int) (xW*xpixel);
        yIconHeight = (int) (yH *ypixel);
    }
    
    
    
    /**
     * Moves each chosen slot's circle onto its grid at 50×50 design size. Unchosen circles keep
     * the bounds they had, so callers hide them all first, as imagesrun does.
     */
    public void placecircles(){
        int w=(int) (50*xpixel);
        int h=(int) (50*ypixel);
       
        for (int p=1; p<5; p++) {
            for (int c=1; c<5; c++){
                for (int r=1; r<4; r++){
                    if (  haschosencell[p][c][r] ) {
                          circleLabel[p][c][r].setBounds(xpinakacell[p][c],ypinakacell[r],w,h);
                    }
                }  
            } 
        }
               
               
    }

    /**
     * Clears all slots, then for each grid draws a random column 1..4 and row 1..3 until
     * pinakanumber[p] different slots are set, rejecting repeats. The loop ends because each count
     * is at most 9 of the 12 slots. makenumbers must run first; while the counts are 0, no slot is
     * chosen.
     */
    public void makecells( ){

        for (int pinakas=1; pinakas<5; pinakas++) {
            for (int col=1; col<5; col++){
                for (int row=1; row<4; row++){
                    haschosencell[pinakas][col][row]=false;
                }
            }
        }
        Random randomGenerator = new Random();
        int count;
        int col, row;
        for (int pinakas=1; pinakas<5; pinakas++){
            count=0;
            while (count<pinakanumber[pinakas]) {
               col =randomGenerator.nextInt(4)+1;
               row=randomGenerator.nextInt(3)+1;
               if (!haschosencell[pinakas][col][row]) {
                   haschosencell[pinakas][col][row]=true;
                   count=count+1;
               }
            }
        }
    }

    /**
     * Gives grids 1..4 four different counts from 1 to 9. Each grid keeps drawing until it gets an
     * unused number, with 0 marking a grid still waiting. For example, draws 5, 5, 2 leave grid 1
     * with 5 and grid 2 with 2.
     */
    public void makenumbers( ){

        boolean [] isgivennum = new boolean[10];
        for (int i=1; i<10; i++) {
            isgivennum[i]=false;
        }
        for (int i=1; i<5; i++) {
            pinakanumber[i]=0;
        }
        Random randomGenerator = new Random();
        int num;
        for (int i=1; i<5; i++){
           while (pinakanumber[i]==0) {
              num =randomGenerator.nextInt(9)+1;
              if (!isgivennum[num]) {
                 pinakanumber[i]=num;
                 isgivennum[num]=true;
              }
           }
        }
    }
    
/**
 * Sets up a round after play. Curtains close, the ball is hidden, the player returns to frame 1
 * and all circles are hidden. New counts and circles are then drawn, answer boxes and number
 * buttons are placed, shoot labels are placed under the curtains, and every round counter is
 * cleared.
 */
public void imagesrun( ){

    findtheposition (0,60,270,290);
    VcurtainLLabel.setBounds(xpos,ypos,xwidth,yheight);
    findtheposition (270,60,32,290);
    curtainLLabel.setBounds(xpos,ypos,xwidth,yheight);
    findtheposition ( 300,60,32,290);
    curtainRLabel.setBounds(xpos,ypos,xwidth,yheight);
    findtheposition(330,60,270,290);
    VcurtainRLabel.setBounds(xpos,ypos,xwidth,yheight);
    playerLabel.setBounds(xplayer,yplayer,playerwidth,playerheight);
    helpb.setEnabled(false);
    ballLabel.setBounds(-1000,0,0,0);
    playerLabel.setIcon(playerIcon[1]);

      for (int p=1; p<5; p++) {
        for (int c=1; c<5; c++){
            for (int r=1; r<4; r++){
                  circleLabel[p][c][r].setBounds(-1000,0,0,0);
                  circleLabel[p][c][r].setIcon(circleYIcon);
            }
        }
    }

    // Answer boxes sit at y 570 under their grids: x 140 and 440 for grids 1 and 2, 825 and 1125
    // for grids 3 and 4.
    int x=(int) (140*xpixel);
    int y=(int) (570*ypixel);
    int w=(int) (70*xpixel);
    int h=(int) (50*ypixel);
    for (int i=1;i<3; i++){
        answerLabel[i].setIcon(num1WIcon);
        answerLabel[i].setBounds(x,y,w,h);
        x=x+(int) (300*xpixel);
    }
    x=(int) (825*xpixel);
    for (int i=3;i<5; i++){
        answerLabel[i].setBounds(x,y,w,h);
        answerLabel[i].setIcon(num1WIcon);
        x=x+(int) (300*xpixel);
    }

    for (int i=1;i<5; i++) {
        isanswercorrect[i]=false;
    }

     // Order matters: counts first, then slots drawn from the counts, then circles placed from the
     // slots.
     makenumbers( );
     makecells ( );
     placecircles();
     
     // Number button i goes at design x 235+80·i for i 1..9, so from 315 to 955, at y 640. The
     // step is scaled once and then multiplied, so the spacing stays even.
     findtheposition(235,640,70,50);
      int buttonstep = (int) (80*xpixel);
     for (int i = 1; i <10; i++) {
        button[i].setBounds(xpos+i*buttonstep,ypos,xwidth,yheight);
     }
    
    // The strip behind the number buttons spans design x 305 to 1035.
    findtheposition (305,625,730,80);
    answerbuttonsPanelLabel.setBounds(xpos,ypos,xwidth,yheight);

    // Shoot labels 1..5 form a row at y 230 starting at x 62 in steps of 100; labels 6..9 form a
    // row at y 130 starting at x 110. All values are design units scaled by findtheposition.
    x=62;
    y=230;
    w=75;
    h=45;

    for (int i = 1; i <6; i++) { 
        findtheposition (x,y,w,h);
        shootbuttonLabel[i].setBounds(xpos,ypos,xwidth,yheight);
        x=x+100;
    }
    x=110;
    y=130;
    for (int i = 1; i <5; i++) { 
        findtheposition (x,y,w,h);
        shootbuttonLabel[i+5].setBounds(xpos,ypos,xwidth,yheight);
        x=x+100;
    }
    
    // Clearing chosenpinakas makes number presses wait for a grid selection, and tries at 0 gives
    // the new round its three shots.
    endgame =false;
    wait = false;
    curtainsareclosed = true;
    chosenpinakas=0;
    correctanswers=0;
    shootnumber=0;
    tries=0;
    


}
//*********************************************************************************

/**
 * Adds a try to the record of number, and a success where result is 1, in the history file.
 */
public void Dealwritehistoryfile(int result, int number) {
    // The file is read fully before writing, because writehistoryfile reopens it through a
    // Formatter, which empties an existing file, and then writes back all nine records. A result
    // other than 1, such as the 2 from endingbAction, adds only a try. number indexes arrays of
    // size 10, so it must be 0..9.
    HistoryData historydata = new HistoryData();
    historydata.readhistoryfile();
    historydata.tries[number]=historydata.tries[number]+1;
    if (result==1) {
        historydata.successes[number]=historydata.successes[number]+1;
    }
    historydata.writehistoryfile(10);
}

//*********************************************************************************

class theMouseListener extends MouseInputAdapter {

    public theMouseListener() {

    }

    /**
     * Handles three kinds of label click in one pass: selecting an answer box, marking a circle on
     * the selected grid, and shooting once the curtains are open.
     */
    public void mouseClicked(MouseEvent evt) {


       // Clicking an unanswered box selects it with the green blank. Every other unanswered box
       // goes back to white, while answered boxes keep their digit. Clicking the selected box
       // again changes nothing.
       for (int i=1; i<5; i++) { 
            if (  !isanswercorrect[i]  && evt.getSource() == answerLabel[i]) {
               if (chosenpinakas==i){
                  answerLabel[i].setIcon(num1GIcon);
                  chosenpinakas=i;
               }
               else {
                   answerLabel[i].setIcon(num1GIcon);

                   chosenpinakas=i;
                   for (int j=1; j<5; j++) {
                      if (i!=j && !isanswercorrect[j] ) {
                         answerLabel[j].setIcon(num1WIcon);
                      }
                   }
               }
            }
        }
        // Only circles of the selected grid turn green, so the user can mark what has been
        // counted; they stay green until the next reset.
        for (int p=1; p<5; p++) {
            for (int c=1; c<5; c++){
                for (int r=1; r<4; r++){
                   if (  evt.getSource() ==  circleLabel[p][c][r] && chosenpinakas==p){
                         circleLabel[p][c][r].setIcon(circleGIcon);
                    }
                }
            }
        }

        // Shots need open curtains and no running sequence; label i shoots the number i.
        if (!curtainsareclosed && !wait) {
            for (int i = 1; i <10; i++) {

                if (evt.getSource() == shootbuttonLabel[i]) {
                    tries=tries+1;
                   
                   // The arm animation and the ball flight run on parallel threads. ballmove reads
                   // thepressednumber, which is set before that thread starts.
                   new Thread(new girlmove()).start();     // Armbend

                    thepressednumber = i; //given answer

                    new Thread(new ballmove()).start();


                }
            } //for
        }  //if
    } //mouseClicked

    public void mouseDragged(MouseEvent evt) {

    }

    public void mousePressed(MouseEvent e) {

    }

    public void mouseReleased(MouseEvent e) {

    }

    public void mouseEntered(MouseEvent evt) {

    }

    public void mouseExited(MouseEvent e) {

    }

} //the mouselistener class

//*********************************************************************************

class ballmove implements Runnable {

  public void run() {
      
       // Flies the ball along one of three paths, chosen by comparing the pressed number with the
       // target, then ends the round on a hit or on the third miss. wait is set for the whole
       // flight so that clicks are ignored.
       wait=true;
       
       
                 
       instructions1b.setEnabled(false);
       instructions2b.setEnabled(false);
       instructions3b.setEnabled(false);
      
       
        try {
          xball=xballinitial ;
          yball=yballinitial ;
          ballLabel.setBounds(xball,yball,ballwidth,ballheight);
          
          Thread.sleep(35);
          
          // Hit path: a parabola with its top at design (960, 30). At i=20 it starts from x 760, y
          // 30+0.00237·200²≈125 and passes the top at i=1. The second loop falls to y≈70 at x
          // 1090, followed by six straight drops of 30 at x 1100.
          if (thepressednumber==shootnumber) {
            for (int i=20; i>0; i=i-1){
                 xball=(int) ((960 + -i*10)*xpixel);
                 yball=(int) (30*ypixel+ (0.00237*i*10*i*10*ypixel));
                 ballLabel.setBounds(xball,yball,ballwidth,ballheight);
                 Thread.sleep(30);
            }
            for (int i=1; i<14; i++){ 
                 xball=(int) ((960 + i*10)*xpixel);
                 yball=(int) (30*ypixel+ ( 0.00237*i*10*i*10*ypixel ));
                 ballLabel.setBounds(xball,yball,ballwidth,ballheight);
                 Thread.sleep(30);
            }          
            Sound.play("Files/ASounds/success.wav");
            for (int i=1; i<7; i++){ 
                 xball=(int) (1100*xpixel);
                 yball=yball+ (int) (30*ypixel);
                 ballLabel.setBounds(xball,yball,ballwidth,ballheight); 
                 Thread.sleep(40);
            }
            // After a hit the round closes, whatever the number of tries.
            Thread.sleep(1000);
            playb.setEnabled(true);
            initialisescene();
        
          }
          // Too high: the ball climbs from (740, ≈140) to a top at x 1010, y 0 and runs on to x
          // 1130. A steeper curve starting 30 lower then brings it back left to x 860, y≈249.
          if (thepressednumber>shootnumber) {
            for (int i=27; i>0; i=i-1){    
                 xball=(int) ((1010 + -i*10)*xpixel);
                 yball=(int) ( 0.00192*i*10*i*10*ypixel );
                 ballLabel.setBounds(xball,yball,ballwidth,ballheight);
                 Thread.sleep(35);
            }
            for (int i=1; i<13; i++){
                 xball=(int) (( 1010 + i*10)*xpixel);
                 yball=(int) ( 0.00192*i*10*i*10*ypixel );
                 ballLabel.setBounds(xball,yball,ballwidth,ballheight);
                 Thread.sleep(35);
            }
            for (int i=1; i<28; i++){
                 xball=(int) (( 1130 +-i*10)*xpixel);
                 yball=(int) (30*ypixel)+(int) (0.00300*i*10*i*10*ypixel);
                 ballLabel.setBounds(xball,yball,ballwidth,ballheight);
                 Thread.sleep(35);
                 if (i==10) 
                    Sound.play("Files/ASounds/dissapointment.wav");
            }
          }
          // Too low: the path tops out at (900, 60), starting from (750, ≈121) and falling to
          // (1160, ≈245).
          if (thepressednumber<shootnumber) {
            for (int i=15; i>0; i=i-1){ 
                 xball=(int) (( 900 + -i*10)*xpixel);
                 yball=(int) ( 60*ypixel+  0.00273*i*10*i*10*ypixel );
                 ballLabel.setBounds(xball,yball,ballwidth,ballheight);
                 Thread.sleep(35);
            }
            for (int i=1; i<27; i++){ 
                 xball=(int) (( 900 + i*10)*xpixel);
                 yball=(int) (60*ypixel+ ( 0.00273*i*10*i*10*ypixel ));
                 ballLabel.setBounds(xball,yball,ballwidth,ballheight);
                 Thread.sleep(35);
                 if (i==10) 
                    Sound.play("Files/ASounds/dissapointment.wav");
            }
          }
          // Every miss announces the target and the pressed number by clip name; for example,
          // target 5 plays Files/Sounds/N5.wav.
          if (thepressednumber!=shootnumber) {
           Thread.sleep(1500);
           Sound.play("Files/ASounds/clicknotto.wav");
           Thread.sleep(1800);
           Sound.play("Files/Sounds/N" + Integer.toString(shootnumber)+ ".wav");
           Thread.sleep(800);
           Sound.play("Files/ASounds/butto.wav");
           Thread.sleep(1150);
           Sound.play("Files/Sounds/N" +  Integer.toString(thepressednumber)+ ".wav");
           Thread.sleep(800);
          
            // The first two misses reset the player and ball for another shot; the third, with
            // tries at 3, closes the round like a hit.
            if (tries<3) {
                 playerLabel.setIcon(playerIcon[1]);
                 ballLabel.setBounds(-1000,0,0,0);
                 Sound.play("Files/Sounds/tryagain.wav");
                 Thread.sleep(1100);
                 instructions1b.setEnabled(true);
                 instructions2b.setEnabled(true);
                 instructions3b.setEnabled(true); 
             }
             else {
                 playb.setEnabled(true);
                 initialisescene();
                 
             }    
         }
        wait=false;
        
       } //try
       catch(Exception e){ }   //catch
  } //run
} //ball thread

//*********************************************************************************

class riverrun implements Runnable {

   /**
    * Scroll offset, kept between 0 and the frame width.
    */
   int dx =0;

  /**
   * Scrolls two full-frame labels, one at dx and one a frame width to its left, so together they
   * cover the frame. dx grows by 1 pixel every 10 ms and wraps to 0 past the width. The loop has
   * no exit except an exception, such as an interrupt during sleep, after which run returns.
   */
  public void run() {

     try {
       int x=screenW;
       int y= screenH;
       backgroundLabel.setBounds(0, 0, x, y);
       boolean looping=true;
       while (looping){
           riverLabel1.setBounds( dx,0,x,y);
           riverLabel2.setBounds(-x + dx,0,x,y);
           dx=dx+1;
           if (dx>x){ dx=0;}
           Thread.sleep(10);
       }
    } // try
    catch(Exception e){ }   //catch

  }  // the run method

} //riverthread

//*********************************************************************************

class rabbitmove implements Runnable {


    /**
     * Moves the rabbit one cell in direction stepnum: 1 (left) and 3 (right) change irabbit, while
     * 2 (down) and 4 (up) change jrabbit. Each move shows two frames 200 ms apart, a hop up then
     * down. When the previous step differed, a turn frame is shown first.
     */
    public void run() {

        helpbLabel.setIcon(helpIcon);
        helpbenabled=true;
        instructions1bLabel.setIcon(instructionsIcon);
        instructions2bLabel.setIcon(instructionsIcon);
        instructionsbenabled=true;
       try {

           if (stepnum==1){
 
                if ( stepbefore!=1)  {
                    rabbitbLabel[1].setBounds(xrabbit,yrabbit,rabbitawidth,rabbitaheight);
                    rabbitaLabel[3].setBounds(-1000,0,0,0);
                    rabbitaLabel[2].setBounds(-1000,0,0,0);
                    Thread.sleep(200);
                }
                xrabbit=xrabbit- (int) (40*xpixel);
                yrabbit=yrabbit- (int) (20*ypixel);
                rabbitbLabel[1].setBounds(xrabbit,yrabbit,rabbitawidth,rabbitaheight);
                rabbitaLabel[1].setBounds(-1000,0,0,0);
               
                Thread.sleep(200);
                
                xrabbit=xrabbit- (int) (40*xpixel);
                yrabbit=yrabbit+ (int) (20*ypixel);
                rabbitaLabel[1].setBounds(xrabbit,yrabbit,rabbitawidth,rabbitaheight);
                rabbitbLabel[1].setBounds(-1000,0,0,0);

                irabbit=irabbit-1;

           }   //if
           
           if (stepnum==3){
                if ( stepbefore!=3)  {
                    rabbitbLabel[3].setBounds(xrabbit,yrabbit,rabbitawidth,rabbitaheight);
                    rabbitaLabel[1].setBounds(-1000,0,0,0);
                    rabbitaLabel[2].setBounds(-1000,0,0,0);
                    Thread.sleep(200);     
                }           
                xrabbit=xrabbit+ (int) (40*xpixel);
                yrabbit=yrabbit- (int) (20*ypixel);
                rabbitbLabel[3].setBounds(xrabbit,yrabbit,rabbitawidth,rabbitaheight);
                rabbitaLabel[3].setBounds(-1000,0,0,0);
                Thread.sleep(200);
                xrabbit=xrabbit+ (int) (40*xpixel);
                yrabbit=yrabbit+ (int) (20*ypixel);
                rabbitaLabel[3].setBounds(xrabbit,yrabbit,rabbitawidth,rabbitaheight);
                rabbitbLabel[3].setBounds(-1000,0,0,0);
                irabbit=irabbit+1;
            }   //if
           
           if (stepnum==2){
                if ( stepbefore==1 || stepbefore==3) {
                    rabbitbLabel[2].setBounds(xrabbit,yrabbit,rabbitawidth,rabbitaheight);
                    rabbitaLabel[1].setBounds(-1000,0,0,0);
                    rabbitaLabel[3].setBounds(-1000,0,0,0);
                    Thread.sleep(200);
                }
                yrabbit=yrabbit+ (int) (20*ypixel);
                rabbitbLabel[2].setBounds(xrabbit,yrabbit,rabbitawidth,rabbitaheight);
                rabbitaLabel[2].setBounds(-1000,0,0,0);
                Thread.sleep(200);
                yrabbit=yrabbit+ (int) (50*ypixel);
                rabbitaLabel[2].setBounds(xrabbit,yrabbit,rabbitawidth,rabbitaheight);
                rabbitbLabel[2].setBounds(-1000,0,0,0);  
                jrabbit=jrabbit+1;
                
           }   //if
           if (stepnum==4){
                if ( stepbefore==1 || stepbefore==3) {
                    rabbitbLabel[2].setBounds(xrabbit,yrabbit,rabbitawidth,rabbitaheight);
                    rabbitaLabel[1].setBounds(-1000,0,0,0);
                    rabbitaLabel[3].setBounds(-1000,0,0,0);
                    Thread.sleep(200);
                }        
                yrabbit=yrabbit- (int) (50*ypixel);
                rabbitbLabel[2].setBounds(xrabbit,yrabbit,rabbitawidth,rabbitaheight);
                rabbitaLabel[2].setBounds(-1000,0,0,0);
                Thread.sleep(200);
                yrabbit=yrabbit- (int) (20*ypixel);
                rabbitaLabel[2].setBounds(xrabbit,yrabbit,rabbitawidth,rabbitaheight);
                rabbitbLabel[2].setBounds(-1000,0,0,0);
                jrabbit=jrabbit-1;
                
           }   //if
            // A step is right only when the cell reached holds the next number; with currentnumber
            // 3, the cell must hold 4.
            boolean correctstep=true;
            
            if (cellnumber[irabbit][jrabbit]!= currentnumber+1) { correctstep=false;} 
        
            if  (  !correctstep  ) {   

                // A wrong step sets endgame and drops the cell label 80 design units in four 50 ms
                // steps; an up move is stored as 2 here.
                endgame=true;
                if (stepnum==4) {
                    stepnum=2;    
                }
                int y=yrabbit;
                for (int i=1; i<5; i++){
                    y=y+ (int) (20*ypixel);
                    cellLabel[irabbit][jrabbit].setBounds(xcellLabel[irabbit],y,cellwidth,cellheight);
                    Thread.sleep(50);
                    
                }
                
                playbLabel.setIcon(playIcon);
                playbenabled = true;
                helpbLabel.setIcon(helpfalseIcon);
                helpbenabled=false;
                instructions1bLabel.setIcon(instructionsfalseIcon);
                instructions2bLabel.setIcon(instructionsfalseIcon);
            }
               
            if  ( correctstep  ) {
                
                stepbefore=stepnum;    
                // Row 5 is the exit: the rabbit hops down twice and leaves, and then the two
                // carrot counts are asked for from the keyboard, left first.
                if (jrabbit==5) {
                
                    helpbLabel.setIcon(helpfalseIcon);
                    helpbenabled=false;
                    instructions1bLabel.setIcon(instructionsfalseIcon);
                    instructions2bLabel.setIcon(instructionsfalseIcon);
                    instructionsbenabled=false;
                    for (int k=1; k<3; k++) { 
                        yrabbit=yrabbit+ (int) (20*ypixel);
                        rabbitbLabel[2].setBounds(xrabbit,yrabbit,rabbitawidth,rabbitaheight);
                        rabbitaLabel[2].setBounds(-1000,0,0,0);
                        Thread.sleep(200);
                        yrabbit=yrabbit+ (int) (30*ypixel);
                        rabbitaLabel[2].setBounds(xrabbit,yrabbit,rabbitawidth,rabbitaheight);
                        rabbitbLabel[2].setBounds(-1000,0,0,0);
                  
                    }
                    rabbitaLabel[2].setBounds(-1000,0,0,0);
                    Thread.sleep(200);      
 
                    findtheposition (20,600,80,60);
                    leftcarrotsnumLabel.setBounds(xpos,ypos,xwidth,yheight);
                    textleftcarrotsnumLabel.setBounds(xpos,ypos,xwidth,yheight);
                    findtheposition (1250,600,80,60);
                    rightcarrotsnumLabel.setBounds(xpos,ypos,xwidth,yheight);
                    textrightcarrotsnumLabel.setBounds(xpos,ypos,xwidth,yheight);
                    
                    // wait stays set while rabbitwait animates the idle rabbit; clearing it after
                    // both answers makes rabbitwait send the rabbit off.
                    wait=true;
                    rabbitdirection= 0;
                    new Thread(new rabbitwait()).start();
                    boolean isright=false;
                    if (withsound) {
                     Sound.play("Files/ASounds/pressforleft.wav");
                     Thread.sleep(6000);
                    }
                    keyboardnum=-1;
                    boolean isspeaking=false;
                    int previousnum =0;
                    // Polls keyboardnum, which MyKeyListener sets, until it equals leftcarrots; -1
                    // means no key yet. A wrong digit is shown in red and spoken once, and
                    // repeating it is not spoken again. Since previousnum starts at 0, a first
                    // wrong 0 is not spoken.
                    while (!isright){
                        textleftcarrotsnumLabel.setText("");
                        if (keyboardnum>-1) {
                            if (keyboardnum==leftcarrots) {
                                leftcarrotsnumLabel.setIcon(num1GIcon);
                                isright=true;
                                textleftcarrotsnumLabel.setText(Integer.toString(keyboardnum));
                            }  
                            else {
                                if (keyboardnum!=previousnum && !isspeaking ) {
                                    previousnum = keyboardnum ;
                                    isspeaking=true;
                                    leftcarrotsnumLabel.setIcon(num1RIcon);
                                    textleftcarrotsnumLabel.setText(Integer.toString(keyboardnum));
                                    if (withsound) {

                                        Sound.play("Files/Sounds/arenot.wav");
                                        Thread.sleep(1250);
                                        Sound.play("Files/Sounds/N" + Integer.toString(keyboardnum)+ ".wav");
                                        Thread.sleep(800);
                                        if (keyboardnum>leftcarrots) {
                                            Sound.play("Files/ASounds/areless.wav");
                                        }
                                        else {
                                            Sound.play("Files/ASounds/aremore.wav");
                                        }
                                        Thread.sleep(1200);
                                        Sound.play("Files/Sounds/tryagain.wav");
                                        Thread.sleep(1200);
                                    }
                                    isspeaking=false;
                                }
                            }
                    
                        }
                    }
                    // Clearing keyboardnum keeps the key used for the left answer from counting
                    // for the right one.
                    keyboardnum = -1;
                    if (withsound) {
                     Sound.play("Files/ASounds/pressforright.wav");
                     Thread.sleep(6000);
                    }
                    isright=false;
                    previousnum =0;
                    isspeaking=false;
                    while (!isright){
                        textrightcarrotsnumLabel.setText("");
                        if (keyboardnum>-1) {
                            if (keyboardnum==rightcarrots) {
                                rightcarrotsnumLabel.setIcon(num1GIcon);
                                isright=true;
                                textrightcarrotsnumLabel.setText(Integer.toString(keyboardnum));
                            }  

                            else {
                                if (keyboardnum!=previousnum && !isspeaking ) {
                                    previousnum =  keyboardnum ;
                                    isspeaking=true;
                                    rightcarrotsnumLabel.setIcon (num1RIcon);
                                    textrightcarrotsnumLabel.setText(Integer.toString(keyboardnum));
                                    if (withsound) {
                                        Sound.play("Files/Sounds/arenot.wav");
                                        Thread.sleep(1250);
       
                                        Sound.play("Files/Sounds/N" + Integer.toString(keyboardnum)+ ".wav");
                                        Thread.sleep(800);
                                        if (keyboardnum>rightcarrots ){
                                            Sound.play("Files/ASounds/areless.wav");
                                        }
                                        else {
                                            Sound.play("Files/ASounds/aremore.wav");
                                        }
                                        Thread.sleep(1200);
                                        Sound.play("Files/Sounds/tryagain.wav");
                                        Thread.sleep(1200);
                                    }
                                    isspeaking=false;
                                }
                            }
                    
                        }
                    }
                    
                    // Direction 2 sends the rabbit right when the right side has more carrots;
                    // otherwise direction 1 sends it left, including when the counts are equal.
                    if (leftcarrots<rightcarrots) {
                         rabbitdirection= 2;
                    }
                    else {
                         rabbitdirection= 1;
                    }
                    wait=false;
                  
                    playbLabel.setIcon(playIcon);
                    playbenabled=true;

                }
                
                // Only correct steps advance the expected number.
                currentnumber=currentnumber+1;

            }
        } //try
     catch(Exception e){ }   //catch         
 }   // the run method
} //rabbitthread

//*********************************************************************************

class girlmove implements Runnable {

    public void run() {
        try {  
           // Steps through player frames 2 to 5, 40 ms each, and leaves frame 5 showing; a miss
           // with tries left, or the next imagesrun, restores frame 1.
           for (int i=2; i<6; i++) {    
              playerLabel.setIcon(playerIcon[i]);
              Thread.sleep(40);
          
           }//for

        }            
        catch(Exception e){ }      
    }
}//girlthread

//*********************************************************************************

class opencurtains implements Runnable {

    public void run() {
        wait=true;
        try {
    
                // Slides the curtains apart over 13 steps of 40 ms: the side panels shrink by 20
                // design units per step while the strips move outward by 20. At scale 1 the left
                // panel ends 10 wide at x 0 and the right one at 590–600, so the outer edges stay
                // put. Width never falls below 1.
                int w1=(int) (270*xpixel);
                int w2=(int) (32*xpixel);
                int h=(int) (290*ypixel);
                int y=(int) (60*ypixel);
                int x1=0;
                int x2=(int) (270*xpixel);
                int x3=(int) (300*xpixel);
                int x4=(int) (330*xpixel);
                int step =(int) (20*xpixel);
                for (int i=1; i<14; i++){   
                       w1=w1-step;
                       if (w1<1) {w1=1;}
                       VcurtainLLabel.setBounds(x1,y,w1,h);
                       x2=x2-step;
                       curtainLLabel.setBounds(x2,y,w2,h);
                       x3=x3+step;
                       curtainRLabel.setBounds(x3,y,w2,h);
                       x4=x4+step;
                       VcurtainRLabel.setBounds(x4,y,w1,h);
                       Thread.sleep(40);
                }
                Random randomGenerator = new Random();
                // The target is 2 to 8. Shots are accepted only after it has been spoken and
                // curtainsareclosed is cleared.
                shootnumber = randomGenerator.nextInt(7)+2;

                Sound.play("Files/ASounds/correctshoot.wav");
                Thread.sleep(3800);
                Sound.play("Files/Sounds/N" + Integer.toString( shootnumber)+ ".wav");
                Thread.sleep(800);
                wait=false;
                curtainsareclosed = false;
                
           }//try
            
        catch(Exception e){ }      
    }
}//open curtains thread

//*****************************************************************************************

class wronganswer implements Runnable {

    public void run() {
        // Shows the wrong digit in red on the selected box and plays a clip for greater or less
        // than the count. The box stays red until it is selected again or answered. Afterwards
        // only the first instruction button is enabled again.
        answerLabel[chosenpinakas].setIcon(IconR[thewronganswer]);
        wait=true;
        try {

           if (thewronganswer>pinakanumber[chosenpinakas]){
             Sound.play("Files/ASounds/clickgreater.wav");
             Thread.sleep(3700);
             instructions1b.setEnabled(true);
           }
           if (thewronganswer<pinakanumber[chosenpinakas]){
             Sound.play("Files/ASounds/clickless.wav");
             Thread.sleep(3700);
             instructions1b.setEnabled(true);
           }
           
           wait = false;

        }            
        catch(Exception e){ }      
    }
}//wronganswer thread

//*********************************************************************************

class instructions implements Runnable {

    /**
     * Plays the clip chosen by theinstruction (1 to 3) with all instruction buttons and help
     * disabled, then re-enables them, help included, and clears wait. Other values only re-enable
     * the buttons.
     */
    public void run() {
        instructions1b.setEnabled(false);
        instructions2b.setEnabled(false);
        instructions3b.setEnabled(false);
        helpb.setEnabled(false);
        try {
            wait=true;    
            if (theinstruction == 1) {
                Sound.play("Files/ASounds/opencurtains.wav"); 
                Thread.sleep(5000);
            }
            if (theinstruction == 2) {
                Sound.play("Files/Sounds/towriteat.wav"); 
                Thread.sleep(8200);
            } 
            if (theinstruction == 3) {
                Sound.play("Files/ASounds/tohelpclick.wav"); 
                Thread.sleep(6700);
            }
            instructions1b.setEnabled(true);
            instructions2b.setEnabled(true);
            instructions3b.setEnabled(true);
            helpb.setEnabled(true);
            
            wait = false;
        }            
        catch(Exception e){ }      
    }    
}//instructions thread



//*****************************************************************************************

class elicoptermove implements Runnable {
  int yquard1;
  /**
   * The quard labels start above the top edge at design (1170, -70) and move 20 down per frame.
   */
  public elicoptermove(){
      xquard = (int) (1170*xpixel);
      yquard = -(int) (70*ypixel);
      quardwidth=(int) (100*xpixel);
      quardheight=(int) (100*ypixel);
      stepyhelicopter= (int) (20*ypixel);
      yquard1 =yquard;
 }

    public void run() {
         int n=0;
        try {
           // Until answerisclick is set, the first 12 passes each descend two steps while
           // alternating the two quard frames, so at scale 1 the quard goes from -70 to 410. After
           // that, with caseof 1, it hovers and flips frames every 200 ms. The final height is
           // written back to yquard for the sequences that follow.
           while (!answerisclick) {
            if ( n<12) {    
               Thread.sleep(50);
               yquard1=yquard1+ stepyhelicopter;
               quardLabel[2].setBounds(-600 , 300,100 , 50);
               quardLabel[1].setBounds(xquard, yquard1, quardwidth,quardheight);
               Thread.sleep(50);
               yquard1=yquard1+ stepyhelicopter;
               quardLabel[1].setBounds(-600 , 300,100 , 50);
               quardLabel[2].setBounds(xquard, yquard1, quardwidth,quardheight);
            }
            n = n+1;

            if (n>12 && caseof==1) {
               quardLabel[2].setBounds(-600 , 300,100 , 50);
               quardLabel[1].setBounds(xquard, yquard1, quardwidth,quardheight);
               Thread.sleep(200);
               quardLabel[1].setBounds(-600 , 300,100 , 50);
               quardLabel[2].setBounds(xquard, yquard1, quardwidth,quardheight);
               Thread.sleep(200);
            }
         }
         yquard=yquard1;      
        }            
        catch(InterruptedException e){ }      
    } //run
}  //elicoptermovethread

//*********************************************************************************

class rabbitentering implements Runnable {
    
    public void run() {
        // Brings the rabbit in from x 1330, 110 above the first cell row. It hops 60 left per 350
        // ms cycle until it passes column irabbit's x, then snaps to that column and drops 100 in
        // two hops. Finally it enables help and instructions and clears wait.
        xrabbit=(int) (1330*xpixel);
        yrabbit=ycellLabel[1]-(int) (110*ypixel);
       try {
           rabbitaLabel[1].setBounds( xrabbit, yrabbit, rabbitawidth, rabbitaheight);
           while (xrabbit>xcellLabel[irabbit]){
               xrabbit=xrabbit- (int) (30*xpixel);
               yrabbit=yrabbit- (int) (10*ypixel);
               rabbitbLabel[1].setBounds(xrabbit,yrabbit,rabbitawidth,rabbitaheight);
               rabbitaLabel[1].setBounds(-1000,0,0,0);
               Thread.sleep(200);
               xrabbit=xrabbit- (int) (30*xpixel);
               yrabbit=yrabbit+ (int) (10*ypixel);
               rabbitaLabel[1].setBounds(xrabbit,yrabbit,rabbitawidth,rabbitaheight);
               rabbitbLabel[1].setBounds(-1000,0,0,0);
               Thread.sleep(150);
           }
           xrabbit=xcellLabel[irabbit];
           rabbitbLabel[2].setBounds(xrabbit,yrabbit,rabbitawidth,rabbitaheight);
           rabbitaLabel[1].setBounds(-1000,0,0,0);
           rabbitaLabel[3].setBounds(-1000,0,0,0);
           Thread.sleep(200);
           for (int i=1; i<3; i++)  {    
              yrabbit=yrabbit+ (int) (20*ypixel);
              rabbitbLabel[2].setBounds(xrabbit,yrabbit,rabbitawidth,rabbitaheight);
              rabbitaLabel[2].setBounds(-1000,0,0,0);
              Thread.sleep(200);
              yrabbit=yrabbit+ (int) (30*ypixel);
              rabbitaLabel[2].setBounds(xrabbit,yrabbit,rabbitawidth,rabbitaheight);
              rabbitbLabel[2].setBounds(-1000,0,0,0);
          }
          
          helpbLabel.setIcon(helpIcon);
          helpbenabled=true;
         
          instructions1bLabel.setIcon(instructionsIcon);
          instructions2bLabel.setIcon(instructionsIcon);
          instructionsbenabled=true;
          
          wait = false;
       }            
        catch(Exception e){ }      
    }  //run
} //rabbitstartthread

//*********************************************************************************

class CorrectElicopteraction implements Runnable {

   public CorrectElicopteraction() {

   }

    public void run() {
    
         try {
            int n=1;
            Thread.sleep(300);
            // Rises 12 steps of stepyhelicopter in six frame pairs, then speaks playersnum.
            for (; n<7; n++)  {   
               yquard=yquard-stepyhelicopter;
               quardLabel[1].setBounds(-600 , 300,100 ,50);
               quardLabel[2].setBounds(xquard, yquard, quardwidth,quardheight);
               Thread.sleep(100);
               yquard=yquard-stepyhelicopter;
               quardLabel[2].setBounds( -600 ,300,100 , 50);
               quardLabel[1].setBounds(xquard, yquard, quardwidth,quardheight);
               Thread.sleep(100);     
            }
            n=1;
            String st1 = Integer.toString(playersnum);
            String st="Files/Sounds/N" + st1+".wav";
            // The clip prefix depends on the number and on selection. playersnum 1 uses NM with
            // selection 2 and NF with 3, 5, 9 or 10; playersnum 3 or 4 uses NF with 2, 3, 5, 9 or
            // 10. Every other case uses plain N, for example Files/Sounds/N6.wav.
            if (playersnum ==1 ){
               if (selection ==2) {
                  st="Files/Sounds/NM" + st1+".wav";
               }
               if (selection == 3 ||selection == 5 ||selection == 9 ||selection == 10 ) {
                  st="Files/Sounds/NF" + st1+".wav";
               }
            }
            if ((playersnum ==3||playersnum ==4) && (selection ==2 || selection ==3 || selection ==5 ||  selection ==9 ||  selection ==10 )) {
                     st="Files/Sounds/NF" + st1+".wav";
            }
  
            Sound.play(st);  
            
            // Hovers for nine frame pairs of 400 ms each, with the pass clip at the third.
            while (n<10)  {
               if (n ==3) {
                  Sound.play("Files/ASounds/pass.wav");
               }
               quardLabel[2].setBounds(-600, 300,100 ,50);
               quardLabel[1].setBounds(xquard, yquard, quardwidth,quardheight);
               Thread.sleep(200);
               quardLabel[1].setBounds(-600, 300,100 , 50);
               quardLabel[2].setBounds(xquard, yquard, quardwidth,quardheight);
               Thread.sleep(200);
               n=n+1;
            }

            // n is always 10 after the loop, so the players always start walking while the quard
            // flies off.
            if (n==10) {

               new Thread(new CorrectPlayeraction()).start();
               
            }

            n=1;
            // Flies left in 70 steps of stepxhelicopter; on the 34th pass, the number buttons and
            // their panel are hidden.
            while (n<36 )  {
               Thread.sleep(20);
               xquard=xquard-stepxhelicopter;
               quardLabel[2].setBounds(-600, 300,100 ,50);
               quardLabel[1].setBounds(xquard, yquard,quardwidth,quardheight);
               Thread.sleep(20);
               xquard=xquard-stepxhelicopter;
               quardLabel[1].setBounds( -600 ,300,100 , 50);
               quardLabel[2].setBounds(xquard, yquard,quardwidth,quardheight);

               n=n+1;
                if (n ==35) {
                  for (int i = 1; i <10; i++) {
                    buttonLabel[i].setBounds(-1000,0,0,0);
                    textbuttonLabel[i].setBounds(-1000,0,0,0);
                  }
                    buttonspanelLabel.setBounds(-1000,0,0,0);
                }
            }

        } catch (InterruptedException e) {
             }
        }   //run
    }   //class

//****************************************************************************************************************************************************

class rabbitwait implements Runnable {

    public void run() {
        try {
             // While wait holds, cycles the rabbit's frames in place at 2.2 s per loop; once
             // rabbitmove clears wait, the rabbit runs off.
             while (wait) {
                    rabbitaLabel[2].setBounds(xrabbit,yrabbit,rabbitawidth,rabbitaheight);
                    Thread.sleep(200);
                    rabbitbLabel[2].setBounds(xrabbit,yrabbit,rabbitawidth,rabbitaheight);
                    rabbitaLabel[2].setBounds(-1000,0,0,0);
                    Thread.sleep(200);
                    rabbitaLabel[1].setBounds(xrabbit,yrabbit,rabbitawidth,rabbitaheight);
                    rabbitbLabel[2].setBounds(-1000,0,0,0);
                    Thread.sleep(200);
                    rabbitbLabel[1].setBounds(xrabbit,yrabbit,rabbitawidth,rabbitaheight);
                    rabbitaLabel[1].setBounds(-1000,0,0,0);
                    Thread.sleep(500);
                    rabbitaLabel[2].setBounds(xrabbit,yrabbit,rabbitawidth,rabbitaheight);
                    rabbitbLabel[1].setBounds(-1000,0,0,0);
                    Thread.sleep(200);
                    rabbitbLabel[2].setBounds(xrabbit,yrabbit,rabbitawidth,rabbitaheight);
                    rabbitaLabel[2].setBounds(-1000,0,0,0);
                    Thread.sleep(200);
                    rabbitaLabel[3].setBounds(xrabbit,yrabbit,rabbitawidth,rabbitaheight);
                    rabbitbLabel[2].setBounds(-1000,0,0,0);  
                    Thread.sleep(200);   
                    rabbitbLabel[3].setBounds(xrabbit,yrabbit,rabbitawidth,rabbitaheight);
                    rabbitaLabel[3].setBounds(-1000,0,0,0);                     
                    Thread.sleep(500);   
                    rabbitbLabel[3].setBounds(-1000,0,0,0);
   
             } //while
             // End of the run: design x 210 by default, 1060 when the right side has more carrots,
             // and -200 (off screen) when both counts are 0.
             int theend=(int)(   210*xpixel);
            
             if (rightcarrots>leftcarrots){
                theend=(int)( 1060*xpixel);
            }
             if ( rightcarrots==0 & leftcarrots==0){
                theend=(int)( -200*xpixel);
            }

          
            // Direction 1 hops left 50 design units per 350 ms cycle until x is at or below the
            // end, and direction 2 hops right until x is at or past it. Any other value leaves the
            // rabbit in place.
            if ( rabbitdirection== 1){
                rabbitaLabel[1].setBounds(xrabbit,yrabbit,rabbitawidth,rabbitaheight);
                Thread.sleep(500);
                rabbitbLabel[1].setBounds(xrabbit,yrabbit,rabbitawidth,rabbitaheight);
                rabbitaLabel[1].setBounds(-1000,0,0,0);
                Thread.sleep(500);
                rabbitbLabel[1].setBounds(-1000,0,0,0);
                while (xrabbit>theend){
                    xrabbit=xrabbit- (int) (25*xpixel);
                    yrabbit=yrabbit- (int) (10*ypixel);
                    rabbitbLabel[1].setBounds(xrabbit,yrabbit,rabbitawidth,rabbitaheight);
                    rabbitaLabel[1].setBounds(-1000,0,0,0);
                    Thread.sleep(200);
                    xrabbit=xrabbit- (int) (25*xpixel);
                    yrabbit=yrabbit+ (int) (10*ypixel);
                    rabbitaLabel[1].setBounds(xrabbit,yrabbit,rabbitawidth,rabbitaheight);
                    rabbitbLabel[1].setBounds(-1000,0,0,0);
                    Thread.sleep(150);
                }
             }   // if
              if ( rabbitdirection== 2){
                rabbitaLabel[3].setBounds(xrabbit,yrabbit,rabbitawidth,rabbitaheight);
                Thread.sleep(500);
                rabbitbLabel[3].setBounds(xrabbit,yrabbit,rabbitawidth,rabbitaheight);
                rabbitaLabel[3].setBounds(-1000,0,0,0);
                Thread.sleep(500);
                rabbitbLabel[3].setBounds(-1000,0,0,0);
                while (xrabbit<theend){
                    xrabbit=xrabbit+ (int) (25*xpixel);
                    yrabbit=yrabbit- (int) (10*ypixel);
                    rabbitbLabel[3].setBounds(xrabbit,yrabbit,rabbitawidth,rabbitaheight);
                    rabbitaLabel[3].setBounds(-1000,0,0,0);
                    Thread.sleep(200);
                    xrabbit=xrabbit+ (int) (25*xpixel);
                    yrabbit=yrabbit+ (int) (10*ypixel);
                    rabbitaLabel[3].setBounds(xrabbit,yrabbit,rabbitawidth,rabbitaheight);
                    rabbitbLabel[3].setBounds(-1000,0,0,0);
                    Thread.sleep(150);
                }
             }   // if
             
             
        } // try

        catch (Exception e) {
           
        } // catch
             
    } //run
}   //rabbitwait    


//***********************************************************************************************************************************

class CorrectPlayeraction implements Runnable {

   public CorrectPlayeraction() {

   }

   public void run() {
       
       try {     

           // Sets each of the playersnum players of this selection to its second frame, then walks
           // them right together, with player i trailing interval·i behind.
           for (int j = 1; j<playersnum +1; j++) {
               playerLabel2[selection][j].setIcon(player2Icon[selection]);
           }
           int n=1;  
           xplayerinitial = xplayer;
           
           // multiplier sets smoothness: there are 36·multiplier−1 passes of two frames, each
           // frame lasting 100/multiplier ms, so multiplier 2 gives 71 passes with 50 ms frames.
           // Position n is initial+(2n−1)·stepx, plus one more stepx for the second frame. If
           // interrupted, run returns before play and home are enabled.
           while (n<36*multiplier )  {
               Thread.sleep(100/multiplier);
               xplayer=xplayerinitial+(int) ((2*n-1)*stepx);
               for (int i = 1; i<playersnum +1; i++) {
                   playerLabel2[selection][i].setBounds( -600 , 300,100 , 50);
                   playerLabel1[selection][i].setBounds(xplayer -interval*i, yplayer, playerwidth,playerheight1);
               }
               Thread.sleep(100/multiplier);
               xplayer=xplayer+(int) stepx;
               for (int i = 1; i<playersnum +1; i++) {
                   playerLabel1[selection][i].setBounds( -600 , 300,100 , 200);
                   playerLabel2[selection][i].setBounds(xplayer -interval*i, yplayer, playerwidth,playerheight1);
               }
               n=n+1;
           } //while 
       } catch (InterruptedException e) {
           return;
                 } 
       playb.setEnabled(true);
       homeb.setEnabled(true);
    }   //run
  }   // class correct playes

//*********************************************************************************************************

class help implements Runnable {

    public void run() {

        instructions1bLabel.setIcon(instructionsfalseIcon);
        instructions2bLabel.setIcon(instructionsfalseIcon);
        instructionsbenabled = false;
        helpbLabel.setIcon(helpfalseIcon);
        helpbenabled=false;

        wait=true;

        try {

           // Shows and speaks the next expected number, currentnumber+1, then removes one carrot.
           helpnumLabel.setIcon(IconG[currentnumber+1]);
            Thread.sleep(100);

            findtheposition (150, 120, 90,70);
            helpnumLabel.setBounds(xpos,ypos,xwidth,yheight);

            Sound.play("Files/ASounds/click.wav");
            Thread.sleep(1900);
            String st="Files/Sounds/N" + Integer.toString(currentnumber+1)+".wav";
            Sound.play(st);
            Thread.sleep(800);

            instructions1bLabel.setIcon(instructionsIcon);
            instructions2bLabel.setIcon(instructionsIcon);
            instructionsbenabled = true;
            helpbLabel.setIcon(helpIcon);
            helpbenabled=true;

            Random randomGenerator = new Random();

            // Picks a random side, then applies overrides in order, with later ones winning. When
            // the sides differ by one and both are above 0, the smaller side loses a carrot, so
            // the counts do not become equal; an empty side forces the other; both empty gives
            // case 3, and nothing is removed. For left 3 and right 2, the right drops to 1.
            int thecase = randomGenerator.nextInt(2) + 1;

            if   ((leftcarrots-rightcarrots == 1) & (rightcarrots>0)  ) {
                 thecase=2;
            }
      
            if   ((rightcarrots-leftcarrots == 1) & (leftcarrots>0)  ) {
                 thecase=1;
            }
            
            if  (rightcarrots==0)  {
                 thecase=1;
            }
            if  (leftcarrots==0)  {
                  thecase=2;
            }
            
            if  (leftcarrots==0 & rightcarrots==0)  {
                  thecase=3;
            }

            // The label at the current count is the topmost carrot; it is hidden before the count
            // drops.
            if (thecase == 1) {
                leftcarrotsLabel[leftcarrots].setBounds(-1000,0,0,0);
                leftcarrots=leftcarrots-1;
            }
            if (thecase==2) {
                rightcarrotsLabel[rightcarrots].setBounds(-1000,0,0,0);
                rightcarrots=rightcarrots-1;
            }

            helpnumLabel.setBounds(-1000,0,0,0);
            wait=false;
        }
        catch(Exception e){ }

    }
}  //help class

//*********************************************************************************

class WrongElicopteraction implements Runnable {
    /**
     * These fields shadow the frame's fields of the same names, so positions moved here stay
     * separate from those of the other sequences.
     */
    int  buttonstep,xplayer, yplayer, playerwidth, playerheight1,   xquard, yquard, quardwidth, quardheight, interval, stepx, stepy, upstepx, upstepy, upsteps, upx;
    int[] playerheight;   // the height of each selection's players, not the girl's

   public WrongElicopteraction() {
      buttonstep = (int) (100*xpixel);

      xplayer = (int) (1050*xpixel);
      yplayer = (int) (400*ypixel);
      playerwidth =(int) (120*xpixel);
      playerheight1 =(int) (playerheight[selection]*ypixel);   
      yplayer = (int) (520*ypixel) - playerheight1 ;  
      
      upstepy=(int) (5*ypixel);
      // upsteps counts single climb steps: with playerheight1 150 and upstepy 5, it is 150/5−6=24.
      // Since n rises by 2 per pass, the climb takes 12 passes, or 120 design units.
      upsteps=playerheight1/upstepy-6;
      xquard = (int) (1170*xpixel);
      yquard = (int) (400*ypixel);
      quardwidth=(int) (100*xpixel);
      quardheight=(int) (100*ypixel);
      interval =  (int) (120*xpixel);

   }

   public void run() {
      int xquardfinal =0 ;
      
      try {
         
         Sound.play("Files/ASounds/arenot.wav");
            
         int n=1;
         // Five frame pairs of 400 ms each; on the third, the wrong number is spoken with the same
         // NM/NF prefix rule as in CorrectElicopteraction.
         while (n<6) {
            quardLabel[2].setBounds(-600, 300,100 , 50);
            quardLabel[1].setBounds(xquard, yquard, quardwidth,quardheight);
            Thread.sleep(200);
            if (n ==3) {   //speak
             String st1 = Integer.toString(wronganswer);
             String st="Files/Sounds/N" + st1+".wav";
             if (wronganswer ==1 ){
                 if (selection ==2) {
                    st="Files/Sounds/NM" + st1+".wav";
                 }             
                 if (selection == 3 ||selection == 5 ||selection == 9 ||selection == 10 ) {
                    st="Files/Sounds/NF" + st1+".wav";
                 }
             }
             if ((wronganswer ==3||wronganswer ==4) && (selection ==2 || selection ==3 || selection ==5 ||  selection ==9 ||  selection ==10 )) {
                st="Files/Sounds/NF" + st1+".wav";
             }
             Sound.play(st);
            }
            quardLabel[1].setBounds(-600, 300,100 , 50);
            quardLabel[2].setBounds(xquard, yquard, quardwidth,quardheight);
            Thread.sleep(200);
            n=n+1;
          }
          n=1;

          while (n<upsteps) {
             yquard=yquard-upstepy;
             quardLabel[1].setBounds(-600, 300,100 , 50);
             quardLabel[2].setBounds(xquard, yquard, quardwidth,quardheight);
             Thread.sleep(50);
             n=n+1;
             yquard=yquard-upstepy;
             quardLabel[2].setBounds(-600, 300,100 , 50);
             quardLabel[1].setBounds(xquard, yquard, quardwidth,quardheight);
             Thread.sleep(50);
             n=n+1;

          }
          int fontsize = (int)(80*xpixel);
          textcountNumberLabel.setForeground(Color.blue);
          textcountNumberLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
          textcountNumberLabel.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
          textcountNumberLabel.setFont(new java.awt.Font("Serif", Font.BOLD, fontsize));
          textcountNumberLabel.setBounds((int)(620*xpixel),(int)(150*ypixel),(int)(140*xpixel),(int) (90*ypixel));
          countNumberLabel.setBounds((int)(620*xpixel),(int)(150*ypixel),(int)(140*xpixel),(int) (90*ypixel));

          // For each player i: a swoop up and left over seven frame pairs, a swoop down, two
          // shifts of 60 left, then four frame pairs showing i in the count label, with i spoken
          // on the second.
          for (int i=1; i<playersnum+1; i++) {
              for (int j = 1; j<8; j++) {
                  xquardfinal=xquard-(int) (5*xpixel*(2*j-1));
                  yquard=yquard-upstepy;
                  quardLabel[2].setBounds(-600, 300,100 , 50);
                  quardLabel[1].setBounds(xquardfinal, yquard, quardwidth,quardheight);
                  Thread.sleep(10);
                  xquardfinal=xquard-(int) (5*xpixel*(2*j));
                  yquard=yquard-upstepy;
                  quardLabel[1].setBounds(-600, 300,100 , 50);
                  quardLabel[2].setBounds(xquardfinal, yquard, quardwidth,quardheight);
                  Thread.sleep(10);
              } 
              
              xquard=xquard-(int) (60*xpixel);
              for (int j = 1; j<8; j++) {
                  xquardfinal=xquard-(int) (5*xpixel*(2*j-1));
                  yquard=yquard+upstepy;
                  quardLabel[2].setBounds(-600, 300,100 , 50);
                  quardLabel[1].setBounds(xquardfinal, yquard, quardwidth,quardheight);
                  Thread.sleep(20);
                  xquardfinal=xquard-(int) (5*xpixel*(2*j));
                  yquard=yquard+upstepy;
                  quardLabel[1].setBounds(-600, 300,100 , 50);
                  quardLabel[2].setBounds(xquardfinal, yquard, quardwidth,quardheight);
                  Thread.sleep(20);
              } 
              xquard=xquard-(int) (60*xpixel);
              for (int j = 1; j<5; j++) {
                  String st1 = Integer.toString(i);
                  textcountNumberLabel.setText(st1);
                  if (j==2) {
                     String st="Files/Sounds/N" + st1+".wav";
                     if  (i==1) {
                         if ( selection ==2) {
                             st="Files/Sounds/NM" + st1+".wav";
                        }   
                        if ( selection == 3 || selection == 5 || selection == 9 ||selection == 10){
                             st="Files/Sounds/NF" + st1+".wav";
                        }
                     }   
                    if( (i == 3 || i == 4) && (selection ==2 || selection ==3 || selection ==5 ||  selection ==9 ||  selection ==10 )) {   
                             st="Files/Sounds/NF" + st1+".wav";
                    }
                  Sound.play(st);  
                  }
           
                  quardLabel[2].setBounds(-600, 300,100 , 50);
                  quardLabel[1].setBounds(xquardfinal, yquard, quardwidth,quardheight);
                  Thread.sleep(200);
                  quardLabel[1].setBounds(-600, 300,100 , 50);
                  quardLabel[2].setBounds(xquardfinal, yquard, quardwidth,quardheight);
   
                  Thread.sleep(200);
              } 
          } 
          Sound.play("Files/ASounds/goback.wav");
          n=1;
          // Rises 22 steps. n goes 1, 3, … and leaves the loop at 23, so the players always turn
          // back.
          while (n<22) {
             yquard=yquard-upstepy;
             
             quardLabel[1].setBounds(-600, 300,100 , 50);
             quardLabel[2].setBounds(xquard, yquard, quardwidth,quardheight);
             Thread.sleep(20);
             n++;
             yquard=yquard-upstepy;
             quardLabel[2].setBounds(-600, 300,100 , 50);
             quardLabel[1].setBounds(xquard, yquard, quardwidth,quardheight);
             Thread.sleep(20);
             n++;
          }
           if (n ==23) {
               new Thread(new WrongPlayersaction()).start();
               
           }
          
          for (int i=1; i<3; i++) {
             quardLabel[i].setBounds(-600, 300,100 , 50);
          }
          Thread.sleep(20);
          n=1;
          // Flies right using the back-facing frames, 70 steps of stepxhelicopter.
          while (n<36) {
             Thread.sleep(20);
             xquard=xquard+stepxhelicopter;
             backquardLabel[2].setBounds(-600, 300,100 , 50);
             backquardLabel[1].setBounds(xquard, yquard,quardwidth,quardheight);
             Thread.sleep(20);
             xquard=xquard+stepxhelicopter;
             backquardLabel[1].setBounds(-600, 300,100 ,50);
             backquardLabel[2].setBounds(xquard, yquard,quardwidth,quardheight);
             n=n+1;
          }
          wait = false;
      } catch (InterruptedException e) {
                 } 
    } //run
} // class

//*********************************************************************************

class Teacheraction implements Runnable {
    int[] playerheight;   // the height of each selection's players, not the girl's

    public void run() {
        hastakenhelp=true;
        try {
            instructions1b.setEnabled(false);
            instructions2b.setEnabled(false);
            instructions3b.setEnabled(false);
            canceltickb.setEnabled(false);
            tickison=false;
            String st=" ";
            // Walks the ball from just left of its rest spot to each filled cell in turn, counting
            // aloud and placing tick i under the i-th player found. The scan runs from column 9
            // down to 1 and from row 3 down to 1.
            int xballmoving=xball-(int) (playerwidth/4.0f);
            int yballmoving=yball;
            float xstepf=10*xpixel;
            float ystepf=10*ypixel;
            int xstep=(int) (10*xpixel);
            int ystep=(int) (10*ypixel);
            for (int i=1; i<10; i++) { //hide ticks
                tickLabel[i].setBounds(-1000,0,0,0);
            }
            int theplayer=1;
            for (int col=9; col>0; col--) {
                for (int row=3; row>0; row--) {
                    if (cell[col][row]) {
                        // move the ball from its current place to the player in this cell
                        int Dx=xballmoving-posX[col][row];
                        int Dy=yballmoving-posY[row];
                        int nsteps;
                        int xstepnew;
                        int ystepnew;
                        // The longer axis sets the step count. With Dx 200, Dy −50 and scale 1,
                        // nsteps is 20 and the y step |−50/20| truncates to 2, so 19 moves cover
                        // 190 across and 38 down before the ball jumps to the exact cell.
                        if (Dx>Math.abs(Dy)) {
                            nsteps=(int) (Dx/xstepf);
                            xstepnew=xstep;
                            ystepnew=Dy/nsteps;
                            ystepnew=Math.abs(ystepnew);
                        }
                        else {
                            nsteps=(int) (Math.abs(Dy)/ystepf);
                            ystepnew=ystep;
                            xstepnew=Dx/nsteps;
                        }
                        for (int n=1; n<nsteps; n++) {
                            ballLabel.setIcon(ball1Icon);
                            xballmoving=xballmoving-xstepnew;
                            if (Dy>0) {
                                yballmoving=yballmoving-ystepnew;
                            }
                            else {
                                yballmoving=yballmoving+ystepnew;
                            }
                            ballLabel.setBounds(xballmoving,yballmoving,ballwidth,ballheight);
                            Thread.sleep(50);
                        }
                        int xcount=(int) (600*xpixel);
                        int ycount=(int) (80*xpixel);
                        int wcount=(int) (90*ypixel);
                        int hcount=(int) (70*ypixel);
                        textcountNumberLabel.setText(Integer.toString(theplayer));
                        countNumberLabel.setBounds(xcount,ycount,wcount,hcount);
                        textcountNumberLabel.setBounds(xcount,ycount,wcount,hcount);
                        int xtick=posX[col][row]+(int) (playerwidth/4.0f);
                        int ytick=posY[row]+(int) (ypixel*playerheight[selection]);
                        tickLabel[theplayer].setBounds(xtick,ytick,tickwidth,tickheight);
                        st="Files/Sounds/N";
                        // Players 1, 3 and 4 of selection 1 use the NF clip; all others use plain
                        // N.
                        if (selection==1 & (theplayer==1 || theplayer==3 || theplayer==4)) {
                            st="Files/Sounds/NF";
                        }
                        Sound.play(st + Integer.toString(theplayer)+ ".wav");
                        xballmoving=posX[col][row];
                        yballmoving=posY[row];
                        ballLabel.setIcon(ball2Icon);
                        ballLabel.setBounds(xballmoving,yballmoving,ballwidth,ballheight);
                        Thread.sleep(200);
                        theplayer=theplayer+1;
                    }
                }
            }
            Thread.sleep(1000);
            Sound.play("Files/Sounds/answernow.wav");
            Thread.sleep(1900);
            countNumberLabel.setBounds(-1000,0,0,0);
            textcountNumberLabel.setBounds(-1000,0,0,0);
            // The ball returns to its rest spot and the ticks are hidden before input is allowed
            // again.
            ballLabel.setBounds(xball,yball,ballwidth,ballheight);
            answerisgiven=false;
            for (int i=1; i<10; i++) { //hide ticks
                tickLabel[i].setBounds(-1000,0,0,0);
            }
            wait=false;
            instructions1b.setEnabled(true);
            instructions2b.setEnabled(true);
        }
        catch(Exception e){ }
    } //run
} //teacheraction

//*********************************************************************************

class WrongPlayersaction implements Runnable {
   public WrongPlayersaction() {

   }

    public void run() {

        try {

            // Hides the forward-facing players and walks the back-facing ones left with the same
            // timing as CorrectPlayeraction. The first pass keeps the starting x, and later passes
            // use initial−(2n−1)·stepx. Afterwards play and home are enabled, and the number
            // buttons, panel and count are hidden.
            for (int i = 1; i<playersnum +1; i++) {
                playerLabel1[selection][i].setBounds( -600 , 300,100 , 200);
                playerLabel2[selection][i].setBounds( -600 , 300,100 , 200);
            }

            xplayerinitial = xplayer;
            int n=1;
            while (n<36*multiplier)  {
               Thread.sleep(100/multiplier);
               if (n>1) {
                    xplayer=xplayerinitial-(int) ((2*n-1)*stepx);
                }
                for (int i = 1; i<playersnum +1; i++) {
                    backplayerLabel2[selection][i].setBounds( -600 , 300,100 ,50);
                    backplayerLabel1[selection][i].setBounds(xplayer -interval*i, yplayer, playerwidth,playerheight1);
                }
               Thread.sleep(100/multiplier);
               xplayer=xplayer-(int) stepx;
                for (int i = 1; i<playersnum +1; i++) {
                    backplayerLabel1[selection][i].setBounds( -600 ,300,100 , 50);
                    backplayerLabel2[selection][i].setBounds(xplayer -interval*i, yplayer, playerwidth,playerheight1);
                }
               n=n+1;
            }  // while
            
            playb.setEnabled(true);
            homeb.setEnabled(true);
            for (int i = 1; i <10; i++) {
               buttonLabel[i].setBounds(-1000,0,0,0);
               textbuttonLabel[i].setBounds(-1000,0,0,0);
            }
            buttonspanelLabel.setBounds(-1000,0,0,0);
             textcountNumberLabel.setBounds(-400,0, 0, 0);
            countNumberLabel.setBounds(-400,0, 0, 0);
             
        }  // try

        catch (InterruptedException e) {
        }

    }  // run
} //wrong players class

//*********************************************************************************

class giveinstructions implements Runnable {

    /**
     * Plays one of three hint clips chosen by theinstruction. For 2 it adds a selection-specific
     * clip; for example, selection 4 plays sta and then Files/ASounds/O4.wav.
     */
    public void run() {
        try {               
            instructions1b.setEnabled(false);
            instructions2b.setEnabled(false);
            instructions3b.setEnabled(false);
            Thread.sleep(100);    
           
            if (theinstruction ==1) {
               
                Sound.play("Files/ASounds/helpball.wav");
                Thread.sleep(2000); 
                
            }
            
            if (theinstruction ==2) {
              
                Sound.play("Files/ASounds/helpcount.wav");
                Thread.sleep(3000); 
                if (selection ==1) {
                   Sound.play("Files/ASounds/stis.wav");
                   Thread.sleep(750);
                }
                else {
                   Sound.play("Files/ASounds/sta.wav");
                   Thread.sleep(350);
                }
                Sound.play("Files/ASounds/O" + Integer.toString(selection)+".wav");
            }
            if (theinstruction ==3) {
            
                Sound.play("Files/Sounds/svisounni.wav");
                Thread.sleep(3000); 
                
            }
            instructions1b.setEnabled(true);
            instructions2b.setEnabled(true);
            // The third instruction button and the tick cancel come back only while ticks are
            // shown.
            if (tickison) {
                instructions3b.setEnabled(true);
                canceltickb.setEnabled(true);
            }
        }            
        catch(Exception e){
              }
        // wait is cleared outside the try, so it is reset even when the sequence throws.
        wait= false;
    }//run
}//giveinstructions thread

//******************************************************************************************

class HistoryData {
 /**
  * Writer for the history file during a write, null otherwise.
  */
 private Formatter output;
 // Record i holds the tries and successes of number i, for the numbers 1 to 9.
 int[] tries = new int[10];
 int[] successes = new int[10];

 /**
  * Starts a fresh history: every record from n on has 0 tries and 0 successes.
  */
 public void initialiseHistory(int n) {
     for (int i=n; i<10; i++) {
         tries[i]=0;
         successes[i]=0;
     }
 }

    /**
     * Opens the history file for writing; Formatter empties an existing file, so the records must
     * already be in memory. On any failure it returns 1 and leaves output null, so addRecord then
     * writes nothing.
     */
    public int openfile ( ){  // method to open a file

    try {

       File file= DataPaths.getDataFile("Files/" + filenameSt);
       output = new Formatter(file);
        return 0;

    }
    catch ( Exception e) {
        output = null;
        return 1;
    }

 } //openfile method

  public void closefile( ){  // method to close the  file

      if(output!=null)
      {
        output.close( );
        output=null;
      }
 } //close file method


 public int openfileRead ( ){  // method to open a file for reading

    try {

       File file= DataPaths.getDataFile("Files/" + filenameSt);
       // Reads as UTF-8 into the frame's shared input field. Only a missing file is caught; it
       // returns 1 and leaves input null.
       input = new Scanner (file,"UTF-8");
       
        return 0;
    }

    catch ( FileNotFoundException e) {
        input = null;
        return 1;
    }

 } //openfileRead method

  public void closefileRead( ){  // method to close the  file
      if(input!=null)
      {
         input.close( );
         input=null;
      }

 } //close file method


 /**
  * Loads the records from the file, or zeroes records 1..9 when the file cannot be opened.
  */
 public void readhistoryfile() {

        int openfilenum = openfileRead( );
        
        if (openfilenum == 0 ) {
            readRecords( );
            closefileRead( );
        }
        else {
           initialiseHistory(1);
        }

 } // readhistoryfile


 /**
  * Writes records 1 to allrecords−1, one line each; with 10 that is nine lines for numbers 1..9.
  * If the open failed, addRecord returns at once while output is null, so nothing is written.
  */
 public void writehistoryfile(int allrecords) {

    // method to write new grade into the file
   
     openfile( ); //the output
     for (int i=1; i<allrecords; i++) {
       addRecord(tries[i] , successes[i]);
     }
     closefile();
 }   // writehistoryfile

   /**
    * The k-th non-empty line fills record k: lines "4,3", "" and "2,0" give tries[1]=4,
    * successes[1]=3 and tries[2]=2. Blank lines take no record, but a line without a comma does,
    * leaving that record unchanged. A non-numeric part makes Integer.parseInt throw out of this
    * method.
    */
   public void readRecords(){
        String line;
        int counter=0;
        int len = 0;
        if (input==null){
            initialiseHistory(1);  // there is no readhistoryfile
        } else {
            while (input.hasNextLine()){
                line = input.nextLine();
                len=line.length();
                if (len==0) {
                    continue;
                }
                counter++;
                //parse line into tries and successes at given comma
                int comma = line.indexOf( ',' );
                if(comma<0)
                continue; //ignore lines without commas
                tries[counter] = Integer.parseInt(line.substring( 0, comma ).trim());
                successes[counter] = Integer.parseInt(line.substring( comma + 1 ).trim());
            } //while
            if (counter== 0 ) {
                initialiseHistory(1); // there is no readhistory file
            }
        }
    }

  /**
   * Appends one tries,successes line ended by the platform line separator; for example, (3, 2)
   * writes 3,2.
   */
  public void addRecord(int tries , int successes) {

    // now write the record in the file

    try {

       if(output == null)   // in case the file could not be opened
          return; // there is no output yet

       output.format("%d,%d%n",tries, successes);

        } // try
        catch ( Exception ex) {
        JOptionPane.showMessageDialog ( null, "ERROR in addRecord:\n" + ex.toString( ) );
        }


    } // add record
} //Historydata class


//  inner class carrying an HistoryRecord
class HistoryRecord {
    private int tries;
    private int successes;

    /**
     * Starts with 0 tries and 0 successes through the two-value constructor.
     */
    public HistoryRecord( ) {
      this(0,  0);
   }

    public HistoryRecord(int tr , int suc) {
      setTries(tr);
      setSuccesses (suc);
    }

    public void setTries(int tr) {
      tries=tr;
    }
    public int getTries() {
       return tries;
    }

    public void setSuccesses(int suc) {
      successes=suc;
    }
    public int getSuccesses() {
       return successes;
    }

}  // historyrecord class


/**
 * Turns digit keys into keyboardnum for the polling loops in rabbitmove; other keys leave it
 * unchanged.
 */
class MyKeyListener extends  KeyAdapter {

  public void keyPressed( KeyEvent evt) { // digit keys from the main keyboard and the numeric keypad

      // Key codes 48–57 are the top-row digits, so '7' (55) gives 7; codes 96–105 are the keypad
      // digits, so keypad 7 (103) also gives 7.
      if(evt.getKeyCode()>47 & evt.getKeyCode()<58){
            keyboardnum=evt.getKeyCode()-48;
               
      }
      if(evt.getKeyCode()>95 & evt.getKeyCode()<106){
            keyboardnum=evt.getKeyCode()-96;
           
      }


 } // keyPressed


 } //MyKeyListener class inner


/**
 * Handles a wrong final count: marks the given answer red, records a try without a success for
 * thecase, speaks the wrong number and an again clip, then re-enables the first two instruction
 * buttons and clears wait.
 */
class endingbAction implements Runnable {

    private final HistoryData history;
    private final int thecase;

    public endingbAction(HistoryData history, int thecase) {
        this.history = history;
        this.thecase = thecase;
    }

    public void run() {

        buttonLabel[givenanswer].setIcon(num2RIcon);
        Dealwritehistoryfile (2, thecase);
        try {

            instructions1b.setEnabled(false);
            instructions2b.setEnabled(false);
            instructions3b.setEnabled(false);
            canceltickb.setEnabled(false);

            for (int i=1; i<10; i++) { //hide ticks
                tickLabel[i].setBounds(-1000,0,0,0);
            }
            Thread.sleep(100);
            Sound.play("Files/ASounds/theyarenot.wav");
            Thread.sleep(1000);
            String st="Files/Sounds/N" + Integer.toString(givenanswer);
            if (selection ==1) {
                if ( ( givenanswer ==1 ||givenanswer ==3 ||givenanswer ==4) ){
                    st="Files/Sounds/NF" + Integer.toString(givenanswer);
                }
            }
            Sound.play(st + ".wav");
            Thread.sleep(600);
            Sound.play("Files/Sounds/again.wav");
            Thread.sleep(1000);
            instructions1b.setEnabled(true);
            instructions2b.setEnabled(true);
        }
        catch(Exception e){ }
        wait=false;

 } //run
} //endingbaction


class endingAction implements Runnable {

    /**
     * Handles a correct final count. A success is recorded for playersnum only when no help was
     * taken. Help leads to a plain confirmation; otherwise a bravo clip plays and the ball
     * bounces. The round ends with play enabled, wait cleared and initialisescene.
     */
    public void run() {
        
        int yballstep= (int) (8*ypixel);
      
        if (!hastakenhelp){
           Dealwritehistoryfile (1, playersnum);
            
        }
        try {

            instructions1b.setEnabled(false);
            instructions2b.setEnabled(false);
            instructions3b.setEnabled(false);
            canceltickb.setEnabled(false);
    
            for (int i=1; i<10; i++) { //hide ticks
                tickLabel[i].setBounds(-1000,0,0,0);
            }
            int ymovingball= yball;
            buttonLabel[playersnum].setIcon(num2GIcon); 
            if (hastakenhelp){
               try {
                   Sound.play("Files/ASounds/are.wav");   
                   Thread.sleep(600);
                   String st="Files/Sounds/N" ;
                   if (selection ==1) {
                         if (   ( playersnum ==1 ||playersnum ==3 ||playersnum ==4)     ){
                             st="Files/Sounds/NF";
                         }
                   
                   }
                   Sound.play(st + Integer.toString( playersnum)+ ".wav"); 
                   Thread.sleep(800);
                   Sound.play("Files/Sounds/correct.wav");
               }   // try
               catch(Exception e){ }
    
            }
            
            if (!hastakenhelp){
               Sound.play("Files/Sounds/bravo.wav");
               Thread.sleep(800);
               Sound.play("Files/ASounds/are.wav");
               Thread.sleep(600);      
               String st="Files/Sounds/N" ;
               if (selection ==1) {
                   if ( ( playersnum ==1 ||playersnum ==3 ||playersnum ==4)      ){
                        st="Files/Sounds/NF";
                    }
               }
               Sound.play(st + Integer.toString( playersnum)+ ".wav"); 
               // The ball rises 33 steps of 8 design units, then falls 33 back to its start. The
               // icon flips every two frames: ball2 when i mod 4 is 0 or 1, ball1 when it is 2 or
               // 3.
               for (int i=1; i<34; i++)  {  
                      Thread.sleep(20);
                      if (i%4==0 || i%4==1) {
                           ballLabel.setIcon(ball2Icon);  
                      } 
                      if (i%4==2 || i%4==3) {
                           ballLabel.setIcon(ball1Icon);  
                      }      
                     ymovingball=ymovingball - yballstep;
                     ballLabel.setBounds(xball, ymovingball, ballwidth,ballheight);
                }
                for (int i=1; i<34; i++)  {  
                      Thread.sleep(20);
                      if (i%4==0 || i%4==1) {
                           ballLabel.setIcon(ball2Icon);
                      } 
                      if (i%4==2 || i%4==3) {
                           ballLabel.setIcon(ball1Icon);
                      }    
                     ymovingball=ymovingball + yballstep;
                     ballLabel.setBounds(xball, ymovingball, ballwidth,ballheight);
                }
 
            } //if
           

            ballLabel.setBounds(xball,yball,ballwidth,ballheight);
            Thread.sleep(500);
            // After help the pause lasts a full second instead of half a second.
            if (hastakenhelp){
               Thread.sleep(500);
            }
     
            

            playb.setEnabled(true);
            wait=false;
            initialisescene();
        }
          
        catch(Exception e){ }      
              
 } //run
} //endingaction

  /**
   * Each run adds a yellow panel to the frame and places it at design (410, 300), 240×90;
   * setBounds replaces the 260-wide size set first.
   */
  class HowToConnect implements Runnable {
    
        JPanel ConnectPanel;
    
          
    public void run() {
        ConnectPanel= new JPanel();
        ConnectPanel.setSize( (int)(260*xpixel),  (int)(90*ypixel));
        ConnectPanel.setBackground(Color.yellow);
        add(ConnectPanel);
        try {
           findtheposition (410,300,240,90);
            ConnectPanel.setBounds(xpos,ypos,xwidth,yheight);

        } catch(Exception e) {
                 }
        
   } //run
}   //howtoconnectthread

}  //NewFrame class
