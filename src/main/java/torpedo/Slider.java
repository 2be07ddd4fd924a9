package torpedo;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Értékbeállítást segítő komponens.
 * <pre>
 * public class Slider extends JPanel {
 * - private String labelText
 * - private String addedValue
 * - private int value
 * - private int valueMin
 * - private int valueMax
 * - private JLabel SliLabel
 * - private JSlider SliSlider
 * - private JTextField SliText
 * + Slider(String labelText, String addedValue, int value, int valueMin, int valueMax)
 * + setLabelText(String labelText): void
 * + getValue(): int
 * + setValue(int value): void
 * + getValueMin(): int
 * + setValueMin(int valueMin): void
 * + getValueMax(): int
 * + setValueMax(int valueMax): void
 * + getAddedValue(): String
 * + setAddedValue(String addedValue): void
 * + Slider()
 * - initComponents(): void
 * - setListeners(): void
 * - changeValue(): void
 * }
 * </pre>
 */
public class Slider extends JPanel {

  /** Komponens mellett levő felirat */
  private String labelText;
  /** Komponens száma után ± karakterrel levő felirat, mértékegység jelölésére */
  private String addedValue;
  /** Komponens értéke */
  private int value;
  /** Komponens legkisebb értéke */
  private int valueMin;
  /** Komponens legnagyobb értéke */
  private int valueMax;
  /** Komponens neve, paraméterezési célja, hogy mi határozza meg a csúsztató értékét */
  private JLabel SliLabel;
  /** Csúsztató */
  private JSlider SliSlider;
  /** Komponens értéke, szöveges mezőben megjelenítve, rajta keresztül is módosítható */
  private JTextField SliText;

  /**
   * Konstruktor
   * @param labelText komponens neve, paraméterezési célja, hogy mi határozza meg a csúsztató értékét
   * @param addedValue Komponens száma után ± karakterrel levő felirat, mértékegység jelölésére
   * @param value komponens kezdőértéke
   * @param valueMin komponens legkisebb értéke
   * @param valueMax komponens legnagyobb értéke
   */
  public Slider(String labelText, String addedValue, int value, int valueMin, int valueMax) {
    this.labelText = labelText;
    this.addedValue = addedValue;
    this.value = value;
    this.valueMin = valueMin;
    this.valueMax = valueMax;
    // Fields are set before initComponents, which does not read them. The components only receive
    // these values through setLabelText and setValue.
    initComponents();
    setListeners();
  }

  /**
   * Komponens neve beállításához.
   * @param labelText komponens neve, paraméterezési célja, hogy mi határozza meg a csúsztató értékét
   */
  public void setLabelText(String labelText) {
    this.labelText = labelText;
    SliLabel.setPreferredSize(new Dimension(56, 14));
    SliLabel.setText(labelText);
  }

  /**
   * Komponens értékének lekéréséhez.
   * @return value változó értéke
   */
  public int getValue() {
    return value;
  }

  /**
   * Komponens értékének beállításához.
   * @param value csúsztató új értéke
   */
  public void setValue(int value) {
    // Clamps the value into valueMin..valueMax and shows the stored result in the text field. With
    // a range of 1..10, setValue(15) stores and shows 10, and setValue(-3) stores and shows 1.
    if(value <= valueMax && value >= valueMin) {
      this.value = value;
      SliText.setText(String.valueOf(value));
    }else if(value < valueMin) {
      this.value = valueMin;
      SliText.setText(String.valueOf(valueMin));
    }else {
      this.value = valueMax;
      SliText.setText(String.valueOf(valueMax));
    }
    SliText.setPreferredSize(new Dimension(36, 20));
    // The slider's range is set before its value because JSlider keeps its value inside its
    // current minimum and maximum.
    SliSlider.setMinimum(valueMin);
    SliSlider.setMaximum(valueMax);
    SliSlider.setValue(value);
  }

  /**
   * Minimum érték ellenőrzéséhez.
   * @return valueMin változó értéke
   */
  public int getValueMin() {
    return valueMin;
  }

