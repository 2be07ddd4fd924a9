/*
 * Shows the game rules in a dialog, with a list of topic titles on the left and an HTML page on
 * the right describing whichever title is selected. The constructor builds the widgets, registers
 * a selection listener, fills a title-to-description map and then selects the first title. That
 * selection fires the listener and shows the first page. Titles come from the list's model and
 * descriptions from a parallel array, paired by position, so both must keep the same order and
 * length. Visible labels are read from the shared resource bundle, while titles and descriptions
 * are built into the code.
 */
package torpedo;

import java.util.HashMap;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A játékszabályok megjelenítéséért és kezeléséért felelős osztály.
 * Nem játékelem.
 */
public class Rules extends javax.swing.JDialog {
    
    
    /**
     * Loaded once when the class is initialised and shared by every dialog.
     * ResourceBundle.getString throws MissingResourceException if a key used here is absent from
     * the bundle.
     */
    private static final ResourceBundle locale = ResourceBundle.getBundle("torpedo/locale");
    /**
     * Maps each list title to its HTML description. It stays null until buildRules runs, so the
     * selection listener must not fire before then.
     */
    private HashMap<String, String> gameRules;
    /**
     * HTML descriptions in the same order as the titles in the list model, so entry i belongs to
     * title i; for example, index 3 pairs with "Életek". A new topic must be added to both arrays
     * at the same position. A list longer than this array makes buildRules throw
     * ArrayIndexOutOfBoundsException, and a shorter list leaves the extra descriptions
     * unreachable.
     */
    private final String ruleDescription[] =
    {
        "<html><b>TORPED\u00d3</b><br><br>A klasszikus Torped\u00f3 j\u00e1t\u00e9k Java v\u00e1ltozata, kieg\u00e9sz\u00edtve n\u00e9h\u00e1ny egyedi \u00e9s \u00e9rdekes funkci\u00f3val.</html>",
        "<html><b>A j\u00e1t\u00e9k c\u00e9lja</b><br><br>Pr\u00f3b\u00e1lj meg min\u00e9l t\u00f6bb haj\u00f3t els\u00fcllyeszteni, miel\u0151tt elfogynak az \u00e9leteid. A tal\u00e1latot \u00e9rt haj\u00f3kat <font color = \"green\">z\u00f6ld</font>, az els\u00fcllyedt haj\u00f3kat <font color = \"red\">piros</font> sz\u00ednnel jel\u00f6li a program.</html>",
        "<html><b>P\u00e1lyam\u00e9ret</b><br><br>A p\u00e1lyam\u00e9ret a klasszikus j\u00e1t\u00e9kban 10x10 volt, de a program megenged ett\u0151l elt\u00e9r\u0151 sz\u00e9less\u00e9get \u00e9s hossz\u00fas\u00e1got is.<br><br>Mindk\u00e9t \u00e9rt\u00e9k 7-t\u0151l 24-ig terjedhet, de 10-es \u00e9rt\u00e9k alatt a j\u00e1t\u00e9kt\u00e9r m\u00e9rete (az inform\u00e1ci\u00f3s fel\u00fclet elrendez\u00e9se miatt) nem cs\u00f6kken kisebbre.</html>",
        "<html><b>\u00c9letek</b><br><br>Ennyi \u00e9lettel kezdesz a j\u00e1t\u00e9k elej\u00e9n. Alap\u00e9rtelmezett \u00e9rt\u00e9k:<br><ul><li>sorok * oszlopok / 10 + 5</li></ul><br>Minden l\u00f6v\u00e9s, ami nem tal\u00e1l, 1-gyel cs\u00f6kkenti az \u00e9leteid sz\u00e1m\u00e1t. Tov\u00e1bbi cs\u00f6kken\u00e9st eredm\u00e9nyez, ha olyan haj\u00f3t tal\u00e1lsz el, amit m\u00e1r kor\u00e1bban is.<br><br>L\u00e9gicsap\u00e1s \u00e9s m\u00e9lytengeri bomba haszn\u00e1lata a becsap\u00f3d\u00e1sok illetve a deton\u00e1ci\u00f3 miatt szint\u00e9n 1-gyel cs\u00f6kkenti \u00e9leteid sz\u00e1m\u00e1t.</html>",
        "<html><b>Pontsz\u00e1mok</b><br><br>J\u00e1t\u00e9k elej\u00e9n 0 pontr\u00f3l indulsz, c\u00e9l, hogy min\u00e9l t\u00f6bbet \u00f6sszegy\u0171jts.<br><br>A haj\u00f3k t\u00f6rzs\u00e9nek eltal\u00e1l\u00e1sa 1 pontot \u00e9r, ha pedig siker\u00fcl els\u00fcllyeszteni, m\u00e9g pluszban annyit, amennyi a haj\u00f3 hossza.<br>A j\u00e1t\u00e9k v\u00e9g\u00e9n megmaradt minden egyes \u00e9let szint\u00e9n tov\u00e1bbi 1-gyel n\u00f6veli a pontok sz\u00e1m\u00e1t.<br><br>Figyelem! A szon\u00e1r haszn\u00e1lata 5 pont levon\u00e1st eredm\u00e9nyez!</html>",
        "<html><b>Haj\u00f3k elhelyezked\u00e9se</b><br><br>A haj\u00f3k m\u00e9rete 1-t\u0151l 5-ig terjedhet. V\u00e9letlenszer\u0171en helyezkednek el a tengerfelsz\u00ednen, az al\u00e1bbi szab\u00e1lyok figyelembe v\u00e9tel\u00e9vel:<br><ul><li>Nem keresztezhetik egym\u00e1st.</li><li>Nem \u00e9rintkezhetnek egym\u00e1ssal, m\u00e9g a sarkaikon sem.</li></ul></html>",
        "<html><b>Haj\u00f3k darabsz\u00e1ma</b><br><br>Az alap\u00e9rtelmezett darabsz\u00e1mok a tenger m\u00e9ret\u00e9b\u0151l vannak sz\u00e1rmaztatva:<br><br><table border = \"1\"><tr><td>Haj\u00f3 hossza</td><td>Darabsz\u00e1m</td></tr><tr><td>1-es</td><td>tengerm\u00e9ret / 24 + 1</td></tr><tr><td>2-es</td><td>tengerm\u00e9ret / 60 + 2</td></tr><tr><td>3-as</td><td>tengerm\u00e9ret / 78 + 1</td></tr><tr><td>4-es</td><td>tengerm\u00e9ret / 99</td></tr><tr><td>5-\u00f6s</td><td>tengerm\u00e9ret / 138</td></tr></table><br>(T\u00f6rt sz\u00e1mok eset\u00e9n lefel\u00e9 kerek\u00edt\u00e9s t\u00f6rt\u00e9nik.)</html>",
        "<html><b>Haj\u00f3 felt\u00f6lt\u00e9si hiba</b><br><br>Egy\u00e9ni haj\u00f3darabsz\u00e1mok be\u00e1ll\u00edt\u00e1s\u00e1n\u00e1l, ha t\u00fal sok haj\u00f3t pr\u00f3b\u00e1lunk r\u00e1vezetni a tengerfel\u00fcletre, el\u0151fordulhat, hogy azok gyakorlatilag nem f\u00e9rnek el rajta (erre van is egy figyelmeztet\u0151 piros \"<font color = \"red\"><b>i</b></font>\" bet\u0171). A felt\u00f6lt\u0151 m\u00f3dszer ennek ellen\u00e9re megpr\u00f3b\u00e1lja felrakni \u0151ket, a leghosszabb haj\u00f3kt\u00f3l kezdve a legr\u00f6videbbek fel\u00e9 haladva.<br><br>Amint k\u00e9ptelenn\u00e9 v\u00e1lik \u00fajabb haj\u00f3 elhelyez\u00e9s\u00e9re, figyelmeztet\u0151 ablakot dob, \u00e9s a megl\u00e9v\u0151 haj\u00f3kkal elind\u00edtja a j\u00e1t\u00e9kot.<br><br>Figyelem! Ha a be\u00e1ll\u00edt\u00e1sok \u00edgy maradnak, a j\u00e1t\u00e9k minden egyes ind\u00edt\u00e1sn\u00e1l hiba\u00fczenetet fog dobni.</html>",
        "<html><b>Tal\u00e1lati es\u00e9ly</b><br><br>Az \u00fczenetablak als\u00f3 sarkaiban l\u00e1that\u00f3 tal\u00e1lati es\u00e9ly megmutatja, hogy puszt\u00e1n elm\u00e9leti sz\u00e1m\u00edt\u00e1s alapj\u00e1n mekkora es\u00e9ly van eltal\u00e1lni egy rejt\u0151zk\u00f6d\u0151 haj\u00f3t (felt\u00e9telezve, hogy a m\u00e1r eltal\u00e1lt / els\u00fcllyedt haj\u00f3kra nem l\u00f6v\u00fcnk m\u00e9g egyszer).</html>",
        "<html><b>Speci\u00e1lis esem\u00e9nyek</b><br><br>A j\u00e1t\u00e9k annyiban t\u00e9r el a hagyom\u00e1nyos torped\u00f3t\u00f3l, hogy lehet\u0151s\u00e9get ad h\u00e1rom speci\u00e1lis akci\u00f3 v\u00e9grehajt\u00e1s\u00e1ra. Ezek a k\u00f6vetkez\u0151k:<br><ul><li>L\u00e9gicsap\u00e1s</li><li>M\u00e9lytengeri bomba</li><li>Szon\u00e1r</li></ul></html>",
        "<html><b>L\u00e9gicsap\u00e1s</b><br><br>Az \"L\" jel\u0171 gombbal azonnali l\u00e9gicsap\u00e1st k\u00e9rhet\u00fcnk. Ennek eredm\u00e9nyek\u00e9ppen bomb\u00e1z\u00f3 rep\u00fcl\u0151k csap\u00e1st m\u00e9rnek a tengerre. A ledobott bomb\u00e1k sz\u00e1ma:<br><ul><li>tengerm\u00e9ret / 20</li></ul><br>A l\u00e9gicsap\u00e1s haszn\u00e1latakor az \u00e9letek sz\u00e1ma 1-gyel cs\u00f6kken.</html>",
        "<html><b>M\u00e9lytengeri bomba</b><br><br>A m\u00e9lytengeri bomba funkci\u00f3 az \"M\" jel\u0171 gomb benyom\u00e1s\u00e1val aktiv\u00e1lhat\u00f3.<br>L\u00f6v\u00e9s eset\u00e9n a hat\u00f3sug\u00e1rba es\u0151 valamennyi 1-es hossz\u00fas\u00e1g\u00fa haj\u00f3 megsemmis\u00fcl.<br>Ezen fel\u00fcl, a deton\u00e1ci\u00f3 miatt az \u00e9letek sz\u00e1ma 1-gyel cs\u00f6kken.<br><br>A bomba hat\u00f3sugara: a c\u00e9lpontt\u00f3l 2 n\u00e9gyzet t\u00e1vols\u00e1gig, kiv\u00e9ve a n\u00e9gy sarkot:<br><p width = \"80%\"></p></html>",
        "<html><b>Szon\u00e1r</b><br><br>Tenger alatti radar rendszer. A funkci\u00f3 az \"S\" jel\u0171 gomb benyom\u00e1s\u00e1val aktiv\u00e1lhat\u00f3.<br>Kattint\u00e1s eset\u00e9n a szon\u00e1r v\u00e9gigp\u00e1szt\u00e1zza az \u00e9rintett hat\u00f3sugarat \u00e9s r\u00f6vid id\u0151re felfedi az ott rejt\u0151zk\u00f6d\u0151 haj\u00f3kat (<b>*</b> jel).<br>Ezen fel\u00fcl, a szon\u00e1r haszn\u00e1lata 5 pont levon\u00e1st eredm\u00e9nyez.<br><br>A szon\u00e1r hat\u00f3sugara: a c\u00e9lpontt\u00f3l 2 n\u00e9gyzet t\u00e1vols\u00e1gig, kiv\u00e9ve a n\u00e9gy sarkot:<br><p width = \"80%\"></p></html>",
        "<html><b>J\u00e1t\u00e9kt\u00edpusok</b><br><br>H\u00e1rom alap j\u00e1t\u00e9kbe\u00e1ll\u00edt\u00e1s l\u00e9tezik, az al\u00e1bbiak szerint:<br><ul><li>10 x 10 standard j\u00e1t\u00e9k<br>A klasszikus torped\u00f3 j\u00e1t\u00e9k, speci\u00e1lis akci\u00f3k n\u00e9lk\u00fcl.</li><br><li>12 x 16 szon\u00e1r j\u00e1t\u00e9k<br>Nagyobb p\u00e1lyam\u00e9ret, a j\u00e1t\u00e9k sor\u00e1n enged\u00e9lyezett 5 szon\u00e1r haszn\u00e1lata.</li><br><li>16 x 20 mindent bele<br>M\u00e9g nagyobb p\u00e1lya, enged\u00e9lyezett 1 l\u00e9gicsap\u00e1s \u00e9s 5-5 m\u00e9lytengeri bomba illetve szon\u00e1r.</li></ul><br>Ezeken fel\u00fcl l\u00e9tezik egy negyedik t\u00edpus, az egyedi. Ennek aktiv\u00e1l\u00e1s\u00e1val szabadon be\u00e1ll\u00edthat\u00f3k a j\u00e1t\u00e9k param\u00e9terei.</html>",
        "<html><b>Egy\u00e9ni be\u00e1ll\u00edt\u00e1sok</b><br><br>Tetsz\u00e9s szerint megadhat\u00f3k a k\u00f6vetkez\u0151k:<br><br><table border = \"1\"><tr><td>Be\u00e1ll\u00edt\u00e1s</td><td>Megjegyz\u00e9s</td></tr><tr><td>J\u00e1t\u00e9kos neve</td><td>-</td></tr><tr><td>Sorok sz\u00e1ma</td><td>7 - 24</td></tr><tr><td>Oszlopok sz\u00e1ma</td><td>7 - 24</td></tr><tr><td>\u00c9letek sz\u00e1ma</td><td>Minimum: 1<br>Maximum: 3 * optim\u00e1lis \u00e9letek sz\u00e1ma</td></tr><tr><td>Speci\u00e1lis t\u00e1mad\u00e1sok sz\u00e1ma</td><td>L\u00e9gicsap\u00e1s max 5<br>M\u00e9lyt. bomba max 5<br>Szon\u00e1r max 10</td></tr><tr><td>Haj\u00f3k</td><td>Max: optim\u00e1lis haj\u00f3sz\u00e1m * 2 + (6 - haj\u00f3 hossza)</td></tr></table><br>A sorok \u00e9s oszlopok v\u00e1ltoztat\u00e1sa automatikusan mag\u00e1val vonja az \u00e9letek \u00e9s haj\u00f3k maxim\u00e1lis sz\u00e1m\u00e1nak v\u00e1ltoz\u00e1s\u00e1t is.<br>Az <i>\"Aj\u00e1nlott haj\u00f3k\"</i> gomb megnyom\u00e1s\u00e1val a program hozz\u00e1igaz\u00edtja a haj\u00f3k sz\u00e1m\u00e1t az optim\u00e1lis \u00e9rt\u00e9khez.</html>",
        "<html><b>Toplista</b><br><br>A program elt\u00e1rolja a 3 be\u00e9p\u00edtett j\u00e1t\u00e9kt\u00edpusban el\u00e9rt legjobb pontsz\u00e1mokat.<br>A j\u00e1t\u00e9kos neve alap\u00e9rtelmezetten a k\u00f6rnyezeti v\u00e1ltoz\u00f3kban szerepl\u0151 felhaszn\u00e1l\u00f3i n\u00e9v, ez a j\u00e1t\u00e9k sor\u00e1n megv\u00e1ltoztathat\u00f3 az <i>Egy\u00e9ni be\u00e1ll\u00edt\u00e1sok</i> opci\u00f3 alatt.<br>Az eredm\u00e9nyek k\u00f6z\u00fcl \u00e9rtelemszer\u0171en a magasabb pontsz\u00e1m\u00fa a jobb, azonos pontsz\u00e1m eset\u00e9n pedig az \u00fajabb eredm\u00e9ny el\u0151bbre ker\u00fcl a r\u00e9gebbin\u00e9l.</html>",
        "<html><b>Hangok</b><br><br>A j\u00e1t\u00e9k hangjainak be- \u00e9s kikapcsol\u00e1sa.</html>"
    };
    
    
    /**
     * Konstruktor. Létrehozza az ablakot, beállítja az ikont,
     * kiválasztja az első témakört. Elkészíti a szabálykönyvet.
     * 
     * @param parent A szülő ablak.
     * @param modal Modális-e az ablak.
     */
    public Rules(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // The components must exist before the icon, selection mode and listener are applied to
        // them, so this call comes first.
        this.initComponents();
        // The icon resource has to be on the classpath under /icon, since getResource yields null
        // when it is not found.
        this.setIconImage(new ImageIcon(getClass().getResource("/icon/torp.png")).getImage());
        // Single selection limits getSelectedValue to one title, so the text pane shows one topic
        // at a time.
        this.listRules.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // The listener is registered before the first selection is made at the end of the
        // constructor, so that first selection already fills the text pane.
        this.listRules.addListSelectionListener(new ListSelectionListener()
        {
            /**
             * Ha a listán kiválasztjuk az egyik elemet (azaz témakört),
             * akkor ezzel a metódussal frissítjük a szöveget.
             * @param lse A kiválasztási esemény.
             */
            @Override
            public void valueChanged(ListSelectionEvent lse)
            {
                // Set on every change so that setText parses the description's tags as HTML rather
                // than showing them as plain text.
                textArea.setContentType("text/html");
                // A title missing from the map falls back to the bundle's message for a missing
                // entry. While the two arrays match, every listed title is in the map.
                textArea.setText(gameRules.getOrDefault(listRules.getSelectedValue(), locale.getString("NINCS ILYEN BEJEGYZÉS.")));
                // Ha a Bombákról vagy Szonárról olvasunk, ki kell rajzolnunk a szabályleírás ábráját is
                if (listRules.getSelectedValue().equals("- Mélytengeri bomba") || listRules.getSelectedValue().equals("- Szonár"))
                {
                    // The figure is inserted after setText so the new text does not replace it;
                    // insertIcon puts it at the current caret position. The compared literals must
                    // match the list titles exactly, leading dash and space included, or no figure
                    // is drawn.
                    ImageIcon icon = new ImageIcon(getClass().getResource("/icon/5-5.png"));
                    textArea.insertIcon(icon);
                }
                // Moves the caret back to the start so the scroll pane shows the top of the page,
                // not wherever setText or the icon insertion left the caret.
                textArea.setCaretPosition(0);
            }

        });
        // Must run before setSelectedIndex because the listener reads gameRules. Swapping these
        // two lines would make the first selection event hit a null map.
        this.buildRules();
        // Selecting index 0 fires valueChanged, so the first topic is on screen when the dialog
        // opens.
        this.listRules.setSelectedIndex(0);
    }

