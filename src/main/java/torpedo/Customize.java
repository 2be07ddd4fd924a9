/*
 * Lets the player choose custom game settings in a dialog and hands them to GameField when they
 * are confirmed. The constructor builds the widgets first. Then the private setters push each
 * starting value into a Slider, set its limits and store whatever the slider reports back, so the
 * stored fields follow the widgets. Rows and columns are set first because the life and ship
 * limits come from seaArea. Listeners re-run the setters on each edit, and a row or column change
 * also re-applies the life and ship limits through correctOtherValues. The confirm button passes
 * the stored fields to GameField and hides the dialog, while a FocusTP policy fixes the TAB order
 * over the text fields.
 */
package torpedo;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JSlider;
import javax.swing.JTextField;

public class Customize extends javax.swing.JDialog {

    private String playerName;
    /**
     * dimRow, dimCol and life change only through their setters, which route every value through
     * the matching slider before storing it.
     */
    private int dimRow;
    private int dimCol;
    private int life;
    /**
     * Three counts: index 0 air strikes, index 1 deep bombs, index 2 sonar attacks. setSpecials
     * replaces this with a new array each time it runs.
     */
    private int[] specials;
    /**
     * Ship counts by ship size at indexes 1 to 5. setShipNumber always stores index 0 as 0, so
     * each size equals its index.
     */
    private int[] shipNumber;
    /**
     * Rows times columns. It is recomputed whenever either dimension is set and is the input for
     * the life and ship limits.
     */
    private int seaArea;

    /**
     * Receives the confirmed settings. Only buttonConfirmActionPerformed uses it, so it must be
     * non-null before the confirm button is pressed.
     */
    GameField gf;

    // recommended settings for TAB focus transfers:
    private final List<Component> focusOrder = new ArrayList<Component>(12);
    /**
     * Because this field is static, it holds the policy of the most recently constructed dialog.
     * Each dialog still installs its own instance on itself.
     */
    private static FocusTraversalPolicy focusTraversalPolicy;

