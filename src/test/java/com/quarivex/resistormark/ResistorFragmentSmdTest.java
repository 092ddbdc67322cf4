/*
 * Drives the SMD screen through its UI under Robolectric. Each test starts a fresh MainActivity,
 * types a marking into the text field, clicks the button, and reads the result view's text and
 * colour. The expected strings fix the output format and the error text shown for rejected
 * markings.
 */
package com.quarivex.resistormark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The SMD screen as the app starts it: MainActivity holding ResistorFragmentSmd.
 */
@RunWith(RobolectricTestRunner.class)
public class ResistorFragmentSmdTest {

    private MainActivity activity;
    private TextView result;

    @Before
    public void startApp() {
        // setup() takes the activity through create, start and resume, so the fragment's views
        // exist before findViewById runs.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        result = activity.findViewById(R.id.textView2);
    }

    /**
     * Each call reuses the same result view, so its colour carries over from the previous marking.
     */
    private String show(String marking) {
        TextInputEditText input = activity.findViewById(R.id.tiet);
        input.setText(marking);
        activity.findViewById(R.id.button2).performClick();
        return result.getText().toString();
    }

    private int color(int id) {
        return ContextCompat.getColor(activity, id);
    }

    @Test
    public void screenOpensWithInputButtonAndResult() {
        Button button = activity.findViewById(R.id.button2);
        assertFalse(button.getText().toString().isEmpty());
        assertEquals(TextInputEditText.class, activity.findViewById(R.id.tiet).getClass());
        assertEquals("", result.getText().toString());
    }

    @Test
    public void digitCodesGiveTwoOrThreeSignificantDigitsTimesTheirPower() {
        assertEquals("R:4.7  kΩ", show("472"));
        assertEquals("R:10.0  kΩ", show("1002"));
        // 999 times 10^9 shows as 999.0 GΩ, the largest prefix in use.
        assertEquals("R:999.0  GΩ", show("9999"));
        assertEquals("R:0.0   Ω", show("000"));
    }

    @Test
    public void rMarksTheDecimalPointTrimmedInAnyCase() {
        assertEquals("R:4.7   Ω", show("4R7"));
        assertEquals("R:0.47   Ω", show(" r47 "));
        // 0.047 shows as 0.05, so small values keep a rounded second decimal.
        assertEquals("R:0.05   Ω", show("R047"));
        assertEquals("R:10.5   Ω", show("10R5"));
    }

    @Test
    public void eia96CodesGiveTableValueTimesLetter() {
        assertEquals("R:10.0  kΩ", show("01C"));
        assertEquals("R:49.9   Ω", show("68X"));
        assertEquals("R:97.6  MΩ", show("96F"));
    }

    @Test
    public void unknownCodesShowErrorInRedUntilAGoodOne() {
        String error = activity.getString(R.string.error);
        // These cover empty input, wrong digit counts, a second R, letters only, and EIA-96 codes
        // whose index or letter is outside the table.
        for (String marking : new String[] {"", "47", "abc", "47001", "4R7R", "R4", "00G", "00A", "97A", "98C", "99F"}) {
            assertEquals(marking, error, show(marking));
            assertEquals(color(R.color.red), result.getCurrentTextColor());
        }
        // A valid marking afterwards restores black, so the red does not stick.
        assertEquals("R:4.7  kΩ", show("472"));
        assertEquals(color(R.color.black), result.getCurrentTextColor());
    }

    @Test
    public void everyEia96LetterHasItsMultiplier() {
        // Code 01 is 100, so each result shows its letter's multiplier: Z gives 0.001, Y and R
        // give 0.01, and D gives 1000.
        String[][] cases = {
                {"01Z", "R:0.1   Ω"}, {"01Y", "R:1.0   Ω"}, {"01R", "R:1.0   Ω"},
                {"01S", "R:10.0   Ω"}, {"01A", "R:100.0   Ω"}, {"01B", "R:1.0  kΩ"},
                {"01H", "R:1.0  kΩ"}, {"01D", "R:100.0  kΩ"}, {"01E", "R:1.0  MΩ"}};
        for (String[] c : cases) {
            assertEquals(c[0], c[1], show(c[0]));
        }
    }
}