    /**
     * A szabálykönyv elkészítése.
     * Hash listába töltjük a szabálymondatokat.
     */
    private void buildRules()
    {
        // A fresh map on each call, so calling this again rebuilds the entries instead of adding
        // to an old set.
        this.gameRules = new HashMap<>();
        // Iterates over the list model rather than the description array, so the model's size
        // decides how many pairs are stored; with 17 titles, descriptions 0 to 16 are used.
        for (int i = 0; i < this.listRules.getModel().getSize(); i++)
        {
            // The current titles are all distinct, so no entry overwrites another. A duplicated
            // title would keep only the later description.
            gameRules.put(this.listRules.getModel().getElementAt(i), ruleDescription[i]);
        }
    }
    
    
    /**
     * Az ablak felépítése, grafikus elemekkel együtt.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Creates every component. The fields stay null until this runs, which is why the
        // constructor calls it before touching them.
        labelRules = new javax.swing.JLabel();
        labelChoose = new javax.swing.JLabel();
        paneList = new javax.swing.JScrollPane();
        listRules = new javax.swing.JList<>();
        paneTextArea = new javax.swing.JScrollPane();
        textArea = new javax.swing.JTextPane();

        // Closing the window disposes the dialog instead of only hiding it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(locale.getString("TORPEDÓ"));
        setResizable(false);

        labelRules.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 12));
        labelRules.setText(locale.getString("JÁTÉKSZABÁLYOK-HUN"));

        labelChoose.setText(locale.getString("VÁLASSZ A TÉMAKÖRÖK KÖZÜL:"));

        // A fixed, read-only model that never fires change events. Its strings are both the keys
        // of gameRules and the values the listener compares against.
        listRules.setModel(new javax.swing.AbstractListModel<String>()
        {
            String[] strings = {"TORPEDÓ", "A játék célja", "Pályaméret", "Életek", "Pontszámok", "Hajók elhelyezkedése", "Hajók darabszáma", "Hajó feltöltési hiba", "Találati esély", "Speciális események", "- Légicsapás", "- Mélytengeri bomba", "- Szonár", "Játéktípusok", "Egyéni beállítások", "Toplista", "Hangok"};

            public int getSize() {
                return strings.length;
            }
            public String getElementAt(int i) {
                return strings[i];
            }
        });
        // The list and the text pane sit in scroll panes, so long content scrolls instead of
        // stretching the dialog.
        this.paneList.setViewportView(listRules);

        this.paneTextArea.setViewportView(textArea);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, the title label, prompt and list share one column whose parallel group is
        // not resizable (the false flag). An unrelated gap follows, then the text pane with a
        // preferred width of 252 pixels that may grow without limit.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(labelRules)
                    .addComponent(labelChoose, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(paneList))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(paneTextArea, javax.swing.GroupLayout.DEFAULT_SIZE, 252, Short.MAX_VALUE)
                .addContainerGap())
        );
        // Vertically, the text pane spans the full height beside a stack of the title label, the
        // prompt and the list. The list prefers 232 pixels and absorbs any extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(paneTextArea)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(labelRules)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(labelChoose)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(paneList, javax.swing.GroupLayout.DEFAULT_SIZE, 232, Short.MAX_VALUE)))
                .addContainerGap())
        );

        // pack sizes the dialog from these preferred sizes, and because the dialog is not
        // resizable that size stays fixed. Passing null to setLocationRelativeTo centres the
        // dialog on the screen.
        pack();
        setLocationRelativeTo(null);
    }
    
    private javax.swing.JLabel labelChoose;
    private javax.swing.JLabel labelRules;
    /**
     * Holds the topic titles, and its selection decides what textArea displays.
     */
    private javax.swing.JList<String> listRules;
    private javax.swing.JScrollPane paneList;
    private javax.swing.JScrollPane paneTextArea;
    /**
     * Renders the selected description as HTML, plus the range figure for the depth-bomb and sonar
     * topics.
     */
    private javax.swing.JTextPane textArea;
    
    
}