    /**
     * Creates new form Customize
     * 
     * @param parent window
     * @param modal dialog
     * @param playerName text
     * @param dimRow number
     * @param dimCol number
     * @param life number 
     * @param specials type array [0]=airstrike [1]=deep bomb [2]=sonar attacks 
     * @param shipNumber array [1]=1S cruisers ... [5]=5S cruisers
     * @param gf GameField class
     */
    public Customize(java.awt.Frame parent, boolean modal, String playerName,
            int dimRow, int dimCol, int life, int[] specials, int[] shipNumber, GameField gf) {
      super(parent, modal);
      
      // playerName, shipNumber and specials must be assigned before initComponents, which reads
      // them through the getters to fill the widgets. With null arrays it would throw
      // NullPointerException. dimRow, dimCol and life are still 0 at that point.
      this.playerName = playerName;
      this.shipNumber = shipNumber;
      this.specials = specials;
      
      initComponents();
      // Rows and columns go first because setLife and setShipNumber read getSeaArea, which is the
      // real area only once both dimensions are stored. After setDimRow alone the area is rows
      // times 0.
      setDimRow(dimRow);
      setDimCol(dimCol);
      setLife(life);
      // setSpecials and setShipNumber store new arrays, so the fields assigned before
      // initComponents are replaced by the slider-checked values.
      setSpecials(specials);
      setShipNumber(shipNumber);
      // Listeners are attached only after the starting values are in place, so the setup calls
      // above cannot trigger them.
      addListeners();

      //  when the window gains focus, focus the player name field
        this.addWindowFocusListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowGainedFocus(java.awt.event.WindowEvent we) {
                // This runs every time the window regains focus, so returning to the dialog always
                // puts the caret in the name field rather than where the user left it.
                textFieldPlayerName.requestFocusInWindow();
            }
      });            
 
        // icon
        this.setIconImage(new javax.swing.ImageIcon(getClass().getResource("/icon/torp.png")).getImage());
     
        // gf is stored after the listeners are added. None of those listeners uses it; only the
        // confirm handler does.
        this.gf = gf;

        //  TAB focus transfers:
        focusOrderUpload();
        // FocusTP copies the list when it is built, so focusOrderUpload must run first. Components
        // added to focusOrder later would not take part in the TAB order.
        focusTraversalPolicy = new FocusTP(focusOrder);
        setFocusTraversalPolicy(focusTraversalPolicy);
        
    }

    //   Localization:
    private static final ResourceBundle locale = ResourceBundle.getBundle("torpedo/locale");

    //   getters & setters
    public String getPlayerName() {
        return playerName;
    }

    /**
     * This is public, and it is also called by the name field's listeners on Enter and on focus
     * loss.
     */
    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public int getDimRow() {
        return dimRow;
    }

    /**
     * Sets the row slider range to 7..24, offers the requested value, keeps what the slider
     * reports and then refreshes seaArea. It does not re-apply the life or ship limits, so callers
     * that change rows after setup follow it with correctOtherValues.
     */
    private void setDimRow(int dimRow) {
        
        sliderDimRow.setValueMin(7);
        sliderDimRow.setValueMax(24);
        // The value is offered after the limits are set. dimRow takes the slider's reading, not
        // the argument, so any adjustment the Slider makes is what gets stored.
        sliderDimRow.setValue(dimRow);
        this.dimRow = sliderDimRow.getValue();
        setSeaArea();
    }

    public int getDimCol() {
        return dimCol;
    }

    /**
     * Follows the same steps as setDimRow for columns, with range 7..24. Example: 10 rows and 12
     * columns give a seaArea of 120.
     */
    private void setDimCol(int dimCol) {
        
        sliderDimCol.setValueMin(7);
        sliderDimCol.setValueMax(24);
        sliderDimCol.setValue(dimCol);
        this.dimCol = sliderDimCol.getValue();
        setSeaArea();
    }
    
    public int getSeaArea() {
        return seaArea;
    }

    /**
     * Uses the stored fields, not the sliders. It must run after either dimension changes, or the
     * life and ship limits are computed from a stale area.
     */
    private void setSeaArea() {
        this.seaArea = getDimRow() * getDimCol();
    }

    public int getLife() {
        return life;
    }

    /**
     * The upper limit scales with the board: three times the default life GameField returns for
     * the current seaArea. For instance, if that default were 20, the slider would allow 1..60,
     * and a requested life of 75 would be offered against that range, with the slider's reading
     * kept.
     */
    private void setLife(int life) {
        //   value min
        sliderLifes.setValueMin(1);
        //   value max
        int defaultLife = GameField.setDefaultLife(getSeaArea());
        sliderLifes.setValueMax(defaultLife * 3 );
        
        sliderLifes.setValue(life);
        this.life = sliderLifes.getValue();      
    }

    public int[] getSpecials() {
        return specials;
    }

    /**
     * Expects at least three entries at indexes 0..2, otherwise it throws
     * ArrayIndexOutOfBoundsException. The ranges are 0..5 for air strikes, 0..5 for deep bombs and
     * 0..10 for sonar. It builds a new array from the slider readings, so the caller's array is
     * not kept as the field.
     */
    private void setSpecials(int[] specials) {

        sliderAirStrike.setValueMin(0);
        sliderAirStrike.setValueMax(5);
        sliderAirStrike.setValue(specials[0]);
        int as = sliderAirStrike.getValue();

        sliderDeepBomb.setValueMin(0);
        sliderDeepBomb.setValueMax(5);
        sliderDeepBomb.setValue(specials[1]);
        int db = sliderDeepBomb.getValue();
        
        sliderSonar.setValueMin(0);
        sliderSonar.setValueMax(10);
        sliderSonar.setValue(specials[2]);
        int s = sliderSonar.getValue();
        
        this.specials = new int[]{as, db, s};
    }

    public int[] getShipNumber() {
        return shipNumber;
    }

    /**
     * Limits follow GameField's default fleet for the current seaArea. The maximum for size n is
     * twice the default count plus 6 minus n, so smaller ships get more headroom. Example: a
     * default of 3 single-size ships gives 0..11, and a default of 1 five-size ship gives 0..3.
     * The input must have indexes 1..5, and its index 0 is ignored.
     */
    private void setShipNumber(int[] shipNumber) {
        
        // Must run after seaArea is current. The returned default array is read at indexes 1..5.
        int[] defaultShips = GameField.setDefaultShips(getSeaArea());
        
        sliderShip1.setValueMin(0);
        sliderShip1.setValueMax(defaultShips[1] * 2 + 5 );
        sliderShip1.setValue(shipNumber[1]);
        int s1 = sliderShip1.getValue();
        
        sliderShip2.setValueMin(0);
        sliderShip2.setValueMax(defaultShips[2] * 2 + 4);
        sliderShip2.setValue(shipNumber[2]);
        int s2 = sliderShip2.getValue();

        sliderShip3.setValueMin(0);
        sliderShip3.setValueMax(defaultShips[3] * 2 + 3);
        sliderShip3.setValue(shipNumber[3]);
        int s3 = sliderShip3.getValue();
        
        sliderShip4.setValueMin(0);
        sliderShip4.setValueMax(defaultShips[4] * 2 + 2);
        sliderShip4.setValue(shipNumber[4]);
        int s4 = sliderShip4.getValue();
        
        sliderShip5.setValueMin(0);
        sliderShip5.setValueMax(defaultShips[5] * 2 + 1);
        sliderShip5.setValue(shipNumber[5]);
        int s5 = sliderShip5.getValue();
        
        //  IF ALL ZERO:  at least one ship must remain
        if ((s1 + s2 + s3 + s4 + s5) == 0){
            s1++;
        }
        
        // Index 0 is written as 0 to keep ship sizes aligned with indexes.
        this.shipNumber = new int[]{0, s1, s2, s3, s4, s5};
    }
    
    //   re-applies the life and ship limits after the sea size changed:
    public void correctOtherValues() {
        // Re-offers the current values so they meet the limits derived from the new seaArea.
        // setLife and setShipNumber each read only seaArea and their own value, so their order
        // here does not matter.
        setLife(getLife());
        setShipNumber(getShipNumber());
    }
 
    //   hint texts
    public String hint1() {
        // Tooltip texts come from the locale bundle. A missing key makes getString throw
        // MissingResourceException.
        return locale.getString("HINT1");
    }
    public String hint2() {
        return locale.getString("HINT2");
    }
    
    
    
    
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // The ranges set in this method are provisional. The constructor calls the private setters
        // afterwards, which replace the limits and values of every Slider.
        labelPlayerNameStatic = new javax.swing.JLabel();
        textFieldPlayerName = new javax.swing.JTextField();
        labelBasicSettingsStatic = new javax.swing.JLabel();
        sliderDimRow = new Slider();
        sliderDimCol = new Slider();
        sliderLifes = new Slider();
        labelSpecialAttacksStatic = new javax.swing.JLabel();
        sliderAirStrike = new Slider();
        sliderDeepBomb = new Slider();
        sliderSonar = new Slider();
        labelShipsStatic = new javax.swing.JLabel();
        labelShipsInfoStatic = new javax.swing.JLabel();
        buttonShipDefault = new javax.swing.JButton();
        sliderShip1 = new Slider();
        sliderShip2 = new Slider();
        sliderShip3 = new Slider();
        sliderShip4 = new Slider();
        sliderShip5 = new Slider();
        buttonConfirm = new javax.swing.JButton();

        setTitle(locale.getString("EGYÉNI BEÁLLÍTÁSOK"));
        setResizable(false);

        labelPlayerNameStatic.setText(locale.getString("JÁTÉKOS NEVE:"));

        // The constructor has already assigned playerName when this runs, so the field shows the
        // passed name.
        textFieldPlayerName.setText(getPlayerName());

        labelBasicSettingsStatic.setText(locale.getString("ALAP BEÁLLÍTÁSOK"));

        sliderDimRow.setLabelText(locale.getString("SOROK"));
        // getDimRow is still 0 here. setDimRow replaces both this value and the minimum of 10 with
        // 7..24 right after initComponents.
        sliderDimRow.setValue(getDimRow());
        sliderDimRow.setValueMax(24);
        sliderDimRow.setValueMin(10);

        sliderDimCol.setLabelText(locale.getString("OSZLOPOK"));
        sliderDimCol.setValue(getDimCol());
        sliderDimCol.setValueMax(24);
        sliderDimCol.setValueMin(10);

        sliderLifes.setLabelText(locale.getString("ÉLETEK"));
        sliderLifes.setValue(getLife());
        sliderLifes.setValueMax(575);
        sliderLifes.setValueMin(1);

        labelSpecialAttacksStatic.setText(locale.getString("SPECIÁLIS TÁMADÁSOK"));

        sliderAirStrike.setLabelText(locale.getString("LÉGICSAPÁS"));
        // At this point getSpecials returns the array passed to the constructor, because
        // setSpecials has not run yet.
        sliderAirStrike.setValue(getSpecials()[0]);
        sliderAirStrike.setValueMax(5);

        sliderDeepBomb.setLabelText(locale.getString("M. BOMBA"));
        sliderDeepBomb.setValue(getSpecials()[1]);
        sliderDeepBomb.setValueMax(10);

        sliderSonar.setLabelText(locale.getString("SZONÁR"));
        sliderSonar.setValue(getSpecials()[2]);
        sliderSonar.setValueMax(15);

        labelShipsStatic.setText(locale.getString("HAJÓK"));

        labelShipsInfoStatic.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11));
        labelShipsInfoStatic.setForeground(new java.awt.Color(255, 51, 51));
        labelShipsInfoStatic.setText(locale.getString(" [I] "));
        // Both hint texts are loaded once, when the widgets are built, and are not refreshed
        // later.
        labelShipsInfoStatic.setToolTipText(hint1());

        buttonShipDefault.setText(locale.getString("AJÁNLOTT HAJÓK"));
        buttonShipDefault.setToolTipText(hint2());
        buttonShipDefault.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonShipDefaultActionPerformed(evt);
            }
        });

        sliderShip1.setLabelText(locale.getString("1-ES"));
        // getShipNumber still returns the constructor's array here. The range 1..99 is later
        // replaced by the limits computed in setShipNumber.
        sliderShip1.setValue(getShipNumber()[1]);
        sliderShip1.setValueMax(99);
        sliderShip1.setValueMin(1);

        sliderShip2.setLabelText(locale.getString("2-ES"));
        sliderShip2.setValue(getShipNumber()[2]);
        sliderShip2.setValueMax(99);

        sliderShip3.setLabelText(locale.getString("3-AS"));
        sliderShip3.setValue(getShipNumber()[3]);
        sliderShip3.setValueMax(99);

        sliderShip4.setLabelText(locale.getString("4-ES"));
        sliderShip4.setValue(getShipNumber()[4]);
        sliderShip4.setValueMax(99);

        sliderShip5.setLabelText(locale.getString("5-ÖS"));
        sliderShip5.setValue(getShipNumber()[5]);
        sliderShip5.setValueMax(99);

        buttonConfirm.setText(locale.getString("ALKALMAZ"));
        buttonConfirm.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonConfirmActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The horizontal layout forms two columns. The left column holds the name, the basic
        // settings and the special attacks. The right column holds the ships label, the
        // default-fleet button, the five ship sliders and the confirm button.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(labelBasicSettingsStatic)
                            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                .addComponent(sliderDimCol, javax.swing.GroupLayout.PREFERRED_SIZE, 206, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                    .addGap(10, 10, 10)
                                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                        .addComponent(sliderDimRow, javax.swing.GroupLayout.DEFAULT_SIZE, 206, Short.MAX_VALUE)
                                        .addComponent(sliderLifes, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))))
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addGap(44, 44, 44)
                                .addComponent(labelShipsStatic)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(labelShipsInfoStatic)
                                .addGap(39, 39, 39)
                                .addComponent(buttonShipDefault)
                                .addGap(0, 0, Short.MAX_VALUE))
                            .addGroup(layout.createSequentialGroup()
                                .addGap(60, 60, 60)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(buttonConfirm, javax.swing.GroupLayout.PREFERRED_SIZE, 173, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addGap(0, 33, Short.MAX_VALUE))
                                    .addComponent(sliderShip3, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(sliderShip2, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(sliderShip1, javax.swing.GroupLayout.DEFAULT_SIZE, 206, Short.MAX_VALUE)
                                    .addComponent(sliderShip4, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(sliderShip5, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addGap(10, 10, 10)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                    .addComponent(sliderSonar, javax.swing.GroupLayout.DEFAULT_SIZE, 206, Short.MAX_VALUE)
                                    .addComponent(sliderDeepBomb, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(sliderAirStrike, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                            .addComponent(labelSpecialAttacksStatic)
                            .addGroup(layout.createSequentialGroup()
                                .addGap(74, 74, 74)
                                .addComponent(labelPlayerNameStatic)
                                .addGap(18, 18, 18)
                                .addComponent(textFieldPlayerName, javax.swing.GroupLayout.PREFERRED_SIZE, 246, javax.swing.GroupLayout.PREFERRED_SIZE)))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Each of the first five ship sliders shares a row with a left-hand widget: rows, columns,
        // lives, the special-attacks label and air strikes. Deep bombs and sonar stack beside the
        // confirm button.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(labelPlayerNameStatic, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(textFieldPlayerName, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(labelBasicSettingsStatic, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelShipsStatic, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelShipsInfoStatic, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonShipDefault))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(sliderDimRow, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(sliderShip1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(sliderDimCol, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(sliderShip2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(sliderLifes, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(sliderShip3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(labelSpecialAttacksStatic, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(sliderShip4, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(sliderAirStrike, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(sliderShip5, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(sliderDeepBomb, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(sliderSonar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(buttonConfirm, javax.swing.GroupLayout.PREFERRED_SIZE, 58, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // pack sizes the dialog to the layout's preferred sizes. Centring needs that final size,
        // so it comes after pack, and a null argument centres on the screen.
        pack();
        setLocationRelativeTo(null);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Passes the stored fields, which the listeners keep in step with the widgets. It then hides
     * the dialog instead of disposing it, so the same instance and its values can be shown again.
     */
    private void buttonConfirmActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonConfirmActionPerformed
        
        gf.setParametersFromCustomSettingsAndOfCourseNewGame(playerName, dimRow, dimCol,
                life, specials, shipNumber);
   
        this.setVisible(false);
   
    }//GEN-LAST:event_buttonConfirmActionPerformed

    /**
     * Works from the slider readings rather than seaArea, so it uses the board size currently
     * shown. shipNumber is not written here; any update to it comes from the listeners on the ship
     * widgets.
     */
    private void buttonShipDefaultActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonShipDefaultActionPerformed
        
        // Example: sliders at 10 rows and 12 columns give 120 as the area for the default fleet.
        int tempSeaSize = sliderDimRow.getValue() * sliderDimCol.getValue();
        int[] tempShips = GameField.setDefaultShips(tempSeaSize);
        sliderShip1.setValue(tempShips[1]);
        sliderShip2.setValue(tempShips[2]);
        sliderShip3.setValue(tempShips[3]);
        sliderShip4.setValue(tempShips[4]);
        sliderShip5.setValue(tempShips[5]); 

    }//GEN-LAST:event_buttonShipDefaultActionPerformed

    // --------  action, focus and change listeners
    private void addListeners() {
        // JTextField fires its action on Enter. The focus listener below covers leaving the field
        // without pressing Enter.
        textFieldPlayerName.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent ae) {
                setPlayerName(textFieldPlayerName.getText());
            }
        });
        textFieldPlayerName.addFocusListener(new java.awt.event.FocusListener() {
            public void focusGained(java.awt.event.FocusEvent fe) {
            }

            public void focusLost(java.awt.event.FocusEvent fe) {
                setPlayerName(textFieldPlayerName.getText());
            }
        });

        // *   dimension rows (sliders)
        JSlider dimRowSlider = (JSlider) sliderDimRow.getComponent(2);
        // A row change alters seaArea, so correctOtherValues must follow setDimRow to re-fit the
        // life and ship limits. This cast and the similar ones below rely on each Slider holding
        // its JSlider at child 2 and its text field at child 1; another order throws
        // ClassCastException.
        dimRowSlider.addChangeListener(ce -> {
            setDimRow(dimRowSlider.getValue());
            correctOtherValues();
        });
        JTextField dimRowField = (JTextField) sliderDimRow.getComponent(1);
        dimRowField.addFocusListener(new java.awt.event.FocusListener() {

            public void focusGained(java.awt.event.FocusEvent fe) {
            }

            public void focusLost(java.awt.event.FocusEvent fe) {
                // Integer.valueOf throws NumberFormatException for empty or non-numeric text, and
                // then nothing is stored for that edit.
                setDimRow(Integer.valueOf(dimRowField.getText()));
                correctOtherValues();
            }
        });
        // *   dimension columns (sliders)
        JSlider dimColSlider = (JSlider) sliderDimCol.getComponent(2);
        // Same as the row handling. After a column change, the life and ship limits must be
        // recomputed from the new area.
        dimColSlider.addChangeListener(ce -> {
            setDimCol(dimColSlider.getValue());
            correctOtherValues();
        });
        JTextField dimColField = (JTextField) sliderDimCol.getComponent(1);
        dimColField.addFocusListener(new java.awt.event.FocusListener() {

            public void focusGained(java.awt.event.FocusEvent fe) {
            }

            public void focusLost(java.awt.event.FocusEvent fe) {
                setDimCol(Integer.valueOf(dimColField.getText()));
                correctOtherValues();
            }
        });
        // *   life (slider)
        final JSlider lifeSlider = (JSlider) sliderLifes.getComponent(2);
        // Lives feed no other limit, so no correctOtherValues call follows.
        lifeSlider.addChangeListener(ce -> {
            setLife(lifeSlider.getValue());
        });
        final JTextField lifeField = (JTextField) sliderLifes.getComponent(1);
        lifeField.addFocusListener(new java.awt.event.FocusListener() {

            public void focusGained(java.awt.event.FocusEvent fe) {
            }

            public void focusLost(java.awt.event.FocusEvent fe) {
                setLife(Integer.valueOf(lifeField.getText()));
            }
        });
        // *   special attacks (3 x sliders)
        final JSlider airStrikeSlider = (JSlider) sliderAirStrike.getComponent(2);
        final JSlider deepBombSlider = (JSlider) sliderDeepBomb.getComponent(2);
        final JSlider sonarSlider = (JSlider) sliderSonar.getComponent(2);
        final JTextField airStrikeField = (JTextField) sliderAirStrike.getComponent(1);
        final JTextField deepBombField = (JTextField) sliderDeepBomb.getComponent(1);
        final JTextField sonarField = (JTextField) sliderSonar.getComponent(1);
        //   a: slider listeners
        airStrikeSlider.addChangeListener(ce -> {
            // Each of the three listeners rebuilds all three counts from the sliders, so changing
            // one count keeps the other two.
            int[] result = new int[]{airStrikeSlider.getValue(), deepBombSlider.getValue(), sonarSlider.getValue()};
            setSpecials(result);
        });
        deepBombSlider.addChangeListener(ce -> {
            int[] result = new int[]{airStrikeSlider.getValue(), deepBombSlider.getValue(), sonarSlider.getValue()};
            setSpecials(result);
        });
        sonarSlider.addChangeListener(ce -> {
            int[] result = new int[]{airStrikeSlider.getValue(), deepBombSlider.getValue(), sonarSlider.getValue()};
            setSpecials(result);
        });
        //   b: textField listeners
        FocusListener flSpec = new java.awt.event.FocusListener() {

            public void focusGained(java.awt.event.FocusEvent fe) {
            }

            // One listener is shared by the three fields and reparses all three texts whenever any
            // of them loses focus. A single non-numeric text stops the whole update with
            // NumberFormatException.
            public void focusLost(java.awt.event.FocusEvent fe) {
                int[] result = new int[]{Integer.valueOf(airStrikeField.getText()),
                    Integer.valueOf(deepBombField.getText()),
                    Integer.valueOf(sonarField.getText())};
                setSpecials(result);
            }
        };
        airStrikeField.addFocusListener(flSpec);
        deepBombField.addFocusListener(flSpec);
        sonarField.addFocusListener(flSpec);
        // *   shipNumber
        final JSlider sh1Sl = (JSlider) sliderShip1.getComponent(2);
        final JSlider sh2Sl = (JSlider) sliderShip2.getComponent(2);
        final JSlider sh3Sl = (JSlider) sliderShip3.getComponent(2);
        final JSlider sh4Sl = (JSlider) sliderShip4.getComponent(2);
        final JSlider sh5Sl = (JSlider) sliderShip5.getComponent(2);    
        final JTextField sh1Tf = (JTextField) sliderShip1.getComponent(1);
        final JTextField sh2Tf = (JTextField) sliderShip2.getComponent(1);
        final JTextField sh3Tf = (JTextField) sliderShip3.getComponent(1);
        final JTextField sh4Tf = (JTextField) sliderShip4.getComponent(1);
        final JTextField sh5Tf = (JTextField) sliderShip5.getComponent(1);
        //   a: slider listeners
        sh1Sl.addChangeListener(ce -> {
            // Index 0 is padded with 0 so the array matches the 1-based layout that setShipNumber
            // reads.
            int[] result = new int[]{0, sh1Sl.getValue(), sh2Sl.getValue(), sh3Sl.getValue(), sh4Sl.getValue(), sh5Sl.getValue()};
            setShipNumber(result);
        });
        sh2Sl.addChangeListener(ce -> {
            int[] result = new int[]{0, sh1Sl.getValue(), sh2Sl.getValue(), sh3Sl.getValue(), sh4Sl.getValue(), sh5Sl.getValue()};
            setShipNumber(result);
        });
        sh3Sl.addChangeListener(ce -> {
            int[] result = new int[]{0, sh1Sl.getValue(), sh2Sl.getValue(), sh3Sl.getValue(), sh4Sl.getValue(), sh5Sl.getValue()};
            setShipNumber(result);
        });
        sh4Sl.addChangeListener(ce -> {
            int[] result = new int[]{0, sh1Sl.getValue(), sh2Sl.getValue(), sh3Sl.getValue(), sh4Sl.getValue(), sh5Sl.getValue()};
            setShipNumber(result);
        });
        sh5Sl.addChangeListener(ce -> {
            int[] result = new int[]{0, sh1Sl.getValue(), sh2Sl.getValue(), sh3Sl.getValue(), sh4Sl.getValue(), sh5Sl.getValue()};
            setShipNumber(result);
        });
        //   b: textField listeners
        FocusListener flShip = new java.awt.event.FocusListener() {

            public void focusGained(java.awt.event.FocusEvent fe) {
            }

            public void focusLost(java.awt.event.FocusEvent fe) {
                // Parses all five fields, so leaving any one of them stores a fresh reading of
                // every ship count.
                int[] result = new int[]{0, Integer.valueOf(sh1Tf.getText()), Integer.valueOf(sh2Tf.getText()),
                    Integer.valueOf(sh3Tf.getText()), Integer.valueOf(sh4Tf.getText()), Integer.valueOf(sh5Tf.getText())};
                setShipNumber(result);
            }
        };
        sh1Tf.addFocusListener(flShip);
        sh2Tf.addFocusListener(flShip);
        sh3Tf.addFocusListener(flShip);
        sh4Tf.addFocusListener(flShip);
        sh5Tf.addFocusListener(flShip);
    
    }
    

    // <editor-fold defaultstate="collapsed" desc="KeyFocusManager">
    // *   keyboard naviagtions by TAB in own, set order:
     private void focusOrderUpload() {
         // Twelve entries, matching the list's initial capacity: the name field, then the text
         // part of each Slider, left column first and then the ship column. The JSliders and both
         // buttons are left out, so TAB never moves focus onto them.
         focusOrder.add(textFieldPlayerName);
         focusOrder.add(sliderDimRow.getComponent(1));
         focusOrder.add(sliderDimCol.getComponent(1));
         focusOrder.add(sliderLifes.getComponent(1));
         focusOrder.add(sliderAirStrike.getComponent(1));
         focusOrder.add(sliderDeepBomb.getComponent(1));
         focusOrder.add(sliderSonar.getComponent(1));
         focusOrder.add(sliderShip1.getComponent(1));
         focusOrder.add(sliderShip2.getComponent(1));
         focusOrder.add(sliderShip3.getComponent(1));
         focusOrder.add(sliderShip4.getComponent(1));
         focusOrder.add(sliderShip5.getComponent(1));
         
     }

    /**
     * Cycles focus through a fixed list and wraps at both ends. None of its methods uses the
     * container argument.
     */
    class FocusTP extends FocusTraversalPolicy {

        List<Component> focusOrder;

        public FocusTP(List<Component> focusOrder) {
            super();
            // Copies the list into a Vector, so later changes to the dialog's focusOrder list do
            // not reach the policy.
            this.focusOrder = new Vector<Component>(focusOrder.size());
            this.focusOrder.addAll(focusOrder);
        }

        @Override
        public Component getComponentAfter(Container cntnr, Component cmpnt) {
            // A component not in the list gives an indexOf of -1, so idx becomes 0 and focus moves
            // to the first entry. From the last of twelve entries, 11 + 1 = 12 reaches the size
            // and wraps to 0.
            int idx = focusOrder.indexOf(cmpnt) + 1;
            if (idx >= focusOrder.size()) {
                idx = 0;
            }
            return focusOrder.get(idx);
        }

        @Override
        public Component getComponentBefore(Container cntnr, Component cmpnt) {
            // From the first entry, idx is -1 and wraps to 11, the last entry. A component not in
            // the list gives -2, which also lands on the last entry.
            int idx = focusOrder.indexOf(cmpnt) - 1;
            if (idx < 0) {
                idx = focusOrder.size() - 1;
            }
            return focusOrder.get(idx);
        }

        @Override
        public Component getFirstComponent(Container cntnr) {
            // The first and the default component are both the name field. An empty list would
            // throw IndexOutOfBoundsException, but the dialog builds its policy from twelve
            // entries.
            return focusOrder.get(0);
        }

        @Override
        public Component getLastComponent(Container cntnr) {
            return focusOrder.get(focusOrder.size() - 1);
        }

        @Override
        public Component getDefaultComponent(Container cntnr) {
            return focusOrder.get(0);
        }
    }
    //</editor-fold>
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton buttonConfirm;
    private javax.swing.JButton buttonShipDefault;
    private javax.swing.JLabel labelBasicSettingsStatic;
    private javax.swing.JLabel labelPlayerNameStatic;
    private javax.swing.JLabel labelShipsInfoStatic;
    private javax.swing.JLabel labelShipsStatic;
    private javax.swing.JLabel labelSpecialAttacksStatic;
    private Slider sliderAirStrike;
    private Slider sliderDeepBomb;
    private Slider sliderDimCol;
    private Slider sliderDimRow;
    private Slider sliderLifes;
    private Slider sliderShip1;
    private Slider sliderShip2;
    private Slider sliderShip3;
    private Slider sliderShip4;
    private Slider sliderShip5;
    private Slider sliderSonar;
    private javax.swing.JTextField textFieldPlayerName;
    // End of variables declaration//GEN-END:variables
}