  /**
   * Minimum érték beállításához.
   * @param valueMin komponens legkisebb értéke
   */
  public void setValueMin(int valueMin) {
    // Only the field changes here; the slider's own range follows at the next setValue call.
    this.valueMin = valueMin;
  }

  /**
   * Maximum érték ellenőrzéséhez.
   * @return valueMax változó értéke
   */
  public int getValueMax() {
    return valueMax;
  }

  /**
   * Maximum érték beállításához.
   * @param valueMax komponens legnagyobb értéke
   */
  public void setValueMax(int valueMax) {
    // As with setValueMin, the slider sees the new maximum only at the next setValue call.
    this.valueMax = valueMax;
  }

  /**
   * Utótag ellenőrzéséhez.
   * @return addedValue változó értéke
   */
  public String getAddedValue() {
    return addedValue;
  }

  /**
   * Utótag beállításához.
   * @param addedValue komponens után ± karakterrel levő felirat, mértékegység jelölésére
   */
  public void setAddedValue(String addedValue) {
    this.addedValue = addedValue;
  }



  /**
   * Egyéb számok bekérésére is használható komponens készítését lehetővé tevő tervező konstruktor.
   * @see javax.swing.JPanel#setPreferredSize
   */
  public Slider() {
    initComponents();
    // Listeners are added only after initComponents, because they reference the slider and text
    // field it creates.
    setListeners();
  }

  /** Szöveges mező, csúsztató és címke tervezője, értékei elhelyezése. */
  private void initComponents() {
    SliLabel = new JLabel();
    SliText = new JTextField();
    SliSlider = new JSlider();

    // Preferred size of the whole panel; the label and text field get their own sizes in
    // setLabelText and setValue.
    setPreferredSize(new Dimension(98, 26));
    setLayout(new BorderLayout());

    SliLabel.setText("<Jellemző>");
    SliLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
    // BEFORE_LINE_BEGINS and AFTER_LINE_ENDS follow the component orientation. The label sits on
    // the leading side, the text field on the trailing side, and the slider fills the centre.
    add(SliLabel, BorderLayout.BEFORE_LINE_BEGINS);

    add(SliText, BorderLayout.AFTER_LINE_ENDS);
    
    SliSlider.setAutoscrolls(true);
    add(SliSlider, BorderLayout.CENTER);

  }

  /** Komponens funkcionalitásának hozzáadása. */
  private void setListeners() {
    SliSlider.addChangeListener(new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent ce) {
        // Calling setValue from here sets the slider again. The slider fires a change only when
        // its value actually moves, so the round trip stops.
        setValue(SliSlider.getValue());
        SliText.setText(String.valueOf(value));
      }
    });

    SliSlider.addMouseWheelListener(new MouseWheelListener() {
      @Override
      public void mouseWheelMoved(MouseWheelEvent mwe) {
        // Rolling the wheel away (negative rotation) raises the value by one, and rolling it
        // towards the user lowers it. setValue keeps the result within range.
        if(mwe.getWheelRotation() < 0) {
          setValue(getValue() + 1);
        }
        if(mwe.getWheelRotation() > 0) {
          setValue(getValue() - 1);
        }
      }
    });

    // Pressing Enter in the text field and leaving it both call changeValue, so the typed text is
    // applied either way.
    SliText.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent ae) {
        changeValue();
      }
    });
    SliText.addFocusListener(new FocusListener() {
      @Override
      public void focusGained(FocusEvent fe) {
      }

      @Override
      public void focusLost(FocusEvent fe) {
        changeValue();
      }
    });
  }

  /** Kezdeti érték visszaállítás + hibaüzenet */
  private void changeValue() {
    try {
      // NumberFormatException extends IllegalArgumentException, so empty or non-numeric text, or a
      // number outside the int range, lands in the catch and resets the value to valueMin.
      setValue(Integer.valueOf(SliText.getText()));
    } catch(IllegalArgumentException iae) {
      System.err.println("Hiba a megadott adatnál: " + iae);
      setValue(valueMin);
      SliText.setText(String.valueOf(value));
    }
    SliSlider.setValue(value);
  }

}
